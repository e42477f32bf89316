package com.solnevo.print.view.composecanvas

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.ViewParmasBean

class PrintEditorController {

    // Sheets (type 117) take the text on their choice cells that no earlier span covers;
    // other elements take it directly.
    private fun applyContentTextToElement(
        text: String,
        start: String,
        controller: PrintEditorController,
        cellText: String,
        element: ViewParmasBean
    ) {
        if (element.viewType == 117) {
            element.cell.indices
                .filter { index ->
                    val cell = element.cell[index]
                    // Choice cells inside a prior span's area are skipped, so only visible cells
                    // get the text.
                    cell.isChoice && !controller.isCellCoveredByPriorSpan(element, index)
                }
                .forEach { index ->
                    val cell = element.cell[index]
                    cell.contentText = cellText
                    // contentStart is only kept for sequence cells (dataType 1); other cells keep
                    // whatever start they had.
                    if (cell.dataType == 1) {
                        cell.contentStart = start
                    }
                }
        } else {
            element.contentText = text
            if (element.dataType == 1) {
                element.contentStart = start
            }
            // Runs after text and start are set so derived barcode state is built from the new
            // content.
            controller.syncBarcodeDerivedState(element)
        }
    }

    private val elements: SnapshotStateList<ViewParmasBean> = mutableStateListOf()

    fun updateCurrentContentText(content: String) {
        updateElement(selectedIndex) { element ->
            element.contentText = ElementRenderers.normalizeBarcodeContent(element.coding, content)
            syncBarcodeDerivedState(element)
        }
    }

    private fun multiChoiceContentBase(content: String): String {
        // With no selected element the content is returned unchanged.
        val element = elements.getOrNull(selectedIndex) ?: return content
        // A selected sequence cell on a sheet takes precedence; the element's own stepVolume is
        // used only when no such cell is selected.
        if (element.viewType == 117 && selectedCellIndex in element.cell.indices &&
            element.cell[selectedCellIndex].dataType == 1
        ) {
            return normalizeSequenceBase(content, element.cell[selectedCellIndex].stepVolume)
        }
        return if (element.dataType == 1) {
            normalizeSequenceBase(content, element.stepVolume)
        } else {
            content
        }
    }

    fun updateSelectedFont(fileName: String?, displayName: String?) {
        // Captured before the mutation so the 112 check sees the type the element had when the
        // call began.
        val oldFontType = elements.getOrNull(selectedIndex)?.viewType
        mutateSelectedContentTarget(
            cellMutation = {
                it.fontFileName = fileName
                it.fontName = displayName
            }
        ) {
            // && binds tighter than ||, so the choiceType/oldFontType check only gates type 112;
            // types 111, 124, 123 and 118 always take the font.
            if (it.viewType == 111 ||
                it.viewType == 124 ||
                it.viewType == 123 ||
                it.viewType == 118 ||
                it.viewType == 112 &&
                (choiceType == 0 || oldFontType == 112)
            ) {
                it.fontFileName = fileName
                it.fontName = displayName
                syncBarcodeDerivedState(it)
            }
        }
    }

    fun updateSelectedDataCol(names: String, ids: String) {
        // The context text is computed once and shared by both the cell and element paths.
        getDataColContext(names, ids).let { context ->
            updateSelectedContentTarget(
                cellMutation = {
                    it.dataColName = names
                    it.dataColId = ids
                    it.contentText = context
                }
            ) {
                it.dataColName = names
                it.dataColId = ids
                it.contentText = context
            }
        }
    }

    fun updateSelectedDataHead(value: String) {
        // The true flag asks the sync helper to re-resolve the displayed text after the head
        // changes.
        updateSelectedContentTarget(cellMutation = { it.dataColHead = value; syncResolvedCellText(it, true) }) { it.dataColHead = value; syncResolvedParamText(it, true) }
    }

    fun updateSelectedFieldHead(value: String) {
        updateSelectedContentTarget(cellMutation = { it.fieldHead = value; syncResolvedCellText(it, true) }) { it.fieldHead = value; syncResolvedParamText(it, true) }
    }

