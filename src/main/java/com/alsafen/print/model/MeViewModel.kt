/*
 * Keeps the "me" screen's login display in a StateFlow that is always rebuilt as a whole from the
 * application-wide current user. Refresh and logout first change that shared user through
 * PrintApplication, then call syncLocalUser to read it back, so the screen state comes from one
 * source. The network calls run through launchDataLoad without a loading indicator. A successful
 * user fetch or settings fetch also sends UserStateChanged.
 */
package com.alsafen.print.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alsafen.print.base.MyApplication
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MeViewModel(application: Application) : BaseComposeModel(application) {

    private val _state = MutableStateFlow(MeUiState())
    val state: StateFlow<MeUiState> = _state.asStateFlow()

    override fun initModel() {
        syncLocalUser()
    }

    /** 同步当前用户信息到界面状态 */
    fun syncLocalUser() {
        val user = PrintApplication.getPrintUser()
        // With no user, name carries the login-prompt string rather than a real name; showUserList
        // is true only when whetherAgent equals 1, so 0 or any other value hides it.
        _state.value = if (user == null) {
            MeUiState(
                isLoggedIn = false,
                name = getString(R.string.please_login_number),
                photoUrl = "",
                showUserList = false
            )
        } else {
            MeUiState(
                isLoggedIn = true,
                name = user.name ?: "",
                photoUrl = user.userPhotoPath ?: "",
                showUserList = user.whetherAgent == 1
            )
        }
    }

    /** 从服务器刷新用户信息 */
    fun refreshUser() {
        val userId = PrintApplication.getPrintUserId()
        // An id of 0 counts as logged out, so no request is sent and the state is just re-synced.
        if (userId == 0) {
            syncLocalUser()
            return
        }
        launchDataLoad(showLoadingIndicator = false) {
            // Each emitted user must be stored globally before syncLocalUser runs, because that
            // method reads only PrintApplication.
            PQNetWork.apiService.getUserById(userId.toString()).collect { user ->
                PrintApplication.setPrintUser(user)
                syncLocalUser()
                sendUiEvent(MeEvent.UserStateChanged)
            }
        }
    }

    /** 退出登录 */
    fun logout() {
        // Saved credentials and the user are cleared before syncLocalUser, so the state becomes
        // the logged-out prompt.
        PrintPreferences.setUserNum("")
        PrintPreferences.setUserPwd("")
        PrintApplication.setPrintUser(null)
        syncLocalUser()
        sendUiEvent(MeEvent.UserStateChanged)
        // 重新拉取默认系统设置
        launchDataLoad(showLoadingIndicator = false) {
            PQNetWork.apiService.getUserSetting(PrintApplication.getAppCode().toString(), "0")
                .collect { data ->
                    val homeValue = data["home_value"]
                        ?.takeIf { !it.isJsonNull }?.asString
                    val settingValue = data["setting_value"]
                        ?.takeIf { !it.isJsonNull }?.asString
                    // Missing, JSON-null or blank values are skipped, leaving the current home and
                    // setting values unchanged.
                    if (!homeValue.isNullOrBlank()) {
                        MyApplication.setHomeValue(homeValue)
                    }
                    if (!settingValue.isNullOrBlank()) {
                        MyApplication.setSettingValue(settingValue)
                    }
                    sendUiEvent(MeEvent.UserStateChanged)
                }
        }
    }

    override fun onCleared() {
        // The coroutine scope is cancelled before the base class clears, stopping pending
        // collects.
        viewModelScope.cancel()
        super.onCleared()
    }
}
