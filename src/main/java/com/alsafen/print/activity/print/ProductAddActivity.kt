/*
 * Builds the add or edit product screen. The activity reads the page type and the product from its
 * Intent and passes them to ProductAddViewModel. The composables below draw the ViewModel's
 * uiState and send every user action back to it as callbacks. The ViewModel replies with
 * ProductAddEvent values, and handleBaseEvent turns each one into a system action, such as opening
 * the album, camera, scanner or a list page, each started with its own request code.
 * onActivityResult matches those codes and writes the returned text or cropped image back into the
 * ViewModel, which updates uiState and so redraws the form. The camera and crop files live on the
 * activity between a request and its result, so each result depends on the earlier step having
 * stored them.
 */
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.alsafen.print.model.ProductAddUiState
import com.solnevo.base.utils.stringResource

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
        // isNavigationBarContrastEnforced only exists from Android 10 (API 29), hence the version
        // check; turning it off stops the system adding its own contrast scrim over the white
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /** 从 Intent 读取页面类型和商品数据并交给 ViewModel。 */
    override fun initData() {
        // activityType is kept on the activity as well as in the ViewModel; a missing extra gives
        // 0, the value ProductBottomActions treats as a new product.
        activityType = intent.getIntExtra("activityType", 0)
        // The type is handed over before initialize, so it is already set in the ViewModel when
        // the product data is applied.
        viewModel.setActivityType(activityType)
        // A missing "data" extra, or one that is not a ProductBean, becomes null through the safe
        // cast instead of throwing, and initialize receives that null.
        viewModel.initialize(intent.getSerializableExtra("data") as? ProductBean)
    }

    /** 只负责把共享状态和稳定动作传给 Composable，不在这里执行业务。 */
    @Composable
    override fun AppContent() {
        // collectAsState re-runs this block on each uiState emission, so the whole form is driven
        // from the ViewModel's single state object.
        val state by viewModel.uiState.collectAsState()
        // Each callback goes straight to the ViewModel; actions that need another screen come back
        // later as events in handleBaseEvent, not as return values here.
        ProductAddContent(
            state = state,
            onFieldChange = viewModel::updateField,
            onImageClick = viewModel::showImageSourceMenu,
            onImageDelete = viewModel::deleteProductImage,
            onProductTypeClick = viewModel::openProductType,
            onPropertyClick = viewModel::openProperty,
            onScanClick = viewModel::openScanner,
            onPrintClick = viewModel::printProduct,
            onSaveClick = viewModel::saveProduct
        )
    }

    /** 弹窗和下方选择面板从页面中抽出，但仍由 Activity 触发系统能力并由 VM 拥有状态。 */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun AppDialogs() {
        val vm = viewModel
        // The dialogs read the same uiState as AppContent, so showing or hiding a sheet or menu is
        // only a flag flipped by the ViewModel.
        val state by vm.uiState.collectAsState()
        // 选择图片来源的底部面板
        if (state.showImageSourceMenu) {
            // skipPartiallyExpanded makes the sheet open fully instead of stopping at a
            // half-height state.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The same dismiss reference serves both the sheet's own dismiss request (outside tap
            // or back) and the Cancel button.
            val dismissImageSourceMenu = vm::dismissImageSourceMenu
            ModalBottomSheet(
                onDismissRequest = dismissImageSourceMenu,
                sheetState = sheetState,
                containerColor = Color.Transparent,
                scrimColor = Color(0x99000000)
            ) {
                // Keyed on the activity, this lambda is built once per activity instance and
                // reused across recompositions; it forwards only the tapped item's id to the
                // ViewModel.
                val onItemClick = remember(this@ProductAddActivity) { { item: MenuData -> viewModel.onImageSourceItemClick(item.id) } }
                // The sheet container is transparent, so only BottomContent's own background
                // shows, lifted 12 dp above the sheet's bottom edge.
                Column(modifier = Modifier.padding(bottom = IMAGE_SHEET_BOTTOM_OFFSET)) {
                    BottomContent(
                        titleRes = R.string.picture_or_photo,
                        menuItems = viewModel.imageSourceItems,
                        cancelTextRes = R.string.cancel,
                        onCancel = dismissImageSourceMenu,
                        onItemClick = onItemClick
                    )
                }
            }
        }

        // 顶部菜单：状态栏下方铺半透明遮罩，点击遮罩关闭菜单。
        if (state.showTopMenu) {
            // The status bar height is read from window insets so the scrim starts below the
            // status bar and leaves it uncovered.
            val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            val dismissTopMenu = vm::dismissTopMenu
            val onTopMenuItemClick = remember(this@ProductAddActivity) { { item: MenuData -> viewModel.onTopMenuItemClick(item.id) } }
            val topMenuItems = viewModel.topMenuItems
            // The outer box fills the screen so the scrim and the popup stack on top of the page
            // content.
            Box(modifier = Modifier.fillMaxSize()) {
                // Tapping anywhere on the semi-transparent scrim calls dismissTopMenu, the same
                // action the popup uses for its own dismiss request.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = statusBarHeight)
                        .background(Color(0x7F000000))
                        .clickable(onClick = dismissTopMenu)
                )
                // expanded is fixed to true because visibility is already decided by
                // state.showTopMenu; the popup is pushed 45 dp down to sit under the title bar and
                // 10 dp in from the end edge.
                TopMenuContent(
                    expanded = true,
                    onDismissRequest = dismissTopMenu,
                    menuItems = topMenuItems,
                    onItemClick = onTopMenuItemClick,
                    popupPadding = PaddingValues(
                        top = TITLE_HEIGHT,
                        end = TOP_MENU_END_PADDING
                    )
                )
            }
        }
    }

    /**
     * Each branch performs the Android-side step for a ViewModel event, often starting a screen
     * whose result comes back through onActivityResult; events not listed here fall through to the
     * base handler.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            // 204 is the code the album pick returns with; onActivityResult then sends the picked
            // Uri to cropping.
            ProductAddEvent.OpenAlbum -> ImageUtil.getPicFromAlbm(this, 204)
            // The camera helper returns the file it will write to; keeping it in tempPhotoFile is
            // what lets the 205 result find the photo to crop.
            ProductAddEvent.OpenCamera -> tempPhotoFile = ImageUtil.getPicFromCamera(this, 205)
            // Request code 100 brings back the scanned text under the "barCode" extra, which is
            // written into the CODE field.
            ProductAddEvent.OpenScanner -> BarcodeScanningActivity.startBarcodeScanningActivity(this, 100)
            // 234 returns the chosen product type under "data", and it is applied to GOODS_TYPE.
            ProductAddEvent.OpenProductType -> startActivityForResult(
                Intent(this, ProductTypeListActivity::class.java),
                234
            )

            is ProductAddEvent.OpenProperty -> openPropertyPage(event.type)

            is ProductAddEvent.ReturnFieldData -> {
                // Both lists travel as Serializable extras, "dataList" and "dataIdList", and the
                // calling page receives them with RESULT_OK once this page finishes.
                val data = Intent().apply {
                    putExtra("dataList", event.dataList as Serializable)
                    putExtra("dataIdList", event.fieldList as Serializable)
                }
                setResult(RESULT_OK, data)
                finish()
            }

            is ProductAddEvent.OpenPrintSet -> {
                // The toast is optional: a null message skips it.
                event.message?.let(ToastUtils::shortToast)
                // The product list travels as a Serializable "data" extra to the print settings
                // page.
                startActivity(
                    Intent(this, ProductPrintSetCompareActivity::class.java)
                        .putExtra("data", event.products as Serializable)
                )
                // The event's finishCurrent flag decides whether this page stays behind the print
                // page.
                if (event.finishCurrent) finish()
            }

            is ProductAddEvent.Complete -> {
                // RESULT_OK with no data tells the caller only that the save finished.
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
        // Every branch below needs RESULT_OK, so a cancelled pick, scan or crop returns here and
        // leaves the form and image as they were.
        if (resultCode != RESULT_OK) return
        // These codes pair with the launches in handleBaseEvent and openPropertyPage. For example,
        // a unit pick starts with type 2, is launched with 231 and lands here as
        // ProductField.UNIT.
        when (requestCode) {
            100 -> viewModel.applyResult(
                ProductField.CODE,
                resultData?.getStringExtra("barCode")
            )

            // Album result: the picked content Uri is cropped, and the crop output file is saved
            // for the 206 result; a missing Uri skips cropping.
            204 -> resultData?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            // The camera result is read from the file stored when the camera was opened, not from
            // resultData; nothing happens if that file is null.
            205 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            // 206 is the crop result; the image is decoded from cropPhotoFile, not from
            // resultData.
            206 -> updateCroppedImage()
            // Every property list page replies under the same "data" key, so only the request code
            // tells which field the text belongs to.
            229 -> viewModel.applyResult(ProductField.AREA, resultData?.getStringExtra("data"))
            230 -> viewModel.applyResult(ProductField.SPEC, resultData?.getStringExtra("data"))
            231 -> viewModel.applyResult(ProductField.UNIT, resultData?.getStringExtra("data"))
            232 -> viewModel.applyResult(ProductField.TRADEMARK, resultData?.getStringExtra("data"))
            233 -> viewModel.applyResult(ProductField.MANUFACTURER, resultData?.getStringExtra("data"))
            234 -> viewModel.applyResult(ProductField.GOODS_TYPE, resultData?.getStringExtra("data"))
        }
    }

    /**
     * Maps a property type to the request code that onActivityResult later routes to the matching
     * field: 2 unit→231, 3 trademark→232, 4 manufacturer→233, 5 area→229. Any other value,
     * including PROPERTY_SPEC (1), takes the else branch and maps to spec→230.
     */
    private fun openPropertyPage(type: Int) {
        val requestCode = when (type) {
            2 -> 231
            3 -> 232
            4 -> 233
            5 -> 229
            else -> 230
        }
        // The list page is opened with the property type plus activityType 1 and local 0.
        startActivityForResult(
            Intent(this, PropertiesListActivity::class.java)
                .putExtra("type", type)
                .putExtra("activityType", 1)
                .putExtra("local", 0),
            requestCode
        )
    }

    /**
     * Runs on the crop result. It decodes the cropped file, shrinks it with ImageUtil.getZoomImage
     * using IMAGE_MAX_SIZE_KB, then hands the bitmap to the ViewModel, whose uiState feeds the
     * image card.
     */
    private fun updateCroppedImage() {
        // With no recorded crop file there is nothing to load, so the result is ignored.
        val file = cropPhotoFile ?: return
        try {
            // use closes the stream even if decoding throws; decodeStream gives null for data it
            // cannot decode, which ends the chain without touching the ViewModel.
            FileInputStream(file).use { stream -> BitmapFactory.decodeStream(stream) }
                ?.let { ImageUtil.getZoomImage(it, IMAGE_MAX_SIZE_KB.toDouble()) }
                ?.let(viewModel::updateProductImage)
        } catch (e: FileNotFoundException) {
            // A crop file that no longer exists is only logged, so the image shown before stays in
            // place.
            e.printStackTrace()
        }
    }

    private companion object {
        /**
         * Passed to getZoomImage as 150.0 in updateCroppedImage.
         */
        const val IMAGE_MAX_SIZE_KB = 150
        /**
         * Top padding for the popup menu so it opens just below the title bar.
         */
        val TITLE_HEIGHT = 45.dp
        val TOP_MENU_END_PADDING = 10.dp

        /** 图片来源面板底部留白。 */
        val IMAGE_SHEET_BOTTOM_OFFSET = 12.dp
    }
}

