package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import android.graphics.RectF

class PrintEditorController {
    /**
     * The last target size starts at the start size, so before any drag update it reports the size
     * the resize began with.
     */
    private data class IndependentTextResizeAnchor(
        val startWidth: Float,
        val startHeight: Float,
        val handleScreenX: Float,
        val handleScreenY: Float,
        val pointerOffsetX: Float,
        val pointerOffsetY: Float,
        var lastTargetWidth: Float = startWidth,
        var lastTargetHeight: Float = startHeight
    )

    data class ElementRenderCacheEntry(
        val key: Any,
        val bitmap: Bitmap
    )

    private data class MoveSession(
        val index: Int,
        var rawX: Float,
        var rawY: Float
    )

    /**
     * The angle and handle type are fixed for the whole gesture, while the start values can still
     * be updated.
     */
    private data class ResizeSession(
        val index: Int,
        var startScreenX: Float,
        var startScreenY: Float,
        var startWidth: Float,
        var startHeight: Float,
        var startFontSize: Float,
        val angle: Float,
        val type: SelectionHandleType,
        var independentTextAnchor: IndependentTextResizeAnchor? = null
    )

    /**
     * The height and width handle rects may be null, and callers must allow for that.
     */
    data class SelectionChromeGeometry(
        val frameRect: RectF,
        val deleteHandleRect: RectF,
        val rotateHandleRect: RectF,
        val resizeHandleRect: RectF,
        val heightHandleRect: RectF?,
        val widthHandleRect: RectF?
    )

    data class SelectionHandleTarget(
        val index: Int,
        val type: SelectionHandleType
    )

    enum class SelectionHandleType {
        DELETE,
        ROTATE,
        RESIZE,
        RESIZE_HEIGHT,
        RESIZE_WIDTH;

        /**
         * RESIZE, RESIZE_HEIGHT and RESIZE_WIDTH count as resize handles, while DELETE and ROTATE
         * do not, so a new resize variant must be added here too.
         */
        val isResize: Boolean
            get() = this == RESIZE || this == RESIZE_HEIGHT || this == RESIZE_WIDTH
    }
}
