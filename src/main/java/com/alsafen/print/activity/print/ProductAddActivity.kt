package com.alsafen.print.activity.print

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.alsafen.print.model.ProductAddEvent
import com.alsafen.print.model.ProductAddViewModel
import com.alsafen.print.model.ProductField
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.BottomContent
import com.solnevo.base.ui.TopMenuContent
import com.alsafen.print.utils.ImageUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.bean.ProductBean
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable

/** Compose 页面入口，负责桥接 Activity、ViewModel 和纯 UI 内容。 */
class ProductAddActivity : BaseComposeActivity<ProductAddViewModel>() {
    /** 页面级 ViewModel。 */
    override val viewModel: ProductAddViewModel by viewModels()

    /** 相机拍照的临时输出文件。 */
    private var tempPhotoFile: File? = null

    /** 图片裁剪输出文件。 */
    private var cropPhotoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏和导航栏使用深色图标，导航栏为白底。
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        window.navigationBarColor = android.graphics.Color.WHITE
        // isNavigationBarContrastEnforced exists from API 29 only; turning it off keeps the system
        // from adding its own scrim over the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /** 从 Intent 读取页面类型和商品数据并交给 ViewModel。 */
    override fun initData() {
        activityType = intent.getIntExtra("activityType", 0)
        // The type is also set on the view model before initialize, so initialize can see it.
        viewModel.activityType = activityType
        viewModel.initialize(intent.getSerializableExtra("data") as? ProductBean)
    }

    /** 只负责把共享状态和稳定动作传给 Composable，不在这里执行业务。 */
    @Composable
    override fun AppContent() {
        val state by viewModel.uiState.collectAsState()
        ProductAddContent(
            uiState = state,
            onFieldChanged = viewModel::updateField,
            onShowImageSourceMenu = viewModel::showImageSourceMenu,
            onDeleteImage = viewModel::deleteProductImage,
            onOpenProductTypes = viewModel::openProductType,
            onOpenPropertyPage = viewModel::openProperty,
            onOpenScanner = viewModel::openScanner,
            onPrint = viewModel::printProduct,
            onSave = viewModel::saveProduct
        )
    }

