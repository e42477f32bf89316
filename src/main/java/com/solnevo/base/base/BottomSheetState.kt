package com.solnevo.base.base

import com.solnevo.base.R
import com.solnevo.base.data.MenuData

/**
 * 底部选择菜单框UI状态
 */
data class BottomSheetState(
    val show: Boolean = false,
    val title: Int? = null,
    val titleStr: String? = null,
    val menuItems: List<MenuData> = emptyList(),
    val cancelText: Int? = R.string.str_cancel,
    val onItemClick: ((menuData: MenuData) -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
)
