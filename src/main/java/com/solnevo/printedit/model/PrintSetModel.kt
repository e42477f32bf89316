/*
 * Backs the print settings screen. It holds the print options as LiveData, loads style content and
 * background images on the IO dispatcher, and sends the preview to the UI as events. It follows
 * the printer's connection through PrintDeviceManager listeners. onSubmitClicked turns the options
 * into a PrepareAndInitiatePrintEvent, the type that executePrintJob takes. executePrintJob then
 * runs a coroutine loop that moves currentPageIndex, captures each page through a caller-supplied
 * function, post-processes the bitmap and sends it to the printer. initializeData has to run first
 * because it assigns printStyle, and initPrintManager has to run before printing because the print
 * path dereferences printDeviceManager with !!.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.base.ErrorType
import com.solnevo.base.base.UiEvent
import com.solnevo.common.utils.LogUtils
import com.solnevo.base.utils.MVUtils
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.data.PrintLabelData
import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.ViewParmasBean
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用于打印参数设置界面
 */
class PrintSetModel(app: Application) : BaseKTViewModel(app) {

    // --- 打印设置相关 LiveData ---
    private val _dataSet = MutableLiveData<PrintSetData>(PrintSetData())
    /**
     * Read-only view of the options. The setters below replace the held PrintSetData with copy(),
     * which notifies observers, but initializeData writes fields of the held object in place,
     * which does not notify.
     */
    val dataSet: LiveData<PrintSetData> = _dataSet
    /**
     * Label settings such as sleep state, direction, inversion, offsets, darkness, speed and paper
     * type. setupPrintDeviceSettings and applyTailOffsetIfNeeded read them.
     */
    val data = MutableLiveData<PrintLabelData>(PrintLabelData())
    //进行excel表格打印时，最大的打印数量
    val dataSize = MutableLiveData(0)
    /**
     * Set by loadVisuals as template width divided by target render width. For example, width 500
     * with dipToPxUnit 2 gives a target of 500 px and a scale of 1.0.
     */
    var ticketScale = 1f
    /** 当前连接设备的 settings 值，未连接时为0*/
    private val _qPrintType = MutableLiveData<Int>(0)
    val qPrintType: LiveData<Int> = _qPrintType
    /** 当前页码 (0-based)*/
    private val _currentPageIndex = MutableLiveData<Int>(0)
    val currentPageIndex: LiveData<Int> = _currentPageIndex
    /** 是否按Excel数据打印*/
    val _isExcelContent = MutableLiveData<Boolean>(false)
    val isExcelContent: LiveData<Boolean> = _isExcelContent
    /**  当前连接的设备名 */
    private val _connectedDeviceName = MutableLiveData<String>(getString(R.string.not_connected))
    val connectedDeviceName: LiveData<String> = _connectedDeviceName
    /** dp 转 px 的倍数，用于计算预览的目标宽度*/
    var dipToPxUnit = 1
    /** 批量打印时各页的样式*/
    var styleContentList = mutableListOf<SavePrintStyleBean>()
    /** 数据是否有多行*/
    val isDataMultiple = MutableLiveData<Boolean?>(false)

    /**
     * Assigned in initializeData, so reading it earlier (for example from
     * upDataExcelSelectionList) throws UninitializedPropertyAccessException. In batch mode
     * prepareStyleAssets replaces it with the first loaded style.
     */
    lateinit var printStyle: SavePrintStyleBean
    /** Excel 每行数据的选择份数 */
    var internalSelectNumList: ArrayList<Int>? = null
    // --- 私有变量 ---
    private var currentPrintJob: Job? = null
    /**
     * Stays null until initPrintManager runs. executePrintJob and applyTailOffsetIfNeeded use !!
     * on it.
     */
    var printDeviceManager: PrintDeviceManager? = null

