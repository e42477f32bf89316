package com.solnevo.printedit.model

import androidx.compose.ui.Modifier
import com.solnevo.base.data.MenuData

/**
 * 选项弹窗的状态
 */
data class OptionsMenuPopupState(
    val show: Boolean = false,
    val menuItems: List<MenuData> = emptyList(),
    val modifier: Modifier= Modifier,
    val popupOffset: androidx.compose.ui.unit.IntOffset = androidx.compose.ui.unit.IntOffset(0, 0)
)
