/*
 * Turns each state string from the modify request into a save result that carries the given
 * product's ID. It emits one result per source value, in the same order.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.bean.ProductBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 从修改接口响应里取 state，包成 ProductSaveResult（productId 用本地 ID）。 */
internal class SaveProductStateFlow(
    private val source: Flow<String>,
    private val product: ProductBean,
) : Flow<PrintEditApiHelper.ProductSaveResult> {
    override suspend fun collect(collector: FlowCollector<PrintEditApiHelper.ProductSaveResult>) {
        source.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // productId is read on each emit, not when the flow is built.
                collector.emit(PrintEditApiHelper.ProductSaveResult(product.productId, value))
            }
        })
    }
}
