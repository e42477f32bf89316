package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * Binds one template to the print callback as a no-argument action.
 */
private class TemplatePrintHandler(
    private val onItemPrint: (template: SavePrintStyleBean) -> Unit,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        onItemPrint(template)
    }
}
