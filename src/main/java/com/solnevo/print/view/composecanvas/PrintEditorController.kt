package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.R
import com.solnevo.print.Util.NinePatchBuilder
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max

internal class PrintEditorController(
    private val elements: SnapshotStateList<ViewParmasBean>,
    private val auxiliaryLines: SnapshotStateList<AuxiliaryLine>,
    private var fontList: List<FontTypeBean>,
    private val context: Context,
    private val resolver: PrintContentResolver
) {
    var onSelectionChanged: (() -> Unit)? = null
    var onEditScaleLayout: ((Float) -> Unit)? = null
    var onLayoutTransformChanged: ((Float, Float, Float) -> Unit)? = null
    private var newViewNum = 0
    private var pendingLockedGestureScale = 1f
    private val history: ArrayList<ArrayList<ViewParmasBean>> = ArrayList()
    private var historyIndex = -1
    private var nextTagSeed = 0L

    private enum class AddMode {
        IMPORT,
        INTERACTIVE
    }

    fun setLayoutGeometry(
        scale: Float,
        bgX: Int,
        bgY: Int,
        bgW: Int,
        bgH: Int,
        mainW: Int,
        mainH: Int,
        mainX: Float,
        mainY: Float,
        rulerOriginH: Int,
        rulerOriginV: Int,
        templateWidth: Int,
        templateHeight: Int
    ) {
        // Print and background geometry must be set before the loop, because every element is
        // re-laid out against the new scale and origin. The frame is rebuilt last because it
        // depends on printW and printH.
        setScale(scale)
        setBgX(bgX)
        setBgY(bgY)
        setPrintX(bgX)
        setPrintY(bgY)
        setPrintW(bgW)
        setPrintH(bgH)
        setMainW(mainW)
        setMainH(mainH)
        setMainX(mainX)
        setMainY(mainY)
        setRulerOriginH(rulerOriginH)
        setRulerOriginV(rulerOriginV)
        setTemplateWidth(templateWidth)
        setTemplateHeight(templateHeight)
        for (index in elements.indices) {
            updateElement(index, false, false) {}
        }
        rebuildFrameDrawable()
    }

    fun setLayoutTransform(mainX: Float, mainY: Float, layoutScale: Float) {
        setMainX(mainX)
        setMainY(mainY)
        setLayoutScale(layoutScale)
        pendingLockedGestureScale = layoutScale
    }

    fun beginLockedTransformGesture() {
        // This resets the accumulator to the scale now shown, so the pinch factor of one gesture
        // does not carry into the next.
        pendingLockedGestureScale = layoutScale
    }

    fun applyLockedTransform(panX: Float, panY: Float, zoom: Float) {
        if (!scaleLockState) return
        if (viewportWidth <= 0 || viewportHeight <= 0 || mainW <= 0 || mainH <= 0) return

        // The zoom accumulates across the whole gesture, even on frames where it is rejected
        // below, so a pinch can pass through an out-of-range scale and still land on an accepted
        // one later.
        pendingLockedGestureScale *= zoom

        val previousLayoutScale = layoutScale
        // A new scale is accepted only if the content still overflows the viewport on both axes
        // and stays at or below 5x. Zooming out until the content fits is therefore never applied
        // here.
        if (mainW * pendingLockedGestureScale > viewportWidth &&
            mainH * pendingLockedGestureScale > viewportHeight &&
            pendingLockedGestureScale <= 5f &&
            pendingLockedGestureScale != previousLayoutScale
        ) {
            setLayoutScale(pendingLockedGestureScale)
            onEditScaleLayout?.invoke(layoutScale)
        }

        // Panning is only applied while the scaled content overflows the viewport on both axes
        if (mainW * layoutScale <= viewportWidth || mainH * layoutScale <= viewportHeight) {
            return
        }

        // The indent is the shift caused by scaling about the centre. With mainW 1000 and
        // layoutScale 2 it is (1000 - 2000) / 2 = -500.
        val indentX = (mainW - mainW * layoutScale) / 2f
        val indentY = (mainH - mainH * layoutScale) / 2f

        // This keeps the viewport inside the scaled content. With mainW 1000, scale 2 and
        // viewportWidth 800, the range is 500 - 1200 = -700 up to 500.
        setMainX((mainX + panX).coerceIn(
            -indentX - (0 + mainW * layoutScale - viewportWidth),
            -indentX
        ))
        setMainY((mainY + panY).coerceIn(
            -indentY - (0 + mainH * layoutScale - viewportHeight),
            -indentY
        ))

        // This fires only when panning ran, so listeners are not told about zoom-only frames whose
        // scale was rejected.
        onLayoutTransformChanged?.invoke(mainX, mainY, layoutScale)
    }

    fun endLockedTransformGesture() {
        // Anything the last gesture accumulated but never applied is dropped, so the next gesture
        // starts from the visible scale.
        pendingLockedGestureScale = layoutScale
    }

    fun setScaleLock(scaleLock: Boolean) {
        setScaleLockState(scaleLock)
        if (!scaleLock) {
            // Unlocking always returns to 1x, and the accumulator follows so it matches.
            setLayoutScale(1f)
        }
        pendingLockedGestureScale = layoutScale
    }

    fun setMirror(isMirror: Int, mirrorDirection: Int, mirrorOffset: Double) {
        setMirror(isMirror)
        setMirrorDirection(mirrorDirection)
        setMirrorOffset(mirrorOffset)
    }

    fun setBackground(bitmap: Bitmap?) {
        setBackgroundBitmap(bitmap)
        // The default drawable is used only when there is no bitmap, so exactly one of the two
        // background states is non-null.
        setBackgroundDrawableState(if (bitmap == null) context.getDrawable(R.drawable.bg_white_line3_c5) else null)
    }

    fun setBackgroundDrawable(background: Drawable?) {
        setBackgroundDrawableState(background ?: context.getDrawable(R.drawable.bg_white_line3_c5))
        // The drawable takes precedence, so any bitmap background is cleared. A null argument
        // falls back to the default drawable.
        setBackgroundBitmap(null)
    }

    fun setFrameBitmap(bitmap: Bitmap?) {
        setFrameBitmapState(bitmap)
        rebuildFrameDrawable()
    }

    fun setOriginalPhoto(bitmap: Bitmap?, index: Int) {
        updateElement(index, false, false) { it.originalPhoto = bitmap }
        // The photo is also written into the current history entry, so undo and redo do not
        // restore a stale bitmap.
        syncCurrentHistoryElement(index) { it.originalPhoto = bitmap }
    }

    fun setPoint(point: Int) {
        setPrintPoint(point)
    }

    fun setEditType(editType: Int) {
        setEditorType(editType)
    }

    /**
     * A null list keeps the previous fonts rather than clearing them.
     */
    fun setFontList(fontList: List<FontTypeBean>?) {
        if (fontList != null) {
            this.fontList = fontList
        }
    }

    fun refreshFont() {
        for (index in elements.indices) {
            updateElement(index, false) {}
        }
    }

    private fun rebuildFrameDrawable() {
        val frameBitmap = frameBitmapState ?: run {
            setFrameDrawableState(null)
            return
        }
        // A recycled bitmap or an empty print area clears the frame instead of failing in
        // createBitmap.
        if (frameBitmap.isRecycled || printW <= 0 || printH <= 0) {
            setFrameDrawableState(null)
            return
        }

        // Scale the frame to cover the print area, then pad it by 10px on every side
        val scale = max(
            printH / max(1f, frameBitmap.height.toFloat()),
            printW / max(1f, frameBitmap.width.toFloat())
        )
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val scaled = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.width, frameBitmap.height, matrix, true)
        // The 20px added is 10px per side, so 600x300 becomes 620x320 with the scaled bitmap drawn
        // at (10, 10).
        val padded = Bitmap.createBitmap(scaled.width + 20, scaled.height + 20, Bitmap.Config.ARGB_8888)
        Canvas(padded).drawBitmap(scaled, 10f, 10f, Paint())
        setFrameDrawableState(
            NinePatchBuilder(context.resources, padded)
                .addXCenteredRegion(padded.width / 10 * 8)
                .build()
        )
    }

    fun setBack(style: SavePrintStyleBean?) {
        if (style == null) return
        setTemplateWidth(style.width)
        setTemplateHeight(style.height)
        setMirror(style.isMirror, style.mirrorDirection, style.mirrorOffset)
    }

    fun getTagValue(): Long {
        // Tags start at 1 and increase for the lifetime of this controller. clearView does not
        // reset them, so tags stay unique across cleared layouts.
        nextTagSeed += 1L
        return nextTagSeed
    }

    fun hasSelection(): Boolean = selectedIndex in elements.indices

    fun hasSelectedCell(): Boolean {
        val element = elements.getOrNull(selectedIndex) ?: return false
        // A cell hidden under an earlier cell's span does not count as a selection, even when its
        // index is in range.
        return element.viewType == 117 &&
            selectedCellIndex in element.cell.indices &&
            !isCellCoveredByPriorSpan(element, selectedCellIndex)
    }

    val nowParams: ViewParmasBean?
        get() = elements.getOrNull(selectedIndex)?.let { ViewParmasBean().copyFrom(it) }

    val nowCellParams: CellBean?
        get() = elements.getOrNull(selectedIndex)
            ?.takeIf { it.viewType == 117 }
            ?.cell
            ?.getOrNull(selectedCellIndex)
            ?.copy()

    val dialogParamsForEdit: ViewParmasBean?
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return null
            // Without a selected cell, a copy is returned so that dialog edits do not change the
            // live element.
            if (!hasSelectedCell()) {
                return ViewParmasBean().copyFrom(element)
            }

            // Build a standalone text element from the selected table cell
            val cell = element.cell[selectedCellIndex]
            val cellText = resolver.getResolvedCellText(cell, true)
            return ViewParmasBean.Builder()
                .viewType(102)
                .viewTag(getTagValue())
                .contentText(cellText)
                .width(15f / scale.coerceAtLeast(0.01f))
                .height(-2f)
                .x(1f / scale.coerceAtLeast(0.01f))
                .y(1f / scale.coerceAtLeast(0.01f))
                .angle(element.angle)
                .dataType(cell.dataType)
                .stepVolume(cell.stepVolume)
                .dataColId(cell.dataColId)
                .dataColName(cell.dataColName)
                .dataColHead(cell.dataColHead)
                .wordBlank(0f)
                .lineBlank(0f)
                .alignment(cell.alignment)
                .vertAlignment(cell.resolvedVertAlignment())
                .fontFileName(cell.fontFileName)
                .fontName(cell.fontName)
                .fontSize(cell.fontSize)
                .isBold(cell.isBold)
                .isItalic(cell.isItasic)
                .isUnderLine(cell.isUnderline)
                .isDeleteline(cell.isDeleteline)
                .fieldId(cell.fieldId)
                .fieldName(cell.fieldName)
                .fieldHead(cell.fieldHead)
                .dataPrefix(cell.dataPrefix)
                .dataSuffix(cell.dataSuffix)
                .col(element.col)
                .row(element.row)
                .borderWidth(element.borderWidth)
                .rowHeight(ArrayList(element.rowHeight))
                .colWidth(ArrayList(element.colWidth))
                .autoWrap(cell.autoWrap)
                .build()
        }

    val selectedDisplayedFontSize: Float?
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return null
            if (hasSelectedCell()) {
                return element.cell.getOrNull(selectedCellIndex)?.fontSize
            }
            if (isBoundedTextElement(element.viewType)) {
                // For bounded text the fitted layout may shrink the text, so the displayed size is
                // measured instead of taking the stored fontSize.
                val layout = ElementRenderers.createFittedTextLayoutForElement(this, element)
                return layout.textSize
            }
            return element.fontSize
        }

    val isEditDialogSupportedForSelection: Boolean
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return false
            if (hasSelectedCell()) return true
            return when (element.viewType) {
                210,
                111,
                112,
                113,
                114,
                115,
                116,
                117,
                118,
                119,
                120,
                121,
                122,
                123,
                124 -> true

                else -> false
            }
        }

    fun getListViewParams(): ArrayList<ViewParmasBean> = snapshot(elements)

    fun getNowViewNum(): Int = selectedIndex

    fun refreshStyle(): ArrayList<ViewParmasBean> {
        val result = ArrayList<ViewParmasBean>()
        for (element in elements) {
            val bean = ViewParmasBean(
                element,
                true,
                printX,
                printY,
                scale,
                dip2px
            )
            bean.syncVertAlignmentForSave()
            result.add(bean)
        }
        return result
    }

    fun refreshLocalStyle(): ArrayList<ViewParmasBean> {
        // This is the same snapshot as refreshStyle, but with photos removed, so no bitmaps are
        // held in the local copy.
        return refreshStyle().mapTo(ArrayList()) { it.copy(originalPhoto = null) }
    }

    fun setCheckLastView(selectLast: Boolean = true) {
        clearCurrentCellChoices()
        selectedCellIndex = -1
        selectedIndex = if (elements.isNotEmpty()) {
            if (selectLast) elements.lastIndex else 0
        } else {
            -1
        }
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    fun clearSelection() {
        clearCurrentCellChoices()
        selectedIndex = -1
        selectedCellIndex = -1
        onSelectionChanged?.invoke()
    }

    fun clearSelectionForPreview() {
        // Unlike clearSelection, this also clears per-element choice flags and auxiliary lines, so
        // nothing selection-related is drawn in the preview.
        selectedIndex = -1
        selectedCellIndex = -1
        auxiliaryLines.clear()
        for (index in elements.indices) {
            updateElement(index, false, false) { element ->
                element.choice = false
                if (element.viewType == 117) {
                    element.cell.forEach { it.choice = false }
                }
            }
        }
        onSelectionChanged?.invoke()
    }

    fun clearView() {
        // The render caches are cleared together with the elements, because cached entries are
        // keyed to elements that no longer exist.
        elements.clear()
        clearElementRenderCaches()
        clearSelection()
        clearFrame()
        newViewNum = 0
        // History is emptied and the index set back to -1, so there is nothing to undo into the
        // cleared layout.
        history.clear()
        historyIndex = -1
    }

    private fun clearFrame() {
        setFrameBitmapState(null)
        setFrameDrawableState(null)
    }

    private fun addElement(
        param: ViewParmasBean,
        select: Boolean = false,
        atFront: Boolean = false,
        addMode: AddMode = AddMode.IMPORT,
        notifyHistory: Boolean = true
    ) {
        val finalParam = prepareParamForAdd(param.viewType, param, addMode)
        if (atFront) {
            // Inserting at the front shifts every existing index by one. Only the selected index
            // is updated here.
            elements.add(0, finalParam)
            if (select) {
                selectedIndex = 0
                selectedCellIndex = -1
            }
        } else {
            elements.add(finalParam)
            if (select) {
                selectedIndex = elements.lastIndex
                selectedCellIndex = -1
            }
        }

        // Caches are cleared after any insertion, because indices may have shifted.
        clearElementRenderCaches()
        setEditPrint(true)
        notifySelectionSize()
        onSelectionChanged?.invoke()
        if (notifyHistory) {
            recordSnapshot()
        }
    }

    fun addView(param: ViewParmasBean, select: Boolean = false) {
        // This imports without recording history, so loading a saved layout element by element
        // does not fill the undo stack.
        addElement(param, select, false, AddMode.IMPORT, false)
    }

    fun newView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addTextView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addLineView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addQR1View(param: ViewParmasBean) {
        addElement(param)
    }

    fun addQR2View(param: ViewParmasBean) {
        addElement(param)
    }

}
