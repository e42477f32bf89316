package com.solnevo.printedit.model

import com.solnevo.print.bean.PrintStyleBean

/**
 * Loads and prepares the style assets.
 * This suspend function delegates to `model.prepareStyleAssets()`.
 */
internal suspend fun loadVisualAssets(
    model: PrintSetModel,
    assets: ArrayList<PrintStyleBean>
): PrintSetModel.StyleAssets {
    // Adds no handling of its own, so failures from prepareStyleAssets reach the caller.
    return model.prepareStyleAssets(assets) // This is a suspend fun in PrintSetModel
}
