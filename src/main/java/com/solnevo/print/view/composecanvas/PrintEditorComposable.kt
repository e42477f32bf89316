/*
 * Sets up a full-size Compose Canvas that paints the print editor through
 * PrintBitmapExporter.drawEditor and sends touch input to a PrintEditorController. The three
 * stacked pointerInput blocks are keyed on controller and isScaleLock, so toggling the lock
 * restarts them and swaps gesture sets: unlocked mode uses a selection-handle detector on the
 * Initial pass plus tap and drag detectors, while locked mode uses one combined loop. A remembered
 * DragModeState is shared by the drag and tap helpers to hold the active drag mode and whether a
 * transform was begun. Controller begin and end transform calls are paired, with the end calls
 * placed in finally blocks or in finishDrag.
 */
package com.solnevo.print.view.composecanvas

import android.view.ViewConfiguration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext

@Composable
fun PrintEditorComposable(controller: PrintEditorController) {
    // Remembered so the mode picked at drag start survives recomposition and applies to every
    // later move of the same drag.
    val dragMode = remember { DragModeState() }
    val isScaleLock = controller.isScaleLock
    val context = LocalContext.current
    // Read once in pixels and used only by the locked detector; detectTapGestures applies its own
    // double-tap rules.
    val lockedDoubleTapSlop = ViewConfiguration.get(context).scaledDoubleTapSlop.toFloat()
    val canvasModifier = Modifier
        .fillMaxSize()
        .onSizeChanged { size ->
            controller.onViewportChanged(size.width, size.height)
        }
        .pointerInput(controller, isScaleLock) {
            if (!isScaleLock) {
                // Runs on the Initial pass, so it sees each down before the tap and drag detectors
                // below and consumes the gestures it claims.
                detectSelectionHandleGestures(controller)
            }
        }.pointerInput(controller, isScaleLock) {
            if (isScaleLock) {
                // In locked mode this single loop replaces both the tap and the drag detectors.
                detectLockedPriorityGestures(controller, dragMode, lockedDoubleTapSlop)
            } else {
                detectTapGestures(
                    onDoubleTap = { position ->
                        handleTapGesture(controller, dragMode, position, true)
                    },
                    onLongPress = { position ->
                        handleLongPressGesture(controller, dragMode, position)
                    },
                    onTap = { position ->
                        handleTapGesture(controller, dragMode, position, false)
                    }
                )
            }
        }.pointerInput(controller, isScaleLock) {
            if (!isScaleLock) {
                detectDragGestures(
                    onDragStart = { offset ->
                        handleDragStart(controller, dragMode, offset)
                    },
                    onDragEnd = {
                        finishDrag(controller, dragMode)
                    },
                    onDragCancel = {
                        finishDrag(controller, dragMode)
                    },
                    onDrag = { change, dragAmount ->
                        handleDragMove(controller, dragMode, change, dragAmount)
                    }
                )
            }
        }

    Canvas(canvasModifier) {
        // Width and height are truncated from float pixels to Int.
        PrintBitmapExporter.drawEditor(
            controller = controller,
            canvas = drawContext.canvas.nativeCanvas,
            width = size.width.toInt(),
            height = size.height.toInt()
        )
    }
}

/**
 * Claims a gesture only when the down lands on a selection handle; otherwise it returns at once
 * and leaves the event unconsumed. Resize handles stream resizeSelectionTo inside a begin and end
 * transform pair, while other handles fire performSelectionHandleClick once on release.
 */
private suspend fun PointerInputScope.detectSelectionHandleGestures(controller: PrintEditorController) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val target = controller.captureSelectionHandleTarget(down.position.x, down.position.y)
            ?: return@awaitEachGesture
        down.consume()
        val isResizeHandle = target.type.isResize
        if (isResizeHandle) {
            controller.beginTransformGesture()
            controller.beginResizeSelection(target.index, down.position.x, down.position.y, target.type)
        }
        try {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // Only the first finger is tracked by id, but every change is consumed so no other
                // detector acts during the gesture.
                val change = event.changes.firstOrNull { it.id == down.id }
                event.changes.forEach { it.consume() }
                // The gesture ends when the tracked finger lifts or drops out of the event; a
                // non-resize click fires even if the finger moved.
                if (change == null || !change.pressed) {
                    if (!isResizeHandle) {
                        controller.performSelectionHandleClick(target)
                    }
                    break
                }
                // Skips events where the tracked finger stayed put, such as one caused only by
                // another finger.
                if (isResizeHandle && change.position != change.previousPosition) {
                    controller.resizeSelectionTo(change.position.x, change.position.y)
                }
            }
        } finally {
            // In finally so a cancelled gesture, for example when the lock toggles, still ends the
            // transform.
            if (isResizeHandle) {
                controller.endTransformGesture()
            }
        }
    }
}

