package com.solnevo.base.crop

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

private fun readEditorState(state: MutableState<CropEditorState>): CropEditorState = state.value

private fun readAspectRatioOptions(state: MutableState<List<CropAspectRatioOption>>): List<CropAspectRatioOption> = state.value

private fun readRatio(state: MutableState<Float>): Float = state.value

private fun writeRatio(state: MutableState<Float>, ratio: Float) {
    state.value = ratio
}

private fun readCropMode(state: MutableState<CropMode>): CropMode = state.value

private fun readViewportSize(state: MutableState<IntSize>): IntSize = state.value

private fun writeViewportSize(state: MutableState<IntSize>, size: IntSize) {
    state.value = size
}

private fun readCropRect(state: MutableState<RectF>): RectF = state.value

private fun onAspectRatioSelected(
    selectedIndex: Int,
    ratio: Float,
    optionsState: MutableState<List<CropAspectRatioOption>>,
    ratioState: MutableState<Float>,
    index: Int
) {
    // An index that is out of range is ignored, leaving both the options and the ratio untouched.
    val option = readAspectRatioOptions(optionsState).getOrNull(index) ?: return
    // Tapping the option that is already selected toggles it; a new selection is applied as it is.
    val shouldToggle = selectedIndex == index
    val updated = if (shouldToggle) option.toggled() else option
    val nextOptions = readAspectRatioOptions(optionsState).toMutableList().apply {
        set(index, updated)
    }
    setAspectRatioOptions(optionsState, nextOptions)
    // The ratio is written after the options, so it always comes from the option just stored.
    writeRatio(ratioState, updated.resolveRatio(ratio))
}

@Composable
private fun CropCanvas(
    bitmap: Bitmap,
    state: CropEditorState,
    cropRect: RectF,
    showHandles: Boolean,
    modifier: Modifier = Modifier
) {
    // The draw lambda is rebuilt only when the bitmap, state, rectangle or handle flag changes, so
    // Canvas keeps the same onDraw across recompositions that touch none of these.
    val drawScope = remember<DrawScope.() -> Unit>(bitmap, state, cropRect, showHandles) {
        {
            // A throwaway session is built on every draw only to get the image matrix for the
            // current canvas size; its URI and options are placeholders that the matrix does not
            // need here.
            val session = CropSession(
                bitmap = bitmap,
                inputUri = Uri.EMPTY,
                options = BaseUCropOptions(),
                state = state,
                viewportSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
                initialCropRect = cropRect
            )
            val imageMatrix = session.imageMatrix()
            drawContext.canvas.nativeCanvas.drawBitmap(
                bitmap,
                imageMatrix,
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )

            // Darken everything outside the crop rectangle
            val maskPath = Path().apply {
                // EvenOdd makes the crop rectangle a hole in the full-size rectangle, so the dim
                // fill covers only the area outside the crop; with the default nonzero rule both
                // rectangles would be filled and the crop area would be dimmed too.
                fillType = PathFillType.EvenOdd
                addRect(Rect(0f, 0f, size.width, size.height))
                addRect(
                    Rect(
                        cropRect.left,
                        cropRect.top,
                        cropRect.right,
                        cropRect.bottom
                    )
                )
            }
            drawPath(
                path = maskPath,
                color = Color(0x99000000)
            )

            drawRect(
                color = Color.White,
                topLeft = Offset(cropRect.left, cropRect.top),
                size = Size(cropRect.width(), cropRect.height()),
                style = Stroke(width = 5.dp.toPx())
            )

            val thirdWidth = cropRect.width() / 3f
            val thirdHeight = cropRect.height() / 3f
            // Two passes draw the vertical and horizontal lines at one third and two thirds of the
            // crop, giving a 3 by 3 grid.
            repeat(2) { index ->
                val x = cropRect.left + thirdWidth * (index + 1)
                val y = cropRect.top + thirdHeight * (index + 1)
                drawLine(
                    color = Color.White.copy(alpha = 0.45f),
                    start = Offset(x, cropRect.top),
                    end = Offset(x, cropRect.bottom),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
                drawLine(
                    color = Color.White.copy(alpha = 0.45f),
                    start = Offset(cropRect.left, y),
                    end = Offset(cropRect.right, y),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
            }

            if (showHandles) {
                drawCornerHandles(cropRect, 18.dp.toPx(), 9.dp.toPx())
            }
        }
    }
    Canvas(modifier = modifier, onDraw = drawScope)
}

/**
 * Each corner gets two strokes of cornerLength pointing inward along its edges, which form an L
 * shape.
 */
private fun DrawScope.drawCornerHandles(cropRect: RectF, cornerLength: Float, stroke: Float) {
    val color = Color.White
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.top),
        end = Offset(cropRect.left + cornerLength, cropRect.top),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.top),
        end = Offset(cropRect.left, cropRect.top + cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.top),
        end = Offset(cropRect.right - cornerLength, cropRect.top),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.top),
        end = Offset(cropRect.right, cropRect.top + cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.bottom),
        end = Offset(cropRect.right - cornerLength, cropRect.bottom),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.bottom),
        end = Offset(cropRect.right, cropRect.bottom - cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.bottom),
        end = Offset(cropRect.left + cornerLength, cropRect.bottom),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.bottom),
        end = Offset(cropRect.left, cropRect.bottom - cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
}

