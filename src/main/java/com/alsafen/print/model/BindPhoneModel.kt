/*
 * Drives a screen that sends a verification code to a phone number or email address, then either
 * calls bindWx or saves the contact to a user, depending on whether activityType is 0, 1 or 2. The
 * title, hint and button labels are derived from activityType, while contactInput,
 * verificationCode and isAgreementChecked hold the user's input. onSendSmsClicked checks the
 * contact, requests a code, keeps the returned code and starts a two-minute countdown.
 * onSubmitClicked compares the typed code with that kept code before calling
 * performBindingOperation. setInitialData must supply loginKey and userId first, and success is
 * signalled once through UiEvent.Success.
 */
package com.alsafen.print.model

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.base.UiEvent
import com.solnevo.base.utils.ContactValidator
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import kotlinx.coroutines.flow.catch

class BindPhoneModel(
    app: Application
) : BaseKTViewModel(app) {

    val contactInput = MutableLiveData<String>("")

    val verificationCode = MutableLiveData<String>("")

    val isAgreementChecked = MutableLiveData<Boolean>(false)

    var loginKey: String? = null



    // activityType: 0 = 登录, 1 = 绑定手机, 2 = 绑定邮箱
    val titleText: LiveData<String> = activityType.map { type ->
        when (type) {
            0 -> getString(R.string.bind_num)
            1 -> getString(R.string.bind_phone)
            2 -> getString(R.string.bind_email)
            else -> "" // 默认处理
        }
    }

    /**
     * Types 0 and 1 both ask for a phone number; only type 2 asks for an email address.
     */
    val contactInputHint: LiveData<String> = activityType.map { type ->
        when (type) {
            0, 1 -> getString(R.string.enter_phone_number)
            2 -> getString(R.string.enter_email_address)
            else -> "" // 默认处理
        }
    }

    /**
     * Only type 0 labels the button as bind; every other value, including an unset one, shows
     * save.
     */
    val submitButtonText: LiveData<String> = activityType.map { type ->
        if (type == 0) getString(R.string.bind)
        else getString(R.string.save)
    }

    /**
     * Shows the remaining seconds while counting down, is empty when idle, and shows a prompt
     * after clearCachedMobileCode.
     */
    val timerText = MutableLiveData<String>("")


    /**
     * Is true from the moment a code is requested until the countdown ends or the request fails,
     * so further send taps are ignored in between.
     */
    private val _isTimerRunning = MutableLiveData<Boolean>(false)
    val isTimerRunning: LiveData<Boolean> = _isTimerRunning

    private var sendSmsTimer: CountDownTimer? = null

    /**
     * Holds the code returned by the send request and is the only value a typed code is matched
     * against; it is null before any send and after the countdown expires.
     */
    internal var serverVerificationCode: String? = null

    /**
     * A value of 0 means no user, and saving for types 1 and 2 is refused with saved_failed.
     */
    var userId: Int = 0

    /**
     * Must be called before onSubmitClicked, because the binding and saving calls read loginKey
     * and userId.
     */
    fun setInitialData(loginKey: String?,userId: Int) {
        this.loginKey = loginKey
        this.userId = userId

    }

    fun onSubmitClicked() {
        val enteredContact = contactInput.value?.trim()
        val enteredCode = verificationCode.value?.trim()



        // The agreement checkbox is required only when activityType is 0.
        if (activityType.value == 0 && isAgreementChecked.value == false) {

            showMessage(getString(R.string.check_read_and_agree))
            return
        }

        if (enteredContact.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_a_valid_mobile_phone))
            return
        }

        if (enteredCode.isNullOrEmpty()) {
            showMessage(getString(R.string.code_error))
            return
        }

        // A code typed after the countdown expires fails here, because onFinish resets
        // serverVerificationCode to null; clearCachedMobileCode sets it to an empty string, which
        // also fails.
        if (serverVerificationCode.isNullOrEmpty() || enteredCode != serverVerificationCode) {
            showMessage(getString(R.string.code_error))
            return
        }

        performBindingOperation(enteredContact, enteredCode)
    }

    private fun performBindingOperation(contact: String, code: String) {
        val type = activityType.value

        // The loading label is chosen once from the current type, and an unknown type falls back
        // to the generic loading text.
        val loadingText = when (type) {
            0 -> getString(R.string.loginlogin)
            1 -> getString(R.string.bind_phone)
            2 -> getString(R.string.bind_email)
            else -> getString(R.string.loading)
        }

        launchDataLoad(showLoading = true, loadingMessage = loadingText) {
            // activityType is read again inside the coroutine, so the request that runs follows
            // its value at that moment.
            when (activityType.value) {
                0 -> {
                    PQNetWork.apiService.bindWx(loginKey?:"", contact) .catch { e ->
                        showMessage(getString(R.string.saved_failed))
                    }.collect {
                        val printUser = it

                        // The returned user is stored application-wide before Success is sent, so
                        // whatever reacts to Success can already read it.
                        PrintApplication.setPrintUser(printUser)
                        showMessage(getString(R.string.login_success))

                        // 触发一次性事件
                        sendUiEvent(UiEvent.Success)

                    }
                }
                1 -> {
                    // return@launchDataLoad ends only this coroutine block; no request is sent and
                    // no Success event follows.
                    if (this@BindPhoneModel.userId == 0) {
                        showMessage(getString(R.string.saved_failed))
                        return@launchDataLoad
                    }
                    // setType matches the activity type (1 for phone, 2 for email), and setValue
                    // carries the trimmed contact.
                    val params = hashMapOf<String, Any>("userId" to this@BindPhoneModel.userId, "setType" to 1, "setValue" to contact)
                    PQNetWork.apiService.setUser(params)
                        .catch { e ->
                            e.printStackTrace()
                            showMessage(getString(R.string.saved_failed))
                        }.collect {
                            // setUserByType.do answers a plain message, no user: the caller
                            // (UserActivity) takes the new value from this screen's result.
                            showMessage(getString(R.string.login_success))

                            // 触发一次性事件
                            sendUiEvent(UiEvent.Success)

                        }
                }

                2 -> {
                    if (this@BindPhoneModel.userId == 0) {
                        showMessage(getString(R.string.saved_failed))
                        return@launchDataLoad
                    }
                    val params = hashMapOf<String, Any>("userId" to this@BindPhoneModel.userId, "setType" to 2, "setValue" to contact)
                    PQNetWork.apiService.setUser(params) .catch { e ->
                        e.printStackTrace()
                        showMessage(getString(R.string.saved_failed))
                    }
                        .collect {
                            // setUserByType.do answers a plain message, no user: the caller
                            // (UserActivity) takes the new value from this screen's result.
                            showMessage(getString(R.string.login_success))

                            // 触发一次性事件
                            sendUiEvent(UiEvent.Success)
                        }
                }
                else -> {}
            }

        }
    }
    fun onSendSmsClicked() {
        val enteredContact = contactInput.value?.trim()

        if (enteredContact.isNullOrEmpty()) {

            showMessage(getString(R.string.enter_phone_number_or_email))
            return
        }

        // This check comes after the empty-contact message, so an empty field still gets feedback
        // while a countdown is running.
        if (_isTimerRunning.value == true) {
            return
        }

        // "0" = 短信, "1" = 邮件
        val apiType = if (activityType.value == 2) "1" else "0"

        // The contact must be a valid phone number for SMS or a valid email address for mail,
        // otherwise the matching prompt is shown and no request is made.
        if (apiType == "0" && !ContactValidator.isValidPhoneNumber(enteredContact)) {

            showMessage(getString(R.string.enter_phone_number))
            return
        }

        if (apiType == "1" && !ContactValidator.isValidEmail(enteredContact)) {

            showMessage(getString(R.string.enter_email_address))
            return
        }

        // The flag is set before the request starts, so a second tap during the network call
        // returns early.
        _isTimerRunning.value = true

        launchDataLoad(showLoading = true, ) {
            val apiCall = if (apiType == "0") {
                val params = hashMapOf<String, String>("phone" to enteredContact, "type" to if (activityType.value == 0) "3" else "0")
                PQNetWork.apiService.sendSms(params)
            } else {
                val params = hashMapOf<String, String>("emailaddress" to enteredContact, "type" to if (activityType.value == 0) "3" else "0")
                PQNetWork.apiService.sendEmail(params)
            }
            apiCall
                .catch { e ->
                    _isTimerRunning.value = false
                    // Resetting the flag before handling the error lets the user send again right
                    // away after a failure.
                    handleGlobalError(e)
                }
                .collect {
                    // The delivered code is kept only in memory; the countdown starts only after a
                    // successful emission.
                    serverVerificationCode = it
                    showDialog(getString(R.string.verification_code_sent))
                    startSmsTimer()

                }
        }
    }

    private fun startSmsTimer() {
        // Any earlier timer is cancelled first, so two countdowns never write timerText at the
        // same time.
        sendSmsTimer?.cancel()
        // Counts down 120,000 ms in 1,000 ms steps; with 59,800 ms left, 59800 / 1000 truncates to
        // 59 and the label shows "59s".
        sendSmsTimer = object : CountDownTimer(120000L, 1000L) { // 2 minutes timer
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                timerText.value =  "${seconds}s"
            }

            // Expiry both re-enables sending and discards the kept code, so the old code can no
            // longer be submitted.
            override fun onFinish() {
                timerText.value = ""
                _isTimerRunning.value = false
                serverVerificationCode = null
            }
        }.start()
    }

    /**
     * Does nothing unless a code is held; otherwise it stops the countdown, re-enables sending and
     * invalidates the held code.
     */
    fun clearCachedMobileCode() {
        if (!serverVerificationCode.isNullOrEmpty()) {

            sendSmsTimer?.cancel()
            _isTimerRunning.value = false
            timerText.value = getString(R.string.access_authentication_code)
            serverVerificationCode = ""

        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from updating LiveData after the view model
     * has been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        sendSmsTimer?.cancel()
    }
}