// 锁定缩放时：单指按在元素上拖动元素，按在空白处平移画布，多指缩放平移；抬起时按点击处理。
private suspend fun PointerInputScope.detectLockedPriorityGestures(
    controller: PrintEditorController,
    dragMode: DragModeState,
    doubleTapSlop: Float,
) {
    // Declared outside awaitEachGesture so the last qualifying tap carries over into the next
    // gesture.
    var previousTapUpTime: Long? = null
    var previousTapPosition = Offset.Zero

    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        val downPosition = down.position
        // If the earlier tap lifted at 1000 ms and this down is at 1200 ms, elapsed is 200, which
        // must lie between the configured minimum and timeout, and the down must be within
        // doubleTapSlop of that tap.
        val isDoubleTap = previousTapUpTime?.let { upTime ->
            val doubleTapMinimumTime = viewConfiguration.doubleTapMinTimeMillis
            val doubleTapTimeout = viewConfiguration.doubleTapTimeoutMillis
            val elapsed = down.uptimeMillis - upTime
            elapsed in doubleTapMinimumTime..doubleTapTimeout &&
                (downPosition - previousTapPosition).getDistance() <= doubleTapSlop
        } ?: false
        // Cleared at once so a third tap cannot pair with the first; only a new qualifying single
        // tap re-arms it.
        previousTapUpTime = null

        // Mutable because a second finger turns the gesture into a canvas transform.
        var onElement = controller.isPointOnElementGestureTarget(downPosition.x, downPosition.y)
        var moved = false
        var draggingElement = false
        var transformStarted = false
        var tapCandidate = true

        try {
            // 按在空白处时一落手就开始画布变换。
            if (!onElement) {
                controller.beginLockedTransformGesture()
                transformStarted = true
            }

            while (true) {
                val event = awaitPointerEvent()
                val pressed = event.changes.filter { it.pressed }
                if (pressed.isEmpty()) {
                    // Still true only if no finger passed touch slop and no second finger came
                    // down.
                    if (tapCandidate) {
                        val upAt = event.changes.maxOf { it.uptimeMillis }
                        // A hold longer than the long-press timeout still reaches
                        // handleTapGesture, but only as a plain tap.
                        val quickTap = upAt - down.uptimeMillis < viewConfiguration.longPressTimeoutMillis
                        // A tap counts for double-tap editing only on an element and not on one of
                        // its selection handles.
                        val elementTap = onElement &&
                            controller.captureSelectionHandleTarget(downPosition.x, downPosition.y) == null
                        handleTapGesture(controller, dragMode, downPosition, isDoubleTap && quickTap && elementTap)
                        // Only a quick single element tap arms the next double tap; a completed
                        // double tap does not, so a triple tap yields a double tap then a single
                        // tap.
                        if (!isDoubleTap && quickTap && elementTap) {
                            previousTapUpTime = upAt
                            previousTapPosition = downPosition
                        }
                    }
                    break
                }

                // A second finger ends any element drag and turns the gesture into a canvas pan
                // and zoom.
                if (pressed.size > 1) {
                    if (draggingElement) {
                        finishDrag(controller, dragMode)
                        draggingElement = false
                    }
                    if (!transformStarted) {
                        controller.beginLockedTransformGesture()
                        transformStarted = true
                    }
                    val pan = event.calculatePan()
                    val zoom = event.calculateZoom()
                    controller.applyLockedTransform(pan.x, pan.y, zoom)
                    pressed.forEach { it.consume() }
                    moved = true
                    tapCandidate = false
                    // With moved true and onElement false, a finger left after the others lift
                    // keeps panning the canvas by deltas.
                    onElement = false
                    continue
                }

                val change = pressed.single()
                val delta = change.position - change.previousPosition
                val totalDelta = change.position - downPosition
                if (onElement) {
                    // 越过触摸阈值后开始拖移元素。
                    if (!draggingElement && totalDelta.getDistance() > viewConfiguration.touchSlop) {
                        // The drag starts at the original down point so the handle hit tests use
                        // where the finger landed, and the first move applies the whole
                        // totalDelta; with a slop of 8 px, a finger 10 px right moves the
                        // selection by (10, 0) at once.
                        handleDragStart(controller, dragMode, downPosition)
                        draggingElement = true
                        handleDragMove(controller, dragMode, change, totalDelta)
                        tapCandidate = false
                    } else if (draggingElement) {
                        handleDragMove(controller, dragMode, change, delta)
                    }
                } else if (!moved && totalDelta.getDistance() > viewConfiguration.touchSlop) {
                    // 首次越过阈值时补上已累计的位移，之后按增量平移。
                    controller.applyLockedTransform(totalDelta.x, totalDelta.y, 1f)
                    tapCandidate = false
                    moved = true
                } else if (moved) {
                    controller.applyLockedTransform(delta.x, delta.y, 1f)
                }
            }
        } finally {
            // In finally so an element drag or canvas transform is closed even when the gesture is
            // cancelled.
            if (draggingElement) {
                finishDrag(controller, dragMode)
            }
            if (transformStarted) {
                controller.endLockedTransformGesture()
            }
        }
    }
}

