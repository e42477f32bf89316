/*
 * Turns an OCR layout result into a table view description for the print SDK. It takes the grid
 * size from the largest row and column indexes and gives each row and column the smallest detected
 * cell size at that index, filling gaps from known neighbours. It then pads the body to a minimum
 * row count, grows the table height to match and builds a full grid of cells. Detected cells get
 * text, inferred spans and a font size, and the cells their spans cover are hidden. The object
 * keeps no state, and view width, height, border and font sizes are divided by scale while row
 * heights and column widths are passed through unscaled.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.bean.OcrLayoutDetail
import com.solnevo.printedit.bean.OcrTableCell
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object OcrTableLayoutBuilder {
    /**
     * Lower bound on the body row count: a result with 5 detected rows still yields 20 rows, and
     * the extra rows repeat the last detected height.
     */
    private const val MIN_OCR_TABLE_BODY_ROWS = 20

    fun buildViewParams(
        result: OcrLayoutDetail,
        scale: Float,
        viewX: Float,
        viewY: Float,
        tableWidth: Int,
        tableHeight: Int
    ): ViewParmasBean? {
        val ocrCells = result.cells
        if (ocrCells.isEmpty()) {
            return null
        }

        // Indexes are zero-based, so adding one gives counts; when every index is negative the
        // maximum stays -1, the count becomes 0 and the check below returns null.
        val maxRowIndex = getMaxTableIndex(ocrCells, true) + 1
        val maxColIndex = getMaxTableIndex(ocrCells, false) + 1
        if (maxRowIndex <= 0 || maxColIndex <= 0) {
            return null
        }

        val baseRowCount = max(maxRowIndex, MIN_OCR_TABLE_BODY_ROWS)
        val baseColCount = maxColIndex

        // A zero or negative scale is treated as 1, so the later divisions by scale never divide
        // by zero or flip sign.
        val safeScale = if (scale > 0f) scale else 1f
        val widthPx = tableWidth.toFloat()

        val rawColWidths = buildBaseTableSizes(
            ocrCells = ocrCells,
            count = baseColCount,
            rowSize = false,
            fallbackSize = max(1f, widthPx / baseColCount.toFloat())
        )
        // Row sizes cover only the detected rows, so the fallback splits tableHeight over those
        // rows; padding to baseRowCount happens in the next step.
        val rawRowHeights = buildBaseTableSizes(
            ocrCells = ocrCells,
            count = maxRowIndex,
            rowSize = true,
            fallbackSize = max(1f, tableHeight.toFloat() / maxRowIndex.toFloat())
        )
        val rowHeights = completeOcrTableBodyRows(rawRowHeights, baseRowCount)
        // Example: 5 detected rows of 10 (sum 50) padded to 20 rows (sum 200) with tableHeight 100
        // give an adjusted height of 400.
        val adjustedTableHeight = scaleTableHeightForCompletedRows(tableHeight, rawRowHeights, rowHeights)
        val colWidths = rawColWidths

        val cells = buildTableCells(ocrCells, baseRowCount, baseColCount, rowHeights, colWidths, safeScale)

        // The builder below uses the larger of this default and the OCR border width, so the
        // border never goes under 0.3 / scale.
        val defaultBorderWidth = 0.3f / safeScale
        val borderWidth = if (result.borderWidth > 0) {
            result.borderWidth / safeScale
        } else {
            defaultBorderWidth
        }

        return ViewParmasBean.Builder()
            .viewType(PrintConstants.SHEETTYPE)
            .contentText(result.text)
            .width(widthPx / safeScale)
            .height(adjustedTableHeight / safeScale)
            .x(viewX)
            .y(viewY)
            .row(baseRowCount)
            .col(baseColCount)
            .borderWidth(max(defaultBorderWidth, borderWidth))
            .rowHeight(rowHeights)
            .colWidth(colWidths)
            .cell(cells)
            .build()
    }

    // Pads the row list up to rowCount by repeating the last positive height.
    private fun completeOcrTableBodyRows(rowHeights: ArrayList<Float>, rowCount: Int): ArrayList<Float> {
        // When the list is already long enough the same list is returned, not a copy.
        if (rowHeights.size >= rowCount) {
            return rowHeights
        }
        val completedHeights = ArrayList(rowHeights)
        // An empty list or a non-positive last height pads with 1 instead.
        val fillHeight = completedHeights.lastOrNull()?.takeIf { it > 0f } ?: 1f
        while (completedHeights.size < rowCount) {
            completedHeights.add(fillHeight)
        }
        return completedHeights
    }

    private fun scaleTableHeightForCompletedRows(
        tableHeight: Int,
        detectedRowHeights: List<Float>,
        completedRowHeights: List<Float>
    ): Float {
        val detectedSum = sumTableSizes(detectedRowHeights, 0, detectedRowHeights.size)
        // sumTableSizes counts each entry as at least 1, so this branch only applies when no rows
        // were detected; the height is then left as given.
        if (detectedSum <= 0f) {
            return tableHeight.toFloat()
        }
        val completedSum = sumTableSizes(completedRowHeights, 0, completedRowHeights.size)
        val targetSum = if (completedSum > 0f) completedSum else detectedSum
        // The result scales the height by the ratio of padded to detected row sums and is never
        // smaller than the input height.
        return max(tableHeight.toFloat(), targetSum / detectedSum * tableHeight.toFloat())
    }

    /**
     * Returns -1 for an empty list or when every index is negative.
     */
    private fun getMaxTableIndex(ocrCells: List<OcrTableCell>, byRow: Boolean): Int {
        var maxIndex = -1
        for (cell in ocrCells) {
            val index = if (byRow) cell.rowIndex else cell.colIndex
            if (index > maxIndex) {
                maxIndex = index
            }
        }
        return maxIndex
    }

    private fun buildBaseTableSizes(
        ocrCells: List<OcrTableCell>,
        count: Int,
        rowSize: Boolean,
        fallbackSize: Float
    ): ArrayList<Float> {
        val sizes = FloatArray(count)
        val known = BooleanArray(count)

        for (cell in ocrCells) {
            val index = if (rowSize) cell.rowIndex else cell.colIndex
            val size = if (rowSize) cell.height else cell.width
            // Only positive sizes at in-range indexes count, and the smallest wins, so a larger
            // cell that shares an index with a single cell does not inflate that index's base
            // size.
            if (index in 0 until count && size > 0 && (!known[index] || size < sizes[index])) {
                sizes[index] = size.toFloat()
                known[index] = true
            }
        }

        return fillMissingTableSizes(sizes, known, max(1f, fallbackSize))
    }

    // Unknown sizes take the average of the nearest known neighbours, or the single known one.
    private fun fillMissingTableSizes(
        sizes: FloatArray,
        known: BooleanArray,
        fallbackSize: Float
    ): ArrayList<Float> {
        val result = ArrayList<Float>()
        if (sizes.isEmpty()) {
            return result
        }
        // Mismatched array lengths yield an empty list rather than a partial one.
        if (sizes.size != known.size) {
            return result
        }

        var hasKnownValue = false
        for (value in known) {
            if (value) {
                hasKnownValue = true
                break
            }
        }
        if (!hasKnownValue) {
            for (i in sizes.indices) {
                result.add(fallbackSize)
            }
            return result
        }

        // Neighbour lookups use the original flags, so values filled during this loop are never
        // used as sources. Example: sizes [10, ?, ?, 30] give [10, 20, 20, 30].
        val originalKnown = known.copyOf()
        for (i in sizes.indices) {
            if (!known[i]) {
                val leftIndex = findNearestKnownIndex(originalKnown, i, -1)
                val rightIndex = findNearestKnownIndex(originalKnown, i, 1)
                sizes[i] = when {
                    leftIndex != -1 && rightIndex != -1 -> (sizes[leftIndex] + sizes[rightIndex]) / 2f
                    leftIndex != -1 -> sizes[leftIndex]
                    rightIndex != -1 -> sizes[rightIndex]
                    else -> fallbackSize
                }
                known[i] = true
            }
            // Every returned size is at least 1.
            result.add(max(1f, sizes[i]))
        }
        return result
    }

    /**
     * Steps one index at a time in the given direction and returns -1 when no known index remains.
     */
    private fun findNearestKnownIndex(known: BooleanArray, start: Int, direction: Int): Int {
        var index = start + direction
        while (index in known.indices) {
            if (known[index]) {
                return index
            }
            index += direction
        }
        return -1
    }

    private fun buildTableCells(
        ocrCells: List<OcrTableCell>,
        rowCount: Int,
        colCount: Int,
        rowHeights: List<Float>,
        colWidths: List<Float>,
        scale: Float
    ): ArrayList<CellBean> {
        val cells = ArrayList<CellBean>()
        // With a positive scale the padding is 8 / scale; it serves as the font size of cells no
        // OCR cell fills.
        val minPaddingSize = 4f / scale
        val cellPadding = max(minPaddingSize, 8f / scale)

        for (row in 0 until rowCount) {
            for (col in 0 until colCount) {
                val cell = CellBean(
                    contentText = "",
                    fontSize = cellPadding,
                    col = col,
                    row = row,
                    rowSpan = 1,
                    colSpan = 1,
                    isGone = false,
                    isChoice = false
                )
                cells.add(cell)
            }
        }

        // Ordering by row and then column means a cell's spans always cover cells later in this
        // order, which the isGone check then skips.
        val sortedOcrCells = ocrCells.sortedWith(compareBy({ it.rowIndex }, { it.colIndex }))
        // Marks grid positions already filled, so a second OCR cell at the same position is
        // ignored and the first one wins.
        val consumed = BooleanArray(rowCount * colCount)
        for (ocrCell in sortedOcrCells) {
            val row = ocrCell.rowIndex
            val col = ocrCell.colIndex
            if (row !in 0 until rowCount || col !in 0 until colCount) {
                continue
            }

            val index = row * colCount + col
            if (index < 0 || index >= cells.size) {
                continue
            }

            if (cells[index].isGone || consumed[index]) {
                continue
            }

            // Spans come from matching the OCR cell's raw height and width against the summed base
            // sizes starting at its position.
            val rowSpan = inferTableSpan(rowHeights, row, ocrCell.height)
            val colSpan = inferTableSpan(colWidths, col, ocrCell.width)

            val content = ocrCell.content
            val cell = cells[index]
            cell.row = row
            cell.col = col
            cell.contentText = content
            cell.rowSpan = rowSpan
            cell.colSpan = colSpan
            cell.isGone = false
            cell.isChoice = false
            cell.fontSize = estimateTableFontSize(
                rowHeights,
                row,
                rowSpan,
                ocrCell.height,
                scale
            )
            consumed[index] = true

            // Hide the cells covered by this merged cell.
            val rowEnd = min(rowCount, row + rowSpan)
            for (r in row until rowEnd) {
                // Spans are clipped at the grid edge, so a span that reaches past the last row or
                // column hides only cells inside the grid.
                val colEnd = min(colCount, col + colSpan)
                for (c in col until colEnd) {
                    val coveredIndex = r * colCount + c
                    if (coveredIndex == index) {
                        continue
                    }
                    // Covered cells lose their text and are reset to a single span so only the
                    // anchor cell carries the merge.
                    if (coveredIndex in cells.indices) {
                        val coveredCell = cells[coveredIndex]
                        coveredCell.isGone = true
                        coveredCell.isChoice = false
                        coveredCell.rowSpan = 1
                        coveredCell.colSpan = 1
                        coveredCell.contentText = ""
                    }
                }
            }
        }

        return cells
    }

    // Picks the span whose summed base sizes best match rawSize, within tolerance.
    private fun inferTableSpan(baseSizes: List<Float>, startIndex: Int, rawSize: Int): Int {
        // Invalid input falls back to a single-cell span.
        if (baseSizes.isEmpty() || startIndex !in baseSizes.indices || rawSize <= 0) {
            return 1
        }

        var bestSpan = 1
        var bestDiff = Float.MAX_VALUE
        var acc = 0f
        // Tolerance is 8% of the raw size but at least 2, so small cells are not held to sub-pixel
        // matching.
        val tolerance = max(2f, rawSize * 0.08f)
        var span = 1
        // Every run to the end of the list is tried. Example: base [10, 10, 10] with raw 21 gives
        // diffs 11, 1, 9, so span 2 wins, and its diff 1 is within the tolerance of 2.
        while (startIndex + span - 1 < baseSizes.size) {
            acc += max(1f, baseSizes[startIndex + span - 1])
            val diff = abs(acc - rawSize)
            if (diff < bestDiff) {
                bestDiff = diff
                bestSpan = span
            }
            span++
        }
        return if (bestSpan > 1 && bestDiff <= tolerance) bestSpan else 1
    }

    private fun estimateTableFontSize(
        rowHeights: List<Float>,
        startRow: Int,
        rowSpan: Int,
        rawHeight: Int,
        scale: Float
    ): Float {
        if (rowHeights.isEmpty() || startRow !in rowHeights.indices) {
            return max(4f / scale, 8f / scale)
        }

        // Average base height per row across the span, each row counted as at least 1.
        val baseHeight = sumTableSizes(rowHeights, startRow, rowSpan) / max(1, rowSpan)
        val rawHeightPerRow = if (rawHeight > 0) rawHeight.toFloat() / max(1, rowSpan) else baseHeight
        val text_height = if (rawHeightPerRow > 0f) rawHeightPerRow else baseHeight
        // Font size is 55% of the per-row height, divided by scale and floored at 4 / scale.
        // Example: raw height 40 over 2 rows gives 20 per row, so 11 / scale.
        return max(4f / scale, max(1f, text_height) * 0.55f / scale)
    }

    private fun sumTableSizes(sizes: List<Float>, startIndex: Int, span: Int): Float {
        if (sizes.isEmpty()) {
            return 0f
        }
        var sum = 0f
        // Span is at least 1, and the range is clipped to the list end, so an oversized span sums
        // only the remaining entries.
        val end = min(sizes.size, startIndex + max(1, span))
        for (index in startIndex until end) {
            sum += max(1f, sizes[index])
        }
        return sum
    }
}
