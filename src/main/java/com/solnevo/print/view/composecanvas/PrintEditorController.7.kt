package com.solnevo.print.view.composecanvas

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max

class PrintEditorController {

    private var resizeSession: ResizeSession? = null
    private var onSelectionResized: (() -> Unit)? = null
    private val elements: SnapshotStateList<ViewParmasBean> = mutableStateListOf()
    enum class SelectionHandleType {
        DELETE,
        ROTATE,
        RESIZE,
        RESIZE_HEIGHT,
        RESIZE_WIDTH;

        val isResize: Boolean
            get() = this == RESIZE || this == RESIZE_HEIGHT || this == RESIZE_WIDTH
    }

    /**
     * Drag handler for the resize handles. The first call with no session only starts one and
     * returns, so the first pointer position never resizes anything. Later calls measure the
     * pointer against the session start and not against the previous event.
     */
    fun resizeSelectionTo(screenX: Float, screenY: Float) {
        val session = resizeSession ?: run {
            beginResizeSelection(screenX, screenY)
            return
        }
        val index = session.index
        if (index < 0 || index >= elements.size) return
        val param = elements[index]
        // The scale is clamped to at least 0.01 so that dividing screen deltas by it cannot blow
        // up to infinity when layoutScale is zero or negative.
        val scale = max(layoutScale, 0.01f)
        // The screen delta is rotated by the negative element angle, which turns it into
        // element-local axes. A rightward drag on an element rotated 90 degrees then grows its
        // height, not its width.
        val localDelta = rotatePoint(
            (screenX - session.startScreenX) / scale,
            (screenY - session.startScreenY) / scale,
            0f,
            0f,
            -session.angle
        )
        // RESIZE_HEIGHT keeps the start width and RESIZE_WIDTH keeps the start height, so each
        // edge handle changes only one axis.
        val dstW = if (session.type == SelectionHandleType.RESIZE_HEIGHT) {
            session.startWidth
        } else {
            (session.startWidth + localDelta.x)
        }
        val dstH = if (session.type == SelectionHandleType.RESIZE_WIDTH) {
            session.startHeight
        } else {
            (session.startHeight + localDelta.y)
        }
        val canProportionalTextResize =
            session.type == SelectionHandleType.RESIZE &&
                isProportionalTextResizeType(param.viewType)
        // A ratio is computed only for the corner RESIZE handle, and only for proportional text,
        // QR2 types, viewType 124, and image-effect types with isLockScale set. Every other drag
        // resizes width and height freely.
        val dragRatio = if (session.type != SelectionHandleType.RESIZE ||
            (!canProportionalTextResize &&
                !isQr2Type(param.viewType) &&
                param.viewType != 124 &&
                (!isImageEffectType(param.viewType) || !param.isLockScale))
        ) {
            null
        } else {
            // The ratio is the drag target projected onto the start size vector and divided by its
            // squared length. For example, start 100x50 with target 120x50 gives
            // (12000+2500)/12500 = 1.16. A zero-sized start falls back to 1, which avoids a divide
            // by zero.
            val diagonal =
                session.startWidth * session.startWidth + session.startHeight * session.startHeight
            if (diagonal <= 0f) {
                1f
            } else {
                (dstW * session.startWidth + dstH * session.startHeight) / diagonal
            }
        }
        // While an independent anchor is active, text keeps its minimum font size and width/height follow the pointer
        var useJavaResize = session.independentTextAnchor != null
        var applyDstW = dstW
        var applyDstH = dstH

        val prevAnchor = session.independentTextAnchor
        var nextAnchor: IndependentTextResizeAnchor? = null
        if (dragRatio != null) {
            // The font scales by the same ratio as the box, so a start font of 20 with ratio 1.16
            // becomes 23.2.
            val nextFontSize = session.startFontSize * dragRatio
            // Shrinking text down to its minimum font size switches to anchored, independent resizing
            if (prevAnchor == null && canProportionalTextResize &&
                nextFontSize <= minimumFontSize(param.viewType)
            ) {
                // The anchor records the handle's current screen centre and the pointer's offset
                // from it. Later deltas are measured from the handle as it was at the switch, so
                // the element does not jump.
                val currentRect = getSelectionHandleScreenRect(index, SelectionHandleType.RESIZE)
                if (currentRect != null) {
                    nextAnchor = IndependentTextResizeAnchor(
                        param.displayWidth,
                        param.displayHeight,
                        currentRect.centerX(),
                        currentRect.centerY(),
                        currentRect.centerX() - screenX,
                        currentRect.centerY() - screenY
                    )
                    session.independentTextAnchor = nextAnchor
                    useJavaResize = true
                }
            }
            // The existing anchor takes priority. A new anchor is only created when none was
            // active, so the minimum-size switch happens at most once per session until the anchor
            // is cleared.
            val activeAnchor = prevAnchor ?: nextAnchor
            if (activeAnchor != null) {
                val anchoredLocalDelta = rotatePoint(
                    (screenX + activeAnchor.pointerOffsetX - activeAnchor.handleScreenX) / scale,
                    (screenY + activeAnchor.pointerOffsetY - activeAnchor.handleScreenY) / scale,
                    0f,
                    0f,
                    -session.angle
                )
                val growWidth = activeAnchor.startWidth + anchoredLocalDelta.x
                val growHeight = activeAnchor.startHeight + anchoredLocalDelta.y
                // Growing in both directions returns to proportional resizing from the current size
                if (growWidth >= activeAnchor.lastTargetWidth &&
                    growHeight >= activeAnchor.lastTargetHeight &&
                    (growWidth > activeAnchor.lastTargetWidth ||
                        growHeight > activeAnchor.lastTargetHeight)
                ) {
                    // The session is rebased onto the current pointer, the current size and the
                    // minimum font. Proportional scaling then continues from this state and does
                    // not snap back to the original start values. The element keeps its current
                    // size on this event.
                    session.startScreenX = screenX
                    session.startScreenY = screenY
                    session.startWidth = param.displayWidth
                    session.startHeight = param.displayHeight
                    session.startFontSize = minimumFontSize(param.viewType)
                    session.independentTextAnchor = null
                    useJavaResize = false
                    applyDstW = param.displayWidth
                    applyDstH = param.displayHeight
                } else {
                    // The targets are stored so the next event can decide whether the pointer is
                    // now growing in both directions.
                    activeAnchor.lastTargetWidth = growWidth
                    activeAnchor.lastTargetHeight = growHeight
                    applyDstW = growWidth
                    applyDstH = growHeight
                }
            } else {
                useJavaResize = false
                applyDstW = session.startWidth * dragRatio
                applyDstH = session.startHeight * dragRatio
            }
        }
        // Proportional text is updated in place and reports its new size through
        // notifySelectionSize. All other types go through setViewSize.
        if (canProportionalTextResize) {
            updateElement(index) {
                if (useJavaResize) {
                    // The font is pinned to the minimum before the box is resized, so anchored
                    // resizing never shrinks the text below it.
                    fontSize = minimumFontSize(viewType)
                    applyJavaResize(applyDstW, applyDstH)
                } else {
                    applyProportionalTextResize(
                        applyDstW,
                        applyDstH,
                        session.startWidth,
                        session.startHeight,
                        session.startFontSize
                    )
                }
            }
            notifySelectionSize()
            onSelectionResized?.invoke()
            return
        }
        setViewSize(index, applyDstW, applyDstH)
        onSelectionResized?.invoke()
    }

