package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelDetailUiState

/**
 * The overlay is positioned in Dp relative to the table's top-left corner and is already clamped
 * to the table bounds.
 */
private data class ExcelCellOverlayState(
    val text: String,
    val textColor: Color,
    val background: Color,
    val dividerColor: Color,
    val width: Dp,
    val height: Dp,
    val x: Dp,
    val y: Dp,
)
/**
 * The position is in window pixels, as reported by positionInWindow.
 */
private data class ExcelCellClickInfo(
    val text: String,
    val textColor: Color,
    val background: Color,
    val dividerColor: Color,
    val width: Dp,
    val height: Dp,
    val position: Offset,
)
/**
 * This is the lower bound for a column width, even when half the table is narrower.
 */
private val ExcelCellMinWidth = 50.dp
/**
 * The line height is left unspecified, so it follows the font. Measuring and rendering share this
 * value, which keeps the heights consistent.
 */
private val ExcelCellTextLineHeight = TextUnit.Unspecified

@Composable
private fun ExcelTable(
    state: ExcelDetailUiState,
    modifier: Modifier,
    onRowClick: (Int) -> Unit,
    onRowCheckedChange: (Int) -> Unit,
    onQuantityChange: (Int, String) -> Unit,
    onSelectAll: () -> Unit,
    onBatchQuantityChange: (String) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPageSelected: (Int) -> Unit
) {
    var showPages by rememberSaveable { mutableStateOf(false) }
    
    val horizontalState = rememberScrollState()
    val verticalState = rememberLazyListState()
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val cellTextStyle = remember {
        TextStyle(
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = ExcelCellTextLineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }
    var cellOverlay by remember { mutableStateOf<ExcelCellOverlayState?>(null) }
    var tablePositionInWindow by remember { mutableStateOf(Offset.Zero) }
    val dismissInteractionSource = remember { MutableInteractionSource() }

    // 表格滚动或数据变化时关闭已展开的单元格。
    LaunchedEffect(
        horizontalState.value,
        verticalState.firstVisibleItemIndex,
        verticalState.firstVisibleItemScrollOffset,
        state.headers,
        state.rows
    ) {
        cellOverlay = null
    }
    // 每页都从表格第一行开始，避免翻页后停留在上一页的纵向位置。
    LaunchedEffect(state.page, state.searchText) {
        verticalState.scrollToItem(0)
    }

    BoxWithConstraints(
        modifier = modifier
            .background(colorResource(R.color.b1))
            .onGloballyPositioned { tablePositionInWindow = it.positionInWindow() }
    ) {
        val constraintsMaxWidth = maxWidth
        val constraintsMaxHeight = maxHeight
        val maxCellWidth = constraintsMaxWidth / 2

        // Every header and every cell is measured on a single line, and the widest one plus 24dp
        // sets the column width. It is clamped between 50dp and half the table width, and never
        // goes below 50dp even on very narrow screens. For example, 180px of text at density 2
        // gives 90dp + 24dp = 114dp. The result is recomputed when the data, the width, or the
        // font scale changes.
        val colWidths = remember(state.headers, state.rows, maxCellWidth, density.density, density.fontScale) {
            state.headers.mapIndexed { colIdx, header ->
                val textLayoutResult = listOf(header) + state.rows.map { it.cells.getOrNull(colIdx).orEmpty() }
                // maxOf is safe here because the list always holds at least the header itself.
                val textWidth = textLayoutResult.maxOf {
                    textMeasurer.measure(it, cellTextStyle, softWrap = false, maxLines = 1).size.width
                }
                (with(density) { textWidth.toDp() } + 24.dp).coerceIn(ExcelCellMinWidth, maxOf(ExcelCellMinWidth, maxCellWidth))
            }
        }
        // 表头行高按最多两行计算。
        val headerRowHeight = remember(state.headers, colWidths, density.density, density.fontScale, textMeasurer) {
            measureRowHeight(state.headers, colWidths, textMeasurer, density, cellTextStyle, maxLines = 2)
        }

        fun showTruncatedCell(
            text: String,
            textColor: Color,
            background: Color,
            dividerColor: Color,
            width: Dp,
            height: Dp,
            positionInWindow: Offset
        ) {
            // Any open overlay is cleared first, so a click on a cell whose text fits also closes
            // the overlay that was showing before.
            cellOverlay = null
            val expandedHeight = measureSingleCellHeight(
                text = text,
                colWidth = width,
                textMeasurer = textMeasurer,
                density = density,
                headerTextStyle = cellTextStyle,
                maxLines = Int.MAX_VALUE
            )
            // 文字未被截断时不展开。
            if (expandedHeight <= height) return
            // The overlay grows to fit the full text but never past the table height. It is then
            // shifted so that it stays inside the table bounds on both axes.
            val overlayHeight = minOf(expandedHeight, constraintsMaxHeight)
            // Window coordinates are converted to coordinates relative to the table, because the
            // overlay is offset inside this BoxWithConstraints.
            val rawX = with(density) { (positionInWindow.x - tablePositionInWindow.x).toDp() }
            val rawY = with(density) { (positionInWindow.y - tablePositionInWindow.y).toDp() }
            cellOverlay = ExcelCellOverlayState(
                text = text,
                textColor = textColor,
                background = background,
                dividerColor = dividerColor,
                width = width,
                height = overlayHeight,
                x = rawX.coerceIn(0.dp, maxOf(0.dp, constraintsMaxWidth - width)),
                y = rawY.coerceIn(0.dp, maxOf(0.dp, constraintsMaxHeight - overlayHeight))
            )
        }

        // The callback is remembered per constraints scope so that header cells get a stable
        // lambda. It still reads the latest constraints through showTruncatedCell.
        val onCellClick: (ExcelCellClickInfo) -> Unit = remember(textMeasurer, density, this) {
            { cellInfo ->
                showTruncatedCell(
                    text = cellInfo.text,
                    textColor = cellInfo.textColor,
                    background = cellInfo.background,
                    dividerColor = cellInfo.dividerColor,
                    width = cellInfo.width,
                    height = cellInfo.height,
                    positionInWindow = cellInfo.position
                )
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // The header gets the same horizontalScroll state as the rows, so columns stay aligned
            // while scrolling sideways.
            ExcelHeaderRow(
                headers = state.headers,
                colWidths = colWidths,
                headerRowHeight = maxOf(41.dp, headerRowHeight),
                isActivityType = state.activityType == 1,
                modifier = Modifier.horizontalScroll(horizontalState),
                allRowsSelected = state.allRowsSelected,
                batchQuantity = state.batchQuantity.ifEmpty { "1" },
                onSelectAll = onSelectAll,
                onBatchQuantityChange = onBatchQuantityChange,
                onCellClick = onCellClick
            )
            HorizontalDivider(color = colorResource(R.color.line3), thickness = 0.5.dp)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = verticalState,
                contentPadding = PaddingValues(bottom = 96.dp)
            ) {
                // Rows are keyed by sourceIndex, so that value must be unique within a page.
                itemsIndexed(
                    items = state.rows,
                    key = { _, row -> row.sourceIndex }
                ) { index, row ->

                }
            }
        }
        
        // A full-size transparent box under the overlay catches taps anywhere else and closes it
        // without showing a ripple.
        cellOverlay?.let { overlay ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = dismissInteractionSource,
                        indication = null,
                        onClick = { cellOverlay = null }
                    )
            )
            ExcelCellOverlay(
                state = overlay,
                onDismiss = { cellOverlay = null }
            )
        }

        // The page bar appears only when there is more than one page.
        if (state.allPage > 1) {
            ExcelPageBar(
                page = state.page,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 15.dp, vertical = 34.dp),
                onPrevious = onPrevious,
                onPageClick = { showPages = true },
                onNext = onNext
            )
        }
        if (showPages) {
            ExcelPageSheet(
                page = state.page,
                allPage = state.allPage,
                onDismiss = { showPages = false },
                onPageSelected = {
                    onPageSelected(it)
                    showPages = false
                }
            )
        }
    }
}

