/*
 * Backs a login screen: username and password LiveData fields are checked on click, then sent as a
 * string map to the login API, whose flow is collected inside launchDataLoad. Results reach the
 * view only as one-shot UI events, never as stored state. A failed login may start the same update
 * check that fetchAppUpdate offers directly, and the password field's input type follows a
 * visibility flag.
 */
package com.alsafen.print.model

import android.app.Application
import android.text.InputType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.base.UiEvent
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.util.CommonUtils
import kotlinx.coroutines.flow.catch

class LoginModel(app: Application) : BaseKTViewModel(app) {

    // 用户输入的字段
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    // 密码可见性切换
    val isPasswordVisible = MutableLiveData(false)
    /**
     * A true flag (toggled on) yields the visible-password variation and false, the initial value,
     * yields the masked one; each is ORed with TYPE_CLASS_TEXT because a variation flag needs an
     * input class.
     */
    val passwordInputType = isPasswordVisible.map {
        if (it) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    }

    val isSavePasswordChecked = MutableLiveData(true)

    // 登录逻辑
    fun onLoginClicked() {
        // Only the username is trimmed; the password is sent exactly as typed, so leading or
        // trailing spaces in it count.
        val user = username.value?.trim()
        val pass = password.value

        // A username of only spaces trims to empty and stops here with a message, so no network
        // call is made.
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            sendUiEvent(
                UiEvent.ShowMessageRes(
                    com.solnevo.printedit.R.string.phone_password_not_empty
                )
            )
            return
        }

        performLogin(user, pass)
    }

    private fun performLogin(user: String, pass: String) {
        launchDataLoad {
            // Every value is a string, so the numeric version code is converted with toString
            // before sending.
            val map = hashMapOf(
                "userName" to user,
                "passWord" to pass,
                "versionCode" to CommonUtils.getVersionCode(app).toString(),
                "versionType" to "0"
            )

            // catch sits before collect so that request errors reach handleLoginFailure; an error
            // ends the flow, so no success event follows it.
            PQNetWork.apiService.login(map)
                .catch { e ->
                    handleLoginFailure(e)
                }
                .collect {
                    // 登录成功，发送事件
                    sendUiEvent(LoginEvent.NetWorkSuccessEvent(it))
                }
        }
    }

    /**
     * Only ApiException is handled: any other throwable ends here with no UI event, and codes
     * other than 10005 and 10006 go to handleGlobalError.
     */
    private fun handleLoginFailure(e: Throwable) {
        if (e is com.solnevo.base.netkt.exception.ApiException) {
            when (e.errorCode) {
                10005 -> fetchAppUpdate()
                10006 -> {
                    try {
                        val gson = com.google.gson.Gson()
                        // The exception message is parsed as JSON into a PrintUserBean; if parsing
                        // throws, the error is swallowed and no dialog appears.
                        val userBean =
                            gson.fromJson(
                                e.message,
                                com.solnevo.printedit.bean.PrintUserBean::class.java
                            )
                        val call = userBean.call
                        sendUiEvent(LoginEvent.ShowAccountExpiredDialog(userBean, call))
                    } catch (ex: Exception) {
                        // Ignore parsing error
                    }
                }
                else -> handleGlobalError(e)
            }
        }
    }

    fun fetchAppUpdate() {
        launchDataLoad {
            PQNetWork.apiService.getAppUpdate("0")
                .collect {
                    // The dialog is sent only when the installed version code is strictly lower
                    // than androidVersion; an equal or higher version emits nothing.
                    if (CommonUtils.getVersionCode(app) < it.androidVersion) {
                        // 需要更新
                        sendUiEvent(
                            LoginEvent.ShowUpdateDialog(
                                it.androidUrl,
                                "https://www.vendor.example/pub/app-changelog.html"
                            )
                        )
                    }
                }
        }
    }

    // 切换密码可见性
    fun togglePasswordVisibility() {
        // Comparing with != true treats a null value as false, so a toggle from null sets the flag
        // to true.
        isPasswordVisible.value = isPasswordVisible.value != true
    }

    /**
     * These click handlers change no state and only emit LoginEvents.
     */
    fun onForgotPasswordClicked() {
        sendUiEvent(LoginEvent.NavigateToSetPassword)
    }

    fun onCreateAccountClicked() {
        sendUiEvent(LoginEvent.NavigateToRegister)
    }

    fun onWxLoginClicked() {
        sendUiEvent(LoginEvent.StartWxLogin)
    }
}
