/*
 * Runs a Compose screen that pairs a product list with a print style. It shows a live preview of
 * the current product page, lets the user add, scan, edit and delete products and change
 * quantities, and passes pages to the view model's print job. User actions go to
 * ProductPrintSetViewModel, whose uiState drives the composables. Events that come back through
 * handleBaseEvent rebuild the render session, feed print pages or log a finished print. One
 * PrintStyleRenderSession is shared by the preview, printing and history saving, and preparePage
 * must load the current rows and page into it before each render. Child screens return through
 * result launchers, with pendingProductEditField naming the product field a returning result
 * should fill.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.solnevo.print.view.PrintPageSelector
import com.alsafen.print.R
import com.solnevo.base.ui.BaseBottomSheet
import android.Manifest
import com.alsafen.print.model.ProductPrintSetEvent
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.printedit.activity.CloudTemplateActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.TemplateRepository
import java.io.Serializable
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.ranges.coerceAtLeast
import androidx.compose.material3.MaterialTheme
import com.solnevo.printedit.bean.ProductBean
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import com.solnevo.printedit.activity.NumberEditor
import kotlin.text.toIntOrNull
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import com.alsafen.print.model.ProductPrintSetIntent
import com.alsafen.print.model.ProductPrintSetSideEffect
import com.solnevo.print.view.printDirectionIcon

/**
 * Overrides the base hooks initData, observeData, AppContent, AppDialogs and handleBaseEvent to
 * wire the product print screen together.
 */
class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {
    /**
     * Obtained through viewModels(), so the view model is scoped to this activity and outlives
     * configuration changes.
     */
    override val viewModel: ProductPrintSetViewModel by viewModels()
    // 存储扫码/蓝牙键盘输入的字符缓冲区，用于在识别为条形码时重新组装提交
    private val scannerInputBuffer = StringBuilder()
    // 记录最后一次扫码输入时间，与上次输入间隔超过 500ms 时丢弃旧的缓冲内容
    private var lastScannerInputTime: Long = 0L
    // 打印预览缓存位图：用于 Compose Image 展示真实渲染的预览图
    private var previewBitmap by mutableStateOf<Bitmap?>(null)
    // 真实渲染会话
    private var renderSession: PrintStyleRenderSession? = null
    /**
     * The product field that the next scan or picker result should fill. It is set just before a
     * child screen is launched, and cleared when that result arrives or when the camera permission
     * is refused.
     */
    private var pendingProductEditField: ProductField? = null
    /**
     * Which of the quantity, delete or clear dialogs is open. Because this is one nullable state
     * value, at most one of them shows at a time, and null means none. Assigning it recomposes
     * AppDialogs.
     */
    private var printPageDialog by mutableStateOf<PrintPageDialog?>(null)

