package com.solnevo.printedit.util

/**
 * 数据提供结果：id + rows
 */
data class ExcelProviderData(
    val id: String,
    val rows: ArrayList<ArrayList<String>>,
)
