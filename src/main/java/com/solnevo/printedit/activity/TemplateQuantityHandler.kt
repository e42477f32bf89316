/*
 * Takes a quantity and passes it, together with the bound template's templateId, to the quantity
 * callback.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateQuantityHandler(
    private val onSetTemplateQuantity: (id: Int, quantity: Int) -> Unit,
    private val template: SavePrintStyleBean
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        onSetTemplateQuantity(template.templateId, quantity)
    }
}
