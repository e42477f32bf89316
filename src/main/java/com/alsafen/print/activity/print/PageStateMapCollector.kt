/*
 * Adapts a downstream triple collector so that it can receive UI states, converting each state as
 * it arrives.
 */
package com.alsafen.print.activity.print

import com.alsafen.print.model.ProductPrintSetUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 对页码订阅做轻量映射：把 UI 状态映射为 currentPage / pageRefreshVersion / printPoint 三元组后透传给下游。
 */
class PageStateMapCollector(
    private val collector: FlowCollector<Triple<Int, Int, Int>>
) : FlowCollector<ProductPrintSetUiState> {
    override suspend fun emit(value: ProductPrintSetUiState) {
        // Order matters, because downstream collectors such as PageChangeCollector read the
        // current page from the first slot.
        collector.emit(Triple(value.currentPage, value.pageRefreshVersion, value.printPoint))
    }
}
