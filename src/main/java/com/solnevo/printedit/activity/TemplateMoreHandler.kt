/*
 * Sends a more-options action for its bound template to the activity's view model through
 * onItemMore.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 更多操作事件处理器
 */
class TemplateMoreHandler(
    private val activity: SearchTemplateActivity,
    private val template: SavePrintStyleBean
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onItemMore(template)
    }
}
