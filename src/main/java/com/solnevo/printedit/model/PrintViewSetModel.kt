/*
 * Backs the print settings screen: it builds a scaled label preview from a saved style or a batch
 * list of styles, keeps print options (offsets, density, copies, pages, Excel row selection) in
 * LiveData, and sends page bitmaps to the printer through PrintDeviceManager. initializeData must
 * run first, since it sets printStyle, dipToPxUnit and dataSize, which the preview, page index and
 * print parameter logic read. activityType 1 means batch mode over styleContentList; otherwise
 * printStyle is used, with its dataJson rows optionally filtered by the Excel selection.
 * onSubmitClicked emits PrepareAndInitiatePrintEvent, and executePrintJob prints the tasks from
 * buildPrintTasks in a cancellable coroutine.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.base.ErrorType
import com.solnevo.base.utils.MVUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintViewSetModel(app: Application) : BaseComposeModel(app) {

    /**
     * Holds printPage, printNum and the pagination flags; the setters below replace it with a
     * copy, while initializeData and initBatchModeData write printPage and printNum into the
     * current object in place.
     */
    private val _dataSet = MutableLiveData(PrintViewSetData())
    val dataSet: LiveData<PrintViewSetData> = _dataSet

    val styleName = MutableLiveData("")
    val horizontalOffset = MutableLiveData("0.0")
    val verticalOffset = MutableLiveData("0.0")
    val direction = MutableLiveData(0)
    /**
     * Darkness level shown on screen; editPrintDensity keeps it in the range 0 to 11, wrapping at
     * both ends.
     */
    val printDensity = MutableLiveData(0)
    private val _showPrintDensity = MutableLiveData(false)
    val showPrintDensity: LiveData<Boolean> = _showPrintDensity
    /**
     * Starts true and is replaced by the value saved under save_sleep_state during initializeData;
     * toggleSleepState writes it back there.
     */
    val isSleepState = MutableLiveData(true)
    /** A bitmap the older PrintViewSetActivity lays over its preview when one is set. */
    val testView = MutableLiveData<Bitmap?>()

    /**
     * Number of data pages: dataJson size minus its first entry in normal mode, the style count in
     * batch mode, or the checked row count after updateExcelData. setCurrentPageIndex clamps the
     * page index to it.
     */
    val dataSize = MutableLiveData(0)
    val isDataMultiple = MutableLiveData(false)
    /**
     * True when the preview has more than one page to step through; page navigation and printPage
     * editing are ignored while it is false.
     */
    val isPreviewMultiPage = MutableLiveData(false)

    private val _currentPageIndex = MutableLiveData(0)
    val currentPageIndex: LiveData<Int> = _currentPageIndex

    /**
     * Toggled by setExcelContent; while true, copies come from excelSelection and dataJson rows
     * are filtered to the checked ones.
     */
    val _isExcelContent = MutableLiveData(false)
    val isExcelContent: LiveData<Boolean> = _isExcelContent

    private val _connectedDeviceName = MutableLiveData(getString(R.string.not_connected))
    val connectedDeviceName: LiveData<String> = _connectedDeviceName

    /**
     * 12 when the connected device reports a point value of 300, otherwise 8; both listeners and
     * updatePrintDeviceUi write it only when it changes.
     */
    private val _printPoint = MutableLiveData(8)
    val printPoint: LiveData<Int> = _printPoint

    lateinit var printStyle: SavePrintStyleBean
    var styleContentList: MutableList<SavePrintStyleBean> = mutableListOf()
    var printDeviceManager: PrintDeviceManager? = null

    // 持有当前打印任务的 Job 引用
    var currentPrintJob: Job? = null

    /**
     * One entry per dataJson row after the first, with sourceIndex pointing back into dataJson,
     * the copy count and whether the row is checked.
     */
    private var excelSelection: List<ExcelPrintSelection> = emptyList()
    /**
     * Set once the screen supplies a selection; until then prepareExcelDataForDisplay checks only
     * the first row by default.
     */
    var hasManualExcelSelection = false
        private set
    /**
     * Copies entered outside Excel mode, kept so setExcelContent can restore them when leaving
     * Excel mode.
     */
    private var normalPrintCopies = 1

    /**
     * Ratio of style width to preview width, set by loadVisuals and baked into each display bean
     * by createDisplayBeans, so it must be set before those beans are built.
     */
    var ticketScale: Float = 1f
    var dipToPxUnit: Int = 1

    private val deviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            // A point value of 300 gives 12, any other value gives 8; the same mapping is repeated
            // in updatePrintDeviceUi and in the print loop.
            val newPrintPoint = if (device.point == 300) 12 else 8
            if (_printPoint.value != newPrintPoint) {
                _printPoint.value = newPrintPoint
            }
        }
    }

    private val connectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        override fun onState(state: Int, device: PrintDeviceBean?) {
            // Every connection state change, including one with a null device, goes through the
            // same UI refresh.
            updatePrintDeviceUi(device)
        }
    }

    private val printListener = object : PrintDeviceManager.OnPrintListener {
        override fun onCompleted() {
            // Completion shows a toast and closes the loading dialog opened by executePrintJob.
            showToast(R.string.print_complete)
            hideLoading()
        }

        override fun onPrintingState(state: PrinterState?, processedPages: Int) {}

        override fun onErr(state: PrinterState?) {
            LogUtils.i(state)
            // Error and cancel handling run in viewModelScope through the package level
            // onPrintError and onPrintCancel; a null error state is logged but not passed on.
            viewModelScope.launch {
                state?.let { onPrintError(this@PrintViewSetModel, it, app) }
            }
        }

        override fun onCancel() {
            LogUtils.i("cancel_printing")
            viewModelScope.launch {
                onPrintCancel(this@PrintViewSetModel)
            }
        }
    }

    override fun initModel() {
        super.initModel()
        setTitleBar(R.string.print_label, showBackButton = true)
    }

    fun initializeData(
        initialStyle: SavePrintStyleBean?,
        initialContentList: ArrayList<SavePrintStyleBean>?,
        dipValue: Int
    ) {
        this.dipToPxUnit = dipValue
        // A null style is replaced by a default SavePrintStyleBean, so the lateinit printStyle is
        // set on every path through this method.
        this.printStyle = initialStyle ?: SavePrintStyleBean()

        var targetIndex = 0
        // Batch mode needs both activityType 1 and a non-empty list; with an empty list the screen
        // falls back to normal mode on the given style and starts at its saved pageNumber.
        if (activityType.value == 1 && !initialContentList.isNullOrEmpty()) {
            initBatchModeData(initialContentList)
        } else {
            targetIndex = printStyle.pageNumber
            initNormalModeData()
        }

        // For example a style named Tag, 40 wide and 30 high, shows as Tag(40*30).
        styleName.value = "${printStyle.templateName}(${printStyle.width}*${printStyle.height})"
        horizontalOffset.value = printStyle.horizontalOffset.toString()
        verticalOffset.value = printStyle.verticalOffset.toString()
        direction.value = printStyle.direction
        printDensity.value = printStyle.darkness

        isSleepState.value = MVUtils.getBoolean("save_sleep_state", true)

        _dataSet.value?.let {
            // dataSize 4 gives printPage "4"; with zero data pages printPage is "1".
            it.printPage = if ((dataSize.value ?: 0) > 0) dataSize.value.toString() else "1"
        }

        // targetIndex stays 0 in batch mode, so the preview opens on the first style.
        loadVisuals(initialContentList, targetIndex)
    }

    private fun initBatchModeData(contentList: ArrayList<SavePrintStyleBean>) {
        // The first style of the list becomes printStyle, and its printNum seeds the copies field.
        this.printStyle = contentList[0]
        _dataSet.value?.let {
            it.printNum = this.printStyle.printNum.toString()
        }
        // isDataMultiple stays false in batch mode, since paging there walks styles rather than
        // data rows.
        dataSize.value = contentList.size
        isDataMultiple.value = false
    }

    private fun initNormalModeData() {
        // The first dataJson entry is not counted: 5 entries give 4 data pages, and an empty list
        // gives 0 instead of -1.
        dataSize.value = (printStyle.dataJson.size - 1).coerceAtLeast(0)
        isDataMultiple.value = dataSize.value!! > 0
    }

    private fun loadVisuals(viewParmasList: ArrayList<SavePrintStyleBean>?, initialPageIndex: Int) {
        // Preview width is fixed at 250 dip; the guard keeps the divisor at 1 when dipToPxUnit is
        // 0 or negative.
        val maxDimension = (250 * dipToPxUnit).takeIf { it > 0 } ?: 1
        ticketScale = printStyle.width.toFloat() / maxDimension
        // Example: dipToPxUnit 3 gives 750; width 50 gives ticketScale 50/750, so the preview is
        // 750 by 450 for height 30. A zero width makes the scale 0, and the 0.001 floor avoids
        // dividing by zero.
        val (displayWidth, displayHeight) = (printStyle.width / ticketScale.coerceAtLeast(0.001f)).toInt() to (printStyle.height / ticketScale.coerceAtLeast(0.001f)).toInt()

        launchDataLoad(loadingMessage = R.string.loading) {
            try {
                // The ticket view is sized and filled first, before any image is read, so the
                // layout appears while images load on the IO dispatcher.
                val displayBeans = prepareStyleData(viewParmasList)
                sendUiEvent(PrintViewSetEvent.UpdateTicketViewEvent(displayWidth, displayHeight, displayBeans.toMutableList()))

                withContext(Dispatchers.IO) { loadStyleImages() }

                // Display beans are rebuilt after the images are loaded and sent together with
                // bgBitmap, which loadStyleImages has just set.
                val visualBeans = createDisplayBeans(printStyle.templateContent)
                sendUiEvent(
                    PrintViewSetEvent.UpdateTicketDataListEvent(
                        printStyle.bgBitmap,
                        visualBeans.toMutableList()
                    )
                )
                // Runs last so the clamp in setCurrentPageIndex sees the final dataSize and
                // multi-page state.
                setCurrentPageIndex(initialPageIndex)
            } catch (e: Exception) {
                Log.e("PrintViewSetViewModel", "Error loading visuals", e)
                val errorType = ErrorType.UnknownError(getString(R.string.error_loading_style), e)
                sendUiEvent(BaseEvent.ShowError(errorType))
            }
        }
    }

    private fun prepareStyleData(viewParmasList: ArrayList<SavePrintStyleBean>?): List<ViewParmasBean> {
        // In batch mode styleContentList is rebuilt from the incoming list, every style's template
        // beans are normalised, and printStyle is reset to the first style.
        if (activityType.value == 1 && !viewParmasList.isNullOrEmpty()) {
            styleContentList.clear()
            viewParmasList.forEach { style ->
                style.setTemplateContentNonNull(normalizeTemplateBeans(style.templateContent))
                styleContentList.add(style)
            }
            printStyle = styleContentList.first()
        } else {
            printStyle.setTemplateContentNonNull(normalizeTemplateBeans(printStyle.templateContent))
        }
        // Multi-page state is computed from the freshly normalised beans, since sequence elements
        // count as pages.
        refreshPreviewMultiPageState(printStyle.dataJson)
        return createDisplayBeans(printStyle.templateContent)
    }

    /**
     * Decides whether paging is allowed: never without a style of positive size; in batch mode
     * when there is more than one style; in Excel mode when dataSize exceeds 1; otherwise when
     * dataJson has at least three entries or any sequence element is present.
     */
    private fun refreshPreviewMultiPageState(dataList: ArrayList<ArrayList<String>>? = printStyle.dataJson) {
        val hasValidPrintStyle = hasValidPreviewStyle()
        val isMultiPage = if (!hasValidPrintStyle) {
            false
        } else if (activityType.value == 1) {
            hasBatchPreviewPages()
        } else if (isExcelContent.value == true) {
            (dataSize.value ?: 0) > 1
        } else {
            hasMultipleDataPages(dataList) || hasSequencePreviewElement()
        }

        if (isPreviewMultiPage.value != isMultiPage) {
            isPreviewMultiPage.value = isMultiPage
        }
        // Falling back to a single page resets the index to 0 and printPage to "1", so stale
        // values cannot reach calculatePrintParams.
        if (!isMultiPage) {
            _currentPageIndex.value = 0
            resetPrintPageForSinglePage()
        }
    }

    private fun hasValidPreviewStyle(): Boolean {
        return printStyle.width > 0 && printStyle.height > 0 ||
            styleContentList.any { it.width > 0 && it.height > 0 }
    }

    private fun hasBatchPreviewPages(): Boolean {
        return activityType.value == 1 && styleContentList.size > 1
    }

    private fun hasMultipleDataPages(dataList: ArrayList<ArrayList<String>>?): Boolean {
        // Needs at least three entries, that is two or more rows beyond the first.
        return (dataList?.size ?: 0) > 2
    }

    private fun hasSequencePreviewElement(): Boolean {
        // Checks every style in batch mode, otherwise only printStyle.
        val templateBeans = if (activityType.value == 1 && styleContentList.isNotEmpty()) {
            styleContentList.map { it.templateContent }
        } else {
            listOf(printStyle.templateContent)
        }
        return templateBeans.any { beans ->
            beans.any { isSequenceParam(it) }
        }
    }

    private fun isSequenceParam(param: ViewParmasBean?): Boolean {
        if (param == null) return false
        // A bean counts as a sequence when its viewType is SEQUENCETYPE or its dataType is 1; a
        // SHEETTYPE bean counts when any of its cells has dataType 1, and a null cell list counts
        // as no.
        if (param.viewType == PrintConstants.SEQUENCETYPE || param.dataType == 1) return true
        if (param.viewType == PrintConstants.SHEETTYPE) {
            return param.cell?.any { isSequenceCell(it) } == true
        }
        return false
    }

    private fun isSequenceCell(cell: CellBean?): Boolean {
        return cell?.dataType == 1
    }

    private fun resetPrintPageForSinglePage() {
        val currentData = _dataSet.value ?: PrintViewSetData()
        // Only assigns when the value differs, avoiding an extra LiveData emission.
        if (currentData.printPage != "1") {
            _dataSet.value = currentData.copy(printPage = "1")
        }
    }

    /**
     * Beans with dataType 3, 118, 119 or 122 are first passed through
     * PrintAppUtil.oldFieldToDataCol; every result is then given to copyFrom on a new
     * ViewParmasBean, so the returned list holds new instances. A null conversion result makes the
     * !! throw, which the try in loadVisuals catches.
     */
    private fun normalizeTemplateBeans(list: ArrayList<ViewParmasBean>): ArrayList<ViewParmasBean> {
        return list.map { bean ->
            val normalizedBean = if (bean.dataType == 3 || bean.dataType == 118 || bean.dataType == 119 || bean.dataType == 122) {
                PrintAppUtil.oldFieldToDataCol(app, bean)
            } else bean
            ViewParmasBean().copyFrom(normalizedBean!!)
        }.toCollection(ArrayList())
    }

    private fun createDisplayBeans(list: ArrayList<ViewParmasBean>): List<ViewParmasBean> {
        // Each bean is wrapped with the current ticketScale and dipToPxUnit, so this must run only
        // after loadVisuals has computed the scale.
        return list.map { ViewParmasBean(it, false, 0f, 0f, ticketScale, dipToPxUnit) }
    }

    internal suspend fun loadStyleImages() {
        if (activityType.value == 1 && styleContentList.isNotEmpty()) {
            // Per style, template bean images load first, then the background; an empty or null
            // backgroundPhoto leaves bgBitmap null.
            styleContentList.forEach { style -> loadImagesForBeans(style.templateContent).also { style.bgBitmap = style.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let { loadImageWithPathProcessing(it) } } }
        } else {
            loadImagesForBeans(printStyle.templateContent).also { printStyle.bgBitmap = printStyle.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let { loadImageWithPathProcessing(it) } }
        }
    }

    private suspend fun loadImagesForBeans(list: List<ViewParmasBean>?) {
        if (!list.isNullOrEmpty()) {
            // The fully qualified name calls the package level loadImagesForBeans; an unqualified
            // call would resolve to this member and recurse.
            withContext(Dispatchers.IO) { com.solnevo.printedit.model.loadImagesForBeans(list) }
        }
    }

    fun initPrintManager() {
        // Listeners are registered only on the first call; later calls just refresh the UI from
        // the current device. If getInstance yields null, the field stays null and the next call
        // tries again.
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(app)?.apply {
                registerDeviceDetailListener(deviceDetailListener)
                registerConnectListener(connectDeviceListener)
                registerPrintListener(printListener)
            }
            // After registration, the result of reconnectDevice, possibly null, decides the
            // initial UI state.
            updatePrintDeviceUi(printDeviceManager?.reconnectDevice())
        } else {
            updatePrintDeviceUi(printDeviceManager?.device)
        }
    }

    private fun updatePrintDeviceUi(device: PrintDeviceBean?) {
        // Without a device the point falls back to 8 even if the manager still reports 300.
        val newPrintPoint = if (device != null && printDeviceManager?.printPoint == 300) 12 else 8
        if (_printPoint.value != newPrintPoint) {
            _printPoint.value = newPrintPoint
        }

        // Density controls are shown only for a connected device whose settings value is 1.
        _showPrintDensity.value = device != null && device.settings == 1

        if (device != null) {
            // A connected device with no name still shows the not connected text.
            _connectedDeviceName.value = device.deviceName ?: getString(R.string.not_connected)
            printDeviceManager?.refreshCurrentDeviceInfo()
        } else {
            // With no device the print state is set to -1, the same value cancelCurrentPrintJob
            // uses.
            printDeviceManager?.setPrintState(-1)
            _connectedDeviceName.value = getString(R.string.not_connected)
        }
    }

    fun onSubmitClicked() {
        // Excel printing needs at least one checked row with a positive copy count; otherwise a
        // prompt is shown and nothing is sent.
        if (isExcelContent.value == true &&
            excelSelection.none { it.checked && it.copies > 0 }
        ) {
            sendUiEvent(BaseEvent.ShowMessageRes(R.string.excel_select_print_data))
            return
        }

        if (printDeviceManager?.isConnectDevice() == true) {
            val rfidInfo = printDeviceManager?.device?.printerState

            // 如果是RFID耗材，但不是官方耗材，给出提示
            if (rfidInfo?.rfidType == 1 || rfidInfo?.rfidType == 2) {
                // The consumables warning is only informative; printing continues after it.
                if (rfidInfo?.isRfidConsumables == false)
                    sendUiEvent(BaseEvent.ShowMessageRes(R.string.use_official_consumables))
            }
            // Device settings are applied before the print event is emitted, and so before
            // executePrintJob can start.
            setupPrintDeviceSettings()
            val params = calculatePrintParams()
            sendUiEvent(
                PrintViewSetEvent.PrepareAndInitiatePrintEvent(
                    params.homePage, params.pageCount, params.copiesPerPage, params.totalSets
                )
            )
        } else {
            // Without a connected device the user is sent to the Bluetooth screen instead of
            // printing.
            navigateTo(BlueToothActivity::class.java)
        }
    }

    private data class PrintParams(
        val homePage: Int,
        val pageCount: Int,
        val copiesPerPage: Int,
        val totalSets: Int
    )

    private fun calculatePrintParams(): PrintParams {
        val data = _dataSet.value ?: PrintViewSetData()
        /**
         * A printNum that is empty or not a number counts as 1.
         */
        val printNum = data.printNum?.toIntOrNull() ?: 1
        return when {
            // 条件1: 如果来自Excel
            isExcelContent.value == true -> {
                // Excel prints dataSize rows from page 0 as one set, for example (0, 3, 1, 1) for
                // 3 checked rows; per-row copies come later from excelSelection.
                PrintParams(0, dataSize.value ?: 1, 1, 1)
            }

            // 条件2: 如果是批量模式
            activityType.value == 1 -> {
                // Batch mode prints every style from index 0; each style's own printNum is applied
                // in buildPrintTasks.
                PrintParams(0, styleContentList.size, 1, 1)
            }

            // 条件3: 默认情况（普通打印）
            else -> {
                val homePage = currentPageIndex.value ?: 0
                val pageCount = data.printPage?.toIntOrNull() ?: 1
                // With pagination each page is repeated printNum times in one set; without it the
                // whole range is printed printNum times as sets. Example: homePage 1, printPage
                // "2", printNum 3 gives (1, 2, 3, 1) paginated and (1, 2, 1, 3) otherwise.
                val copiesPerPage = if (data.isPagination) printNum else 1
                val totalSets = if (data.isPagination) 1 else printNum
                PrintParams(homePage, pageCount, copiesPerPage, totalSets)
            }
        }
    }

    /**
     * Batch mode yields one task per style with copies from its printNum (at least 1), Excel mode
     * one per checked row with its own copies, and normal mode a lazy sequence of sets, each
     * walking the page range. Only the batch and Excel lists pass through the copies filter,
     * because the normal branch returns its sequence directly.
     */
    fun buildPrintTasks(params: PrintViewSetEvent.PrepareAndInitiatePrintEvent): Sequence<PrintPageTask> {
        return when {
            activityType.value == 1 -> {
                styleContentList.mapIndexed { index, style ->
                    PrintPageTask(index, style, style.printNum.coerceAtLeast(1))
                }
            }

            isExcelContent.value == true -> {
                // The task index is the position among checked rows, not sourceIndex.
                excelSelection
                    .filter { it.checked }
                    .mapIndexed { index, selection ->
                        PrintPageTask(index, printStyle, selection.copies)
                    }
            }

            else -> {
                // Sets form the outer loop: totalSets 2, homePage 1 and a pageCountToPrint of 2
                // give pages 1, 2 for set 0, then 1, 2 for set 1, each with copiesPerPage copies.
                return (0 until params.totalSets).asSequence().flatMap { setIndex ->
                    (params.homePage until params.homePage + params.pageCountToPrint).asSequence()
                        .map { homePage ->
                            PrintPageTask(homePage, printStyle, params.copiesPerPage, setIndex)
                        }
                }
            }
        }.filter { it.copies > 0 }.asSequence()
    }

    private fun setupPrintDeviceSettings() {
        // Without a manager nothing is configured.
        val manager = printDeviceManager ?: return
        // Sleep state defaults to true, and print state is set to 0 before every print.
        manager.setSleepState(isSleepState.value ?: true)
        manager.setPrintState(0)
        val isDensitySettable = manager.device?.settings == 1
        // 判断用户是否修改过打印设置
        val hasCustomSettings = printStyle.paperType != 0 || printStyle.darkness != 0 || printStyle.speed != 0

        // Darkness, speed and paper type are sent only when the device reports settings 1 and the
        // style has at least one of them non-zero; otherwise nothing is sent.
        if (isDensitySettable && hasCustomSettings) {
            val settings = DeviceDetailsBean().apply {
                darkness = printStyle.darkness
                speed = printStyle.speed
                paperType = printStyle.paperType
            }
            manager.setDeviceDetails(settings, true)
        }
    }

    /**
     * 启动打印任务
     */
    fun executePrintJob(
        params: PrintViewSetEvent.PrepareAndInitiatePrintEvent,
        getLogBitmap: () -> Bitmap?,
        getPageBitmap: (pageIndex: Int, pageWidth: Int, pageHeight: Int, direction: Int, dotsPerMm: Int) -> Bitmap?
    ) {
        // 1. 取消之前的 Job
        currentPrintJob?.cancel()

        // Any previous job is cancelled before a new one is built. An empty task list returns
        // before the loading dialog appears; otherwise the loop runs on the IO dispatcher,
        // switches to the main thread for each bitmap callback, and stops at the first failed
        // page.
        val tasks = buildPrintTasks(params)

        // 如果没有任务，直接返回
        if (!tasks.iterator().hasNext()) return

        // 2. 启动新 Job
        currentPrintJob = viewModelScope.launch(Dispatchers.IO) {
            // 传入取消回调，bindCancelOnBack = true
            showLoading(
                R.string.printing,
                showStopButton = true,
                stopButtonText = R.string.cancel,
                stopAction = {
                    // 点击加载弹窗的取消按钮，或者按返回键时执行
                    cancelCurrentPrintJob()
                }
            )
            try {
                // A missing manager closes the dialog and ends the job without printing.
                val manager = printDeviceManager ?: run {
                    hideLoading()
                    return@launch
                }
                val isBatch = activityType.value == 1
                // Batch and Excel jobs log once per task with that task's copies; a normal job
                // logs once up front with the total page count.
                val isSavePrint = isBatch || isExcelContent.value == true

                if (!isSavePrint) {
                    // Example: 2 pages, 3 sets and 1 copy per page log 6 pages.
                    val totalPages = params.pageCountToPrint * params.totalSets * params.copiesPerPage
                    val logBitmap = withContext(Dispatchers.Main) { getLogBitmap() }
                    if (logBitmap != null) {
                        sendUiEvent(PrintViewSetEvent.SaveLogEvent(logBitmap, printStyle, totalPages))
                    }
                }

                var overallSuccess = true
                for (task in tasks) {
                    // 这里的 isActive 检查很关键，如果被取消了，循环会立即停止
                    if (!isActive) break

                    val styleForPrint = task.style
                    // Batch tasks use each style's own direction; other modes use the direction
                    // chosen on screen, falling back to the style's.
                    val baseDirection = if (isBatch) styleForPrint.direction else (direction.value ?: styleForPrint.direction)
                    val pages = task.copies
                    // Same point mapping as printPoint, passed as the dots per mm value to the
                    // page callback and to PrintStyleBitmapRenderer.
                    val densityPercentage =
                            if (manager.printPoint == 300) 12 else 8

                    // A null page bitmap skips the task without marking the job failed.
                    val pageBitmap = withContext(Dispatchers.Main) {
                        getPageBitmap(
                            task.pageIndex,
                            styleForPrint.width,
                            styleForPrint.height,
                            baseDirection,
                            densityPercentage
                        )
                    } ?: continue

                    if (isSavePrint) {
                        val logBitmap = withContext(Dispatchers.Main) { getLogBitmap() }
                        if (logBitmap != null) {
                            sendUiEvent(PrintViewSetEvent.SaveLogEvent(logBitmap, styleForPrint, pages))
                        }
                    }

                    var printPaperWidth = styleForPrint.width
                    var printPaperHeight = styleForPrint.height
                    // Width and height swap once per direction step: direction 1 or 3 swaps them,
                    // 0 or 2 keeps them, and a negative direction makes repeat do nothing.
                    repeat(baseDirection) {
                        val temp = printPaperWidth
                        printPaperWidth = printPaperHeight
                        printPaperHeight = temp
                    }

                    // 调用 Renderer 处理 (位置补偿)
                    val finalHorizontalOffset = horizontalOffset.value?.toDoubleOrNull() ?: 0.0
                    // Each task reads both offsets anew; text that is not a number counts as 0.0.
                    val finalVerticalOffset = verticalOffset.value?.toDoubleOrNull() ?: 0.0
                    val printReadyBitmap = PrintStyleBitmapRenderer.preparePrintBitmap(
                        sourceBitmap = pageBitmap,
                        style = styleForPrint,
                        dotsPerMm = densityPercentage,
                        baseDirection = baseDirection,
                        xOffsetMm = finalHorizontalOffset,
                        yOffsetMm = finalVerticalOffset
                    )
                    // The source bitmap is recycled once the print ready bitmap exists; only the
                    // latter is sent.
                    if (!pageBitmap.isRecycled) pageBitmap.recycle()

                    // A return value of 0 counts as success; the total argument is homePage plus
                    // the page count, and task.setIndex is passed along with it.
                    val pageSuccess = manager.printBitmap(
                        printReadyBitmap, printPaperWidth, printPaperHeight, pages, params.homePage + params.pageCountToPrint, task.setIndex
                    ) == 0

                    // The first failure stops the loop, and the remaining tasks are dropped.
                    if (!pageSuccess) {
                        overallSuccess = false
                        break
                    }
                }
                // 发送结束指令
                delay(1000)
                // After a failed page the end command is still sent. After cancellation, delay
                // throws, so printEnd is skipped and the catch below closes the dialog.
                manager.printEnd()
                withContext(Dispatchers.Main) {
                    // The success flag is wrapped in a BooleanRef for updatePageIndexAfterPrint,
                    // which runs on the main thread.
                    updatePageIndexAfterPrint(isBatch, this@PrintViewSetModel, kotlin.jvm.internal.Ref.BooleanRef().apply { element = overallSuccess }, params)
                }
            } catch (e: Exception) {
                // Any exception, including the cancellation thrown by delay, ends here and closes
                // the loading dialog.
                e.printStackTrace()
                hideLoading()
            }
        }
    }
    
    /**
     * 取消当前打印
     */
    fun cancelCurrentPrintJob() {
        // Cancellation takes effect at the loop's isActive check or at the next suspension point.
        currentPrintJob?.cancel()
        // 通知打印机停止打印
        printDeviceManager?.setPrintState(-1)
    }

    fun setEditHorizontalOffset(offset: Double) {
        // Adds a step to the current offset: "1.5" plus -0.5 becomes "1.0", and non-numeric text
        // restarts from 0.0.
        val currentOffset = horizontalOffset.value?.toDoubleOrNull() ?: 0.0
        horizontalOffset.value = (currentOffset + offset).toString()
    }

    fun setEditVerticalOffset(offset: Double) {
        val currentOffset = verticalOffset.value?.toDoubleOrNull() ?: 0.0
        verticalOffset.value = (currentOffset + offset).toString()
    }

    fun editPrintDensity(offset: Int) {
        val darkness = (printDensity.value ?: 0) + offset
        // Wraps around: 11 + 1 becomes 0 and 0 - 1 becomes 11. The value is stored on the style
        // from currentStyleForSettings as well as shown.
        val finalDarkness = if (darkness > 11) 0 else darkness.let { if (it < 0) 11 else it }
        currentStyleForSettings().darkness = finalDarkness
        printDensity.value = finalDarkness
    }

    private fun currentStyleForSettings(): SavePrintStyleBean {
        val index = _currentPageIndex.value ?: 0
        // Batch mode edits the style on the current page; an index past the list falls back to
        // printStyle.
        return if (activityType.value == 1 && styleContentList.size > index) {
            styleContentList[index]
        } else {
            printStyle
        }
    }

    fun toggleSleepState() {
        val newSleepState = !(isSleepState.value ?: true)
        isSleepState.value = newSleepState
        // Persisted at once so initializeData restores it next time.
        MVUtils.put("save_sleep_state", newSleepState)
    }

    fun setExcelSelectionList(selectedList: ArrayList<Int>?, checkedRows: ArrayList<Int>? = null) {
        hasManualExcelSelection = true
        val checkedSet = checkedRows.orEmpty().toSet()
        // Builds one entry per dataJson row after the first: with 4 entries, sourceIndex runs 1 to
        // 3. Copies come from selectedList at sourceIndex - 1, default to 1 and are clamped to
        // 0..999, so [2, 0, 5000] gives 2, 0 and 999. Only rows listed in checkedRows are checked.
        excelSelection = (1 until printStyle.dataJson.size).map { sourceIndex ->
            val copies = (selectedList?.getOrNull(sourceIndex - 1) ?: 1).coerceIn(0, 999)
            ExcelPrintSelection(
                sourceIndex = sourceIndex,
                copies = copies,
                checked = sourceIndex in checkedSet
            )
        }
    }

    fun getInternalSelectNumList(): ArrayList<Int> {
        // Copies for every row, checked or not, in sourceIndex order.
        return ArrayList(excelSelection.map { it.copies })
    }

    fun getExcelCheckedSourceIndices(): ArrayList<Int> {
        return ArrayList(excelSelection.filter { it.checked }.map { it.sourceIndex })
    }

    fun setExcelSelectionList(list: ArrayList<Int>?) {
        // This overload leaves no row checked.
        setExcelSelectionList(list, null)
    }

    fun updateExcelData(): ArrayList<ArrayList<String>> {
        // In Excel mode the list is the first entry plus the checked rows, otherwise the full
        // dataJson; dataSize becomes the count minus one and the multi-page state is refreshed. A
        // null result returns an empty list.
        val sourceListToProcess =
            if (isExcelContent.value == true) prepareExcelDataForDisplay() else printStyle.dataJson
        dataSize.value = ((sourceListToProcess?.size ?: 0) - 1).coerceAtLeast(0)
        refreshPreviewMultiPageState(sourceListToProcess)
        return sourceListToProcess ?: ArrayList()
    }

    private fun prepareExcelDataForDisplay(): ArrayList<ArrayList<String>>? {
        val originalJsonFromStyle = printStyle.dataJson
        // Without data the selection is cleared and null is returned, which updateExcelData turns
        // into dataSize 0.
        if (originalJsonFromStyle.isNullOrEmpty()) {
            excelSelection = emptyList()
            return null
        }

        // Only checked rows inside the current data range count; entries beyond dataJson are
        // ignored.
        val hasCheckedRows = excelSelection.any { it.checked && it.sourceIndex in 1 until originalJsonFromStyle.size }
        // The selection is rebuilt to the current row count: existing entries are kept by position
        // and new rows start unchecked with one copy, unless no selection was ever made, in which
        // case only row 1 is checked.
        excelSelection = (1 until originalJsonFromStyle.size).map { sourceIndex ->
            when {
                // 未手动选择且没有有效勾选时，默认只勾选第一行
                !hasManualExcelSelection && !hasCheckedRows -> ExcelPrintSelection(
                    sourceIndex = sourceIndex,
                    copies = 1,
                    checked = sourceIndex == 1
                )
                else -> excelSelection.getOrNull(sourceIndex - 1)
                    ?: ExcelPrintSelection(sourceIndex = sourceIndex, copies = 1, checked = false)
            }
        }

        val processedJson = ArrayList<ArrayList<String>>().apply {
            // The first entry always leads, followed by the checked rows in sourceIndex order.
            add(originalJsonFromStyle.first())
            excelSelection.filter { it.checked }.forEach { selection ->
                add(originalJsonFromStyle[selection.sourceIndex])
            }
        }
        return processedJson
    }

    fun changePageRelative(increment: Int) {
        // Ignored unless the preview is multi-page; the lower bound is 0 here and the upper bound
        // comes from setCurrentPageIndex.
        if (isPreviewMultiPage.value != true) return
        val newIndex = (_currentPageIndex.value ?: 0) + increment
        setCurrentPageIndex(newIndex.coerceAtLeast(0))
    }

    fun setCurrentPageIndex(pageIndex: Int) {
        var newIndex = pageIndex
        // With dataSize 4, an index of 7 becomes 3. With no data pages, batch and Excel modes
        // force 0, while normal mode keeps the index as given.
        val maxIndex = (dataSize.value ?: 0)
        if (maxIndex > 0) {
            newIndex = newIndex.coerceIn(0, maxIndex - 1)
        } else if (activityType.value == 1 || isExcelContent.value == true) {
            newIndex = 0
        }

        // In batch and Excel modes the copies field follows the page: batch uses the style's
        // printNum (at least 1), Excel the copies of the checked row at that position, or 0 when
        // there is none. Pagination is shown when copies exceed 1.
        if (activityType.value == 1 || isExcelContent.value == true) {
            val printNum = if (activityType.value == 1) {
                styleContentList.getOrNull(newIndex)?.printNum?.coerceAtLeast(1) ?: 1
            } else {
                excelSelection.filter { it.checked }.getOrNull(newIndex)?.copies ?: 0
            }
            _dataSet.value = _dataSet.value?.copy(printNum = printNum.toString(), isShowPagination = printNum > 1)
        }
        _currentPageIndex.value = newIndex
    }

    override fun onCleared() {
        super.onCleared()
        // Listeners registered in initPrintManager are removed so the manager no longer calls into
        // this cleared model.
        currentPrintJob?.cancel() // 确保销毁时也停止打印
        printDeviceManager?.let {
            it.unregisterConnectListener(connectDeviceListener)
            it.unregisterDeviceDetailListener(deviceDetailListener)
            it.unregisterPrintListener(printListener)
        }
        Log.d("PrintViewSetViewModel", "ViewModel已清理，监听器已注销。")
    }

    fun editPrintPage(page: Int) {
        // In batch mode or on a single page, editing just resets printPage to "1".
        if (!canEditPrintPage()) {
            resetPrintPageForSinglePage()
            return
        }
        // Adds the step to the current value, treating non-numeric text as 1.
        val printPage = (_dataSet.value?.printPage?.toIntOrNull() ?: 1) + page
        setPrintPage(printPage.toString())
    }

    fun setPrintPage(printPage: String?) {
        if (!canEditPrintPage()) {
            resetPrintPageForSinglePage()
            return
        }
        // Input is raised to at least 1, so "0" becomes "1", while non-numeric or null input
        // leaves an empty field.
        val newPrintPage = printPage?.toIntOrNull()
            ?.coerceAtLeast(1)
            ?.toString() ?: ""
        _dataSet.value = _dataSet.value?.copy(printPage = newPrintPage)
    }

    private fun canEditPrintPage(): Boolean {
        return activityType.value != 1 && isPreviewMultiPage.value == true
    }

    fun editPrintNum(num: Int) {
        // Non-numeric text counts as 1 before the step is added; setPrintNum then applies the
        // mode's limits.
        val printNum = (_dataSet.value?.printNum?.toIntOrNull() ?: 1) + num
        setPrintNum(printNum.toString())
    }

    fun setStyleName(style: SavePrintStyleBean?) {
        styleName.value = style?.let { "${it.templateName}(${it.width}*${it.height})" } ?: ""
        printDensity.value = style?.darkness ?: 0
    }

    fun setPrintNum(printNum: String?) {
        // Excel copies range from 0 to 999 with 0 as default, so a row can be left out; other
        // modes need at least 1 and default to 1.
        val finalPrintNum = if (isExcelContent.value == true) {
            (printNum?.toIntOrNull() ?: 0).coerceIn(0, 999)
        } else {
            (printNum?.toIntOrNull() ?: 1).coerceAtLeast(1)
        }

        // Batch mode writes the value to the style on the current page, which buildPrintTasks
        // later reads.
        if (activityType.value == 1) {
            val currentIndex = _currentPageIndex.value ?: 0
            if (styleContentList.size > currentIndex) {
                styleContentList[currentIndex].printNum = finalPrintNum
            }
        } else {
            if (isExcelContent.value == true) {
                val checkedExcelSelections = excelSelection.filter { it.checked }
                // Excel mode maps the current page to the checked row at that position; with no
                // such row nothing changes, including the displayed field.
                val currentExcelSelection = checkedExcelSelections.getOrNull(_currentPageIndex.value ?: 0) ?: return
                val sourceIndex = currentExcelSelection.sourceIndex
                excelSelection = excelSelection.map { selection ->
                    if (selection.sourceIndex == sourceIndex) selection.copy(copies = finalPrintNum)
                    else selection
                }
            } else {
                // Normal copies are remembered for setExcelContent.
                normalPrintCopies = finalPrintNum
            }
        }

        // Outside Excel mode, blank input shows an empty field while the stored count is 1;
        // pagination is shown only for counts above 1.
        val shouldShowNumber = isExcelContent.value == true || !printNum.isNullOrBlank()
        _dataSet.value = _dataSet.value?.copy(printNum = if (shouldShowNumber) finalPrintNum.toString() else "", isShowPagination = finalPrintNum > 1)
    }

    fun setExcelContent() {
        if (isExcelContent.value == true) {
            // Leaving Excel mode restores the display to the normal copy count before the flag
            // flips.
            _dataSet.value = _dataSet.value?.copy(printNum = normalPrintCopies.toString(), isShowPagination = normalPrintCopies > 1)
        }
        // Flips the flag: false becomes true, and true or null becomes false.
        _isExcelContent.value = isExcelContent.value == false
    }

    fun setPagination() {
        // Toggles pagination, which switches calculatePrintParams between repeating pages and
        // repeating sets.
        _dataSet.value = _dataSet.value?.copy(isPagination = !(_dataSet.value?.isPagination ?: false))
    }

    fun showPageDialog() {
        if (isPreviewMultiPage.value != true) return
        // The dialog shows a 1-based page number; zero, negative or non-numeric input is ignored,
        // and the dialog closes either way.
        showInputDialog(
            R.string.page_size,
            initialValue = ((currentPageIndex.value ?: 0) + 1).toString(),
            message = R.string.enter_page_size,
            positiveButtonText = R.string.confirm,
            negativeButtonText = R.string.cancel,
            positiveAction = { input ->
                val page = input.toIntOrNull()?.let { if (it <= 0) null else it }
                page?.let { setCurrentPageIndex(it - 1) }
                dismissInputDialog()
            }
        )
    }


}
