/*
 * Turns a key function that takes an item into an index-based one by looking up items[index].
 */
package com.alsafen.print.activity.main

internal class OftenMenuItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