private fun findCropDragHandle(
    cropRect: RectF,
    touch: Offset,
    threshold: Float
): CropDragHandle? {
    // An empty rectangle has no handles, so a touch on it is never a drag.
    if (cropRect.isEmpty) return null
    // Squared distances are compared, which avoids a square root; a threshold of 24 accepts
    // touches within 24 pixels of the corner.
    fun isNear(point: Offset): Boolean = (touch - point).getDistanceSquared() <= threshold * threshold
    fun isNearFrame(): Boolean {
        // The touch must lie inside the rectangle grown by the threshold and within the threshold
        // of at least one edge line.
        val withinTouch = touch.x >= cropRect.left - threshold &&
            touch.x <= cropRect.right + threshold &&
            touch.y >= cropRect.top - threshold &&
            touch.y <= cropRect.bottom + threshold
        val nearFrame = abs(touch.x - cropRect.left) <= threshold ||
            abs(touch.x - cropRect.right) <= threshold ||
            abs(touch.y - cropRect.top) <= threshold ||
            abs(touch.y - cropRect.bottom) <= threshold
        return withinTouch && nearFrame
    }

    // Order matters: exact corners win first, then touches near the frame are mapped to the corner
    // of the quadrant they fall in, relative to the centre. The edge branches below can therefore
    // only match touches that the frame checks did not take.
    return when {
        isNear(Offset(cropRect.left, cropRect.top)) -> CropDragHandle.TopLeft
        isNear(Offset(cropRect.right, cropRect.top)) -> CropDragHandle.TopRight
        isNear(Offset(cropRect.right, cropRect.bottom)) -> CropDragHandle.BottomRight
        isNear(Offset(cropRect.left, cropRect.bottom)) -> CropDragHandle.BottomLeft
        // A point exactly on the centre line counts as left or top, so every near-frame touch maps
        // to exactly one corner.
        isNearFrame() && touch.x <= cropRect.centerX() && touch.y <= cropRect.centerY() -> CropDragHandle.TopLeft
        isNearFrame() && touch.x > cropRect.centerX() && touch.y <= cropRect.centerY() -> CropDragHandle.TopRight
        isNearFrame() && touch.x > cropRect.centerX() && touch.y > cropRect.centerY() -> CropDragHandle.BottomRight
        isNearFrame() && touch.x <= cropRect.centerX() && touch.y > cropRect.centerY() -> CropDragHandle.BottomLeft
        abs(touch.y - cropRect.top) <= threshold && touch.x in cropRect.left..cropRect.right -> CropDragHandle.Top
        abs(touch.x - cropRect.right) <= threshold && touch.y in cropRect.top..cropRect.bottom -> CropDragHandle.Right
        abs(touch.y - cropRect.bottom) <= threshold && touch.x in cropRect.left..cropRect.right -> CropDragHandle.Bottom
        abs(touch.x - cropRect.left) <= threshold && touch.y in cropRect.top..cropRect.bottom -> CropDragHandle.Left
        // Anything inside the rectangle but away from the frame moves the whole rectangle; touches
        // outside every threshold return null.
        cropRect.contains(touch.x, touch.y) -> CropDragHandle.Center
        else -> null
    }
}

private fun updateCropRectByDrag(
    cropRect: RectF,
    handle: CropDragHandle,
    dragAmount: Offset,
    viewportSize: IntSize,
    minCropSize: Float,
    imageBounds: RectF,
    snapThreshold: Float
): RectF {
    val viewportWidth = viewportSize.width.toFloat()
    val viewportHeight = viewportSize.height.toFloat()
    // With no laid-out viewport or an empty rectangle, a copy is returned unchanged, so the caller
    // never gets back the same RectF it passed in.
    if (viewportWidth <= 0f || viewportHeight <= 0f || cropRect.isEmpty) return RectF(cropRect)

    var left = cropRect.left
    var top = cropRect.top
    var right = cropRect.right
    var bottom = cropRect.bottom
    // The minimum size is capped by the smaller viewport side, so the coerceIn ranges below cannot
    // be inverted on a small viewport. For example, a minimum of 200 in a 150 by 400 viewport
    // becomes 150.
    val minSize = min(minCropSize, min(viewportWidth, viewportHeight))

    when (handle) {
        CropDragHandle.Center -> {
            // The move is clamped so the rectangle keeps its size and stays inside the viewport.
            // For example, with left = 10, right = 900 and a width of 1000, dx is limited to the
            // range -10 to 100.
            val deltaX = dragAmount.x.coerceIn(-left, viewportWidth - right)
            val deltaY = dragAmount.y.coerceIn(-top, viewportHeight - bottom)
            // A move keeps the size and may snap to the image bounds. A resize below goes through
            // the resize snap, which is told the handle and minSize, so it can adjust only the
            // edges that moved.
            return snapMovedCropRectToImageBounds(
                rect = RectF(left + deltaX, top + deltaY, right + deltaX, bottom + deltaY),
                imageBounds = imageBounds,
                viewportSize = viewportSize,
                threshold = snapThreshold
            )
        }
        CropDragHandle.TopLeft -> {
            // Each moved edge stays inside the viewport and at least minSize away from the
            // opposite edge, which stays fixed.
            left = (left + dragAmount.x).coerceIn(0f, right - minSize)
            top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        }
        CropDragHandle.TopRight -> {
            right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
            top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        }
        CropDragHandle.BottomRight -> {
            right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
            bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        }
        CropDragHandle.BottomLeft -> {
            left = (left + dragAmount.x).coerceIn(0f, right - minSize)
            bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        }
        CropDragHandle.Top -> top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        CropDragHandle.Right -> right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
        CropDragHandle.Bottom -> bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        CropDragHandle.Left -> left = (left + dragAmount.x).coerceIn(0f, right - minSize)
    }

    return snapResizedCropRectToImageBounds(
        rect = RectF(left, top, right, bottom),
        handle = handle,
        imageBounds = imageBounds,
        viewportSize = viewportSize,
        minSize = minSize,
        threshold = snapThreshold
    )
}
