/*
 * Sends an edit action for its bound template to the activity's view model through onEditPrint.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 编辑事件处理器
 */
class TemplateEditHandler(
    private val activity: SearchTemplateActivity,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEditPrint(template)
    }
}
