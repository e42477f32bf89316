/*
 * ViewModel behind a password retrieve-or-change screen. For retrieval, sendVerificationCode
 * classifies the phone-or-email input, requests a code, stores the returned code and starts a
 * 120-second countdown. submitNewPassword then compares the user's code with the stored one,
 * validates both password fields, and calls setPassWord with the phone value. For a change, the
 * code check is skipped and setUser is called with the id from initData. serverVerificationCode
 * and the timer LiveData are shared between these paths, so the code must be requested before a
 * retrieval submit can pass.
 */
package com.alsafen.print.model

import android.app.Application
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.base.UiEvent
import com.solnevo.base.utils.ContactValidator
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class SetPasswordModel(app: Application) : BaseKTViewModel(app) {

    /**
     * Stays 0 until initData runs; the change path refuses to save while it is 0.
     */
    private var userId: Int = 0
    private var sendSmsTimer: CountDownTimer? = null

    // Inputs: phone/email and code
    val phoneOrEmail = MutableLiveData<String>()
    val verificationCode = MutableLiveData<String>()

    // Password fields
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * An activityType value of 0 selects the retrieve title; any other value selects the
     * new-password title.
     */
    val titleText: LiveData<String> = activityType.map { type ->
        if (type == 0) {
            getString(R.string.retrieve_the_password)
        } else {
            getString(R.string.set_new_password)
        }
    }
    // Password visibility toggles
    val isPasswordVisible = MutableLiveData(false)
    /**
     * The variation flags only take effect combined with TYPE_CLASS_TEXT, so each branch ORs them
     * together; true shows the text and false masks it.
     */
    val passwordInputType = isPasswordVisible.map {
        if (it) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    val isConfirmPasswordVisible = MutableLiveData(false)
    val confirmPasswordInputType = isConfirmPasswordVisible.map {
        if (it) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    // Timer state
    private val _timerText = MutableLiveData("")
    val timerText: LiveData<String> = _timerText

    private val _isTimerRunning = MutableLiveData(false)

    val isTimerRunning: LiveData<Boolean> = _isTimerRunning

    // Server code for email/sms verification
    private var serverVerificationCode: String? = null

    fun initData(id: Int) {
        userId = id
    }

    // --- actions ---
    fun onPasswordVisibilityToggle() {
        // Comparing with true treats a null value as hidden, so the first toggle always makes the
        // field visible.
        isPasswordVisible.value = !(isPasswordVisible.value == true)
    }

    fun onConfirmPasswordVisibilityToggle() {
        isConfirmPasswordVisible.value = !(isConfirmPasswordVisible.value == true)
    }

    /** Send verification code depending on whether input is phone or email */
    fun sendVerificationCode() {
        val phoneOrEmail = phoneOrEmail.value
        // t marks the channel: 0 for SMS, 1 for email, -1 for invalid. Phone is tested first, so
        // input accepted by both validators is sent by SMS.
        var t = -1
        if (ContactValidator.isValidPhoneNumber(phoneOrEmail)) {
            t = 0
        } else if (ContactValidator.isValidEmail(phoneOrEmail)) {
            t = 1
        }
        if (t == -1) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.enter_a_valid_mobile_phone))
            return
        }
        // Prevent multiple clicks if timer is already running
        if (isTimerRunning.value == true) return

        // Mark the timer as running before the request to give immediate feedback
        _isTimerRunning.value = true

        launchDataLoad(showLoading = true) {
            // Build request params
            val params: HashMap<String, String> = HashMap()
            params["type"] = "1"
            val flow = if (t == 1) {
                params["emailaddress"] = phoneOrEmail!!
                PQNetWork.apiService.sendEmail(params)
            } else {
                params["phone"] = phoneOrEmail!!
                // Only the SMS flow is created on Dispatchers.IO; the email flow is built in the
                // launching context.
                withContext(Dispatchers.IO) { PQNetWork.apiService.sendSms(params) }
            }
            // Perform network request and keep the returned code
            flow.catch {
                // Reset timer state and report the error
                _isTimerRunning.value = false
                handleGlobalError(it)
            }.collect { codeJson ->
                serverVerificationCode = codeJson
                showDialog(getString(R.string.verification_code_sent))
                startSmsTimer()
            }
        }
    }

    private fun startSmsTimer() {
        sendSmsTimer?.cancel()
        // Runs 120 s with 1 s ticks; integer division turns 119999 ms into "119s". When it
        // finishes, the stored code is cleared, so a late submit fails the code check.
        sendSmsTimer = object : CountDownTimer(120_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                _timerText.value = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                _timerText.value = ""
                _isTimerRunning.value = false
                serverVerificationCode = null
            }
        }.start()
    }

    /**
     * Acts only while a code is cached. Setting the code to "" still fails comparison with any
     * non-empty input, and the timer text becomes a prompt to request a new code.
     */
    fun clearCachedMobileCode() {
        if (!serverVerificationCode.isNullOrEmpty()) {
            sendSmsTimer?.cancel()
            _isTimerRunning.value = false
            _timerText.value = getString(R.string.access_authentication_code)
            serverVerificationCode = ""
        }
    }

    fun submitNewPassword() {
        val phoneOrEmail = phoneOrEmail.value
        val verificationCode = verificationCode.value
        val newPassword = newPassword.value
        val confirmPassword = confirmPassword.value
        val type = activityType.value
        if (type == 0) {
            if (verificationCode.isNullOrEmpty()) {
                sendUiEvent(UiEvent.ShowMessageRes(R.string.please_enter_a_verification_code))
                return
            }
            // With a stored "4821" and input "4821" the check passes; input "4812", or no stored
            // code at all, shows code_error.
            if (serverVerificationCode == null || serverVerificationCode != verificationCode) {
                sendUiEvent(UiEvent.ShowMessageRes(R.string.code_error))
                return
            }
        }
        if (TextUtils.isEmpty(newPassword)) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.password_cannot_be_empty))
            return
        }
        // The minimum is 6 characters: "12345" is rejected and "123456" passes.
        if (newPassword!!.length < 6) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.password_length_must_be_greater_than_6))
            return
        }
        if (newPassword != confirmPassword) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.passwords_are_not_the_same_twice))
            return
        }

        launchDataLoad(showLoading = true) {
            // 找回密码走 setPassWord，其余走 setUser
            if (activityType.value != 0) {
                if (userId == 0) {
                    showMessage(getString(R.string.saved_failed))
                    return@launchDataLoad
                }
                val params = hashMapOf<String, Any>(
                    "userId" to userId,
                    "setType" to 3, // 3 表示修改密码
                    "setValue" to newPassword
                )
                PQNetWork.apiService.setUser(params)
                    .catch { showMessage(getString(R.string.saved_failed)) }
                    .collect {
                        showMessage(getString(R.string.saved_successfully))
                        sendUiEvent(UiEvent.Success)
                    }
            } else {
                val p = HashMap<String, String>()
                p["phone"] = phoneOrEmail!!
                p["password"] = newPassword
                // The server's response text is shown as-is, followed by Success.
                PQNetWork.apiService.setPassWord(p).collect {
                    sendUiEvent(UiEvent.ShowMessage(it))
                    sendUiEvent(UiEvent.Success)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops pending ticks from writing to LiveData after the ViewModel is cleared.
        sendSmsTimer?.cancel()
    }
}
