package com.solnevo.printedit.model

/**
 * 表格中可见的一行
 */
data class ExcelVisibleRow(
    val sourceIndex: Int,
    val cells: List<String>,
    val quantity: Int
)
