/*
 * Bundles a bitmap, its output Uri, options, editor edits, viewport size and crop rectangle, and
 * maps the bitmap into viewport coordinates.
 */
package com.solnevo.base.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.compose.ui.unit.IntSize

internal data class CropSession(
    val bitmap: Bitmap,
    val outputUri: Uri,
    val options: BaseUCropOptions,
    val editorState: CropEditorState,
    val viewportSize: IntSize,
    val cropRect: RectF,
) {
    fun imageMatrix(): Matrix {
        val baseScale = calculateImageBaseScale(bitmap, viewportSize)
        val displayScale = baseScale * editorState.scale
        val centerX = viewportSize.width / 2f + editorState.offset.x
        val centerY = viewportSize.height / 2f + editorState.offset.y
        // Centering the bitmap on the origin first makes the later scale and rotation pivot on its
        // center, e.g. a 200x100 bitmap's center (100,50) ends at viewport center plus offset.
        return Matrix().apply {
            postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            postScale(displayScale, displayScale)
            postRotate(editorState.rotation)
            postTranslate(centerX, centerY)
        }
    }
}
