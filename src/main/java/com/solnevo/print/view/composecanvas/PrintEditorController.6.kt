package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.compose.runtime.mutableStateListOf
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max

class PrintEditorController(private val resolver: PrintContentResolver) {
    private val elements = mutableStateListOf<ViewParmasBean>()
    private val auxiliaryLines = mutableStateListOf<AuxiliaryLine>()

    private var dataList: ArrayList<ArrayList<String>> = arrayListOf()
    private var imageList: ArrayList<Bitmap?> = arrayListOf()
    private var dataIdList: ArrayList<FieldBean?> = arrayListOf()

    private var historyRecordingEnabled = true
    private val history = ArrayList<ArrayList<ViewParmasBean>>()
    private var historyIndex = -1

    private var suppressHistory = false
    private var transformGestureActive = false

    private var onSelectionChanged: (() -> Unit)? = null

    private var moveSession: MoveSession? = null
    private var resizeSession: ResizeSession? = null
    fun setViewMatch() {
        if (selectedIndex in elements.indices) {
            updateElement(selectedIndex) { bean ->
                when (bean.viewType) {
                    111, 124, 123, 118 -> {
                        // Ratio of the current displayed width to the target print width; the font
                        // size is divided by it so text keeps its proportion. Displayed 200
                        // against print 100 gives 2, so font 20 becomes 10. It falls back to 1
                        // when either width is zero.
                        val display = if (printW > 0 && bean.displayWidth != 0f) bean.displayWidth / printW else 1f
                        if (display != 0f) {
                            bean.fontSize /= display
                        }
                    }
                }
                val size = applySizeConstraints(bean, printW.toFloat(), printH.toFloat())
                bean.x = printX
                bean.y = printY
                bean.width = size.first
                bean.height = size.second
                // Negative auto sizes are cleared here so bounded text is measured again at the
                // new width and height.
                if (isBoundedTextElement(bean.viewType)) {
                    bean.autoWidth = -1f
                    bean.autoHeight = -1f
                }
                // Sheets re-derive their row and column layout and merged cells after the size
                // changes.
                if (bean.viewType == 117) {
                    normalizeSheetDimensions(bean)
                    normalizeSheetMergedState(bean)
                }
            }
            notifySelectionSize()
        }
    }

    fun setAutomatic() {
        // Grid step in element units is the inverse of the view scale, never below 1; the scale is
        // floored at 0.01 so a zero scale cannot divide by zero. At scale 0.5 the step is 2, so x
        // = 7.3 snaps down to 6.
        val sc = max(1f, 1f / max(scale, 0.01f))
        val indexes = if (!isChoice()) {
            elements.indices.toList()
        } else if (choiceType == 2) {
            elements.indices.toList()
        } else {
            // With a partial choice, only chosen elements without a chosen sheet cell are snapped,
            // so cell-level selections keep their table's position.
            elements.indices.filter { elements[it].isChoice && !hasChosenSheetCell(elements[it]) }
        }
        indexes.forEach { index ->
            updateElement(index, false) { bean ->
                bean.x = (bean.x / sc).toInt() * sc
                bean.y = (bean.y / sc).toInt() * sc
            }
        }
        // Element updates above pass false so each one skips its own history entry; one snapshot
        // covers the whole batch.
        recordSnapshot()
    }

    fun setDataList(list: ArrayList<ArrayList<String>>?, listId: ArrayList<FieldBean?>?) {
        this.dataList = list ?: arrayListOf()
        this.dataIdList = listId ?: arrayListOf()
        syncResolvedDataContent()
    }

    fun setImageList(list: ArrayList<Bitmap?>?) {
        imageList = list ?: arrayListOf()
        syncResolvedImages()
    }

    fun editField(page: Int, editField: Boolean) {
        setPrintPage(page, editField)
    }

    fun getEditorContent(editField: Boolean = true): String {
        val bean = elements.getOrNull(selectedIndex) ?: return ""
        return if (hasSelectedCell()) {
            bean.cell.getOrNull(selectedCellIndex)?.let { resolver.getResolvedCellText(it, editField) }.orEmpty()
        } else {
            resolver.getResolvedText(bean, editField)
        }
    }

    fun getDataColContext(dataColNames: String?, dataColIds: String?): String {
        return resolver.getDataCol(printPage + 1, dataColNames, dataColIds)
    }

