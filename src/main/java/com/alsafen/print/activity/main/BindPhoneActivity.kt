/*
 * Collects a contact value to bind to a login, then reports success back to its caller. initView
 * passes the "loginKey" and "userId" extras to the view model and builds the agreement sentence
 * with two tappable links. Every change to the contact input clears the view model's cached mobile
 * code. On a Success event the screen either confirms registration in a dialog before finishing,
 * or returns the entered contact to the caller right away.
 */
package com.alsafen.print.activity.main

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.alsafen.print.databinding.ActivityBindPhoneBinding
import com.alsafen.print.model.BindPhoneModel
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TipDialog
import com.solnevo.printedit.R
import com.solnevo.printedit.util.MyClickSpan
import com.solnevo.printedit.util.PrintAppUtil

class BindPhoneActivity : BaseKTActivity<BindPhoneModel, ActivityBindPhoneBinding>() {
    override fun getLayoutId(): Int = com.alsafen.print.R.layout.activity_bind_phone
    override fun getViewModelClass(): Class<BindPhoneModel> = BindPhoneModel::class.java

    companion object {
        const val EXTRA_LOGIN_KEY = "loginKey"
    }

    override fun initView() {
        super.initView()
        // Touching outside the window does not dismiss this screen.
        setFinishOnTouchOutside(false)

        // Initialize data in ViewModel
        val loginKey = intent.getStringExtra(EXTRA_LOGIN_KEY)
        // A missing "userId" extra becomes 0.
        val userId = intent.getIntExtra("userId", 0)
        viewModel.setInitialData(loginKey, userId)

        setupAgreementText()
    }

    override fun observeData() {
        super.observeData()
        viewModel.contactInput.observe(this){
            // Clearing the cached code on each change means a code cached for an earlier contact
            // value does not stay in the view model.
            viewModel.clearCachedMobileCode()
        }
    }

    private fun setupAgreementText() {
        val fullText = getString(R.string.read_and_agree_agreement)
        val agText = getString(R.string.agreement)
        val privateText = getString(R.string.privacy)
        val spannableString = SpannableString(fullText)

        // Only the first occurrence of each phrase is linked. A phrase that is missing from the
        // sentence gets no span. For example, if the agreement text starts at index 18 and is 9
        // characters long, the span covers 18 to 27.
        val idx = fullText.indexOf(agText)
        if (idx != -1) {
            spannableString.setSpan(object : MyClickSpan(this, Color.parseColor("#DF978B"), false) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    navigateToWebApp(PrintAppUtil.getAgreement("agreement"))
                }
            }, idx, idx + agText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val idx1 = fullText.indexOf(privateText)
        if (idx1 != -1) {
            spannableString.setSpan(object : MyClickSpan(this, Color.parseColor("#DF978B"), false) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    navigateToWebApp(PrintAppUtil.getAgreement("privacy"))
                }
            }, idx1, idx1 + privateText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tvAgreement.apply {
            // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight
            // stops a colored box from appearing over a tapped link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = spannableString
        }
    }

    private fun navigateToWebApp(url: String?) {
        // A null URL opens nothing.
        url?.let {
            startActivity(Intent(this, MyWebActivity::class.java).putExtra("weburl", it))
        }
    }

    override fun bindViewModelToLayout() {
        // Exposes the view model to the layout's data-binding variable "model".
        binding.model = viewModel
    }

    override fun handleBaseUiEvent(event: UiEvent) {
        // The base class handles the event first. Only Success gets extra handling here.
        super.handleBaseUiEvent(event)
        when (event) {
            is UiEvent.Success -> {
                // When activityType is 0, RESULT_OK is set only after the dialog is confirmed.
                // Otherwise the current contact input is returned under "data" and the screen
                // finishes immediately.
                if (activityType == 0) {
                    TipDialog.Builder(mContext)
                        .setMessage(R.string.registered_successfully_default_password)
                        .setTitle(R.string.registration_success)
                        .setNegativeButton(R.string.confirm) {
                            setResult(RESULT_OK)
                            finish()
                        }.build().show()
                }else{
                    val intent = Intent()
                    intent.putExtra("data", viewModel.contactInput.value)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            else -> {} // Handled by base class
        }
    }
}
