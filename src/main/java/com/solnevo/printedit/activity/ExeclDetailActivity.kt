/*
 * Drives a table screen for spreadsheet-style rows held in ExcelDetailViewModel, with an optional
 * search bar, paging, row editing and a submit action. AppContent collects the view model's state
 * and passes it down to ExcelTable, which measures column widths and row heights with one
 * TextMeasurer. It draws a header and lazily listed rows that all share one horizontal
 * ScrollState, and shows a floating overlay with the full text when a tapped cell is cut off. User
 * actions go back to view-model methods through callbacks. Row editing and barcode scanning run in
 * other activities whose results come back through two launchers. Submitting either returns at
 * once or first writes an ExcelDetailSnapshot on the IO dispatcher and returns its key.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelDetailViewModel
import com.solnevo.printedit.util.ExcelDetailSnapshot
import java.io.File
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.solnevo.printedit.model.ExcelDetailUiState
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.max
import androidx.compose.foundation.ScrollState
import com.solnevo.printedit.model.ExcelVisibleRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import android.view.WindowManager
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.shape.CircleShape

/**
 * Screen controller: binds the view model, wires result launchers for the edit and scan screens,
 * and builds the result Intent. activityType decides the submit path: 1 writes a snapshot first,
 * and any other value finishes at once.
 */
class ExeclDetailActivity : BaseComposeActivity<ExcelDetailViewModel>() {
    /**
     * Holds the Lazy returned by viewModels() rather than its value, so the overridden viewModel
     * property can read .value; the instance is created on first access and scoped to this
     * activity.
     */
    private val viewModelDelegate = viewModels<ExcelDetailViewModel>()
    /**
     * Re-entry guard for submit(). It is set before the snapshot coroutine starts and cleared in
     * its finally block, so taps during the write are ignored.
     */
    private var submitting = false

    /**
     * Registered as a property initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED. A cancelled result, or one without a "rowList" extra,
     * is ignored.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode != RESULT_OK) return@registerForActivityResult
        activityResult.data?.getStringArrayListExtra("rowList")?.let { values ->
            val position = activityResult.data?.getIntExtra("rowPos", 0) ?: 0
            // The returned field values and their row position go to the view model, which owns
            // how they are merged into the table.
            viewModel.applyEditResult(values, position)
        }
    }

    /**
     * Only a RESULT_OK scan is forwarded. The "barCode" extra may be absent, in which case null is
     * passed on unchanged.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.onScanSearchResult(activityResult.data?.getStringExtra("barCode"))
        }
    }

    override val viewModel: ExcelDetailViewModel get() = viewModelDelegate.value

    /**
     * Runs the setup once: it styles the system bars, initializes the view model from the
     * launching intent, then installs the title-bar action that calls submit().
     */
    override fun initData() {
        super.initData()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Light appearance switches the status and navigation bar icons to dark, to suit the white
        // screen background.
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true

        // "showExcelTools" defaults to false, which hides the search bar and the tool buttons,
        // because both are gated on state.showTools.
        viewModel.initialize(
            intent = intent,
            type = activityType,
            showTools = intent.getBooleanExtra("showExcelTools", false),
        )
        // The title action always calls submit(). It gets a visible label id only when
        // activityType is not 0, and gets textId 0 otherwise.
        viewModel.setEndTitleItem(
            listOf(
                MenuData(
                    textId = if (activityType != 0) R.string.complete else 0,
                    textColor = R.color.color4,
                    action = { submit() },
                ),
            ),
        )
    }

