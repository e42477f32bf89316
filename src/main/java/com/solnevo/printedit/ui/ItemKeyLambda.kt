package com.solnevo.printedit.ui

// Maps a grid index to the key of the item at that index.
internal class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if the grid asks for an index past the end of items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
