/*
 * Adapts a flow of JSON responses from the add-product request into save results. Each emitted
 * object is mapped and passed straight downstream. Nothing is buffered, so results come out in
 * source order.
 */
package com.solnevo.printedit.util

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从新增接口响应里取 productId，包成 ProductSaveResult。
 */
internal class SaveProductMapFlow(
    private val source: Flow<JsonObject>,
) : Flow<PrintEditApiHelper.ProductSaveResult> {
    override suspend fun collect(collector: FlowCollector<PrintEditApiHelper.ProductSaveResult>) {
        source.collect(object : FlowCollector<JsonObject> {
            override suspend fun emit(value: JsonObject) {
                // A missing or JSON-null productId gives null. A value that is not a number makes
                // asInt throw instead.
                val productId = value.get("productId")?.takeIf { !it.isJsonNull }?.asInt
                if (productId != null) {
                    // The state text is used only when it is present, not JSON-null and not blank.
                    // Otherwise the default success message is used, so {"productId":5,"state":"
                    // "} becomes (5, "新增成功！").
                    collector.emit(
                        PrintEditApiHelper.ProductSaveResult(
                            productId,
                            value.get("state")?.takeIf { !it.isJsonNull }?.asString
                                ?.takeIf { it.isNotBlank() } ?: "新增成功！",
                        ),
                    )
                } else {
                    // Throwing here stops collection of the source and reaches whoever collects
                    // this flow. No result is emitted for that response.
                    throw IllegalStateException("新增商品接口未返回 productId")
                }
            }
        })
    }
}