    @Composable
    override fun AppContent() {
        // Reads the viewModel getter once, so every method reference below binds to the same
        // instance.
        val viewModel = viewModel
        // collectAsState recomposes this tree each time the view model's state flow emits a new
        // ExcelDetailUiState.
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().background(colorResource(com.solnevo.base.R.color.white))) {
            if (state.showTools) {
                // The QR button opens BarcodeScanningActivity through scanLauncher; the scanned
                // code comes back to onScanSearchResult, not through this composable.
                ExcelSearchBar(
                    state = state,
                    onOpenColumns = viewModel::showColumnSheet,
                    onSearchTextChange = viewModel::setSearchText,
                    onClearSearch = viewModel::clearSearch,
                    onSelectClick = viewModel::search,
                    onQrClick = {
                        scanLauncher.launch(Intent(this@ExeclDetailActivity, BarcodeScanningActivity::class.java))
                    },
                )
            }
            // Title strip, 35dp tall: a fixed 86dp label block, a 0.5dp white separator, then the
            // data file name in the remaining width.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(35.dp)
                    .background(colorResource(R.color.b1)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 86dp matches the width of each row's QuantityCell, so the label block lines up
                // with that column when it is shown.
                Row(
                    Modifier
                        .width(86.dp)
                        .padding(start = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_excel_document),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colorResource(R.color.color4),
                    )
                    Text(
                        text = stringResource(R.string.excel_data_table),
                        color = colorResource(R.color.color4),
                        fontSize = 14.sp,
                    )
                }
                Box(Modifier.width(0.5.dp).fillMaxHeight().background(Color.White))
                // The value "product_data" shows a fixed product-list label; any other value shows
                // only the last path segment, so "dir/items.xlsx" appears as "items.xlsx", and a
                // null data file gives an empty name.
                val fileName =
                    if (viewModel.getDataFile() == "product_data") {
                        stringResource(R.string.product_list)
                    } else {
                        File(viewModel.getDataFile().orEmpty()).name
                    }
                Text(
                    text = fileName,
                    modifier = Modifier.weight(1f).padding(horizontal = 18.dp),
                    color = colorResource(R.color.color4),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // weight(1f) lets the table take all height left between the title strip and the tool
            // row. Paging passes -1 or +1 to movePage, and picking a page from the sheet passes
            // its index to selectPage.
            ExcelTable(
                state = state,
                onRowClick = viewModel::selectRow,
                onRowCheckedChange = viewModel::toggleRowChecked,
                onQuantityChange = viewModel::updateQuantity,
                onSelectAll = viewModel::toggleAllRowsChecked,
                onBatchQuantityChange = viewModel::applyBatchQuantity,
                onPrevious = { viewModel.movePage(-1) },
                onNext = { viewModel.movePage(1) },
                onPageSelected = viewModel::selectPage,
                modifier = Modifier.fillMaxWidth().weight(1f),
            )
            // Tool row: "+" adds a row, the settings icon edits the selected row, and the delete
            // icon removes the selected row through the view model.
            if (state.showTools) {
                Row(
                    Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    ToolCircleButton("+", onClick = ::openNewRow)
                    ToolCircleButton(imageRes = R.drawable.icon_print_set, onClick = ::openEditRow)
                    ToolCircleButton(
                        imageRes = com.solnevo.print.R.mipmap.icon_print_del,
                        onClick = viewModel::deleteSelectedRow,
                    )
                }
            }
        }
    }

    /**
     * Opens the edit screen in add mode (activityType 0) with blank fields from the view model and
     * the position the new row will take. The result returns through editLauncher.
     */
    private fun openNewRow() {
        val intent = Intent(this, ExcelEditActivity::class.java)
        // The Serializable cast picks the putExtra(String, Serializable) overload for the list.
        intent.putExtra("rowList", viewModel.createNewRowFields() as Serializable)
        intent.putExtra("rowPos", viewModel.newRowPos())
        intent.putExtra("dataFile", viewModel.getDataFile())
        intent.putExtra("activityType", 0)
        editLauncher.launch(intent)
    }

    /**
     * Opens the edit screen in edit mode (activityType 1). It returns silently when the view model
     * gives no fields or no selected position, so nothing opens without a selection.
     */
    private fun openEditRow() {
        val fields = viewModel.createEditRowFields() ?: return
        val position = viewModel.selectedRowPos() ?: return
        val intent = Intent(this, ExcelEditActivity::class.java)
        intent.putExtra("rowList", fields as Serializable)
        intent.putExtra("rowPos", position)
        intent.putExtra("dataFile", viewModel.getDataFile())
        intent.putExtra("activityType", 1)
        editLauncher.launch(intent)
    }

    private fun submit() {
        // Does nothing while a write is running or when no headers are loaded, so an empty table
        // never produces a result.
        if (submitting || viewModel.state.value.headers.isEmpty()) return

        // Every result carries the data file and resultPage(); only the activityType 1 path adds
        // the snapshot key below.
        val baseResultIntent = Intent().apply {
            putExtra("dataFile", viewModel.getDataFile())
            putExtra("page", viewModel.resultPage())
        }
        if (activityType != 1) {
            setResult(RESULT_OK, baseResultIntent)
            finish()
            return
        }

        // The snapshot is built on the main thread before the coroutine starts, so it reflects the
        // table exactly as it was when tapped. Checked indices are sorted ascending, for example
        // {9, 2, 5} becomes [2, 5, 9].
        val snapshot =
            ExcelDetailSnapshot(
                rows = viewModel.getExcelRows(),
                selectNums = viewModel.getSelectNums(),
                checkedSourceIndices = ArrayList(viewModel.state.value.checkedSourceIndices.sorted()),
                providerHasMore = viewModel.hasMoreProviderRows(),
            )
        // Set before launching so a second tap during the write returns at the guard above.
        submitting = true
        lifecycleScope.launch {
            viewModel.showLoading(R.string.loading)
            try {
                // Writing happens on the IO dispatcher; the returned key is placed under
                // "excelSnapshot" so the caller can locate the stored snapshot.
                val key = withContext(Dispatchers.IO) { snapshot.write(this@ExeclDetailActivity) }
                setResult(RESULT_OK, baseResultIntent.putExtra("excelSnapshot", key))
                finish()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // On any other failure the screen stays open with a toast, and no result is set.
                ToastUtils.shortToast(getString(R.string.save_failed))
            } finally {
                // Runs on success, failure and cancellation alike, so the guard and the loading
                // indicator are always reset.
                submitting = false
                viewModel.hideLoading()
            }
        }
    }
}

