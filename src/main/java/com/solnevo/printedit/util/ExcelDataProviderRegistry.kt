/*
 * Keeps one page-loading callback that callers register and later fetch with get, which returns
 * null until register runs.
 */
package com.solnevo.printedit.util

import kotlin.jvm.JvmStatic

/**
 * 数据来源注册表：外部通过注册回调提供数据集。
 */
object ExcelDataProviderRegistry {
    private const val TAG = "ExcelProviderRegistry"

    // 数据加载回调：参数为页码与每页数量，返回数据集
    @Volatile
    private var productListLoader: ((pageIndex: Int, pageSize: Int) -> ExcelProviderData?)? = null

    // 默认页码与每页数量
    const val DEFAULT_PAGE = 0
    const val DEFAULT_PAGE_SIZE = 20

    // 数据传递用的 key
    const val PRODUCT_DATA = "product_data"
    const val EXTRA_LIST = "extra_list"

    @JvmStatic
    fun register(loader: (Int, Int) -> ExcelProviderData?) {
        // Overwrites any earlier loader; the @Volatile field lets other threads calling get see
        // the new one.
        productListLoader = loader
    }

    @JvmStatic
    fun get(): ((Int, Int) -> ExcelProviderData?)? = productListLoader
}
