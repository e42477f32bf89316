/*
 * Index-only contentType callback that always returns null, though an out-of-range index still
 * throws on lookup.
 */
package com.alsafen.print.activity.main

/**
 * `itemsIndexed` 默认的 `contentType`。
 */
class ItemPlaceholderLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // 取出该项后返回 null，即不区分内容类型
        items[index]
        return null
    }
}
