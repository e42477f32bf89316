package com.solnevo.printedit.activity

internal class ItemsIndexedContentTypeAlt (
    private val items: MutableList<Any?>
) : (Int) -> Any? {
    /**
     * Reading items[index] still throws on an out-of-range index; every item shares the null type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is reported
        items[index]
        return null
    }
}
