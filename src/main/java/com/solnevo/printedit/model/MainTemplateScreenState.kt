package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.LabelSizeData
import com.solnevo.printedit.bean.TempCateBean

/**
 * 主模板页面的数据状态
 */
data class MainTemplateScreenState(
    val isRefreshing: Boolean = false,
    val cateId: Int = 0,
    var cateFId: Int = 0,
    val cateName: String = "",
    val width: String = "",
    val height: String = "",
    val sizeId: Int = 0,
    val sizeName: String = "",
    val sizeName1: String = "",
    val showCate: Boolean = false,
    val showSize: Boolean = false,
    val sizeHistory: List<String> = listOf(),
    val templates: List<SavePrintStyleBean> = emptyList(),
    val cateList: List<TempCateBean> = ArrayList(),
    val sizeList: MutableList<LabelSizeData> = ArrayList(),
    val columnCount: Int = 2
)
