/*
 * Routes each scanned product: a nonzero id is added or merged into the list, while id 0 opens the
 * editor for a new entry.
 */
package com.alsafen.print.model

import com.solnevo.printedit.bean.ProductBean
import kotlinx.coroutines.flow.FlowCollector

/** 扫码结果处理：已入库商品直接加入列表，未入库商品走录入页。 */
internal class ScanResultCollector(
    private val viewModel: ProductPrintSetViewModel,
    private val code: String
) : FlowCollector<ProductBean> {
    override suspend fun emit(value: ProductBean) {
        if (value.productId != 0) {
            viewModel.addOrMergeProduct(value, true)
        } else {
            // A blank code on the returned product is filled with the scanned code, so the new
            // entry keeps it.
            if (value.code.isNullOrEmpty()) {
                value.code = code
            }
            // Index -1 marks a new product, and ProductSaveCallback appends the product on that
            // index.
            viewModel.showProductEditor(-1, value)
        }
    }
}
