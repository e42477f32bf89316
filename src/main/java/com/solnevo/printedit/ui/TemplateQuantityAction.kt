/*
 * Binds one template's id to the quantity callback, so the field only has to pass the new number.
 */
package com.solnevo.printedit.ui

import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateQuantityAction(
    private val onSetTemplateQuantity: (Int, Int) -> Unit,
    private val template: SavePrintStyleBean,
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        onSetTemplateQuantity(template.templateId, quantity)
    }
}
