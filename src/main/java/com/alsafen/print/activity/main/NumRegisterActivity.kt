/*
 * Shows the number-registration screen. initData hands an integer screen-density scale to
 * NumRegisterModel, observeData displays the captcha bitmap the model publishes, and initView
 * turns the agreement and privacy phrases into links to a web page. The model reports back through
 * UI events: success shows a confirmation dialog whose button closes the screen with RESULT_OK,
 * while Finish closes it at once with the same result.
 */
package com.alsafen.print.activity.main

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import com.alsafen.print.R
import com.alsafen.print.databinding.ActivityNumRegisterBinding
import com.alsafen.print.model.NumRegisterModel
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TipDialog
import com.solnevo.printedit.util.MyClickSpan
import com.solnevo.printedit.util.PrintAppUtil

class NumRegisterActivity : BaseKTActivity<NumRegisterModel, ActivityNumRegisterBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_num_register

    override fun getViewModelClass() = NumRegisterModel::class.java

    override fun initData() {
        super.initData()
        val dm = DisplayMetrics()
        // 获取屏幕密度
        windowManager.defaultDisplay.getMetrics(dm)
        // 整数缩放比例（densityDpi / 160）
        val scale = dm.densityDpi / 160
        // scale comes from integer division, so 480 dpi gives 3, 420 dpi truncates to 2 and
        // anything under 160 gives 0.
        viewModel.initializeData(scale)
    }

    override fun initView() {
        super.initView()
        binding.titV.setOnViewLeftClick { finish() }
        val str = getString(com.solnevo.printedit.R.string.read_and_agree_agreement)
        val agreement = getString(com.solnevo.printedit.R.string.agreement)
        val privacy = getString(com.solnevo.printedit.R.string.privacy)
        val spannableString = SpannableString(str)
        // indexOf finds only the first occurrence of each phrase. A phrase absent from the
        // sentence returns -1 and simply gets no link.
        val start1 = str.indexOf(agreement)
        if (start1 != -1) {
            val end = start1 + agreement.length
            val span = object : MyClickSpan(this, Color.parseColor("#DF978B"), false) {
                override fun onClick(widget: View) {
                    navigateToWebApp(
                        PrintAppUtil.getAgreement("agreement")
                    )
                }
            }
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the phrase would join
            // the link, but text at its end would not.
            spannableString.setSpan(span, start1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val start2 = str.indexOf(privacy)
        if (start2 != -1) {
            val end = start2 + privacy.length
            val span = object : MyClickSpan(this, Color.parseColor("#DF978B"), false) {
                override fun onClick(widget: View) {
                    navigateToWebApp(
                        PrintAppUtil.getAgreement("privacy")
                    )
                }
            }
            spannableString.setSpan(span, start2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.apply {
            // LinkMovementMethod is what lets the click spans receive taps at all.
            movementMethod = LinkMovementMethod.getInstance()
            // A highlight colour of 0 is fully transparent, so tapping a link leaves no coloured
            // background.
            highlightColor = 0
            text = spannableString
        }
    }

    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }

    private fun navigateToWebApp(url: String?) =
        startActivity(
            Intent(mContext, MyWebActivity::class.java).putExtra(
                "weburl", url
            )
        )

    override fun observeData() {
        super.observeData()
        viewModel.captchaImage.observe(this) { bitmap ->
            binding.ivVerification.setImageBitmap(bitmap)
        }
    }

    /**
     * Success returns before the base handler, so only this dialog reacts to it. Finish, like
     * every other event, still reaches super afterwards.
     */
    override fun handleBaseUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.Success -> {
                TipDialog.Builder(mContext).setTitle(com.solnevo.printedit.R.string.tips)
                    .setMessage(com.solnevo.printedit.R.string.registration_success)
                    .setNegativeButton(com.solnevo.print.R.string.confirm) {
                        setResult(RESULT_OK)
                        finish()
                    }.build().show()
                return
            }

            is UiEvent.Finish -> {
                setResult(RESULT_OK)
                finish()
            }
        }
        super.handleBaseUiEvent(event)
    }
}
