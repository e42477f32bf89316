package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Spacing constants and the composables that draw a spreadsheet cell
// and its floating overlay.

private val ExcelCellHorizontalPadding = 0.dp

private val ExcelCellVerticalPadding = 0.dp

private val ExcelCellTextLineHeight = 0.sp

private val ExcelCellDividerWidth = 0.dp

/**
 * One table cell. A click reports the cell's text, size, window position and colors to onClick.
 */
@Composable
private fun ExcelCell(
    text: String,
    width: Dp,
    height: Dp,
    textColor: Color,
    backgroundColor: Color,
    dividerColor: Color,
    bold: Boolean = false,
    onClick: (ExcelCellClickInfo) -> Unit
) {
    // Updated on every layout pass and read only when the cell is clicked, so the click reports
    // where the cell is now, even after scrolling. It is Offset.Zero until the first layout.
    var cellPositionInWindow by remember { mutableStateOf(Offset.Zero) }
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(backgroundColor)
            .onGloballyPositioned { coordinates ->
                cellPositionInWindow = coordinates.positionInWindow()
            }
            .clickable {
                // The click info carries the cell's size, window position and colors so an overlay
                // can be drawn over the same spot in the same style.
                onClick(
                    ExcelCellClickInfo(
                        text = text,
                        width = width,
                        height = height,
                        positionInWindow = cellPositionInWindow,
                        textColor = textColor,
                        backgroundColor = backgroundColor,
                        dividerColor = dividerColor
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text takes all width left over by the divider, so the divider always stays at the
        // right edge. At most two lines are shown, and longer text ends in an ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(3.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = if (bold) FontWeight.Medium else FontWeight.Light,
            textAlign = TextAlign.Center,
            lineHeight = ExcelCellTextLineHeight,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // Drawn as the last child of the row, so each cell carries only its own right-hand
        // divider.
        Box(
            modifier = Modifier
                .width(ExcelCellDividerWidth)
                .fillMaxHeight()
                .background(dividerColor)
        )
    }
}

/**
 * Draws a box over a clicked cell using the size, offsets and colors held in state.
 */
@Composable
private fun ExcelCellOverlay(
    state: ExcelCellOverlayState,
    onDismiss: () -> Unit
) {
    // Offset comes before size and background, so the whole box is moved. The click handler sits
    // outside the scroll, so a tap anywhere on the overlay dismisses it. Padding sits inside the
    // scroll, so it scrolls with the text.
    Box(
        modifier = Modifier
            .offset(x = state.offsetX, y = state.offsetY)
            .width(state.width)
            .height(state.height)
            .background(state.background)
            .border(BorderStroke(ExcelCellDividerWidth, state.borderColor))
            .clickable(onClick = onDismiss)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = ExcelCellHorizontalPadding,
                vertical = ExcelCellVerticalPadding
            ),
        contentAlignment = Alignment.Center
    ) {
        // Unlike the cell, this text has no line limit and clips instead of using an ellipsis.
        // Text longer than the box is reached by scrolling.
        Text(
            text = state.text,
            color = state.textColor,
            fontSize = 14.sp,
            lineHeight = ExcelCellTextLineHeight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            softWrap = true,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
