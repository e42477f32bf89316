package com.solnevo.printedit.model

import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * Processes a single [ViewParmasBean] item.
 * A copy of the item is created; if the copy's view type is 115, 121 or 114
 * and its `contentText` is not empty, the image at that path is loaded and
 * assigned to `originalPhoto`.
 */
internal suspend fun loadStyleItem(viewParmas: ViewParmasBean, model: PrintSetModel): ViewParmasBean {
    // 创建ViewParmasBean的副本，确保原始viewParmas对象不被修改。
    val currentBean = ViewParmasBean(
        viewParmas,
        false,
        0f,
        0f,
        model.ticketScale,
        model.dipToPxUnit
    )
    // 这些视图类型的 `contentText` 可能携带图片文件路径。
    if (currentBean.viewType == PrintConstants.LOGOTYPE || currentBean.viewType == PrintConstants.YUNIMAGETYPE || currentBean.viewType == PrintConstants.IMAGETYPE) {
        val filePath = currentBean.contentText

        // Null or empty paths are skipped, so originalPhoto keeps whatever the copy constructor
        // gave it.
        if (!filePath.isNullOrEmpty()) {
            // 尝试将 `contentText` 作为文件路径加载位图。
            currentBean.originalPhoto = loadImageWithPathProcessing(filePath)
        }
    }
    // The copy is returned for every view type; only types 115, 121 and 114 may get a photo
    // loaded.
    return currentBean
}
