/*
 * Adapts an index-and-item key function to index-only form by fetching items[index] first.
 */
package com.alsafen.print.activity.main

/**
 * `itemsIndexed` 的 `key`。
 */
class ItemKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
