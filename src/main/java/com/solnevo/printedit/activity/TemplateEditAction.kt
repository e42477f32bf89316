/*
 * Callable that passes its stored template to the activity view model's onEditPrint.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal class TemplateEditAction(
    private val activity: MainTemplateActivity,
    private val template: SavePrintStyleBean,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEditPrint(template)
    }

}
