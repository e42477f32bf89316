/*
 * Describes one aspect-ratio button and resolves it to a width-to-height ratio, either fixed from
 * ratioX and ratioY or taken from the source image.
 */
package com.solnevo.base.crop

import kotlin.math.roundToInt

/** 裁剪比例按钮。比例相同但名称不同也视为不同按钮。 */
internal data class CropAspectRatioOption(
    val label: String,
    val ratioX: Float,
    val ratioY: Float,
    val useSourceRatio: Boolean = false,
) {
    fun resolveRatio(sourceAspectRatio: Float): Float = if (useSourceRatio) {
        sourceAspectRatio
    } else {
        // For example, 4 and 3 give about 1.33.
        ratioX / ratioY
    }

    fun toggled(): CropAspectRatioOption {
        return if (useSourceRatio) {
            this
        } else {
            // 交换宽高比例，并同步更新按钮名称。
            copy(
                label = "${ratioY.roundToInt()}:${ratioX.roundToInt()}",
                ratioX = ratioY,
                ratioY = ratioX,
            )
        }
    }
}
