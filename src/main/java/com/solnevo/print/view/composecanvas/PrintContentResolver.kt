/*
 * Turns print view and table cell settings into the text printed for the current page. It reads
 * the page index, data table, column id list, images and optional data listener from the shared
 * PrintEditorController. Sequence fields step their trailing number by page times step.
 * Data-source fields read row printPage + 1 of dataList, because row 0 holds the column headers.
 * Time fields format the current clock plus offsets, and other fields fall back to contentText.
 * The display methods add heads, prefixes and suffixes to the resolved text, and
 * updateDataSourceTextCache writes edited text back into the current data row so later calls
 * return it.
 */
package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import com.solnevo.print.bean.FieldBean
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PrintContentResolver(
    private val controller: PrintEditorController
) {

    /**
     * Used when both the date format and the time format normalize to blank.
     */
    private val defaultTimePattern = "yyyy-MM-dd HH:mm:ss"
    /**
     * A date or time format equal to any of these markers hides that part in getTimeText; only the
     * English marker is compared ignoring case.
     */
    private val hiddenFormatEnglish = "Nothing"
    private val hiddenFormatSimplified = "无"
    private val hiddenFormatTraditional = "無"
    private val legacyHiddenFormatMojibake = "鏃?"
    /**
     * Separates multiple column ids or names inside dataColId and dataColName.
     */
    private val columnSeparator = "|"
    /**
     * Joins the values of several columns into one string, and splits edited text back into
     * columns in updateDataSourceTextCache.
     */
    private val columnJoinSeparator = " "

    fun getResolvedText(param: ViewParmasBean, editField: Boolean = true): String {
        if (param.viewType == PrintConstants.TIMETYPE) {
            return getTimeText(param)
        }
        if (param.viewType == PrintConstants.SHEETTYPE) {
            return ""
        }
        // Sequence step grows with the page: on page 2 with stepVolume 5, the trailing number
        // gains 10.
        return if (param.dataType == 1 && isJavaDynamicTextType(param.viewType)) {
            getNumbersStepVolume(
                param.contentText ?: "",
                param.contentStart ?: "",
                controller.printPage * param.stepVolume
            )
        } else if (param.dataType == 2 && isJavaDynamicTextType(param.viewType)) {
            // Without a data source the typed contentText is kept, so the editor still shows
            // something.
            if (hasDataSource(param.dataColName, param.dataColId)) {
                getDataCol(controller.printPage + 1, param.dataColName, param.dataColId)
            } else {
                param.contentText ?: ""
            }
        } else {
            param.contentText ?: ""
        }
    }

    fun getResolvedCellText(cell: CellBean, editField: Boolean = true): String {
        return when (cell.dataType) {
            1 -> {
                getNumbersStepVolume(
                    cell.contentText ?: "",
                    cell.contentStart ?: "",
                    controller.printPage * cell.stepVolume
                )
            }
            2 -> {
                if (hasDataSource(cell.dataColName, cell.dataColId)) {
                    getDataCol(controller.printPage + 1, cell.dataColName, cell.dataColId)
                } else {
                    cell.contentText ?: ""
                }
            }
            else -> {
                cell.contentText ?: ""
            }
        }
    }

    fun getDisplayText(param: ViewParmasBean, editField: Boolean = true): String {
        var text = getResolvedText(param, editField)
        // Data-source text gets its column head in front, and sequence text gets its prefix and
        // suffix; time text already had its prefix and suffix added in getTimeText.
        if (param.dataType == 2) {
            text = (param.dataColHead ?: "") + text
        } else if (param.dataType == 1) {
            text = (param.dataPrefix ?: "") + text + (param.dataSuffix ?: "")
        }
        return text
    }

    fun getDisplayCellText(cell: CellBean, editField: Boolean = true): String {
        var text = getResolvedCellText(cell, editField)
        text = when (cell.dataType) {
            // Type 3 only gains fieldHead here; its body is plain contentText from
            // getResolvedCellText.
            3 -> (cell.fieldHead ?: "") + text
            2 -> (cell.dataColHead ?: "") + text
            1 -> (cell.dataPrefix ?: "") + text + (cell.dataSuffix ?: "")
            else -> text
        }
        return text
    }

    fun getImageAt(page: Int): Bitmap? {
        // A page outside imageList gives null instead of throwing.
        return controller.imageList.getOrNull(page)
    }

    fun isPageDependent(param: ViewParmasBean): Boolean {
        // A sheet counts as page-dependent when any of its cells is a sequence or data-source
        // cell.
        return if (param.viewType == PrintConstants.SHEETTYPE) {
            param.cell.any { it.dataType == 1 || it.dataType == 2 }
        } else {
            (param.dataType == 1 || param.dataType == 2) && isJavaDynamicTextType(param.viewType)
        }
    }

    private fun hasDataSource(dataColNames: String?, dataColIds: String?): Boolean {
        if (dataColNames.isNullOrEmpty() && dataColIds.isNullOrEmpty()) {
            return false
        }
        // The size must be above 1 because a list that holds only the header row has no data rows.
        return controller.onGetDataListener != null || controller.dataList.size > 1
    }

    fun getDataCol(num: Int, dataColNames: String?, dataColIds: String?): String {
        // When a listener is set, it alone supplies the value and dataList is never read.
        controller.onGetDataListener?.let { listener ->
            return listener.get(controller.printPage + 1, dataColNames, dataColIds)
        }
        val dataList = controller.dataList
        if (dataList.isEmpty() || num !in dataList.indices) {
            return ""
        }
        val headerRow = dataList.firstOrNull() ?: emptyList()
        return resolveColumns(headerRow, dataList, num, dataColIds, dataColNames, controller.dataIdList)
    }

    fun updateDataSourceTextCache(param: ViewParmasBean, content: String): Boolean {
        if (param.viewType != PrintConstants.TEXTTYPE || param.dataType != 2) {
            return false
        }
        // Uses the same row mapping as getDataCol, so page 0 edits data row 1.
        val rowIndex = controller.printPage + 1
        val dataList = controller.dataList
        if (rowIndex !in dataList.indices) {
            return false
        }
        val headerRow = dataList.first()
        // Ids take priority, and names are looked up in the header row only when no id matches.
        val resolvedIndexes = resolveColumnIndexesByIds(param.dataColId, controller.dataIdList)
            .ifEmpty { resolveColumnIndexesByNames(headerRow, param.dataColName) }
        if (resolvedIndexes.isEmpty()) {
            return false
        }
        val parts = if (resolvedIndexes.size == 1) {
            listOf(content)
        } else {
            // The limit keeps extra spaces in the last part: with two columns, "Ann Lee Smith"
            // splits into "Ann" and "Lee Smith".
            content.splitToSequence(columnJoinSeparator, limit = resolvedIndexes.size).toList()
        }
        dataList[rowIndex].apply {
            // A row too short for the column is padded with blanks first, and columns without a
            // matching part are set to an empty string.
            resolvedIndexes.forEachIndexed { index, columnIndex ->
                while (size <= columnIndex) add("")
                this[columnIndex] = parts.getOrElse(index) { "" }
            }
        }
        return true
    }

    private fun resolveColumns(
        headerRow: List<String>,
        dataList: ArrayList<ArrayList<String>>,
        rowIndex: Int,
        dataColIds: String?,
        dataColNames: String?,
        dataIdList: ArrayList<FieldBean>
    ): String {
        if (rowIndex !in dataList.indices) {
            return ""
        }
        val row = dataList[rowIndex]
        // Indexes past the row's end are dropped, so a row shorter than the header yields fewer
        // values instead of an exception.
        val idIndexes = resolveColumnIndexesByIds(dataColIds, dataIdList)
            .filter { it in row.indices }
        val values = idIndexes.map { row[it] }
        if (values.isNotEmpty()) {
            return values.joinToString(columnJoinSeparator)
        }
        // The name lookup runs only when no id produced a value, and the result is empty when
        // nothing matches.
        val nameIndexes = resolveColumnIndexesByNames(headerRow, dataColNames)
            .filter { it in row.indices }
        return nameIndexes.joinToString(columnJoinSeparator) { row[it] }
    }

    private fun resolveColumnIndexesByIds(dataColIds: String?, dataIdList: ArrayList<FieldBean>): List<Int> {
        if (dataColIds.isNullOrEmpty() || dataIdList.isEmpty()) {
            return emptyList()
        }
        // Each id maps to every position in dataIdList holding that id, in the order the ids are
        // listed. For example, "b|a" over ids [a, b] gives [1, 0].
        return dataColIds.split(columnSeparator).flatMap { dataId ->
            dataIdList.mapIndexedNotNull { index, fieldBean ->
                if (fieldBean.id == dataId) index else null
            }
        }
    }

    private fun resolveColumnIndexesByNames(headerRow: List<String>, dataColNames: String?): List<Int> {
        if (dataColNames.isNullOrEmpty()) {
            return emptyList()
        }
        // Same rule for names against the header row: each name yields every matching column, so a
        // header that appears twice returns both columns.
        return dataColNames.split(columnSeparator).flatMap { dataColName ->
            headerRow.mapIndexedNotNull { index, value ->
                if (value == dataColName) index else null
            }
        }
    }

    private fun getTimeText(param: ViewParmasBean): String {
        // Offsets are added to the current time in day, hour, minute, second order, and negative
        // values move the time back.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, param.offset)
        calendar.add(Calendar.HOUR, param.hourOffset)
        calendar.add(Calendar.MINUTE, param.minOffset)
        calendar.add(Calendar.SECOND, param.secondOffset)
        // When only one part is hidden, the pattern keeps a leading or trailing space, and that
        // space appears in the output.
        val rawPattern = "${normalizeTimeFormat(param.dateFormat)} ${normalizeTimeFormat(param.timeFormat)}"
        val pattern = if (rawPattern.trim().isEmpty()) defaultTimePattern else rawPattern
        // An invalid pattern makes SimpleDateFormat throw, and then the stored contentText is
        // returned without a prefix or suffix.
        val formatter = runCatching { SimpleDateFormat(pattern, Locale.CHINA) }.getOrNull()
            ?: return param.contentText ?: ""
        val text = formatter.format(calendar.time)
        return (param.dataPrefix ?: "") + text + (param.dataSuffix ?: "")
    }

    private fun normalizeTimeFormat(value: String?): String {
        // Null and whitespace-only values count as hidden.
        val normalized = value?.trim().orEmpty()
        return if (
            normalized.isEmpty() ||
            normalized.equals(hiddenFormatEnglish, ignoreCase = true) ||
            normalized == hiddenFormatSimplified ||
            normalized == hiddenFormatTraditional ||
            normalized == legacyHiddenFormatMojibake
        ) {
            ""
        } else {
            normalized
        }
    }

    // Increments the trailing run of digits by num, keeping its zero-padded width.
    private fun getNumbersStepVolume(text: String, textStar: String, num: Int): String {
        if (text.isEmpty() && textStar.isEmpty()) {
            return ""
        }
        var source = text
        // A non-empty contentStart replaces contentText as the base.
        if (textStar.isNotEmpty()) {
            source = textStar
        }
        var i = source.lastIndex
        while (i >= 0 && source[i].isDigit()) {
            i--
        }
        // For "A009" the scan stops at 'A', so endStr is "009" and preStr is "A".
        val endStr = source.substring(i + 1)
        if (endStr.isEmpty()) {
            return source
        }
        val preStr = source.dropLast(endStr.length)
        // toLongOrNull fails on digit runs too long for a Long, and the base is then returned
        // unchanged.
        val amount = endStr.toLongOrNull() ?: return source
        // padStart only pads and never trims: "A009" plus 3 gives "A012", while "A99" plus 5 gives
        // "A104".
        return preStr + (amount + num).toString().padStart(endStr.length, '0')
    }

    private fun isJavaDynamicTextType(viewType: Int): Boolean {
        // Only these view types take sequence or data-source values; in getResolvedText, other
        // types apart from time and sheet return contentText.
        return viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.SEQUENCETYPE || viewType == PrintConstants.QETYPE1 || viewType == PrintConstants.QETYPE2 || viewType == PrintConstants.ARCTEXTTYPE
    }
}
