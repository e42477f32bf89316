/*
 * Quantity callback for one template that forwards its id and the new quantity to the activity's
 * view model.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 数量改变事件处理器
 */
class TemplateQuantityChangeHandler(
    private val activity: SearchTemplateActivity,
    private val template: SavePrintStyleBean
) : (Int) -> Unit {
    override fun invoke(newQuantity: Int) {
        activity.viewModel.onSetTemplateQuantity(template.templateId, newQuantity)
    }
}
