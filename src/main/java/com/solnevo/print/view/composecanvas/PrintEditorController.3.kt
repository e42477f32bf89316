package com.solnevo.print.view.composecanvas

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.R
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean

class PrintEditorController(
    private val elements: SnapshotStateList<ViewParmasBean>,
    private val context: Context,
    private val resolver: PrintContentResolver = PrintContentResolver(context)
) {

    private var onSelectionChanged: (() -> Unit)? = null

    private enum class AddMode {
        IMPORT,
        INTERACTIVE
    }

    fun copyView() {
        val indexes = copyDeleteIndexes()
        if (indexes.isEmpty()) {
            // With no copy targets in multi or all selection mode, the last view gets selected
            // instead of showing a toast.
            if (getChoiceType() != 0) {
                setCheckLastView()
                return
            }
            Toast.makeText(
                context,
                context.getString(R.string.please_select_the_text_to_be_copied),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val copies = indexes.map { index ->
            val source = elements[index]
            val copy = ViewParmasBean().copyFrom(source)
            // 复制的元素相对原位置偏移 10dp
            copy.x = copy.x + getDip2px() * 10f
            copy.y = copy.y + getDip2px() * 10f
            // Copies go through the import path, not the interactive add path. Choice is cleared
            // so the copies do not join the current multi-selection.
            val prepared = prepareParamForAdd(source.viewType, copy, AddMode.IMPORT)
            prepared.choice = false
            prepared
        }
        // All copies are built before any is added, so indices computed from the original list
        // stay valid while mapping.
        copies.forEach { elements.add(it) }
        clearElementRenderCaches()
        setEditPrint(true)
        setCheckLastView()
        // One snapshot per copy action, however many elements were copied.
        recordSnapshot()
    }

    fun setDelView() {
        val indexes = copyDeleteIndexes()
        if (indexes.isEmpty()) {
            if (getChoiceType() == 0 && elements.isNotEmpty()) {
                setCheckLastView()
            }
            return
        }
        val selected = getSelectedIndex()
        // Captured before removal, since the indices no longer line up afterwards. If the selected
        // element was removed, selection falls back to the last element.
        val removedSelected = indexes.contains(selected)
        // 从后往前删除，避免索引错位
        indexes.sortedDescending().forEach { index ->
            if (index >= 0 && index < elements.size) {
                elements.removeAt(index)
            }
        }
        clearElementRenderCaches()
        // An empty list has no last view to select, so selection is cleared instead of calling
        // setCheckLastView.
        if (elements.isEmpty()) {
            clearSelection()
            recordSnapshot()
            return
        }
        if (getChoiceType() != 0 && !removedSelected) {
            val removedBefore = indexes.count { it < selected }
            // Removing indices before the selection shifts it down by the count removed: with
            // selected 5 and indices 1 and 3 removed, it becomes 3. The clamp keeps it inside the
            // shrunken list.
            setSelectedIndex((selected - removedBefore).coerceIn(0, elements.lastIndex))
            val selectedAfter = getSelectedIndex()
            if (selectedAfter < 0 || selectedAfter >= elements.size) {
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
            }
            notifySelectionSize()
            onSelectionChanged?.invoke()
        } else {
            setCheckLastView()
        }
        recordSnapshot()
    }

    fun setBig() {
        adjustSelectedSizeByStep(increase = true)
    }

    fun setSmall() {
        adjustSelectedSizeByStep(increase = false)
    }

    fun adjustSelectedSizeByStep(increase: Boolean) {
        val delta = if (increase) 1f else -1f
        // One step resizes by one screen pixel, expressed in element units. At scale 2 that is 0.5
        // units.
        val reverse = 1f / safeScale()
        val selectedType = elements.getOrNull(getSelectedIndex())?.viewType
        mutateTopBarSelected { index ->
            val targetIndices = topBarCellIndicesFor(this, index)
            // Selected sheet cells take priority. Every target cell gets the first cell's font
            // size plus the step, so cells that differed are unified. The result never drops below
            // 5.
            if (targetIndices.isNotEmpty()) {
                val firstCell = cell[targetIndices.first()]
                val nextFontSize = firstCell.fontSize + 0.1f / safeScale() * delta
                val resolvedFontSize = nextFontSize.coerceAtLeast(5f)
                targetIndices.forEach { cellIndex ->
                    cell.getOrNull(cellIndex)?.let { it.fontSize = resolvedFontSize }
                }
                return@mutateTopBarSelected
            }
            // In multi-selection, sheet elements (type 117) without selected cells are left
            // unchanged.
            if (getChoiceType() != 0 && viewType == 117) {
                return@mutateTopBarSelected
            }
            if (isProportionalTextResizeType(viewType)) {
                applyTextFontSizeWithBounds(this) { current -> current + 0.1f / safeScale() * delta }
                return@mutateTopBarSelected
            }
            when {
                // Single selection decides font versus box resize by isFontElement.
                // Multi-selection uses a fixed type list, plus the selected element's type.
                if (getChoiceType() == 0) isFontElement(viewType) else viewType == 111 || viewType == 124 || viewType == 123 || viewType == 118 ||
                        selectedType == 112 || selectedType == 119 -> {
                    applyJavaTopBarFontSize(this, fontSize + 0.1f / safeScale() * delta)
                }

                else -> {
                    applyJavaResize(this, width + reverse * delta, height + reverse * delta)
                }
            }
        }
    }

    fun setRotate() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            // Rotation only takes the values 0, 90, 180 and 270, assuming the angle already starts
            // on one of them.
            angle = (angle + 90) % 360
        }
    }

    fun setHorizontalFlip() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            horizontalFlip = if (horizontalFlip == 1) 0 else 1
        }
    }

    fun setVerticalFlip() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            verticalFlip = if (verticalFlip == 1) 0 else 1
        }
    }

    fun setLock(lock: Boolean) {
        // Unlocking always applies to every element. Locking in multi-selection only applies to
        // the chosen indices.
        val targetIndices = if (getChoiceType() == 0 || !lock) {
            elements.indices.toList()
        } else {
            lockChoiceIndexes()
        }
        // Selection is cleared before locking so a locked element does not stay selected.
        clearSelection()
        syncLockState(targetIndices, lock)
        Toast.makeText(
            context,
            context.getString(if (lock) R.string.lock_all_elements else R.string.unlock_all_elements),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The lock state is written both to the live element and to the current history entry without
     * adding a new one, so undo and redo keep the lock.
     */
    private fun syncLockState(indexes: List<Int>, lock: Boolean) {
        indexes.forEach { index ->
            updateElement(index, recordHistory = false) { this.lock = lock }
            syncCurrentHistoryElement(index) { this.lock = lock }
        }
    }

    fun setChoice(type: Int) {
        setChoiceType(type)
        when (type) {
            0 -> {
                clearCurrentCellChoices()
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
                elements.indices.forEach { index ->
                    updateElement(index, recordHistory = false) { choice = false }
                }
            }

            1 -> {
                clearCurrentCellChoices()
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
            }

            2 -> {
                elements.indices.forEach { index ->
                    updateElement(index, recordHistory = false) { choice = true }
                }
            }
        }
        notifySelectionSize()
        // All-select mode only changes choice flags, so the selection-changed listener is not
        // notified.
        if (type != 2) {
            onSelectionChanged?.invoke()
        }
        val messageRes = when (type) {
            1 -> R.string.multiple_selection_mode
            2 -> R.string.all_selection_mode
            else -> R.string.single_selection_mode
        }
        Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    val isChoice: Boolean
        get() = getChoiceType() != 0

    fun setEdit(isEdit: Boolean) {
        setEditPrint(isEdit)
    }

    fun setPrintPage(page: Int, editField: Boolean = true) {
        setPrintPage(page)
        refreshPageDependentElements(editField)
    }

    fun setPrintPageOnly(page: Int) {
        setPrintPage(page)
    }

    private fun updateSelectedContentTarget(
        recordHistory: Boolean = true,
        cellMutation: CellBean.() -> Unit,
        viewMutation: ViewParmasBean.() -> Unit
    ) {
        updateElement(getSelectedIndex(), recordHistory = recordHistory) {
            // When a sheet cell is selected, only that cell is edited, and barcode derived state
            // is not resynced.
            if (hasSelectedCell()) {
                cell.getOrNull(getSelectedCellIndex())?.apply { cellMutation() }
            } else {
                this.viewMutation()
                syncBarcodeDerivedState(this)
            }
        }
    }

    private fun mutateSelectedContentTarget(
        recordHistory: Boolean = true,
        cellMutation: CellBean.() -> Unit,
        viewMutation: ViewParmasBean.() -> Unit
    ) {
        val targets = selectedIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index ->
            updateElement(index, recordHistory = false) {
                val element = this
                val cellIndices = selectedCellIndicesFor(element, index)
                if (cellIndices.isNotEmpty()) {
                    cellIndices.forEach { cellIndex ->
                        element.cell.getOrNull(cellIndex)
                            ?.takeIf { !isCellCoveredByPriorSpan(element, cellIndex) }
                            ?.apply { cellMutation() }
                    }
                } else {
                    element.viewMutation()
                    syncBarcodeDerivedState(element)
                }
            }
        }
        notifySelectionSize()
        if (recordHistory) recordSnapshot()
    }

    /**
     * 统一调整选中元素尺寸的入口。
     * sizeProvider 返回期望宽高，按尺寸约束裁剪后写回；
     * 单选或当前选中元素会保持旋转中心不变。
     */
    private fun resizeSelectedViews(sizeProvider: (ViewParmasBean) -> Pair<Float, Float>) {
        val selectedTargets = selectedIndexes()
        if (selectedTargets.isEmpty()) return
        selectedTargets.forEach { index ->
            val element = elements.getOrNull(index) ?: return@forEach
            val (width, height) = sizeProvider(element)
            updateElement(index, recordHistory = false) {
                val (clampedWidth, clampedHeight) = applySizeConstraints(this, width, height)
                // Single selection and the primary selected element keep their rotated visual
                // center fixed: the new box center is rotated about the old center and x and y are
                // shifted to match. Other multi-selected elements grow from their top-left corner.
                if (getChoiceType() == 0 || index == getSelectedIndex()) {
                    val centerX = x + displayWidth / 2f
                    val centerY = y + displayHeight / 2f
                    val center = rotatePoint(
                        x + clampedWidth / 2f,
                        y + clampedHeight / 2f,
                        centerX,
                        centerY,
                        angle
                    )
                    x = center.x - clampedWidth / 2f
                    y = center.y - clampedHeight / 2f
                    this.width = clampedWidth
                    this.height = clampedHeight
                } else {
                    this.width = clampedWidth
                    this.height = clampedHeight
                }
                if (isBoundedTextElement(viewType)) {
                    // -1 resets the cached auto size so bounded text is measured again at the new
                    // box.
                    autoWidth = -1f
                    autoHeight = -1f
                }
                if (viewType == 117) {
                    // Sheet rows, columns and merges must be normalized to the new size.
                    normalizeSheetDimensions(this)
                    normalizeSheetMergedState(this)
                }
            }
        }
        notifySelectionSize()
        recordSnapshot()
    }

    fun updateContentText(content: String) {
        if (getChoiceType() != 0) {
            val normalizedMultiContent = multiChoiceContentBase(content)
            val targets = selectedIndexes()
            if (targets.isEmpty()) return
            targets.forEach { index ->
                val element = elements[index]
                val finalContent = if (isBarcodeType(element.viewType)) {
                    ElementRenderers.normalizeBarcodeContent(element.coding, normalizedMultiContent)
                } else {
                    normalizedMultiContent
                }
                // The data-source text cache is updated before the element changes, with
                // barcode-normalized content.
                resolver.updateDataSourceTextCache(element, finalContent)
                updateElement(index, recordHistory = false) {
                    // For sequence data, contentStart keeps the raw input, while contentText holds
                    // the base normalized by stepVolume.
                    if (dataType == 1) {
                        contentStart = content
                        contentText = normalizeSequenceBase(normalizedMultiContent, stepVolume)
                    } else {
                        contentText = finalContent
                    }
                }
            }
            // 多选替换内容属于一次用户编辑，合并为一条历史记录。
            recordSnapshot()
            return
        }
        val current = elements.getOrNull(getSelectedIndex())
        // In single selection the sequence base is normalized before barcode normalization, so
        // barcode rules apply to the stepped value.
        var base = if (current != null && current.dataType == 1) {
            normalizeSequenceBase(content, current.stepVolume)
        } else content
        current?.let {
            if (isBarcodeType(it.viewType)) {
                base = ElementRenderers.normalizeBarcodeContent(it.coding, base)
            }
        }
        current?.let { resolver.updateDataSourceTextCache(it, base) }
        updateSelectedContentTarget(
            cellMutation = {
                if (dataType == 1) {
                    contentStart = content
                    contentText = normalizeSequenceBase(content, stepVolume)
                } else {
                    // Cell content is stored raw, without barcode normalization.
                    contentText = content
                }
            },
            viewMutation = {
                if (dataType == 1) {
                    contentStart = content
                }
                contentText = base
            }
        )
    }

}
