package com.solnevo.base.crop

import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.solnevo.base.utils.stringResource
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Shifts a dragged crop rect so a near edge lines up with the image edge, without changing its
 * size.
 */
private fun snapMovedCropRectToImageBounds(
    rect: RectF,
    imageBounds: RectF,
    viewportSize: IntSize,
    threshold: Float
): RectF {
    // An empty image bounds gives nothing to snap to, so the rect is returned unchanged.
    if (imageBounds.isEmpty) return rect

    var deltaX = 0f
    var deltaY = 0f

    when {
        // Left is checked before right, so when both edges are within threshold only the left edge
        // snaps; the rect keeps its size either way.
        abs(rect.left - imageBounds.left) <= threshold -> deltaX = imageBounds.left - rect.left
        abs(rect.right - imageBounds.right) <= threshold -> deltaX = imageBounds.right - rect.right
    }

    when {
        abs(rect.top - imageBounds.top) <= threshold -> deltaY = imageBounds.top - rect.top
        abs(rect.bottom - imageBounds.bottom) <= threshold -> deltaY = imageBounds.bottom - rect.bottom
    }

    // Clamps the snap shift so the moved rect stays inside the viewport even when the image edge
    // lies outside it; e.g. left=5, image left=-3, threshold 10 gives deltaX=-8, coerced to -5, so
    // left lands at 0.
    deltaX = deltaX.coerceIn(-rect.left, viewportSize.width - rect.right)
    deltaY = deltaY.coerceIn(-rect.top, viewportSize.height - rect.bottom)

    return RectF(
        rect.left + deltaX,
        rect.top + deltaY,
        rect.right + deltaX,
        rect.bottom + deltaY
    )
}

/**
 * Snaps the edges being resized to the image edges within threshold, keeping at least minSize per
 * side and staying inside the viewport.
 */
private fun snapResizedCropRectToImageBounds(
    rect: RectF,
    handle: CropDragHandle,
    imageBounds: RectF,
    viewportSize: IntSize,
    minSize: Float,
    threshold: Float
): RectF {
    if (imageBounds.isEmpty) return rect

    var left = rect.left
    var top = rect.top
    var right = rect.right
    var bottom = rect.bottom

    // Only edges the dragged handle controls may snap; the opposite edge stays fixed so resizing
    // never moves it.
    if (handle.canMoveLeft() && abs(left - imageBounds.left) <= threshold) {
        // Snapping the left edge is capped at right - minSize so the rect never goes below the
        // minimum width, and at 0 so it stays inside the viewport.
        left = imageBounds.left.coerceIn(0f, right - minSize)
    }
    if (handle.canMoveRight() && abs(right - imageBounds.right) <= threshold) {
        // Uses the already-snapped left, so the right edge is placed after the left one and keeps
        // at least minSize from it.
        right = imageBounds.right.coerceIn(left + minSize, viewportSize.width.toFloat())
    }
    if (handle.canMoveTop() && abs(top - imageBounds.top) <= threshold) {
        // Same rule as the horizontal case: top may snap only down to 0 and up to bottom -
        // minSize.
        top = imageBounds.top.coerceIn(0f, bottom - minSize)
    }
    if (handle.canMoveBottom() && abs(bottom - imageBounds.bottom) <= threshold) {
        bottom = imageBounds.bottom.coerceIn(minSize + top, viewportSize.height.toFloat())
    }

    return RectF(left, top, right, bottom)
}

private fun CropDragHandle.canMoveLeft(): Boolean =
    this == CropDragHandle.TopLeft ||
        this == CropDragHandle.BottomLeft ||
        this == CropDragHandle.Left

private fun CropDragHandle.canMoveRight(): Boolean =
    this == CropDragHandle.TopRight ||
        this == CropDragHandle.BottomRight ||
        this == CropDragHandle.Right

private fun CropDragHandle.canMoveTop(): Boolean =
    this == CropDragHandle.TopLeft ||
        this == CropDragHandle.TopRight ||
        this == CropDragHandle.Top

private fun CropDragHandle.canMoveBottom(): Boolean =
    this == CropDragHandle.BottomLeft ||
        this == CropDragHandle.BottomRight ||
        this == CropDragHandle.Bottom

@Composable
private fun CropControls(
    mode: CropMode,
    editorState: CropEditorState,
    aspectRatios: List<CropAspectRatioOption>,
    selectedAspectRatioIndex: Int,
    onModeSelected: (CropMode) -> Unit,
    onAspectRatioSelected: (Int) -> Unit,
    onEditorStateChange: (CropEditorState) -> Unit
) {
    val backgroundColor = Color(0xFF20242F)
    val accentColor = Color(0xFFFF6300)
    val inactiveColor = Color(0xFFB3BECE)
    // Without aspect ratios there is nothing to choose in Crop mode, so that tab is left out;
    // recomputed only when the list changes.
    val availableModes = remember(aspectRatios) {
        if (aspectRatios.isEmpty()) {
            listOf(CropMode.Rotate, CropMode.Scale)
        } else {
            listOf(CropMode.Crop, CropMode.Rotate, CropMode.Scale)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
                )
                .padding(horizontal = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the panel for the current mode is shown; the tabs below switch which one.
            when (mode) {
                CropMode.Crop -> CropRatioPanel(
                    aspectRatios = aspectRatios,
                    selectedIndex = selectedAspectRatioIndex,
                    accentColor = accentColor,
                    inactiveColor = Color(0xFF20242F),
                    onSelect = onAspectRatioSelected
                )
                CropMode.Rotate -> RotatePanel(
                    state = editorState,
                    accentColor = accentColor,
                    inactiveColor = inactiveColor,
                    onStateChange = onEditorStateChange
                )
                CropMode.Scale -> ScalePanel(
                    state = editorState,
                    accentColor = accentColor,
                    inactiveColor = inactiveColor,
                    onStateChange = onEditorStateChange
                )
            }
        }

        // Thin divider between the active panel and the mode tabs
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color(0x33000000))
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(backgroundColor),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tab takes an equal share of the row width.
            availableModes.forEach { item ->
                CropModeStateItem(
                    modifier = Modifier.weight(1f),
                    mode = item,
                    label = stringResource(item.labelRes),
                    selected = mode == item,
                    activeColor = accentColor,
                    inactiveColor = inactiveColor,
                    onClick = { onModeSelected(item) }
                )
            }
        }
    }
}
