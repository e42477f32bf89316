package com.alsafen.print.activity.print

import android.Manifest
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alsafen.print.model.ProductField
import com.alsafen.print.model.ProductPrintSetEvent
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.print.view.composecanvas.PrintStyleRenderSession
import com.solnevo.printedit.activity.CloudTemplateActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.util.PrintAppUtil
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * Shows the product print preview, opens template, product and scan screens, and prints pages
 * through a render session rebuilt whenever the ticket assets change.
 */
class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {
    private var renderSession: PrintStyleRenderSession? = null
    private var pendingProductEditField: ProductField? = null
    private val styleResultLauncher: ActivityResultLauncher<Intent>
    private val productListLauncher: ActivityResultLauncher<Intent>
    private val scanLauncher: ActivityResultLauncher<Intent>
    private val productEditFieldLauncher: ActivityResultLauncher<Intent>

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

    internal fun showTemplateMenu() {
        viewModel.showBottomSheet(
            menuData = listOf(
                MenuData(2, com.solnevo.printedit.R.string.official),
                MenuData(0, com.solnevo.printedit.R.string.cloud_template)
            ),
            onItemSelected = { item ->
                val targetClass =
                    if (item.id == 0) CloudTemplateActivity::class.java else MainTemplateActivity::class.java
                Intent(this, targetClass).apply {
                    // cateId is sent only for the official choice, id 2.
                    if (item.id == 2) {
                        putExtra("cateId", 16)
                    }
                    putExtra("page", viewModel.uiState.value.currentPage)
                    // The data file is passed only when it is non-empty.
                    viewModel.printStyle.dataFile?.takeIf { it.isNotEmpty() }?.let {
                        putExtra("dataFile", it)
                    }
                    styleResultLauncher.launch(this)
                }
            },
        )
    }

    private fun requestBluetoothPermission() {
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

    private fun openProductList() {
        productListLauncher.launch(
            Intent(this, ProductListActivity::class.java)
                .putExtra("activityType", 1)
        )
    }

    private fun openBarcodeScanner(targetField: ProductField? = null) {
        // The target field is kept across the permission dialog and scan; each refusal path clears
        // it so a later result is not applied to a stale field.
        pendingProductEditField = targetField
        PermissionUtil.getInstance().with(this).showPermissionsDialog(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionUtil.PermissionListener {
                override fun onGranted() {
                    scanLauncher.launch(Intent(this@ProductPrintSetCompareActivity, BarcodeScanningActivity::class.java))
                }

                override fun onDenied(deniedPermission: MutableList<String>) {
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
        pendingProductEditField = ProductField.GOODS_TYPE
        productEditFieldLauncher.launch(Intent(this, ProductTypeListActivity::class.java))
    }

    internal fun openProductEditPropertySelector(type: Int) {
        // Types 2 to 5 map to their own fields; any other value falls back to SPEC.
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

    internal fun onToEditPrint() {
        val style = viewModel.originalPrintStyle
        // A style with zero or negative size is not opened for editing.
        if (style.width <= 0 || style.height <= 0) return
        val dataList = buildProductRows()
        // Page index counts products only, since the first row of dataList holds titles. For 3
        // products dataList.size is 4, so pages run 0..2; with no products the upper bound -1 is
        // raised to 0.
        style.pageNumber = viewModel.uiState.value.currentPage.coerceIn(0, (dataList.size - 2).coerceAtLeast(0))
        val intent = Intent(this, TicketPrintEditCompareActivity::class.java).apply {
            val saveBean = SavePrintStyleBean(style)
            // The background bitmap is cleared so it is not carried in the extra.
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
            viewModel.uiState.value.products.forEach { product ->
                add(ArrayList(productFields.map { PrintAppUtil.getField(this@ProductPrintSetCompareActivity, it.id, product) }))
            }
        }
    }

    internal fun handlePageChanged(index: Int) {
        val session = preparePage(index) ?: return
        setPreviewBitmap(session.renderPreview(viewModel.uiState.value.printPoint))
    }

    private fun rebuildRenderSession(event: ProductPrintSetEvent.UpdateTicketAssetsEvent) {
        // The previous session is closed before it is replaced.
        renderSession?.close()
        val style = viewModel.buildStyleForSaving()
        // The background is attached only when the style has isBackground set to 1.
        style.bgBitmap = event.bgBitmap.takeIf { style.isBackground == 1 }
        style.setTemplateContentNonNull(
            ArrayList(
                style.templateContent.mapIndexed { index, item ->
                    item.copy().apply {
                        // Each item is copied so the photo swap leaves the saved style's items
                        // untouched; the photo comes from the view at the same index, and an item
                        // without one keeps its own.
                        event.viewList.getOrNull(index)?.originalPhoto?.let { originalPhoto = it }
                    }
                }
            )
        )
        val density = resources.displayMetrics.density
        // The preview is 250 by 260 dp turned into pixels; at density 2.0 that is 500 by 520.
        renderSession = PrintStyleBitmapRenderer.createSession(
            this,
            style,
            viewModel.uiState.value.printPoint,
            (250 * density).roundToInt(),
            (260 * density).roundToInt(),
        ).apply { controller.frameBitmap = event.frameBitmap }
        // The preview is redrawn at once so it reflects the new session.
        handlePageChanged(viewModel.uiState.value.currentPage)
    }

    private fun preparePage(index: Int): PrintStyleRenderSession? {
        val session = renderSession ?: return null
        // Rows are rebuilt on every call so the session always renders the current product list.
        session.controller.setDataList(buildProductRows(), productFields)
        session.controller.setPrintPage(index, true)
        return session
    }

    private fun saveStyleHistory(entryCount: Int) {
        // Without a render session nothing is saved.
        val session = preparePage(viewModel.uiState.value.currentPage) ?: return
        session.renderPreview(viewModel.uiState.value.printPoint)?.let { bitmap ->
            val style = viewModel.buildStyleForSaving()
            // The log is written only when setting 1 is enabled.
            if (PrintApplication.getSettingValue(1)) {
                TemplateRepository.savePrintLog(this, style, bitmap, viewModel.currentBgBitmap(), entryCount)
            }
        }
    }
}