    fun updateSelectedSize(size: Float) {
        mutateSelectedContentTarget(
            cellMutation = { it.fontSize = size.coerceAtLeast(5f) }
        ) {
            // Proportional types resize their bounds with the font; plain font elements change
            // only fontSize.
            if (isProportionalTextResizeType(it.viewType)) {
                applyTextFontSizeWithBounds(it) { size }
            } else if (isFontElement(it.viewType)) {
                // Elements that are neither kind ignore the size change.
                it.fontSize = size.coerceAtLeast(minimumFontSize(it.viewType))
                syncBarcodeDerivedState(it)
            }
        }
    }

    fun updateSelectedRotation(rotation: Float) {
        mutateSelected { element, _ ->
            element.angle = rotation
        }
    }

    fun updateSelectedWidth(width: Float) {
        resizeSelectedViews { width to it.displayHeight }
    }

    fun updateSelectedHeight(height: Float) {
        resizeSelectedViews { it.displayWidth to height }
    }

    fun updateSelectedLineWidth(height: Float) {
        updateElement(selectedIndex) { element ->
            element.height = applySizeConstraints(element, element.width, height).second
            if (element.viewType == 117) {
                // Sheets need row/column sizes and merged spans recomputed after a height change,
                // dimensions first since merges depend on them.
                normalizeSheetDimensions(element)
                normalizeSheetMergedState(element)
            }
        }
    }

    fun updateSelectedBold(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setBold(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setBold(value)
            }
        }
    }

    fun updateSelectedItalic(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setItasic(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setItalic(value)
            }
        }
    }

    fun updateSelectedUnderline(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setUnderline(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setUnderLine(value)
            }
        }
    }

    fun updateSelectedDeleteLine(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setDeleteline(value) }
        ) {
            if (it.viewType == 112 ||
                isJavaTextSpacingType(it.viewType)
            ) {
                it.setDeleteline(value)
            }
        }
    }

    fun updateSelectedWordSpace(value: Float) {
        mutateSelectedContentTarget(
            cellMutation = { }
        ) {
            if (isJavaTextSpacingType(it.viewType)) {
                it.wordBlank = value
            }
        }
    }

    fun updateSelectedLineSpace(value: Float) {
        mutateSelectedContentTarget(
            cellMutation = { }
        ) {
            if (isJavaTextSpacingType(it.viewType)) {
                it.lineBlank = value
            }
        }
    }

    fun updateSelectedAlignment(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.alignment = value }
        ) {
            when {
                // Barcodes store alignment in textAlignment, not alignment, and need their derived
                // state rebuilt.
                isBarcodeType(it.viewType) -> {
                    it.textAlignment = value
                    syncBarcodeDerivedState(it)
                }
                isBoundedTextElement(it.viewType) -> it.alignment = value
            }
        }
    }

    fun updateSelectedVAlignment(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.updateVertAlignment(value) }
        ) {
            if (isBoundedTextElement(it.viewType)) {
                it.updateVertAlignment(value)
            }
        }
    }

    fun updateSelectedAutoWrap(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.autoWrap = value }
        ) {
            if (isBoundedTextElement(it.viewType)) {
                it.autoWrap = value
            }
        }
    }

    fun updateSelectedLock(value: Boolean) {
        // Index captured once so the element and history entry update the same slot even if
        // selection changes.
        val targetIndex = selectedIndex
        // false is passed and the current history entry is patched instead, so toggling lock does
        // not add an undo step.
        updateElement(targetIndex, false) { it.setLock(value) }
        syncCurrentHistoryElement(targetIndex) { it.setLock(value) }
    }

    fun updateSelectedLockScale(value: Boolean) {
        val targetIndex = selectedIndex
        // Same pattern as lock: no new history step, current entry patched in place.
        updateElement(targetIndex, false) { it.setLockScale(value) }
        syncCurrentHistoryElement(targetIndex) { it.setLockScale(value) }
    }

    fun updateSelectedPrint(value: Boolean) {
        val targetIndex = selectedIndex
        // Same pattern as lock: no new history step, current entry patched in place.
        updateElement(targetIndex, false) { it.setPrint(value) }
        syncCurrentHistoryElement(targetIndex) { it.setPrint(value) }
    }

    fun updateSelectedReverse(value: Boolean) {
        updateElement(selectedIndex) { it.setInColor(value) }
    }
}
