package com.solnevo.printedit.activity

/**
 * 判断内容类型
 * 当前返回 null，表示所有模板都是相同类型
 */
class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, though the result is discarded.
        items[index]
        return null
    }
}
