package com.solnevo.printedit.activity

/**
 * 计算每个模板的 Key
 */
class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Looks up the item by index, so index must be within items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
