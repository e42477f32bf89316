/*
 * Holds the editing state for one print-layout element and the option lists its editor screen
 * shows. init loads a copy of the element's parameters into nowParmas, and every setter then goes
 * through updateParams, which edits a fresh copy and reassigns it so that Compose readers see the
 * change. overlayState selects which dialog is open (text input, font list or alignment), and
 * selectedTabIndex picks among the tabs from getTabsForType. Font entries come from the list
 * passed to setFontList, are marked as downloaded by checking files and the shared download queue,
 * and stay current by collecting DownloadUtil's progress flow from construction onwards.
 */
package com.solnevo.print.view

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.R
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.FontBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.MenuBean
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrintEditViewModel(application: Application) : BaseComposeModel(application) {
    // State
    var nowParmas by mutableStateOf<ViewParmasBean?>(null)
        private set
    
    /**
     * The scale passed to init; updateRowCount and updateColCount divide 5 by it to seed the first
     * cell size of an empty list.
     */
    var scale by mutableStateOf(1f)
        private set

    /**
     * Kept apart from nowParmas.fontSize because init can be given a different value to show;
     * setFontSize writes both.
     */
    var displayedFontSize by mutableStateOf<Float?>(null) // Stores font size to be shown in UI
        private set

    var dataSourceName by mutableStateOf("") // Display text for selected Data Source
        private set
    
    var selectedTabIndex by mutableStateOf(0)

    /**
     * Only one overlay can be open at a time; each show method replaces it, and each dismiss
     * method returns it to None.
     */
    var overlayState by mutableStateOf<OverlayState>(OverlayState.None)

    // Data
    private var originalFontData = emptyList<FontTypeBean>()
    
    /**
     * The full list: the downloaded group first, then every font type with its fonts, so a
     * downloaded font appears twice.
     */
    private val _fonts = MutableStateFlow<List<FontBean>>(emptyList())
    val fonts: StateFlow<List<FontBean>> = _fonts.asStateFlow()

    /**
     * The downloaded group alone, starting with its header entry.
     */
    private val _fontExists = MutableStateFlow<List<FontBean>>(emptyList())
    val fontExists: StateFlow<List<FontBean>> = _fontExists.asStateFlow()

    // Static Options
    val codings = listOf(
        MenuBean(0, "CODE_128", 0),
        MenuBean(1, "CODABAR", 0),
        MenuBean(2, "CODE_39", 0),
        MenuBean(3, "CODE_93", 0),
        MenuBean(4, "EAN8", 0),
        MenuBean(5, "EAN13", 0),
        MenuBean(6, "UPC-A", 0),
        MenuBean(7, "ITF-14", 0)
    )
    
    /**
     * Resource IDs whose strings are SimpleDateFormat patterns; index 0 is the "none" label and is
     * never parsed as a pattern.
     */
    val dateFormats = listOf(
        R.string.my_none, R.string.year_month_day, R.string.year_month, R.string.month_day,
        R.string.date_fmt_1, R.string.date_fmt_2, R.string.date_fmt_3, R.string.date_fmt_4,
        R.string.date_fmt_5, R.string.date_fmt_6, R.string.date_fmt_7, R.string.date_fmt_8
    )
    
    val timeFormats = listOf(
        R.string.my_none, R.string.hours_minutes_seconds, R.string.hours_minutes, R.string.minutes_seconds,
        R.string.time_fmt_1, R.string.time_fmt_2, R.string.time_fmt_3
    )
    
    /**
     * Captured once, so every preview shows the time this view model was created rather than the
     * current time.
     */
    private val currentDate = Date()

    /**
     * Lazy, so the strings are resolved and formatted on first access only; each pair is a
     * resource ID and the sample text shown for it, and a pattern that fails to parse is shown as
     * the raw pattern.
     */
    val formattedDateOptions: List<Pair<Int, String>> by lazy {
        dateFormats.mapIndexed { index, formatRes ->
            // Handle resource formatting
            val formatStr = getString(formatRes)
            val displayText = if (index == 0) formatStr else {
                try { SimpleDateFormat(formatStr, Locale.CHINA).format(currentDate) } catch (e: Exception) { formatStr }
            }
            formatRes to displayText
        }.filter { getString(it.first).isNotEmpty() }
    }

    /**
     * Built the same way as formattedDateOptions, using timeFormats.
     */
    val formattedTimeOptions: List<Pair<Int, String>> by lazy {
        timeFormats.mapIndexed { index, formatRes ->
            val formatStr = getString(formatRes)
            val displayText = if (index == 0) formatStr else {
                 try { SimpleDateFormat(formatStr, Locale.CHINA).format(currentDate) } catch (e: Exception) { formatStr }
            }
            formatRes to displayText
        }.filter { getString(it.first).isNotEmpty() }
    }

    init {
        observeDownloadProgress()
    }
    
    /**
     * Rounds half up to two decimals through BigDecimal, e.g. 2.346 becomes 2.35.
     */
    fun getTwoDecimal(num: Double): Double = BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    fun getTwoDecimal(num: Float): Float = BigDecimal(num.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
    
    /**
     * Sums exactly in BigDecimal and then rounds to two decimals, e.g. add(0.1f, 0.2f) gives 0.3f
     * instead of the float sum's long tail.
     */
    fun add(v1: Float, v2: Float): Float = BigDecimal(v1.toDouble()).add(BigDecimal(v2.toDouble())).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
    fun sub(v1: Float, v2: Float): Float = BigDecimal(v1.toDouble()).subtract(BigDecimal(v2.toDouble())).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

    /**
     * An empty pattern means "none" and shows that label; a bad pattern is returned unchanged
     * instead of throwing.
     */
    fun getFormattedDateDisplay(formatString: String): String {
        if (formatString.isEmpty()) return getString(R.string.my_none)
        return try {
            SimpleDateFormat(formatString, Locale.CHINA).format(currentDate)
        } catch (e: Exception) {
            formatString
        }
    }

    fun getFormattedTimeDisplay(formatString: String): String {
        if (formatString.isEmpty()) return getString(R.string.my_none)
        return try {
            SimpleDateFormat(formatString, Locale.CHINA).format(currentDate)
        } catch (e: Exception) {
            formatString
        }
    }

    // Actions
    fun init(
        parmas: ViewParmasBean, 
        initialScale: Float, 
        initialDisplayedFontSize: Float? = null,
        resetTab: Boolean = true, 
        resetOverlay: Boolean = true
    ) {
        // Edits act on a copy, so the caller's object keeps its values while the user edits.
        nowParmas = parmas.copy()
        scale = initialScale
        // With no explicit display size, the element's own fontSize is shown.
        displayedFontSize = initialDisplayedFontSize ?: parmas.fontSize
        
        // Callers that re-init the same element can pass false to keep the open tab and dialog.
        if (resetTab) selectedTabIndex = 0
        if (resetOverlay) overlayState = OverlayState.None
    }
    
    /**
     * Does nothing while nowParmas is null; the reassignment at the end is what publishes the
     * change, since mutating nowParmas in place would not notify Compose state readers.
     */
    fun updateParams(update: (ViewParmasBean) -> Unit) {
        nowParmas?.let {
            val newParams = it.copy()
            update(newParams)
            nowParmas = newParams
        }
    }

    // Dialog Handling
    fun showSubInput(initialValue: String, keyboardType: KeyboardType = KeyboardType.Text, confirm: (String) -> Unit) {
        overlayState = OverlayState.SubInput(initialValue, keyboardType, confirm)
    }
    
    /**
     * The value is pushed to confirm on every change, not only on closing, so the element updates
     * live while the dialog is open; nothing happens if the overlay is not a SubInput.
     */
    fun onSubInputValueChange(newValue: String) {
        val current = overlayState as? OverlayState.SubInput ?: return
        // Update local state for UI responsiveness
        overlayState = current.copy(initialValue = newValue)
        current.confirm?.invoke(newValue)
    }

    fun dismissSubInput() {
        overlayState = OverlayState.None
    }

    /**
     * Rebuilding here picks up files and queue progress that changed since the list was last
     * built.
     */
    fun showFontSelection() {
        // Refresh font list if needed or just show
        if (originalFontData.isNotEmpty()) processFontData(originalFontData)
        overlayState = OverlayState.FontSelection
    }
    
    fun dismissFontSelection() {
        overlayState = OverlayState.None
    }

    fun showAlign() { overlayState = OverlayState.Align }
    fun dismissAlign() { overlayState = OverlayState.None }

    // --- Font Logic ---
    fun setFontList(data: List<FontTypeBean>) {
        originalFontData = data
        processFontData(data)
    }

    /**
     * Builds both font lists from the given data; a font counts as downloaded when its file under
     * /pqprint/font/ is valid, but a matching task in the download queue overrides that with the
     * task's own progress.
     */
    private fun processFontData(data: List<FontTypeBean>) {
        val fontAllData = ArrayList<FontBean>()
        val fontExistData = ArrayList<FontBean>()
        
        // Header for the downloaded group
        val symbolFont = FontBean().apply {
            type = 1
            fontName = getString(R.string.downloaded)
        }
        fontExistData.add(symbolFont)

        for (item in data) {
            // Types without a font list are skipped entirely, header included.
            val fontMX = item.fontMX ?: continue
            val titleFont = FontBean().apply {
                type = 1
                fontName = item.fontTypeName ?: ""
            }
            fontAllData.add(titleFont)

            for (mo in fontMX) {
                val fontPath = "/pqprint/font/" + MyUtil.getNameFromUrl(mo.downUrl)
                val isExists = SDCardUtil.isFontFileValid(fontPath, getApplication<Application>())
                // This sets progress on the beans in data itself, so originalFontData carries the
                // result too.
                mo.progress = if (isExists) 100 else 0

                // Check if downloading
                for (task in DownloadUtil.get().taskQueue) {
                    if (mo.downUrl == task.url) {
                        mo.progress = task.progress
                    }
                }

                // Only fonts at exactly 100 join the downloaded group; they are still added to
                // their type group below as well.
                if (mo.progress == 100) {
                    fontExistData.add(mo)
                }
                fontAllData.add(mo)
            }
        }

        val combinedList = ArrayList<FontBean>()
        combinedList.addAll(fontExistData)
        combinedList.addAll(fontAllData)
        
        _fonts.value = combinedList
        _fontExists.value = fontExistData
    }
    
    /**
     * Runs for the life of viewModelScope; each event is a url and progress pair, and it updates
     * the matching entries in both lists.
     */
    private fun observeDownloadProgress() {
        viewModelScope.launch {
            DownloadUtil.get().downloadProgress.collect { (url, progress) ->
                updateFontProgress(url, progress)
                // At 100 the font is also added to _fontExists; _fonts gets no new entry in its
                // downloaded group until processFontData runs again.
                if (progress == 100) {
                    updateFontStatus(url, true, 100)
                }
            }
        }
    }
    
    /**
     * Progress 100 selects the font and 0 starts a download; any other value, such as an active
     * download, does nothing.
     */
    fun onFontAction(font: FontBean, onFontSelected: (String, String) -> Unit) {
        if (font.progress == 100) {
            // Already downloaded, select it
            selectFont(font, onFontSelected)
        } else if (font.progress == 0) {
            startFontDownload(font)
        }
    }

    /**
     * Progress -1 is the value startFontDownload sets, so a tap on a freshly queued font cancels
     * its download.
     */
    fun onFontProgressClick(font: FontBean, onFontSelected: (String, String) -> Unit) {
        if (font.progress == 0) {
            startFontDownload(font)
        } else if (font.progress == -1) {
            DownloadUtil.get().cancel(font.downUrl)
        } else {
            onFontAction(font, onFontSelected)
        }
    }

    /**
     * Passes the file name taken from the URL and the display name to the callback, then closes
     * the font dialog.
     */
    private fun selectFont(font: FontBean, onFontSelected: (String, String) -> Unit) {
        setFontName(font.fontName)
        val fileName = MyUtil.getNameFromUrl(font.downUrl)
        onFontSelected(fileName, font.fontName)
        dismissFontSelection()
    }

    private fun startFontDownload(font: FontBean) {
        // Marks the font as in progress at once, before the first progress event arrives.
        updateFontProgress(font.downUrl, -1)
        // Saves to the same folder that processFontData checks, so the file is found on the next
        // rebuild.
        val task = DownloadTask(font.downUrl, "/pqprint/font/", tag = font)
        DownloadUtil.get().enqueue(task, getApplication<Application>())
    }
    
    private fun updateFontProgress(url: String, progress: Int) {
        // Entries are replaced with copies instead of being mutated, so the StateFlow emits a new
        // list.
        _fonts.update { currentList ->
            currentList.map {
                if (it.downUrl == url) it.copy(progress = progress)
                else it
            }
        }
        
        _fontExists.update { currentExists ->
            currentExists.map {
                if (it.downUrl == url) it.copy(progress = progress)
                else it
            }
        }
    }
    
    /**
     * Remembers the last updated copy from _fonts so it can be appended to _fontExists when it is
     * not there yet; with isExist false the font is removed from the downloaded list.
     */
    private fun updateFontStatus(url: String, isExist: Boolean, progress: Int) {
        // Update main list, remembering the updated item
        var item: FontBean? = null
        _fonts.update { currentList ->
            currentList.map {
                if (it.downUrl == url) it.copy(progress = progress).also { updated -> item = updated } else it
            }
        }
         
         if (isExist) {
             _fontExists.update { currentExists ->
                 if (currentExists.none { it.downUrl == url }) {
                     // Add if not present
                     item?.let { currentExists + it } ?: currentExists
                 } else {
                     // Update existing
                     currentExists.map {
                         if (it.downUrl == url) it.copy(progress = progress) else it
                     }
                 }
             }
         } else {
             // Remove if deleted/invalid
             _fontExists.update { currentExists -> currentExists.filter { it.downUrl != url } }
         }
    }

    fun setFontSize(size: Float) { 
        updateParams { it.fontSize = size } 
        displayedFontSize = size
    }
    fun setLineWidth(width: Float) { 
        // A line's thickness is stored in the height field.
        updateParams { it.height = width } 
    }
    fun setWidth(width: Float) { updateParams { it.width = width } }
    fun setHeight(height: Float) { updateParams { it.height = height } }
    fun setFontName(name: String) { updateParams { it.fontName = name } }
    fun setContentText(content: String) { updateParams { it.contentText = content } }
    
    /**
     * The chosen column's value becomes the element's content text.
     */
    fun setDataCol(dataColName: String, dataColId: String, dataCol: String) {
        updateParams { 
            it.dataColName = dataColName
            it.dataColId = dataColId
            it.contentText = dataCol
        }
    }
    
    fun updateDataSourceName(name: String?) {
        dataSourceName = name ?: ""
    }

    fun setField(fieldName: String, fieldHead: String, fieldContext: String) {
        updateParams {
            it.fieldName = fieldName
            it.fieldHead = fieldHead
            it.contentText = fieldContext
        }
    }
    
    fun setColCell(colWidth: ArrayList<Float>) {
        // Stores copies, so later changes to the caller's list do not reach the params.
        updateParams { it.colWidth = ArrayList(colWidth) }
    }
    
    fun setRowCell(rowHeight: ArrayList<Float>) {
        updateParams { it.rowHeight = ArrayList(rowHeight) }
    }
    
    fun setRotation(rotation: Float) {
         updateParams { it.angle = rotation }
    }

    /**
     * Example: height 30 with 3 rows and no stored heights gives [10, 10, 10]; setting index 1 to
     * 0.5 stores 1, because heights are never below 1. An index outside the row count leaves
     * rowHeight unchanged.
     */
    fun updateRowHeight(index: Int, height: Float) {
        updateParams { 
            val newHeights = ArrayList(it.rowHeight ?: arrayListOf<Float>())
            // A new table stores no heights yet: each row starts at its even share.
            while (newHeights.size < it.row) newHeights.add(it.height / it.row)
            if (index in newHeights.indices) {
                newHeights[index] = height.coerceAtLeast(1f)
                it.rowHeight = newHeights
            }
        }
    }

    fun updateColWidth(index: Int, width: Float) {
        updateParams {
            val newWidths = ArrayList(it.colWidth!!)
            // Missing widths are padded with the even share width / col, the same way as
            // updateRowHeight.
            while (newWidths.size < it.col) newWidths.add(it.width / it.col)
            if (index in newWidths.indices) {
                newWidths[index] = width.coerceAtLeast(1f)
                it.colWidth = newWidths
            }
        }
    }

    /**
     * Checks only the content length for the chosen coding, whose value matches the index in
     * codings; any value outside 0 to 7 passes unchecked. On success it stores the coding and
     * tells actions; otherwise it shows a toast and leaves the params unchanged.
     */
    fun setBarCodeCoding(coding: Int, actions: PrintEditActions) {
        val params = nowParmas ?: return
        val content = params.contentText ?: ""

        // Validation
        var errRes = -1
        if (coding >= 0 && coding < 4) {
            // Codings 0 to 3 accept up to 100 characters and return at once when the content is
            // longer.
            if (content.length > 100) { 
                Toast.makeText(getApplication<Application>(), "内容过长请重新编辑", Toast.LENGTH_SHORT).show()
                return
            }
        } else if (coding == 4) { // EAN8
            if (content.length != 8) errRes = R.string.input_8_digits
        } else if (coding == 5) { // EAN13
            // EAN13 accepts 12 or 13 characters.
            if (content.length != 13 && content.length != 12) errRes = R.string.input_13_digits
        } else if (coding == 6) { // UPC-A
            if (content.length != 11) errRes = R.string.input_11_digits
        } else if (coding == 7) { // ITF-14
            if (content.length != 14) errRes = R.string.input_14_digits
        }

        if (errRes == -1) {
            updateParams { it.coding = coding }
            actions.onCodingChanged(content, coding)
        } else {
            Toast.makeText(getApplication<Application>(), getString(errRes), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike getFormattedDateDisplay, this uses the current time and the default locale.
     */
    fun getFormattedDate(format: String): String {
        if (format.isEmpty()) return getString(R.string.my_none)
        return try {
            val sdf = java.text.SimpleDateFormat(format, java.util.Locale.getDefault())
            sdf.format(java.util.Date())
        } catch (e: Exception) {
            format
        }
    }

    fun clearContent() {
        updateParams { it.contentText = "" }
    }

    /**
     * Returns the string IDs of the tab titles in display order; selectedTabIndex is a position in
     * this list, and a type not listed gets only the alignment tab.
     */
    fun getTabsForType(type: Int): List<Int> {
        return when (type) {
            PrintConstants.SHEETCELLTYPE -> listOf(R.string.m_content, R.string.m_style, R.string.form_specification, R.string.option, R.string.align)
            PrintConstants.SHAPETYPE -> listOf(R.string.shape_settings, R.string.option, R.string.align)
            PrintConstants.TEXTTYPE, PrintConstants.FIELDTEXTTYPE, PrintConstants.TIMETYPE, PrintConstants.ARCTEXTTYPE -> listOf(R.string.m_content, R.string.m_style, R.string.option, R.string.align)
            PrintConstants.QETYPE1, PrintConstants.FIELDQR1TYPE -> listOf(R.string.m_content, R.string.m_style, R.string.barcode, R.string.option, R.string.align)
            PrintConstants.QETYPE2, PrintConstants.FIELDQR2TYPE -> listOf(R.string.m_content, R.string.qrcode, R.string.option, R.string.align)
            PrintConstants.IMAGETYPE, PrintConstants.LOGOTYPE, PrintConstants.FIELDIMAGETYPE, PrintConstants.YUNIMAGETYPE -> listOf(R.string.m_color, R.string.option, R.string.align)
            PrintConstants.LINETYPE -> listOf(R.string.line_settings, R.string.option, R.string.align)
            PrintConstants.SHEETTYPE -> listOf(R.string.form_specification, R.string.option, R.string.align)
            else -> listOf(R.string.align)
        }
    }

    /**
     * Counts below 1 are ignored. The row count is set first, then the heights are padded with
     * copies of the last height or trimmed from the end, e.g. [4, 6] with 4 rows becomes [4, 6, 6,
     * 6].
     */
    fun updateRowCount(newCount: Int) {
        if (newCount < 1) return
        updateParams { p ->
            p.row = newCount
            val currentHeight = p.rowHeight ?: ArrayList()
            
            if (currentHeight.isEmpty()) {
                // If no existing heights, start with a default based on scale
                currentHeight.add(5 / scale)
            }

            // Fill by repeating the last height, or trim from the end
            while (currentHeight.size < newCount) {
                currentHeight.add(currentHeight[currentHeight.size - 1])
            }
            while (currentHeight.size > newCount) {
                currentHeight.removeAt(currentHeight.size - 1)
            }
            p.rowHeight = currentHeight
        }
    }

    /**
     * Works like updateRowCount on the column widths, e.g. [3, 5] with 1 column becomes [3].
     */
    fun updateColCount(newCount: Int) {
        if (newCount < 1) return
        updateParams { p ->
            p.col = newCount
            val currentWidth = p.colWidth ?: ArrayList()
            
            if (currentWidth.isEmpty()) {
                currentWidth.add(5 / scale)
            }
            
            while (currentWidth.size < newCount) {
                currentWidth.add(currentWidth[currentWidth.size - 1])
            }
            while (currentWidth.size > newCount) {
                currentWidth.removeAt(currentWidth.size - 1)
            }
            p.colWidth = currentWidth
        }
    }
}