/**
 * Page types read from state.activityType: 0 is a new product and 1 an edit, and
 * ProductBottomActions shows the print button only for these two.
 */
private const val ACTIVITY_TYPE_NEW = 0

private const val ACTIVITY_TYPE_EDIT = ACTIVITY_TYPE_NEW + 1

/**
 * -1 shows a single save button labelled save_goods; any other type not listed here shows a single
 * button labelled save_and_print.
 */
private const val ACTIVITY_TYPE_SAVE_AND_RETURN = -1

/**
 * Property type codes sent through onPropertyClick to openPropertyPage. PROPERTY_SPEC equals
 * ACTIVITY_TYPE_EDIT, which is 1, and it is the only one not matched by name there, so it reaches
 * the else branch.
 */
const val PROPERTY_SPEC: Int = ACTIVITY_TYPE_EDIT

const val PROPERTY_UNIT: Int = 2

const val PROPERTY_TRADEMARK: Int = 3

const val PROPERTY_MANUFACTURER: Int = 4

const val PROPERTY_AREA: Int = 5

private val PAGE_HORIZONTAL_PADDING = 15.dp

private val CARD_VERTICAL_SPACING = 15.dp

/**
 * This bottom padding lets the last rows scroll clear of the bottom action bar, which is drawn
 * over the scrolling column.
 */
