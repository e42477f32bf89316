/*
 * Forwards a size tap to the activity's viewModel by calling onSizeSelected with sizeName.
 */
package com.solnevo.printedit.activity

// 點擊尺寸時，通知 ViewModel 選中該尺寸
class SizeSelectAction(
    private val activity: MainTemplateActivity,
    private val sizeName: String
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.onSizeSelected(sizeName)
    }

}
