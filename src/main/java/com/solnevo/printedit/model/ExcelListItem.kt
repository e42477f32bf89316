package com.solnevo.printedit.model

/**
 * 数据源列表里的一项。
 *
 * - [id]：列表项唯一标识
 * - [title]：展示给用户看的文件名或商品数据源标题
 * - [dataFile]：数据文件名
 * - [localPath]：SD 卡文件真实路径，删除本地文件时使用
 * - [type]：区分商品数据和 SD 卡本地文件
 */
data class ExcelListItem(
    val id: String,
    val title: String,
    val dataFile: String,
    val localPath: String? = null,
    val type: ExcelListItemType = ExcelListItemType.LOCAL_FILE
)