private val CONTENT_BOTTOM_PADDING = 180.dp

private val IMAGE_CARD_HEIGHT = 100.dp

private val FIELD_ROW_HEIGHT = 46.dp

private val BOTTOM_BAR_HEIGHT = 55.dp

private val BOTTOM_BUTTON_HEIGHT = 37.dp

private val BOTTOM_BUTTON_SPACING = 10.dp

private val CARD_CORNER_RADIUS = 13.dp

private val BORDER_WIDTH = 1.dp

private val ROW_HORIZONTAL_PADDING = 15.dp

private val LABEL_START_PADDING = 5.dp

private val REQUIRED_MARK_WIDTH = 5.dp

private val LABEL_WIDTH = 120.dp

private val FIELD_TEXT_SIZE = 13.sp

private val IMAGE_CONTAINER_SIZE = 85.dp

/**
 * The negative offset shifts the image box up 5 dp inside the image card.
 */
private val IMAGE_CONTAINER_OFFSET_Y = (-5).dp

private val IMAGE_CONTAINER_END_SPACING = 5.dp

private val PRODUCT_IMAGE_SIZE = 75.dp

private val PRODUCT_IMAGE_CORNER_RADIUS = 15.dp

private val IMAGE_DELETE_TOUCH_SIZE = 30.dp

