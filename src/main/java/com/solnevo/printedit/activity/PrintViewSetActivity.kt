/*
 * Drives a print-settings screen: it reads a template, data rows and a field list from the Intent,
 * hands them to PrintViewSetModel, and builds a Compose page around an embedded Android View
 * preview of the ticket. Model events and LiveData come back through handleBaseEvent and
 * observeData, which resize and refill the preview, swap its background, save logs and start the
 * print job with bitmap-producing callbacks. The preview views exist only after the AndroidView
 * factory runs, so any update that arrives earlier is parked in pendingData and replayed by
 * applyPendingUpdates once ticketPreview is set. Excel row selection is handled by another
 * activity, whose result returns through an activity-result launcher.
 */
package com.solnevo.printedit.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.base.utils.stringResource
import com.solnevo.base.view.BaseSwitch
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.PrintBaseRelativeLayout
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.PrintViewSetData
import com.solnevo.printedit.model.PrintViewSetEvent
import com.solnevo.printedit.model.PrintViewSetModel
import com.solnevo.sdk.Bean.ViewParmasBean
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintViewSetActivity : BaseComposeActivity<PrintViewSetModel>() {

    override val viewModel: PrintViewSetModel by viewModels()

    /**
     * The field list passed with every setDataList call. It becomes null if the Intent extra is
     * missing or is not an ArrayList, because the cast in initData uses as?.
     */
    private var dataIdList: ArrayList<FieldBean>? = ArrayList()
    /**
     * Display density rounded to an Int in initData. It is passed both to the model and to every
     * ViewParmasBean built in createPrintStyle.
     */
    private var dipValue: Int = 1

    /** 特定于视图的数据容器 */
    internal var ticketPreview: TicketPreviewComponents? = null
    /**
     * Holds updates that arrive while ticketPreview is still null. Each field keeps only the
     * latest value, so a second early update replaces the first rather than queueing behind it.
     */
    private val pendingData = PendingPreviewData()

    /**
     * 活动结果启动器，用于Excel详情选择
     */
    private val excelDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK is handled. A cancelled or failed selection leaves the model's
                // current Excel selection and the preview untouched.
                handleExcelSelectionResult(result.data)
            }
        }

    /**
     * (ViewModel 初始化逻辑)
     * 这是用于接收 Intent 和启动数据加载的主要入口点。
     */
    override fun initData() {
        // Base setup runs first. After that the Intent is parsed, the model is seeded, and the
        // Bluetooth permission is requested, in that order.
        super.initData()

        // 1. (ViewModel 逻辑) 解析 Intent
        @Suppress("UNCHECKED_CAST")
        dataIdList = intent.getSerializableExtra("dataIdList") as? ArrayList<FieldBean>
        val printStyle = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
        // Both casts use as?, so a missing or wrong-typed extra yields null instead of throwing.
        // initializeData therefore has to accept a null style and a null content list.
        @Suppress("UNCHECKED_CAST")
        val ticketContentList = intent.getSerializableExtra("ticketContentList") as? ArrayList<SavePrintStyleBean>
        // 将所有初始数据传递给 ViewModel
        dipValue = (resources.displayMetrics.density + 0.5f).toInt()
        // dipValue is assigned just above and must be set before this call, which receives it.
        // Worked example: density 2.75 gives 2.75 + 0.5 = 3.25, which truncates to 3; density 1.5
        // gives 2.0, so 2.
        viewModel.initializeData(printStyle, ticketContentList, dipValue)
        // 2. 请求蓝牙权限
        requestBluetoothPermission()
    }

    /**
     * Applies the row numbers picked on the Excel screen. The numbers are stored in the model, the
     * rebuilt data is pushed into the preview, and the view returns to page 0. A null list is
     * passed through unchanged, and the toast treats null the same as an empty list.
     */
    private fun handleExcelSelectionResult(data: Intent?) {
        val numList =
            data?.getIntegerArrayListExtra("selectNumList")
        // The selection is stored before updateExcelData is called on the next line, and the page
        // is reset only after the new data is in the preview.
        viewModel.setExcelSelectionList(numList)
        updateTicketData(viewModel.updateExcelData())
        viewModel.setCurrentPageIndex(0)

        ToastUtils.shortToast(
            if (numList?.isNotEmpty() == true) getString(R.string.excel_bind_data_successfully)
            else getString(R.string.excel_did_not_read_the_data)
        )
    }

    /**
     * Wires three LiveData sources: the device name drives the toolbar menu, the page index drives
     * the preview, and the Excel flag reloads data.
     */
    override fun observeData() {
        super.observeData()

        // 观察连接设备
        viewModel.connectedDeviceName.observe(this) { address ->
            // 更新菜单标题
            viewModel.setEndTitleItem(
                listOf(
                    MenuData(
                        text = address ?: getString(R.string.not_connected),
                        iconRes = com.solnevo.print.R.drawable.icon_print
                    ) {
                        // The menu item is rebuilt on every device-name change. Its text falls
                        // back to the "not connected" string when the name is null, and tapping it
                        // always opens the Bluetooth screen.
                        navigateTo(
                            BlueToothActivity::class.java,
                        )
                    }
                )
            )
        }
        // Each page-index change redraws the preview. Before the preview exists, the index is only
        // remembered (see handlePageIndexChanged).
        viewModel.currentPageIndex.observe(this) {
            handlePageIndexChanged(it)
        }
        viewModel.isExcelContent.observe(this) {
            // Toggling the Excel flag reloads data and jumps to page 0 only in multi-data mode.
            // Otherwise the change has no effect on the preview here.
            if (viewModel.isDataMultiple.value == true) {
                updateTicketData(viewModel.updateExcelData())
                viewModel.setCurrentPageIndex(0)
            }
        }
    }

    /**
     * Shows page `it`. When activityType is 1 and the index falls inside styleContentList, the
     * whole template at that index replaces the preview, along with its print count, name and
     * background. Otherwise the index is treated as a field to edit on the current layout.
     */
    private fun handlePageIndexChanged(it: Int) {
        val preview = ticketPreview
        // ticketLayout is non-nullable in TicketPreviewComponents, so this is true only when no
        // preview exists yet. The index is then parked, and applyPendingUpdates later replays it
        // through editField, not through the template branch.
        if (preview?.ticketLayout == null) {
            pendingData.editFieldIndex = it
            return
        }
        // Worked example: with 3 stored templates, index 2 loads the third template, while index 3
        // falls through to editField(3).
        if (viewModel.activityType.value == 1 &&
            viewModel.styleContentList.size > it
        ) {
            val styleBean = viewModel.styleContentList[it]
            updateTicketViews(styleBean.templateContent)
            viewModel.setPrintNum(styleBean.printNum.toString())
            viewModel.setStyleName(styleBean)
            updateTicketBackground(styleBean.bgBitmap)
        } else {
            preview.ticketLayout.editField(it)
        }
        // Mirroring runs after every page change, because swapping views or fields resets the
        // preview content.
        applyMirrorIfNeeded()
    }

    /**
     * Uses the given bitmap as the background only when the style's isBackground is 1 and the
     * bitmap is non-null. In every other case it uses the bordered drawable bg_white_line3_c5,
     * which differs from the c3 drawable set when the view is first created. It does nothing while
     * ticketPreview is null.
     */
    private fun updateTicketBackground(bitmap: Bitmap?) {
        // 如果viewModel.printStyle.isBackground为1，则显示背景
        ticketPreview?.background?.background = if (viewModel.printStyle.isBackground == 1 && bitmap != null) {
            BitmapDrawable(resources, bitmap)
        } else {
            ContextCompat.getDrawable(this, com.solnevo.print.R.drawable.bg_white_line3_c5)
        }
    }

    /**
     * (UI 逻辑)
     * 这是所有 UI 的唯一的根布局
     */
    @Composable
    override fun AppContent() {
        // 从 ViewModel 获取所有 UI 状态
        val context = LocalContext.current
        // All screen state is read as Compose state here, so any LiveData change recomposes
        // AppContent. When testView is non-null it is drawn as a full-width image 300 dp from the
        // top, stacked over the whole page by the outer Box.
        val testView by viewModel.testView.observeAsState()
        val printData by viewModel.dataSet.observeAsState(PrintViewSetData())
        val currentPage by viewModel.currentPageIndex.observeAsState(0)
        val pageCount by viewModel.dataSize.observeAsState(0)
        val isMultipleData by viewModel.isDataMultiple.observeAsState(false)
        val isExcelTemplate by viewModel.isExcelContent.observeAsState(false)
        val horizontalOffsetStr by viewModel.horizontalOffset.observeAsState("0.0")
        val verticalOffsetStr by viewModel.verticalOffset.observeAsState("0.0")
        val printDirection by viewModel.direction.observeAsState(0)
        val isSleepMode by viewModel.isSleepState.observeAsState(true)
        val currentTemplateName by viewModel.styleName.observeAsState(initial = "")

        // 可滚动列表的滚动状态
        val scrollState = rememberScrollState()

        // Box 用于将列表和按钮栈叠在一起
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
        ) {
            // 上方可滚动列表
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // weight(1f) lets this scrolling column take all height left over after
                // BottomActionBar, which keeps the button fixed below it. The 120 dp bottom
                // padding adds empty space at the end of the scrolled content.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .verticalScroll(scrollState)

                        .padding(horizontal = 15.dp)
                        .padding(bottom = 120.dp),

                    ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    StyleInfoRow(
                        currentTemplateName,
                        printDirection
                    )
                    Spacer(modifier = Modifier.height(5.dp))

                    // Hosts the View-based preview. Its factory creates ticketPreview, which every
                    // preview update in this activity depends on.
                    TicketPreviewSection()
                    Spacer(modifier = Modifier.height(5.dp)) // 预览图和页码条之间的间距

                    // --- 页码条 ---
                    PageSelectorRow(
                        current = currentPage,
                        size = pageCount,
                        onPrev = { viewModel.changePageRelative(-1) },
                        onPageClick = { viewModel.showPageDialog() },
                        onNext = { viewModel.changePageRelative(1) }
                    )

                    Spacer(modifier = Modifier.height(5.dp)) // 页码条和设置卡片之间的间距

                    // --- 各项设置卡片 ---
                    SettingsCard(
                        data = printData,
                        isDataMultiple = isMultipleData,
                        isExcelContent = isExcelTemplate,
                        activityType = activityType,
                        onSetExcelContent = { viewModel.setExcelContent() },
                        onNavigateExcelDetail = { navigateToExcelDetail() },
                        onEditPrintPage = { viewModel.editPrintPage(it) },
                        onSetPrintPage = { viewModel.setPrintPage(it) },
                        onEditPrintNum = { viewModel.editPrintNum(it) },
                        onSetPrintNum = { viewModel.setPrintNum(it) },
                        onPagination = { viewModel.setPagination() }
                    )

                    Spacer(modifier = Modifier.height(10.dp)) // 卡片之间的间距

                    // --- 打印配置卡片 ---
                    PrintConfigCard(
                        horizontalOffset = horizontalOffsetStr,
                        verticalOffset = verticalOffsetStr,
                        isSleepMode = isSleepMode,
                        onEditHorizontal = { viewModel.setEditHorizontalOffset(it) },
                        onEditVertical = { viewModel.setEditVerticalOffset(it) },
                        onToggleSleep = { viewModel.toggleSleepState() },
                    )
                }
                // Placed outside the scrolling column, so it stays visible whatever the scroll
                // position.
                BottomActionBar(
                    onSubmit = { viewModel.onSubmitClicked() }
                )
            }
            // 预览图覆盖层
            testView?.let { Image(painter = BitmapPainter(it.asImageBitmap()), "",
                modifier = Modifier.padding(top = 300.dp).fillMaxWidth(),
                contentScale = ContentScale.FillWidth) }
        }
    }


    /**
     * (UI 逻辑 & 事件处理器)
     */
    override fun handleBaseEvent(event: BaseEvent) {
        // Routes model events to view work. Preview events resize or refill the layout, log events
        // persist entries, and the print event hands the model two callbacks that render bitmaps
        // from the live preview. Unknown events go to the base class.
        when (event) {
            is PrintViewSetEvent.UpdateTicketViewEvent -> {
                handleUpdateTicketView(event)
            }
            is PrintViewSetEvent.UpdateTicketDataListEvent -> {
                updateTicketViews(event.viewList)
                updateTicketBackground(event.bgBitmap)
            }
            is PrintViewSetEvent.SaveLogEvent -> {
                saveLogEntryToStorage(event.bgBitmap, event.data, event.num)
            }
            is PrintViewSetEvent.PrepareAndInitiatePrintEvent -> {
                // The first lambda snapshots the on-screen preview. The second ignores its first
                // argument and asks the layout to render a print bitmap for the given width,
                // height, direction and dots-per-mm. It returns null if no preview exists.
                viewModel.executePrintJob(event,
                    { capturePreviewAsBitmap() },
                    { _, width, height, direction, dotsPerMm ->
                        ticketPreview?.ticketLayout?.getPrintbitmap1(width, height, direction, dotsPerMm) })
            }
            is BaseEvent.ShowMessageRes -> {
                ToastUtils.shortToast(getString(event.messageResId))
            }
            else -> super.handleBaseEvent(event)
        }
    }

    private fun capturePreviewAsBitmap(): Bitmap? {
        // Returns null when the preview was never created, or when the container has not been laid
        // out yet and so has a width or height of 0.
        val container = ticketPreview?.container ?: return null
        // 创建与视图尺寸相同的位图
        if (container.width != 0 && container.height != 0) {
            // The bitmap is exactly the container's pixel size. For a 600×400 px container that is
            // 600×400 ARGB_8888, about 960 KB, allocated on every call.
            val image = Bitmap.createBitmap(
                container.width,
                container.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(image)
            // 在画布上绘制视图层次结构
            container.draw(canvas)
            return image
        } else {
            Log.e("capturePreview", "视图尺寸为0，无法创建Bitmap。请确保视图已显示在屏幕上。")
            return null
        }
    }


    /**
     * Sizes the preview to the event's width and height and loads the style's data rows and views
     * into it. If the preview is not built yet, the event itself is parked and replayed whole
     * later.
     */
    private fun handleUpdateTicketView(event: PrintViewSetEvent.UpdateTicketViewEvent) {
        val preview = ticketPreview
        if (preview == null) {
            pendingData.ticketViewEvent = event
            return
        }
        // 布局参数设置
        val layoutParams = FrameLayout.LayoutParams(event.width, event.height)
        // The background view takes the ticket's exact size. The print layout below is given five
        // times that size, and the container is sized to match the background.
        preview.background.layoutParams = FrameLayout.LayoutParams(event.width, event.height)
        // The layout gets 5×width by 5×height, plus the model's ticketScale and a print area
        // starting at 0,0 with the unscaled size. Its point value is 12 when the device reports
        // 300 as printPoint and 8 otherwise, including when printDeviceManager is null. Worked
        // example: a 200×120 event gives a 1000×600 layout.
        preview.ticketLayout.apply {
            // 创建布局参数，尺寸为原来的5倍 (5*w, 5*h)
            this.layoutParams = FrameLayout.LayoutParams(event.width * 5, event.height * 5)
            // 设置缩放比例
            setScale(viewModel.ticketScale)
            // 设置打印布局参数
            setPrintLayout(0f, 0f, event.width, event.height)
            // 设置点距参数
            setPoint(if (viewModel.printDeviceManager?.printPoint == 300) 12 else 8)
        }
        // The same width and height object is reused here, created before the apply block above.
        preview.container.layoutParams = layoutParams

        // Data rows go in before the views are added, and pending work and mirroring come after. A
        // null dataJson is skipped by updateTicketData.
        updateTicketData(viewModel.printStyle.dataJson)
        updateTicketViews(event.viewList)
        applyPendingUpdates()
        applyMirrorIfNeeded()
    }

    private fun updateTicketViews(viewList: List<ViewParmasBean>) {
        val layout = ticketPreview?.ticketLayout
        if (layout == null) {
            pendingData.dataList = viewList
            return
        }
        // Clearing first makes each call replace the preview's views rather than add to them. An
        // empty list leaves the layout blank.
        layout.clearView()
        // Each bean's copy() result is added, with false as the second argument to addView.
        viewList.forEach { layout.addView(it.copy(), false) }
    }

    private fun updateTicketData(data: ArrayList<ArrayList<String>>?) {
        // A null data source is ignored. It neither clears the preview nor overwrites a pending
        // value.
        data ?: return
        val layout = ticketPreview?.ticketLayout
        if (layout == null) {
            pendingData.dataSource = data
            return
        }
        // dataIdList may be null here if the Intent lacked it.
        layout.setDataList(data, dataIdList)
    }

    /**
     * Replays parked updates in a fixed order: the view event first, which resizes the layout,
     * then data rows, then the view list, then the field index.
     */
    private fun applyPendingUpdates() {
        // Each slot is cleared before its handler runs. handleUpdateTicketView calls
        // applyPendingUpdates again, and without the clearing that nested call would replay the
        // same event endlessly.
        pendingData.ticketViewEvent?.let {
            pendingData.ticketViewEvent = null
            handleUpdateTicketView(it)
        }
        // The nested call from handleUpdateTicketView may already have emptied the later slots, in
        // which case these blocks do nothing.
        pendingData.dataSource?.let {
            pendingData.dataSource = null
            ticketPreview?.ticketLayout?.setDataList(it, dataIdList)
        }
        pendingData.dataList?.let {
            pendingData.dataList = null
            updateTicketViews(it)
        }
        pendingData.editFieldIndex?.let {
            pendingData.editFieldIndex = null
            ticketPreview?.ticketLayout?.editField(it)
        }
    }

    private fun applyMirrorIfNeeded() {
        // Only styles with isMirror equal to 1 are mirrored. Each call starts its own coroutine,
        // so two quick page changes run applyMirror twice.
        if (viewModel.printStyle.isMirror == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                // The 50 ms suspension means applyMirror runs in a later main-thread pass, not
                // inside the call that changed the views.
                delay(50)
                withContext(Dispatchers.Main) {
                    applyMirror()
                }
            }
        }
    }

    /**
     * 请求蓝牙权限
     */
    private fun requestBluetoothPermission() {
        // initPrintManager runs only when BLUETOOTH_CONNECT is granted. A denial, or a case that
        // needs a rationale, only shows a toast, so the print manager stays uninitialised for this
        // screen.
        PermissionUtil.getInstance()
            .with(this)
            .showPermissionsDialog(arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                object : PermissionUtil.PermissionListener {
                    override fun onGranted() {
                        viewModel.initPrintManager()
                    }

                    override fun onDenied(deniedPermission: MutableList<String>?) {
                        ToastUtils.shortToast(
                            getString(com.solnevo.base.R.string.authorization_fails)
                        )
                    }

                    override fun onShouldShowRationale(deniedPermission: MutableList<String>?) {
                        ToastUtils.shortToast(
                            getString(com.solnevo.base.R.string.enable_system_permissions)
                        )
                    }
                })
    }

    /**
     * 导航到Excel详情选择页面
     */
    private fun navigateToExcelDetail() {
        // Sends activityType 1, the full data rows and the current selection, so the detail screen
        // can start with the rows already ticked. Its reply arrives in handleExcelSelectionResult.
        val intent = Intent(this, ExeclDetailActivity::class.java).apply {
            putExtra("activityType", 1)
            putExtra("excelList", viewModel.printStyle.dataJson)
            putExtra("selectNumList", viewModel.getInternalSelectNumList())
        }
        excelDetailLauncher.launch(intent)
    }

    /**
     * 保存打印日志。
     */
    private fun saveLogEntryToStorage(
        vbitmap: Bitmap?,
        data: SavePrintStyleBean,
        numberOfEntries: Int
    ) {
        // Nothing is saved when the entry count is zero or negative, or when setting 1 is off.
        if (numberOfEntries > 0 && PrintApplication.getSettingValue(1)) {
            Log.d("PrintViewSetActivity", "Saving $numberOfEntries log entries.")

            // 使用 lifecycleScope，以便在销毁时自动取消
            lifecycleScope.launch(Dispatchers.IO) {
                // The save runs off the main thread with the bitmap and bean as given. If the
                // activity is destroyed first, the coroutine is cancelled.
                saveLogEntry(
                    vbitmap = vbitmap,
                    data = data,
                    numberOfEntries = numberOfEntries,
                )
            }
        }
    }

    /**
     * Merges a rendered ticket onto a background image. The background is stretched to the
     * content's size and drawn first. Pure white content pixels are then made transparent, so the
     * background shows through the empty areas. With a null background, the white areas stay
     * transparent in the result.
     */
    fun createFinalBitmap(contentBitmap: Bitmap, bgBitmap: Bitmap?): Bitmap {
        // 创建与内容图大小相同的最终图
        val finalBitmap = Bitmap.createBitmap(
            contentBitmap.width,
            contentBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        // Worked example: content of 384×240 with a 100×50 background gives a 384×240 result, with
        // the background scaled to 384×240 using filtering.
        val canvas = Canvas(finalBitmap)

        // 如果有背景位图，则在底部绘制背景
        bgBitmap?.let { background ->
            // 调整背景图大小以匹配内容图，然后绘制
            val scaledBackground = Bitmap.createScaledBitmap(
                background,
                contentBitmap.width,
                contentBitmap.height,
                true
            )
            // Drawing order matters: the content drawn next sits on top of the background.
            canvas.drawBitmap(scaledBackground, 0f, 0f, null) // 不使用画笔，保持原始背景质量
        }

        // 将白色内容替换为透明
        val contentWithTransparency: Bitmap = replaceColor(
            contentBitmap,
            fromColor = android.graphics.Color.WHITE,
            toColor = android.graphics.Color.TRANSPARENT
        )

        // 在背景之上绘制处理后的内容
        canvas.drawBitmap(contentWithTransparency, 0f, 0f, null)

        return finalBitmap
    }


    // 创建一个新的 SavePrintStyleBean 数据对象，用于保持当前视图内容不被直接修改
    fun createPrintStyle(data: SavePrintStyleBean): SavePrintStyleBean {
        val newData = data.copy()
        val templateList = data.templateContent
        // The template list is rebuilt with every entry passed through the ViewParmasBean
        // constructor. The arguments are true, 0f, 0f, the model's ticketScale and dipValue.
        newData.setTemplateContentNonNull(
            ArrayList(
                templateList.map { viewParams ->
                    ViewParmasBean(viewParams, true, 0f, 0f, viewModel.ticketScale, dipValue)
                }
            )
        )
        return newData
    }

    /**
     * Returns a mutable ARGB_8888 copy of source with every pixel exactly equal to fromColor
     * replaced by toColor. The match is exact on all four channels, so near-white anti-aliased
     * edges keep their colour.
     */
    private fun replaceColor(source: Bitmap, fromColor: Int, toColor: Int): Bitmap {
        val width = source.width
        val height = source.height
        val dest = source.copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        // The whole image is read into a single int array of width×height entries. For example,
        // 384×240 is 92,160 ints.
        dest.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in pixels.indices) {
            if (pixels[i] == fromColor) {
                pixels[i] = toColor
            }
        }
        dest.setPixels(pixels, 0, width, 0, 0, width, height)
        return dest
    }

    /**
     * Wraps the View-based preview in a centred, full-width Compose box.
     */
    @Composable
    private fun TicketPreviewSection() {
        // 外层容器：居中对齐
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The factory runs when the AndroidView is created. It builds the container,
            // background and print layout, then stores them in ticketPreview and drains
            // pendingData, so earlier updates reach the new views. The background is added before
            // the print layout, so the layout draws on top. Each LayoutParams value of -1 is
            // MATCH_PARENT.
            AndroidView(
                factory = { context ->
                    val ticketContainer = LinearLayout(context)
                    val ticketBackgroundLayout = RelativeLayout(context).apply {
                        background = ContextCompat.getDrawable(context, com.solnevo.print.R.drawable.bg_white_line3_c3)
                    }

                    val ticketLayout = PrintBaseRelativeLayout(context)

                    // 创建 FrameLayout 作为视图的容器，允许内容超出父视图的裁剪矩形（放大效果）
                    val previewContainer = FrameLayout(context).apply {
                        clipChildren = false // 允许内容超出容器的裁剪矩形，实现放大效果
                    }

                    // 将背景和打印布局添加到预览容器
                    previewContainer.addView(ticketBackgroundLayout, FrameLayout.LayoutParams(-1,-1))
                    previewContainer.addView(ticketLayout,FrameLayout.LayoutParams(-1,-1))

                    // 将预览容器添加到票据容器
                    ticketContainer.addView(previewContainer, LinearLayout.LayoutParams(-1,-1))


                    ticketPreview = TicketPreviewComponents(
                        container = ticketContainer,
                        background = ticketBackgroundLayout,
                        ticketLayout = ticketLayout,
                    )
                    // 应用待处理的更新
                    applyPendingUpdates()
                    ticketContainer
                },
                modifier = Modifier.wrapContentSize()
            )
        }
    }

    /**
     * The page text is 1-based. current 0 with size 3 shows "1/3", and size 0 shows just "1". Both
     * arrows use the same image, with the right one rotated 180°.
     */
    @Composable
    private fun PageSelectorRow(
        current: Int,
        size : Int,
        onPrev: () -> Unit,
        onPageClick: () -> Unit,
        onNext: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement =  Arrangement.Center
        ) {
            // 上一页按钮
            Box(
                modifier = Modifier
                    .size(width = 40.dp, height = 30.dp)
                    .clickable { onPrev() },
                contentAlignment = Alignment.TopStart,
            ) {
                // The icon sits at the end edge of its 40×30 dp box, close to the page number. The
                // mirrored arrow below sits at its start edge.
                Image(
                    painter = painterResource(id = com.solnevo.print.R.mipmap.icon_edit_dialog_left),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }

            // 中间页码
            Text(
                text = "${current + 1}" + if (size > 0) "/$size" else "",
                style = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center // 这里的居中只对本 Text 生效
                ),
                modifier = Modifier
                    .width(80.dp)
                    .clickable { onPageClick() }
            )

            // 下一页按钮（翻转180度）
            Box(
                modifier = Modifier
                    .size(width = 40.dp, height = 30.dp)
                    .clickable { onNext() },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = com.solnevo.print.R.mipmap.icon_edit_dialog_left),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .rotate(180f)
                )
            }
        }
    }

    /**
     * Wraps the model's settings in a rounded card. The row content itself comes from
     * SettingsCardContent, whose Content() is called with that object as receiver.
     */
    @Composable
    private fun SettingsCard(
        data: PrintViewSetData,
        isDataMultiple: Boolean,
        isExcelContent: Boolean,
        activityType: Int,
        onSetExcelContent: () -> Unit,
        onNavigateExcelDetail: () -> Unit,
        onEditPrintPage: (Int) -> Unit,
        onSetPrintPage: (String) -> Unit,
        onEditPrintNum: (Int) -> Unit,
        onSetPrintNum: (String) -> Unit,
        onPagination: () -> Unit,
    ) {
        OutlinedCard(
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            Column(Modifier.fillMaxWidth()) {
                with(SettingsCardContent(
                    isDataMultiple = isDataMultiple,
                    activity = this@PrintViewSetActivity,
                    isExcelContent = isExcelContent,
                    onToggleExcelContent = onSetExcelContent,
                    onSelectExcelSource = onNavigateExcelDetail,
                    activityType = activityType,
                    dataSet = data,
                    onTogglePagination = onPagination,
                    onEditPrintPage = onEditPrintPage,
                    onPrintPageChanged = onSetPrintPage,
                    onEditPrintNum = onEditPrintNum,
                    onPrintNumChanged = onSetPrintNum
                )) { Content() }
            }
        }
    }

    /**
     * Shows the offset editors and the energy-saving switch. The offset callbacks get ±0.5 steps,
     * and the switch row calls onToggleSleep with no value.
     */
    @Composable
    private fun PrintConfigCard(
        horizontalOffset: String,
        verticalOffset: String,
        isSleepMode: Boolean,
        onEditHorizontal: (Double) -> Unit,
        onEditVertical: (Double) -> Unit,
        onToggleSleep: () -> Unit,
    ) {
        OutlinedCard(
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            Column(Modifier.fillMaxWidth()) {
                // 水平偏移
                SettingRow(stringResource(R.string.horizontal_offset)) {
                    horizontalOffsetEditor(this@PrintViewSetActivity,horizontalOffset ,onEditHorizontal)
                }
                HorizontalDivider()

                // 垂直偏移
                SettingRow(stringResource(R.string.vertical_offset)) {
                    verticalOffsetEditor(this@PrintViewSetActivity,verticalOffset, onEditVertical)
                }
                HorizontalDivider()

                // The whole row is toggleable with Role.Switch, so a tap anywhere on it calls
                // onToggleSleep.
                val sleeTip = stringResource(R.string.conservation_model)
                // 节能模式
                SettingRow(
                    tip = sleeTip,
                    modifier = Modifier.toggleable(
                        value = isSleepMode,
                        role = Role.Switch,
                        onValueChange = { onToggleSleep() }
                    )
                ) {
                    sleepSwitch(isSleepMode)
                }
            }
        }
    }

    // 设置行：左侧标题，右侧自定义内容；传入 onClick 时整行可点击
    @Composable
    fun SettingRow(
        tip: String,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null,
        content: @Composable () -> Unit,
    ) {
        // clickable is applied before fillMaxWidth and padding, so when onClick is given the touch
        // area covers the full row, padding included.
        val rowModifier = if (onClick != null) {
            modifier.clickable { onClick() }
        } else {
            modifier
        }
        // A height of 55 dp with 15 dp vertical padding leaves 25 dp for the title and content.
        // The weighted Spacer pushes the content to the end.
        Row(
            modifier = rowModifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = tip,
                style = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            content()
        }
    }

    // 数值编辑器：左右两个按钮加中间输入框
    @Composable
    fun NumberEditor(
        value: String,
        onDecrease: () -> Unit,
        onIncrease: () -> Unit,
        onValueChange: (String) -> Unit,
    ) {
        // The minus and plus buttons only call their callbacks. The field shows value and reports
        // typed text through onValueChange, and the value updates only when the caller feeds it
        // back.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { onDecrease() },
                modifier = Modifier
                    .size(30.dp)
                    .padding(5.dp)
            ) {
                Icon(imageVector = Icons.Filled.Remove, contentDescription = null)
            }
            Surface(
                modifier = Modifier.size(width = 33.dp, height = 22.dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.background
            ) {
                // The field is fixed at 33×22 dp, so longer values are clipped rather than
                // widening the row.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    singleLine = true,
                    textStyle = TextStyle(textAlign = TextAlign.Center)
                )
            }
            IconButton(
                onClick = { onIncrease() },
                modifier = Modifier
                    .size(30.dp)
                    .padding(5.dp)
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }

    /**
     * Full-width primary button, with onSubmit passed straight through.
     */
    @Composable
    private fun BottomActionBar(
        onSubmit: () -> Unit,
    ) {
        // 固定底部提交按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(bottom = 10.dp)
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 提交按钮（主按钮）
            Button(
                onClick = onSubmit,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color4),
                    contentColor = Color.White
                )
            ) {
                submitButtonText()
            }
        }
    }


    /**
     * Shows the template name, which takes the remaining width, followed by a direction arrow and
     * label. Direction 0 is up, 1 forward, 2 down and 3 back, and any other value falls back to
     * up.
     */
    @Composable
    private fun StyleInfoRow(templateName: String, direction: Int) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = templateName,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                val icon = when (direction) {
                    0 -> Icons.Filled.ArrowUpward
                    1 -> Icons.Filled.ArrowForward
                    2 -> Icons.Filled.ArrowDownward
                    3 -> Icons.Filled.ArrowBack
                    else -> Icons.Filled.ArrowUpward
                }
                Icon(
                    imageVector = icon,
                    contentDescription = "方向",
                    modifier = Modifier.size(25.dp),
                    tint = colorResource(com.solnevo.base.R.color.text1)
                )
                Text(
                    text = stringResource(R.string.print_direction),
                    style = TextStyle(
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                    )
                )
            }
        }
    }

    /**
     * The three preview views created by the AndroidView factory. All are non-null, so holding
     * this object means the preview is ready.
     */
    internal data class TicketPreviewComponents(
        val container: LinearLayout,
        val background: RelativeLayout,
        val ticketLayout: PrintBaseRelativeLayout,
    )

    /**
     * Parking slots for updates that arrive before ticketPreview exists. applyPendingUpdates
     * empties each slot as it replays it.
     */
    private data class PendingPreviewData(
        var ticketViewEvent: PrintViewSetEvent.UpdateTicketViewEvent? = null,
        var dataList: List<ViewParmasBean>? = null,
        var dataSource: ArrayList<ArrayList<String>>? = null,
        var editFieldIndex: Int? = null,
    )
}

/** The offset rows: each tap moves the offset by 0.5; typed edits are ignored. */
@Composable
internal fun horizontalOffsetEditor(activity: PrintViewSetActivity, value: String, onEdit: (Double) -> Unit) =
    activity.NumberEditor(value, onDecrease = { onEdit(-0.5) }, onIncrease = { onEdit(0.5) }, onValueChange = { })

/**
 * Same step and ignored typing as the horizontal editor, but the value is sent to the
 * vertical-offset callback.
 */
@Composable
internal fun verticalOffsetEditor(activity: PrintViewSetActivity, value: String, onEdit: (Double) -> Unit) =
    activity.NumberEditor(value, onDecrease = { onEdit(-0.5) }, onIncrease = { onEdit(0.5) }, onValueChange = { })

/** The whole row is toggleable, so the switch itself takes no handler. */
@Composable
internal fun sleepSwitch(isSleepMode: Boolean) = BaseSwitch(isSleepMode, null)

/**
 * Label for the button in BottomActionBar.
 */
@Composable
internal fun submitButtonText() = Text(stringResource(R.string.start_print), fontSize = 16.sp)
