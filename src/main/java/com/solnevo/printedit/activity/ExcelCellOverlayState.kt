/*
 * Holds overlay text, text, background and border colors, and a Dp size and x/y offset as one
 * value.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

private data class ExcelCellOverlayState(
    val text: String,
    val textColor: Color,
    val background: Color,
    val borderColor: Color,
    val width: Dp,
    val height: Dp,
    val offsetX: Dp,
    val offsetY: Dp
)
