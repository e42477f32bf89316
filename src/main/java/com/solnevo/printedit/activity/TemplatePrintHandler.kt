/*
 * Sends a print action for its bound template to the activity's view model through onItemPrint.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 打印事件处理器
 */
class TemplatePrintHandler(
    private val activity: SearchTemplateActivity,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onItemPrint(template)
    }
}
