/*
 * Hosts the label editor. initData hands the launch extras to the view model, and AppContent shows
 * the editor screen. Once the screen has made its canvas, onCanvasReady wires the current style,
 * fonts, data rows and page into it. Results from the album, camera, crop, logo, lookup, scanner
 * and field-picker screens come back through onActivityResult or scanLauncher and become canvas
 * elements or style data. Saving runs through saveWarningState, whose dialog ends in submitLocal
 * or submit; both pass the background bitmap to the view model.
 */
package com.solnevo.printedit.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.alsafen.print.utils.ImageUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.solnevo.sdk.Base.PrintConstants
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.solnevo.base.data.MenuData
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.FontBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.pqcanvas.PQCanvasDataContext
import com.solnevo.print.pqcanvas.PQCanvasView
import com.solnevo.print.view.EditTextBottomDialogCompose
import com.solnevo.print.view.composecanvas.PrintContentResolver
import com.solnevo.print.view.composecanvas.PrintEditorController
import com.solnevo.printedit.R
import com.solnevo.printedit.ui.SaveWarningDialogContent
import com.solnevo.printedit.ui.SaveWarningDialogState
import com.solnevo.printedit.ui.TicketPrintEditScreen
import com.solnevo.printedit.bean.OcrResponse
import com.solnevo.printedit.model.loadImageForBean
import com.solnevo.printedit.util.OcrJavaBridge
import com.solnevo.printedit.util.OcrLocation
import com.solnevo.printedit.util.OcrWordResult
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.printedit.util.PrintEditApiHelper
import com.solnevo.printedit.viewmodel.TicketPrintEditViewModel
import com.solnevo.printedit.viewmodel.TicketPrintEditViewModel.TicketEditEvent
import java.io.File

/**
 * The label editor: reads the "ticketStyle" extra (a SavePrintStyleBean) into its view model and
 * shows TicketPrintEditScreen; the save, permission, photo and font helpers of this package act on it.
 */
class TicketPrintEditCompareActivity : BaseComposeActivity<TicketPrintEditViewModel>() {

    /**
     * Provided by the viewModels delegate, so it is only usable once the activity is attached.
     */
    public override val viewModel: TicketPrintEditViewModel by viewModels()

    /**
     * A getter, not a stored copy: every read returns the bean the view model holds at that
     * moment.
     */
    val style: SavePrintStyleBean
        get() = viewModel.style.value

    /**
     * Created on first use. getDataCol reloads the style's rows into it before every column
     * lookup.
     */
    val rlPrint by lazy { PrintEditorController(this) }

    /**
     * Compose state: each copy assigned to it recomposes AppDialogs. It starts with a single
     * folder, id 0.
     */
    var saveWarningState by mutableStateOf(SaveWarningDialogState(folders = defaultSaveWarningFolders()))

    var fontDownloadCancelled = false

    /** The canvas the screen shows (PQCanvas hands it over once it is made). */
    var canvas: PQCanvasView? = null

    /**
     * Both files are kept in fields because each result arrives in a later onActivityResult call.
     * tempPhotoFile is set when the camera is launched (208); cropPhotoFile is set when a crop is
     * launched (209 or 225).
     */
    private var tempPhotoFile: File? = null
    private var cropPhotoFile: File? = null

