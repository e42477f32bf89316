package com.solnevo.printedit.ui

// Maps a grid index to the content type of the item at that index.
internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * The grid passes an index, which becomes the item's content type by looking up that item.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
