/*
 * Click action that reports a chosen category's id and name to the view model.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.bean.TempCateBean
import com.solnevo.printedit.bean.TemplateCateBean

internal class SelectCateNameAction(
    private val index: Int,
    private val catef: TempCateBean,
    private val cate: TemplateCateBean,
    private val activity: MainTemplateActivity
) : () -> Unit {
    override fun invoke() {
        // Index 0 takes its name from catef and other indexes from cate, while the id always comes
        // from cate.
        val cateName = if (index == 0) catef.templateCateName else cate.templateCateName
        activity.viewModel.onCateSelected(cate.templateCateId, cateName!!)
    }
}