    /** The scanning menu's choice (insert as text 0, barcode 1, QR code 2) for the code the scanner returns. */
    private var scanInsert = 0

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. A cancelled scan, or a blank or absent barCode extra, inserts nothing.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val code = result.data?.getStringExtra("barCode")
        if (result.resultCode == RESULT_OK && !code.isNullOrEmpty()) insertScanned(code)
    }

    /**
     * intent.extras can be null when the activity is started without extras; it is passed on as it
     * is.
     */
    override fun initData() {
        super.initData()
        viewModel.loadInitialData(intent.extras)
    }

    @Composable
    override fun AppContent() {
        // The screen calls onCanvasReady with the canvas it creates. Until then canvas is null, so
        // every canvas?. call before that point does nothing.
        TicketPrintEditScreen(viewModel = viewModel, onCanvasReady = ::onCanvasReady)
    }

    /** The style's mirror, background and element pictures reach the new canvas; its edit panel is set up. */
    private fun onCanvasReady(view: PQCanvasView) {
        // Stored first so that events and results arriving later can reach the canvas.
        canvas = view
        view.setMirror(style.isMirror, style.mirrorDirection, style.mirrorOffset)
        view.bgLayoutBackground = loadBackgroundBitmap()
        // Image elements that already hold a decoded originalPhoto are skipped. An empty or absent
        // path leaves originalPhoto null, because loadElementBitmap returns null for it.
        style.templateContent.filter { it.viewType == PrintConstants.IMAGETYPE && it.originalPhoto == null }
            .forEach { it.originalPhoto = loadElementBitmap(it.contentText) }
        // Logos without a picture load one after another in a coroutine. The canvas is rebuilt and
        // redrawn once, after the last one, and no coroutine starts when every logo already has
        // its picture.
        style.templateContent.filter { it.viewType == PrintConstants.LOGOTYPE && it.originalPhoto == null }.takeIf { it.isNotEmpty() }
            ?.let { logos -> lifecycleScope.launch { logos.forEach { loadImageForBean(it) }; view.rebuildElements(); view.invalidate() } }
        view.initEditDialog(this)
        view.setDataSourceName(style.dataFile)
        // The text panel offers the fonts the view model loads (getFont.do); nothing handed them on.
        lifecycleScope.launch { viewModel.fontList.collect { view.setFontList(it) } }
        // A data-bound text shows its columns' value in the style's rows (a sheet data source, looked-up fields).
        view.dataContext = PQCanvasDataContext(dataProvider = object : PQCanvasDataContext.DataProvider {
            // On every call, style.dataJson and the current field ids are loaded into rlPrint
            // again, so data changed since the previous call is used. A new PrintContentResolver
            // then resolves the requested columns for that page.
            override fun getDataCol(page: Int, names: String?, ids: String?) =
                PrintContentResolver(rlPrint.apply { setDataList(style.dataJson, viewModel.dataIdList.value) }).getDataCol(page, names, ids)
            // Always null, whatever the page or columns.
            override fun getProductContext(page: Int, names: String?, ids: String?): String? = null
        })
        // The page the arrows move to is the row the canvas shows and prints (the old editor's rlPrint.editField(page)).
        lifecycleScope.launch { viewModel.currentPage.collect { view.printPage = it; view.dataContext.currentPage = it; view.rebuildElements(); view.invalidate() } }
        // The text panel's data-column control opens the column picker with the element's current
        // choice. The picker's answer returns as request 222, which updates the selected element's
        // columns.
        view.onDataColNameListener = object : EditTextBottomDialogCompose.OnDataColNameListener {
            override fun onClick(data: String) = startFieldTagActivity(data)
        }
    }

    /** The column picker for a text: the data's field ids, else its header's columns, else the default fields; the choice comes back as 222. */
    private fun startFieldTagActivity(localChoice: String) {
        // Fields come from the view model's field ids if there are any. Otherwise each name in the
        // first data row is used as both arguments of FieldBean; if that is empty too, the extra
        // carries the default field ids. For example, no ids and dataJson [[name, price], [a, 3]]
        // give FieldBean(name, name) and FieldBean(price, price).
        val fields = viewModel.dataIdList.value.orEmpty().ifEmpty { style.dataJson.firstOrNull().orEmpty().map { FieldBean(it, it) } }
        startActivityForResult(Intent(this, FieldTagActivity::class.java)
            .putExtra("datas", ArrayList(fields.ifEmpty { PrintAppUtil.getDefaultFieldId(this) })).putExtra("checkDatas", localChoice), 222)
    }

    /**
     * Handles the view-model events that need this activity: pickers, permissions, navigation and
     * canvas inserts. Any other event goes to the base class.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            is TicketEditEvent.RequestImage -> ImageUtil.getPicFromAlbm(this, 223)
            is TicketEditEvent.OcrPickAlbum -> ImageUtil.getPicFromAlbm(this, 207)
            is TicketEditEvent.OcrPickCamera -> PermissionUtil.getInstance().with(this).showPermissionsDialog(
                arrayOf(Manifest.permission.CAMERA), CameraPermissionListener({ tempPhotoFile = ImageUtil.getPicFromCamera(this, 208) }, this)
            )
            is TicketEditEvent.RequestLogo -> startActivityForResult(Intent(this, LogoActivity::class.java), 115)
            is TicketEditEvent.RequestChineseSearch -> ARouter.getInstance().build("/app/ChineseSearchListActivity").navigation(this, 215)
            is TicketEditEvent.InsertWebImage -> canvas?.newView(115, event.url)
            is TicketEditEvent.InsertScanningElement -> {
                // Kept until the scan result arrives, when insertScanned reads it.
                scanInsert = event.id
                // The camera permission is requested first; scanLauncher is handed to the listener
                // for the scan that follows.
                PermissionUtil.getInstance().with(this).showPermissionsDialog(arrayOf(Manifest.permission.CAMERA), BarcodeScanPermissionListener(scanLauncher, this))
            }
            is TicketEditEvent.ShareCodeFound -> viewModel.applySharedStyle(event.style)
            // The view model changed the style's elements (OCR words, a shared style): the canvas shows them.
            is BaseEvent.Success -> canvas?.run { rebuildElements(style.templateContent); invalidate() }
            else -> super.handleBaseEvent(event)
        }
    }

    /** A scanned code becomes the element the scanning menu chose; product codes open their screens with it. */
    private fun insertScanned(code: String) {
        // With no canvas yet, the scanned code is dropped.
        val view = canvas ?: return
        when (scanInsert) {
            0, 1, 2 -> {
                // scanInsert 0, 1 or 2 selects view type 111, 112 or 113, and the code is then
                // written into the selected element.
                view.newView(intArrayOf(111, 112, 113)[scanInsert])
                view.updateSelectedContent(code)
            }
            // 3 opens the product-code screen with the code as its extra.
            3 -> startActivityForResult(Intent(this, ProductCodeActivity::class.java).putExtra("code", code), 216)
            // 4 looks the product up by code through the view model; any other value does nothing.
            4 -> viewModel.loadProductByCodeInfo(code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every cancelled or failed result is ignored, whatever the request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // An album pick is cropped under its own request code plus 2: 207 becomes 209, and 223
            // becomes 225.
            207, 223 -> data?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, requestCode + 2) }
            // The camera photo from 208 is also cropped to 209, so photos from both the album and
            // the camera reach recognize the same way.
            208 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, 209) }
            209 -> cropPhotoFile?.let { recognize(it.path) }
            // 225: the cropped file is decoded and passed to getZoomImage with 150.0. If the file
            // is absent or cannot be decoded, the return ends the whole result handling.
            225 -> cropPhotoFile?.let { file ->
                val photo = loadElementBitmap(file.path)?.let { ImageUtil.getZoomImage(it, 150.0) } ?: return
                canvas?.run {
                    newView(114, file.path)
                    // last() is taken as the element newView just added, and it receives the
                    // zoomed picture.
                    listViewParams.last().originalPhoto = photo
                    rebuildElements(); invalidate()
                }
            }
            // The logo's picture is fetched from its address, as the print path loads it.
            115 -> data?.getStringExtra("url")?.let { url -> canvas?.run {
                newView(115, url)
                // The logo element is captured before the coroutine starts, so its picture goes to
                // that element even if more elements are added meanwhile.
                val logo = listViewParams.last()
                lifecycleScope.launch { loadImageForBean(logo); rebuildElements(); invalidate() }
            } }
            // 215 may return a style, a data list or both, and each is applied independently.
            215 -> {
                (data?.getSerializableExtra("ticketStyle") as? SavePrintStyleBean)?.let { viewModel.applySharedStyle(it) }
                // The looked-up fields (a header row and a value row) become the style's data, shown from page 0 by the chosen text.
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra("dataList") as? ArrayList<ArrayList<String>>)?.takeIf { it.size > 1 && it[0].isNotEmpty() }?.let {
                    // The list needs a header row with at least one column plus at least one value
                    // row. For example, [[name, price], [a, 3]] binds the selected text to the
                    // columns name|price and shows page 0.
                    style.setDataJsonNonNull(it)
                    viewModel.setPage(0)
                    canvas?.run { updateSelectedDataCol(it[0].joinToString("|")); invalidate() }
                }
            }
            // An absent extra becomes an empty string.
            222 -> canvas?.updateSelectedDataCol(data?.getStringExtra("checkFields").orEmpty(), data?.getStringExtra("checkFieldIds").orEmpty())
        }
    }

    /**
     * The photo's words become text elements: through the OCR SDK, and when it answers with an
     * error, through the server's OCR (its text blocks as text elements, its tables as tables).
     */
    private fun recognize(path: String) {
        val view = canvas ?: return
        // The canvas's current elements are copied into the style first, so elements added to
        // style.templateContent below join what is on screen.
        style.setTemplateContentNonNull(ArrayList(view.listViewParams))
        // Only the photo's bounds are decoded, with no pixels. outWidth and outHeight then give
        // the size the word boxes are measured against.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        viewModel.showLoading(R.string.identifying)
        OcrJavaBridge.recognizeWithLocation(path, true, object : OcrJavaBridge.OcrCallback<List<OcrWordResult>> {
            override fun onSuccess(result: List<OcrWordResult>) {
                viewModel.hideLoading()
                // Word boxes are in the photo's pixel space, passed with scale 1.
                viewModel.processOcrResults(result, options.outWidth, options.outHeight, 1f)
            }

            override fun onError(errorMessage: String) {
                // Any SDK error falls back to the server's OCR on the same file, and the SDK's
                // message is not shown.
                PrintEditApiHelper().getOCR(path, object : PrintEditApiHelper.ApiCallback<OcrResponse> {
                    override fun onSuccess(data: OcrResponse) {
                        viewModel.hideLoading()
                        // Blocks without cells and with at least four box values become words. The
                        // box is read as left, top, right, bottom, so [10, 20, 110, 60] becomes x
                        // 10, y 20, width 100, height 40.
                        val words = data.layoutDetails.filter { it.cells.isEmpty() && it.box.size >= 4 }.map {
                            OcrWordResult(it.text, OcrLocation(it.box[0], it.box[1], it.box[2] - it.box[0], it.box[3] - it.box[1]))
                        }
                        // percentage is the server image width divided by the label width; for
                        // example, 800 / 400 gives 2. Table positions are divided by it, while
                        // sizes are passed unscaled together with it.
                        val percentage = data.width.toFloat() / style.width
                        // Tables are added to the style before processOcrResults runs, and a null
                        // from the builder adds nothing.
                        data.layoutDetails.filter { it.cells.isNotEmpty() && it.box.size >= 4 }.forEach {
                            OcrTableLayoutBuilder.buildViewParams(it, percentage, it.box[0] / percentage, it.box[1] / percentage,
                                it.box[2] - it.box[0], it.box[3] - it.box[1])?.let { table -> style.templateContent.add(table) }
                        }
                        viewModel.processOcrResults(words, data.width, data.height, 1f)
                    }

                    override fun onError(msg: String) {
                        // Loading is hidden on every end path; here the server's message is shown
                        // as a toast.
                        viewModel.hideLoading()
                        ToastUtils.shortToast(msg)
                    }
                })
            }
        })
    }

    @Composable
    override fun AppDialogs() {
        // Every callback assigns a new copy of the state, which recomposes the dialog. Confirm
        // hides the dialog using the state captured just before. A local save passes text and
        // type. A cloud save also passes the folder, with 0 as type and state.type as isShared.
        SaveWarningDialogContent(
            state = saveWarningState,
            onTextChange = { saveWarningState = saveWarningState.copy(text = it) },
            onFolderClick = { saveWarningState = saveWarningState.copy(showFolderSheet = true) },
            onCancel = { saveWarningState = saveWarningState.copy(show = false) },
            onConfirm = {
                val state = saveWarningState
                saveWarningState = state.copy(show = false)
                if (state.isLocal) submitLocal(state.text, state.type)
                else submit(state.text, state.folderId, state.folderName, 0, state.type)
            },
            onDismissRequest = { saveWarningState = saveWarningState.copy(show = false) }
        )
    }

    /**
     * One folder, id 0, labelled with the default-folder string.
     */
    fun defaultSaveWarningFolders(): List<MenuData> = listOf(MenuData.createWithTextId(0, R.string.mydefault))

    /**
     * Returns null for a null, empty or nonexistent path, and whenever decoding fails.
     */
    fun loadTemplateBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }

    fun loadElementBitmap(path: String?): Bitmap? = loadTemplateBitmap(path)

    /**
     * Save-as is always local; the folder fields keep whatever values they had before.
     */
    fun showSaveAsWarning(text: String, type: Int) {
        saveWarningState = saveWarningState.copy(show = true, text = text, isLocal = true, type = type)
    }

    fun showSaveWarning(text: String, folderId: Int, folderName: String, isLocal: Boolean, type: Int) {
        saveWarningState = saveWarningState.copy(
            show = true, text = text, folderId = folderId, folderName = folderName, isLocal = isLocal, type = type
        )
    }

    /**
     * Local and cloud save from this menu skip the dialog and pass type 1. A null template name
     * saves as empty text. The cloud choice's argument becomes isShared, and the style's own
     * folder is reused.
     */
    fun showSaveModeSheet() {
        viewModel.showSaveMenu(
            onLocalSave = { submitLocal(style.templateName ?: "", 1) },
            onCloudSave = { submit(style.templateName ?: "", style.folderId, style.folderName ?: "", 1, it) },
            onSaveAs = { viewModel.saveAsNew(null, loadBackgroundBitmap()) }
        )
    }

    fun showLoginDialog() {
        ARouter.getInstance().build("/app/LoginActivity").navigation(this, 231)
    }

    fun submitLocal(text: String, type: Int) {
        viewModel.saveLocal(text, null, loadBackgroundBitmap(), type)
    }

    fun submit(text: String, folderId: Int, folderName: String, type: Int, isShared: Int) {
        // The folder is written onto the style before the save, so later saves from the menu reuse
        // it.
        style.folderId = folderId
        style.folderName = folderName
        viewModel.saveCloud(text, null, loadBackgroundBitmap(), type, isShared)
    }

    /**
     * Works through fonts one at a time by recursion. Each index either skips a font file that is
     * already valid or enqueues a download. Once index reaches fonts.size, loading is hidden.
     */
    fun downloadFontByIndex(fonts: List<FontBean>, index: Int, totalCount: Int) {
        if (index >= fonts.size) {
            viewModel.hideLoading()
            return
        }
        val font = fonts[index]
        val fontPath = "/pqprint/font/" + DownloadUtil.getNameFromUrl(font.downUrl)
        // Valid files are skipped synchronously, so a run of installed fonts recurses once per
        // font.
        if (SDCardUtil.isFontFileValid(fontPath, this)) {
            downloadFontByIndex(fonts, index + 1, totalCount)
            return
        }
        // Each font gets the progress range index*100/total to (index+1)*100/total, using integer
        // division. With 3 fonts, index 1 spans 33 to 66.
        val baseProgress = index * 100 / totalCount
        val listener = FontDownloadListener(
            font.downUrl, baseProgress, totalCount, this, font, index, fontPath,
            (index + 1) * 100 / totalCount, fonts
        )
        // The listener is set on the shared DownloadUtil.get() before the task is enqueued.
        DownloadUtil.get().setOnDownloadTaskListener(listener)
        // The task is tagged with the font bean and saved into /pqprint/font/, the folder that
        // fontPath checks.
        DownloadUtil.get().enqueue(DownloadTask(font.downUrl, "/pqprint/font/", tag = font), this)
    }
}