    // --- 监听器实现 ---
    private val deviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {}
    }
    private val connectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        // The state code itself is not examined. Only the device matters, and null is treated as
        // disconnected.
        override fun onState(state: Int, printDevice: PrintDeviceBean?) {
            updatePrintDeviceUi(printDevice)
        }
    }

    /** 初始化打印数据并加载预览*/
    fun initializeData(initialStyle: SavePrintStyleBean?, initialContentList: ArrayList<SavePrintStyleBean>?, initialPageIndex: Int, dipValue: Int) {
        dipToPxUnit = dipValue
        printStyle = initialStyle ?: SavePrintStyleBean()
        // Restores the sleep flag that updatePrintLabelDialogData saves under the same key,
        // defaulting to true.
        data.value?.isSleepState = MVUtils.getBoolean("save_sleep_state", true)

        // When activityType is 1 and a style list is given, each style is one page. The first
        // style becomes printStyle, and dataSize becomes the number of styles.
        if ((activityType.value ?: 0) == 1 && !initialContentList.isNullOrEmpty()) {
            printStyle = initialContentList[0]
            dataSet.value?.printNum = printStyle.printNum.toString()
            dataSize.value = initialContentList.size
            isDataMultiple.value = false
        } else {
            // Otherwise row 0 of dataJson is a header, so 4 rows give dataSize 3, and a null or
            // empty table gives 0.
            dataSize.value = printStyle.dataJson?.let { (it.size - 1).coerceAtLeast(0) } ?: 0
            isDataMultiple.value = (dataSize.value ?: 0) > 0
        }
        data.value?.setData(printStyle)
        // The page count defaults to every data row when there are rows, otherwise "1".
        dataSet.value?.printPage = if (dataSize.value!! > 0) dataSize.value?.toString() else "1"

        // Runs after dataSize is set so that the page index applied after loading is clamped
        // against the right size.
        loadVisuals(initialContentList, initialPageIndex)
    }

    /**
     * 加载和准备预览所需的所有视觉元素（背景和样式内容）。
     * @param viewParmasList 可选的样式列表，用于批量打印场景。
     * @param initialPageIndex 打印初始在哪页开始。
     */
    private fun loadVisuals(viewParmasList: ArrayList<SavePrintStyleBean>?, initialPageIndex: Int) {
        // 优先使用 dipToPxUnit 作为权威的目标宽度（单位：px）
        val targetRenderWidthPx = (dipToPxUnit * 250).takeIf { it > 0 } ?: 1 // 防止为0

        // The target is 250 times the dp factor, forced to at least 1 px.
        LogUtils.i("targetDisplayWidthPx= $targetRenderWidthPx")
        // 计算出图宽度与目标宽度的缩放比例
        ticketScale = (printStyle.width).toFloat() / targetRenderWidthPx

        // 根据缩放比例推算显示尺寸
        val displayWidth = (printStyle.width / ticketScale.coerceAtLeast(0.001f)).toInt()
        // Because the scale is width/target, the display width equals the target. For example,
        // width 400, height 300 and dipToPxUnit 3 give a target of 750, a scale of about 0.533 and
        // a 750×562 display. The 0.001 floor avoids dividing by zero when width is 0.
        val displayHeight = (printStyle.height / ticketScale.coerceAtLeast(0.001f)).toInt()
        LogUtils.i("displayWidth= $displayWidth")
        LogUtils.i("displayHeight= $displayHeight")
        // 异步加载资源
        launchDataLoad(loadingMessage = getString(R.string.loading)) {
            try {
                // File and image loading happens on IO. The UI events and the page index are set
                // afterwards, back in this coroutine.
                val assets = withContext(Dispatchers.IO) {
                    prepareStyleAssets(viewParmasList)
                }

                // 发送事件让Activity更新UI
                sendUiEvent(PrintSetEvent.UpdateTicketViewEvent(assets.background, displayWidth, displayHeight))
                sendUiEvent(PrintSetEvent.UpdateTicketDataListEvent(assets.templateContent))

                // The initial page is applied only after the content event is sent, and
                // setCurrentPageIndex clamps it to the data size.
                setCurrentPageIndexOnMainThread(initialPageIndex)

            } catch (e: Exception) {
                // Any failure, including a failed image load, becomes a single ShowError with the
                // style-loading message.
                Log.e("PrintSetViewModel", "Error loading visuals", e)
                sendUiEvent(UiEvent.ShowError(ErrorType.UnknownError(getString(R.string.error_loading_style),e)))
            }
        }
    }

    /** 准备样式所需的核心资源数据 (模板内容和背景图) ，不更新UI，只准备和返回数据*/
    private data class StyleAssets(val templateContent: List<ViewParmasBean>, val background: Bitmap?)
    /**
     * Returns the content and background of printStyle as it stands after loading.
     */
    private suspend fun prepareStyleAssets(viewParmasList: ArrayList<SavePrintStyleBean>?): StyleAssets {
        /**
         * Batch branch: rebuilds styleContentList in input order, which keeps its indexes equal to
         * page numbers. The print loop later reads per-page counts and styles from it by page
         * index.
         */
        if ((activityType.value?:0)==1 && !viewParmasList.isNullOrEmpty()) {
            // 多样式批量打印逻辑
            styleContentList.clear() // 清空之前的样式
            for (v in viewParmasList) {
                v.templateContent = ArrayList(loadStyleContent(v.templateContent))
                // A null or empty background path leaves bgBitmap null instead of loading an
                // image.
                v.bgBitmap = v.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let { loadImageWithPathProcessing(it) }
                styleContentList.add(v)
            }
            printStyle = styleContentList.first() // 默认使用第一个样式
        } else {
            // 单个打印逻辑
            printStyle.templateContent = ArrayList(loadStyleContent(printStyle.templateContent))
            printStyle.bgBitmap = printStyle.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let { loadImageWithPathProcessing(it) }
        }
        /**
         * Hands back a fresh list copy of the template elements, not the ArrayList stored on the
         * style.
         */
        return StyleAssets(printStyle.templateContent.toList(), printStyle.bgBitmap)
    }

    /**
     * 异步加载样式列表中每个 ViewParmasBean 的文本内容。
     *
     * @param list 当前样式包含的 ViewParmasBean 数组
     * @return 已加载文本（并按需替换日期）的列表
     */
    private suspend fun loadStyleContent(list: ArrayList<ViewParmasBean>): List<ViewParmasBean> {
        // This version's ViewParmasBean keeps the shown text in contentText (it has no addText,
        // span or isDynamicDate): the elements are copied for the preview and their pictures
        // loaded, as LoadStyleContent does.
        return coroutineScope { loadStyleContent(list, this@PrintSetModel) }
    }

    /**
     * 初始化打印设备管理器。
     * 监听设备连接状态和细节更新。
     */
    fun initPrintManager() {
        // Listeners are registered only on the first call, so repeated calls never register twice.
        // Later calls just refresh the UI from the manager's current device.
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(app) // 获取单例
            printDeviceManager?.apply {
                registerDeviceDetailListener(deviceDetailListener)
                // After registration, the result of reconnectDevice is shown immediately; null
                // shows "not connected".
                registerConnectListener(connectDeviceListener)
                // 立即检查设备状态并更新 UI
                updatePrintDeviceUi(reconnectDevice())
            }
        }else{
            updatePrintDeviceUi(printDeviceManager?.device)
        }
    }

    /**
     * 更新打印设备（蓝牙）连接状态在 UI 上的显示。
     *
     * @param device 当前的 PrintDeviceBean，如果未连接或设备已断开，则为 null。
     */
    private fun updatePrintDeviceUi(device: PrintDeviceBean?) {
        if (device != null) {
            // settings is kept in qPrintType. setupPrintDeviceSettings treats settings 1 as
            // thermal transfer.
            _qPrintType.value = device.settings
            // 更新连接设备名称
            _connectedDeviceName.value = device.deviceName
            // Device details are requested only while a device is connected.
            printDeviceManager?.readDeviceDetails()
        } else {
            //若设备已断开连接，设置设备状态为未连接
            printDeviceManager?.setPrintState(-1)
            // 更新连接设备名称为“未连接”
            _connectedDeviceName.value = getString(R.string.not_connected)
            // On disconnect, qPrintType goes back to 0 and the print state is set to -1, the same
            // value cancelCurrentPrintJob sends.
            _qPrintType.value = 0
        }
    }

    /**
     * 当用户点击打印提交按钮时调用。
     */
    fun onSubmitClicked() {
        // 检查蓝牙连接状态
        if (printDeviceManager?.isConnectDevice() != true) {
            // Without a connection, the screen navigates to Bluetooth setup and no print
            // parameters are built.
            toNavigation(PrintSetNavigation.BLUETOOTH_TO)
            return
        }

        // Device settings are sent before the print event is emitted.
        setupPrintDeviceSettings()

        val currentDataSet = _dataSet.value ?: PrintSetData()
        var startingPage = currentPageIndex.value ?: 0
        var requestedCopies = currentDataSet.printNum?.toIntOrNull() ?: 1
        // With pagination on, the copy count moves into copiesPerPage and the number of passes
        // becomes 1. For example, printNum "3" prints each page three times in one pass, while
        // without pagination it makes three passes of each page once.
        var copiesPerPage = if (currentDataSet.isPagination) requestedCopies else 1
        if (currentDataSet.isPagination) requestedCopies = 1

        // A missing or non-numeric page count falls back to 1.
        var pagesToPrint = currentDataSet.printPage?.toIntOrNull() ?: 1

        // 场景1: Excel内容（独立页面）
        if (isExcelContent.value == true) {
            // Excel mode overrides the page range: every selected row, from page 0, once each.
            pagesToPrint = dataSize.value?:1 // 使用当前选择的Excel行数
            startingPage = 0 // 从第一页开始
            copiesPerPage = 1 // Excel每页只打一次
            requestedCopies = 1
        }

        // 场景2: 编辑模式
        if (activityType.value == 1) {
            // Edit mode also forces homePage 0 and copiesPerPage 1 in the event, because
            // executePrintJob takes each page's count from styleContentList.
            requestedCopies = 1 // 在编辑模式下，份数强制为1，因为份数保存在每页的样式里
        }
        // 最终确定打印参数并发送给Activity
        sendUiEvent(PrintSetEvent.PrepareAndInitiatePrintEvent(
                homePage = if (activityType.value == 1) 0 else startingPage,
                pageCountToPrint = pagesToPrint,
                copiesPerPage = if (activityType.value == 1) 1 else copiesPerPage,
                totalSets = requestedCopies
                ))
    }

    /**
     * 配置打印设备的设置。
     */
    private fun setupPrintDeviceSettings() {
        // Falls back to default label values when none are set.
        val currentData = data.value ?: PrintLabelData()

        // 确保 printDeviceManager 已初始化且不为空
        printDeviceManager?.apply {
            setSleepState(currentData.isSleepState)
            // Resets the print state to 0 before a job. -1 is the value used on cancel and
            // disconnect.
            setPrintState(0)
            // 开启对应设置项时才下发打印速度、浓度等设置
            if (PrintApplication.getSettingValue(3)) {
                // 热转印打印(settings为1)或 deviceType 为8的设备，且有设置值时才改变打印设置
                val isZk = (device?.settings == 1)
                val isQpd = device?.deviceType == 8

                // Darkness, speed and paper type are sent only to devices with settings 1 or
                // deviceType 8, and only when at least one of the three is non-zero. All zeros
                // sends nothing.
                if ((isZk || isQpd) && (currentData.paperType != 0 || currentData.darkness != 0 || currentData.speed != 0)) {
                    val deviceDetailsBean = DeviceDetailsBean().apply {
                        darkness = currentData.darkness // 打印浓度
                        speed = currentData.speed // 打印速度
                        paperType = currentData.paperType // 纸张类型
                    }
                    setDeviceDetails(deviceDetailsBean, true)
                }
            }
        }
    }

    /**
     * 执行实际的打印任务，包含所有循环、状态更新和错误处理，并支持外部数据保存。
     * @param params 包含所有打印参数的 PrepareAndInitiatePrintEvent 对象。
     * @param getPageBitmap 一个提供页面位图的函数，由Activity传入。
     */
    fun executePrintJob(params: PrintSetEvent.PrepareAndInitiatePrintEvent, getPageBitmap: (width: Int, height: Int, direction: Int, printPoint: Int) -> Bitmap?) {
        // Any earlier job is cancelled before the new one is launched, and only the newest job is
        // kept in currentPrintJob.
        currentPrintJob?.cancel()
        currentPrintJob = viewModelScope.launch(Dispatchers.IO) {
            // The loading dialog's cancel action routes to cancelCurrentPrintJob.
            sendUiEvent(UiEvent.ShowLoading(getString(R.string.printing), true) { cancelCurrentPrintJob() })
            try {
                // Moves the preview to the start page and waits 200 ms before the first bitmap is
                // captured.
                setCurrentPageIndexOnMainThread(params.homePage)
                delay(200L)

                val direction = (data.value?.direction ?: 0)
                // Dots per millimetre: 12 when the printer reports 300, otherwise 8. The same
                // factor is used in applyTailOffsetIfNeeded.
                val printPointParam = if (printDeviceManager?.printPoint == 300) 12 else 8

                var imgLog: Bitmap? = null

                // ===== 核心校验：确保此逻辑仅在非编辑模式下执行 =====
                if (activityType.value != 1) { // activityType 0:正常打印, 1:编辑模式
                    // Outside edit mode, one capture of the start page is logged with the total
                    // count. For example, 2 pages × 3 sets × 1 copy logs 6.
                    imgLog = getPageBitmap(printStyle.width, printStyle.height, direction, printPointParam)
                    val logCount = params.pageCountToPrint * params.totalSets * params.copiesPerPage
                    sendUiEvent(PrintSetEvent.SaveLogEvent(imgLog, printStyle, logCount))
                }

                // --- 打印循环 ---
                sets@ for (set in 0 until params.totalSets) {
                    // The isActive checks stop the loop between sets and pages once the job is
                    // cancelled.
                    if (!isActive) break

                    for (page in params.homePage until (params.homePage + params.pageCountToPrint)) {
                        if (!isActive) break

                        // The device is read on every page, so the delay choice follows the
                        // current connection.
                        val device = printDeviceManager?.device
                        // deviceType 为8的设备不需要延时，其他设备延时100ms之后打印
                        if (device?.deviceType != 8) delay(100L)
                        // 根据模式确定打印张数
                        val printCount = if (activityType.value == 0)
                            // Mode 0 uses copiesPerPage. Any other activityType reads that page's
                            // own printNum from styleContentList, indexed by page.
                            params.copiesPerPage
                        else
                            styleContentList[page].printNum
                        // 直接调用由Activity传入的函数来获取打印位图
                        val iconPage = getPageBitmap(printStyle.width, printStyle.height, direction, printPointParam)
                        // ===== 核心校验：确保此逻辑仅在编辑模式下执行 =====
                        if (activityType.value == 1) { // activityType 1:编辑模式
                            // In edit mode, each page is logged with its own style and count.
                            sendUiEvent(PrintSetEvent.SaveLogEvent(iconPage, styleContentList[page], printCount))
                        }
                        // 更新UI上的当前打印页码 (如果不是最后一页)
                        if (page + 1 < params.homePage + params.pageCountToPrint) {
                            // For example, homePage 2 and 3 pages print pages 2, 3 and 4. After
                            // page 4 the index returns to 2 only if another set follows.
                            setCurrentPageIndexOnMainThread(page + 1)
                        } else if (set + 1 < params.totalSets) {
                            // 如果是最后一页，但还有下一轮，重置到第一页
                            setCurrentPageIndexOnMainThread(params.homePage)
                        }

                        if (iconPage != null) {
                            var w = printStyle.width
                            var h = printStyle.height

                            // 根据打印方向交换宽高
                            for (r in 0 until direction) {
                                // Each quarter turn swaps the sizes, so direction 1 or 3 swaps
                                // width and height while 0 or 2 keeps them.
                                val temp = w; w = h; h = temp
                            }

                            // Inversion, tail offset, rotation and paper offset are applied to the
                            // captured page.
                            val bitmap = applyTailOffsetIfNeeded(iconPage)
                            // 调用底层打印机SDK的批量打印接口
                            val printState = printDeviceManager!!.printBitmap(
                                bitmap, w, h,
                                printCount,
                                params.homePage + params.pageCountToPrint, set
                            )

                            // A non-zero printer status shows its message and leaves both loops
                            // through the sets label.
                            if (printState != 0) {
                                handlePrintError(printState)
                                break@sets // 报错时，中止打印循环
                            }
                        }
                    }
                }
                // --- 打印收尾 ---
                if ((activityType.value == 1 || isExcelContent.value == true)) {
                    // Edit and Excel jobs return to the start page. Normal jobs move past the
                    // printed range, and setCurrentPageIndex clamps that to the last data page
                    // when dataSize is positive.
                    setCurrentPageIndexOnMainThread(params.homePage)
                } else {
                    setCurrentPageIndexOnMainThread(params.homePage + params.pageCountToPrint)
                }
            } catch (e: CancellationException) {
                // On the JVM, coroutine cancellation is reported as this java.util.concurrent
                // exception type, so cancelling the job lands here.
                Log.i("PrintSetViewModel", "Print job cancelled.")
                sendUiEvent(UiEvent.ShowMessageRes(R.string.cancel_printing))
            } catch (e: Exception) {
                Log.e("PrintSetViewModel", "Error during print job", e)
                sendUiEvent(UiEvent.ShowMessageRes(R.string.print_err))
            } finally {
                // The loading dialog is hidden after success, cancellation or error alike.
                sendUiEvent(UiEvent.HideLoading)
            }
        }
    }

    /**
     * 应用反色、尾部偏移、方向旋转和纸张偏移
     */
    fun applyTailOffsetIfNeeded(pBitmap: Bitmap): Bitmap {
        // Steps run in a fixed order: inversion, tail padding, rotation, then paper offset on the
        // rotated image.
        var imgWidth = 0
        var imgHeight = 0

        var pBitmap = pBitmap
        // Offsets are stored as text in millimetres. Non-numeric text counts as 0.
        val paperHorizontalOffset = data.value?.horizontalOffset?.toDoubleOrNull() ?: 0.0
       val paperVerticalOffset = data.value?.verticalOffset?.toDoubleOrNull() ?: 0.0
        // 如果启用了反色打印，则反转位图
        if (data.value?.isInColor == true) {
            // invertBitmap writes back into the given bitmap, so the captured bitmap has to be
            // mutable.
            pBitmap = invertBitmap(pBitmap)
        }
        val printPoint = if (printDeviceManager!!.printPoint == 300) 12 /* 300 DPI */ else 8  /* 200 DPI */

        // 如果尾部偏移大于0，则调整图像大小
        if (printStyle.tailOffset > 0) {
            // Millimetres times dots per millimetre. For example, 2 mm at 300 DPI gives 24 px.
            val offsetPx = (printStyle.tailOffset * printPoint).toInt()

            // tailDirection 0 pads the top, 1 the bottom, 2 the left and 3 the right, and the
            // padding is white. Other values add no size.
            val extraWidth = if (printStyle.tailDirection == 2 || printStyle.tailDirection == 3) offsetPx else 0
            val extraHeight = if (printStyle.tailDirection == 0 || printStyle.tailDirection == 1) offsetPx else 0
            val left = if (printStyle.tailDirection == 2) offsetPx else 0
            val top = if (printStyle.tailDirection == 0) offsetPx else 0

            // 创建一个更大的画布来“移位”打印内容，背景使用白色
            val newWidth = pBitmap.width + extraWidth
            val newHeight = pBitmap.height + extraHeight
            val tailOffsetBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tailOffsetBitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(pBitmap,
                left.toFloat(),
                top.toFloat(),
                Paint()
            )
            pBitmap = tailOffsetBitmap
        }

        // 根据用户设置的页面方向，将位图旋转指定次数（每次90度）
        val rotationCount = data.value?.direction ?: 0
        for (i in 0 until rotationCount) {
            // direction gives the number of 90° turns.
            pBitmap = printDeviceManager!!.adjustPhotoRotation90(pBitmap)
        }

        // With no paper offset, the rotated image is returned as is.
        if (paperHorizontalOffset == 0.0 && paperVerticalOffset == 0.0){
            return pBitmap
        }
        imgWidth = pBitmap.width // 记录当前的宽度
        imgHeight = pBitmap.height // 记录当前的高

        // 创建一个新的空白位图来代表整个纸张，并绘制处理后的内容作为偏移打印
        val tailOffsetBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas( tailOffsetBitmap)
        canvas.drawColor(Color.WHITE)
        // The canvas keeps the image size, so the content moves by the offset and whatever crosses
        // an edge is clipped. For example, 1.5 mm at 8 dots/mm gives 12 px.
        val startX =( paperHorizontalOffset* printPoint).toInt()
        val startY =( paperVerticalOffset* printPoint).toInt()
        canvas.drawBitmap(pBitmap, startX.toFloat(), startY.toFloat(), Paint())
        return tailOffsetBitmap

    }

    /**
     * 在主线程上安全地设置当前页码。
     */
    private suspend fun setCurrentPageIndexOnMainThread(index: Int) {
        // LiveData.setValue must run on the main thread, while the print job runs on IO.
        withContext(Dispatchers.Main) {
            setCurrentPageIndex(index)
        }
    }

    /**
     * 处理打印机返回的错误码。
     */
    private fun handlePrintError(printState: Int) {
        // Unlisted status codes fall back to the generic print error.
        val errorMessageId = when (printState) {
            -1 -> R.string.terminate_sending
            1 -> R.string.print_err
            5 -> R.string.low_power
            6 -> R.string.abnormal_printing_data
            7 -> R.string.the_box_cover_is_opened
            8 -> R.string.lack_of_paper
            else -> R.string.print_err
        }
        sendUiEvent(UiEvent.ShowMessageRes(errorMessageId))
    }

    /**
     * 取消当前正在执行的打印任务。
     */
    fun cancelCurrentPrintJob() {
        // 取消协程任务，从而中断循环
        currentPrintJob?.cancel()
        // 通知SDK停止打印
        printDeviceManager?.setPrintState(-1)
    }

    // --- Label Setting Dialog Data 标签设置对话框数据 ---
    fun updatePrintLabelDialogData(updatedData: PrintLabelData) {
        // The whole dialog data is replaced, but only the sleep flag is persisted, and
        // initializeData reads it back.
        data.value = updatedData
        MVUtils.put("save_sleep_state", updatedData.isSleepState)
    }

    /** 设置Excel表格中数量选择的信息*/
    fun setExcelSelectionList(selectedList: ArrayList<Int>?) {
        // Kept until the next upDataExcelSelectionList call, which expands rows with it.
        this.internalSelectNumList = selectedList
    }

    /** 获取Excel表格数据，用于表格模式进行数据动态选值
     * 同时更新最大打印数量
     */
     fun upDataExcelSelectionList(): ArrayList<ArrayList<String>> {
        // Excel mode uses rows expanded by copy count. Otherwise the raw table is used.
        val data = if (isExcelContent.value == true) {
            prepareExcelDataForDisplay()
        } else {
            printStyle.dataJson
        }
         // dataSize excludes the header row. A null table leaves dataSize unchanged and returns an
         // empty list.
         data?.let { dataSize.value =(it.size - 1).coerceAtLeast(0) }

         return data?: arrayListOf()
    }
    /**
     * Excel模式下按每行选择的份数展开数据行。
     */
    private fun prepareExcelDataForDisplay(): ArrayList<ArrayList<String>>? {
        val masterData = printStyle.dataJson
        if (masterData.isNullOrEmpty()) return null

        if (!internalSelectNumList.isNullOrEmpty()) {
            val finalData = ArrayList<ArrayList<String>>()

            // The header is kept exactly once.
            finalData.add(masterData[0]) // 首行为标题，放在第一行的位置

            for (i in 1 until masterData.size) {
                // A missing count means 1 copy, and 0 or a negative count drops the row. For
                // example, rows [H, A, B] with counts [2, 0] give [H, A, A], so dataSize becomes
                // 2.
                val copies = internalSelectNumList?.getOrNull(i - 1) ?: 1
                if (copies > 0) {
                    repeat(copies) { finalData.add(masterData[i]) }
                }
            }
            return finalData
        } else {
            // 如果没有批量选择，则直接使用主模板数据
            return masterData
        }
    }



    // 切换到上一页或者下一页
    fun changePageRelative(increment: Int) {
        val current = _currentPageIndex.value ?: 0
        val newIndex = current + increment
        // Only the lower bound is applied here. setCurrentPageIndex applies the upper bound.
        setCurrentPageIndex(if (newIndex >= 0) newIndex else 0)
    }

    fun setCurrentPageIndex(index: Int) {
        // 防止索引越界
        val currentDataSize = dataSize.value ?: 0
        // For example, dataSize 3 and index 5 give 2. When dataSize is 0, the index is stored
        // without clamping.
        val newIndex = if (currentDataSize > 0) {
            index.coerceIn(0, currentDataSize - 1)
        } else {
            index
        }
        _currentPageIndex.value = newIndex
    }

    /**
     * 反相绘制图像：透明或白色像素变为黑色，其余像素变为白色。
     *
     * @param bitmap 需要反相的原始位图。
     * @return 原位修改后的同一位图。
     */
    fun invertBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Pixels are read row by row, so row i starts at i × width.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        var index: Int
        for (i in 0 until height) {
            index = i * width
            for (j in 0 until width) {
                val color = pixels[index]
                // 0 is fully transparent and -1 is opaque white. Both become black and every other
                // colour becomes white, so the result has only two colours.
                if (color == 0 || color == -1) {
                    pixels[index] = Color.BLACK
                } else {
                    pixels[index] = Color.WHITE
                }
                index++
            }
        }
        // The result is written back into the input bitmap, which is also returned.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
    /**
     * ViewModel 被清除时调用的生命周期方法。
     * 在此处注销任何持久的监听器以防止内存泄漏。
     */
    override fun onCleared() {
        super.onCleared()
        // The PrintDeviceManager obtained through getInstance is shared. Removing both listeners
        // here keeps it from calling into this ViewModel after it is cleared.
        currentPrintJob?.cancel() // 取消在 ViewModel 被清除时仍在进行中的打印任务。
        printDeviceManager?.apply {
            unregisterConnectListener(connectDeviceListener) // 注销以防止内存泄漏
            unregisterDeviceDetailListener(deviceDetailListener) // 注销以防止内存泄漏
        }
        Log.d("PrintSetViewModel", "ViewModel已清理，监听器已注销。")
    }

    fun editPrintPage(page: Int) {
        // Adds a delta to the current count. For example, "3" with -1 gives 2; results below 1
        // become 1, and non-numeric text counts as 1.
        val current = dataSet.value?.printPage?.toIntOrNull() ?: 1
        setPrintPage("" + (current + page))
    }

    fun setPrintPage(printPage: String?) {
        var pageNum = printPage?.toIntOrNull() ?: 1
        if (pageNum < 1) pageNum = 1
        // copy() replaces the held object, so observers of dataSet are notified.
        _dataSet.value = _dataSet.value?.copy(printPage = "" + (if (pageNum < 1) 1 else pageNum))
    }

    fun editPrintNum(num: Int) {
        val current = dataSet.value?.printNum?.toIntOrNull() ?: 1
        setPrintNum("" + (current + num))
    }

    fun setPrintNum(printNum: String?) {
        var newNum = printNum?.toIntOrNull() ?: 1
        if (newNum < 1) newNum = 1
        // In edit mode the count also goes into the current page's style, where executePrintJob
        // reads it as that page's copy count.
        if (activityType.value == 1) { // 编辑模式
            val currentIndex = _currentPageIndex.value ?: 0
            if (styleContentList.size > currentIndex) {
                styleContentList[currentIndex].printNum = newNum
            }
        }
        setPrintNum(newNum)
    }

    fun setPrintNum(num: Int) {
        // isMultiple is true only for counts above 1.
        val isMultiple = num > 1
        val current = _dataSet.value

        _dataSet.value = current?.copy(printNum = "" + num,
            isMultiple = isMultiple
        )
    }

    fun setExcelContent() {
        // Flips the flag. A null value becomes true.
        _isExcelContent.value = isExcelContent.value == false
    }

    fun setPagination() {
        val currentDataSet = _dataSet.value
        // Flips pagination. If dataSet holds null, it stays null.
        _dataSet.value = currentDataSet?.copy(
            isPagination = currentDataSet?.isPagination?.not()?:false,
        )
    }
}
