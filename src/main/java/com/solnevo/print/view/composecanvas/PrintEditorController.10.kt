package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.view.PrintBaseRelativeLayout
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.ceil

/**
 * Editor state holder for the canvas: elements, undo history and per-element render caches.
 * Elements are replaced with copies on every edit, never mutated in place, so snapshot state
 * observers see each change.
 */
class PrintEditorController {
    private var onMoveViewWHListener: PrintBaseRelativeLayout.OnMoveViewWHListener? = null
    private var onSelectionChanged: (() -> Unit)? = null
    private var resizeSession: ResizeSession? = null
    private var suppressHistory: Boolean = false
    private var transformGestureActive: Boolean = false
    private val elements: SnapshotStateList<ViewParmasBean> = mutableStateListOf()
    /**
     * Keyed by element index, so any reorder, insert or delete must clear the affected entries or
     * a cached bitmap will be drawn for the wrong element.
     */
    private val elementRenderCaches: MutableMap<Int, ElementRenderCacheEntry> = mutableMapOf()
    private var historyRecordingEnabled: Boolean = true
    /**
     * Undo stack of deep copies; historyIndex points at the entry matching the current elements,
     * and -1 means no entry yet.
     */
    private val history: ArrayList<ArrayList<ViewParmasBean>> = ArrayList()
    private var historyIndex: Int = -1

    enum class SelectionHandleType {
        DELETE,
        ROTATE,
        RESIZE,
        RESIZE_HEIGHT,
        RESIZE_WIDTH,
        ;

        fun isResize(): Boolean =
            this == RESIZE || this == RESIZE_HEIGHT || this == RESIZE_WIDTH
    }

    /**
     * Resizes while keeping the rotated element visually anchored. The new box keeps its unrotated
     * top-left, its centre is rotated about the old centre, and x/y are moved back so the box sits
     * around that rotated centre.
     */
    private fun applyJavaResize(bean: ViewParmasBean, targetWidth: Float, targetHeight: Float) {
        val constrained = applySizeConstraints(bean, targetWidth, targetHeight)
        val originalCenterX = bean.x + bean.displayWidth / 2f
        val originalCenterY = bean.y + bean.displayHeight / 2f
        val targetCenter = rotatePoint(
            bean.x + constrained.first / 2f,
            bean.y + constrained.second / 2f,
            originalCenterX,
            originalCenterY,
            bean.angle,
        )
        bean.x = targetCenter.x - constrained.first / 2f
        bean.y = targetCenter.y - constrained.second / 2f
        bean.width = constrained.first
        bean.height = constrained.second
        // A resized text box drops any auto-grown size so it is measured again against the new
        // bounds.
        if (isBoundedTextElement(bean.viewType)) {
            bean.autoWidth = -1f
            bean.autoHeight = -1f
        }
        if (bean.viewType == 117) {
            normalizeSheetDimensions(bean)
            normalizeSheetMergedState(bean)
        }
    }

    /**
     * Changes font size from the size actually drawn: if the fitted layout had to shrink the text,
     * the shrunk size is the base, so "bigger" steps up from what the user sees. Both input and
     * result are held at the type's minimum.
     */
    private fun applyTextFontSizeWithBounds(bean: ViewParmasBean, targetSize: (Float) -> Float) {
        val measured = ElementRenderers.createFittedTextLayoutForElement(this, bean)
        val baseSize = if (measured.wasShrunk) measured.textSize else bean.fontSize
        val newSize = targetSize(baseSize.coerceAtLeast(minimumFontSize(bean.viewType)))
            .coerceAtLeast(minimumFontSize(bean.viewType))
        // Without a fixed width or height there is no box to fit, so only the adaptive size is
        // refreshed. When only height is fixed, text is laid out with unlimited width and the
        // height grows to fit the content.
        if (bean.width <= 0f || bean.height <= 0f) {
            bean.fontSize = newSize
            ElementRenderers.updateAdaptiveTextSize(this, bean, preserveExistingSize = bean.autoWrap == 0)
            if (bean.width <= 0f && bean.height > 0f) {
                val layout = ElementRenderers.createFittedTextLayoutForElement(this, bean, maxWidthPixels = Float.POSITIVE_INFINITY)
                val contentHeight = layout.layout.height.toFloat()
                bean.autoHeight = if (contentHeight > bean.height) contentHeight else -1f
            }
            return
        }
        val fitted = ElementRenderers.createLinePreservedTextLayout(
            this,
            bean,
            measured,
            newSize,
        )
        val contentWidth = if (fitted.layout.lineCount > 0) {
            (0 until fitted.layout.lineCount).maxOf { index -> fitted.layout.getLineWidth(index) }
        } else {
            0f
        }
        val contentHeight = fitted.layout.height.toFloat()
        bean.fontSize = newSize
        if (bean.autoWrap != 0) {
            // One extra pixel before rounding up keeps the widest line from wrapping again on
            // fractional widths.
            bean.autoWidth = if (contentWidth > bean.width) ceil((contentWidth + 1f).toDouble()).toFloat() else -1f
        }
        bean.autoHeight = if (contentHeight > bean.height) contentHeight else -1f
        return
    }

