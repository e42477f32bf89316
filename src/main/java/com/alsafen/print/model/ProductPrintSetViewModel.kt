/*
 * Holds the state of a product label print-preview page and drives both editing and printing from
 * it. All page state lives in one immutable ProductPrintSetUiState inside a StateFlow. Every
 * action copies that state, and any ProductBean it changes is replaced by a new copy rather than
 * edited in place. A template style is first normalized in applyStyle, kept as originalPrintStyle,
 * and then turned into preview sizes and bitmaps by loadVisuals, which reports them to the UI as
 * events. Printing runs in a coroutine job that is cancelled when another job replaces it or when
 * the user stops it. For each product, the loop asks the UI for a page bitmap, then offsets and
 * rotates it, and sends it to PrintDeviceManager. Connection listeners registered in
 * initPrintManager keep the printer status in the state and are removed in onCleared.
 */
package com.alsafen.print.model

import android.app.Application
import android.graphics.Bitmap
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.MVUtils
import com.solnevo.common.utils.GsonUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.printedit.util.PrintEditApiHelper
import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * 新增菜品时使用的索引
 */
private const val NEW_PRODUCT_INDEX = -1

/**
 * 商品打印设置与预览页面的 ViewModel。
 */
class ProductPrintSetViewModel(app: Application) : BaseComposeModel(app) {

    // --- 状态管理核心 ---

    /**
     * 内部可变的状态流，封装了预览页所需的全部视图状态。
     */
    private val _uiState = MutableStateFlow(
        ProductPrintSetUiState(
            isSleepState = MVUtils.getBoolean("save_sleep_state", true),
            statusText = getString(R.string.not_connected),
        )
    )

    /**
     * 公开的只读状态流，供 Compose UI 层订阅。
     */
    val uiState: StateFlow<ProductPrintSetUiState> = _uiState.asStateFlow()

    /**
     * 供外部页面获取的常用引用
     */
    var printDeviceManager: PrintDeviceManager? = null
        private set
    /**
     * 供外部获取当前打印样式
     */
    var printStyle = SavePrintStyleBean()
        private set

    /**
     * Ratio of the template width to the preview width, set each time loadVisuals runs. Before the
     * first template load it stays 1.
     */
    var ticketScale = 1f
        private set
    // --- 资源管理 ---

    private var styleLoadJob: Job? = null
    /**
     * The print coroutine in progress, if any. A new print request cancels it before replacing it.
     */
    private var currentPrintJob: Job? = null
    /**
     * Working copy of the product open in the editor, taken when the editor opens. It is cleared
     * by dismissProductEditor, and form values are only written into a further copy of it.
     */
    internal var editingProductDraft: ProductBean? = null
    /**
     * The normalized template as applied. printStyle and the saved style are both copied from it,
     * so page edits to offsets and direction never change it.
     */
    private var originalPrintStyle = SavePrintStyleBean()

    /**
     * Density multiplier used to size the preview; initializeData keeps it at 1 or more.
     */
    private var dipToPxUnit: Int = 1

    // 用于保存商品数据
    private val productApiHelper = PrintEditApiHelper()

    override fun initModel() {
        super.initModel()
        setTitleBar(R.string.print_preview, showBackButton = true)
    }

    /**
     * 初始化打印业务数据源。
     */
    fun initializeData(initialProducts: List<ProductBean>?, initialCode: String?, dipValue: Int) {
        // Clamped so the preview width in loadVisuals cannot become zero or negative. For example,
        // 0 becomes 1, which gives a 250 px preview.
        dipToPxUnit = dipValue.coerceAtLeast(1)
        // Each incoming product is copied with a print quantity of at least 1.
        val normalizedProducts = initialProducts.orEmpty().map(::prepareIncomingProduct)
        _uiState.update {
            it.copy(
                products = normalizedProducts,
                currentPage = 0,
            )
        }
        // The template load is launched after the products are in the state, so the closing
        // setCurrentPage in loadVisuals sees them.
        loadInitialTemplate()

        // A code passed in at start is handled like a scan. It is merged into the list that was
        // just set.
        if (!initialCode.isNullOrEmpty()) {
            onScanResult(initialCode)
        }
    }

    fun refreshPrinterConnection() {
        // A null result from reconnectDevice, or having no manager at all, is shown as not
        // connected and also marks the print state as terminated.
        updatePrinterUi(printDeviceManager?.reconnectDevice())
    }

