package com.solnevo.printedit.bean

/**
 * 标签库的文件夹列表数据类
 */
data class FolderData(
    val folderId: Int = 0,
    val folderName: String?=null,
    val isSelected: Boolean = false,
    val isTitle:Boolean=false,
    val templateTypeIds:String?=null,
    val comment: String?=null,
    val isDefault: Boolean = false
)