private val IMAGE_DELETE_ICON_PADDING = 5.dp

private val TRAILING_SLOT_WIDTH = 30.dp

private val TRAILING_SLOT_HEIGHT = 30.dp

private val NEXT_ICON_START_PADDING = 17.dp

private val NEXT_ICON_VERTICAL_PADDING = 8.dp

private val SCAN_ICON_PADDING = 5.dp

private val BOTTOM_BUTTON_CORNER_RADIUS = 15.dp

private val BOTTOM_BUTTON_ICON_SIZE = 22.dp

private val BOTTOM_BUTTON_ICON_SPACING = 2.dp

private val BOTTOM_BUTTON_TEXT_SIZE = 14.sp

@Composable
fun ProductAddContent(
    state: ProductAddUiState,
    onFieldChange: (ProductField, String) -> Unit,
    onImageClick: () -> Unit,
    onImageDelete: () -> Unit,
    onProductTypeClick: () -> Unit,
    onPropertyClick: (Int) -> Unit,
    onScanClick: () -> Unit,
    onPrintClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The Box stacks the scrolling form and the bottom bar; the bar is aligned to the bottom and
    // overlaps the column instead of taking space from it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(com.alsafen.print.R.color.b1)),
    ) {
        // The padding comes after verticalScroll, so it pads the scrolled content, including the
        // 180 dp tail, not the viewport.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = PAGE_HORIZONTAL_PADDING, vertical = 0.dp)
                .padding(bottom = CONTENT_BOTTOM_PADDING)
        ) {
            Spacer(modifier = Modifier.height(CARD_VERTICAL_SPACING))
            ProductImageCard(
                state = state,
                onImageClick = onImageClick,
                onImageDelete = onImageDelete,
            )
            Spacer(modifier = Modifier.height(CARD_VERTICAL_SPACING))
            ProductFormCard(
                fieldValues = state.fieldValues,
                onFieldChange = onFieldChange,
                onProductTypeClick = onProductTypeClick,
                onPropertyClick = onPropertyClick,
                onScanClick = onScanClick,
            )
        }

        // The bar is drawn after the column so it stays on top and fixed while the form scrolls.
        ProductBottomActions(
            activityType = state.activityType,
            onPrintClick = onPrintClick,
            onSaveClick = onSaveClick,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Shows the product image or a placeholder, and both open the image source menu when tapped. A
 * delete badge is also drawn; its visibility follows state.hasImage, not whether a bitmap is
 * present.
 */
@Composable
private fun ProductImageCard(
    state: ProductAddUiState,
    onImageClick: () -> Unit,
    onImageDelete: () -> Unit,
) {
    val shape = RoundedCornerShape(CARD_CORNER_RADIUS)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(IMAGE_CARD_HEIGHT)
            .background(Color.White, shape)
            .border(BORDER_WIDTH, colorResource(com.alsafen.print.R.color.line5), shape)
            .padding(horizontal = ROW_HORIZONTAL_PADDING, vertical = 0.dp)
    ) {
        Spacer(modifier = Modifier.width(LABEL_START_PADDING))
        Text(
            text = stringResource(com.solnevo.printedit.R.string.goods_img),
            color = colorResource(com.alsafen.print.R.color.text1),
            fontSize = FIELD_TEXT_SIZE,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.width(LABEL_WIDTH)
        )
        // The weighted spacer pushes the image box to the card's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // The 85 dp box holds a 75 dp image at its bottom start. That leaves 10 dp above it and to
        // its end, where the 30 dp delete badge sits at the top end and overlaps the image's
        // corner.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(IMAGE_CONTAINER_SIZE)
                .offset(y = IMAGE_CONTAINER_OFFSET_Y)
        ) {
            val bitmap = state.imageBitmap
            // A null bitmap shows the placeholder; a loaded bitmap is clipped to rounded corners,
            // but the placeholder is not.
            if (bitmap == null) {
                Image(
                    painter = painterResource(com.alsafen.print.R.mipmap.icon_no_image),
                    contentDescription = stringResource(com.solnevo.printedit.R.string.goods_img),
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .size(PRODUCT_IMAGE_SIZE)
                        .align(Alignment.BottomStart)
                        .clickable(onClick = onImageClick)
                )
            } else {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(com.solnevo.printedit.R.string.goods_img),
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .size(PRODUCT_IMAGE_SIZE)
                        .align(Alignment.BottomStart)
                        .clip(RoundedCornerShape(PRODUCT_IMAGE_CORNER_RADIUS))
                        .clickable(onClick = onImageClick)
                )
            }

            if (state.hasImage) {
                // clickable comes before padding, so the full 30 dp square takes taps while the
                // icon itself is drawn 5 dp inset.
                Image(
                    painter = painterResource(com.alsafen.print.R.drawable.icon_del_photo),
                    contentDescription = stringResource(com.solnevo.print.R.string.del),
                    modifier = Modifier
                        .size(IMAGE_DELETE_TOUCH_SIZE)
                        .align(Alignment.TopEnd)
                        .clickable(onClick = onImageDelete)
                        .padding(IMAGE_DELETE_ICON_PADDING)
                )
            }
        }
        Spacer(modifier = Modifier.width(IMAGE_CONTAINER_END_SPACING))
    }
}

