/*
 * Shows a print-ticket preview and passes its settings and print actions to PrintSetModel,
 * redrawing the ticket view whenever the model's state or events change. initData reads the
 * template and style extras, gives them to the model and then asks for Bluetooth permission; only
 * a grant starts the print manager. The currentPageIndex observer reloads the ticket content for
 * each page and re-applies mirroring. handleBaseUiEvent sends navigation events to the Excel
 * picker, the label dialog, the page dialog or the Bluetooth screen, and sends the custom events
 * to resizing, reloading, log saving or printing. Log entries are built and stored in a coroutine
 * on the IO dispatcher.
 */
package com.solnevo.printedit.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.scale
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TipDialog
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.EditDialog
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.databinding.ActivityPrintSetBinding
import com.solnevo.printedit.db.SavePrintStyleOperate
import com.solnevo.printedit.dialog.PrintLabelDialog
import com.solnevo.printedit.model.PrintSetEvent
import com.solnevo.printedit.model.PrintSetModel
import com.solnevo.printedit.model.PrintSetNavigation
import com.solnevo.printedit.model.data.PrintLabelData
import com.solnevo.sdk.Bean.ViewParmasBean
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Print settings screen: UI only, logic delegated to PrintSetModel.
 */
class PrintSetActivity : BaseKTActivity<PrintSetModel, ActivityPrintSetBinding>() {

    /**
     * Replaced in initData by the "dataIdList" extra, so it becomes null if that extra is missing
     * or is not an ArrayList; it goes with every setDataList call.
     */
    private var dataIdList: ArrayList<FieldBean>? = ArrayList()
    /**
     * Screen density rounded to the nearest whole number; it is passed to the model and to every
     * ViewParmasBean built when a log entry is saved.
     */
    var dipValue: Int =1
    override fun getLayoutId(): Int = R.layout.activity_print_set
    override fun getViewModelClass(): Class<PrintSetModel> = PrintSetModel::class.java
    override fun initData() {
        super.initData()

        this.dataIdList = intent.getSerializableExtra("dataIdList") as? ArrayList<FieldBean>

        val page = intent.getIntExtra("page", 0)
        val ticketStyle = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
        val ticketContentList = intent.getSerializableExtra("ticketContentList") as? ArrayList<SavePrintStyleBean>

        // Adding 0.5 before truncating rounds the density: 2.75 gives 3 and 1.5 gives 2.
        dipValue = (resources.displayMetrics.density + 0.5).toInt()

        // The model gets the style, the content list, the start page and the density before the
        // permission request starts.
        viewModel.initializeData(ticketStyle, ticketContentList, page, dipValue)

        requestBluetoothPermission()
    }

