package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

class TemplateItemContentType(
    private val items: List<SavePrintStyleBean>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items share no content type; the item is only looked up
        items[index]
        return null
    }
}
