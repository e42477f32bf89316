/*
 * Passes only the first triple element, the current page, to the activity's handler and ignores
 * the other two values.
 */
package com.alsafen.print.activity.print

import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(
    private val activity: ProductPrintSetCompareActivity
) : FlowCollector<Triple<Int, Int, Int>> {
    override suspend fun emit(value: Triple<Int, Int, Int>) {
        activity.handlePageChanged(value.first)
    }
}