    private fun requestBluetoothPermission() {
        // Only BLUETOOTH_CONNECT is requested; a denial or a rationale only shows a message, so
        // initPrintManager runs only when permission is granted.
        val needPermissions: Array<String> = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        PermissionUtil.getInstance().with(this@PrintSetActivity).showPermissionsDialog(needPermissions,
            object : PermissionUtil.PermissionListener {
                override fun onGranted() {
                    viewModel.initPrintManager()
                }

                override fun onDenied(permissions: List<String?>) {
                    viewModel.showMessage(getString(com.solnevo.base.R.string.authorization_fails))
                }

                override fun onShouldShowRationale(permissions: List<String?>) {
                    viewModel.showMessage(getString(com.solnevo.base.R.string.enable_system_permissions))
                }
            })
    }

    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }

    override fun initView() {
        super.initView()
        // One dialog is created here and reused for every show; confirming it sends the entered
        // data to the model.
        val dialog = PrintLabelDialog(this)
        dialog.setOnClickConfirmListener { data ->
            viewModel.updatePrintLabelDialogData(data)
        }
        printLabelDialog = dialog
    }

    override fun observeData() {
        super.observeData()
        // 当前页变化时，同步表格数据到UI
        viewModel.currentPageIndex.observe(this) { currentPageValue ->
            Log.d("PrintSetActivity", "Current page index observed: $currentPageValue")
            // For activity type 1 with a saved style at this index, the saved template, print
            // count and background are loaded; in every other case the ticket view edits the page
            // itself.
            val currentActivityType = viewModel.activityType.value;

            // The size check keeps the index in range: with 3 saved styles, index 3 goes to the
            // else branch as editField(3).
            if (currentActivityType == 1 &&
                viewModel.styleContentList.size > currentPageValue
            ) {
                // 加载样式内容
                updataTicketDataList(
                    viewModel.styleContentList[currentPageValue].templateContent
                )
                viewModel.setPrintNum(viewModel.styleContentList[currentPageValue].printNum)

                // If the page has no background bitmap, the default bordered white drawable is
                // used.
                binding.rlBg.background = viewModel.styleContentList[currentPageValue].bgBitmap?.toDrawable(resources)
                    ?: ContextCompat.getDrawable(this, com.solnevo.print.R.drawable.bg_white_line3_c5)
            } else {
                // 为新样式初始化ticket视图
                binding.rlTicket.editField(currentPageValue)
            }

            // 处理ticket的镜像设置
            if (viewModel.printStyle.isMirror == 1) {
                // Mirroring is applied 50 ms later, back on the main thread, after the content for
                // this page has been loaded above.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        val printStyle = viewModel.printStyle
                        binding.rlTicket.setMirror(
                            printStyle.isMirror,
                            printStyle.mirrorDirection,
                            printStyle.mirrorOffset
                        )
                        binding.rlTicket.refreshMirror()
                    }
                }
            }
        }

        // Excel内容变化时，更新Excel数据
        viewModel.isExcelContent.observe(this) {
            // Nothing happens unless multiple-data mode is on; the ticket rows are rebuilt from
            // the current Excel selection and the view returns to the first page.
            if (viewModel.isDataMultiple.value == true) {

                val selectedList: ArrayList<ArrayList<String>> =
                    viewModel.upDataExcelSelectionList()
                binding.rlTicket.setDataList(selectedList, dataIdList)
                viewModel.setCurrentPageIndex(0)
            }
        }
    }



    /* 事件处理 ****************************************************************/
    override fun handleBaseUiEvent(event: UiEvent) {
        super.handleBaseUiEvent(event)
        // 处理导航类事件
        when (event) {
            is UiEvent.ToNavigation<*> -> {
                // Only these four navigation values are handled; any other value is ignored.
                when (event.value) {
                    PrintSetNavigation.EXCEL_SEL -> navigateToExcelDetail()
                    PrintSetNavigation.LABEL_DIALOG_SHOW -> showPrintLabelDialog()
                    PrintSetNavigation.PAGE_DIALOG_SHOW -> showPageDialog()
                    PrintSetNavigation.BLUETOOTH_TO -> navigateToBluetoothSettings()
                    else -> {}
                }
            }

            // 处理打印设置相关的自定义事件
            else -> {
                // This when has no else branch, so custom events not listed below are ignored.
                when (event) {
                    is PrintSetEvent.UpdateTicketViewEvent -> handleUpdateTicketView(event)
                    is PrintSetEvent.UpdateTicketDataListEvent -> {
                        // The Excel data list is set on the ticket view before its child views are
                        // rebuilt from the event.
                        binding.rlTicket.setDataList(
                            viewModel.printStyle.dataJson, dataIdList
                        )
                        updataTicketDataList(event.viewList)
                    }
                    is PrintSetEvent.SaveLogEvent -> {
                        saveLogEntryToStorage(event.bgBitmap, event.data, event.num)
                    }
                    is PrintSetEvent.ShowTip -> {
                        TipDialog(this, event.ss).show()
                    }
                    is PrintSetEvent.PrepareAndInitiatePrintEvent -> {
                        // The model drives the print job and calls back for bitmaps: the ticket
                        // view renders them at the given width and height into imageBase64List for
                        // labelNum labels.
                        viewModel.executePrintJob(event) { w, h, imageBase64List, labelNum ->
                            binding.rlTicket.getPrintbitmap1(w, h, imageBase64List, labelNum)
                        }
                    }
                }
            }
        }
    }



    /**
     * Registered when the activity is constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    private val excelDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val selectNumList: java.util.ArrayList<Int>? =
                    data?.getIntegerArrayListExtra("selectNumList")
                // Results are only read on RESULT_OK, so a cancelled picker leaves the previous
                // selection as it was.
                viewModel.setExcelSelectionList(selectNumList)
                val selectedList: ArrayList<ArrayList<String>> =
                    viewModel.upDataExcelSelectionList()
                binding.rlTicket.setDataList(selectedList, dataIdList)
                viewModel.setCurrentPageIndex(0) // 强制刷新当前页
                // A null or empty selection is still applied and rendered; only the message is
                // different.
                if (selectNumList == null || selectNumList.isEmpty()) {
                    viewModel.showMessage(getString(R.string.excel_did_not_read_the_data))
                } else {
                    viewModel.showMessage(getString(R.string.excel_bind_data_successfully))
                }
            }
        }

    private fun navigateToExcelDetail() {
        val intent = Intent(this, ExeclDetailActivity::class.java)
        intent.putExtra("activityType", 1)
        // The picker receives the full Excel data and the current selection indexes.
        intent.putExtra("excelList", viewModel.printStyle.dataJson as java.io.Serializable)
        intent.putExtra(
            "selectNumList",
            viewModel.internalSelectNumList as java.io.Serializable
        )
        excelDetailLauncher.launch(intent)
    }

    private fun showPrintLabelDialog() {
        // If the model has no label data yet, an empty PrintLabelData is used.
        printLabelDialog?.setData(viewModel.data.value ?: PrintLabelData())
        printLabelDialog?.show()
    }

    private fun showPageDialog() {
        // The field is pre-filled with the 1-based page number, so index 0 shows "1".
        val editDialog = EditDialog(
            this, getString(R.string.page_size), ((viewModel.currentPageIndex.value ?: 0) + 1).toString(),
            getString(R.string.enter_page_size), getString(R.string.confirm),
            getString(R.string.cancel), 2
        )
        editDialog.setOnConfirmOnclickListener { value ->
            value.toIntOrNull()?.let {
                // The entry is converted to a 0-based index, so "3" becomes 2; text that is not a
                // number or is ≤ 0 is ignored, but the dialog still closes.
                if (it > 0) viewModel.setCurrentPageIndex(it - 1)
            }
            editDialog.dismiss()
        }
        editDialog.show()
    }

    private fun navigateToBluetoothSettings() {
        BlueToothActivity.startBlueToothActivity(this)
    }

    private fun handleUpdateTicketView(event: PrintSetEvent.UpdateTicketViewEvent) {
        (binding.rlTicket.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = event.width
            params.height = event.height
            binding.rlTicket.layoutParams = params
        }
        (binding.rlBg.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = event.width
            params.height = event.height
            binding.rlBg.layoutParams = params
        }
        binding.rlBg.background =
            event.bgBitmap?.toDrawable(resources) ?: ContextCompat.getDrawable(this, com.solnevo.print.R.drawable.bg_white_line3_c5)
        binding.rlTicket.setScale(viewModel.ticketScale)
        binding.rlTicket.setPrintLayout(0f, 0f, event.width, event.height)
        binding.rlTicket.setPoint(
            if (viewModel.printDeviceManager?.printPoint == 300)  {
                12
            }else{
                8
            }
        )
    }

    /**
     * 将Bitmap中指定颜色的像素替换为目标颜色
     */
    internal fun Bitmap.replaceColor(fromColor: Int, toColor: Int): Bitmap {
        // The work is done on a mutable ARGB_8888 copy, so the receiver bitmap is left unchanged
        // and the copy is returned.
        val mutableBitmap = this.copy(Bitmap.Config.ARGB_8888, true)
        val width = mutableBitmap.width
        val height = mutableBitmap.height
        val pixels = IntArray(width * height)
        mutableBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            // Pixels must match the full ARGB value exactly: 0xFFFFFFFF matches Color.WHITE, but
            // 0xFFFEFEFE stays as it is.
            if (pixels[i] == fromColor) pixels[i] = toColor
        }
        mutableBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return mutableBitmap
    }

    /**
     * 统一处理日志保存，支持多份
     */
    private fun saveLogEntryToStorage(vbitmap: Bitmap?, data: SavePrintStyleBean, numberOfEntries: kotlin.Int) {
        // A count of zero or less returns at once, with no coroutine and no database access.
        if (numberOfEntries <= 0) return

        Log.d("PrintSetActivity", "Saving $numberOfEntries log entries.")

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Logs are written only when the application setting read with key 1 returns true.
                if (PrintApplication.getSettingValue(1)) {
                    val listLog: List<SavePrintStyleBean> =
                        SavePrintStyleOperate.getInstance().getPrintLog()
                    // When the log holds more than 100 entries, its last element is deleted, one
                    // per call whatever numberOfEntries is.
                    if (listLog.size > 100) {
                        SavePrintStyleOperate.getInstance()
                            .deletePrintStyle(listLog[listLog.size - 1])
                    }

                    // A null ticket bitmap means nothing is saved, although the trim above may
                    // already have run.
                    vbitmap?.apply {
                        // The stored image is built in layers: the saved background, scaled to the
                        // ticket size, is drawn first, then the ticket with its white pixels made
                        // transparent so the background shows through.
                        val bitmap = createBitmap(width, height)
                        val canvas = Canvas(bitmap)
                        data.bgBitmap?.let {
                            canvas.drawBitmap(
                                it.scale(getWidth().toInt(), getHeight().toInt()), 0f, 0f, null
                            )
                        }
                        canvas.drawBitmap(
                            this.replaceColor(Color.WHITE, Color.TRANSPARENT), 0f, 0f, null
                        )

                        // Prepare base log style data that doesn't change between copies
                        val logData = SavePrintStyleBean(data)
                        logData.templateContent = data.templateContent.map {
                            ViewParmasBean(it, true, 0f, 0f, viewModel.ticketScale, dipValue)
                        } as ArrayList<ViewParmasBean>

                        // All numberOfEntries copies are handed to a single saveStyle call using
                        // type 3.
                        SavePrintStyleOperate.getInstance().saveStyle(
                            mContext,
                            logData,
                            bitmap,
                            data.bgBitmap,
                            null,
                            3, // 3 = log entry
                            numberOfEntries
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the user sees no message and the print flow goes on.
                Log.e("PrintSetActivity", "Failed to save log entry", e)
            }
        }
    }

    private fun updataTicketDataList(viewList: kotlin.collections.List<ViewParmasBean>){
        // The view is cleared first, so the list replaces the current ticket content instead of
        // adding to it; each view gets the bean's copy() result rather than the list element
        // itself.
        binding.rlTicket.clearView()
        for (viewParamsBean in viewList) {
            binding.rlTicket.addView(viewParamsBean.copy(), false)
        }
    }

    /**
     * Stays null until initView, so showPrintLabelDialog does nothing before then.
     */
    private var printLabelDialog: PrintLabelDialog? = null
}
