/*
 * Shows a print preview of one or more print styles beside the job settings, and hands printing
 * and setting changes to PrintViewSetModel. initData reads the fields and styles from the Intent
 * and may load rows from a data file. It then initializes the ViewModel and renders the first
 * page; after that, observers on page index, print point and the Excel flag re-render. All
 * rendering goes through the single renderSession, which is built from a copied style and reused
 * unless a rebuild is asked for or batch mode gives each page its own style. The Excel detail
 * screen is opened by writing an ExcelDetailSnapshot, and its result is read back to replace rows
 * and selection before returning to page 0.
 */
package com.solnevo.printedit.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.base.utils.stringResource
import com.solnevo.base.view.BaseSwitch
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.PrintPageSelector
import com.solnevo.print.view.printDirectionIcon
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.print.view.composecanvas.PrintStyleRenderSession
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.model.PrintViewSetData
import com.solnevo.printedit.model.PrintViewSetEvent
import com.solnevo.printedit.model.PrintViewSetModel
import com.solnevo.printedit.util.ExcelDetailSnapshot
import com.solnevo.sdk.Bean.ViewParmasBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData

/**
 * Compose screen whose observable state lives in PrintViewSetModel; the activity itself only keeps
 * the render session, preview rows and the flags that guard initialization and snapshot transfers.
 */
class PrintViewSetCompareActivity : BaseComposeActivity<PrintViewSetModel>() {

    private companion object {

        /**
         * Value of activityType that selects batch mode. In batch mode each page indexes
         * viewModel.styleContentList, gets a freshly built session with that style's own rows, and
         * is shown at page 0 of its session.
         */
        const val BATCH_MODE = 1
    }

    override val viewModel: PrintViewSetModel by viewModels()

    /** 预览数据：Excel 模式变化时由 ViewModel.updateExcelData() 填充。 */
    private var previewData: ArrayList<ArrayList<String>>? = null

    /**
     * Stays null until the Excel detail screen returns a result; while null and dataFile is
     * "product_data", openExcelDetail sends an empty row list.
     */
    private var productDataHasMore: Boolean? = null

    /** 字段列表，由 initData 从 Intent 填充。 */
    private var dataIds: ArrayList<FieldBean> = arrayListOf()

    /** initData 完成样式初始化后为 true。 */
    private var isStyleInitialized = false

    /**
     * Compose state, so assigning a new bitmap recomposes AppContent, which recycles the replaced
     * bitmap through its DisposableEffect.
     */
    private var previewBitmap: Bitmap? by mutableStateOf<Bitmap?>(null)

    /**
     * At most one session is held; it is closed before being replaced and again in onDestroy.
     */
    private var renderSession: PrintStyleRenderSession? = null

    /**
     * True while a snapshot is being written or restored; openExcelDetail returns early until a
     * finally block clears it.
     */
    private var loadingExcelSnapshot = false

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        super.initData()
        val dataIds = intent.getSerializableExtra("dataIdList") as? ArrayList<FieldBean>
        val incomingStyle = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
        val incomingStyles = intent.getSerializableExtra("ticketContentList")
                as? ArrayList<SavePrintStyleBean>
        this.dataIds = dataIds ?: arrayListOf()
        // Rounds the screen density to the nearest whole number with a floor of 1: density 2.75
        // gives 3.25, then 3; density 0.3 gives 0.8, then 0, raised to 1.
        val densityPoint = ((resources.displayMetrics.density) + 0.5f).toInt().coerceAtLeast(1)