/**
 * Lays out the form rows in a fixed order and reads each value from fieldValues; a field missing
 * from the map shows as empty through orEmpty.
 */
@Composable
fun ProductFormCard(
    fieldValues: Map<ProductField, String>,
    onFieldChange: (ProductField, String) -> Unit,
    onProductTypeClick: () -> Unit,
    onPropertyClick: (Int) -> Unit,
    onScanClick: () -> Unit,
) {
    val shape = RoundedCornerShape(CARD_CORNER_RADIUS)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape)
            .border(BORDER_WIDTH, colorResource(com.alsafen.print.R.color.line5), shape)
    ) {
        // Goods type cannot be typed in: with a null onValueChange the row is read-only text, and
        // tapping the trailing arrow opens the type list. An empty value falls back to the default
        // label, so the hint never shows here.
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.goods_type),
            value = fieldValues[ProductField.GOODS_TYPE].orEmpty().ifEmpty { stringResource(com.solnevo.printedit.R.string.mydefault) },
            hint = stringResource(com.solnevo.printedit.R.string.mydefault),
            required = true,
            onValueChange = null,
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = onProductTypeClick,
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.goods_name),
            value = fieldValues[ProductField.GOODS_NAME].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_name),
            required = true,
            onValueChange = { onFieldChange(ProductField.GOODS_NAME, it) },
        )
        // The code row is editable and also has a scan icon; a scanned code arrives through
        // onActivityResult and replaces the text through the row's value sync.
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.code),
            value = fieldValues[ProductField.CODE].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_barcode),
            required = true,
            onValueChange = { onFieldChange(ProductField.CODE, it) },
            trailingIcon = ProductTrailingIcon.SCAN,
            onClick = onScanClick,
        )
        // Rows with a NEXT icon can be typed into or filled from a list page; only the icon slot
        // is clickable, and its property code is chosen here.
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.standard),
            value = fieldValues[ProductField.SPEC].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_standard),
            onValueChange = { onFieldChange(ProductField.SPEC, it) },
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = { onPropertyClick(PROPERTY_SPEC) },
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.trademark),
            value = fieldValues[ProductField.TRADEMARK].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_trademark),
            onValueChange = { onFieldChange(ProductField.TRADEMARK, it) },
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = { onPropertyClick(PROPERTY_TRADEMARK) },
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.unit),
            value = fieldValues[ProductField.UNIT].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_unit),
            onValueChange = { onFieldChange(ProductField.UNIT, it) },
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = { onPropertyClick(PROPERTY_UNIT) },
        )
        // The two price rows share string resources and are told apart by adding "1" or "2" to the
        // label and hint; both open the decimal keyboard.
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.m_price) + "1",
            value = fieldValues[ProductField.PRICE].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_price) + "1",
            onValueChange = { onFieldChange(ProductField.PRICE, it) },
            keyboardType = KeyboardType.Decimal,
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.m_price) + "2",
            value = fieldValues[ProductField.PRICE2].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_price) + "2",
            onValueChange = { onFieldChange(ProductField.PRICE2, it) },
            keyboardType = KeyboardType.Decimal,
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.manu_name),
            value = fieldValues[ProductField.MANUFACTURER].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_manu),
            onValueChange = { onFieldChange(ProductField.MANUFACTURER, it) },
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = { onPropertyClick(PROPERTY_MANUFACTURER) },
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.manu_address),
            value = fieldValues[ProductField.MANUFACTURER_ADDRESS].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_manuaddress),
            onValueChange = { onFieldChange(ProductField.MANUFACTURER_ADDRESS, it) },
        )
        ProductFieldRow(
            label = stringResource(com.solnevo.printedit.R.string.area),
            value = fieldValues[ProductField.AREA].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_area),
            onValueChange = { onFieldChange(ProductField.AREA, it) },
            trailingIcon = ProductTrailingIcon.NEXT,
            onClick = { onPropertyClick(PROPERTY_AREA) },
        )
        // The last row hides its divider so the card ends without a line.
        ProductFieldRow(
            label = stringResource(com.alsafen.print.R.string.comment),
            value = fieldValues[ProductField.NOTE].orEmpty(),
            hint = stringResource(com.alsafen.print.R.string.enter_comment),
            showDivider = false,
            onValueChange = { onFieldChange(ProductField.NOTE, it) },
        )
    }
}