private fun handleTapGesture(
    controller: PrintEditorController,
    dragMode: DragModeState,
    position: Offset,
    requestEdit: Boolean,
) {
    // Selection chrome taps win over element taps, and every path resets dragMode.
    if (controller.handleSelectionChromeTap(position.x, position.y)) {
        dragMode.reset()
        return
    }
    if (requestEdit) {
        controller.onDoubleTap(position.x, position.y)
    } else {
        controller.onTap(position.x, position.y)
    }
    // The edit panel opens only for a double tap, after onDoubleTap, and only when the controller
    // allows auto-showing it.
    if (requestEdit && controller.canAutoShowEditPanel) {
        controller.onEditRequested?.invoke()
    }
    dragMode.reset()
}

private fun handleLongPressGesture(
    controller: PrintEditorController,
    dragMode: DragModeState,
    position: Offset,
) {
    // Editing is requested only when the long press lands on a sheet cell the controller handles.
    if (controller.handleSheetCellLongPress(position.x, position.y)) {
        controller.onEditRequested?.invoke()
    }
    dragMode.reset()
}

private fun handleDragStart(
    controller: PrintEditorController,
    dragMode: DragModeState,
    offset: Offset,
) {
    // Hit tests run at the drag start point in priority order: resize, then rotate, then delete,
    // then move.
    dragMode.mode = when {
        controller.isPointOnResizeHandle(offset.x, offset.y) -> DragMode.RESIZE
        controller.isPointOnRotateHandle(offset.x, offset.y) -> DragMode.HANDLE
        controller.isPointOnDeleteHandle(offset.x, offset.y) -> DragMode.HANDLE
        else -> DragMode.MOVE
    }
    // A transform is begun for every mode, including HANDLE, and flagged so finishDrag ends it.
    controller.beginTransformGesture()
    dragMode.transformStarted = true
    when (dragMode.mode) {
        DragMode.RESIZE -> controller.beginResizeSelection(offset.x, offset.y)
        DragMode.MOVE -> controller.selectElementForMoveGesture(offset.x, offset.y)
        DragMode.HANDLE -> Unit
    }
}

private fun handleDragMove(
    controller: PrintEditorController,
    dragMode: DragModeState,
    change: PointerInputChange,
    dragAmount: Offset,
) {
    // Each move is consumed, whatever the mode.
    change.consume()
    when (dragMode.mode) {
        DragMode.RESIZE -> controller.resizeSelectionTo(change.position.x, change.position.y)
        // MOVE applies the per-event amount, while RESIZE uses the finger's absolute position.
        DragMode.MOVE -> controller.dragSelectionBy(dragAmount.x, dragAmount.y)
        DragMode.HANDLE -> Unit
    }
}

private fun finishDrag(controller: PrintEditorController, dragMode: DragModeState) {
    // Ends the transform only if handleDragStart began one, so a cancel with no started drag ends
    // nothing.
    if (dragMode.transformStarted) {
        controller.endTransformGesture()
    }
    dragMode.reset()
}