@Composable
private fun ExcelCellOverlay(
    state: ExcelCellOverlayState,
    onDismiss: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .offset(x = state.x, y = state.y)
            .width(state.width)
            .height(state.height)
            .background(state.background)
            .border(0.5.dp, state.dividerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        // 顶层展示完整文本，但正常表格布局仍保持矩阵高度。
        Text(
            text = state.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            color = state.textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible,
            lineHeight = ExcelCellTextLineHeight,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
@Composable
private fun ExcelHeaderRow(
    headers: List<String>,
    colWidths: List<Dp>,
    headerRowHeight: Dp,
    isActivityType: Boolean,
    modifier: Modifier,
    allRowsSelected: Boolean,
    batchQuantity: String,
    onSelectAll: () -> Unit,
    onBatchQuantityChange: (String) -> Unit,
    onCellClick: (ExcelCellClickInfo) -> Unit
) {
    // The header is never shorter than 41dp, whatever height was measured.
    val headerHeight = max(41.dp, headerRowHeight)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
    ) {
        // 分单打印模式下表头列宽单独计算，避免被内容长度影响。
        val displayColWidths = if (isActivityType) {
            val fixedWidth = 70.dp
            listOf(fixedWidth) + List(headers.size) { fixedWidth }
        } else {
            // Index 0 of displayColWidths is the checkbox column, so header column i reads index i
            // + 1.
            listOf(70.dp) + colWidths
        }
        // Header row
        Row(
            modifier = Modifier.height(headerRowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checkbox column header
            Box(
                modifier = Modifier
                    .width(displayColWidths[0])
                    .height(headerHeight),
                contentAlignment = Alignment.Center
            ) {
                // Select All Checkbox in Header
                Checkbox(
                    checked = allRowsSelected,
                    onCheckedChange = {
                        onSelectAll()
                    },
                    modifier = Modifier.scale(0.85f)
                )
            }
            // Divider next to it
            HorizontalDivider(
                modifier = Modifier
                    .width(0.5.dp)
                    .fillMaxHeight(),
                color = colorResource(R.color.line3)
            )

            val headerTextColor = colorResource(R.color.white)
            val headerBackground = colorResource(R.color.base_color)
            val headerDividerColor = colorResource(R.color.background1)
            headers.forEachIndexed { index, headerStr ->
                var cellPosition by remember { mutableStateOf(Offset.Zero) }
                Box(
                    modifier = Modifier
                        .width(displayColWidths[index + 1])
                        .height(headerHeight)
                        .onGloballyPositioned { cellPosition = it.positionInWindow() }
                        .clickable {
                            onCellClick(
                                ExcelCellClickInfo(
                                    text = headerStr,
                                    textColor = headerTextColor,
                                    background = headerBackground,
                                    dividerColor = headerDividerColor,
                                    width = displayColWidths[index + 1],
                                    height = headerHeight,
                                    position = cellPosition
                                )
                            )
                        }
                        .background(colorResource(R.color.base_color))
                        .then(
                            if (index < headers.size - 1)
                                Modifier.border(0.5.dp, colorResource(R.color.background1))
                            else Modifier
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // In this mode the header of the split-quantity column is replaced by the
                    // batch-quantity input, so clicking it still reports its header text.
                    if (isActivityType && index == EXCEL_EXPORT_SPLIT_QUANTITY_COLUMN_INDEX) {
                        // 分单打印的表头显示批量份数输入框。
                        BasicTextField(
                            value = batchQuantity,
                            onValueChange = onBatchQuantityChange,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                            textStyle = androidx.compose.ui.text.TextStyle(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = ExcelCellTextLineHeight,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            cursorBrush = SolidColor(Color.White),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .border(
                                            1.dp,
                                            colorResource(R.color.white).copy(alpha = 0.7f),
                                            RoundedCornerShape(4.dp)
                                        )
                                        .padding(vertical = 4.dp, horizontal = 6.dp),
                                    contentAlignment = Alignment.Center
                                ) { innerTextField() }
                            }
                        )
                    } else {
                        Text(
                            text = headerStr,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                            fontSize = 14.sp,
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = ExcelCellTextLineHeight,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }
        }
    }
}
@Composable
private fun ExcelPageBar(
    page: Int,
    modifier: Modifier,
    onPrevious: () -> Unit,
    onPageClick: () -> Unit,
    onNext: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(colorResource(R.color.main_color)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExcelPageNavButton(
            text = stringResource(R.string.excel_pre_page),
            modifier = Modifier.weight(1f),
            onClick = onPrevious
        )
        BasicText(
            text = page.toString(),
            modifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
                .clickable(onClick = onPageClick)
                .drawBehind {
                    // Two 0.5dp white bars are drawn on each side of the page number, inset 2dp
                    // from the top and bottom, as separators.
                    drawRect(color = Color.White, topLeft = Offset(0f, 2.dp.toPx()), size = Size(0.5f.dp.toPx(), size.height - 4.dp.toPx()))
                    drawRect(color = Color.White, topLeft = Offset(size.width - 0.5f.dp.toPx(), 2.dp.toPx()), size = Size(0.5f.dp.toPx(), size.height - 4.dp.toPx()))
                }
                .wrapContentHeight(Alignment.CenterVertically),
            style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = ExcelCellTextLineHeight, platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        ExcelPageNavButton(
            text = stringResource(R.string.excel_next_page),
            modifier = Modifier.weight(1f),
            onClick = onNext
        )
    }
}
/**
 * 构造 Excel 分页导航按钮。
 */
@Composable
private fun ExcelPageNavButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Color.White,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                fontWeight = FontWeight.Bold
            )
        )
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExcelPageSheet(
    page: Int,
    allPage: Int,
    onDismiss: () -> Unit,
    onPageSelected: (Int) -> Unit
) {
    // 可拖动的页码选择底部弹窗
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.Transparent,
        dragHandle = {
            Box(
                Modifier
                    .padding(bottom = 8.dp)
                    .width(40.dp)
                    .height(3.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(colorResource(R.color.base_color))
            )
        }
    ) {
        Column(modifier = Modifier
            .fillMaxHeight()
            .heightIn(max = 260.dp)
            .padding(15.dp)
            .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
        ) {
            LazyVerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                columns = GridCells.Adaptive(45.dp),
                contentPadding = PaddingValues(5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Page numbers run from 1 to allPage. When allPage is below 1 the grid is empty.
                items((1..allPage).toList()) { pageNum ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .height(30.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(if (pageNum == page) colorResource(R.color.main_color).copy(alpha = 0.8f) else colorResource(R.color.background2))
                            .clickable { onPageSelected(pageNum) },
                    ) {
                        Text(
                            text = pageNum.toString(),
                            fontSize = 14.sp,
                            color = if (pageNum == page) Color.White else Color.Black
                        )
                    }
                }
            }
        }
    }
}
private fun measureRowHeight(
    headers: List<String>,
    colWidths: List<Dp>,
    textMeasurer: TextMeasurer,
    density: Density,
    headerTextStyle: TextStyle,
    maxLines: Int
): Dp {
    val minHeight = 41.dp
    // With an empty header list, maxByOrNull returns null and the row falls back to 41dp. Columns
    // that have no computed width are measured at 50dp.
    return headers.mapIndexed { colIdx, text ->
        measureSingleCellHeight(
            text = text,
            colWidth = colWidths.getOrElse(colIdx) { 50.dp },
            textMeasurer = textMeasurer,
            density = density,
            headerTextStyle = headerTextStyle,
            maxLines = maxLines
        )
    }.maxByOrNull { it.value } ?: minHeight
}

private fun measureSingleCellHeight(
    text: String,
    colWidth: Dp,
    textMeasurer: TextMeasurer,
    density: Density,
    headerTextStyle: TextStyle,
    maxLines: Int
): Dp {
    val minHeight = 41.dp
    // The 16dp taken off matches 8dp of padding per side, but the rendered cells use 4dp (headers)
    // or 12dp (overlay) per side, so the measured height is only an estimate of what is drawn;
    // keep these numbers together when changing padding.
    val cellWidth = colWidth - 16.dp // 宽度减去左右padding(各8dp)
    // Columns narrower than 16dp leave no room for text, so they fall back to the 41dp minimum
    // instead of measuring with a zero or negative width.
    return if (cellWidth.value > 0) {
        val textWidthPx = with(density) { cellWidth.toPx() }
        val result = textMeasurer.measure(
            text = text,
            style = headerTextStyle,
            constraints = Constraints(maxWidth = textWidthPx.toInt()),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
        // The height of multiParagraph is used rather than size.height, so the result is the
        // laid-out text height before any constraint clamps it. With the 10dp vertical padding
        // added, a 3-line cell of about 57dp of text gives 67dp.
        val contentHeight = with(density) { result.multiParagraph.height.toDp() }
        // 加上上下 padding 共 10dp
        maxOf(minHeight, contentHeight + 10.dp)
    } else minHeight
}