    fun setFieldImage(fieldName: String, bitmap: Bitmap?, text: String?) {
        elements.indices.forEach { index ->
            val bean = elements[index]
            if ((bean.viewType == 121 || bean.viewType == 114) && bean.fieldName == fieldName) {
                updateElement(index, false) { target ->
                    target.setOriginalPhoto(bitmap)
                    target.contentText = text
                }
            }
        }
        recordSnapshot()
    }

    fun clearFieldImage() {
        elements.indices.forEach { index ->
            updateElement(index, false) { bean ->
                if ((bean.viewType == 121 || bean.viewType == 114) && !bean.fieldName.isNullOrEmpty()) {
                    bean.setOriginalPhoto(placeholderBitmap())
                }
            }
        }
        recordSnapshot()
    }

    fun setStyleRecordData() = recordSnapshot(true)

    fun setStyleRecordWithdraw() {
        // Index 0 is the oldest snapshot, so undo stops there and never restores an empty state.
        if (historyIndex > 0) {
            historyIndex--
            restoreSnapshot(history[historyIndex])
        }
    }

    fun setStyleRecordRestore() {
        // Redo only moves forward while later snapshots remain past the current index.
        if (historyIndex + 1 < history.size) {
            historyIndex++
            restoreSnapshot(history[historyIndex])
        }
    }

    fun removeEditRecordListener() {
        historyRecordingEnabled = false
    }

    fun onTap(screenX: Float, screenY: Float, isDoubleTap: Boolean = false) {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index == -1) {
            clearSelection()
            return
        }
        val bean = elements[index]
        // Cell hit-testing only applies to sheet elements; -1 means no cell is selected.
        val cellIndex = if (bean.viewType == 117) findSheetCellAt(bean, point.x, point.y) else -1
        // In cell-choice mode a tap on a sheet cell toggles that cell, and the sheet counts as
        // chosen while any of its cells is. A double tap always selects instead of toggling.
        if (choiceType == 1) {
            if (bean.viewType == 117 && cellIndex != -1) {
                updateElement(index, false) { target ->
                    target.cell.getOrNull(cellIndex)?.isChoice = isDoubleTap || !target.cell[cellIndex].isChoice
                    target.isChoice = target.cell.any { it.isChoice }
                }
                selectedIndex = index
                selectedCellIndex = cellIndex
                notifySelectionSize()
                onSelectionChanged?.invoke()
                // Returns early so the element-level toggle below does not also flip the whole
                // sheet.
                return
            }
            updateElement(index, false) { target ->
                target.isChoice = isDoubleTap || !target.isChoice
            }
        }
        selectedIndex = index
        selectedCellIndex = cellIndex
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    fun onDoubleTap(screenX: Float, screenY: Float) = onTap(screenX, screenY, isDoubleTap = true)

    fun selectElementForMoveGesture(screenX: Float, screenY: Float): Boolean {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index !in elements.indices) {
            moveSession = null
            // An empty-space press clears selection only outside choice modes, so a
            // multi-selection survives a missed drag.
            if (choiceType == 0) clearSelection()
            return false
        }

