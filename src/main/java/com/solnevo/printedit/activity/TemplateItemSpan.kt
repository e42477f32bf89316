/*
 * Turns a span function of index and item into a lookup by index alone over items; the index must
 * be inside items' bounds.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

import com.solnevo.print.bean.SavePrintStyleBean

class TemplateItemSpan(
    private val span: (index: Int, item: SavePrintStyleBean) -> StaggeredGridItemSpan,
    private val items: List<SavePrintStyleBean>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan = span(index, items[index])
}