/**
 * A single form row: a required mark or spacer, a fixed-width label, then either read-only text or
 * a single-line input, then a trailing icon slot. The divider is emitted after the Row, outside
 * it.
 */
@Composable
private fun ProductFieldRow(
    label: String,
    value: String,
    hint: String,
    required: Boolean = false,
    onValueChange: ((String) -> Unit)?,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: ProductTrailingIcon = ProductTrailingIcon.NONE,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = true,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(FIELD_ROW_HEIGHT)
            .padding(horizontal = ROW_HORIZONTAL_PADDING, vertical = 0.dp)
    ) {
        // The asterisk and the spacer are both 5 dp wide, so labels line up whether or not the
        // field is required.
        if (required) {
            Text(
                text = "*",
                color = colorResource(com.alsafen.print.R.color.colorAccent),
                fontSize = FIELD_TEXT_SIZE,
                textAlign = TextAlign.Start,
                modifier = Modifier.width(REQUIRED_MARK_WIDTH)
            )
        } else {
            Spacer(modifier = Modifier.width(LABEL_START_PADDING))
        }
        Text(
            text = label,
            color = colorResource(com.alsafen.print.R.color.text1),
            fontSize = FIELD_TEXT_SIZE,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.width(LABEL_WIDTH)
        )
        // A null onValueChange means read-only; an empty value falls back to the hint in the
        // normal text colour, unlike the greyed hint in the input.
        if (onValueChange == null) {
            Text(
                text = value.ifEmpty { hint },
                color = colorResource(com.alsafen.print.R.color.text1),
                fontSize = FIELD_TEXT_SIZE,
                textAlign = TextAlign.End,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
        } else {
            // The edit state is created once from the first value and owns the text after that;
            // the two effects below keep it in step with the caller's value. Example: after a scan
            // sets CODE to a new string, the first effect copies it in, and the flow then sees
            // text equal to latestValue and does not call back.
            val inputState = remember { TextFieldState(initialText = value, initialSelection = TextRange(value.length)) }
            val scrollState = rememberScrollState()
            // rememberUpdatedState lets the long-running collector read the newest value and
            // callback without restarting when either changes.
            val latestValue = rememberUpdatedState(value)
            val latestOnValueChange = rememberUpdatedState(onValueChange)

            // Pull changes of the external value into the edit state
            LaunchedEffect(value) {
                // The comparison avoids resetting the cursor to the end when the new value is just
                // the user's own typing echoed back through the ViewModel.
                if (value != inputState.text.toString()) {
                    inputState.setTextAndPlaceCursorAtEnd(value)
                }
            }
            // Report user edits back through the latest callback
            LaunchedEffect(inputState) {
                // snapshotFlow emits whenever the field's text changes; text equal to the current
                // external value is skipped, so a value pushed in from outside does not loop back
                // as an edit.
                snapshotFlow { inputState.text.toString() }.collect { text ->
                    if (text != latestValue.value) {
                        latestOnValueChange.value?.invoke(text)
                    }
                }
            }

            // A single-line, end-aligned input that fills the space between the label and the icon
            // slot; the keyboard type comes from the caller.
            BasicTextField(
                state = inputState,
                textStyle = TextStyle(
                    color = colorResource(com.alsafen.print.R.color.text1),
                    fontSize = FIELD_TEXT_SIZE,
                    textAlign = TextAlign.End
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                lineLimits = TextFieldLineLimits.SingleLine,
                cursorBrush = SolidColor(colorResource(com.alsafen.print.R.color.color4)),
                decorator = object : TextFieldDecorator {
                    @Composable
                    override fun Decoration(innerTextField: @Composable () -> Unit) {
                        Box(
                            contentAlignment = Alignment.CenterEnd,
                            modifier = Modifier.fillMaxSize())
                        {
                            // The hint shows only while the field is empty, and it sits under the
                            // inner text field in the same end-aligned box.
                            if (inputState.text.length == 0) {
                                Text(
                                    text = hint,
                                    color = colorResource(com.alsafen.print.R.color.text3),
                                    fontSize = FIELD_TEXT_SIZE,
                                    textAlign = TextAlign.End,
                                    maxLines = 1,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            innerTextField()
                        }
                    }
                },
                scrollState = scrollState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )

        }
        // The icon slot is always 30 dp wide, even with no icon, so all values end at the same
        // point.
        ProductTrailingIcon(
            trailingIcon = trailingIcon,
            contentDescription = hint,
            onClick = onClick,
        )
    }
    // The divider is inset 8 dp on each side and coloured like the page background, so rows look
    // separated by a thin gap.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier
                .height(0.1f.dp)
                .padding(horizontal = 8.dp, vertical = 0.dp),
            color = colorResource(com.alsafen.print.R.color.b1)
        )
    }
}

/**
 * Draws the NEXT arrow or the SCAN icon. The whole 30 dp slot is clickable when onClick is given,
 * and the row's hint doubles as the icon's content description.
 */
@Composable
private fun ProductTrailingIcon(
    trailingIcon: ProductTrailingIcon,
    contentDescription: String,
    onClick: (() -> Unit)?,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .width(TRAILING_SLOT_WIDTH)
            .height(TRAILING_SLOT_HEIGHT)
            .then(if (onClick == null) Modifier else Modifier.clickable(onClick = onClick))
    ) {
        when (trailingIcon) {
            ProductTrailingIcon.NEXT -> Image(
                painter = painterResource(com.alsafen.print.R.mipmap.icon_product_next),
                contentDescription = contentDescription,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize().padding(
                    start = NEXT_ICON_START_PADDING,
                    top = NEXT_ICON_VERTICAL_PADDING,
                    bottom = NEXT_ICON_VERTICAL_PADDING
                )
            )

            // SCAN uses 10 dp start padding (twice SCAN_ICON_PADDING) and 5 dp top and bottom,
            // while NEXT uses 17 dp start and 8 dp top and bottom.
            ProductTrailingIcon.SCAN -> Image(
                painter = painterResource(com.alsafen.print.R.mipmap.icon_product_qr2),
                contentDescription = contentDescription,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize().padding(
                    start = SCAN_ICON_PADDING * 2,
                    top = SCAN_ICON_PADDING,
                    bottom = SCAN_ICON_PADDING
                )
            )

            // NONE draws nothing but keeps the empty slot for alignment, and the slot still takes
            // clicks if onClick is set.
            ProductTrailingIcon.NONE -> Unit
        }
    }
}

