package com.solnevo.printedit.model

/**
 * 编辑页状态。
 */
data class ExcelEditUiState(
    val fields: List<ExcelEditFieldUiState> = emptyList(),
    val rowPos: Int = -1,
    val activityType: Int = 0
)
