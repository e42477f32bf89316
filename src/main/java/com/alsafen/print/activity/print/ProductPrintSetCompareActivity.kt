package com.alsafen.print.activity.print

import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.alsafen.print.model.ProductField
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.composecanvas.PrintStyleRenderSession
import com.solnevo.printedit.util.PrintAppUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {
    override val viewModel: ProductPrintSetViewModel by viewModels()
    // 存储扫码/蓝牙键盘输入的字符缓冲区，用于在识别为条形码时重新组装提交
    private val scannerInputBuffer = StringBuilder()
    // 记录最后一次扫码输入时间，与上次输入间隔超过 500ms 时丢弃旧的缓冲内容
    private var lastScannerInputTime: Long = 0L
    // 打印预览缓存位图：用于 Compose Image 展示真实渲染的预览图
    private var previewBitmap by mutableStateOf<Bitmap?>(null)
    // 真实渲染会话
    private var renderSession: PrintStyleRenderSession? = null
    private var pendingProductEditField: ProductField? = null
    private var printPageDialog by mutableStateOf<PrintPageDialog?>(null)

    // 选择打印样式返回后应用样式并记录模板 ID
    private val styleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing extra or one of another type is ignored.
                val bean = result.data?.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
                if (bean != null) {
                    viewModel.applyStyle(bean)
                    viewModel.setProductTemplateId(bean.templateId)
                }
            }
        }

    // 从商品列表选择返回后合并商品
    private val productListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val list = result.data?.getSerializableExtra("data") as? ArrayList<*>
                if (list != null) {
                    viewModel.mergeProducts(list)
                }
            }
        }

    // 扫码返回：正在编辑商品条码时写入编辑字段，否则按扫码结果处理
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val field = pendingProductEditField
            // The field is cleared before the result code is checked, so a cancelled scan cannot
            // leave a stale field for a later result.
            pendingProductEditField = null
            if (result.resultCode == RESULT_OK) {
                val code = result.data?.getStringExtra("barCode") ?: ""
                // A scan fills the code field only while a product is being edited; otherwise it
                // is handled as a normal scan.
                if (field == ProductField.CODE && viewModel.uiState.value.editingProductIndex != null) {
                    viewModel.updateEditingField(ProductField.CODE, code)
                    return@registerForActivityResult
                }
                viewModel.onScanResult(code)
            }
        }

    // 编辑商品字段返回后更新对应字段
    private val productEditFieldLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val field = pendingProductEditField
            // The field is cleared even when the edit is cancelled, for the same reason as the
            // scan result.
            pendingProductEditField = null
            if (result.resultCode == RESULT_OK && field != null) {
                viewModel.updateEditingField(field, result.data?.getStringExtra("data") ?: "")
            }
        }

    private val productFields: ArrayList<FieldBean> by lazy(LazyThreadSafetyMode.NONE) {
        PrintAppUtil.getDefaultFieldId(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (handleScannerKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    // 处理扫码枪键盘事件：收集字符，遇到回车/Tab 时组装提交；与上次输入间隔超过500ms则先清空缓冲
    // 条件过滤：只处理无弹窗、无底部Sheet、无编辑状态时的输入
    private fun handleScannerKeyEvent(event: KeyEvent): Boolean {
        // Only the first key-down is collected. Key-ups and auto-repeats fall through, so a held
        // key adds no duplicate characters.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (event.repeatCount > 0) return false

        if (viewModel.inputDialogState.value.show) return false
        if (viewModel.bottomSheetState.value.show) return false
        if (viewModel.tipDialogState.value.show) return false
        if (viewModel.progressDialogState.value.show) return false
        if (viewModel.uiState.value.editingProductIndex != null) return false

        val focusView = currentFocus
        // A focused text editor receives the keys itself instead of the scanner buffer.
        if (focusView != null && focusView.onCheckIsTextEditor()) return false

        // 回车 / 数字小键盘 Enter / Tab 键 → 提交一次扫码输入
        if (event.keyCode == KeyEvent.KEYCODE_ENTER ||
            event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
            event.keyCode == KeyEvent.KEYCODE_TAB
        ) {
            // An Enter or Tab with an empty buffer returns false, so the key still reaches normal
            // dispatch.
            return submitScannerInput()
        }

        // 只拦截无修饰键的可打印字符，避免与全局快捷键冲突
        if (event.isCtrlPressed || event.isAltPressed || event.isMetaPressed) return false

        val unicodeChar = event.unicodeChar
        if (unicodeChar == 0) return false
        val char = unicodeChar.toChar()
        // Control characters are passed on rather than stored in the code.
        if (Character.isISOControl(char)) return false

        val now = event.eventTime
        // A gap of over 500 ms since the previous character starts a new code. For example,
        // characters at 1000 ms and then 1600 ms leave only the second in the buffer. A zero
        // timestamp means nothing is pending, so no gap is checked.
        if (lastScannerInputTime > 0 && now - lastScannerInputTime > 500) {
            scannerInputBuffer.clear()
        }
        scannerInputBuffer.append(char)
        lastScannerInputTime = now
        return true
    }

    // 提交当前已累积的扫码输入，清空缓冲区，返回是否有有效内容被提交
    private fun submitScannerInput(): Boolean {
        val value = scannerInputBuffer.toString().trim()
        scannerInputBuffer.clear()
        // Resetting the time to zero means the next character starts a fresh code without a gap
        // check.
        lastScannerInputTime = 0L
        if (value.isEmpty()) return false
        viewModel.onScanResult(value)
        return true
    }

    override fun initData() {
        super.initData()
        requestBluetoothPermission()
    }

    override fun observeData() {
        super.observeData()

        lifecycleScope.launch {
            // The preview is re-rendered only when this triple of fields actually changes.
            viewModel.uiState
                .map { Triple(it.printStyleList, it.productList, it.isMainProductExpand) }
                .distinctUntilChanged()
                .collect {
                    // 数据变化后重新渲染预览图
                    updatePreviewBitmap()
                }
        }
        lifecycleScope.launch {
            viewModel.uiState
                .map { Triple(it.selectStyle?.id, it.backPrint, it.isUsePowerTitle) }
                .distinctUntilChanged()
                .collect {
                    // 样式相关状态变化后刷新预览并加载样式
                    updatePreviewBitmap()
                    viewModel.getStyleById()
                }
        }

        // 接收外部传入的产品数据
        val productList = intent.getSerializableExtra("data") as? List<*>

        // 获取设备密度，计算渲染缩放比例
        val density = resources.displayMetrics.density
        // Density is rounded to the nearest whole number and kept at least 1. For example, 2.75
        // gives 3 and 0.75 gives 1.
        val scale = (density + 0.5f).toInt().coerceAtLeast(1)

        // 初始化 ViewModel 数据
        viewModel.initializeData(productList, intent.getStringExtra("code"), scale)
    }

    override fun onResume() {
        super.onResume()
        // 返回页面时刷新打印机连接状态
        viewModel.refreshPrinterConnection()
    }

    override fun onDestroy() {
        // 页面销毁时释放渲染资源，防止 Bitmap 内存泄漏
        renderSession?.close()
        renderSession = null
        // The bitmap is recycled at most once and then cleared, so the UI cannot draw a recycled
        // bitmap.
        previewBitmap?.takeIf { !it.isRecycled }?.recycle()
        previewBitmap = null
        super.onDestroy()
    }
}
