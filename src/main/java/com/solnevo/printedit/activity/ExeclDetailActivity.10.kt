package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

// Round bordered button: shows the image when one is given, otherwise the text.
@Composable
internal fun ToolCircleButton(text: String? = null, imageRes: Int? = null, onClick: () -> Unit) {
    Box(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
            .size(45.dp)
            .clip(CircleShape)
            .border(1.dp, color = colorResource(R.color.line3), shape = CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // An image takes precedence over text when both are given.
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        } else {
            // A null text shows as an empty label.
            Text(text = text ?: "", color = colorResource(R.color.text1), fontSize = 25.sp)
        }
    }
}

private val ExcelCellMinWidth = 50.dp
private val ExcelCellMinHeight = 34.dp
private val ExcelCellHorizontalPadding = 0.dp
private val ExcelCellVerticalPadding = 0.dp
private val ExcelCellDividerWidth = 0.dp

// Row height is the tallest cell's text height plus vertical padding, never below the minimum.
internal fun measureRowHeight(
    cells: List<String>,
    columnWidths: List<Dp>,
    textMeasurer: TextMeasurer,
    density: Density,
    textStyle: TextStyle,
    maxLines: Int
): Dp {
    if (cells.isEmpty()) return ExcelCellMinHeight
    val heights = cells.mapIndexed { index, text ->
        val columnWidth = columnWidths.getOrElse(index) { ExcelCellMinWidth }
        (measureSingleCellHeight(text, columnWidth, textMeasurer, density, textStyle, maxLines) - (ExcelCellVerticalPadding * 2))
    }
    // The list is non-empty at this point, so the fallback only satisfies the nullable type.
    val maxHeight = heights.maxOrNull() ?: ExcelCellMinHeight
    return maxOf(ExcelCellMinHeight, maxHeight + (ExcelCellVerticalPadding * 2))
}

private fun measureSingleCellHeight(
    text: String,
    columnWidth: Dp,
    textMeasurer: TextMeasurer,
    density: Density,
    textStyle: TextStyle,
    maxLines: Int
): Dp {
    // Padding and divider are subtracted from the column width, floored at 1 dp so the width never
    // goes negative.
    val availableWidth = maxOf(1.dp, columnWidth - (ExcelCellHorizontalPadding * 2) - ExcelCellDividerWidth)
    // Rounding to pixels can give 0 for very narrow columns, and a zero-width constraint would
    // wrap every character, so the width is kept at least 1 px.
    val availableWidthPx = with(density) { availableWidth.roundToPx() }.coerceAtLeast(1)
    // Empty text is measured as a single space, so an empty cell still gets one line of height
    // instead of zero.
    val measured = textMeasurer.measure(
        text = text.ifEmpty { " " },
        style = textStyle,
        maxLines = maxLines,
        overflow = TextOverflow.Clip,
        softWrap = true,
        constraints = Constraints(maxWidth = availableWidthPx)
    )
    val textHeight = with(density) { measured.size.height.toDp() }
    return maxOf(ExcelCellMinHeight, textHeight + (ExcelCellVerticalPadding * 2))
}