    /**
     * 初始化蓝牙/USB 打印设备管理器。
     */
    fun initPrintManager() {
        // Listeners are registered only when the manager is first obtained, so repeated calls do
        // not register them twice. getInstance may give null, in which case the state still shows
        // not connected.
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(app)?.apply {
                //添加打印机的连接监听
                registerConnectListener(connectDeviceListener)
                //获取设备详情
                registerDeviceDetailListener(deviceDetailListener)
            }
        }
        // 同步一次当前连接状态
        updatePrinterUi(printDeviceManager?.reconnectDevice())
    }

    fun onScanResult(barCode: String?) {
        // Surrounding whitespace is removed first, so a blank scan shows a prompt instead of
        // starting a lookup.
        val trimmedCode = barCode?.trim().orEmpty()
        if (trimmedCode.isEmpty()) {
            showToast(R.string.please_enter_content)
            return
        }
        launchDataLoad(showLoadingIndicator = false) {
            scanCode(trimmedCode)
        }
    }

    /**
     * Every product in the list goes through addOrMergeProduct one at a time, so duplicates inside
     * the list also add 1 to the quantity, and the current page is kept.
     */
    fun mergeProducts(products: List<ProductBean>) {
        if (products.isEmpty()) {
            return
        }
        products.forEach { product ->
            addOrMergeProduct(product, setCurrentPageToFirst = false)
        }
    }

    // --- 商品编辑 ---

    fun showProductEditor(index: Int, product: ProductBean? = null) {
        // An explicit product is preferred over the list entry. With index -1 and a product given,
        // a new product is edited and the current page does not change.
        val targetProduct = product ?: uiState.value.products.getOrNull(index) ?: return
        // The draft is a copy, so cancelling the editor leaves the list entry untouched.
        editingProductDraft = copyProduct(targetProduct)
        // Each field's current text is read into a map, and the form edits that map rather than
        // the product.
        val fieldValues = ProductField.values().associateWith { field ->
            field.readValue(targetProduct)
        }
        // Only a valid list index moves the preview to the edited product.
        _uiState.update {
            it.copy(
                editingProductIndex = index,
                editingFieldValues = fieldValues,
                currentPage = if (index in it.products.indices) index else it.currentPage,
            )
        }
    }

    fun updateEditingField(field: ProductField, value: String) {
        // Ignored when no editor is open, so late input after dismissal cannot change state.
        if (uiState.value.editingProductIndex == null) {
            return
        }
        _uiState.update {
            it.copy(editingFieldValues = it.editingFieldValues + (field to value))
        }
    }

    fun dismissProductEditor() {
        editingProductDraft = null
        _uiState.update {
            it.copy(
                editingProductIndex = null,
                editingFieldValues = emptyMap(),
            )
        }
    }

    fun applyProductEditorChanges() {
        // Name and code must be non-empty before anything is sent. The editor stays open when
        // either is missing.
        val targetIndex = uiState.value.editingProductIndex ?: return
        val values = uiState.value.editingFieldValues
        if (values[ProductField.GOODS_NAME].isNullOrEmpty()) {
            showToast(com.alsafen.print.R.string.enter_name)
            return
        }
        if (values[ProductField.CODE].isNullOrEmpty()) {
            showToast(com.alsafen.print.R.string.enter_barcode)
            return
        }
        // 表单内容写回草稿副本，保存成功后再落回列表。
        val products = uiState.value.products.toMutableList()
        // Only -1 (new product) or an index still present in the list is accepted. Any other index
        // returns silently.
        if (targetIndex != -1 && targetIndex !in products.indices) {
            return
        }
        // The saved draft is another copy, so a failed save leaves editingProductDraft as it was
        // and the form can be submitted again.
        val draft = copyProduct(editingProductDraft ?: return)
        // The image is read before the field writes and restored after them, so the form can never
        // change it.
        val preservedImg = draft.img.orEmpty()
        ProductField.values().forEach { field ->
            field.writeValue(draft, values[field].orEmpty())
        }
        draft.img = preservedImg
        // An empty goodsType falls back to the default string resource.
        if (draft.goodsType.isNullOrEmpty()) {
            draft.goodsType = getString(R.string.mydefault)
        }

        showLoading(R.string.loading)
        // The second argument is true when the draft already carries a non-zero productId.
        productApiHelper.saveProduct(
            draft,
            draft.productId != 0,
            object : PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult> {
                override fun onSuccess(result: PrintEditApiHelper.ProductSaveResult) {
                    // The server answers with the id only; the saved product is the draft under it.
                    val updatedProduct = draft.also { it.productId = result.productId }
                    // The list is read again here rather than reused from before the request,
                    // because it may have changed while saving.
                    val products = uiState.value.products.toMutableList()
                    // For a new product it is appended, and the page later moves to lastIndex. For
                    // example, 3 existing products put the new one on page 3.
                    if (targetIndex == -1) {
                        products.add(updatedProduct)
                        showToast(R.string.added_successfully)
                    } else {
                        val oldProduct = products.getOrNull(targetIndex)
                        // If the entry at the index is gone or now holds another productId, the
                        // save is not written into the list and the editor stays open.
                        if (oldProduct == null || oldProduct.productId != updatedProduct.productId) {
                            hideLoading()
                            showToast(R.string.data_waring)
                            return
                        }
                        // A fresh ProductBean gets the saved data. It then keeps the old entry's
                        // image and print quantity, so saving the form does not reset the count to
                        // print.
                        val merged = ProductBean().apply { setData(updatedProduct) }
                        merged.img = oldProduct.img.orEmpty()
                        merged.printQty = oldProduct.printQty
                        products[targetIndex] = merged
                        showToast(R.string.modify_data_success)
                    }
                    hideLoading()
                    dismissProductEditor()
                    // pageRefreshVersion is bumped so the preview redraws even when the page index
                    // stays the same.
                    _uiState.update {
                        it.copy(
                            products = products.toList(),
                            currentPage = targetIndex.takeIf { index -> index in products.indices } ?: products.lastIndex,
                            pageRefreshVersion = it.pageRefreshVersion + 1,
                        )
                    }
                }

                override fun onError(msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            }
        )
    }

    // --- 数量与分页 API ---

    fun removeProductAt(index: Int) {
        // Out-of-range indexes are ignored.
        val products = uiState.value.products.toMutableList()
        if (index !in products.indices) {
            return
        }
        products.removeAt(index)
        // Keeps the page valid after removal. For example, 3 products on page 2, removing index 2,
        // leaves lastIndex 1, so the page becomes 1; an empty list goes to page 0.
        val nextPage = when {
            products.isEmpty() -> 0
            uiState.value.currentPage > products.lastIndex -> products.lastIndex
            else -> uiState.value.currentPage
        }
        _uiState.update {
            it.copy(
                products = products,
                currentPage = nextPage,
                pageRefreshVersion = it.pageRefreshVersion + 1,
            )
        }
    }

    fun clearProducts() {
        // Also resets the shared quantity to 1.
        _uiState.update {
            it.copy(
                products = emptyList(),
                currentPage = 0,
                allQty = 1,
                pageRefreshVersion = it.pageRefreshVersion + 1,
            )
        }
    }

    fun editProductQty(index: Int, delta: Int) {
        val products = uiState.value.products.toMutableList()
        if (index !in products.indices) {
            return
        }
        val currentProduct = products[index]
        // The quantity never drops below 1. For example, 1 with delta -1 stays 1, and 2 with delta
        // +3 becomes 5.
        products[index] = copyProduct(
            source = currentProduct,
            printQty = (currentProduct.printQty + delta).coerceAtLeast(1),
        )
        _uiState.update { it.copy(products = products.toList()) }
    }

    fun setProductQty(index: Int, qty: Int) {
        val products = uiState.value.products.toMutableList()
        if (index !in products.indices) {
            return
        }
        products[index] = copyProduct(products[index], qty.coerceAtLeast(1))
        _uiState.update { it.copy(products = products.toList()) }
    }

    fun editAllQty(delta: Int) {
        // Goes through setAllQty, so the shared quantity also overwrites every product's quantity.
        setAllQty((uiState.value.allQty + delta).coerceAtLeast(1))
    }

    fun setAllQty(qty: Int) {
        // 数量变化时生成新的商品对象，而不是原地覆写 printQty。
        val normalizedValue = qty.coerceAtLeast(1)
        // Every product gets the same quantity, which replaces any per-product value set before.
        val products = uiState.value.products.map { product ->
            copyProduct(product, normalizedValue)
        }
        _uiState.update { it.copy(allQty = normalizedValue, products = products) }
    }

    fun setCurrentPage(index: Int) {
        // Any index is clamped to the list. For example, with 4 products, 9 becomes 3 and -2
        // becomes 0.
        val newPage = if (uiState.value.products.isEmpty()) {
            0
        } else {
            index.coerceIn(0, uiState.value.products.lastIndex)
        }
        // The version is bumped even when the page does not change; loadVisuals relies on this to
        // redraw the current page with new assets.
        _uiState.update {
            it.copy(
                currentPage = newPage,
                pageRefreshVersion = it.pageRefreshVersion + 1,
            )
        }
    }

    fun changePageRelative(delta: Int) {
        setCurrentPage(uiState.value.currentPage + delta)
    }

    fun showPageDialog() {
        // The dialog shows 1-based page numbers. Input "3" opens index 2, while non-numbers and
        // values of 0 or less are ignored, but the dialog still closes.
        showInputDialog(
            title = R.string.page_size,
            initialValue = (uiState.value.currentPage + 1).toString(),
            hint = R.string.enter_page_size,
            positiveButtonText = R.string.confirm,
            negativeButtonText = R.string.cancel,
            positiveAction = { value ->
                value.toIntOrNull()?.takeIf { it > 0 }?.let { setCurrentPage(it - 1) }
                dismissInputDialog()
            }
        )
    }

    fun showAllQtyDialog() {
        // Unparsable input keeps the current shared quantity. "0" reaches setAllQty and is clamped
        // to 1.
        showInputDialog(
            title = com.solnevo.print.R.string.please_enter_num,
            initialValue = uiState.value.allQty.toString(),
            positiveButtonText = R.string.confirm,
            negativeButtonText = R.string.cancel,
            positiveAction = { value ->
                setAllQty(value.toIntOrNull() ?: uiState.value.allQty)
                dismissInputDialog()
            }
        )
    }

    fun showProductQtyDialog(index: Int) {
        val product = uiState.value.products.getOrNull(index) ?: return
        // The product is captured when the dialog opens, so its old quantity is the fallback for
        // unparsable input.
        showInputDialog(
            title = com.solnevo.print.R.string.please_enter_num,
            initialValue = product.printQty.toString(),
            positiveButtonText = R.string.confirm,
            negativeButtonText = R.string.cancel,
            positiveAction = { value ->
                setProductQty(index, value.toIntOrNull() ?: product.printQty)
                dismissInputDialog()
            }
        )
    }

    fun editHorizontalOffset(delta: Double) {
        // Offsets are kept as text. Unparsable text counts as 0, and the sum is formatted back.
        // For example, "1" plus 0.5 gives "1.5".
        val baseValue = uiState.value.horizontalOffset.toDoubleOrNull() ?: 0.0
        _uiState.update { it.copy(horizontalOffset = formatOffset(baseValue + delta)) }
    }

    fun editVerticalOffset(delta: Double) {
        val baseValue = uiState.value.verticalOffset.toDoubleOrNull() ?: 0.0
        _uiState.update { it.copy(verticalOffset = formatOffset(baseValue + delta)) }
    }

    fun toggleSleepState() {
        val nextValue = !uiState.value.isSleepState
        // Persisted before the state changes, so the setting survives restarts and is read back as
        // the initial state.
        MVUtils.put("save_sleep_state", nextValue)
        _uiState.update { it.copy(isSleepState = nextValue) }
    }

    fun applyStyle(style: SavePrintStyleBean) {
        // The style and each content item are copied, so normalizing never changes the caller's
        // object.
        val normalizedStyle = SavePrintStyleBean(style).apply {
            setTemplateContentNonNull(templateContent.mapTo(ArrayList()) { content ->
                val normalizedContent = content.copy()
                // Items with these data types are passed to PrintAppUtil.oldFieldToDataCol.
                if (
                    normalizedContent.dataType == 3 || normalizedContent.dataType == 118 ||
                    normalizedContent.dataType == 119 || normalizedContent.dataType == 122
                ) {
                    PrintAppUtil.oldFieldToDataCol(app, normalizedContent)
                }
                // For dataType 2, a blank dataColId is rebuilt from dataColName, one id per
                // "|"-separated title. Then each "barcode" part becomes "code". For example,
                // "barcode|price" becomes "code|price".
                if (normalizedContent.dataType == 2) {
                    // 缺少字段 id 时按字段标题补齐，并把旧的 barcode 统一为 code
                    normalizedContent.dataColId = normalizedContent.dataColId
                        .takeIf { !it.isNullOrBlank() }
                        ?: (normalizedContent.dataColName ?: "")
                            .split("|")
                            .joinToString("|") { PrintAppUtil.getDefaultFieldId1ByTitle(app, it) }
                    normalizedContent.dataColId = normalizedContent.dataColId.orEmpty()
                        .split("|")
                        .joinToString("|") { dataColId ->
                            if (dataColId == "barcode") "code" else dataColId
                        }
                }
                normalizedContent
            })
        }
        // printStyle is a further copy, so later reads of originalPrintStyle keep the normalized
        // template.
        originalPrintStyle = normalizedStyle
        printStyle = SavePrintStyleBean(originalPrintStyle)
        // The frame bitmap is cleared until loadVisuals loads the one for the new template.
        _uiState.update {
            it.copy(
                styleName = buildStyleName(printStyle),
                direction = printStyle.direction,
                horizontalOffset = formatOffset(printStyle.horizontalOffset),
                verticalOffset = formatOffset(printStyle.verticalOffset),
                bgBitmap = printStyle.bgBitmap,
                frameBitmap = null,
            )
        }
        // Starts the async preview build; it cancels any build still running for an older style.
        loadVisuals()
    }

    // --- 核心动作处理中心 ---

    fun onSubmitClicked() {
        // 未连接打印机时跳转到蓝牙页面。
        val isPrinterConnected = printDeviceManager?.isConnectDevice() == true
        // Without a connected printer the page goes to Bluetooth setup and no print is prepared.
        if (!isPrinterConnected) {
            navigateTo(BlueToothActivity::class.java)
            return
        }
        if (uiState.value.products.isEmpty()) {
            showToast(com.alsafen.print.R.string.please_select_product_first)
            return
        }

        val currentDevice = printDeviceManager?.device
        val printerState = currentDevice?.printerState
        // For RFID types 1 and 2 without the consumable flag, a message is shown, but preparation
        // still continues.
        if (
            printerState != null &&
            (printerState.rfidType == 1 || printerState.rfidType == 2) &&
            printerState.isRfidConsumables.not()
        ) {
            sendUiEvent(BaseEvent.ShowMessageRes(R.string.use_official_consumables))
        }

        // The UI answers this event by calling executePrintJob with its page renderer.
        sendUiEvent(ProductPrintSetEvent.PreparePrintEvent)
    }

    fun executePrintJob(getPageBitmap: (Int, Int, Int, Int, Int) -> Bitmap?) {
        // Only one print job runs at a time; starting a new one cancels the old one.
        currentPrintJob?.cancel()
        currentPrintJob = viewModelScope.launch {
            showLoading(
                R.string.printing,
                showProgress = true,
                showStopButton = true,
                stopAction = { cancelCurrentPrintJob() },
                stopButtonText = R.string.cancel,
            )
            try {
                // The loop runs on IO, and it switches to Main only to render each page.
                withContext(Dispatchers.IO) {
                    runPrintLoop(getPageBitmap)
                }
                // Reported with the product count, and only when no page returned an error.
                sendUiEvent(ProductPrintSetEvent.PrintCompletedEvent(uiState.value.products.size))
            } catch (e: PrintError) {
                showToast(e.messageRes)
                if (e.openBluetooth) {
                    navigateTo(BlueToothActivity::class.java)
                }
            } catch (_: CancellationException) {
                // cancelCurrentPrintJob sets print state -1 first, so a user stop shows no toast
                // here. Other cancellations, such as a replacing job, do show it.
                if (printDeviceManager?.getPrintState() != -1) {
                    showToast(R.string.cancel_printing)
                }
            } finally {
                hideLoading()
            }
        }
    }

    fun cancelCurrentPrintJob() {
        // 设备层与协程层同时停止。
        printDeviceManager?.setPrintState(-1)
        // Cancelling the coroutine alone would not stop a send already inside the device layer,
        // hence the state flag above.
        currentPrintJob?.cancel()
    }

    // --- 辅助方法与状态提取 ---

    fun buildStyleForSaving(): SavePrintStyleBean = SavePrintStyleBean(originalPrintStyle).apply {
        // 复制原始模板对象，只覆盖本页面可编辑的字段。
        horizontalOffset = uiState.value.horizontalOffset.toDoubleOrNull() ?: 0.0
        // Unparsable offset text is saved as 0.0.
        verticalOffset = uiState.value.verticalOffset.toDoubleOrNull() ?: 0.0
        direction = uiState.value.direction
        bgBitmap = uiState.value.bgBitmap
    }

    fun currentBgBitmap() = uiState.value.bgBitmap

    /**
     * Returns a copy, so callers cannot change the template kept here.
     */
    fun getOriginalPrintStyle(): SavePrintStyleBean = SavePrintStyleBean(originalPrintStyle)

    /**
     * 内部工具：合并扫码进来的商品数量，避免重复添加。
     */
    internal fun addOrMergeProduct(product: ProductBean, setCurrentPageToFirst: Boolean) {
        val products = uiState.value.products.toMutableList()
        val incomingProduct = prepareIncomingProduct(product)
        // productId 相同即视为同一商品，数量加一。
        val existingIndex = products.indexOfFirst { it.productId == incomingProduct.productId }
        // Products are matched by productId only. A repeat adds 1 to the existing quantity,
        // whatever the incoming quantity is.
        if (existingIndex >= 0) {
            products[existingIndex] = copyProduct(products[existingIndex], products[existingIndex].printQty + 1)
        } else {
            products.add(incomingProduct)
        }
        // Without the first-page flag the page is clamped to lastIndex, so a page past the end
        // moves back onto the list.
        _uiState.update {
            it.copy(
                products = products.toList(),
                currentPage = if (setCurrentPageToFirst) 0 else it.currentPage.coerceAtMost(products.lastIndex),
                pageRefreshVersion = it.pageRefreshVersion + 1,
            )
        }
    }

    internal fun prepareIncomingProduct(product: ProductBean): ProductBean {
        // A quantity of 0 or less becomes 1, for example -3 becomes 1 and 4 stays 4.
        return copyProduct(product, product.printQty.takeIf { it > 0 } ?: 1)
    }

    /**
     * setData fills a fresh bean from the source, so each quantity change yields a new object that
     * StateFlow sees as different.
     */
    private fun copyProduct(
        source: ProductBean,
        printQty: Int = source.printQty,
    ): ProductBean = ProductBean().apply {
        setData(source)
        this.printQty = printQty
    }

    // --- 资源加载挂载 ---

    private fun loadInitialTemplate() {
        // An error in the template request, or a null style, falls back to the bundled local
        // style.
        launchDataLoad(showLoadingIndicator = true) {
            PQNetWork.apiService.getTemplateDefaultDetail(
                PrintApplication.getAppCode().toString(),
                PrintApplication.getPrintUserId().toString()
            ).catch {
                applyLocalFallbackStyle()
            }.collect { style ->
                if (style == null) {
                    applyLocalFallbackStyle()
                    return@collect
                }
                applyStyle(style)
            }
        }
    }

    fun setProductTemplateId(templateId: Int) {
        // The template id is sent to the server without a loading indicator.
        launchDataLoad(showLoadingIndicator = false) {
            setProductTemplateIdRequest(templateId)
        }
    }

    internal fun applyLocalFallbackStyle() {
        // A missing or malformed local template is dropped silently, and the current style is
        // kept.
        val json = MyUtil.getJson(app, "ticketstyle")
        val localStyle = runCatching {
            GsonUtils.toBean(json, SavePrintStyleBean::class.java)
        }.getOrNull() ?: return
        applyStyle(localStyle)
    }

    /**
     * 创建模板的展示资产（预览底图与组件视图树）。
     */
    private fun loadVisuals() {
        // 取消上一次尚未完成的加载任务。
        styleLoadJob?.cancel()
        // 异步渲染使用模板快照。
        val styleSnapshot = SavePrintStyleBean(originalPrintStyle)
        styleLoadJob = viewModelScope.launch {
            showLoading(R.string.loading)

            try {
                // With dipToPxUnit 3 the preview is 750 px wide. A template width of 1500 gives
                // ticketScale 2, and a 1500×900 template is shown at 750×450.
                val targetDisplayWidthPx = (dipToPxUnit * 250).takeIf { it > 0 } ?: 1
                // ticketScale：模板像素宽度与预览显示宽度的比例。
                ticketScale = printStyle.width / targetDisplayWidthPx.toFloat()
                // The 0.001 floor stops division by zero when the template width, and so the
                // scale, is 0.
                val scaledTicketWidth = (styleSnapshot.width / ticketScale.coerceAtLeast(0.001f)).toInt()
                val scaledTicketHeight = (styleSnapshot.height / ticketScale.coerceAtLeast(0.001f)).toInt()
                // One view parameter set is made per template item, all sharing the same scale and
                // density.
                val viewParams = styleSnapshot.templateContent.map { content ->
                    ViewParmasBean(content, false, 0f, 0f, ticketScale, dipToPxUnit)
                }
                LogUtils.i(
                    "targetDisplayWidthPx=$targetDisplayWidthPx," +
                        "width=$scaledTicketWidth,height=$scaledTicketHeight"
                )
                // Sizes and views are sent before images load, so the layout can appear first.
                sendUiEvent(
                    ProductPrintSetEvent.UpdateTicketViewEvent(
                        width = scaledTicketWidth,
                        height = scaledTicketHeight,
                        viewList = viewParams,
                    )
                )

                // 背景与边框直接读取模板原图。
                val templateBgBitmap = styleSnapshot.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let {
                    loadImageWithPathProcessing(it)
                }
                val templateFrameBitmap = styleSnapshot.framePhoto?.takeIf { it.isNotEmpty() }?.let {
                    loadImageWithPathProcessing(it)
                }
                // Product photos for the views are loaded on IO after the background and frame
                // have been read.
                withContext(Dispatchers.IO) {
                    loadOriginalProductPhotos(viewParams)
                }
                _uiState.update {
                    it.copy(
                        bgBitmap = templateBgBitmap,
                        frameBitmap = templateFrameBitmap,
                    )
                }
                sendUiEvent(
                    ProductPrintSetEvent.UpdateTicketAssetsEvent(
                        bgBitmap = templateBgBitmap,
                        frameBitmap = templateFrameBitmap,
                        viewList = viewParams,
                    )
                )
                // Re-selecting the same page bumps the refresh version, so the page redraws with
                // the new assets.
                setCurrentPage(uiState.value.currentPage)
            } finally {
                hideLoading()
            }
        }
    }

    // --- 打印循环主控 ---

    private suspend fun runPrintLoop(getPageBitmap: (Int, Int, Int, Int, Int) -> Bitmap?) {
        // Failures are thrown as PrintError; executePrintJob turns them into a toast and, where
        // set, the Bluetooth page.
        val printDevice = printDeviceManager ?: throw PrintError(R.string.null_devices)
        // The product list is read once, so edits made during printing do not affect this run.
        val printItems = uiState.value.products
        if (printItems.isEmpty()) {
            throw PrintError(com.alsafen.print.R.string.please_select_product_first)
        }
        // The sleep setting is sent before connecting and before device settings are applied.
        printDevice.setSleepState(uiState.value.isSleepState)
        ensureConnected(printDevice)
        applyDeviceDetails(printDevice)

        val direction = uiState.value.direction
        val horizontalOffset = uiState.value.horizontalOffset.toDoubleOrNull() ?: 0.0
        val verticalOffset = uiState.value.verticalOffset.toDoubleOrNull() ?: 0.0
        // 300 dpi 打印机使用 12，其余使用 8。
        val promptTextSize = if (printDevice.printPoint == 300) 12 else 8
        // Resets the print state to 0; cancelCurrentPrintJob and disconnects later set it to -1.
        printDevice.setPrintState(0)

        // 待打印的商品条数
        val totalPrintDataSize = printItems.size
        // Cancellation is checked before each product, so a stop takes effect between pages.
        printItems.forEachIndexed { index, product ->
            if (!currentCoroutineContext().isActive) {
                throw CancellationException()
            }
            // A null bitmap, like a quantity of 0 or less, skips that product without an error.
            if (product.printQty <= 0) {
                return@forEachIndexed
            }

            // 在主线程生成当前页的位图: the page, the label's size in mm, its direction and the dots per mm.
            val printPhoto = withContext(Dispatchers.Main) {
                // Each product is sent once, with its printQty as the number of copies, and with
                // its list position and the total count.
                getPageBitmap(index, printStyle.width, printStyle.height, direction, promptTextSize)
            } ?: return@forEachIndexed

            val result = print(
                bitmap = printPhoto,
                horizontalOffset = horizontalOffset,
                verticalOffset = verticalOffset,
                direction = direction,
                promptTextSize = promptTextSize,
                pageSendSize = product.printQty,
                totalPrintDataSize = totalPrintDataSize,
                index = index,
            )
            // Any non-zero result stops the whole loop, and the remaining products are not sent.
            if (result != 0) {
                throw mapPrintError(result)
            }
        }
        // Reached only after every page returned 0.
        delay(300)
        printDevice.printEnd()
    }

    private suspend fun ensureConnected(printDevice: PrintDeviceManager) {
        // An existing connection returns at once; otherwise it waits at most 10 × 500 ms = 5 s.
        if (printDevice.isConnectDevice()) {
            return
        }
        printDevice.connectDevice()
        // 最多等待 10 次、每次 500ms，直到连接成功或打印被终止。
        for (attempt in 0 until 10) {
            // A non-zero print state, for example -1 from a stop or a disconnect, ends the wait
            // early.
            if (printDevice.isConnectDevice() || printDevice.getPrintState() != 0) {
                break
            }
            delay(500)
        }
        // Termination is checked before connection, so a stopped job reports termination rather
        // than asking for Bluetooth.
        if (printDevice.getPrintState() != 0) {
            throw PrintError(R.string.terminate_sending)
        }
        if (!printDevice.isConnectDevice()) {
            throw PrintError(com.solnevo.print.R.string.printer_not_connected, openBluetooth = true)
        }
    }

    /**
     * 把模板中的纸张类型、浓度、速度写入设备。
     */
    private fun applyDeviceDetails(printDevice: PrintDeviceManager) {
        // Nothing is written when there is no device.
        val device = printDevice.device ?: return
        // The template values are written only if the device matches one of these two checks and
        // at least one of paper type, darkness or speed is non-zero.
        if (
            (device.settings == 1 || device.deviceType == 8) &&
            (printStyle.paperType != 0 || printStyle.darkness != 0 || printStyle.speed != 0)
        ) {
            printDevice.setDeviceDetails(
                DeviceDetailsBean().also {
                    it.darkness = printStyle.darkness
                    it.speed = printStyle.speed
                    it.paperType = printStyle.paperType
                },
                true
            )
        }
    }

    private fun print(
        bitmap: Bitmap,
        horizontalOffset: Double,
        verticalOffset: Double,
        direction: Int,
        promptTextSize: Int,
        pageSendSize: Int,
        totalPrintDataSize: Int,
        index: Int,
    ): Int {
        val printDevice = printDeviceManager ?: return -1
        // Each turn of the direction swaps width and height. For example, 40×30 with direction 1
        // gives 30×40, and direction 2 swaps back to 40×30.
        var printWidth = printStyle.width
        var printHeight = printStyle.height
        // 每旋转一次交换一次宽高
        repeat(direction) {
            val temp = printHeight
            printHeight = printWidth
            printWidth = temp
        }
        // Offsets, rotation and prompt text size are applied to the bitmap here, before it is sent
        // with the rotated size.
        val preparedBitmap = PrintStyleBitmapRenderer.preparePrintBitmap(
            bitmap,
            printStyle,
            promptTextSize,
            direction,
            horizontalOffset,
            verticalOffset,
        )
        return printDevice.printBitmap(
            preparedBitmap,
            printWidth,
            printHeight,
            pageSendSize,
            totalPrintDataSize,
            index,
        )
    }

    /**
     * Carries a string resource and whether Bluetooth setup should be opened after the toast.
     */
    private data class PrintError(
        val messageRes: Int,
        val openBluetooth: Boolean = false,
    ) : Exception()

    /**
     * Codes 8, 7, 6, 5 and -1 each have their own message. Code 1 and any other value share the
     * generic print error.
     */
    private fun mapPrintError(code: Int): PrintError = when (code) {
        8 -> PrintError(R.string.lack_of_paper)
        7 -> PrintError(R.string.the_box_cover_is_opened)
        6 -> PrintError(R.string.abnormal_printing_data)
        5 -> PrintError(R.string.low_power)
        1 -> PrintError(R.string.print_err)
        -1 -> PrintError(R.string.terminate_sending)
        else -> PrintError(R.string.print_err)
    }

    // --- 监听器回调对应的界面更新 ---

    private fun updatePrinterUi(device: PrintDeviceBean?) {
        // A null device means disconnected. Setting print state -1 also makes a running loop or
        // connection wait stop.
        val statusText = if (device == null) {
            // 设备断开时同时把打印状态标记为终止。
            printDeviceManager?.setPrintState(-1)
            getString(R.string.not_connected)
        } else {
            device.deviceName ?: getString(R.string.not_connected)
        }
        _uiState.update { current ->
            current.copy(
                statusText = statusText,
                isPrinterConnected = device != null,
                promptTextSize = if (device?.let { printDeviceManager?.printPoint } == 300) 12 else 8,
            )
        }
    }

    private fun buildStyleName(style: SavePrintStyleBean): String = buildString {
        append(style.templateName)
        append("(")
        append(style.width)
        append("*")
        append(style.height)
        append(")")
    }

    private fun formatOffset(value: Double): String {
        // Whole values are shown without decimals. For example, 2.0 gives "2" and 2.5 gives "2.5".
        return if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()
    }

    /**
     * Both jobs are cancelled and the listeners removed, so callbacks stop reaching this cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        styleLoadJob?.cancel()
        currentPrintJob?.cancel()
        printDeviceManager?.unregisterConnectListener(connectDeviceListener)
        printDeviceManager?.unregisterDeviceDetailListener(deviceDetailListener)
    }

    private val connectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        override fun onState(state: Int, device: PrintDeviceBean?) {
            // Other connection states are ignored and leave the UI as it is.
            when (state) {
                PrintConstants.CONNECT_SUCCESS -> updatePrinterUi(device)
                PrintConstants.CONNECT_FAILED,
                PrintConstants.CONNECT_CLOSED -> updatePrinterUi(null)
            }
        }
    }

    /**
     * 读取到设备详情后，按打印机分辨率更新 promptTextSize。
     */
    private val deviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            // A 300 point device gets prompt size 12, and any other gets 8.
            _uiState.update {
                it.copy(
                    promptTextSize = if (device.point == 300) 12 else 8
                )
            }
        }
    }
}
