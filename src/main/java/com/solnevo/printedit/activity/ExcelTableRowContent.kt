/*
 * Builds one row of a lazily listed table. It looks up the visible row at the list index, measures
 * a height that fits its cells at the given column widths, and hands the row, that height and its
 * selection state to ExcelDataRow. When activityType is 1 the row works as a checkbox that is
 * ticked by source index; otherwise a single row is selected by its visible position.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.solnevo.printedit.model.ExcelDetailUiState
import com.solnevo.printedit.model.ExcelVisibleRow

private class ExcelTableRowContent(
    private val items: List<ExcelVisibleRow>,
    private val density: Density,
    private val columnWidths: List<Dp>,
    private val textMeasurer: TextMeasurer,
    private val state: ExcelDetailUiState,
    private val horizontalState: ScrollState,
    private val onRowClick: (ExcelVisibleRow) -> Unit,
    private val onRowCheckedChange: (ExcelVisibleRow) -> Unit,
    private val onQuantityChange: (ExcelVisibleRow, Int) -> Unit,
    private val showCellOverlay: (String) -> Unit,
    private val cellTextStyle: TextStyle
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val row = items[index]
        // The height is cached and measured again only when the cells, widths, density, font scale
        // or measurer change. A change in selection alone recomposes the row without measuring
        // text again.
        val rowHeight = remember(
            row.cells,
            columnWidths,
            density.density,
            density.fontScale,
            textMeasurer
        ) {
            measureRowHeight(
                row.cells,
                columnWidths,
                textMeasurer,
                density,
                cellTextStyle,
                2
            )
        }
        ExcelDataRow(
            row = row,
            index = index,
            columnWidths = columnWidths,
            height = rowHeight,
            selected = if (state.activityType == 1) {
                // In check mode, membership is tested by the row's sourceIndex, not by its
                // position in items.
                state.checkedSourceIndices.contains(row.sourceIndex)
            } else {
                // Outside check mode, a row is selected only when its visible position equals
                // selectedVisibleIndex.
                index == state.selectedVisibleIndex
            },
            checkMode = state.activityType == 1,
            horizontalState = horizontalState,
            onClick = onRowClick,
            onCheckedChange = onRowCheckedChange,
            onQuantityChange = onQuantityChange,
            onShowCellOverlay = showCellOverlay
        )
    }
}
