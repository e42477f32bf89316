/*
 * Holds the layout constants and small state read/write helpers for an Excel-style table, and
 * draws its header row. The header is a white, full-width row of fixed height. When enabled, it
 * first shows a quantity cell with the copies and select-all labels. Then comes an inner row with
 * one ExcelCell per title. The caller's callbacks are passed straight through to the cells.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.solnevo.printedit.R

// Shared layout constants for the Excel detail table cells and rows.
private val ExcelCellMinWidth = 50.dp
private val ExcelCellMinHeight = 34.dp
private val ExcelCellHorizontalPadding = 3.dp
private val ExcelCellVerticalPadding = 3.dp
private val ExcelCellTextLineHeight = 21.sp
private const val ExcelCellCollapsedMaxLines = 2
private val ExcelCellDividerWidth = 0.5.dp
private val ExcelSelectedRowBackground = Color(0xFFF5F5F5)

/**
 * These helpers just read or write MutableState.value, so a write recomposes any composable that
 * read the same state.
 */
private fun setExcelTableFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun excelTableFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun excelTableOffset(state: MutableState<Offset>): Offset {
    return state.value
}

private fun setExcelTableOffset(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

private fun excelTableOverlay(state: MutableState<ExcelCellOverlayState?>): ExcelCellOverlayState? {
    return state.value
}

/**
 * 表头行组件。
 * 可选地在最前面显示份数列，其后依次显示各列标题单元格。
 */
@Composable
private fun ExcelHeaderRow(
    titles: List<String>,
    cellWidths: List<Dp>,
    headerHeight: Dp,
    showQuantityCell: Boolean,
    modifier: Modifier,
    quantityChecked: Boolean,
    quantityValue: String,
    onQuantityChecked: () -> Unit,
    onQuantityValueChange: (String) -> Unit,
    onCellClick: (ExcelCellClickInfo) -> Unit
) {
    // The outer row fixes the height for the whole header and paints white behind both the
    // quantity cell and the title cells.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showQuantityCell) {
            // The labels are resolved with stringResource during composition, so they follow the
            // current locale and configuration.
            QuantityCell(
                stringResource(R.string.excel_copies),
                quantityValue,
                quantityChecked,
                headerHeight,
                stringResource(R.string.excel_select_all),
                true,
                onQuantityChecked,
                onQuantityValueChange
            )
        }
        // The caller's modifier is applied only to this inner row, so anything it adds affects the
        // title cells but not the quantity cell.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One cell is made per title, not per width. With 3 titles and 2 widths, the third
            // cell falls back to ExcelCellMinWidth, and any extra widths are ignored.
            titles.forEachIndexed { index, title ->
                ExcelCell(
                    title,
                    // 没有对应列宽时使用最小列宽
                    cellWidths.getOrNull(index) ?: ExcelCellMinWidth,
                    headerHeight,
                    colorResource(id = R.color.text1),
                    Color.White,
                    colorResource(id = R.color.line3),
                    true,
                    onCellClick
                )
            }
        }
    }
}
