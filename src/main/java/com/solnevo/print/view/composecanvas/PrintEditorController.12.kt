package com.solnevo.print.view.composecanvas

import android.graphics.RectF
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max
import kotlin.math.min

internal class PrintEditorController(
    private val elements: SnapshotStateList<ViewParmasBean>,
    private val resolver: PrintContentResolver
) {
    // View type 117 is the sheet (table) element; its cells are stored row by row.
    fun getSheetCellRect(param: ViewParmasBean, cellIndex: Int): RectF? {
        if (param.viewType != 117 || cellIndex !in param.cell.indices) return null
        val cell = param.cell[cellIndex]
        // A cell that is hidden or lies inside an earlier cell's merge has no rectangle of its
        // own.
        if (cell.isGone || isCellCoveredByPriorSpan(param, cellIndex)) return null
        val border = sheetDimensionBorder(param)
        // Cells sit inside an outer border, and one border width separates each pair of
        // neighbouring cells, so each step adds the size plus one border.
        var top = param.y + border
        repeat(max(1, param.row)) { row ->
            val height = param.rowHeight.getOrElse(row) { 0f }
            var left = param.x + border
            repeat(max(1, param.col)) { col ->
                val index = row * max(1, param.col) + col
                // If the cell list is shorter than rows times columns, the geometry cannot be
                // trusted, so this returns null instead of guessing.
                val current = param.cell.getOrNull(index) ?: return null
                val width = param.colWidth.getOrElse(col) { 0f }
                if (index == cellIndex) {
                    val spanWidth = sheetSpanWidth(param, col, current.colSpan)
                    val spanHeight = sheetSpanHeight(param, row, current.rowSpan)
                    return RectF(left, top, left + spanWidth, top + spanHeight)
                }
                left += width + border
            }
            top += height + border
        }
        return null
    }

    private fun coveredCellIndices(sheet: ViewParmasBean, startIndex: Int, rowSpan: Int, colSpan: Int): List<Int> {
        // Cells are stored row-major, so the row is the index divided by the column count and the
        // column is the remainder; a zero column count is treated as 1 to avoid dividing by zero.
        val startRow = startIndex / max(1, sheet.col)
        val startCol = startIndex % max(1, sheet.col)
        val indices = ArrayList<Int>()
        // Spans that reach past the last row or column are clipped to the grid, and a span below 1
        // still covers its own cell.
        for (row in startRow until min(sheet.row, startRow + max(1, rowSpan))) {
            for (col in startCol until min(sheet.col, startCol + max(1, colSpan))) {
                indices.add(sheet.col * row + col)
            }
        }
        return indices
    }

    private fun isCellCoveredByPriorSpan(sheet: ViewParmasBean, cellIndex: Int): Boolean {
        if (sheet.viewType != 117 || cellIndex !in sheet.cell.indices) return false
        val targetRow = cellIndex / max(1, sheet.col)
        val targetCol = cellIndex % max(1, sheet.col)
        // Only cells earlier in row-major order can start a merge that covers this one, so the
        // scan stops before cellIndex. For example, with 3 columns, a cell at index 0 with rowSpan
        // 2 covers index 3.
        for (prev in 0 until cellIndex) {
            val cell = sheet.cell.getOrNull(prev) ?: continue
            val startRow = prev / max(1, sheet.col)
            val startCol = prev % max(1, sheet.col)
            if (
                targetRow in startRow until startRow + max(1, cell.rowSpan) &&
                targetCol in startCol until startCol + max(1, cell.colSpan)
            ) {
                return true
            }
        }
        return false
    }

    private fun clearCurrentCellChoices() {
        val sheet = elements.getOrNull(selectedIndex)
        if (sheet == null) {
            selectedCellIndex = -1
            return
        }
        if (sheet.viewType == 117) {
            updateElement(selectedIndex, false) {
                cell.forEach { it.setChoice(false) }
            }
        }
        selectedCellIndex = -1
    }

    private fun normalizeSequenceBase(content: String, stepVolume: Int): String {
        val suffix = content.takeLastWhile(Char::isDigit)
        // Content without trailing digits, or with digits too long to fit in a Long, is returned
        // unchanged.
        if (suffix.isEmpty()) return content
        val prefix = content.dropLast(suffix.length)
        val current = suffix.toLongOrNull() ?: return content
        // The trailing number is moved back by printPage steps so that the sequence base refers to
        // page 0. The result is clamped at 0 and keeps its zero padding. For example, "A0010" on
        // page 2 with step 3 gives "A0004".
        val start = max(0L, current - printPage.toLong() * stepVolume)
        return prefix + start.toString().padStart(suffix.length, '0')
    }

    private fun refreshPageDependentElements(force: Boolean) {
        elements.indices.forEach { index ->
            val source = elements[index]
            val pageImage = source.dataType == 2 && isJavaPageImageType(source.viewType)
            val needsRefresh = pageImage || resolver.isPageDependent(source)
            if (!needsRefresh) return@forEach
            // The change is made on a copy and written back only if it differs, so unchanged
            // elements do not trigger a snapshot-list update and a recomposition.
            val updated = ViewParmasBean().copyFrom(source)
            when {
                pageImage -> {
                    // If the resolver has no image for this page, a placeholder is shown so the
                    // element never renders empty.
                    updated.setOriginalPhoto(resolver.getImageAt(printPage) ?: placeholderBitmap())
                }
                else -> refreshPageDependentElement(updated, force)
            }
            // The text size is adjusted after the content changes, because new text may need a
            // different fit.
            ElementRenderers.updateAdaptiveTextSize(this, updated)
            if (updated != source) {
                elements[index] = updated
            }
        }
    }

    private fun refreshPageDependentElement(element: ViewParmasBean, force: Boolean) {
        when {
            // For sheets, only cells with dataType 2 are resolved; the sheet's own dataType is
            // ignored.
            element.viewType == 117 -> element.cell.forEach { cell ->
                if (cell.dataType == 2) {
                    cell.contentText = resolver.getResolvedCellText(cell, force)
                }
            }
            isBarcodeType(element.viewType) || isQr2Type(element.viewType) -> {
                // dataType 1 content is left as entered. Only other data types are resolved again.
                if (element.dataType != 1) {
                    element.contentText = resolver.getResolvedText(element, force)
                }
                // The barcode's derived state must follow every content change.
                syncBarcodeDerivedState(element)
            }
            else -> {
                if (element.dataType != 1) {
                    element.contentText = resolver.getResolvedText(element, force)
                }
            }
        }
    }

    private fun syncResolvedImages() {
        elements.indices.forEach { index ->
            val element = elements[index]
            if (element.dataType == 2 && isJavaPageImageType(element.viewType)) {
                updateElement(index, false) {
                    setOriginalPhoto(resolver.getImageAt(printPage) ?: placeholderBitmap())
                }
            }
        }
    }

    private fun syncResolvedDataContent() {
        elements.indices.forEach { index ->
            updateElement(index, false) {
                if (viewType == 117) {
                    cell.indices.forEach { cellIndex ->
                        val sheetCell = cell[cellIndex]
                        if (sheetCell.dataType == 2) {
                            sheetCell.contentText = resolver.getResolvedCellText(sheetCell)
                        }
                    }
                } else if (dataType == 2) {
                    contentText = resolver.getResolvedText(this)
                    syncBarcodeDerivedState(this)
                }
            }
        }
    }

    private fun sheetSpanWidth(sheet: ViewParmasBean, startCol: Int, span: Int): Float {
        var width = 0f
        for (col in startCol until min(sheet.colWidth.size, startCol + max(1, span))) {
            width += sheet.colWidth[col]
        }
        // A merged span also absorbs the internal borders between its columns. For example, widths
        // 10 and 20, span 2 and border 1 give 31. Columns past the end of colWidth add nothing,
        // but their borders are still counted.
        return width + (max(1, span) - 1) * sheetDimensionBorder(sheet)
    }

    private fun sheetSpanHeight(sheet: ViewParmasBean, startRow: Int, span: Int): Float {
        var height = 0f
        for (row in startRow until min(sheet.rowHeight.size, startRow + max(1, span))) {
            height += sheet.rowHeight[row]
        }
        // Rows follow the same rule as columns: heights plus (span - 1) borders.
        return height + (max(1, span) - 1) * sheetDimensionBorder(sheet)
    }

    private fun ensureSheetCells(sheet: ViewParmasBean, normalizeDimensions: Boolean = true) {
        // The cell count must equal rows times columns, with each count at least 1. Extra cells
        // are dropped from the end, and missing cells are appended with the default border.
        val expected = max(1, sheet.row) * max(1, sheet.col)
        while (sheet.cell.size < expected) {
            sheet.cell.add(CellBean(borderWidth = 1.5f / safeScale()))
        }
        while (sheet.cell.size > expected) {
            sheet.cell.removeAt(sheet.cell.lastIndex)
        }
        if (normalizeDimensions) normalizeSheetDimensions(sheet)
    }

    private fun normalizeSheetDimensions(sheet: ViewParmasBean) {
        val rows = max(1, sheet.row)
        val cols = max(1, sheet.col)
        val border = sheetDimensionBorder(sheet)
        // The width left for columns is the sheet width minus cols + 1 borders. For example, width
        // 100, 4 columns and border 2 leave 90, so each new column starts at 22.5.
        val totalWidth = max(0f, sheet.width - border * (cols + 1))
        val totalHeight = max(0f, sheet.height - border * (rows + 1))
        while (sheet.colWidth.size < cols) sheet.colWidth.add(totalWidth / cols)
        while (sheet.colWidth.size > cols) sheet.colWidth.removeAt(sheet.colWidth.lastIndex)
        while (sheet.rowHeight.size < rows) sheet.rowHeight.add(totalHeight / rows)
        while (sheet.rowHeight.size > rows) sheet.rowHeight.removeAt(sheet.rowHeight.lastIndex)

        val currentWidth = sheet.colWidth.sum()
        // Existing widths are rescaled in proportion so that their sum matches the available
        // width. A 0.1 tolerance avoids repeated float rounding. If every width is 0, the divisor
        // 1 leaves them at 0.
        if (kotlin.math.abs(currentWidth - totalWidth) > 0.1f) {
            val safeCurrent = currentWidth.takeIf { it > 0f } ?: 1f
            for (index in sheet.colWidth.indices) {
                sheet.colWidth[index] = sheet.colWidth[index] / safeCurrent * totalWidth
            }
        }
        val currentHeight = sheet.rowHeight.sum()
        if (kotlin.math.abs(currentHeight - totalHeight) > 0.1f) {
            val safeCurrent = currentHeight.takeIf { it > 0f } ?: 1f
            for (index in sheet.rowHeight.indices) {
                sheet.rowHeight[index] = sheet.rowHeight[index] / safeCurrent * totalHeight
            }
        }
    }

    private fun syncSheetSizeFromCellDimensions(sheet: ViewParmasBean) {
        val rows = max(1, sheet.row)
        val cols = max(1, sheet.col)
        val border = sheetDimensionBorder(sheet)
        while (sheet.colWidth.size < cols) {
            // A new column copies the last column's width. It falls back to a scale-adjusted
            // default only when there are no columns yet.
            sheet.colWidth.add(sheet.colWidth.lastOrNull() ?: (5f / safeScale()))
        }
        while (sheet.colWidth.size > cols) {
            sheet.colWidth.removeAt(sheet.colWidth.lastIndex)
        }
        while (sheet.rowHeight.size < rows) {
            sheet.rowHeight.add(sheet.rowHeight.lastOrNull() ?: (2f / safeScale()))
        }
        while (sheet.rowHeight.size > rows) {
            sheet.rowHeight.removeAt(sheet.rowHeight.lastIndex)
        }
        // This is the inverse of normalizeSheetDimensions. The sheet size is rebuilt from the cell
        // sizes plus borders, and the pivot is moved to the new centre.
        sheet.width = (sheet.colWidth.take(cols).sum() + border * (cols + 1)).toInt()
        sheet.height = (sheet.rowHeight.take(rows).sum() + border * (rows + 1)).toInt()
        sheet.pivotX = sheet.width / 2f
        sheet.pivotY = sheet.height / 2f
    }

    /**
     * The border is cut to a whole number so that layout sums agree with the integer sheet width
     * and height.
     */
    private fun sheetDimensionBorder(sheet: ViewParmasBean): Float = sheet.borderWidth.toInt().toFloat()

    /**
     * Bounded text can shrink to one unit at the current scale. Other font elements stop at 5.
     */
    private fun minimumFontSize(viewType: Int): Float =
        if (isBoundedTextElement(viewType)) 1f / safeScale() else 5f

    private fun isJavaTextStyleType(viewType: Int): Boolean =
        viewType == 112 || viewType == 119 || isJavaTextSpacingType(viewType)

    private fun isBarcodeType(viewType: Int): Boolean =
        viewType == 112 || viewType == 119

    private fun isBoundedTextElement(viewType: Int): Boolean =
        viewType == 111 || viewType == 118 || viewType == 123 ||
            viewType == 101

    private fun isFontElement(viewType: Int): Boolean =
        viewType == 111 || viewType == 118 || viewType == 124 ||
            viewType == 112 || viewType == 119 ||
            viewType == 123

    private fun isImageEffectType(viewType: Int): Boolean =
        viewType == 114 ||
            viewType == 121 ||
            viewType == 115 ||
            viewType == 120

    private fun isJavaPageImageType(viewType: Int): Boolean =
        viewType == 114 ||
            viewType == 121 ||
            viewType == 115

    private fun isJavaTextSpacingType(viewType: Int): Boolean =
        viewType == 111 || viewType == 124 ||
            viewType == 123 || viewType == 118

    private fun isProportionalTextResizeType(viewType: Int): Boolean =
        viewType == 111 || viewType == 123 ||
            viewType == 101

    private fun isQr2Type(viewType: Int): Boolean =
        viewType == 113 || viewType == 122

    /**
     * Two values count as aligned when they are strictly within 10 units of each other.
     */
    private fun isSimilarityLine(value: Float, target: Float): Boolean =
        value > target - 10f && value < target + 10f

    private data class ResizeSession(
        val index: Int,
        val mode: Int,
        val startX: Float,
        val startY: Float,
        val startW: Float,
        val startH: Float,
        val startRotate: Float,
        val scale: Float,
        val element: ViewParmasBean
    )

    internal data class AuxiliaryLine(
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        val color: Int,
        val dashed: Boolean = false,
    )

    private enum class AddMode { IMPORT, INTERACTIVE }

    private companion object
}