/**
 * Stateless search bar: it shows selectedColumnName and searchText from state and reports every
 * action through the callbacks. The rounded pill holds the column chooser, the text field, an
 * optional clear icon and the search icon, with the QR button outside it.
 */
@Composable
private fun ExcelSearchBar(
    state: ExcelDetailUiState,
    onOpenColumns: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onSelectClick: () -> Unit,
    onQrClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, end = 25.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Row(
            modifier = Modifier
                .height(35.dp)
                .weight(1f)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = R.color.b1)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // An 80dp column chooser; long column names are cut to one line with an ellipsis, and
            // tapping it opens the column sheet.
            Row(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .clickable(onClick = onOpenColumns)
                    .padding(start = 5.dp, end = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.selectedColumnName,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.text1),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Image(
                    modifier = Modifier.size(10.dp),
                    painter = painterResource(id = R.mipmap.icon_down),
                    contentDescription = null,
                )
            }
            // The decorationBox draws the hint behind the field only while the text is empty.
            // innerTextField() must still be called every time, or the field would not be drawn or
            // editable.
            BasicTextField(
                value = state.searchText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                onValueChange = onSearchTextChange,
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text1),
                    fontSize = 12.sp,
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.color4)),
                decorationBox = { innerTextField ->
                    if (state.searchText.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.search_context),
                            color = colorResource(id = R.color.text3),
                            fontSize = 12.sp,
                        )
                    }
                    innerTextField()
                },
            )
            // The clear icon appears only while there is search text to clear.
            if (state.searchText.isNotEmpty()) {
                // clickable comes before padding, so the whole 30dp square takes taps while the
                // image is drawn in the inner 14dp (30 − 2 × 8).
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            onClearSearch()
                        }
                        .padding(8.dp),
                    painter = painterResource(id = R.drawable.icon_edit_mydel),
                    contentDescription = null,
                )
            }
            // Search also triggers only on tap: the touch area is 50 × 30dp, and the icon fits in
            // the 34 × 14dp left after the 8dp padding.
            Image(
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .clickable {
                        onSelectClick()
                    }
                    .padding(8.dp),
                painter = painterResource(id = R.mipmap.icon_sel),
                contentDescription = null,
            )
        }
        // The start padding is applied before size, so it spaces the button 8dp from the pill; the
        // inner 6dp padding leaves a 23dp icon inside the 35dp tap target.
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(35.dp)
                .clickable {
                    onQrClick()
                }
                .padding(6.dp),
            painter = painterResource(id = R.mipmap.main_qr2),
            contentDescription = null,
        )
    }
}

/**
 * Placement of the full-text overlay, in dp relative to the table box; x, y and height are already
 * clamped so the overlay stays inside the table.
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
 * What a tapped cell reports: its look and size, plus its top-left corner in window pixels, which
 * showTruncatedCell converts to table-relative dp.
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
 * Lower bound for computed column widths, and the width used for any cell whose column has no
 * computed width.
 */
private val ExcelCellMinWidth = 50.dp

// Header column whose title gives way to the batch-quantity input in split printing.
private const val EXCEL_EXPORT_SPLIT_QUANTITY_COLUMN_INDEX = 0

/**
 * Unspecified leaves the line height to the font's default, both when measuring and when drawing.
 */
private val ExcelCellTextLineHeight = TextUnit.Unspecified

