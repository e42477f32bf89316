/*
 * Wraps one template as a no-argument callback that reports it as checked to the activity's view
 * model.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 选择事件处理器
 */
class TemplateCheckHandler(
    private val activity: SearchTemplateActivity,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onTemplateChecked(template)
    }
}
