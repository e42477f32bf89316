package com.alsafen.print.model

// 主界面 UI 状态
data class MainUiState(
    val selectedPage: Int = 0,
)