/**
 * Lays out the header and the rows from state and keeps the UI-only state: page sheet visibility,
 * scroll positions, the table's window position and the current cell overlay. Column widths and
 * row heights come from text measurement, so they follow the data on the current page.
 */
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
    // rememberSaveable keeps the page sheet open across configuration changes.
    var showPages by rememberSaveable { mutableStateOf(false) }
    
    // One ScrollState is shared by the header and every data row's cell strip, so all of them
    // scroll sideways together.
    val horizontalState = rememberScrollState()
    val verticalState = rememberLazyListState()
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Built once and used for both width and height measurement, so both use the same font size
    // and padding settings.
    val cellTextStyle = remember {
        TextStyle(
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = ExcelCellTextLineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }
    // null means no overlay is shown; showTruncatedCell sets it, and scrolling, data changes or
    // taps clear it.
    var cellOverlay by remember { mutableStateOf<ExcelCellOverlayState?>(null) }
    // Updated on every layout; it is subtracted from cell window positions to place the overlay
    // inside this box.
    var tablePositionInWindow by remember { mutableStateOf(Offset.Zero) }
    // One remembered source for the dismiss layer, which uses no ripple indication.
    val dismissInteractionSource = remember { MutableInteractionSource() }

    // 表格滚动或数据变化时关闭已展开的单元格。
    LaunchedEffect(
        horizontalState.value,
        verticalState.firstVisibleItemIndex,
        verticalState.firstVisibleItemScrollOffset,
        state.headers,
        state.rows
    ) {
        // The scroll values are read during composition, so each scroll step recomposes and
        // restarts this effect.
        cellOverlay = null
    }
    // 每页都从表格第一行开始，避免翻页后停留在上一页的纵向位置。
    LaunchedEffect(state.page, state.searchText) {
        // The vertical reset also runs when the search text changes, not only when the page
        // changes.
        verticalState.scrollToItem(0)
    }

    // BoxWithConstraints supplies maxWidth and maxHeight, which cap column widths and keep the
    // overlay inside the table.
    BoxWithConstraints(
        modifier = modifier
            .background(colorResource(R.color.b1))
            .onGloballyPositioned { tablePositionInWindow = it.positionInWindow() }
    ) {
        val constraintsMaxWidth = maxWidth
        val constraintsMaxHeight = maxHeight
        // A column may take at most half the table width; on a 360dp-wide table that is 180dp.
        val maxCellWidth = constraintsMaxWidth / 2

        // For each header, measures the header and every cell of that column on one line, takes
        // the widest, adds 24dp and clamps the result. Example at density 2: a 200px widest text
        // becomes 100dp + 24dp = 124dp, while a 400px text gives 224dp, cut to 180dp on a 360dp
        // table. The upper bound never falls below 50dp, so narrow tables keep a valid range.
        // Widths are recomputed whenever the rows change, so they can differ between pages.
        val colWidths = remember(state.headers, state.rows, maxCellWidth, density.density, density.fontScale) {
            state.headers.mapIndexed { colIdx, header ->
                val textLayoutResult = listOf(header) + state.rows.map { it.cells.getOrNull(colIdx).orEmpty() }
                val textWidth = textLayoutResult.maxOf {
                    textMeasurer.measure(it, cellTextStyle, softWrap = false, maxLines = 1).size.width
                }
                (with(density) { textWidth.toDp() } + 24.dp).coerceIn(ExcelCellMinWidth, maxOf(ExcelCellMinWidth, maxCellWidth))
            }
        }
        // 表头行高按最多两行计算。
        val headerRowHeight = remember(state.headers, colWidths, density.density, density.fontScale, textMeasurer) {
            // Header height allows up to two lines; measureRowHeight never returns less than 41dp.
            measureRowHeight(state.headers, colWidths, textMeasurer, density, cellTextStyle, maxLines = 2)
        }

        // Opens the overlay only for text that does not fit the cell. It clears any current
        // overlay first, measures the text with unlimited lines at the cell's width, and returns
        // if that height fits the cell. Otherwise the overlay height is capped at the table height
        // and the cell's window position is turned into table-relative dp and clamped. Example at
        // density 2: a cell at window x 700px in a table at x 100px gives 300dp; with a 360dp
        // table and a 124dp cell the largest x is 236dp, so x becomes 236dp.
        fun showTruncatedCell(
            text: String,
            textColor: Color,
            background: Color,
            dividerColor: Color,
            width: Dp,
            height: Dp,
            positionInWindow: Offset
        ) {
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
            // Text taller than the whole table is cut to the table height, so the overlay never
            // extends past the table.
            val overlayHeight = minOf(expandedHeight, constraintsMaxHeight)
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

        // A remembered lambda, so the header and the rows get the same function instance across
        // recompositions until the measurer, the density or this scope changes.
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
            // The 96dp bottom padding lets the last rows scroll clear of the page bar, which
            // floats 34dp above the bottom and is 48dp tall.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = verticalState,
                contentPadding = PaddingValues(bottom = 96.dp)
            ) {
                // sourceIndex keys keep each row's remembered height and state attached to the
                // same data row. These keys must be unique within state.rows, because LazyColumn
                // rejects duplicate keys.
                itemsIndexed(
                    items = state.rows,
                    key = { _, row -> row.sourceIndex }
                ) { index, row ->
                    // Each row's height comes from its measured cell text, as the header's does.
                    val rowHeight = remember(row.cells, colWidths, density.density, density.fontScale, textMeasurer) {
                        // Re-measured only when this row's cells, the column widths or the density
                        // change.
                        measureRowHeight(row.cells, colWidths, textMeasurer, density, cellTextStyle, maxLines = 2)
                    }
                    // rowIndex is the position in the visible list, and every row callback
                    // receives that index; sourceIndex is used only for the key, the checked test
                    // and the accessibility label.
                    ExcelDataRow(
                        row = row,
                        rowIndex = index,
                        cellWidths = colWidths,
                        rowHeight = rowHeight,
                        // With check marks (activityType 1) a row is selected by its checked source
                        // index; otherwise by the one selected visible row.
                        selected = if (state.activityType == 1) row.sourceIndex in state.checkedSourceIndices else index == state.selectedVisibleIndex,
                        showQuantity = state.activityType == 1,
                        state = horizontalState,
                        onRowClick = onRowClick,
                        onQuantityClick = onRowCheckedChange,
                        onQuantityChange = onQuantityChange,
                        onCellClick = onCellClick
                    )
                }
            }
        }
        
        // The full-size transparent box is composed before the overlay, so it sits beneath the
        // overlay. It takes every tap outside the overlay to dismiss it and keeps those taps from
        // reaching the table.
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

        // The page bar floats over the bottom of the table and appears only when there is more
        // than one page.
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
        // Choosing a page reports it and then closes the sheet; dismissing the sheet only closes
        // it.
        if (showPages) {
            ExcelPageSheet(
                initialPage = state.page,
                allPage = state.allPage,
                onDismiss = { showPages = false },
                onSelected = {
                    onPageSelected(it)
                    showPages = false
                }
            )
        }
    }
}

