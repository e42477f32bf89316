/*
 * Lists the editing modes, each pairing a string resource label with a drawable icon resource.
 */
package com.solnevo.base.crop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnevo.base.R

/**
 * Entries keep declaration order, so entries and ordinal follow Crop, Rotate, Scale.
 */
internal enum class CropMode(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
) {
    Crop(
        labelRes = R.string.crop_mode_crop,
        iconRes = R.drawable.base_ucrop_ic_crop,
    ),
    Rotate(
        labelRes = R.string.crop_mode_rotate,
        iconRes = R.drawable.base_ucrop_ic_rotate,
    ),
    Scale(
        labelRes = R.string.crop_mode_scale,
        iconRes = R.drawable.base_ucrop_ic_scale,
    ),
}
