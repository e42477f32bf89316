/*
 * Binds one template's id to the delete callback, so a row gets a no-argument action.
 */
package com.solnevo.printedit.ui

import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateDeleteAction(
    private val onItemDel: (Int) -> Unit,
    private val template: SavePrintStyleBean,
) : () -> Unit {
    override fun invoke() {
        onItemDel(template.templateId)
    }
}
