package com.solnevo.printedit.model

import com.solnevo.base.data.MenuData

/**
 * 移动到底部弹窗的状态
 */
data class MoveToBottomState(
    val show: Boolean = false,
    val folders: List<MenuData> = emptyList(),
    val initiallySelectedId: Int = 0,
    val templateId: Int = 0
)
