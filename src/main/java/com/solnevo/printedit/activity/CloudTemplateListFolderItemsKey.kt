/*
 * Turns an item-based key function into an index-based one; the index must lie within items.
 */
package com.solnevo.printedit.activity

private class CloudTemplateListFolderItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
