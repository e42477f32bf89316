package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.ui.TemplateState

/**
 * 云模板页屏幕状态（UI 数据层）
 *
 * - isRefreshing: 刷新状态
 * - isLogin: 是否已登录
 * - folders: 文件夹列表
 * - templates: 模板列表
 * - checkList: 多选选中集合
 * - selectedFolderId: 当前选中文件夹 Id（可为 null）
 * - selectSortId: 排序类型
 * - selectSortOrder: 排序方式
 * - isAllSelected: 全选状态
 * - modelState: 模板页状态
 * - columnCount: 列表列数
 */
data class CloudTemplateScreenState(
    val isRefreshing: Boolean = false,
    val isLogin: Boolean = false,
    val folders: List<FolderData> = emptyList(),
    val templates: List<SavePrintStyleBean> = emptyList(),
    val checkList: List<SavePrintStyleBean> = emptyList(),
    val selectedFolderId: Int? = null,
    val selectSortId: Int = 0,
    val selectSortOrder: Int = 1,
    val isAllSelected: Boolean = false,
    val modelState: TemplateState = TemplateState.DEFAULT,
    val columnCount: Int = 1
)