/**
 * Draws the overlay at its clamped offset and size, in the colors of the tapped cell; a tap on the
 * overlay itself also dismisses it, with no ripple.
 */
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

/**
 * Header strip at least 41dp tall. The caller's modifier carries horizontalScroll, so the whole
 * header moves with the shared ScrollState. In quantity mode (isActivityType) a select-all
 * checkbox column comes first, and the first header shows the batch-quantity field instead of its
 * title.
 */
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
    // The same 41dp floor as the data rows, so short headers keep the standard height.
    val headerHeight = max(41.dp, headerRowHeight)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
    ) {
        // 分单打印模式下表头首列与数据行的份数列同宽（连同分隔线共 86dp），其余列沿用内容列宽。
        val displayColWidths = if (isActivityType) {
            // 85.5dp plus the 0.5dp divider drawn after the checkbox adds up to 86dp.
            val fixedWidth = 86.dp - 0.5.dp
            listOf(fixedWidth) + colWidths
        } else {
            // Index 0 of displayColWidths stands for the checkbox column, which is not drawn here,
            // so header column i reads index i + 1.
            listOf(70.dp) + colWidths
        }
        // Header row
        Row(
            modifier = Modifier.height(headerRowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checkbox column header, shown only when the data rows have a quantity column
            if (isActivityType) {
            // Toggling the checkbox only calls onSelectAll; its checked state is read back from
            // allRowsSelected.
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
            }

            // Colors are resolved here in composition because the clickable lambda below is not
            // composable; they are captured as plain values for the click info.
            val headerTextColor = colorResource(R.color.white)
            val headerBackground = colorResource(R.color.base_color)
            val headerDividerColor = colorResource(R.color.background1)
            // colWidths is built from the same headers list, so index + 1 is always a valid
            // position in displayColWidths.
            headers.forEachIndexed { index, headerStr ->
                var cellPosition by remember { mutableStateOf(Offset.Zero) }
                // Each header cell records its window position on layout, so a tap reports where
                // it is drawn now, including horizontal scroll. Every cell except the last gets a
                // border.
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
                    // Edits go straight to onBatchQuantityChange; an empty value from the caller
                    // is displayed as "1".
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
                        // Titles stop at two lines with an ellipsis; a cut-off title can be read
                        // in full by tapping it, which opens the overlay.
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

// Page bar for the Excel detail screen:
// previous and next buttons around the current page number, inside a raised surface.
@Composable
private fun ExcelPageBar(
    page: Int,
    modifier: Modifier,
    onPrevious: () -> Unit,
    onPageClick: () -> Unit,
    onNext: () -> Unit
) {
    // Width grows with the screen up to 520dp, and the white surface casts a 6dp shadow over the
    // rows behind it.
    Surface(
        modifier = modifier
            .widthIn(max = 520.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 6.dp
    ) {
        Row(
            modifier = Modifier.height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The previous and next halves share the width equally through weight(1f), which keeps
            // the page chip in the middle; each whole half is the tap target.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onPrevious),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_excel_previous),
                    null,
                    Modifier.size(18.dp),
                    tint = colorResource(R.color.text3)
                )
                Text(
                    stringResource(R.string.previous_page),
                    Modifier.padding(start = 6.dp),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
            }
            // Current page (shown 1-based); tapping opens the page picker
            Row(
                modifier = Modifier
                    .widthIn(min = 55.dp)
                    .height(28.dp)
                    .border(0.7.dp, colorResource(R.color.text3), RoundedCornerShape(4.dp))
                    .clickable(onClick = onPageClick)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // page is zero-based in state, so page 0 is displayed as 1.
                Text(
                    (page + 1).toString(),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
                Icon(
                    painterResource(R.drawable.ic_excel_down),
                    null,
                    Modifier
                        .padding(start = 10.dp)
                        .size(12.dp),
                    tint = colorResource(R.color.text3)
                )
            }
            // Tapping anywhere in this half only calls onNext.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onNext),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.next_page),
                    Modifier.padding(end = 6.dp),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
                Icon(
                    painterResource(R.drawable.ic_excel_next),
                    null,
                    Modifier.size(18.dp),
                    tint = colorResource(R.color.text3)
                )
            }
        }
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
    // Only text is drawn here; width and background come from the caller's modifier, and the whole
    // height is the tap target.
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

// A modal bottom sheet that lists the pages of a workbook, with a close button and a
// control that scrolls the list further down.
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun ExcelPageSheet(
    initialPage: Int,
    allPage: Int,
    onDismiss: () -> Unit,
    onSelected: (Int) -> Unit,
) {
    // The list starts with initialPage as its first visible item, so the current page is at the
    // top when the sheet opens.
    val listState = rememberLazyListState(initialPage)
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // animateScrollBy takes pixels, so the 192dp step is converted with the current density.
    val scrollDistance = with(androidx.compose.ui.platform.LocalDensity.current) { 192.dp.toPx() }
    // skipPartiallyExpanded opens the sheet fully expanded, with no half-height stop.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // dragHandle is null because the Box below draws its own handle bar and the close icon.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 15.dp)
                    .size(width = 38.dp, height = 3.dp)
                    .clip(CircleShape)
                    .background(androidx.compose.ui.res.colorResource(id = R.color.line3)),
            )
            Icon(
                painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_excel_close),
                contentDescription = androidx.compose.ui.res.stringResource(id = R.string.cancel),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .size(28.dp)
                    .clickable(onClick = onDismiss)
                    .padding(5.dp),
                tint = Color.Unspecified,
            )
        }
        // The page list is at most 240dp tall, and each tap on the control below scrolls it by
        // 192dp.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 240.dp),
            state = listState,
        ) {
            // One item per page index, from 0 until allPage; the builder returned by
            // ExcelPageSheetItem is invoked with this item scope and the index.
            items(allPage) { index ->
                ExcelPageSheetItem(onSelected)(this, index)
            }
        }
        // Read during composition, so the bar recomposes when the list reaches its end; at that
        // point the tap is disabled and the icon is hidden.
        val canScrollForward = listState.canScrollForward
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(Color.White.copy(alpha = 0.85f))
                .clickable(enabled = canScrollForward) {
                    scope.launch { listState.animateScrollBy(scrollDistance) }
                },
            contentAlignment = Alignment.Center,
        ) {
            if (listState.canScrollForward) {
                Icon(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_excel_collapse),
                    contentDescription = androidx.compose.ui.res.stringResource(id = R.string.excel_more_pages),
                    modifier = Modifier.size(16.dp),
                    tint = androidx.compose.ui.res.colorResource(id = R.color.line3),
                )
            }
        }
    }
}

