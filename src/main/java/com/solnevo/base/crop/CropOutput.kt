/*
 * Carries an output width, height and aspect ratio as one value.
 */
package com.solnevo.base.crop

internal data class CropOutput(
    val width: Int,
    val height: Int,
    val aspectRatio: Float,
)
