/*
 * Backs the main screen: the selected page is kept in a StateFlow, while every network result is
 * sent to the UI as a MainEvent through sendUiEvent. Each load runs inside launchDataLoad. Values
 * that other screens read are written into the MyApplication and PrintApplication singletons.
 * loginSavedAccount picks one of three paths: refresh the current user, log in with the saved
 * credentials, or load anonymous settings. The try blocks swallow every failure except
 * CancellationException, which they rethrow so that cancelling the coroutine still stops it.
 */
package com.alsafen.print.model

import android.app.Application
import com.alsafen.print.base.MyApplication
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.CommonUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

class MainViewModel(application: Application) : BaseComposeModel(application) {

    /**
     * Only selectPage writes this state; the UI reads it through the read-only state property.
     */
    private val _state = MutableStateFlow(MainUiState())
    val state: StateFlow<MainUiState> = _state.asStateFlow()

    override fun initModel() {
    }

    fun selectPage(page: Int) {
        // Only pages 0 and 1 are accepted, so a call such as selectPage(2) or selectPage(-1) is
        // ignored, and choosing the page already shown writes nothing.
        if (page in 0..1 && _state.value.selectedPage != page) {
            _state.value = _state.value.copy(selectedPage = page)
        }
    }

    fun showCreateMenu() {
        // The ids 0 and 1 given here come back as item.id in CreateMenuSelected, so whoever
        // handles that event must use the same two ids.
        showBottomSheet(
            menuItems = listOf(
                MenuData.createWithTextId(0, R.string.new_blank_template),
                MenuData.createWithTextId(1, R.string.create_from_officical_templates)
            ),
            onItemClick = { item ->
                sendUiEvent(MainEvent.CreateMenuSelected(item.id))
            }
        )
    }

    fun loadAppUpdate() {
        launchDataLoad(showLoadingIndicator = false) {
            try {
                // Each emitted update is copied into the application singletons first. The update
                // event is sent only when the installed version code is lower than androidVersion:
                // installed 41 with server 42 sends it, while 42 against 42 does not.
                PQNetWork.apiService.getAppUpdate(PrintApplication.getAppCode().toString())
                    .collect { update ->
                        MyApplication.getMyApplication().apply {
                            copyright = update.copyright
                            call = update.call
                            setiM1(update.getiM1())
                            setiM2(update.getiM2())
                        }
                        PrintApplication.getPrintApplication().maxLocalTemps = update.maxLocalTemps
                        if (CommonUtils.getVersionCode(app) < update.androidVersion) {
                            sendUiEvent(MainEvent.AppUpdateAvailable(update))
                        }
                    }
            } catch (e: Throwable) {
                // Any other failure is dropped without a message to the user.
                if (e is CancellationException) throw e
            }
        }
    }

