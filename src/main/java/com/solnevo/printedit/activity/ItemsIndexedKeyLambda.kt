package com.solnevo.printedit.activity

import kotlin.jvm.internal.Lambda

// Maps an item index to its key for an itemsIndexed list.
class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : Lambda<Any>(1), (Int) -> Any {
    /**
     * Looks the item up by index, so index must lie within items or this throws.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
