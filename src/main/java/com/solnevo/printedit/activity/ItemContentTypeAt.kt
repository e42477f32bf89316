/*
 * Maps a list index to a content type by looking up the item at that index and applying the
 * supplied function to it.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal class ItemContentTypeAt(
    private val contentType: Function1<SavePrintStyleBean, Any?>,
    private val items: List<SavePrintStyleBean>,
) : Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        val item = this.items[value]
        return this.contentType(item)
    }
}