/**
 * Height of a row: measures every text at its column's width, falling back to 50dp when a row has
 * more cells than widths, and returns the tallest result. An empty list gives 41dp. Example: cells
 * measuring 41dp and 51dp give 51dp.
 */
private fun measureRowHeight(
    headers: List<String>,
    colWidths: List<Dp>,
    textMeasurer: TextMeasurer,
    density: Density,
    headerTextStyle: TextStyle,
    maxLines: Int
): Dp {
    val minHeight = 41.dp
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

/**
 * Height of one cell: the text is measured at the column width less 16dp, limited to maxLines with
 * an ellipsis, then 10dp is added, with a floor of 41dp. Example at density 2: a 124dp column
 * leaves 108dp, or 216px; if the text wraps to two lines measuring 38dp, the result is 48dp. A
 * single 19dp line gives 29dp, which rises to 41dp.
 */
private fun measureSingleCellHeight(
    text: String,
    colWidth: Dp,
    textMeasurer: TextMeasurer,
    density: Density,
    headerTextStyle: TextStyle,
    maxLines: Int
): Dp {
    val minHeight = 41.dp
    val cellWidth = colWidth - 16.dp // 宽度减去左右padding(各8dp)
    // Columns of 16dp or less skip measurement, because Constraints rejects a negative maximum
    // width.
    return if (cellWidth.value > 0) {
        val textWidthPx = with(density) { cellWidth.toPx() }
        val result = textMeasurer.measure(
            text = text,
            style = headerTextStyle,
            constraints = Constraints(maxWidth = textWidthPx.toInt()),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
        // multiParagraph.height covers only the lines kept under maxLines, so with Int.MAX_VALUE
        // it is the full text height that showTruncatedCell compares against the row height.
        val contentHeight = with(density) { result.multiParagraph.height.toDp() }
        // 加上上下 padding 共 10dp
        maxOf(minHeight, contentHeight + 10.dp)
    } else minHeight
}

/**
 * Background for selected rows; the overlay also uses it when opened from a data cell, so the
 * overlay matches the highlighted row.
 */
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
    // selected is decided by the caller: by checked source index in quantity mode, otherwise by
    // the selected visible index.
    val rowBackground = if (selected) {
        ExcelSelectedRowBackground
    } else {
        normalBackground
    }
    // Tapping the row outside a cell, for example on its padding, reports the visible index to
    // onRowClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .background(rowBackground)
            .clickable { onRowClick(rowIndex) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In quantity mode the fixed 86dp QuantityCell stays outside the horizontally scrolled
        // strip. The label is formatted with sourceIndex, but both callbacks receive the visible
        // rowIndex.
        if (showQuantity) {
            QuantityCell(
                text = row.quantity.toString(),
                value = row.quantity.toString(),
                checked = selected,
                height = rowHeight,
                description = stringResource(id = R.string.excel_select_row, row.sourceIndex),
                onToggle = { onQuantityClick(rowIndex) },
                onConfirm = { onQuantityChange(rowIndex, it) }
            )
        }
        Row(
            modifier = Modifier.horizontalScroll(state),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cells take widths by position; cells beyond the header count fall back to the 50dp
            // minimum.
            row.cells.forEachIndexed { cellIndex, cell ->
                val width = cellWidths.getOrElse(cellIndex) { ExcelCellMinWidth }
                ExcelCell(
                    text = cell,
                    width = width,
                    height = rowHeight,
                    textColor = colorResource(R.color.text1),
                    backgroundColor = rowBackground,
                    dividerColor = colorResource(R.color.line3)
                ) {
                    // The cell's clickable consumes the tap, so the row's own click would not
                    // fire; the cell therefore selects the row itself before asking for the
                    // overlay.
                    onRowClick(rowIndex)
                    onCellClick(it.copy(background = ExcelSelectedRowBackground))
                }
            }
        }
    }
    HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.line3))
}

