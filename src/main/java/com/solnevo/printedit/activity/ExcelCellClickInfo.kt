/*
 * Bundles a cell's text, Dp size, Offset position and text, background and divider colors into one
 * value.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

private data class ExcelCellClickInfo(
    val text: String,
    val width: Dp,
    val height: Dp,
    val position: Offset,
    val textColor: Color,
    val background: Color,
    val dividerColor: Color
)
