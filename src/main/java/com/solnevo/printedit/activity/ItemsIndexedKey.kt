/*
 * Wraps an index-and-item key function as an index-only key lookup over items.
 */
package com.solnevo.printedit.activity

internal class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: MutableList<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