        // Requested at start; only a granted permission calls initPrintManager, otherwise a toast
        // is shown.
        requestBluetoothPermission()
        lifecycleScope.launch {
            // Only outside batch mode and only when the incoming style has no rows are rows read
            // from dataFile; a null or blank dataFile leaves an empty list.
            if (activityType != BATCH_MODE &&
                incomingStyle != null &&
                incomingStyle.dataJson.isEmpty()
            ) {
                incomingStyle.dataJson = incomingStyle.dataFile
                    ?.takeIf { it.isNotBlank() }
                    ?.let { loadDataFile(it) } ?: arrayListOf()
            }
            viewModel.initializeData(
                incomingStyle,
                incomingStyles,
                densityPoint,
            )
            // Set only after initializeData finishes, so currentStyle returns null and every
            // earlier render request from the observers does nothing.
            isStyleInitialized = true
            // The first render always builds a new session for the page the ViewModel currently
            // points at.
            renderPage(
                page = viewModel.currentPageIndex.value ?: 0,
                rebuildSession = true,
            )
        }
    }

    override fun observeData() {
        super.observeData()
        // The end title menu shows the connected device name or the not-connected text, and
        // tapping it opens BlueToothActivity.
        viewModel.connectedDeviceName.observe(this) { deviceName ->
            viewModel.setEndTitleItem(
                listOf(
                    MenuData(
                        iconRes = com.solnevo.print.R.drawable.icon_print,
                        text = deviceName ?: getString(R.string.not_connected),
                    ) {
                        navigateTo(BlueToothActivity::class.java)
                    }
                )
            )
        }
        // Only batch mode rebuilds on a page change, since each page is a different style;
        // otherwise the existing session just moves to the new page.
        viewModel.currentPageIndex.observe(this) { page ->
            renderPage(page = page, rebuildSession = activityType == BATCH_MODE)
        }
        // A print point change re-renders the current page with the same session; before initData
        // has created a session the change is ignored.
        viewModel.printPoint.observe(this) {
            if (renderSession != null) {
                renderPage(
                    page = viewModel.currentPageIndex.value ?: 0,
                    rebuildSession = false,
                )
            }
        }
        // Only when the data is multiple does a change of the Excel flag recompute the preview
        // rows and reset to page 0.
        viewModel.isExcelContent.observe(this) {
            if (viewModel.isDataMultiple.value == true) {
                previewData = viewModel.updateExcelData()
                viewModel.setCurrentPageIndex(0)
            }
        }
    }

    override fun handleBaseEvent(event: BaseEvent) {
        when(event) {
            is PrintViewSetEvent.UpdateTicketDataListEvent -> {
                renderPage(
                    page = viewModel.currentPageIndex.value ?: 0,
                    rebuildSession = true,
                )
            }
            is PrintViewSetEvent.SaveLogEvent -> {
                // savePrintLog takes over the event bitmap and recycles it whether or not the log
                // is written.
                savePrintLog(
                    bitmap = event.bgBitmap,
                    source = event.data,
                    count = event.num,
                )
            }
            is PrintViewSetEvent.PrepareAndInitiatePrintEvent -> {
                // executePrintJob gets two callbacks: the first renders the current session's
                // preview at the current print point, defaulting to 8; the second renders one page
                // at the printer's size, direction and point.
                viewModel.executePrintJob(event, {
                    renderSession?.renderPreview(viewModel.printPoint.value ?: 8)
                }, { index, actualWidth, actualHeight, printDirection, printPoint ->
                    renderPageBitmap(
                        page = index,
                        width = actualWidth,
                        height = actualHeight,
                        direction = printDirection,
                        point = printPoint,
                    )
                })
            }
            else -> super.handleBaseEvent(event)
        }
    }

    /** 渲染指定页的预览图；Excel 模式下没有数据时清空预览。 */
    private fun renderPage(page: Int, rebuildSession: Boolean) {
        // In Excel mode with zero rows, the preview is cleared so AppContent shows the
        // select-print-data message instead of an image.
        if (viewModel.isExcelContent.value == true && (viewModel.dataSize.value ?: 0) == 0) {
            previewBitmap = null
            return
        }
        val source = currentStyle(page) ?: return
        val session = prepareRenderSession(
            page = page,
            source = source,
            rebuildSession = rebuildSession,
        ) ?: return
        // Print point falls back to 8 when unset, the same default prepareRenderSession uses.
        previewBitmap = session.renderPreview(viewModel.printPoint.value ?: 8)
    }

    private fun renderPageBitmap(
        page: Int,
        width: Int,
        height: Int,
        direction: Int,
        point: Int,
    ): Bitmap? {
        // Returns null before initialization or for a batch page outside styleContentList.
        val source = currentStyle(page) ?: return null
        return prepareRenderSession(
            page = page,
            source = source,
            rebuildSession = activityType == BATCH_MODE || renderSession == null,
        )?.renderPrint(
            width,
            height,
            direction,
            point,
        )
    }

    private fun prepareRenderSession(
        page: Int,
        source: SavePrintStyleBean,
        rebuildSession: Boolean,
    ): PrintStyleRenderSession? {
        // Each call, rebuilt or not, resets the session's data list and page before returning it,
        // so a reused session always reflects the current rows.
        if (rebuildSession || renderSession == null) {
            renderSession?.close()
            // The session gets a copied style so edits to the source do not reach the render. The
            // preview box is 250 by 260 dp converted to pixels, e.g. density 3 gives 750 by 780.
            renderSession = PrintStyleBitmapRenderer.createSession(
                this,
                createRenderStyle(source),
                viewModel.printPoint.value ?: 8,
                (250 * resources.displayMetrics.density).roundToInt(),
                (260 * resources.displayMetrics.density).roundToInt(),
            )
            // In batch mode the title shows the name of the style that was just rendered.
            if (activityType == BATCH_MODE) viewModel.setStyleName(source)
        }
        val session = renderSession ?: return null
        // Batch mode uses the page style's own rows; otherwise the Excel preview rows when set,
        // else the ViewModel style's rows.
        val dataList = if (activityType == BATCH_MODE) {
            source.dataJson
        } else {
            previewData ?: viewModel.printStyle.dataJson
        }
        session.controller.setDataList(dataList, dataIds)
        // In batch mode a session holds one style, so it is always page 0; otherwise the page
        // index selects which row is shown.
        session.controller.setPrintPage(
            if (activityType == BATCH_MODE) 0 else page,
            true,
        )
        return session
    }

    /** 样式在 initData 完成初始化之前不可用。 */
    private fun currentStyle(page: Int): SavePrintStyleBean? {
        if (!isStyleInitialized) {
            return null
        }
        // getOrNull turns an out-of-range batch page into null, which stops rendering.
        return if (activityType == BATCH_MODE) viewModel.styleContentList.getOrNull(page)
        else viewModel.printStyle
    }

    /** 为异步渲染复制独立的样式实体、模板内容和数据。 */
    private fun createRenderStyle(source: SavePrintStyleBean): SavePrintStyleBean {
        // Starts from the copy constructor, then copies every template item and every row list
        // into new lists. The background bitmap reference is kept only when isBackground is 1.
        return SavePrintStyleBean(source).apply {
            setTemplateContentNonNull(source.templateContent.mapTo(arrayListOf()) {
                ViewParmasBean().copyFrom(it)
            })
            setDataJsonNonNull(source.dataJson.mapTo(arrayListOf()) { ArrayList(it) })
            bgBitmap = if (source.isBackground == 1) source.bgBitmap else null
        }
    }

    private fun requestBluetoothPermission() {
        PermissionUtil.getInstance()
            .with(this)
            .showPermissionsDialog(
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                object : PermissionUtil.PermissionListener {
                    override fun onGranted() {
                        viewModel.initPrintManager()
                    }

                    override fun onDenied(deniedPermission: List<String>) {
                        ToastUtils.shortToast(getString(com.solnevo.base.R.string.authorization_fails))
                    }

                    override fun onShouldShowRationale(deniedPermission: List<String>) {
                        ToastUtils.shortToast(getString(com.solnevo.base.R.string.enable_system_permissions))
                    }
                },
            )
    }

    /**
     * Reads the rows on the IO dispatcher and returns an empty list when readExcel returns null.
     */
    private suspend fun loadDataFile(dataFile: String): ArrayList<ArrayList<String>> =
        withContext(Dispatchers.IO) {
            // A relative name is resolved under the "/pqprint/excel/" directory returned by
            // SDCardUtil.isExistDir; an absolute path is used as given.
            val path = if (java.io.File(dataFile).isAbsolute) dataFile else java.io.File(com.solnevo.base.utils.SDCardUtil.isExistDir("/pqprint/excel/", this@PrintViewSetCompareActivity), dataFile).absolutePath
            com.solnevo.printedit.util.ExcelUtil.readExcel(path) ?: arrayListOf()
        }

    fun openExcelDetail() {
        // Ignored before initialization or while another snapshot is being written or restored.
        if (!isStyleInitialized || loadingExcelSnapshot) return
        val datasSnapshot =
            if (viewModel.printStyle.dataFile == "product_data" && productDataHasMore == null) {
                arrayListOf()
            } else {
                viewModel.printStyle.dataJson.mapTo(arrayListOf()) { ArrayList(it) }
            }
        val checkedIndices = viewModel.getInternalSelectNumList()
        // Without a manual selection, the source indices default to the single value 1.
        val checkedSourceIndices = if (viewModel.hasManualExcelSelection) {
            viewModel.getExcelCheckedSourceIndices()
        } else {
            arrayListOf(1)
        }
        val snapshot = ExcelDetailSnapshot(
            datasSnapshot,
            checkedIndices,
            checkedSourceIndices,
            productDataHasMore,
        )
        // Set before launching the coroutine so a second tap in between is ignored.
        loadingExcelSnapshot = true
        lifecycleScope.launch {
            viewModel.showLoading(R.string.loading)
            try {
                // Writing happens off the main thread; the value write returns is passed to the
                // detail screen as the "excelSnapshot" extra.
                val excelSnapshot = withContext(Dispatchers.IO) {
                    snapshot.write(this@PrintViewSetCompareActivity)
                }
                excelDetailLauncher.launch(Intent(this@PrintViewSetCompareActivity, ExeclDetailActivity::class.java).apply {
                    putExtra("activityType", BATCH_MODE)
                    putExtra("dataFile", viewModel.printStyle.dataFile)
                    putExtra("excelSnapshot", excelSnapshot)
                })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data))
            } finally {
                loadingExcelSnapshot = false
                viewModel.hideLoading()
            }
        }
    }
    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val excelDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without the "excelSnapshot" string extra is ignored and the guard flag
                // is left untouched.
                val excelSnapshot =
                    result.data?.getStringExtra("excelSnapshot") ?: return@registerForActivityResult
                loadingExcelSnapshot = true
                lifecycleScope.launch {
                    try {
                        val restored = withContext(Dispatchers.IO) {
                            ExcelDetailSnapshot.read(this@PrintViewSetCompareActivity, excelSnapshot)
                        }
                        // The restored snapshot replaces the rows and selection; the preview rows
                        // are then recomputed and the view returns to page 0.
                        productDataHasMore = restored.providerHasMore
                        viewModel.printStyle.dataJson = restored.rows
                        viewModel.setExcelSelectionList(restored.selectNums, restored.checkedSourceIndices)
                        previewData = viewModel.updateExcelData()
                        viewModel.setCurrentPageIndex(0)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data))
                    } finally {
                        loadingExcelSnapshot = false
                    }
                }
            }
        }

    /** 按设置在后台保存打印日志，结束后回收位图。 */
    private fun savePrintLog(
        bitmap: Bitmap?,
        source: SavePrintStyleBean,
        count: Int,
    ) {
        // Writes nothing unless there is a bitmap, count is positive and
        // PrintApplication.getSettingValue(1) is true; the bitmap is still recycled in that case.
        if (bitmap == null || count <= 0 || !PrintApplication.getSettingValue(1)) {
            bitmap?.recycle()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The style is copied on the IO thread before being handed to the repository,
                // together with the copy's background bitmap.
                val style = createRenderStyle(source)
                TemplateRepository.savePrintLog(
                    this@PrintViewSetCompareActivity,
                    style,
                    bitmap,
                    style.bgBitmap,
                    count,
                )
            } catch (e: Exception) {
                // Failures are only logged so a failed log write does not interrupt printing.
                Log.e("PrintViewSetCompareActivity", "保存打印日志失败", e)
            } finally {
                // Recycles the bitmap after the save attempt whether it worked or failed, unless
                // it is already recycled.
                if (!bitmap.isRecycled) bitmap.recycle()
            }
        }
    }

    /**
     * Closes the session and recycles the preview bitmap before the base class tears down.
     */
    override fun onDestroy() {
        renderSession?.close()
        renderSession = null
        previewBitmap?.takeIf { !it.isRecycled }?.recycle()
        previewBitmap = null
        super.onDestroy()
    }

    @Composable
    override fun AppContent() {
        // Each observeAsState default is shown until its LiveData first emits.
        val data by viewModel.dataSet.observeAsState(PrintViewSetData())
        val page by viewModel.currentPageIndex.observeAsState(0)
        val dataSize by viewModel.dataSize.observeAsState(0)
        val dataMultiple by viewModel.isDataMultiple.observeAsState(false)
        val isPreviewMultiPage by viewModel.isPreviewMultiPage.observeAsState(false)
        val isExcelContent by viewModel.isExcelContent.observeAsState(false)
        val horizontal by viewModel.horizontalOffset.observeAsState("0.0")
        val vertical by viewModel.verticalOffset.observeAsState("0.0")
        val density by viewModel.printDensity.observeAsState(0)
        val showDensity by viewModel.showPrintDensity.observeAsState(false)
        val sleepState by viewModel.isSleepState.observeAsState(true)
        val styleName by viewModel.styleName.observeAsState("")
        val direction by viewModel.direction.observeAsState(0)
        Box(Modifier.fillMaxSize().background(colorResource(R.color.b1))) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 72.dp)
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        styleName,
                        Modifier.weight(1f),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Icon(
                        imageVector = printDirectionIcon(direction),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(com.solnevo.base.R.color.text1),
                    )
                    Text(
                        text = stringResource(R.string.print_direction),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                    )
                }
                Spacer(Modifier.height(4.dp))
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    val bitmap = previewBitmap
                    // With no usable bitmap, a loading message is shown unless Excel mode has zero
                    // rows, which shows the select-data message.
                    if (bitmap == null || bitmap.isRecycled) {
                        val messageRes = when {
                            (!isExcelContent || dataSize != 0) -> com.solnevo.base.R.string.loading
                            else -> R.string.excel_select_print_data
                        }
                        Text(
                            stringResource(messageRes),
                            color = colorResource(com.solnevo.base.R.color.text3),
                            fontSize = 13.sp,
                        )
                    } else {
                        // Keyed on the bitmap, so when previewBitmap is replaced or the image
                        // leaves composition the previous bitmap is recycled.
                        DisposableEffect(bitmap) {
                            onDispose { bitmap.recycle() }
                        }
                        Image(
                            bitmap = bitmap.asImageBitmap(), contentDescription = null,
                            modifier = Modifier.clip(RoundedCornerShape(2.dp)),
                            contentScale = ContentScale.FillBounds,
                            filterQuality = FilterQuality.High,
                        )
                    }
                }
                // The page selector shows only for multi-page previews; its arrows move one page
                // back or forward through the ViewModel.
                if (isPreviewMultiPage) {
                    Spacer(Modifier.height(4.dp))
                    PrintPageSelector(page, dataSize,
                        { viewModel.changePageRelative(-1) },
                        viewModel::showPageDialog,
                        { viewModel.changePageRelative(1) })
                }
                Spacer(Modifier.height(6.dp))
                // PrintCountSettingsContent returns a ColumnScope lambda, which is called right
                // away with this card's scope.
                SettingsCard { PrintCountSettingsContent(
                    data = data, multipleData = dataMultiple, activity = this@PrintViewSetCompareActivity,
                    multiplePages = isPreviewMultiPage, excelContent = isExcelContent,
                    hasData = !isExcelContent || dataSize > 0
                )(this) }
                Spacer(Modifier.height(10.dp))
                DeviceSettings(
                    horizontalOffset = horizontal, verticalOffset = vertical,
                    density = density, showDensity = showDensity, sleepEnabled = sleepState
                )
            }
            // The print button is disabled in Excel mode when no rows are selected, matching the
            // empty-preview case.
            Button(
                onClick = { viewModel.onSubmitClicked() },
                modifier = Modifier.align(Alignment.BottomCenter)
                    .padding(horizontal = 15.dp, vertical = 8.dp)
                    .fillMaxWidth().height(46.dp),
                enabled = !isExcelContent || dataSize > 0,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color4), contentColor = Color.White
                )
            ) { ButtonLabel() }
        }
    }

    @Composable
    private fun ButtonLabel() = Text(stringResource(R.string.start_print), fontSize = 16.sp)

    @Composable
    private fun DeviceSettings(
        horizontalOffset: String, verticalOffset: String,
        density: Int, showDensity: Boolean, sleepEnabled: Boolean,
    ) {
        SettingsCard {
            // Each offset setting returns a RowScope lambda that is called with the row's scope.
            SettingRow(title = stringResource(R.string.horizontal_offset)) { HorizontalOffsetSetting(horizontalOffset, this@PrintViewSetCompareActivity)(this) }
            HorizontalDivider()
            SettingRow(title = stringResource(R.string.vertical_offset)) { VerticalOffsetSetting(verticalOffset, this@PrintViewSetCompareActivity)(this) }
            HorizontalDivider()
            // The density row and its divider appear only when showDensity is true.
            if (showDensity) {
                SettingRow(title = stringResource(R.string.print_density)) { DensitySetting(density, this@PrintViewSetCompareActivity)(this) }
                HorizontalDivider()
            }
            val title = stringResource(R.string.conservation_model)
            // The whole row carries the toggle with switch semantics; the switch itself gets a
            // null callback, so taps are handled only by the row.
            SettingRow(title = title, modifier = Modifier.toggleable(
                value = sleepEnabled, role = Role.Switch,
                onValueChange = { viewModel.toggleSleepState() }
            )) { BaseSwitch(sleepEnabled, null) }
        }
    }

    @Composable
    private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
        OutlinedCard(
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3)),
        ) {
            content()
        }
    }

    @Composable
    fun SettingRow(
        title: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: (() -> Unit)? = null,
        content: @Composable RowScope.() -> Unit,
    ) {
        Row(
            modifier = modifier
                .then(if (enabled && onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                color = colorResource(if (enabled) R.color.text1 else com.solnevo.base.R.color.text3),
                fontSize = 15.sp
            )
            Spacer(Modifier.weight(1f))
            content()
        }
    }
}
