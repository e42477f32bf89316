/*
 * Holds the output settings used by the crop screen, parsed from extras written by
 * BaseUCropIntent.Options. from() reads each key with a default matching the Options defaults. An
 * Intent without these keys therefore yields JPEG at 90, sizes of 0, visible bottom controls and
 * free-style crop enabled.
 */
package com.solnevo.base.crop

import android.content.Intent
import android.graphics.Bitmap
import java.io.Serializable

data class BaseUCropOptions(
    val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val quality: Int = 90,
    val maxSizeX: Int = 0,
    val maxSizeY: Int = 0,
    val showBottomControls: Boolean = true,
    /** 是否允许用户忽略裁剪比例自由拖动裁剪框。 */
    val freeStyleCropEnabled: Boolean = true,
) : Serializable {
    companion object {
        fun from(intent: Intent): BaseUCropOptions {
            val formatName = intent.getStringExtra(BaseUCropIntent.EXTRA_COMPRESSION_FORMAT_NAME)
            return BaseUCropOptions(
                format = runCatching {
                    // A missing or empty name gives JPEG; an unknown name makes valueOf throw,
                    // which runCatching also turns into JPEG.
                    if (formatName.isNullOrEmpty()) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.valueOf(formatName)
                }.getOrDefault(Bitmap.CompressFormat.JPEG),
                quality = intent.getIntExtra(BaseUCropIntent.EXTRA_COMPRESSION_QUALITY, 90).coerceIn(0, 100),
                maxSizeX = intent.getIntExtra(BaseUCropIntent.EXTRA_MAX_SIZE_X, 0),
                maxSizeY = intent.getIntExtra(BaseUCropIntent.EXTRA_MAX_SIZE_Y, 0),
                showBottomControls = !intent.getBooleanExtra(BaseUCropIntent.EXTRA_HIDE_BOTTOM_CONTROLS, false),
                freeStyleCropEnabled = intent.getBooleanExtra(BaseUCropIntent.EXTRA_FREE_STYLE_CROP, true),
            )
        }
    }
}
