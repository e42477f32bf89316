/*
 * Adapts a span function that also takes the item into the (scope, index) span form used by a
 * Compose lazy grid.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemsIndexedGridSpan(
    private val span:  (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: MutableList<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Each call reads items[index], which throws on an out-of-range index.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
