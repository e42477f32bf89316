package com.solnevo.printedit.activity

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelVisibleRow

private val ExcelCellMinWidth: Dp = 50.dp

private val ExcelSelectedRowBackground = Color(0xFFF5F5F5)

// Draws one row of the Excel table: its background and click handling,
// an optional quantity cell, and the horizontally scrolling cells.
@Composable
private fun ExcelDataRow(
    row: ExcelVisibleRow,
    rowIndex: Int,
    cellWidths: List<Dp>,
    rowHeight: Dp,
    selected: Boolean,
    showQuantity: Boolean,
    state: ScrollState,
    onRowClick: (Int) -> Unit,
    onQuantityClick: (Int) -> Unit,
    onQuantityChange: (Int, String) -> Unit,
    onCellClick: (ExcelCellClickInfo) -> Unit
) {
    val normalBackground = colorResource(com.solnevo.base.R.color.white)
    val rowBackground = if (selected) {
        ExcelSelectedRowBackground
    } else {
        normalBackground
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .background(rowBackground)
            .clickable { onRowClick(rowIndex) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the quantity column is hidden, the scrolling cells start at the left edge.
        if (showQuantity) {
            QuantityCell(
                quantity = row.quantity.toString(),
                quantityText = row.quantity.toString(),
                selected = selected,
                height = rowHeight,
                label = stringResource(id = R.string.excel_select_row, row.sourceIndex),
                onClick = { onQuantityClick(rowIndex) },
                onChange = { onQuantityChange(rowIndex, it) }
            )
        }
        Row(
            modifier = Modifier.horizontalScroll(state),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            row.cells.forEachIndexed { cellIndex, cell ->
                val width = cellWidths.getOrElse(cellIndex) { ExcelCellMinWidth }
                ExcelCell(
                    text = cell,
                    width = width,
                    height = rowHeight,
                    textColor = colorResource(R.color.text1),
                    backgroundColor = rowBackground,
                    lineColor = colorResource(R.color.line3)
                ) {
                    onRowClick(rowIndex)
                    // Marks this row selected before reporting the cell, and always reports the
                    // selected background rather than rowBackground, which is still the unselected
                    // colour during this recomposition.
                    onCellClick(it.copy(background = ExcelSelectedRowBackground))
                }
            }
        }
    }
    // The divider sits after the Row, below it, so it adds to the row's height.
    HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.line3))
}
