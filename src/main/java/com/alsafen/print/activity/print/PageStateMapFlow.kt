/*
 * Wraps a UI-state flow as a flow of page triples, and nothing runs upstream until collect is
 * called.
 */
package com.alsafen.print.activity.print

import com.alsafen.print.model.ProductPrintSetUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageStateMapFlow(
    private val upstream: Flow<ProductPrintSetUiState>
) : Flow<Triple<Int, Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Triple<Int, Int, Int>>) {
        // Each call wraps its collector anew, so every collector drives its own upstream
        // collection.
        upstream.collect(PageStateMapCollector(collector))
    }
}
