/*
 * Adapts an index-and-item span rule into an index-only span function.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

/**
 * 计算每个模板的跨度
 */
class ItemsIndexedSpan(
    private val span: (Int, Any?) -> StaggeredGridItemSpan,
    private val items: List<Any?>
) : (Int) -> StaggeredGridItemSpan {
    /**
     * Reads items[index], so an out-of-range index throws.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan = span(index, items[index])
}
