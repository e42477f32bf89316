/*
 * Drives a screen that creates or edits one product. It keeps a single mutable ProductBean,
 * mirrors its field values and image into a StateFlow of ProductAddUiState, and sends navigation
 * requests out as UI events. initialize must run first: it picks the mode, fills a fresh bean from
 * the incoming product, seeds the state and title bar, and starts loading any remote image. Saving
 * checks name and barcode, uploads a pending bitmap if there is one, and then submits the product.
 * The success callback then branches on the mode to return field data, open printing, or complete
 * the screen.
 */
package com.alsafen.print.model

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.alsafen.print.R
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.net.BaseObserver
import com.solnevo.base.net.NetworkApi
import com.solnevo.base.net.ResultException
import com.solnevo.base.picasso.PicassoUtil
import com.alsafen.print.utils.ImageUtil
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.bean.UpLoadImageData
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.printedit.util.PrintEditApiHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProductAddViewModel (app: Application) : BaseComposeModel(app) {
    /**
     * The mode codes are compared with currentActivityType. The menu ids match the entries in
     * topMenuItems and imageSourceItems and the branches in the click handlers.
     */
    private companion object {
        const val ACTIVITY_TYPE_EDIT = 1
        const val ACTIVITY_TYPE_RETURN_FIELDS = 2
        const val ACTIVITY_TYPE_SAVE_AND_PRINT = 3
        const val ACTIVITY_TYPE_NEW = 0
        const val ACTIVITY_TYPE_SAVE_AND_RETURN = -1

        const val MENU_MORE = -1
        const val MENU_COPY = 1
        const val MENU_DELETE = 2

        const val IMAGE_SOURCE_ALBUM = 0
        const val IMAGE_SOURCE_CAMERA = 1

        /**
         * Passed as a Double to ImageUtil.getZoomImage to shrink each downloaded product image.
         */
        const val IMAGE_MAX_SIZE_KB = 150
    }

    /**
     * Every change goes through update or a full replacement with a copied ProductAddUiState, so
     * collectors always see a new state object.
     */
    private val _uiState = MutableStateFlow(ProductAddUiState())
    val uiState: StateFlow<ProductAddUiState> = _uiState.asStateFlow()

    /**
     * Set from the base model's activityType in initialize and reset to new mode by
     * copyAsNewProduct. submitProduct reads it to choose what happens after a save.
     */
    private var currentActivityType = ACTIVITY_TYPE_NEW
    /**
     * The bean that updateField writes into and that the save, print and delete calls send.
     * initialize replaces it, so edits made before initialize runs are lost.
     */
    private var product: ProductBean = ProductBean()
    private val apiHelper = PrintEditApiHelper()

    val topMenuItems = listOf(
        MenuData(id = MENU_COPY, textId = com.solnevo.print.R.string.copy, textColor = R.color.color2),
        MenuData(id = MENU_DELETE, textId = com.solnevo.print.R.string.del, textColor = R.color.color2)
    )

    val imageSourceItems = listOf(
        MenuData(id = IMAGE_SOURCE_ALBUM, textId = com.solnevo.printedit.R.string.local_photo, textColor = R.color.text2),
        MenuData(id = IMAGE_SOURCE_CAMERA, textId = com.solnevo.printedit.R.string.camera_shooting, textColor = R.color.text2)
    )

    /**
     * Fills a fresh bean through setData instead of keeping the caller's instance. A null
     * initialProduct leaves the default bean, so every field starts from its defaults.
     */
    fun initialize(initialProduct: ProductBean?) {
        currentActivityType = activityType.value ?: ACTIVITY_TYPE_NEW

        product = ProductBean().also { target ->
            initialProduct?.let { target.setData(it) }
            // In new mode the id is forced to 0, which submitProduct and updateTitleBar read as
            // unsaved. For example, a product with id 42 opened in mode 0 is created again on save
            // rather than updated.
            if (currentActivityType == ACTIVITY_TYPE_NEW) target.productId = 0
        }

        val fieldValues = ProductField.values().associateWith { field -> field.readValue(product) }
        val hasExistingImage = !product.img.isNullOrEmpty()

        _uiState.value = ProductAddUiState(
            activityType = currentActivityType,
            fieldValues = fieldValues,
            hasImage = hasExistingImage
        )

        updateTitleBar()
        // The load runs asynchronously, so hasImage is true before the bitmap arrives.
        // loadRemoteImage turns it back to false if the download fails.
        if (hasExistingImage) loadRemoteImage(product.img)
    }

    fun updateField(field: ProductField, value: String) {
        // The bean is written first and then the map. Adding the pair replaces any earlier value
        // for that field.
        field.writeValue(product, value)
        _uiState.update { it.copy(fieldValues = it.fieldValues + (field to value)) }
    }

    fun showImageSourceMenu() {
        _uiState.update { it.copy(showImageSourceMenu = true) }
    }

    fun dismissImageSourceMenu() {
        _uiState.update { it.copy(showImageSourceMenu = false) }
    }

    fun onImageSourceItemClick(itemId: Int) {
        dismissImageSourceMenu()
        when (itemId) {
            IMAGE_SOURCE_ALBUM -> sendUiEvent(ProductAddEvent.OpenAlbum)
            IMAGE_SOURCE_CAMERA -> sendUiEvent(ProductAddEvent.OpenCamera)
        }
    }

    fun updateProductImage(bitmap: Bitmap) {
        // Only the state changes here; product.img stays as it was until an upload succeeds.
        // saveProduct uses the presence of this bitmap to decide whether to upload.
        _uiState.update { it.copy(imageBitmap = bitmap, hasImage = true) }
    }

    fun deleteProductImage() {
        // With img emptied and the bitmap cleared, a later save skips the upload and submits the
        // product with an empty image.
        product.img = ""
        _uiState.update { it.copy(imageBitmap = null, hasImage = false) }
    }

    fun showTopMenu() {
        _uiState.update { it.copy(showTopMenu = true) }
    }

    fun dismissTopMenu() {
        _uiState.update { it.copy(showTopMenu = false) }
    }

    fun onTopMenuItemClick(menuId: Int) {
        // Any other id, including MENU_MORE, does nothing.
        when (menuId) {
            MENU_COPY -> copyAsNewProduct()
            MENU_DELETE -> confirmDeleteProduct()
        }
    }

    fun openProductType() {
        sendUiEvent(ProductAddEvent.OpenProductType)
    }

    fun openProperty(type: Int) {
        sendUiEvent(ProductAddEvent.OpenProperty(type))
    }

    fun openScanner() {
        sendUiEvent(ProductAddEvent.OpenScanner)
    }

    fun printProduct() {
        // Forces a quantity of one and passes false. The save-and-print path passes true together
        // with the save state.
        product.printQty = 1
        sendUiEvent(ProductAddEvent.OpenPrintSet(arrayListOf(product), false))
    }

    /**
     * The checks run in order, name then barcode, and the first empty one stops the save with a
     * toast. An empty type is filled with the default string through updateField, so the screen
     * shows it as well.
     */
    fun saveProduct() {
        if (product.goodsName.isNullOrEmpty()) {
            showToast(R.string.enter_name)
            return
        }

        if (product.code.isNullOrEmpty()) {
            showToast(R.string.enter_barcode)
            return
        }

        if (product.goodsType.isNullOrEmpty()) {
            updateField(ProductField.GOODS_TYPE, getString(com.solnevo.printedit.R.string.mydefault))
        }

        // A bitmap loaded from an existing image URL also counts here, so it is uploaded again on
        // save.
        val bitmap = _uiState.value.imageBitmap
        if (bitmap != null) {
            uploadProductImage(bitmap)
        } else {
            submitProduct()
        }
    }

    fun applyResult(field: ProductField, value: String?) {
        // A null result clears the field to an empty string.
        updateField(field, value.orEmpty())
    }

    /**
     * Field values and the image are kept, and only the id and mode change, so the next save
     * creates a separate product. The refreshed title bar shows the new-product title and no
     * more-menu.
     */
    private fun copyAsNewProduct() {
        currentActivityType = ACTIVITY_TYPE_NEW
        product.productId = 0
        _uiState.update { it.copy(activityType = ACTIVITY_TYPE_NEW, showTopMenu = false) }
        updateTitleBar()
    }

    private fun confirmDeleteProduct() {
        dismissTopMenu()
        // When the name is null, only the prompt text is shown.
        val message = getString(R.string.are_you_sure_delete_this) + (product.goodsName ?: "")
        showTipDialog(
            messageStr = message,
            positiveButtonText = com.solnevo.printedit.R.string.confirm,
            positiveAction = {
                dismissTipDialog()
                deleteConfirmedProduct()
            },
            negativeButtonText = com.solnevo.printedit.R.string.cancel,
            negativeAction = { dismissTipDialog() }
        )
    }

    /**
     * Public, so this can run without the confirmation dialog. On success the server's message
     * string is sent in the Complete event.
     */
    fun deleteConfirmedProduct() {
        val params = hashMapOf(
            "productId" to product.productId.toString(),
            "userId" to PrintApplication.getPrintUserId().toString()
        )

        PrintNetWorkApi.getPrintNetWork().delProduct(params)
            .compose(NetworkApi.applySchedulers(object : BaseObserver<String>() {
                override fun onSuccess(message: String) {
                    sendUiEvent(ProductAddEvent.Complete(message))
                }

                override fun onFailure(error: ResultException) {
                    showToast(error.errMsg)
                }
            }))
    }

    // Sends the default field titles and their values for the current product back to the caller
    private fun returnFieldData() {
        val fields = PrintAppUtil.getDefaultFieldId(app)
        // Throws if the helper returns null. Titles and values are built from the same list in the
        // same order, so entry i of each belongs to the same field.
        val titles = fields!!.mapTo(ArrayList()) { it.title }
        val values = fields.mapTo(ArrayList()) { PrintAppUtil.getField(app, it.id, product) }

        sendUiEvent(ProductAddEvent.ReturnFieldData(arrayListOf(titles, values), fields))
    }

    private fun uploadProductImage(bitmap: Bitmap) {
        // Loading is shown here and hidden in submitProduct's callbacks or in the upload error
        // path.
        showLoading()

        val filePath = ImageUtil.saveImage(
            "/pqprint/transient/",
            "product_${System.currentTimeMillis()}.jpg",
            bitmap, app
        )

        // The bitmap is written to a temporary JPEG named by the current time and sent as the
        // multipart part "fileimg".
        val imageFile = File(filePath)
        val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
        val imagePart = MultipartBody.Part.createFormData("fileimg", imageFile.name, requestFile)

        apiHelper.batchUploadImages(listOf(imagePart), object : PrintEditApiHelper.ApiCallback<UpLoadImageData> {
            override fun onSuccess(result: UpLoadImageData) {
                // Only the first returned image is used. If its URL is empty, the product keeps
                // its previous img and the submission still goes ahead.
                val image = result.images?.firstOrNull()
                if (!image?.url.isNullOrEmpty()) {
                    product.img = image?.url
                }
                submitProduct()
                // Runs after submitProduct has only started its request, since the save reports
                // back through a callback.
                ImageUtil.deleteImage(filePath)
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
                ImageUtil.deleteImage(filePath)
            }
        })
    }

    private fun submitProduct() {
        // The edit decision rests on the id. After a successful create the new id is stored, so a
        // second save on this screen updates that record.
        val isEdit = product.productId != 0

        apiHelper.saveProduct(product, isEdit, object : PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult> {
            override fun onSuccess(result: PrintEditApiHelper.ProductSaveResult) {
                hideLoading()
                if (!isEdit) product.productId = result.productId
                product.printQty = 1

                // The mode captured at save time decides the result. Every mode other than
                // return-fields and save-and-print just completes with the server state.
                when (currentActivityType) {
                    ACTIVITY_TYPE_RETURN_FIELDS -> returnFieldData()
                    ACTIVITY_TYPE_SAVE_AND_PRINT -> {
                        val products = arrayListOf(product)
                        sendUiEvent(ProductAddEvent.OpenPrintSet(products, true, result.state))
                    }
                    else -> sendUiEvent(ProductAddEvent.Complete(result.state))
                }
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }
        })
    }

    private fun updateTitleBar() {
        // The title follows the id, while the more-menu follows the mode. After a copy both switch
        // to the new-product form.
        val title = getString(if (product.productId == 0) com.solnevo.printedit.R.string.m_new else com.solnevo.printedit.R.string.m_edit)
        val menuItems = if (currentActivityType == ACTIVITY_TYPE_EDIT) {
            listOf(
                MenuData(
                    id = MENU_MORE,
                    textColor = R.color.text1,
                    iconRes = R.mipmap.icon_title_more,
                    action = { showTopMenu() }
                )
            )
        } else emptyList()

        setTitleBar(title + getString(R.string.goods), menuItems, true)
    }

    private fun loadRemoteImage(url: String) {
        viewModelScope.launch {
            // Download and scaling run on the IO dispatcher. Any Throwable becomes null, which
            // clears the image state on the main path below.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    val raw = PicassoUtil.getPicasso().load(url).get()
                    ImageUtil.getZoomImage(raw, IMAGE_MAX_SIZE_KB.toDouble())
                } catch (_: Throwable) {
                    null
                }
            }
            if (bitmap != null) {
                _uiState.update { it.copy(imageBitmap = bitmap, hasImage = true) }
            } else {
                _uiState.update { it.copy(imageBitmap = null, hasImage = false) }
            }
        }
    }
}
