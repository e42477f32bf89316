/*
 * Builds a lazy-list key for each index from the item stored there.
 */
package com.solnevo.printedit.ui

private class ItemKeyLookup(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? by { key(it, items[it]) }
