/*
 * Turns a key function of index and item into a lookup by index alone over items.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

class TemplateItemKey(
    private val key: (index: Int, item: SavePrintStyleBean) -> Any,
    private val items: List<SavePrintStyleBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
