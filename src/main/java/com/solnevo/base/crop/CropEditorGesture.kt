/*
 * Handles one touch gesture in the crop editor, from the first press until every pointer is
 * lifted. Two or more pointers pan and zoom the image, and rotate it in rotate mode when allowed.
 * A single pointer either drags a crop handle picked at the first press or pans the image. Values
 * are read from the current* states and written to the mutable states, so each event builds on the
 * latest values.
 */
package com.solnevo.base.crop

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal suspend fun AwaitPointerEventScope.cropEditorGesture(
    config: BaseUCropConfig,
    bitmap: Bitmap,
    currentCropRect: State<RectF>,
    currentEditorState: State<CropEditorState>,
    mode: MutableState<CropMode>,
    editorState: MutableState<CropEditorState>,
    viewportSize: MutableState<IntSize>,
    cropRect: MutableState<RectF>
) {
    val firstDown = awaitFirstDown(requireUnconsumed = false)
    val handleTouchRadius = 28.dp.toPx()
    val minCropSize = 100.dp.toPx()
    val cropRectStrokeWidth = 6.dp.toPx()
    // Copied so that a handle drag is computed from the rect at gesture start plus the total drag,
    // not summed event by event.
    val startCropRect = RectF(currentCropRect.value)
    // Only the first press can grab a handle, and only with free-style cropping; otherwise a
    // single finger pans.
    var activeDragHandle = if (config.options.freeStyleCropEnabled) {
        findCropDragHandle(
            cropRect = currentCropRect.value,
            touch = firstDown.position,
            threshold = handleTouchRadius
        )
    } else {
        null
    }
    // Start point of each pressed pointer; drag amounts are measured from these points.
    val dragStartPoints = mutableMapOf(firstDown.id to firstDown.position)
    var previousPressedIds = setOf(firstDown.id)
    var dragStartOffset = currentEditorState.value.offset

    while (true) {
        val event = awaitPointerEvent()
        val pressed = event.changes.filter { it.pressed }
        if (pressed.isEmpty()) break

        pressed.forEach { change ->
            if (change.id !in dragStartPoints) {
                dragStartPoints[change.id] = change.position
            }
        }
        val pressedIds = pressed.map { it.id }.toSet()

        if (pressed.size > 1) {
            val pan = event.calculatePan()
            val zoom = event.calculateZoom()
            val rotation = event.calculateRotation()
            // Zoom and rotation are per-event deltas applied to the current state: a scale of 5.8
            // with a zoom of 1.1 gives 6.38, which is clamped to 6.
            editorState.value =
                currentEditorState.value.copy(
                    scale = (currentEditorState.value.scale * zoom).coerceIn(0.2f, 6f),
                    rotation = if (mode.value == CropMode.Rotate && config.allowRotateGesture) {
                        (currentEditorState.value.rotation + rotation).coerceIn(-360f, 360f)
                    } else {
                        currentEditorState.value.rotation
                    },
                    offset = currentEditorState.value.offset + pan
                )
            pressed.forEach { it.consume() }
            // Dropping the handle means a finger left on screen after a pinch pans the image
            // instead of resizing the crop rect.
            activeDragHandle = null
        } else {
            val change = pressed.first()
            val pointerJustAdded = change.id !in previousPressedIds
            // True when leaving a multi-touch phase or when a different single pointer has taken
            // over.
            val startedTouchDuringTransition = previousPressedIds.size > 1 || pointerJustAdded
            // Restart the drag from the current state when the set of pressed pointers changed
            if (startedTouchDuringTransition) {
                // Rebasing avoids a jump, because the offset changed during the pinch and the old
                // start point no longer matches it.
                dragStartPoints[change.id] = change.position
                dragStartOffset = currentEditorState.value.offset
                if (pointerJustAdded) {
                    activeDragHandle = null
                }
            }
            val dragStart = dragStartPoints.getValue(change.id)
            val dragAmount = change.position - dragStart
            val handle = activeDragHandle
            if (handle != null) {
                val imageBounds = calculateImageBounds(
                    bitmap = bitmap,
                    editorState = currentEditorState.value,
                    viewportSize = viewportSize.value
                )
                cropRect.value =
                    updateCropRectByDrag(
                        cropRect = startCropRect,
                        handle = handle,
                        dragAmount = dragAmount,
                        viewportSize = viewportSize.value,
                        minCropSize = minCropSize,
                        imageBounds = imageBounds,
                        snapThreshold = cropRectStrokeWidth
                    )
            } else {
                // Panning is measured from the drag start: a start offset of (10, 0) with a touch
                // moving from (100, 100) to (130, 90) gives an offset of (40, -10).
                editorState.value =
                    currentEditorState.value.copy(
                        offset = dragStartOffset + dragAmount
                    )
            }
            change.consume()
        }

        // Keeps start points only for pressed pointers and remembers this set so the next event
        // can detect pointer changes.
        dragStartPoints.keys.retainAll(pressedIds)
        previousPressedIds = pressedIds
    }
}
