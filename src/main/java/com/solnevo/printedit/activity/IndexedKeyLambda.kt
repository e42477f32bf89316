package com.solnevo.printedit.activity

// 把 itemsIndexed 的 key(index, item) 轉換成按 index 取 key
class IndexedKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
