/*
 * Click action that passes a parent category's templateCateId to the view model's onFCateSelected.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.bean.TempCateBean

internal class SelectCateAction(
    private val activity: MainTemplateActivity,
    private val cate: TempCateBean
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onFCateSelected(cate.templateCateId)
    }
}
