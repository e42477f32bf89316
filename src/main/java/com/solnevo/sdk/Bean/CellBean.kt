/*
 * Holds one table cell's settings in a serializable form: text, font styling, grid position and
 * span, alignment, and data-field binding. The style flags are stored as 0/1 ints, with Boolean
 * properties layered over them. Vertical alignment has two fields, which the helper methods keep
 * in step. Gson's SerializedName maps alternate JSON keys onto fieldId and fieldHead.
 */
package com.solnevo.sdk.Bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CellBean(
    // 基本信息
    var id: Int = 0,
    // 固定文本相关
    var contentText: String? = "",
    var contentStart: String? = "",
    // 字体相关
    var fontSize: Float = 1f,
    var bold: Int = 0, // 0=正常（isBold=false），1=加粗（isBold=true）
    var itasic: Int = 0, // 0=正常（isItasic=false），1=斜体（isItasic=true）
    var underline: Int = 0, // 0=正常（isUnderline=false），1=下划线（isUnderline=true）
    var deleteline: Int = 0, // 0=正常（isDeleteline=false），1=删除线（isDeleteline=true）
    var fontFileName: String? = null, // 字体文件名
    var fontName: String? = null, // 字体名称
    // 布局相关
    var autoWrap: Int = 1, // 0=正常，1=自动换行
    var col: Int = 0, // 单元格列
    var row: Int = 0, // 单元格行
    var colSpan: Int = 1, // 跨几列填充
    var rowSpan: Int = 1, // 跨几行填充
    var alignment: Int = 1, // 文本对齐
    var textLocation: Int = 1, // 旧接口对齐字段
    var vertAlignment: Int? = null, // 新接口对齐字段，优先于textLocation
    // 数据相关
    var dataType: Int = 0,
    var stepVolume: Int = 1, //间隔量
    var dataColName: String? = null, // 字段名
    var dataColId: String? = null,
    var dataColHead: String? = "",
    @SerializedName(value = "fieldId", alternate = ["fieldid"])
    var fieldId: String? = null, // 填充的字段ID
    var fieldName: String? = "", // 填充的字段名称
    @SerializedName("fieldNameM")
    var fieldHead: String? = "", // 填充的字段简写中文名
    var dataPrefix: String? = "", // 数据前缀
    var dataSuffix: String? = "", // 数据后缀
    var isChoice: Boolean = false,
    var isGone: Boolean = false// 是否隐藏，默认不隐藏
) : Serializable {
    // 布尔值辅助属性（用于外部逻辑判断）
    var isBold: Boolean
        get() = bold == 1
        set(value) {
            // Setting true stores 1 and false stores 0. The getter treats only 1 as true, so any
            // other stored value reads as false.
            bold = if (value) 1 else 0
        }

    var isItasic: Boolean
        get() = itasic == 1
        set(value) {
            itasic = if (value) 1 else 0
        }

    var isUnderline: Boolean
        get() = underline == 1
        set(value) {
            underline = if (value) 1 else 0
        }

    var isDeleteline: Boolean
        get() = deleteline == 1
        set(value) {
            deleteline = if (value) 1 else 0
        }

    // font 属性作为 fontName 的别名
    var font: String?
        get() = fontName
        set(value) {
            fontName = value
        }

    /**
     * Prefers vertAlignment and falls back to textLocation when it is null. For example,
     * vertAlignment null with textLocation 1 resolves to 1.
     */
    fun resolvedVertAlignment(): Int = vertAlignment ?: textLocation

    fun updateVertAlignment(value: Int) {
        vertAlignment = value
        textLocation = value
    }

    fun syncVertAlignmentForSave() {
        // Writes the resolved value into both fields, so a cell loaded with only textLocation gets
        // vertAlignment filled in before saving. For example, null with 2 becomes 2 and 2.
        updateVertAlignment(resolvedVertAlignment())
    }
}
