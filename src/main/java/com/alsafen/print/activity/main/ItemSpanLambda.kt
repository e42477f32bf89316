/*
 * Turns an index-and-item span function into the index-only form the grid calls, fetching the item
 * by index; an out-of-range index throws.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

/**
 * `itemsIndexed` 的 `span`。
 *
 * @param span 按下标和项计算跨度。
 */
class ItemSpanLambda(
    private val span: (Int, Any?) -> StaggeredGridItemSpan,
    private val items: List<Any?>,
) : Function1<Int, StaggeredGridItemSpan> {

    override fun invoke(index: Int): StaggeredGridItemSpan {
        return span(index, items[index])
    }
}