    fun loginSavedAccount() {
        // A nonzero user id means a user is already set in this process, so the saved credentials
        // are not sent again.
        if (PrintApplication.getPrintUserId() != 0) {
            refreshUser()
            return
        }

        val number = PrintPreferences.getUserNum()
        val password = PrintPreferences.getUserPwd()

        // If either the saved number or the saved password is null or blank, no login is tried.
        if (number.isNullOrBlank() || password.isNullOrBlank()) {
            loadAnonymousSetting()
            return
        }

        launchDataLoad(
            showLoadingIndicator = true,
            loadingMessage = R.string.loginlogin
        ) {
            try {
                // versionType is always sent as "0", and versionCode is the installed version
                // code.
                PQNetWork.apiService.login(
                    mutableMapOf(
                        "userName" to number,
                        "passWord" to password,
                        "versionCode" to CommonUtils.getVersionCode(app).toString(),
                        "versionType" to "0"
                    )
                ).collect { user ->
                    PrintApplication.setPrintUser(user)
                    sendUiEvent(MainEvent.UserStateChanged)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // Only the server's answer (ApiException) rejects the saved credentials: forget them.
                // A network failure keeps them. Either way, fall back to anonymous settings.
                if (e is ApiException) {
                    PrintPreferences.setUserNum("")
                    PrintPreferences.setUserPwd("")
                }
                // The fallback has its own try so that a second failure does not escape this
                // coroutine; cancellation is still rethrown.
                try {
                    loadAnonymousSettingInternal()
                } catch (e2: Throwable) {
                    if (e2 is CancellationException) throw e2
                }
            }
        }
    }

    fun refreshUser() {
        val userId = PrintApplication.getPrintUserId()
        // With no user set there is nothing to fetch, so the UI is only told to re-read the
        // current state.
        if (userId == 0) {
            sendUiEvent(MainEvent.UserStateChanged)
            return
        }

        launchDataLoad(showLoadingIndicator = false) {
            try {
                PQNetWork.apiService.getUserById(userId.toString())
                    .collect { user ->
                        PrintApplication.setPrintUser(user)
                        sendUiEvent(MainEvent.UserStateChanged)
                    }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            }
        }
    }

    fun refreshUserAndSettings() {
        // The UI is notified at once with the current state, and again when the chosen load
        // succeeds.
        sendUiEvent(MainEvent.UserStateChanged)
        if (PrintApplication.getPrintUserId() == 0) {
            loadAnonymousSetting()
        } else {
            refreshUser()
        }
    }

    fun loadAnonymousSetting() {
        launchDataLoad(showLoadingIndicator = false) {
            try {
                loadAnonymousSettingInternal()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            }
        }
    }

    /**
     * This is a suspend function with no catch of its own, so callers must handle its errors. Only
     * keys that are present and not JSON null are written, so a missing home_value keeps the
     * previous value. UserStateChanged is sent once, after the flow completes.
     */
    private suspend fun loadAnonymousSettingInternal() {
        PQNetWork.apiService.getUserSetting(PrintApplication.getAppCode().toString(), "0")
            .collect { settings ->
                val homeValue = settings.get("home_value")
                if (homeValue != null && !homeValue.isJsonNull) {
                    homeValue.asString?.let(PrintApplication::setHomeValue)
                }
                val settingValue = settings.get("setting_value")
                if (settingValue != null && !settingValue.isJsonNull) {
                    settingValue.asString?.let(PrintApplication::setSettingValue)
                }
            }
        sendUiEvent(MainEvent.UserStateChanged)
    }

    fun loadSharedStyle(shareCode: String, showConfirmation: Boolean) {
        // A blank code such as "  " shows a format error and makes no request.
        if (shareCode.isBlank()) {
            showToast(R.string.sharing_code_format_error)
            return
        }
        launchDataLoad(showLoadingIndicator = false) {
            // Failures here are not caught, so they are left to launchDataLoad. Only the first
            // returned template is used, and an empty list shows the not-recognized toast.
            PQNetWork.apiService.getTemplateByShareCode(
                mapOf(
                    "shareCode" to shareCode,
                    "appid" to PrintApplication.getAppCode().toString()
                )
            ).collect { templates ->
                val style = templates.firstOrNull()
                if (style == null) {
                    showToast(R.string.could_not_recognize_the_corresponding)
                } else {
                    sendUiEvent(MainEvent.SharedStyleFound(style, showConfirmation))
                }
            }
        }
    }

    fun loadProductByCode(code: String) {
        launchDataLoad(showLoadingIndicator = false) {
            // Each emitted product is forwarded unchanged, and errors are left to launchDataLoad.
            PQNetWork.apiService.getProductByCode(code)
                .collect { product ->
                    sendUiEvent(MainEvent.ProductFound(product))
                }
        }
    }

    fun loadUserProducts(code: String) {
        launchDataLoad(showLoadingIndicator = false) {
            // The catch operator sends request errors to handleGlobalError before collect runs, so
            // a failure ends the flow without any event.
            PQNetWork.apiService.getProductByCodeInfo(
                mutableMapOf(
                    "userId" to PrintApplication.getPrintUserId().toString(),
                    "code" to code
                )
            ).catch { e -> handleGlobalError(e) }
                .collect { product ->
                    if (product.productId != 0) {
                        // A product with a nonzero id gets a quantity of 1 and is sent as a
                        // one-item list. A product whose id is 0 is sent as ProductFound instead.
                        product.printQty = 1
                        sendUiEvent(MainEvent.ProductsFound(arrayListOf(product)))
                    } else {
                        sendUiEvent(MainEvent.ProductFound(product))
                    }
                }
        }
    }

    override fun onCleared() {
        // viewModelScope is cancelled before the base class runs its own cleanup.
        viewModelScope.cancel()
        super.onCleared()
    }
}
