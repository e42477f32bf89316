/*
 * Runs a registration screen that its view model drives through UiEvents. handleBaseUiEvent turns
 * navigation events into launching NumRegisterActivity or going back to LoginActivity, and turns a
 * Success event into a confirmation dialog. initView builds the agreement text with two tappable
 * spans, and each span opens MyWebActivity through navigateToWebApp. observeData clears the view
 * model's cached mobile code whenever contactInput changes. When NumRegisterActivity reports
 * RESULT_OK, its launcher finishes this screen as well.
 */
package com.alsafen.print.activity.main

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alsafen.print.R
import com.alsafen.print.databinding.ActivityRegisterBinding
import com.alsafen.print.model.RegisterModel
import com.alsafen.print.model.RegisterNavigation
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TipDialog
import com.solnevo.base.utils.LocaleManager
import com.solnevo.printedit.util.MyClickSpan
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.progress.ProgressDialog

/**
 *
 * @Description: 注册
 */
class RegisterActivity : BaseKTActivity<RegisterModel, ActivityRegisterBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_register
    override fun getViewModelClass(): Class<RegisterModel> = RegisterModel::class.java
    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, as
     * registerForActivityResult requires. Only a RESULT_OK result finishes this screen; any other
     * result leaves it open.
     */
    private val numRegisterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
    private var progressDialog: ProgressDialog? = null
    override fun initView() {
        super.initView()
        setFinishOnTouchOutside(false)
        val persistedLanguageId = LocaleManager.getPersistedLanguageId(true)
        // The account registration block is shown only when the persisted language id is 2 or 3.
        // Any other id sets it to GONE, so it takes up no layout space.
        binding.llAccountRegistration.visibility =
            if (persistedLanguageId == 2 || persistedLanguageId == 3) View.VISIBLE else View.GONE
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)

        val agreementResourceString =
            getString(com.solnevo.printedit.R.string.read_and_agree_agreement)

        val agreement = getString(com.solnevo.printedit.R.string.agreement)
        val privacy = getString(com.solnevo.printedit.R.string.privacy)
        val spannableString = SpannableString(agreementResourceString)
        fun setClickableSpan(
            text: String,
            spannableString: SpannableString,
            activity: RegisterActivity,
            target: String,
            getUrl: () -> String
        ) {
            // indexOf finds only the first occurrence of target. If a translated string lacks it,
            // the result is -1 and no span is added, so that word stays plain text. For example, a
            // target of length 7 found at index 12 gets a span from 12 to 19, with the end
            // exclusive.
            val startIndex = text.indexOf(target)
            if (startIndex != -1) {
                val specialColor = Color.parseColor("#DF978B")
                val clickableSpan = object : MyClickSpan(activity, specialColor, false) {
                    override fun onClick(widget: View) {
                        // getUrl is a lambda, so the agreement URL is fetched when the span is
                        // tapped, not when the span is built.
                        activity.navigateToWebApp(getUrl())
                    }
                }
                spannableString.setSpan(
                    clickableSpan,
                    startIndex, startIndex + target.length,
                    android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        setClickableSpan(
            agreementResourceString,
            spannableString,
            this,
            agreement
        ) { PrintAppUtil.getAgreement("agreement") }
        setClickableSpan(
            agreementResourceString,
            spannableString,
            this,
            privacy
        ) { PrintAppUtil.getAgreement("privacy") }

        // 设置 TextView
        binding.tvAgreement.apply {
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
            // The transparent highlight hides the default press highlight on the links.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = android.graphics.Color.TRANSPARENT
            text = spannableString
        }
    }


    fun navigateToWebApp(url: String) {
        // The URL goes in the "weburl" extra, which MyWebActivity reads under that key.
        val mIntent = Intent(mContext, MyWebActivity::class.java)
        mIntent.putExtra("weburl", url)
        startActivity(mIntent)
    }

    override fun observeData() {
        viewModel.apply {
            // Any change to contactInput drops the cached mobile code, so a code fetched for the
            // previous contact is not reused.
            contactInput.observe(this@RegisterActivity) {
                //如果有输入框内容改变清除记录
                viewModel.clearCachedMobileCode()
            }
        }
    }

    override fun handleBaseUiEvent(event: UiEvent) {
        super.handleBaseUiEvent(event)
        when (event) {
            is UiEvent.ToNavigation<*> -> {
                when (event.value) {
                    RegisterNavigation.NUM_TO -> {
                        val intent = Intent(mContext, NumRegisterActivity::class.java)
                        numRegisterLauncher.launch(intent)
                    }

                    RegisterNavigation.LOGIN_TO -> {
                        // LoginActivity is started only when activityType is 0. This screen
                        // finishes in every case.
                        if (activityType == 0) {
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                        finish()
                    }
                }
            }

            is UiEvent.Success -> {
                // Nothing proceeds until the confirm button is pressed. That button applies the
                // same rule as LOGIN_TO: it opens login only when activityType is 0, then always
                // finishes.
                TipDialog.Builder(mContext).setMessage(com.solnevo.printedit.R.string.registered_successfully_default_password)
                    .setTitle(com.solnevo.printedit.R.string.registration_success)
                    .setNegativeButton(com.solnevo.printedit.R.string.confirm) {
                        if (activityType == 0) {
                            startActivity(Intent(mContext, LoginActivity::class.java))
                        }
                        finish()
                    }
                    .build().show()
            }
        }
    }
}