    private fun applyProportionalTextResize(
        bean: ViewParmasBean,
        targetWidth: Float,
        targetHeight: Float,
        baseWidth: Float = bean.displayWidth,
        baseHeight: Float = bean.displayHeight,
        baseFontSize: Float = bean.fontSize,
    ) {
        val constrained = applySizeConstraints(bean, targetWidth, targetHeight)
        // The largest of the width ratio, height ratio and minimum-font ratio wins, so the box
        // never gets smaller than asked and the font never drops below the minimum. The 0.001
        // floor avoids division by zero. Example: base 100x50 at 10pt, target 150x60 gives ratios
        // 1.5 and 1.2, so font 15pt and size 150x75.
        val ratio = maxOf(
            constrained.first / baseWidth.coerceAtLeast(0.001f),
            constrained.second / baseHeight.coerceAtLeast(0.001f),
            minimumFontSize(bean.viewType) / baseFontSize.coerceAtLeast(0.001f),
        )
        bean.fontSize = baseFontSize * ratio
        applyJavaResize(bean, baseWidth * ratio, baseHeight * ratio)
    }

    private fun applyJavaTopBarFontSize(bean: ViewParmasBean, targetSize: Float) {
        if (isFontElement(bean.viewType)) {
            bean.fontSize = maxOf(minimumFontSize(bean.viewType), targetSize)
        }
    }

    private fun updateElement(
        index: Int,
        recordHistory: Boolean = true,
        markEdited: Boolean = true,
        mutation: (ViewParmasBean) -> Unit,
    ) {
        // Out-of-range indices are ignored silently.
        if (index !in elements.indices) {
            return
        }
        val current = elements[index]
        val copy = ViewParmasBean().copyFrom(current)
        mutation(copy)
        // The existing adaptive size is kept only when nothing that affects text layout changed
        // (wrap mode, width, font, style, spacing, shown text), so a pure move does not resize the
        // text.
        ElementRenderers.updateAdaptiveTextSize(
            this,
            copy,
            preserveExistingSize =
                copy.autoWrap == 0 &&
                    current.autoWrap == 0 &&
                    copy.width == current.width &&
                    copy.fontFileName == current.fontFileName &&
                    copy.bold == current.bold &&
                    copy.itasic == current.itasic &&
                    copy.wordBlank == current.wordBlank &&
                    ElementRenderers.displayTextForOutput(this, copy, previewMode = false) ==
                    ElementRenderers.displayTextForOutput(this, current, previewMode = false),
        )
        elements[index] = copy
        if (markEdited) {
            setEditPrint(true)
        }
        if (recordHistory) {
            recordSnapshot()
        }
    }

    private fun recordSnapshot(force: Boolean = false) {
        // force skips both the disabled and suppressed checks and also the no-change check, so it
        // always pushes an entry.
        if ((!historyRecordingEnabled && !force) || (suppressHistory && !force)) {
            return
        }
        val snapshot = snapshot(elements)
        // Skip when nothing changed since the current history entry.
        if (!force && history.getOrNull(historyIndex)?.let { current ->
                current.size == snapshot.size && current.zip(snapshot).all { (left, right) -> left == right }
            } == true
        ) {
            return
        }
        // Recording after an undo drops every redo entry past the current index.
        while (history.size > historyIndex + 1) {
            history.removeAt(history.lastIndex)
        }
        history.add(snapshot)
        historyIndex = history.lastIndex
    }

