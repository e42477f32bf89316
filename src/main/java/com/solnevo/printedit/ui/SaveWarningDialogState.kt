package com.solnevo.printedit.ui

import com.solnevo.base.data.MenuData

/**
 * 暴露给外部的状态
 */
data class SaveWarningDialogState(
    val show: Boolean = false,
    val text: String = "",
    val folderId: Int = 0,
    val folderName: String = "",
    val isLocal: Boolean = false,
    val type:Int = 0,
    val folders: List<MenuData> = emptyList(),
    val showFolderSheet: Boolean = false
)
