/*
 * Immutable table view state, replaced through copy() rather than mutated.
 */
package com.solnevo.printedit.model

/**
 * selectedVisibleIndex defaults to -1, unlike the zero defaults; checkedSourceIndices is a Set, so
 * duplicates collapse.
 */
data class ExcelDetailUiState(
    val headers: List<String> = emptyList(),
    val rows: List<ExcelVisibleRow> = emptyList(),
    val page: Int = 0,
    val allPage: Int = 0,
    val selectedColumnIndex: Int = 0,
    val selectedColumnName: String = "",
    val searchText: String = "",
    val batchQuantity: String = "",
    val checkedSourceIndices: Set<Int> = emptySet(),
    val allRowsSelected: Boolean = false,
    val selectedVisibleIndex: Int = -1,
    val activityType: Int = 0,
    val showTools: Boolean = false
)
