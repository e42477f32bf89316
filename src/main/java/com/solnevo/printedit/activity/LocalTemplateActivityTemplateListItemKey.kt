/*
 * Adapts a two-argument key function into an index-only key lookup over items.
 */
package com.solnevo.printedit.activity

class LocalTemplateActivityTemplateListItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key(index, items[index])
    }
}
