/*
 * Turns a span function that also receives the item into the two-argument span lambda of a Compose
 * lazy grid.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemsIndexedGridSpanAlt(
    private val span:  (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: MutableList<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up items[index] on every call, so the current list content is used.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
