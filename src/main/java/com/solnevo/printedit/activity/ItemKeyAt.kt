/*
 * Maps a list index to a key by fetching the item at that position and passing it to the supplied
 * key function.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal class ItemKeyAt(
    private val key: Function1<SavePrintStyleBean, Any?>,
    private val items: List<SavePrintStyleBean>,
) : Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        // The index must lie within items, or the lookup throws.
        val item = this.items[value]
        return this.key(item)
    }
}
