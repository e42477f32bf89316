/*
 * Immutable snapshot of the template search screen; since every field has a default, the
 * no-argument constructor gives the starting state and changes go through the data class copy().
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.ui.TemplateState

/**
 * Starting state: empty query, search history shown, cloud search, no folder selected.
 */
data class SearchTemplateScreenState(
    val isRefreshing: Boolean = false,
    val isHistoryInManageMode: Boolean = false,
    val searchQuery: String = "",
    val templates: List<SavePrintStyleBean> = emptyList(),
    val modelState: TemplateState = TemplateState.BASE,
    val searchHistory: List<String> = emptyList(),
    val showSearchHistory: Boolean = true,
    val checkList: List<SavePrintStyleBean> = emptyList(),
    val folders: List<FolderData> = emptyList(),
    val selectedFolderId: Int? = null,
    val selectSortOrder: Int = 1,
    val searchTemplateState: SearchTemplateState = SearchTemplateState.CLOUD,
    val columnCount: Int = 2  // 默认为2列
)
