package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * Binds one template to the more-options callback as a no-argument action.
 */
private class TemplateMoreHandler(
    private val onItemMore: (template: SavePrintStyleBean) -> Unit,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        onItemMore(template)
    }
}
