/*
 * Sets a password for the user whose id arrives in the "userId" extra, which defaults to 0 when
 * absent. The id is handed to the view model in initView. Edits to phoneOrEmail clear the cached
 * mobile code. On UiEvent.Success the screen returns RESULT_OK to its caller and closes.
 */
package com.alsafen.print.activity.main

import com.alsafen.print.R
import com.alsafen.print.databinding.ActivitySetPasswordBinding
import com.alsafen.print.model.SetPasswordModel
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent

/**
 *
 * @Description: 找回密码
 */
class SetPasswordActivity : BaseKTActivity<SetPasswordModel, ActivitySetPasswordBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_set_password
    override fun getViewModelClass(): Class<SetPasswordModel> = SetPasswordModel::class.java
    override fun initView() {
        super.initView()
        viewModel.initData(intent.getIntExtra("userId", 0))
        // Leaving through the title's left button finishes without calling setResult, so the
        // caller receives a canceled result.
        binding.titV.setOnViewLeftClick {
            finish()
        }
    }

    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }

    override fun observeData() {
        super.observeData()
        viewModel.apply {
            phoneOrEmail.observe(this@SetPasswordActivity) {
                //如果有输入框内容改变清除记录
                viewModel.clearCachedMobileCode()
            }
        }
    }

    override fun handleBaseUiEvent(event: UiEvent) {
        super.handleBaseUiEvent(event)
        when (event) {
            is UiEvent.Success -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
