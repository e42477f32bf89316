package com.solnevo.print.bean

/**
 * @desc: 字体类型bean
 */
data class FontTypeBean(
    var fontTypeId: Int = 0,
    var fontTypeName: String? = null,
    var fontMX: ArrayList<FontBean>? = null
)
