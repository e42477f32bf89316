package com.solnevo.printedit.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared layout constants for the Excel detail table cells and rows.
private val ExcelCellMinWidth = 50.dp
/**
 * The cell height never shrinks below 34dp, even for one line of text.
 */
private val ExcelCellMinHeight = 34.dp
private val ExcelCellHorizontalPadding = 3.dp
private val ExcelCellVerticalPadding = 3.dp
private val ExcelCellTextLineHeight = 21.sp
/**
 * Rows whose text needs more than two lines are cut to two while collapsed.
 */
private const val ExcelCellCollapsedMaxLines = 2
private val ExcelCellDividerWidth = 0.5.dp
private val ExcelSelectedRowBackground = Color(0xFFF5F5F5)
