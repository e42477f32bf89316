/*
 * Maps an index to key(index, items[index]); out-of-range indexes throw.
 */
package com.solnevo.printedit.activity

class TemplateListItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