        val bean = elements[index]
        selectedIndex = index
        selectedCellIndex = if (bean.viewType == 117) findSheetCellAt(bean, point.x, point.y) else -1
        // The session keeps the start position so later drags build on raw, unsnapped coordinates.
        moveSession = MoveSession(index, bean.x, bean.y)
        notifySelectionSize()
        onSelectionChanged?.invoke()
        return true
    }

    fun handleSheetCellLongPress(screenX: Float, screenY: Float): Boolean {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index !in elements.indices) return false

        val bean = elements[index]
        if (bean.viewType != 117) {
            return false
        }

        val cellIndex = findSheetCellAt(bean, point.x, point.y)
        if (cellIndex !in bean.cell.indices) return false

        if (choiceType == 1) {
            updateElement(index, false) { target ->
                target.cell.getOrNull(cellIndex)?.isChoice = !target.cell[cellIndex].isChoice
                target.isChoice = target.cell.any { it.isChoice }
            }
        }
        selectedIndex = index
        selectedCellIndex = cellIndex
        notifySelectionSize()
        onSelectionChanged?.invoke()
        return true
    }

    fun handleSelectionChromeTap(screenX: Float, screenY: Float): Boolean {
        val target = captureSelectionHandleTarget(screenX, screenY) ?: return false
        return performSelectionHandleClick(target)
    }

    private fun rotateSelectionHandle(index: Int = selectedIndex) {
        if (index !in elements.indices) return
        updateElement(index, false) { bean ->
            bean.angle = (bean.angle + 90f) % 360f
        }
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    fun beginTransformGesture() {
        // History is suppressed for the whole gesture; endTransformGesture records a single
        // snapshot at the end.
        suppressHistory = true
        transformGestureActive = true
        auxiliaryLines.clear()
        moveSession = null
        resizeSession = null
    }

    fun endTransformGesture() {
        // Whether the cached render needs rebuilding is decided before the resize session is
        // cleared below, because the check needs that session.
        val cacheScaleIndex = resizeSession?.let { session ->
            session.index.takeIf { index ->
                elements.getOrNull(index)?.let { bean -> shouldScaleCachedRenderDuringResize(bean, session) } == true
            }
        }
        suppressHistory = false
        transformGestureActive = false
        auxiliaryLines.clear()
        moveSession = null
        resizeSession = null
        if (cacheScaleIndex != null) {
            clearElementRenderCache(cacheScaleIndex)
            // An empty update with both flags false still triggers a redraw from the cleared cache
            // without adding history.
            updateElement(cacheScaleIndex, false, false) { }
        }
        recordSnapshot()
    }

    fun dragSelectionBy(screenDx: Float, screenDy: Float) {
        // Screen deltas are converted to element units; the layout scale is floored at 0.01 to
        // avoid dividing by zero.
        val dx = screenDx / max(layoutScale, 0.01f)
        val dy = screenDy / max(layoutScale, 0.01f)
        if (!isChoice()) {
            if (selectedIndex !in elements.indices) return
            if (elements[selectedIndex].isLock) {
                showLockedToastIfNeeded()
                return
            }
            var session = moveSession
            // A new session starts when none exists or the selection changed, so the raw offset
            // never carries over to another element.
            if (session == null || session.index != selectedIndex) {
                session = MoveSession(selectedIndex, elements[selectedIndex].x, elements[selectedIndex].y)
                moveSession = session
            }
            // Deltas build up on the raw position instead of the snapped one, so a snap does not
            // stop a slow drag from leaving the guide line.
            session.rawX += dx
            session.rawY += dy
            // Auxiliary-line snapping happens only during an active transform gesture.
            val snapped = if (transformGestureActive) {
                applyAuxiliarySnap(selectedIndex, session.rawX, session.rawY)
            } else {
                PointF(session.rawX, session.rawY)
            }
            moveElementTo(selectedIndex, snapped.x, snapped.y)
            return
        }

        auxiliaryLines.clear()
        // Multi-selection moves every unlocked element by the same delta without snapping, then
        // redraws the guide lines for the group.
        selectedIndexes().forEach { index ->
            if (!elements[index].isLock) {
                moveElementTo(index, elements[index].x + dx, elements[index].y + dy)
            }
        }
        addChoiceAuxiliaryLines()
    }
    fun beginResizeSelection(screenX: Float, screenY: Float) {
        val target = captureSelectionHandleTarget(screenX, screenY)
        beginResizeSelection(
            index = target?.index ?: selectedIndex,
            screenX = screenX,
            screenY = screenY,
            type = target?.type?.takeIf { it.isResize } ?: SelectionHandleType.RESIZE
        )
    }

    internal fun beginResizeSelection(
        index: Int,
        screenX: Float,
        screenY: Float,
        type: SelectionHandleType = SelectionHandleType.RESIZE
    ) {
        if (index !in elements.indices) return
        val bean = elements[index]
        // Proportional text resizing starts from the fitted layout's actual text size rather than
        // the stored font size, so scaling begins at what is shown on screen.
        val resizeFontSize = if (type == SelectionHandleType.RESIZE && isProportionalTextResizeType(bean.viewType)) {
            ElementRenderers.createFittedTextLayoutForElement(this, bean).textSize
        } else {
            bean.fontSize
        }
        resizeSession = ResizeSession(
            index,
            screenX,
            screenY,
            bean.displayWidth,
            bean.displayHeight,
            resizeFontSize,
            bean.angle,
            type
        )
    }

    enum class SelectionHandleType {
        DELETE,
        ROTATE,
        RESIZE,
        RESIZE_HEIGHT,
        RESIZE_WIDTH;

        val isResize: Boolean
            get() = this == RESIZE || this == RESIZE_HEIGHT || this == RESIZE_WIDTH
    }

}
