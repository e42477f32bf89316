package com.solnevo.printedit.bean

/**
 * 官方的标签规格
 */
data class LabelSizeData(
    val labelId: Int,
    val language_id: Int,
    val app_id: Int,
    val sort: Int,
    val width: Int,
    val height: Int,
    val direction:Int,
    val comment: String
)