/**
 * A bottom bar with one or two equal-width buttons chosen by activityType. Example: type 0 or 1
 * shows print plus save_goods; -1 shows only save_goods; any other value shows only
 * save_and_print.
 */
@Composable
private fun ProductBottomActions(
    activityType: Int,
    onPrintClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val showPrint = activityType == ACTIVITY_TYPE_NEW || activityType == ACTIVITY_TYPE_EDIT
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .height(BOTTOM_BAR_HEIGHT)
            .padding(horizontal = PAGE_HORIZONTAL_PADDING, vertical = 0.dp)
    ) {
        if (showPrint) {
            ProductActionButton(
                text = stringResource(com.solnevo.printedit.R.string.print),
                iconRes = com.solnevo.print.R.mipmap.icon_print_edit_print,
                onClick = onPrintClick,
                modifier = Modifier.weight(1f)
            )
            // The spacer belongs to the print branch, so a lone save button gets the full width.
            Spacer(modifier = Modifier.width(BOTTOM_BUTTON_SPACING))
        }
        ProductActionButton(
            text = if (showPrint || activityType == ACTIVITY_TYPE_SAVE_AND_RETURN) {
                stringResource(com.alsafen.print.R.string.save_goods)
            } else {
                stringResource(com.alsafen.print.R.string.save_and_print)
            },
            iconRes = com.solnevo.print.R.mipmap.icon_print_edit_save,
            onClick = onSaveClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * A pill-shaped button: clip comes before background and clickable, so both the fill and the
 * ripple follow the rounded shape.
 */
@Composable
private fun ProductActionButton(
    text: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .height(BOTTOM_BUTTON_HEIGHT)
            .clip(RoundedCornerShape(BOTTOM_BUTTON_CORNER_RADIUS))
            .background(colorResource(com.alsafen.print.R.color.color4))
            .clickable(onClick = onClick)
    ) {
        // The button text is reused as the icon's content description.
        Image(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.size(BOTTOM_BUTTON_ICON_SIZE)
        )
        Spacer(modifier = Modifier.width(BOTTOM_BUTTON_ICON_SPACING))
        Text(
            text = text,
            color = Color.White,
            fontSize = BOTTOM_BUTTON_TEXT_SIZE
        )
    }
}
