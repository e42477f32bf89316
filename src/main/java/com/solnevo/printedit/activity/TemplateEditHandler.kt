package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * Binds one template to the edit callback as a no-argument action.
 */
private class TemplateEditHandler(
    private val onEditPrint: (template: SavePrintStyleBean) -> Unit,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        onEditPrint(template)
    }
}