    fun getSelectionHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices) return null
        if (choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.RESIZE)
    }

    fun getDeleteHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices || choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.DELETE)
    }

    fun getRotateHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices || choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.ROTATE)
    }

    /**
     * Geometry is in selection-local space: the origin is the element centre, the units are scaled
     * screen pixels and rotation is excluded. It returns null unless choiceType is 0 and the index
     * is valid. Edge visuals are null for non-text types.
     */
    fun getSelectionChromeGeometry(index: Int = selectedIndex): SelectionChromeGeometry? {
        if (index !in elements.indices || choiceType != 0) return null
        val param = elements[index]
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        return SelectionChromeGeometry(
            RectF(
                -scaledW / 2f,
                -scaledH / 2f,
                scaledW / 2f,
                scaledH / 2f
            ),
            getSelectionHandleLocalRect(param, SelectionHandleType.DELETE),
            getSelectionHandleLocalRect(param, SelectionHandleType.ROTATE),
            getSelectionHandleLocalRect(param, SelectionHandleType.RESIZE),
            getTextEdgeHandleVisualRect(param, SelectionHandleType.RESIZE_HEIGHT),
            getTextEdgeHandleVisualRect(param, SelectionHandleType.RESIZE_WIDTH)
        )
    }

    /**
     * The corner handle works for every element. The two edge handles are only hit-tested for
     * proportional text types.
     */
    fun isPointOnResizeHandle(screenX: Float, screenY: Float): Boolean {
        if (isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE)) return true
        val param = elements.getOrNull(selectedIndex) ?: return false
        if (!isProportionalTextResizeType(param.viewType)) return false
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE_HEIGHT) ||
            isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE_WIDTH)
    }

    fun isPointOnDeleteHandle(screenX: Float, screenY: Float): Boolean {
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.DELETE)
    }

    fun isPointOnRotateHandle(screenX: Float, screenY: Float): Boolean {
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.ROTATE)
    }

    /**
     * Handles are checked before element bodies, because handles extend past the element frame by
     * the padding.
     */
    fun isPointOnElementGestureTarget(screenX: Float, screenY: Float): Boolean {
        if (captureSelectionHandleTarget(screenX, screenY) != null) return true
        val local = screenToLocal(screenX, screenY)
        val top = findTopMostElement(local.x, local.y)
        return top in elements.indices
    }

    /**
     * This returns the axis-aligned bounds of the rotated element. getElementScreenRect below
     * ignores rotation.
     */
    fun getElementScreenBounds(param: ViewParmasBean): RectF {
        val rotated = getRotatedBounds(
            param.x,
            param.y,
            param.displayWidth,
            param.displayHeight,
            param.angle
        )
        val offsetX = mainRenderOffsetX
        val offsetY = mainRenderOffsetY
        return RectF(
            rotated.left * layoutScale + offsetX,
            rotated.top * layoutScale + offsetY,
            rotated.right * layoutScale + offsetX,
            rotated.bottom * layoutScale + offsetY
        )
    }

    fun getElementScreenRect(param: ViewParmasBean): RectF {
        val offsetX = mainRenderOffsetX
        val offsetY = mainRenderOffsetY
        return RectF(
            param.x * layoutScale + offsetX,
            param.y * layoutScale + offsetY,
            (param.x + param.displayWidth) * layoutScale + offsetX,
            (param.y + param.displayHeight) * layoutScale + offsetY
        )
    }

    private fun getSelectionHandleScreenRect(index: Int, type: SelectionHandleType): RectF? {
        val param = elements.getOrNull(index) ?: return null
        val localRect = getSelectionHandleLocalRect(param, type)
        return getSelectionLocalRectOnScreen(param, localRect)
    }

    private fun isPointOnSelectionHandle(screenX: Float, screenY: Float, type: SelectionHandleType): Boolean {
        if (choiceType != 0 || elements.size <= selectedIndex || selectedIndex < 0) return false
        val param = elements[selectedIndex]
        val local = screenPointToSelectionLocal(param, screenX, screenY)
        return getSelectionHandleLocalRect(param, type).contains(local.x, local.y)
    }

    internal fun captureSelectionHandleTarget(screenX: Float, screenY: Float): SelectionHandleTarget? {
        val selectedIndex = selectedIndex
        if (choiceType != 0 || selectedIndex !in elements.indices) return null
        val param = elements[selectedIndex]
        val local = screenPointToSelectionLocal(param, screenX, screenY)
        // Handles can overlap on small elements. Among the handles that contain the point, the one
        // whose centre is nearest wins. Ties keep the earlier entry in this list, so edge handles
        // come before the corner handle.
        val candidates = listOf(
            SelectionHandleType.RESIZE_HEIGHT,
            SelectionHandleType.RESIZE_WIDTH,
            SelectionHandleType.RESIZE,
            SelectionHandleType.ROTATE,
            SelectionHandleType.DELETE
        ).filter { type ->
            val matched = if (type.isResize && type != SelectionHandleType.RESIZE) {
                isProportionalTextResizeType(param.viewType)
            } else {
                true
            }
            matched && getSelectionHandleLocalRect(param, type).contains(local.x, local.y)
        }
        val nearestType = candidates.minByOrNull { type ->
            val rect = getSelectionHandleLocalRect(param, type)
            val dx = local.x - rect.centerX()
            val dy = local.y - rect.centerY()
            dx * dx + dy * dy
        } ?: return null
        return SelectionHandleTarget(selectedIndex, nearestType)
    }

    /**
     * Resize targets fall through to Unit because resizing is driven by drag events. A click only
     * selects the element and clears the cell selection.
     */
    internal fun performSelectionHandleClick(target: SelectionHandleTarget): Boolean {
        if (choiceType != 0 || target.index !in elements.indices) return false
        selectedIndex = target.index
        selectedCellIndex = -1
        when (target.type) {
            SelectionHandleType.DELETE -> setDelView()
            SelectionHandleType.ROTATE -> rotateSelectionHandle(target.index)
            SelectionHandleType.RESIZE,
            SelectionHandleType.RESIZE_HEIGHT,
            SelectionHandleType.RESIZE_WIDTH -> Unit
        }
        return true
    }

    /**
     * Handle rects are in selection-local coordinates with the element centre at 0,0. DELETE sits
     * outside the top-left corner by framePadding. ROTATE and RESIZE overlap the right corners,
     * inset by 10dp times layoutScale. Edge handles are centred on the bottom edge and the right
     * edge.
     */
    private fun getSelectionHandleLocalRect(
        param: ViewParmasBean,
        type: SelectionHandleType
    ): RectF {
        val framePadding = getSelectionFramePaddingScreen()
        val handleSize = getSelectionHandleSizeScreen()
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        return when (type) {
            SelectionHandleType.DELETE -> {
                val left = -scaledW / 2f - framePadding
                val top = -scaledH / 2f - framePadding
                RectF(left, top, left + handleSize, top + handleSize)
            }

            SelectionHandleType.ROTATE -> {
                val top = -scaledH / 2f - framePadding
                val right = scaledW / 2f
                RectF(
                    right - dip2px * 10f * layoutScale,
                    top,
                    right - dip2px * 10f * layoutScale + handleSize,
                    top + handleSize
                )
            }

            SelectionHandleType.RESIZE -> {
                val bottom = scaledH / 2f
                val right = scaledW / 2f
                RectF(
                    right - dip2px * 10f * layoutScale,
                    bottom - dip2px * 10f * layoutScale,
                    right - dip2px * 10f * layoutScale + handleSize,
                    bottom - dip2px * 10f * layoutScale + handleSize
                )
            }

            SelectionHandleType.RESIZE_HEIGHT -> {
                val centerY = scaledH / 2f
                val halfW = handleSize / 2f
                val halfH = handleSize / 2f
                RectF(-halfW, centerY - halfH, halfW, centerY + halfH)
            }

            SelectionHandleType.RESIZE_WIDTH -> {
                val centerX = scaledW / 2f
                val halfW = handleSize / 2f
                val halfH = handleSize / 2f
                RectF(centerX - halfW, -halfH, centerX + halfW, halfH)
            }
        }
    }

    /**
     * These are the drawn bars for the edge handles, 15dp long and 5dp thick. They are not scaled
     * by layoutScale, unlike the larger square hit areas from getSelectionHandleLocalRect.
     */
    private fun getTextEdgeHandleVisualRect(
        param: ViewParmasBean,
        type: SelectionHandleType
    ): RectF? {
        if (!isProportionalTextResizeType(param.viewType)) return null
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        val edgeThickness = dip2px * 5f
        val edgeLength = dip2px * 15f
        return when (type) {
            SelectionHandleType.RESIZE_HEIGHT -> {
                val centerY = scaledH / 2f
                val halfW = edgeLength / 2f
                val halfH = edgeThickness / 2f
                RectF(-halfW, centerY - halfH, halfW, centerY + halfH)
            }

            SelectionHandleType.RESIZE_WIDTH -> {
                val centerX = scaledW / 2f
                val halfW = edgeThickness / 2f
                val halfH = edgeLength / 2f
                RectF(centerX - halfW, -halfH, centerX + halfW, halfH)
            }

            else -> null
        }
    }
    fun getSelectionFramePaddingScreen(): Float = 12f * dip2px * layoutScale

    fun getSelectionHandleSizeScreen(): Float = 23f * dip2px * layoutScale

    fun getElementScreenCenter(param: ViewParmasBean): PointF {
        val rect = getElementScreenRect(param)
        return PointF(rect.centerX(), rect.centerY())
    }

    /**
     * The screen point is unrotated about the element's screen centre and then made relative to
     * it. The result can be compared directly with the local handle rects.
     */
    fun screenPointToSelectionLocal(
        param: ViewParmasBean,
        screenX: Float,
        screenY: Float
    ): PointF {
        val center = getElementScreenCenter(param)
        val unrotated = rotatePoint(screenX, screenY, center.x, center.y, -param.angle)
        return PointF(unrotated.x - center.x, unrotated.y - center.y)
    }
}
