/*
 * Runs a sign-up flow by phone or email: request a code, submit, then log in with the same
 * contact. Sending a code stores the server-returned value in serverVerificationCode and starts a
 * 120-second countdown that blocks resending. Submission compares the typed code against that
 * stored value locally before calling addUser. Switching between phone and email cancels the
 * countdown and discards the stored code.
 */
package com.alsafen.print.model

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.utils.ContactValidator
import com.solnevo.base.utils.MyUtil
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.CommonUtils
import kotlinx.coroutines.flow.catch

/**
 * 登录注册
 */
class RegisterModel(app: Application) : BaseKTViewModel(app) {

    // 输入框内容
    val contactInput = MutableLiveData<String>()
    val verificationCode = MutableLiveData<String>()
    val isAgreementChecked = MutableLiveData(false)
    val isRegisteringWithEmail = MutableLiveData(false)
    /**
     * Only one countdown exists at a time; startPhoneTimer cancels the old one before replacing
     * it.
     */
    private var phoneSmsTimer: CountDownTimer? = null
    /**
     * Holds the code returned by sendSms or sendEmail; null or empty means no code is pending, and
     * submission is rejected.
     */
    private var serverVerificationCode: String? = null
    val contactInputHint = MutableLiveData<String>()
    /**
     * Remaining seconds as text, such as "87s", or empty when no countdown is shown.
     */
    val phoneTimerTick = MutableLiveData("")
    private val _isTimerRunning = MutableLiveData(false)
    val isTimerRunning: LiveData<Boolean> = _isTimerRunning


    /**
     * Checks run in order: agreement, contact, email format, code presence, code match. The first
     * failure shows its message and stops.
     */
    fun onSubmitRegistrationClicked() {
        // 检查用户是否已同意用户协议
        if (isAgreementChecked.value != true) {
            showMessage(getString(R.string.check_read_and_agree))
            return
        }

        // 获取并清洗用户输入的内容（去除首尾空格）
        val contact = contactInput.value?.trim()
        val code = verificationCode.value?.trim()

        if (contact.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_a_valid_mobile_phone))
            return
        }

        // 邮箱注册时校验邮箱格式
        if (isRegisteringWithEmail.value == true && !MyUtil.isEmail(contact)) {
            showMessage(getString(R.string.enter_a_valid_mobile_phone))
            return
        }

        // 校验验证码是否为空，或者缓存的验证码是否已丢失
        if (code.isNullOrEmpty() || serverVerificationCode.isNullOrEmpty()) {
            showMessage(getString(R.string.code_error))
            return
        }

        // 校验用户输入的验证码是否与发送的一致
        if (code != serverVerificationCode) {
            showMessage(getString(R.string.code_error))
            return
        }

        val map = HashMap<String, String>()
        map["userPhoto"] = ""
        map["address"] = ""
        if (isRegisteringWithEmail.value == true) {
            map["email"] = contact!!
            map["phone"] = ""
        } else {
            map["email"] = ""
            map["phone"] = contact!!
        }
        map["name"] = ""
        map["userName"] = contact!!
        map["passWord"] = "123456"
        map["templateCateIds"] = "0"
        // Login starts only after addUser emits, and performLogin opens its own launchDataLoad.
        launchDataLoad(true) {
            PQNetWork.apiService
                .addUser(map)
                .collect {
                    performLogin(contact)
                }
        }
    }

    private fun performLogin(user: String) {
        launchDataLoad {
            val map = hashMapOf(
                "userName" to user,
                "passWord" to "123456",
                "versionCode" to CommonUtils.getVersionCode(app)
                    .toString(),
                "versionType" to "0"
            )
            PQNetWork.apiService
                .login(map)
                .catch { handleGlobalError(it) }  // 统一异常处理
                .collect {
                    PrintApplication.setPrintUser(it)
                    sendSuccess()
                }
        }
    }

    fun onSendSmsOrEmailClicked() {
        val contact = contactInput.value?.trim()

        if (contact.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_a_valid_mobile_phone))
            return
        }

        // Format is checked against the current mode, so an email address typed in phone mode is
        // rejected.
        if ((isRegisteringWithEmail.value == false && ContactValidator.isValidPhoneNumber(contact)) ||
            (isRegisteringWithEmail.value == true && ContactValidator.isValidEmail(contact))
        ) {

            // The flag is set before the network call, so a second tap during a request or
            // countdown does nothing.
            if (isTimerRunning.value == true) return

            _isTimerRunning.value = true

            val map = HashMap<String, String>()
            map["type"] = "0"

            launchDataLoad(true) {
                val response = if (isRegisteringWithEmail.value == true) {
                    map["emailaddress"] = contact
                    PQNetWork.apiService.sendEmail(map)
                } else {
                    map["phone"] = contact
                    PQNetWork.apiService.sendSms(map)
                }

                response
                    .catch {
                        // Resetting the flag on failure lets the user retry at once, since no
                        // countdown started.
                        _isTimerRunning.value = false
                        handleGlobalError(it)
                    }
                    .collect {
                        serverVerificationCode = it
                        showDialog(getString(R.string.verification_code_sent))
                        startPhoneTimer()
                    }
            }
        } else {
            showMessage(getString(R.string.enter_a_valid_mobile_phone))
        }
    }

    fun onToggleRegistrationTypeClicked() {
        // A null value counts as phone mode, so the first toggle switches to email.
        isRegisteringWithEmail.value = !(isRegisteringWithEmail.value ?: false)
        cancelPhoneTimer()
        serverVerificationCode = null
    }

    /**
     * This cancels only while a code is held; cancelPhoneTimer then empties it, forcing a new
     * request.
     */
    fun clearCachedMobileCode() {
        if (!serverVerificationCode.isNullOrEmpty()) {
            cancelPhoneTimer()
        }
    }

    private fun cancelPhoneTimer() {
        phoneSmsTimer?.cancel()
        _isTimerRunning.value = false
        phoneTimerTick.value = ""
        // An empty string fails the isNullOrEmpty check in submission, just as null does.
        serverVerificationCode = ""
    }

    private fun startPhoneTimer() {
        phoneSmsTimer?.cancel()
        // The countdown runs 120000 ms in 1000 ms ticks; 87400 ms left shows "87s" because integer
        // division truncates.
        phoneSmsTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                phoneTimerTick.value = (millisUntilFinished / 1000).toString() + "s"
            }

            // The stored code is kept here, so it stays valid after the countdown ends.
            override fun onFinish() {
                _isTimerRunning.value = false
                phoneTimerTick.value = ""
            }
        }.start()
    }

    /**
     * Cancelling stops tick callbacks from writing to LiveData after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // 停止 CountDownTimer
        phoneSmsTimer?.cancel()
    }
}
