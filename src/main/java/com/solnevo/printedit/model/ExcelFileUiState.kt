package com.solnevo.printedit.model

/**
 * 数据源列表的页面状态。
 *
 * items 是最终要显示的列表，包括商品数据项和 SD 卡里的本地数据文件。
 */
data class ExcelFileUiState(
    val items: List<ExcelListItem> = emptyList()
)
