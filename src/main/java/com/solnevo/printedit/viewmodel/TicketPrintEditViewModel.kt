/*
 * Holds the state of a ticket template editor and turns screen actions into state changes, dialogs
 * and one-off events. loadInitialData fills the style, page and row data from the launching
 * Bundle, then fetches the font list, whose arrival triggers a check for fonts the template uses
 * but the device lacks. Edits reach the style through StateFlows that the screen collects, while
 * menus and dialogs go through helpers of BaseComposeModel and their choices come back either as
 * direct calls or as TicketEditEvent values sent with sendUiEvent. Saving writes either to the
 * local repository or, through PrintEditApiHelper, to the server.
 */
package com.solnevo.printedit.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextPaint
import androidx.lifecycle.viewModelScope
import com.alsafen.print.utils.ImageUtil
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.FontBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.util.ExcelUtil
import com.solnevo.printedit.util.OcrWordResult
import com.solnevo.printedit.util.PrintEditApiHelper
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class TicketPrintEditViewModel(application: Application) : BaseComposeModel(application) {

    /**
     * One-off signals for the screen to act on, such as opening a picker, a scanner or an OCR
     * source; data classes carry the value the screen needs, like a found style or product, a
     * share code or a menu item id.
     */
    sealed class TicketEditEvent : BaseEvent() {
        data class ShowShareCode(val code: String) : TicketEditEvent()
        data class ShareCodeFound(val style: SavePrintStyleBean) : TicketEditEvent()
        data class ProductFound(val product: ProductBean) : TicketEditEvent()
        
        object RequestImage : TicketEditEvent()
        object RequestScan : TicketEditEvent()
        object RequestSpeech : TicketEditEvent()
        object RequestOcr : TicketEditEvent()
        object OcrPickCamera : TicketEditEvent()
        object OcrPickAlbum : TicketEditEvent()
        object RequestLogo : TicketEditEvent()
        object RequestChineseSearch : TicketEditEvent()
        data class InsertWebImage(val url: String) : TicketEditEvent()
        data class InsertScanningElement(val id: Int) : TicketEditEvent()
    }

    private val apiHelper = PrintEditApiHelper()
    
    // Core Data State
    private val _style = MutableStateFlow(SavePrintStyleBean())
    /**
     * Several methods below change fields of this bean in place without assigning a new value, so
     * collectors are only told of a change where a new instance is assigned.
     */
    val style = _style.asStateFlow()
    
    // Layout State
    private val _currentPage = MutableStateFlow(0)
    val currentPage = _currentPage.asStateFlow()
    
    private val _scaleLayoutText = MutableStateFlow("1.0")
    val scaleLayoutText = _scaleLayoutText.asStateFlow()
    
    // Data State (from Intent)
    private val _dataSize = MutableStateFlow(0)
    /**
     * The highest page index that setPage allows when row data exists; it stays 0 when there is
     * none.
     */
    val dataSize = _dataSize.asStateFlow()
    
    private val _dataList = MutableStateFlow<ArrayList<ArrayList<String>>?>(null)
    val dataList = _dataList.asStateFlow()
    
    private val _dataIdList = MutableStateFlow<ArrayList<FieldBean>?>(null)
    val dataIdList = _dataIdList.asStateFlow()
    
    // Font State
    private val _fontList = MutableStateFlow<List<FontTypeBean>>(emptyList())
    val fontList = _fontList.asStateFlow()
    
    // UI States
    private val _isScaleLock = MutableStateFlow(false)
    val isScaleLock = _isScaleLock.asStateFlow()
    
    private val _choiceMode = MutableStateFlow(0)
    val choiceMode = _choiceMode.asStateFlow()

    /**
     * The one running font download loop, kept so a new download or the stop button can cancel it.
     */
    private var fontDownloadJob: Job? = null

    init {
        initModel()
    }

    /**
     * With a null Bundle only the font list is fetched. A style whose width is 0 gets a 50 by 30
     * size, and row data from the Bundle comes first, with the sheet file read only when that left
     * dataJson empty. For 12 rows dataSize becomes 12 - 2 = 10.
     */
    fun loadInitialData(extras: Bundle?) {
        extras?.let {
            val stylePass = it.getSerializable("ticketStyle") as? SavePrintStyleBean
            val style = stylePass ?: SavePrintStyleBean().apply { templateName = "" }
            if (style.width == 0) {
                style.height = 30
                style.width = 50
            }
            
            @Suppress("UNCHECKED_CAST")
            val tempList = it.getSerializable("dataList") as? ArrayList<ArrayList<String>>
            val idList = it.getSerializable("dataIdList") as? ArrayList<FieldBean>
            
            _dataList.value = tempList
            _dataIdList.value = idList
            if (!tempList.isNullOrEmpty()) {
                style.setDataJsonNonNull(tempList)
                _dataSize.value = tempList.size - 2
            }
            // A sheet data source (StyleSet) gives the rows that data-bound texts show, as the old editor read it.
            if (style.dataJson.isEmpty() && !style.dataFile.isNullOrEmpty()) {
                ExcelUtil.readExcel(File(SDCardUtil.isExistDir("/pqprint/excel/", app), style.dataFile!!).absolutePath)?.let {
                    style.setDataJsonNonNull(it)
                    _dataSize.value = it.size - 2
                }
            }
            
            _style.value = style
            // The saved page is set directly, without the clamp that setPage applies.
            _currentPage.value = style.pageNumber
        }
        fetchFontList()
    }

    /**
     * A failed request is only logged, so the font list stays empty and the missing font check
     * does not run.
     */
    private fun fetchFontList() {
        launchDataLoad(false) {
            PQNetWork.apiService.getFont("0", "0")
                .catch { e -> LogUtils.e("Fetch font failed: ${e.message}", "ViewModel") }
                .collect { data ->
                    _fontList.value = data
                    autoDownloadMissingFonts()
                }
        }
    }

    /**
     * Runs after the font list arrives and after a shared style is applied; it returns early while
     * either the font list or the template content is empty. Each font file name is checked once,
     * and a missing file is offered for download only if the font list has an entry for it, so
     * unlisted fonts are passed over without a prompt.
     */
    fun autoDownloadMissingFonts() {
        val currentStyle = _style.value
        val currentFonts = _fontList.value
        if (currentFonts.isEmpty() || currentStyle.templateContent.isEmpty()) return

        val missingFonts = mutableListOf<FontBean>()
        val processedFonts = mutableSetOf<String>()

        for (view in currentStyle.templateContent) {
            val fileName = view.fontFileName ?: continue
            // processedFonts.add returns false for a name seen before, which skips views that
            // share a font.
            if (fileName.isEmpty() || !processedFonts.add(fileName)) continue
            
            if (!SDCardUtil.isFontFileValid("/pqprint/font/$fileName", app)) {
                val foundFont = findFontInList(fileName)
                if (foundFont != null) {
                    missingFonts.add(foundFont)
                }
            }
        }

        if (missingFonts.isNotEmpty()) {
            // The prompt offers to download the missing fonts first; declining sends Success, as a
            // finished download also does.
            showTipDialog(
                title = R.string.tips,
                messageStr = "模板存在未下载的字体，是否先下载？",
                positiveButtonText = R.string.confirm,
                negativeButtonText = R.string.cancel,
                positiveAction = { downloadFontsSequentially(missingFonts) },
                negativeAction = { sendUiEvent(BaseEvent.Success) }
            )
        }
    }

    /**
     * The first child font, in list order, whose download URL ends in the same file name wins.
     */
    private fun findFontInList(fileName: String): FontBean? {
        for (parent in _fontList.value) {
            parent.fontMX?.forEach { child ->
                if (DownloadUtil.getNameFromUrl(child.downUrl) == fileName) return child
            }
        }
        return null
    }

    /**
     * Fonts download one at a time: each is enqueued and the loop then suspends until that font
     * reports an end state. The loading dialog's stop button calls cancelFontDownload, which
     * cancels this job.
     */
    private fun downloadFontsSequentially(fonts: List<FontBean>) {
        fontDownloadJob?.cancel()
        fontDownloadJob = viewModelScope.launch {
            showLoading(R.string.downloading_fonts, isCancellable = true, showStopButton = true, stopAction = { cancelFontDownload() })
            for ((index, font) in fonts.withIndex()) {
                // For three fonts the second shows as its name followed by (2/3).
                setLoadingMessage(messageStr = "${font.fontName} (${index + 1}/${fonts.size})")
                val task = DownloadTask(font.downUrl, "/pqprint/font/", tag = font)
                DownloadUtil.get().enqueue(task, app)
                
                // Wait until this font's download has finished or failed
                DownloadUtil.get().downloadProgress
                    .filter { it.first == font.downUrl }
                    .filter { it.second == 100 || it.second == 0 }
                    .first()
            }
            hideLoading()
            showToast(R.string.fonts_downloaded_successfully)
            sendUiEvent(BaseEvent.Success)
        }
    }

    /**
     * Cancelling the job stops the wait loop, and clearing the tasks stops the transfers it had
     * queued.
     */
    private fun cancelFontDownload() {
        fontDownloadJob?.cancel()
        DownloadUtil.get().clearAllTasks()
        hideLoading()
        showToast(R.string.download_canceled)
    }

    fun toggleScaleLock() { _isScaleLock.value = !_isScaleLock.value }
    /**
     * Cycles 0, 1, 2 and back to 0.
     */
    fun toggleChoiceMode() { _choiceMode.value = (_choiceMode.value + 1) % 3 }
    /**
     * Clamps to 0..dataSize when rows exist, otherwise only negatives are raised to 0. With
     * dataSize 10, page 15 becomes 10 and page -3 becomes 0.
     */
    fun setPage(page: Int) { 
        val newPage = if (_dataSize.value > 0 && page > _dataSize.value) _dataSize.value.toInt() else page
        _currentPage.value = if (newPage < 0) 0 else newPage 
    }
    /**
     * The integer digit is optional and one decimal is kept, so 1.0 shows as 1.0 and 0.5 as .5.
     */
    fun updateScaleLayoutText(scale: Float) {
        val df = DecimalFormat("#.0")
        _scaleLayoutText.value = df.format(scale)
    }

    // --- Save & Save As ---
    fun saveLocal(name: String, pBitmap: Bitmap?, bgPhoto: Bitmap?, type: Int) {
        launchDataLoad(loadingMessage = R.string.save) {
            val currentStyle = _style.value
            currentStyle.templateName = name
            currentStyle.pageNumber = _currentPage.value
            
            val result = TemplateRepository.saveStyleForJava(app, currentStyle, pBitmap, bgPhoto, type, 0)
            if (result > 0) {
                _style.value.id = result
                showToast(R.string.saved_successfully)
                when (activityType.value) {
                    1 -> sendUiEvent(BaseEvent.Finish)
                    2 -> sendUiEvent(BaseEvent.Finish)
                }
            } else {
                showToast(R.string.saved_failed)
            }
        }
    }

    fun saveCloud(name: String, pBitmap: Bitmap?, bgPhoto: Bitmap?, type: Int, isShare: Int) {
        launchDataLoad(loadingMessage = R.string.data_submission) {
            // The upload works on a copy, so the live style changes only when the server's style
            // replaces it in onSuccess.
            val newStyle = SavePrintStyleBean(_style.value)
            newStyle.templateName = name
            newStyle.pageNumber = _currentPage.value
            // Any type other than 1 clears templateId in the copy.
            if (type != 1) newStyle.templateId = 0
            // The preview becomes the template picture, which submit uploads before saving.
            pBitmap?.let { newStyle.templatePhoto = ImageUtil.saveImage("/pqprint/transient/", "template${System.currentTimeMillis()}.png", it, app, 1) }
            
            apiHelper.submit(newStyle, newStyle.folderId, object : PrintEditApiHelper.ApiCallback<SavePrintStyleBean> {
                override fun onSuccess(res: SavePrintStyleBean) {
                    _style.value = res
                    showToast(R.string.template_saved_successfully)
                    // With isShare 2 the returned share code is shown, or an empty string when the
                    // server gave none.
                    if (isShare == 2) {
                        sendUiEvent(TicketEditEvent.ShowShareCode(res.shareCode ?: ""))
                    }
                }
                override fun onError(msg: String) { showToast(msg) }
            })
        }
    }

    // --- Complex Actions ---
    
    fun saveAsNew(pBitmap: Bitmap?, bgPhoto: Bitmap?) {
        // Confirming a name clears id and templateId on the live style and saves locally with type
        // 0.
        showInputDialog(
            title = R.string.rename,
            initialValue = _style.value.templateName ?: "",
            positiveAction = { newName ->
                _style.value.id = 0
                _style.value.templateId = 0
                saveLocal(newName, pBitmap, bgPhoto, 0)
            }
        )
    }

    /**
     * Menu ids map to the callbacks: 0 local save, 1 save as, 2 cloud save with 0, 3 cloud save
     * with 2.
     */
    fun showSaveMenu(
        onLocalSave: () -> Unit, 
        onCloudSave: (type: Int) -> Unit,
        onSaveAs: () -> Unit
    ) {
        showBottomSheet(
            title = R.string.save,
            menuItems = listOf(
                MenuData(0, R.string.save),
                MenuData(1, R.string.save_as),
                MenuData(2, R.string.cloud_template),
                MenuData(3, R.string.share)
            ),
            cancelText = com.solnevo.base.R.string.str_cancel,
            onItemClick = { item ->
                when (item.id) {
                    0 -> onLocalSave()
                    1 -> onSaveAs()
                    2 -> onCloudSave(0)
                    3 -> onCloudSave(2)
                }
            }
        )
    }

    /**
     * Option ids 0 to 3 are handled and any other id does nothing.
     */
    fun handleTopMoreOption(optionId: Int) {
        when (optionId) {
            0 -> { // Templates (Local)
                // The activity class is looked up by name at run time; if the lookup throws, the
                // trace is printed and no navigation happens.
                try {
                    (Class.forName("com.solnevo.printedit.activity.LocalTemplateActivity")).let {
                        sendUiEvent(BaseEvent.NavigateTo(it, hashMapOf()))
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            1 -> { // Open Template (Local/Cloud)
                showBottomSheet(
                    title = R.string.open_template,
                    menuItems = listOf(
                        MenuData(0, R.string.local_template),
                        MenuData(1, R.string.cloud_template)
                    ),
                    cancelText = com.solnevo.base.R.string.str_cancel,
                    onItemClick = { item ->
                        try {
                            if (item.id == 0) {
                                (Class.forName("com.solnevo.printedit.activity.LocalTemplateActivity")).let {
                                    sendUiEvent(BaseEvent.NavigateTo(it, hashMapOf()))
                                }
                            } else {
                                (Class.forName("com.solnevo.printedit.activity.CloudPrtListActivity")).let {
                                    sendUiEvent(BaseEvent.NavigateTo(it, hashMapOf()))
                                }
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                )
            }
            2 -> { // Rename
                showInputDialog(
                    title = R.string.rename,
                    initialValue = _style.value.templateName ?: "",
                    positiveAction = { newName -> renameStyle(newName) }
                )
            }
            3 -> { // Save As
                saveAsNew(null, null)
            }
        }
    }

    fun loadProductByCodeInfo(code: String) {
        launchDataLoad(false) {
            // Every product the request emits is sent on as ProductFound; no catch is attached
            // here.
            PQNetWork.apiService.getProductByCodeInfo(mutableMapOf("userId" to PrintApplication.getPrintUserId().toString(), "code" to code))
                .collect { data ->
                    sendUiEvent(TicketEditEvent.ProductFound(data))
                }
        }
    }

    /**
     * Text is used only when it splits on & into exactly three parts whose middle part has 8
     * characters, for example a&ABCD1234&b gives ABCD1234. The check is skipped when the
     * pasteboard preference is 0 or the code equals the stored share code.
     */
    fun checkClipboard(text: String?) {
        if (text.isNullOrEmpty()) return
        val pasteboardOpen = PrintPreferences.getPasteboardOpen()
        if (pasteboardOpen == 0) return
        
        val split = text.split("&")
        if (split.size == 3 && split[1].length == 8) {
            val code = split[1]
            if (code != PrintApplication.getShareCode()) {
                getShareCode(code)
            }
        }
    }

    /**
     * Only the first style of a non-empty result is sent on; an empty result or an error, which is
     * logged, sends nothing.
     */
    private fun getShareCode(shareCode: String) {
        launchDataLoad(true) {
            val params = mapOf("shareCode" to shareCode, "appid" to PrintApplication.getAppCode().toString())
            PQNetWork.apiService.getTemplateByShareCode(params)
                .catch { e -> LogUtils.e("Get share code failed: ${e.message}", "ViewModel") }
                .collect { data ->
                    if (data.isNotEmpty()) {
                        sendUiEvent(TicketEditEvent.ShareCodeFound(data[0]))
                    }
                }
        }
    }

    /**
     * The page goes through setPage, so it is clamped to the row count already loaded, and the new
     * style's fonts are checked right away.
     */
    fun applySharedStyle(newStyle: SavePrintStyleBean) {
        _style.value = newStyle
        setPage(newStyle.pageNumber)
        autoDownloadMissingFonts()
    }

    /**
     * The view list and page are written into the live style in place, and that same object is
     * passed to the print screen.
     */
    fun preparePrint(vlist: ArrayList<ViewParmasBean>) {
        _style.value.setTemplateContentNonNull(vlist)
        _style.value.pageNumber = _currentPage.value
        sendUiEvent(BaseEvent.NavigateTo(
            activityClass = PrintViewSetCompareActivity::class.java,
            params = hashMapOf("ticketStyle" to _style.value)
        ))
    }

    /**
     * Word boxes are in image pixels and are scaled to template units by percentage. For width 50
     * and canvasScale 0.1, canvasWidth is 500; an image 1000 pixels wide gives percentage 2, so a
     * box left at 200 lands at x 100.
     */
    fun processOcrResults(results: List<OcrWordResult>, imageWidth: Int, imageHeight: Int, canvasScale: Float) {
        val ticketStyle = _style.value
        val canvasWidth = ticketStyle.width / canvasScale
        val percentage = imageWidth / canvasWidth
        
        val newViews = results.map { result ->
            ViewParmasBean().apply {
                viewType = PrintConstants.TEXTTYPE
                contentText = result.words
                result.location?.let {
                    x = it.left / percentage
                    y = it.top / percentage
                    width = it.width / percentage
                    height = it.height / percentage
                    // The font is the box's height, smaller where the word at that size would be
                    // wider than the box (the text wraps at the box's width).
                    fontSize = minOf(height, height * width.toInt() / TextPaint().apply { textSize = height }.measureText(result.words))
                }
            }
        }
        
        // New text views are added after the existing ones, keeping the current drawing order.
        val currentList = ArrayList(ticketStyle.templateContent)
        currentList.addAll(newViews)
        ticketStyle.setTemplateContentNonNull(currentList)
        // A copy is assigned because StateFlow does not emit when the assigned value equals the
        // current one, and the mutated bean is the same object.
        _style.value = SavePrintStyleBean(ticketStyle)
        sendUiEvent(BaseEvent.Success)
    }

    /**
     * Id 0 asks for a local image, 1 sends OcrPickCamera and 2 asks for an image URL that is sent
     * as InsertWebImage.
     */
    fun showImageMenu() {
        showBottomSheet(
            menuItems = listOf(
                MenuData(0, R.string.local_photo),
                MenuData(1, R.string.camera_shooting),
                MenuData(2, R.string.manual_input)
            ),
            cancelText = com.solnevo.base.R.string.str_cancel,
            onItemClick = { item ->
                when (item.id) {
                    0 -> sendUiEvent(TicketEditEvent.RequestImage)
                    1 -> sendUiEvent(TicketEditEvent.OcrPickCamera)
                    2 -> showInputDialog(
                        title = R.string.picurl,
                        hint = R.string.enter_data_pic_url,
                        positiveAction = { url -> sendUiEvent(TicketEditEvent.InsertWebImage(url)) }
                    )
                }
            }
        )
    }

    /**
     * Ids 3 and 4 are added only when the app code is neither 7 nor 9, and 4 also needs
     * activityType other than 1 and setting 2 on; 5 is added only for app code 8. The chosen id
     * goes to the screen unchanged, whatever its place in the list.
     */
    fun showScanningMenu() {
        val menus = mutableListOf<MenuData>()
        if (PrintApplication.getAppCode() != 7 && PrintApplication.getAppCode() != 9) {
            menus.add(MenuData(3, R.string.product_code))
            if (activityType.value != 1 && PrintApplication.getSettingValue(2)) {
                menus.add(MenuData(4, R.string.identify_goods_code))
            }
        }
        menus.add(MenuData(0, R.string.insert_text))
        menus.add(MenuData(1, R.string.insert_barcode))
        menus.add(MenuData(2, R.string.insert_qrcode))
        if (PrintApplication.getAppCode() == 8) {
            menus.add(MenuData(5, R.string.excel_context_search))
        }
        
        showBottomSheet(
            menuItems = menus,
            cancelText = com.solnevo.base.R.string.str_cancel,
            onItemClick = { item -> sendUiEvent(TicketEditEvent.InsertScanningElement(item.id)) }
        )
    }

    /**
     * Id 0 picks from the album; any other choice opens the camera.
     */
    fun showOcrMenu() {
        showBottomSheet(
            menuItems = listOf(
                MenuData(0, R.string.local_photo),
                MenuData(1, R.string.camera_shooting)
            ),
            cancelText = com.solnevo.base.R.string.str_cancel,
            onItemClick = { item ->
                if (item.id == 0) sendUiEvent(TicketEditEvent.OcrPickAlbum)
                else sendUiEvent(TicketEditEvent.OcrPickCamera)
            }
        )
    }

    /**
     * An empty name is ignored and nothing is shown.
     */
    fun renameStyle(newName: String) {
        if (newName.isEmpty()) return
        val currentStyle = _style.value
        currentStyle.templateName = newName
        _style.value = SavePrintStyleBean(currentStyle) // Emit change
        showToast(R.string.rename_successful)
    }
    override fun initModel() {}
    fun updateSelectedContent(text: String) {}
}