    private fun restoreSnapshot(snapshot: ArrayList<ViewParmasBean>) {
        elements.clear()
        // Works on fresh copies so later edits cannot change the stored history entry; the
        // snapshot itself is left untouched.
        val copies = snapshot(snapshot).onEach {
            ElementRenderers.updateAdaptiveTextSize(
                this,
                it,
                preserveExistingSize = it.autoWrap == 0 && it.dataType == 0 && it.viewType == 111,
            )
        }
        elements.addAll(copies)
        // Indices may now point to different elements, so every cached bitmap is dropped.
        clearElementRenderCaches()
        // After restore the last (top-most) element is selected, or nothing when empty.
        setSelectedIndex(if (elements.isEmpty()) -1 else elements.lastIndex)
        setSelectedCellIndex(-1)
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    internal fun cachedElementRender(index: Int, key: Any): Bitmap? {
        val cache = elementRenderCaches[index] ?: return null
        return if (cache.key == key && !cache.bitmap.isRecycled) cache.bitmap else null
    }

    /**
     * During an active resize gesture the last bitmap is returned regardless of key so it can be
     * scaled instead of rendered again, but only for types whose scaled look stays close to the
     * final result.
     */
    internal fun cachedElementRenderDuringTransform(index: Int): Bitmap? {
        if (!transformGestureActive) {
            return null
        }
        val session = resizeSession ?: return null
        if (session.index != index) {
            return null
        }
        val element = elements.getOrNull(index) ?: return null
        if (!shouldScaleCachedRenderDuringResize(element, session)) {
            return null
        }
        return elementRenderCaches[index]?.bitmap?.takeIf { !it.isRecycled }
    }

    private fun shouldScaleCachedRenderDuringResize(
        element: ViewParmasBean,
        session: ResizeSession,
    ): Boolean {
        return when {
            isImageEffectType(element.viewType) -> true

            isProportionalTextResizeType(element.viewType) -> {
                // Only corner resize without an independent text anchor scales text
                // proportionally; edge handles reflow text, so a scaled bitmap would look wrong.
                session.type == SelectionHandleType.RESIZE && session.independentTextAnchor == null
            }

            else -> false
        }
    }

    internal fun putElementRenderCache(index: Int, key: Any, bitmap: Bitmap) {
        // The replaced bitmap is recycled unless it is the same object being stored again.
        elementRenderCaches.remove(index)?.bitmap?.let { old ->
            if (old != bitmap && !old.isRecycled) {
                old.recycle()
            }
        }
        elementRenderCaches[index] = ElementRenderCacheEntry(key, bitmap)
    }

    private fun clearElementRenderCache(index: Int) {
        elementRenderCaches.remove(index)?.bitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    internal fun clearElementRenderCaches() {
        elementRenderCaches.values.forEach { cache ->
            if (!cache.bitmap.isRecycled) {
                cache.bitmap.recycle()
            }
        }
        elementRenderCaches.clear()
    }

    /**
     * Changes the current history entry in place, so a later undo returns to this edited state
     * without adding a new entry.
     */
    private fun syncCurrentHistoryElement(index: Int, mutation: (ViewParmasBean) -> Unit) {
        if (historyIndex !in 0 until history.size) {
            return
        }
        val snapshot = history[historyIndex]
        if (index !in snapshot.indices) {
            return
        }
        mutation(snapshot[index])
    }

    private fun snapshot(items: List<ViewParmasBean>): ArrayList<ViewParmasBean> {
        val out = ArrayList<ViewParmasBean>()
        for (item in items) {
            out.add(ViewParmasBean().copyFrom(item))
        }
        // The caller gets its own list, separate from the working list.
        return ArrayList(out)
    }

    private fun notifySelectionSize() {
        val element = elements.getOrNull(selectedIndex) ?: return
        if (hasSelectedCell()) {
            val rect = getSheetCellRect(element, selectedCellIndex) ?: return
            onMoveViewWHListener?.onMove(rect.width() * scale, rect.height() * scale)
        } else {
            onMoveViewWHListener?.onMove(element.displayWidth * scale, element.displayHeight * scale)
        }
    }

    private fun findTopMostElement(localX: Float, localY: Float): Int {
        // Searched from last to first because later elements are drawn on top.
        for (index in elements.lastIndex downTo 0) {
            val bean = elements[index]
            if (containsPoint(bean, localX, localY)) {
                return index
            }
        }
        return -1
    }

    private fun containsPoint(bean: ViewParmasBean, x: Float, y: Float): Boolean {
        // Zero-size elements can never be hit.
        if (bean.displayWidth <= 0f || bean.displayHeight <= 0f) {
            return false
        }
        // Uses the axis-aligned bounds of the rotated box, so taps near the corners of a rotated
        // element still count as hits.
        val rect = getRotatedBoundsFast(bean.x, bean.y, bean.displayWidth, bean.displayHeight, bean.angle)
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
    }

    fun getSelectedCellScreenBounds(): RectF? {
        if (!hasSelectedCell()) {
            return null
        }
        val element = elements[selectedIndex]
        val cellRect = getSheetCellRect(element, selectedCellIndex) ?: return null
        val ox = mainRenderOffsetX
        val oy = mainRenderOffsetY
        val s = layoutScale
        return RectF(
            cellRect.left * s + ox,
            cellRect.top * s + oy,
            cellRect.right * s + ox,
            cellRect.bottom * s + oy,
        )
    }

    fun getChosenCellScreenBounds(): List<RectF> {
        val element = elements.getOrNull(selectedIndex) ?: return emptyList()
        if (element.viewType != 117) {
            return emptyList()
        }
        val ox = mainRenderOffsetX
        val oy = mainRenderOffsetY
        val s = layoutScale
        return element.cell.indices
            .filter { element.cell[it].isChoice() && !isCellCoveredByPriorSpan(element, it) }
            .mapNotNull { getSheetCellRect(element, it) }
            .map { rect ->
                RectF(
                    rect.left * s + ox,
                    rect.top * s + oy,
                    rect.right * s + ox,
                    rect.bottom * s + oy,
                )
            }
    }
}
