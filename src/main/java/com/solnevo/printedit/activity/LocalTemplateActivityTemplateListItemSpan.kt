/*
 * Adapts an index-and-item span function into an index-only staggered grid span lookup, casting
 * each result to StaggeredGridItemSpan.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class LocalTemplateActivityTemplateListItemSpan(private val span: (Int, Any?) -> Any, private val items: List<Any?>) : Function1<Int, StaggeredGridItemSpan> {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        return (this.span(index, items[index])) as StaggeredGridItemSpan
    }
}
