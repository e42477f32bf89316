/*
 * Binds one template to a check callback, so invoking it reports that template as checked.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateCheckedHandler(
    private val onTemplateChecked: (template: SavePrintStyleBean) -> Unit,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        onTemplateChecked(template)
    }
}
