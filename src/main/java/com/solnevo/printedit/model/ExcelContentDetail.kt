package com.solnevo.printedit.model

/**
 * 表格明细列表的一行（ExcelCard 的点击、删除、加载更多回调传递的条目）
 */
class ExcelContentDetail
