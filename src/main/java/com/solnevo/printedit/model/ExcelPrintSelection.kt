package com.solnevo.printedit.model

/**
 * 选择打印内容
 */
data class ExcelPrintSelection(
    val sourceIndex: Int,
    val copies: Int,
    val checked: Boolean
)