    /** 弹窗和下方选择面板从页面中抽出，但仍由 Activity 触发系统能力并由 VM 拥有状态。 */
    @Composable
    override fun AppDialogs() {
        val vm = viewModel
        val state by vm.uiState.collectAsState()
        // 选择图片来源的底部面板
        if (state.showImageSourceMenu) {
            // skipPartiallyExpanded opens the sheet fully in one step instead of stopping
            // half-way.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val dismissImageSourceMenu = vm::dismissImageSourceMenu
            ModalBottomSheet(
                onDismissRequest = dismissImageSourceMenu,
                sheetState = sheetState,
                containerColor = Color.Transparent,
                scrimColor = Color(0x99000000)
            ) {
                // The click lambda is remembered against the Activity so BottomContent gets the
                // same instance on recomposition; it reads viewModel when called, not when built.
                val onItemClick = remember(this@ProductAddActivity) { { item: MenuData -> viewModel.onImageSourceItemClick(item.id) } }
                Column(modifier = Modifier.padding(bottom = IMAGE_SHEET_BOTTOM_OFFSET)) {
                    BottomContent(
                        titleRes = R.string.picture_or_photo,
                        data = viewModel.imageSourceItems,
                        confirmRes = R.string.cancel,
                        onConfirm = dismissImageSourceMenu,
                        onItemClick = onItemClick
                    )
                }
            }
        }

        // 顶部菜单：状态栏下方铺半透明遮罩，点击遮罩关闭菜单。
        if (state.showTopMenu) {
            val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            val dismissTopMenu = vm::dismissTopMenu
            // Remembered for the same reason as the image sheet handler, so TopMenuContent keeps a
            // stable callback.
            val onTopMenuItemClick = remember(this@ProductAddActivity) { { item: MenuData -> viewModel.onTopMenuItemClick(item.id) } }
            val topMenuItems = viewModel.topMenuItems
            Box(modifier = Modifier.fillMaxSize()) {
                // The scrim starts below the status bar so the bar area is not dimmed; a tap
                // anywhere on it closes the menu.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = statusBarHeight)
                        .background(Color(0x7F000000))
                        .clickable(onClick = dismissTopMenu)
                )
                TopMenuContent(
                    visible = true,
                    onDismiss = dismissTopMenu,
                    data = topMenuItems,
                    onItemClick = onTopMenuItemClick,
                    contentPadding = PaddingValues(
                        top = TITLE_HEIGHT,
                        end = TOP_MENU_END_PADDING
                    )
                )
            }
        }
    }

    override fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            ProductAddEvent.OpenAlbum -> ImageUtil.getPicFromAlbm(this, 204)
            ProductAddEvent.OpenCamera -> tempPhotoFile = ImageUtil.getPicFromCamera(this, 205)
            ProductAddEvent.OpenScanner -> BarcodeScanningActivity.startBarcodeScanningActivity(this, 100)
            ProductAddEvent.OpenProductType -> startActivityForResult(
                Intent(this, ProductTypeListActivity::class.java),
                234
            )

            is ProductAddEvent.OpenProperty -> openPropertyPage(event.type)

            is ProductAddEvent.ReturnFieldData -> {
                val data = Intent().apply {
                    // dataList and fieldList are cast to Serializable; the cast fails at run time
                    // if either collection type does not implement it.
                    putExtra("dataList", event.dataList as Serializable)
                    putExtra("dataIdList", event.fieldList as Serializable)
                }
                setResult(RESULT_OK, data)
                finish()
            }

            is ProductAddEvent.OpenPrintSet -> {
                // A null message shows no toast.
                event.message?.let(ToastUtils::shortToast)
                startActivity(
                    Intent(this, ProductPrintSetCompareActivity::class.java)
                        .putExtra("data", event.products as Serializable)
                )
                // The print set page is started before finishing, so it opens on top even when
                // this page closes.
                if (event.finishCurrent) finish()
            }

            is ProductAddEvent.Complete -> {
                ToastUtils.shortToast(event.message)
                setResult(RESULT_OK)
                finish()
            }

            else -> super.handleBaseEvent(event)
        }
    }

    @Deprecated("沿用项目现有 requestCode 协议，待所有调用页迁移后再统一使用 Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Non-OK results are dropped before dispatch, so a cancelled scan, crop or picker never
        // clears a field that already has a value.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The scanner is started with request code 100 and returns its text under "barCode".
            100 -> viewModel.applyResult(
                ProductField.CODE,
                resultData?.getStringExtra("barCode")
            )

            // The album returns a content Uri in resultData.data; only when it is present is a
            // crop started, and its output file is kept for the 206 result.
            204 -> resultData?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            // The camera writes into tempPhotoFile chosen when the camera was opened, so this
            // branch reads that field; if it is null, no crop is started and the image is
            // unchanged.
            205 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            // Request code 206 is not started in this class; by this code it marks the crop
            // result, and the image is read from cropPhotoFile, not from resultData.
            206 -> updateCroppedImage()
            229 -> viewModel.applyResult(ProductField.AREA, resultData?.getStringExtra("data"))
            230 -> viewModel.applyResult(ProductField.SPEC, resultData?.getStringExtra("data"))
            231 -> viewModel.applyResult(ProductField.UNIT, resultData?.getStringExtra("data"))
            232 -> viewModel.applyResult(ProductField.TRADEMARK, resultData?.getStringExtra("data"))
            233 -> viewModel.applyResult(ProductField.MANUFACTURER, resultData?.getStringExtra("data"))
            // The product type list is started with 234 in handleBaseEvent, so its "data" string
            // fills GOODS_TYPE.
            234 -> viewModel.applyResult(ProductField.GOODS_TYPE, resultData?.getStringExtra("data"))
        }
    }

    private fun openPropertyPage(type: Int) {
        // Each property type has its own request code so onActivityResult can route the returned
        // string to the matching field: 2→231 UNIT, 3→232 TRADEMARK, 4→233 MANUFACTURER, 5→229
        // AREA, and any other type→230 SPEC.
        val requestCode = when (type) {
            2 -> 231
            3 -> 232
            4 -> 233
            5 -> 229
            else -> 230
        }
        startActivityForResult(
            Intent(this, PropertiesListActivity::class.java)
                .putExtra("type", type)
                .putExtra("activityType", 1)
                .putExtra("local", 0),
            requestCode
        )
    }

    private fun updateCroppedImage() {
        // With no crop output recorded, the current product image is kept.
        val file = cropPhotoFile ?: return
        try {
            // A null from decodeStream (unreadable file) ends the chain, so the view model is only
            // given an image that decoded and was zoomed to the IMAGE_MAX_SIZE_KB limit.
            FileInputStream(file).use { stream -> BitmapFactory.decodeStream(stream) }
                ?.let { ImageUtil.getZoomImage(it, IMAGE_MAX_SIZE_KB.toDouble()) }
                ?.let(viewModel::updateProductImage)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    private companion object {
        const val IMAGE_MAX_SIZE_KB = 150
        val TITLE_HEIGHT = 45.dp
        val TOP_MENU_END_PADDING = 10.dp

        /** 图片来源面板底部留白。 */
        val IMAGE_SHEET_BOTTOM_OFFSET = 12.dp
    }
}
