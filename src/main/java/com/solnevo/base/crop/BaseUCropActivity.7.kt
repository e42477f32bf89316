package com.solnevo.base.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.getLocalizedString
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import android.graphics.Color as AndroidColorUtils

@Composable
private fun CropMessage(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111)),
        contentAlignment = Alignment.Center
    ) {
        Text(message, color = Color.White, fontSize = 15.sp)
    }
}

private fun loadBitmap(context: Context, uri: Uri): Bitmap =
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: error(context.getLocalizedString(R.string.crop_decode_failed))

// Largest rect of the given ratio (or the bitmap's own) that fits the viewport minus an 8% margin, centered.
private fun calculateCropRect(viewportSize: IntSize, bitmap: Bitmap, aspectRatio: Float?): RectF {
    // A viewport not yet measured yields an empty rect instead of dividing by zero.
    if (viewportSize.width <= 0 || viewportSize.height <= 0) return RectF()
    val padding = minOf(viewportSize.width, viewportSize.height) * 0.08f
    var width = max(1f, viewportSize.width - padding * 2f)
    var height = max(1f, viewportSize.height - padding * 2f)
    val ratio = aspectRatio ?: (bitmap.width.toFloat() / bitmap.height.toFloat())
    // Too wide for the available height, so height limits the rect. Example: 1000x800 viewport,
    // padding 64, area 872x672, ratio 16/9 gives 872x490.5.
    if (width / ratio > height) {
        width = height * ratio
    } else {
        height = width / ratio
    }
    val left = (viewportSize.width - width) / 2f
    val top = (viewportSize.height - height) / 2f
    return RectF(left, top, left + width, top + height)
}

private fun calculateImageBaseScale(bitmap: Bitmap, viewportSize: IntSize): Float {
    if (viewportSize.width <= 0 || viewportSize.height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return 1f
    // Passing the bitmap's own ratio makes the crop rect hug the image, so the smaller axis ratio
    // is the fit-inside scale.
    val cropRect = calculateCropRect(viewportSize, bitmap, bitmap.width.toFloat() / bitmap.height)
    return minOf(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height)
}

private fun calculateImageBounds(
    bitmap: Bitmap,
    editorState: CropEditorState,
    viewportSize: IntSize
): RectF {
    if (viewportSize.width <= 0 || viewportSize.height <= 0) return RectF()
    val imageRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    // Uses a throwaway session only for its image matrix; the crop rect and options play no part
    // here, so an empty rect and default options are enough.
    CropSession(
        sourceBitmap = bitmap,
        sourceUri = Uri.EMPTY,
        options = BaseUCropOptions(),
        editorState = editorState,
        viewportSize = viewportSize,
        cropRect = RectF()
    ).imageMatrix().mapRect(imageRect)
    // mapRect rewrites imageRect in place, so it now holds the on-screen bounds of the transformed
    // bitmap.
    return imageRect
}

private fun findMatchingAspectRatioIndex(
    ratioOptions: List<CropAspectRatioOption>,
    cropRect: RectF,
    sourceAspectRatio: Float
): Int {
    if (cropRect.isEmpty || ratioOptions.isEmpty()) return -1

    val currentRatio = cropRect.width() / cropRect.height()
    ratioOptions.forEachIndexed { index, option ->
        val optionRatio = option.resolveRatio(sourceAspectRatio)
        // Ratios within 0.02 count as a match, so a rect rounded to whole pixels still selects its
        // option; the first match in list order wins.
        if (abs(currentRatio - optionRatio) < 0.02f) return index
    }
    return -1
}

private fun defaultCropAspectRatioOptions(): List<CropAspectRatioOption> {
    return listOf(
        CropAspectRatioOption("1:1", 1f, 1f),
        CropAspectRatioOption("3:4", 3f, 4f),
        CropAspectRatioOption("", 0f, 0f, true),
        CropAspectRatioOption("3:2", 3f, 2f),
        CropAspectRatioOption("16:9", 16f, 9f)
    )
}

private fun scaleToMaxSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxWidth <= 0 || maxHeight <= 0) return bitmap
    val scale = minOf(
        maxWidth.toFloat() / bitmap.width.toFloat(),
        maxHeight.toFloat() / bitmap.height.toFloat()
    )
    // Only downscales; a bitmap already within the limits is returned as is, not a copy.
    if (scale >= 1f) return bitmap
    // Each side is held to at least one pixel so a very thin image cannot round to zero.
    val width = max(1, (bitmap.width * scale).roundToInt())
    val height = max(1, (bitmap.height * scale).roundToInt())
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Clamps rather than wraps, so 450 becomes 360, not 90.
 */
private fun normalizeRotation(value: Float): Float = value.coerceIn(-360f, 360f)

private fun isLightColor(color: Int): Boolean {
    val r = AndroidColorUtils.red(color)
    val g = AndroidColorUtils.green(color)
    val b = AndroidColorUtils.blue(color)
    // Weighted RGB brightness on a 0..255 scale; values above 180 count as light.
    val luminance = (299 * r + 587 * g + 114 * b) / 1000
    return luminance > 180
}