    // 选择打印样式返回后应用样式并记录模板 ID
    private val styleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The chosen style comes back as a serialized SavePrintStyleBean. A missing extra,
                // or one of another type, gives null and the result is ignored.
                val bean = result.data?.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
                if (bean != null) {
                    // The style is applied before its template id is recorded. This launcher also
                    // receives the result of onToEditPrint, so changes made in the template editor
                    // arrive here as well.
                    viewModel.applyStyle(bean)
                    viewModel.setProductTemplateId(bean.templateId)
                }
            }
        }

    // 从商品列表选择返回后合并商品
    private val productListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // filterIsInstance drops any element that is not a ProductBean before merging, so
                // a list of other types merges nothing.
                val list = result.data?.getSerializableExtra("data") as? ArrayList<*>
                if (list != null) {
                    viewModel.mergeProducts(list.filterIsInstance<ProductBean>())
                }
            }
        }

    // 扫码返回：正在编辑商品条码时写入编辑字段，否则按扫码结果处理
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val field = pendingProductEditField
            // The pending field is cleared before the result code is checked, so a cancelled scan
            // cannot leave a stale target behind for the next one.
            pendingProductEditField = null
            if (result.resultCode == RESULT_OK) {
                // A missing barCode extra is passed on as an empty string.
                val code = result.data?.getStringExtra("barCode") ?: ""
                // The code goes into the editor only when the scan started from the editor's
                // barcode field and the editor is still open. A scan started from the action card,
                // or one whose editor has since closed, falls through to onScanResult.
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
            // The field is read and cleared first. The value from the data extra then replaces the
            // field chosen by openProductEditTypeSelector or openProductEditPropertySelector, and
            // a missing extra is written as an empty string.
            pendingProductEditField = null
            if (result.resultCode == RESULT_OK && field != null) {
                viewModel.updateEditingField(field, result.data?.getStringExtra("data") ?: "")
            }
        }

    /**
     * Computed once, on first use. Its titles form the header row and its ids pick each product's
     * values in buildProductRows. A copy goes to the renderer and to the template editor.
     * LazyThreadSafetyMode.NONE means it has no locking, so it is meant to be read from one
     * thread.
     */
    private val productFields: ArrayList<FieldBean> by lazy(LazyThreadSafetyMode.NONE) {
        PrintAppUtil.getDefaultFieldId(this)
    }

    /**
     * When handleScannerKeyEvent consumes a keystroke, this returns true without calling super, so
     * the focused view never receives that key.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (handleScannerKeyEvent(event)) return true
        return super.dispatchKeyEvent(event)
    }

    // 处理扫码枪键盘事件：收集字符，遇到回车/Tab 时组装提交；与上次输入间隔超过500ms则先清空缓冲
    // 条件过滤：只处理无弹窗、无底部Sheet、无编辑状态时的输入
    private fun handleScannerKeyEvent(event: KeyEvent): Boolean {
        // Only the first key-down counts. Key-up and auto-repeat events fall through, so holding a
        // key does not append the same character over and over.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (event.repeatCount > 0) return false

        if (viewModel.inputDialogState.value.show) return false
        if (viewModel.bottomSheetState.value.show) return false
        if (viewModel.tipDialogState.value.show) return false
        if (viewModel.progressDialogState.value.show) return false
        if (viewModel.uiState.value.editingProductIndex != null) return false

        val focusView = currentFocus
        // When a text editor has focus, it keeps its own typing and the scanner buffer does not
        // take its characters.
        if (focusView != null && focusView.onCheckIsTextEditor()) return false

        // 回车 / 数字小键盘 Enter / Tab 键 → 提交一次扫码输入
        if (event.keyCode == KeyEvent.KEYCODE_ENTER ||
            event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ||
            event.keyCode == KeyEvent.KEYCODE_TAB
        ) {
            // If the buffer is empty, submitScannerInput returns false, so a plain Enter or Tab
            // still reaches normal key dispatch. The modifier check comes after this branch, so
            // Ctrl+Enter also submits.
            return submitScannerInput()
        }

        // 只拦截无修饰键的可打印字符，避免与全局快捷键冲突
        if (event.isCtrlPressed || event.isAltPressed || event.isMetaPressed) return false

        val unicodeChar = event.unicodeChar
        // unicodeChar is 0 for keys with no printable character, such as arrows or function keys,
        // and those keys pass through.
        if (unicodeChar == 0) return false
        val char = unicodeChar.toChar()
        // Control characters are handed on rather than buffered.
        if (Character.isISOControl(char)) return false

        // The event's own timestamp is used, so gaps are measured between key presses rather than
        // between their handling.
        val now = event.eventTime
        // Example: '1', '2' and '3' arrive at 1000, 1020 and 1040 ms, and the buffer holds "123".
        // If the next key arrives at 1600 ms, the 560 ms gap exceeds 500, so the buffer is emptied
        // and then holds only the new character. The > 0 check skips this comparison after a
        // submit has reset the time.
        if (lastScannerInputTime > 0 && now - lastScannerInputTime > 500) {
            scannerInputBuffer.clear()
        }
        scannerInputBuffer.append(char)
        lastScannerInputTime = now
        return true
    }

    // 提交当前已累积的扫码输入，清空缓冲区，返回是否有有效内容被提交
    private fun submitScannerInput(): Boolean {
        // Surrounding whitespace is trimmed, so a buffer holding only spaces counts as empty and
        // nothing is submitted.
        val value = scannerInputBuffer.toString().trim()
        scannerInputBuffer.clear()
        // With the time reset to 0, the next keystroke starts a fresh buffer without any gap
        // comparison.
        lastScannerInputTime = 0L
        if (value.isEmpty()) return false
        // A buffered scan takes the same path as a camera scan that was not started from the
        // editor.
        viewModel.onScanResult(value)
        return true
    }

    override fun initData() {
        super.initData()
        // The print manager is initialized only if BLUETOOTH_CONNECT is granted. A refusal only
        // shows a toast.
        requestBluetoothPermission()
    }

    override fun observeData() {
        super.observeData()

        // Collection runs in lifecycleScope, so it stops with the activity. distinctUntilChanged
        // drops a value equal to the one before it, so repeated values do not trigger another
        // redraw.
        lifecycleScope.launch {
            // The preview is redrawn when the page, the refresh version or the print point changes.
            PageStateMapFlow(viewModel.uiState)
                .distinctUntilChanged()
                .collect(PageChangeCollector(this@ProductPrintSetCompareActivity))
        }

        // 接收外部传入的产品数据
        val productList = intent.getSerializableExtra("data") as? List<*>

        // 获取设备密度，计算渲染缩放比例
        val density = resources.displayMetrics.density
        // Density is rounded to the nearest whole number, with a floor of 1. For example, 2.75
        // gives (2.75 + 0.5).toInt() = 3, 1.5 gives 2, and 0.75 gives 1. The view model is then
        // initialized with this scale, the ProductBean entries of the data extra (other elements
        // are dropped, and a missing extra is passed as null) and the code extra.
        val scale = (density + 0.5f).toInt().coerceAtLeast(1)

        // 初始化 ViewModel 数据
        viewModel.initializeData(productList?.filterIsInstance<ProductBean>(), intent.getStringExtra("code"), scale)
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
        // The isRecycled check covers a preview bitmap that the DisposableEffect in AppContent has
        // already recycled.
        previewBitmap?.takeIf { !it.isRecycled }?.recycle()
        previewBitmap = null
        super.onDestroy()
    }

    @Composable
    override fun AppContent() {

        // collectAsState recomposes this content on every uiState emission. previewBitmap is a
        // separate state, so assigning a new render also recomposes it.
        val uiState by viewModel.uiState.collectAsState()
        val scrollState = rememberScrollState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The scroll area takes the height left over through weight(1f). Its 66 dp bottom
                // padding clears the BottomActionBar drawn on top of it (46 dp tall plus 10 dp
                // bottom padding = 56 dp), so the last card can scroll above the bar.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(horizontal = 15.dp)
                        .padding(top = 6.dp, bottom = 66.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    StyleInfoRow(uiState.styleName, uiState.direction)


                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // A recycled bitmap is treated as no bitmap, so the loading text shows
                        // instead of a recycled image being drawn.
                        val displayBitmap =
                            previewBitmap?.takeIf { !it.isRecycled }

                        if (displayBitmap == null) {
                            Text(
                                text = stringResource(com.solnevo.base.R.string.loading),
                                color = colorResource(com.solnevo.base.R.color.text3),
                                fontSize = 13.sp,
                            )
                        } else {
                            // This effect is keyed on the bitmap. When handlePageChanged assigns a
                            // new preview, or the preview goes away, the effect is disposed and
                            // recycles the bitmap it captured. Each replaced render is therefore
                            // freed as soon as it is no longer on screen.
                            DisposableEffect(displayBitmap) {
                                val bitmap = displayBitmap

                                onDispose {
                                    if (!bitmap.isRecycled) {
                                        bitmap.recycle()
                                    }
                                }
                            }

                            // Tapping the preview opens the template editor through onToEditPrint.
                            Image(
                                bitmap = displayBitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .clickable(onClick = ::onToEditPrint),
                                contentScale = ContentScale.FillBounds,
                                filterQuality = FilterQuality.High,
                            )
                        }
                    }

                    // 商品项目
                    val pageCount = uiState.products.size
                    // The page selector appears only when there are two or more products. Previous
                    // and next step one page relative to the current one, and the middle tap asks
                    // the view model for its page picker.
                    if (uiState.products.size > 1) {
                        PrintPageSelector(
                            currentPage = uiState.currentPage,
                            totalPages = pageCount,
                            onPrevious = { viewModel.changePageRelative(-1) },
                            onPickPage = { viewModel.showPageDialog() },
                            onNext = { viewModel.changePageRelative(1) }
                        )
                    }
                    // Quantity opens the local dialog. Template, scan and add launch child screens
                    // whose results come back through the launchers declared above.
                    ProductActionCard(
                        onTemplate = ::showTemplateMenu,
                        onQuantity = {
                            printPageDialog = (
                                PrintPageDialog.Quantity
                            )
                        },
                        onScan = { openBarcodeScanner() },
                        onAddProduct = { openProductList() }
                    )

                    // 列表项目
                    if (uiState.products.isEmpty()) {
                        EmptyProductListCard()
                    } else {
                        // Delete only opens a confirmation dialog that holds the row index; the
                        // row is removed in AppDialogs once the user confirms. The quantity
                        // buttons step by ±1 through editProductQty, and typed values go to
                        // setProductQty.
                        ProductListSection(
                            products = uiState.products,
                            currentPage = uiState.currentPage,
                            onPageClick = { viewModel.setCurrentPage(it) },
                            onEdit = { viewModel.showProductEditor(it) },
                            onDelete = { index ->
                                printPageDialog = (
                                    PrintPageDialog.DeleteProduct(index)
                                )
                            },
                            onDecreaseQty = {
                                viewModel.editProductQty(it, -1)
                            },
                            onIncreaseQty = {
                                viewModel.editProductQty(
                                    it,
                                    1
                                )
                            },
                            onSpecChange = viewModel::setProductQty
                        )
                    }
                }
            }

            // The bar is drawn after the scroll column inside the Box and raised with zIndex, so
            // it floats over the list at the bottom. Its round button asks to clear all products
            // through a confirmation dialog, and the wide button submits.
            BottomActionBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(1f),
                onQuickSearchClick = {
                    printPageDialog = (
                        PrintPageDialog.ClearProducts
                    )
                },
                onConfirmClick = {
                    viewModel.onSubmitClicked()
                },
            )
        }
    }

    // Shows the quantity, delete and clear dialogs and the product edit sheet for the current UI state.
    @Composable
    override fun AppDialogs() {
        val uiState by viewModel.uiState.collectAsState()
        // Capturing printPageDialog into a local lets the DeleteProduct branch smart-cast and read
        // its index.
        when (val dialog = printPageDialog) {
            PrintPageDialog.Quantity -> {
                // The dialog starts from the view model's allQty. A confirmed value is written
                // with setAllQty, and the dialog then closes.
                QuantityDialog(
                    quantity = uiState.allQty,
                    onDismiss = { printPageDialog = null },
                    onConfirm = { viewModel.setAllQty(it); printPageDialog = null }
                )
            }

            is PrintPageDialog.DeleteProduct -> {
                // The row removed on confirm is the index captured when the dialog opened.
                ConfirmationDialog(
                    message = stringResource(R.string.delete_print_product_title),
                    detail = stringResource(R.string.delete_print_product_message),
                    confirmText = stringResource(R.string.delete_print_product_confirm),
                    onDismiss = { printPageDialog = null },
                    onConfirm = {
                        viewModel.removeProductAt(dialog.index)
                        printPageDialog = null
                    }
                )
            }

            // Clearing empties the whole list through the view model, and only after confirmation.
            PrintPageDialog.ClearProducts -> {
                ConfirmationDialog(
                    message = stringResource(R.string.clear_print_products_title),
                    detail = stringResource(R.string.clear_print_products_message),
                    confirmText = stringResource(R.string.clear_print_products_confirm),
                    onDismiss = { printPageDialog = null },
                    onConfirm = {
                        viewModel.clearProducts()
                        printPageDialog = null
                    }
                )
            }

            null -> Unit
        }

        // The editor sheet follows the view model's editingProductIndex rather than
        // printPageDialog. Cancelling and dismissing both call dismissProductEditor, and saving
        // calls applyProductEditorChanges. The title depends on isAddingProduct.
        if (uiState.editingProductIndex != null) {
            BaseBottomSheet(
                onDismissRequest = viewModel::dismissProductEditor,
                heightRatio = 0.8f,
                title = stringResource(
                    if (uiState.isAddingProduct) R.string.add_product_information else R.string.modify_product_information
                ),
                leftBtnTxt = stringResource(com.solnevo.printedit.R.string.cancel),
                rightBtnTxt = stringResource(com.solnevo.printedit.R.string.save),
                onLeftBtnClick = viewModel::dismissProductEditor,
                onRightBtnClick = viewModel::applyProductEditorChanges,

                separatorLineColor = colorResource(com.solnevo.printedit.R.color.line3),
                leftBtnColor = colorResource(com.solnevo.printedit.R.color.text1),
                centerBtnColor = colorResource(com.solnevo.printedit.R.color.text1),
                titleColor = colorResource(com.solnevo.printedit.R.color.color4)
            ) {
                Box(modifier = Modifier.background(colorResource(R.color.b1))) {
                    Box(modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)) {
                        // The barcode button passes ProductField.CODE, so its scan is written into
                        // this form instead of being handled as a new scan.
                        ProductFormCard(
                            fieldValues = uiState.editingFieldValues,
                            onFieldChange = viewModel::updateEditingField,
                            onProductTypeClick = ::openProductEditTypeSelector,
                            onPropertyClick = ::openProductEditPropertySelector,
                            onScanClick = { openBarcodeScanner(ProductField.CODE) }
                        )
                    }
                }
            }
        }
    }

    /**
     * An assets update rebuilds the render session. A print request gives executePrintJob a
     * callback that loads the requested page into the session and renders the given rectangle; the
     * numeric arguments are converted with toInt, and the callback yields null while no session
     * exists. A completed print saves style history with its entry count. Any other event goes to
     * the base handler.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            is ProductPrintSetEvent.UpdateTicketAssetsEvent -> rebuildRenderSession(event)
            is ProductPrintSetEvent.PreparePrintEvent -> viewModel.executePrintJob { page, x, y, width, height ->
                preparePage(page.toInt())?.renderPrint(x.toInt(), y.toInt(), width.toInt(), height.toInt())
            }
            is ProductPrintSetEvent.PrintCompletedEvent -> saveStyleHistory(event.entryCount)
            else -> super.handleBaseEvent(event)
        }
    }

    /**
     * Menu id 0 opens the cloud template screen, and any other id opens the main template screen;
     * id 2 also sends cateId 16. Both screens receive the current page and, when it is non-empty,
     * the style's data file. Their result returns through styleResultLauncher.
     */
    internal fun showTemplateMenu() {
        viewModel.showBottomSheet(
            menuItems = listOf(
                MenuData(2, com.solnevo.printedit.R.string.official),
                MenuData(0, com.solnevo.printedit.R.string.cloud_template)
            ),
            onItemClick = { item ->
                val targetClass =
                    if (item.id == 0) CloudTemplateActivity::class.java else MainTemplateActivity::class.java
                Intent(this, targetClass).apply {
                    if (item.id == 2) {
                        putExtra("cateId", 16)
                    }
                    putExtra("page", viewModel.uiState.value.currentPage)
                    viewModel.printStyle.dataFile?.takeIf { it.isNotEmpty() }?.let {
                        putExtra("dataFile", it)
                    }
                    styleResultLauncher.launch(this)
                }
            },
        )
    }

    private fun requestBluetoothPermission() {
        // Only a grant leads to print manager setup. Both refusal paths end in a toast.
        PermissionUtil.getInstance().with(this)
            .showPermissionsDialog(
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                object : PermissionUtil.PermissionListener {
                    override fun onGranted() {
                        viewModel.initPrintManager()
                    }

                    override fun onDenied(deniedPermission: MutableList<String>) {
                        ToastUtils.shortToast(getString(com.solnevo.base.R.string.authorization_fails))
                    }

                    override fun onShouldShowRationale(deniedPermission: MutableList<String>) {
                        ToastUtils.shortToast(getString(com.solnevo.base.R.string.enable_system_permissions))
                    }
                })
    }

    /**
     * The product list is opened with activityType 1. The products picked there are merged by
     * productListLauncher.
     */
    private fun openProductList() {
        productListLauncher.launch(
            Intent(this, ProductListActivity::class.java)
                .putExtra("activityType", 1)
        )
    }

    /**
     * targetField is null for scans from the action card and CODE for scans from the editor form.
     * It is stored before the permission prompt because scanLauncher's callback reads it.
     */
    private fun openBarcodeScanner(targetField: ProductField? = null) {
        pendingProductEditField = targetField
        PermissionUtil.getInstance().with(this).showPermissionsDialog(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionUtil.PermissionListener {
                override fun onGranted() {
                    scanLauncher.launch(Intent(this@ProductPrintSetCompareActivity, BarcodeScanningActivity::class.java))
                }

                override fun onDenied(deniedPermission: MutableList<String>) {
                    // Clearing the field on refusal stops a later, unrelated result from writing
                    // into the editor.
                    pendingProductEditField = null
                    ToastUtils.shortToast(getString(com.solnevo.base.R.string.authorization_fails))
                }

                override fun onShouldShowRationale(deniedPermission: MutableList<String>) {
                    pendingProductEditField = null
                    ToastUtils.shortToast(getString(com.solnevo.base.R.string.enable_system_permissions))
                }
            },
        )
    }

    internal fun openProductEditTypeSelector() {
        // Set before launching, so productEditFieldLauncher writes the returned value into the
        // goods type field.
        pendingProductEditField = ProductField.GOODS_TYPE
        productEditFieldLauncher.launch(Intent(this, ProductTypeListActivity::class.java))
    }

    internal fun openProductEditPropertySelector(type: Int) {
        // The property type selects the field: 2 is UNIT, 3 is TRADEMARK, 4 is MANUFACTURER, 5 is
        // AREA, and any other value is SPEC. The same type is also passed to the property list
        // screen.
        pendingProductEditField = when (type) {
            2 -> ProductField.UNIT
            3 -> ProductField.TRADEMARK
            4 -> ProductField.MANUFACTURER
            5 -> ProductField.AREA
            else -> ProductField.SPEC
        }
        productEditFieldLauncher.launch(
            Intent(this, PropertiesListActivity::class.java)
                .putExtra("type", type)
                .putExtra("activityType", 1)
                .putExtra("local", 0)
        )
    }

    /**
     * Opens the template editor with the original style, the product rows and the field list. Its
     * result comes back through styleResultLauncher.
     */
    internal fun onToEditPrint() {
        val style = viewModel.getOriginalPrintStyle()
        // A style without a positive width and height is not opened.
        if (style.width <= 0 || style.height <= 0) return
        val dataList = buildProductRows()
        // dataList starts with a header row, so the last product page is size - 2. With 3 products
        // the size is 4 and the page is clamped to 0..2. With no products the upper bound -1 is
        // raised to 0.
        style.pageNumber = viewModel.uiState.value.currentPage.coerceIn(0, (dataList.size - 2).coerceAtLeast(0))
        val intent = Intent(this, TicketPrintEditCompareActivity::class.java).apply {
            val saveBean = SavePrintStyleBean(style)
            // The background bitmap is left out of the serialized extra.
            saveBean.bgBitmap = null
            putExtra("ticketStyle", saveBean as Serializable)
            putExtra("dataList", dataList as Serializable)
            putExtra("dataIdList", productFields as Serializable)
            putExtra("activityType", 1)
        }
        styleResultLauncher.launch(intent)
    }

    // First row holds the field titles, each further row one product's field values.
    private fun buildProductRows(): ArrayList<ArrayList<String>> {
        return ArrayList<ArrayList<String>>().apply {
            add(ArrayList(productFields.map { it.title }))
            // Every row follows productFields order, so column n of each row matches the title in
            // column n of the header. With no products, only the header row is returned.
            viewModel.uiState.value.products.forEach { product ->
                add(ArrayList(productFields.map { PrintAppUtil.getField(this@ProductPrintSetCompareActivity, it.id, product) }))
            }
        }
    }

    /**
     * Nothing happens until a render session exists. Assigning the new preview recomposes the
     * Image, and the DisposableEffect recycles the bitmap it replaces.
     */
    internal fun handlePageChanged(index: Int) {
        val session = preparePage(index) ?: return
        previewBitmap = (session.renderPreview(viewModel.uiState.value.printPoint))
    }

    private fun rebuildRenderSession(event: ProductPrintSetEvent.UpdateTicketAssetsEvent) {
        // The old session is closed first, so its resources are released before a new session
        // replaces it.
        renderSession?.close()
        val style = viewModel.buildStyleForSaving()
        // The event's background bitmap is kept only when the style's isBackground is 1; otherwise
        // the style gets null.
        style.bgBitmap = event.bgBitmap.takeIf { style.isBackground == 1 }
        // Template items are copied rather than changed in place. Each copy takes the
        // originalPhoto of the view at the same index. Items beyond the view list, or whose view
        // has no photo, keep their own.
        style.setTemplateContentNonNull(
            ArrayList(
                style.templateContent.mapIndexed { index, item ->
                    item.copy().apply {
                        event.viewList.getOrNull(index)?.originalPhoto?.let { originalPhoto = it }
                    }
                }
            )
        )
        val density = resources.displayMetrics.density
        // The preview area is 250 by 260 dp converted to pixels, so at density 3 it is 750 by 780.
        renderSession = PrintStyleBitmapRenderer.createSession(
            this,
            style,
            viewModel.uiState.value.printPoint,
            (250 * density).roundToInt(),
            (260 * density).roundToInt(),
        ).apply { controller.frameBitmap = event.frameBitmap }
        // Renders the current page at once, so the new assets show without waiting for a page
        // change.
        handlePageChanged(viewModel.uiState.value.currentPage)
    }

    /**
     * All product rows and the field list are reloaded on every call, so the session sees the
     * latest products before setPrintPage selects the page. Returns null while no session has been
     * built.
     */
    private fun preparePage(index: Int): PrintStyleRenderSession? {
        val session = renderSession ?: return null
        session.controller.setDataList(buildProductRows(), ArrayList<FieldBean>(productFields))
        session.controller.setPrintPage(index, true)
        return session
    }

    private fun saveStyleHistory(entryCount: Int) {
        // The history image is a fresh preview of the current page. Nothing is saved when no
        // session exists, when the render returns null, or when getSettingValue(1) is false.
        val session = preparePage(viewModel.uiState.value.currentPage) ?: return
        session.renderPreview(viewModel.uiState.value.printPoint)?.let { bitmap ->
            val style = viewModel.buildStyleForSaving()
            if (PrintApplication.getSettingValue(1)) {
                TemplateRepository.savePrintLog(this, style, bitmap, viewModel.currentBgBitmap(), entryCount)
            }
        }
    }

    /**
     * The four actions share the row equally through ProductActionItem's weight.
     */
    @Composable
    private fun ProductActionCard(
        onTemplate: () -> Unit,
        onQuantity: () -> Unit,
        onScan: () -> Unit,
        onAddProduct: () -> Unit
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(14.dp),
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_template),
                            contentDescription = stringResource(id = R.string.print_action_template),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_template),
                    onClick = onTemplate
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_quantity),
                            contentDescription = stringResource(id = R.string.print_action_quantity),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_quantity),
                    onClick = onQuantity
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_scan),
                            contentDescription = stringResource(id = R.string.print_action_scan),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_scan),
                    onClick = onScan
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_add_product),
                            contentDescription = stringResource(id = R.string.print_action_add),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_add),
                    onClick = onAddProduct
                )
            }
        }
    }

    /**
     * Written as a RowScope extension so each item can take weight(1f). SpaceBetween puts the icon
     * at the top and the label at the bottom.
     */
    @Composable
    private fun RowScope.ProductActionItem(
        label: String,
        onClick: () -> Unit,
        icon: @Composable () -> Unit
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(onClick = onClick)
                .padding(top = 7.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon()
            Text(
                text = label,
                color = colorResource(id = com.solnevo.printedit.R.color.text1),
                fontSize = 11.sp,
                lineHeight = 12.sp,
                maxLines = 1
            )
        }
    }

    // Composables that edit a product's print quantity and show the confirmation and print dialogs.
    @Composable
    private fun QuantityDialog(
        quantity: Int,
        onDismiss: () -> Unit,
        onConfirm: (Int) -> Unit
    ) {
        // Keyed on quantity, so the edited value restarts from the new allQty whenever it changes.
        // Edits stay local until the user confirms.
        var editingQuantity by remember(quantity) {
            mutableIntStateOf(quantity)
        }
        ProductPrintDialog(
            onDismiss = onDismiss,
            title = stringResource(com.solnevo.printedit.R.string.confirm),
            onConfirm = { onConfirm(editingQuantity) }
        ) {
            Text(
                text = stringResource(R.string.modify_print_quantity_title),
                color = colorResource(com.solnevo.printedit.R.color.text1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.all_product_quantity),
                    color = colorResource(com.solnevo.printedit.R.color.text2),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Reducing and typing never go below 1: 1 minus 1 stays 1, and a typed 0 becomes
                // 1. Adding has no upper limit.
                ProductQuantityEditor(
                    num = editingQuantity,
                    onReduceClick = { editingQuantity = (editingQuantity - 1).coerceAtLeast(1) },
                    onAddClick = { editingQuantity += 1 },
                    onNumChanged = { editingQuantity = it.coerceAtLeast(1) }
                )
            }
        }
    }

    /**
     * confirmText becomes the dialog title, and message and detail fill its body.
     */
    @Composable
    private fun ConfirmationDialog(
        message: String,
        detail: String,
        confirmText: String,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ) {
        ProductPrintDialog(
            onDismiss = onDismiss,
            title = confirmText,
            onConfirm = onConfirm
        ) {
            ConfirmationDialogContent(
                message = message,
                detail = detail
            )
        }
    }

    @Composable
    private fun ProductPrintDialog(
        onDismiss: () -> Unit,
        title: String,
        onConfirm: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // usePlatformDefaultWidth = false lets the content choose its own width instead of using
        // the platform's dialog width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            ProductPrintDialogContent(
                title = title,
                onDismiss = onDismiss,
                onConfirm = onConfirm,
                content = content
            )
        }
    }

    /**
     * Shown in place of the product list when there are no products.
     */
    @Composable
    private fun EmptyProductListCard() {
        Surface(
            shape = RoundedCornerShape(15.dp),
            color = Color.White,
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier.padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "商品列表暂无商品，请点击右上角添加...",
                    color = Color.Gray,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }

    /**
     * Adds only spacing and stable callbacks; each row gets lambdas bound to its own index.
     */
    @Composable
    private fun ProductListSection(
        list: List<ProductBean>,
        selectedIndex: Int,
        onItemClick: (Int) -> Unit,
        onItemDelete: (Int) -> Unit,
        onItemCopy: (Int) -> Unit,
        onItemLabelPrint: (Int) -> Unit,
        onItemReceiptPrint: (Int) -> Unit,
        onItemBatteryLabelPrint: (Int, Int) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 5 dp spacer goes between rows, never before the first.
            list.forEachIndexed { index, bean ->
                if (index > 0) {
                    Spacer(modifier = Modifier.height(5.dp))
                }
                // remember, keyed on the callback and the index, hands each row the same lambda
                // instance across recompositions. A new lambda is made only when either key
                // changes.
                val stableOnClick = remember(onItemClick, index) { { onItemClick(index) } }
                val stableOnDelete = remember(onItemDelete, index) { { onItemDelete(index) } }
                val stableOnCopy = remember(onItemCopy, index) { { onItemCopy(index) } }
                val stableOnLabel = remember(onItemLabelPrint, index) { { onItemLabelPrint(index) } }
                val stableOnReceipt = remember(onItemReceiptPrint, index) { { onItemReceiptPrint(index) } }
                val stableOnBattery = remember(onItemBatteryLabelPrint, index) { { value: Int -> onItemBatteryLabelPrint(index, value) } }
                ProductItemRow(
                    bean,
                    index == selectedIndex,
                    stableOnClick,
                    stableOnLabel,
                    stableOnReceipt,
                    stableOnDelete,
                    stableOnCopy,
                    stableOnBattery
                )
            }
        }
    }
    // endregion

    @Composable
    private fun ProductItemRow(
        bean: ProductBean,
        isSelected: Boolean,
        onClick: () -> Unit,
        onAddClick: () -> Unit,
        onReduceClick: () -> Unit,
        onDelClick: () -> Unit,
        onCopyClick: () -> Unit,
        onNumChanged: (Int) -> Unit,
    ) {
        // Selected rows get a 1 dp border; other rows have none.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15.dp),
            color = Color.White,
            border = if (isSelected) BorderStroke(1.dp, colorResource(R.color.line2)) else null,
        ) {
            // Expansion is remembered per row and toggled by the arrow icon. When expanded, the
            // full name shows instead of a single line.
            var expand by remember { mutableStateOf(false) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(15.dp)
                        .clickable(onClick = onClick),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = bean.goodsName ?: "",
                            style = MaterialTheme.typography.labelLarge,
                            maxLines = if (expand) Int.MAX_VALUE else 1,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Icon(
                            painter = painterResource(
                                if (expand) R.drawable.icon_up else R.drawable.icon_down,
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable(
                                    onClick = { expand = !expand },
                                ),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    painter = painterResource(R.drawable.icon_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onCopyClick)
                        .padding(15.dp, 20.dp)
                        .size(15.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    painter = painterResource(R.drawable.icon_del),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                onDelClick()
                            },
                        )
                        .padding(15.dp, 20.dp)
                        .size(15.dp),
                )
                // Shows printQty and forwards each parsed typed value through onNumChanged.
                ProductQuantityEditor(bean.printQty, onAddClick, onReduceClick) {
                    onNumChanged(it)
                }
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
    }

    /**
     * The text is held apart from num, so partial input such as an empty field can stay on screen.
     * It is reset to num whenever num changes.
     */
    @Composable
    internal fun ProductQuantityEditor(num: Int, onAddClick: () -> Unit, onReduceClick: () -> Unit, onNumChanged: (Int) -> Unit) {
        val memorizedResult = remember(num) {
            mutableStateOf(num.toString())
        }
        NumberEditor(
            memorizedResult.value,
            onAddClick,
            onReduceClick,
            remember(memorizedResult, onNumChanged) {
                { str ->
                    // Keep only the digits; report the number once it parses
                    val digits = str.orEmpty().filter { it.isDigit() }
                    // Example: typing "12a3" shows "123" and reports 123. Clearing the field shows
                    // empty text and reports nothing.
                    memorizedResult.value = digits
                    // A digit string too long for Int makes toIntOrNull return null, so nothing is
                    // reported while the text still shows it.
                    digits.toIntOrNull()?.also {
                        onNumChanged(it)
                    }
                    Unit
                }
            },
        )
    }

    @Composable
    private fun BottomActionBar(
        modifier: Modifier = Modifier,
        onQuickSearchClick: () -> Unit,
        onConfirmClick: () -> Unit,
    ) {
        // The caller's modifier comes first through then, so its align and zIndex apply before
        // this bar's own full width, padding and 46 dp height.
        Row(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(bottom = 10.dp)
                .height(46.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The round button fires onQuickSearchClick, which this screen uses to ask for
            // clearing all products.
            Surface(
                modifier = Modifier
                    .size(46.dp)
                    .clickable(onClick = onQuickSearchClick),
                shape = CircleShape,
                color = Color.White,
                border = BorderStroke(1.dp, colorResource(R.color.line3)),
                content = clearProductsIcon,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the print button all the width left after the 46 dp circle and the
            // 10 dp spacer.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color4),
                    contentColor = Color.White,
                ),
                content = printButtonLabel,
            )
        }
    }

    /**
     * The kinds of dialog printPageDialog can hold. DeleteProduct carries the row index, so
     * confirming removes the row that was chosen when the dialog opened.
     */
    private sealed class PrintPageDialog {
        data object Quantity : PrintPageDialog()

        data object ClearProducts : PrintPageDialog()

        data class DeleteProduct(
            val index: Int
        ) : PrintPageDialog()
    }

    /**
     * Shows the style name on one line, ellipsized when too long, next to the direction icon that
     * printDirectionIcon picks for the direction value.
     */
    @Composable
    private fun StyleInfoRow(
        styleName: String,
        printerDirection: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = styleName,
                color = colorResource(id = R.color.text1),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.print_direction),
                    color = colorResource(id = R.color.text2),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = printDirectionIcon(printerDirection),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colorResource(id = R.color.text2)
                )
            }
        }
    }
}