// Spacing constants and the composables that draw a spreadsheet cell
// and its floating overlay.
private val ExcelCellHorizontalPadding = 0.dp

private val ExcelCellVerticalPadding = 0.dp

private val ExcelCellDividerWidth = 0.dp

/**
 * One data cell: it keeps its window position up to date and, when tapped, reports its text, size,
 * colors and position. The text is centered with up to two lines and an ellipsis, and callers that
 * leave bold false get Light weight.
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
    // Updated on every layout pass, so a tap after scrolling reports where the cell is now.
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
                onClick(
                    ExcelCellClickInfo(
                        text = text,
                        width = width,
                        height = height,
                        position = cellPositionInWindow,
                        textColor = textColor,
                        background = backgroundColor,
                        dividerColor = dividerColor
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width except the trailing divider box.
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
        Box(
            modifier = Modifier
                .width(ExcelCellDividerWidth)
                .fillMaxHeight()
                .background(dividerColor)
        )
    }
}

// A row with a checkbox, a tappable quantity label that opens a popup, and a divider.
// ExcelQuantityPopup is declared in another part of this file.
@Composable
private fun QuantityCell(
    text: String,
    value: String,
    checked: Boolean,
    height: Dp,
    description: String,
    emphasize: Boolean = false,
    onToggle: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Per-cell popup flag; it is local UI state, not part of the view model.
    val showPopup = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .width(86.dp)
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 36dp checkbox area. toggleable passes the new value, the opposite of checked, so
        // checking a row also opens the quantity popup and unchecking it closes the popup.
        Box(
            modifier = Modifier
                .width(36.dp)
                .fillMaxHeight()
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = {
                        onToggle()
                        showPopup.value = it
                    },
                )
                .semantics { contentDescription = description },
            contentAlignment = Alignment.CenterEnd,
        ) {
            Icon(
                painter = painterResource(
                    if (checked) R.drawable.ic_excel_checked else R.drawable.ic_excel_unchecked
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
        }
        // Tapping the quantity checks an unchecked row first, and never unchecks one, then opens
        // the popup to edit the copies.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(role = Role.Button) {
                    if (!checked) onToggle()
                    showPopup.value = true
                },
            contentAlignment = Alignment.Center,
        ) {
            // The inner Box wraps only the text, so the popup's anchor bounds are the quantity
            // label.
            Box {
                Text(
                    text = text,
                    color = colorResource(R.color.text1),
                    fontSize = 14.sp,
                    fontWeight = if (emphasize) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )

                if (showPopup.value) {
                    // emphasize chooses the all-copies title and Medium weight; the rows here
                    // leave it false.
                    ExcelQuantityPopup(
                        title = stringResource(if (emphasize) R.string.excel_edit_all_copies else R.string.excel_edit_copies),
                        value = value,
                        onDismiss = { showPopup.value = false },
                        onConfirm = {
                            onConfirm(it)
                            showPopup.value = false
                        },
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .width(0.5.dp)
                .fillMaxHeight()
                .background(colorResource(R.color.line3))
        )
    }
}

@Composable
private fun ExcelQuantityPopup(
    title: String,
    value: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // Seeded from value only on first composition; later changes to value while the popup is open
    // do not reset the text being edited.
    val textState = remember { mutableStateOf(value) }
    var text by textState
    val density = LocalDensity.current
    // Remembered per density, since the margins are converted to pixels with it.
    val popupPositionProvider = remember(density) {
        // Places the popup below the anchor's right edge when it fits above the reserved
        // bottom area, otherwise above the anchor; the result is clamped inside the window.
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                // Example at density 3 with a 1080 × 2340px window: the margin is 36px and the
                // reserved bottom is 300px, so visibleBottom is 2040. A 400px-tall popup under an
                // anchor whose bottom is at 1900 would reach 2300, so it goes above the anchor:
                // anchor top 1800 − 400 = 1400.
                val margin = with(density) { 12.dp.roundToPx() }
                val keyboardReservedBottom = with(density) { 100.dp.roundToPx() }
                val visibleBottom = windowSize.height - keyboardReservedBottom

                val preferredBelowY = anchorBounds.bottom
                val preferredAboveY = anchorBounds.top - popupContentSize.height
                val y = when {
                    preferredBelowY + popupContentSize.height <= visibleBottom -> preferredBelowY
                    else -> preferredAboveY
                }

                // Horizontally the popup starts at the anchor's right edge, clamped inside the
                // margins. With a 753px-wide popup (251dp × 3), maxX is 1080 − 753 − 36 = 291, so
                // an anchor right edge of 300 gives x 291. Both bounds are kept at least at the
                // margin, which keeps coerceIn's range valid on narrow windows.
                val maxX = (windowSize.width - popupContentSize.width - margin).coerceAtLeast(margin)
                val x = anchorBounds.right.coerceIn(margin, maxX)
                val maxY = (windowSize.height - popupContentSize.height - margin).coerceAtLeast(margin)
                val safeY = y.coerceIn(margin, maxY)

                return IntOffset(x, safeY)
            }
        }
    }
    // FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the window behind it, and
    // FLAG_WATCH_OUTSIDE_TOUCH reports those outside touches to the popup window.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
    ) {
        Surface(
            modifier = Modifier.width(251.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            shadowElevation = 8.dp
        ) {
            // The MutableState itself is passed instead of its current value, so edits made in the
            // content land in textState.
            ExcelQuantityPopupContent(
                title = title,
                value = textState,
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )()
        }
    }
}

// Round bordered button: shows the image when one is given, otherwise the text.
@Composable
internal fun ToolCircleButton(text: String? = null, imageRes: Int? = null, onClick: () -> Unit) {
    // The 5dp end padding sits outside the 45dp circle; clipping before clickable keeps the ripple
    // inside the circle.
    Box(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
            .size(45.dp)
            .clip(CircleShape)
            .border(1.dp, color = colorResource(R.color.line3), shape = CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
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

private val ExcelCellMinHeight = 34.dp
