/*
 * Turns an element's stored text into the text to print for the current page. Time elements get an
 * offset, formatted clock reading. Table cells chosen by index use the cell's own settings, and
 * everything else uses the element's own settings. Sequence types pass a page-scaled value to
 * DensityUtil, while data source and field types ask the optional DataProvider with a one-based
 * page number. The stored text is kept when there is no provider or it returns null.
 */
package com.solnevo.print.pqcanvas

import com.solnevo.print.Util.DensityUtil
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 统一负责 [ViewParmasBean] 以及 [com.solnevo.sdk.Bean.CellBean] 变量内容的解析及替换。
 * 外部数据通过 [DataProvider] 提供。
 */
class PQCanvasDataContext(
    var currentPage: Int = 0,
    private val dataProvider: DataProvider? = null // 外部数据接口（可选）
) {

    /**
     * 外部自定义的数据拉取或中转层接口
     */
    interface DataProvider {
        /**
         * 返回参数为空时，内部会自动 fallback。
         */
        fun getProductContext(page: Int, names: String?, ids: String?): String?
        fun getDataCol(page: Int, names: String?, ids: String?): String?
    }

    /**
     * 统一的数据文字解析出口
     * 
     * @param params 控件参数
     * @param cellIndex 不为 -1 且控件为表格时，解析对应单元格
     */
    fun resolveContent(params: ViewParmasBean, cellIndex: Int = -1): String {
        var text = params.contentText ?: ""
        // 123：时间控件
        if (params.viewType == PrintConstants.TIMETYPE) return timeText(params)
        // 117：表格控件
        if (params.viewType == PrintConstants.SHEETTYPE && cellIndex != -1) {
            // No cells, or an index past the list, yields an empty string rather than the
            // element's text.
            val cell = params.cell?.getOrNull(cellIndex) ?: return ""
            text = cell.contentText ?: ""
            
            // Unlike the element branch, a cell with any other dataType keeps its stored text; the
            // field-type check never applies to cells.
            when (cell.dataType) {
                1 -> { // 序号
                    // currentPage is zero-based here: page 2 with stepVolume 3 passes 6, and page
                    // 0 passes 0.
                    text = DensityUtil.getNumbersStepVolume(
                        text,
                        cell.contentStart,
                        currentPage * cell.stepVolume
                    )
                }
                2 -> { // 数据源
                    // The provider is asked with currentPage + 1, so page 0 is requested as page
                    // 1.
                    text = dataProvider?.getDataCol(currentPage + 1, cell.dataColName, cell.dataColId) ?: text
                }
                3 -> { // 字段
                    text = dataProvider?.getProductContext(currentPage + 1, cell.fieldName, cell.fieldId) ?: text
                }
            }
        } else {
            // Tables also land here when cellIndex is -1, so the table's own dataType applies.
            when (params.dataType) {
                1 -> { // 序号
                    text = DensityUtil.getNumbersStepVolume(
                        text,
                        params.contentStart,
                        currentPage * params.stepVolume
                    )
                }
                2 -> { // 数据源
                    text = dataProvider?.getDataCol(currentPage + 1, params.dataColName, params.dataColId) ?: text
                }
                3 -> { // 字段
                    text = dataProvider?.getProductContext(currentPage + 1, params.fieldName, params.fieldId) ?: text
                }
                else -> {
                    // 其他数据类型下，字段类控件也从 Provider 取值
                    if (isFieldType(params.viewType)) {
                        text = dataProvider?.getProductContext(currentPage + 1, params.fieldName, params.fieldId) ?: text
                    }
                }
            }
        }
        return text
    }

    /**
     * The time element's text, as the old canvas wrote it (PrintBaseRelativeLayout.setTime): now
     * moved by its day/hour/minute/second offsets, in its date and time formats ("none" or empty
     * leaves a part out; both left out gives the full date and time), between prefix and suffix.
     */
    private fun timeText(params: ViewParmasBean): String {
        val calendar = Calendar.getInstance()
        // Offsets are added in day, hour, minute, second order; negative values move the time
        // back.
        calendar.add(Calendar.DAY_OF_YEAR, params.offset)
        calendar.add(Calendar.HOUR, params.hourOffset)
        calendar.add(Calendar.MINUTE, params.minOffset)
        calendar.add(Calendar.SECOND, params.secondOffset)
        // A format counts as absent when null or, once trimmed, one of the listed none words; an
        // empty string also contributes nothing.
        val part = { f: String? -> f?.takeUnless { it.trim() in listOf("无", "無", "Nothing", "nothing") } ?: "" }
        // E.g. dateFormat yyyy-MM-dd with timeFormat set to a none word gives "yyyy-MM-dd "
        // trimmed to yyyy-MM-dd; both absent gives the default pattern.
        val pattern = (part(params.dateFormat) + " " + part(params.timeFormat)).trim().ifEmpty { "yyyy-MM-dd HH:mm:ss" }
        // A pattern SimpleDateFormat rejects throws and the stored contentText is used instead.
        // Locale.CHINA fixes locale-dependent names whatever the device locale.
        val text = runCatching { SimpleDateFormat(pattern, Locale.CHINA).format(calendar.time) }.getOrElse { params.contentText ?: "" }
        // A null prefix or suffix adds nothing, and both also wrap the fallback text.
        return (params.dataPrefix ?: "") + text + (params.dataSuffix ?: "")
    }

    // 是否属于应当进行标签取值替换的字段类型
    private fun isFieldType(viewType: Int): Boolean {
        // Only these three view types take a provider value when dataType is not 1, 2 or 3.
        return viewType == PrintConstants.FIELDTEXTTYPE || 
               viewType == PrintConstants.FIELDQR1TYPE || 
               viewType == PrintConstants.FIELDQR2TYPE
    }
}
