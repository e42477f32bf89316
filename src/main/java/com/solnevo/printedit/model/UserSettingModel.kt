/*
 * Keeps the user's settings as a string of '0'/'1' characters, one character per position, and
 * mirrors the first five characters into a UI state flow. A toggle updates both the characters and
 * the state, then posts the whole string to the server. The cached copy in PrintApplication is
 * overwritten only after the server reports success. A failure hides the loader and shows the
 * error text.
 */
package com.solnevo.printedit.model

import android.app.Application

import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.net.BaseObserver
import com.solnevo.base.net.NetworkApi
import com.solnevo.base.net.ResultException
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.base.PrintApplication

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserSettingModel(application: Application) : BaseComposeModel(application) {

    // One '0'/'1' flag per setting position, padded to five entries
    private val settings = PrintApplication.getSettingValue().toMutableList().apply {
        // Padding lets indexes 0 to 4 be read safely, so a stored "101" becomes "10100". Any
        // characters past the fifth are kept and sent back unchanged.
        while (size < 5) {
            add('0')
        }
    }

    /**
     * Collects request subscriptions so that onCleared can dispose of any that are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each boolean reads its own settings position. Product module visibility depends only on the
     * app code being other than 9.
     */
    private val _state = MutableStateFlow(
        UserSettingUiState(
            templateBackgroundEnabled = settings[0] == '1',
            printRecordEnabled = settings[1] == '1',
            productModuleEnabled = settings[2] == '1',
            templatePrintOptionsEnabled = settings[3] == '1',
            saveLocally = settings[4] == '1',
            productModuleVisible = PrintApplication.getAppCode() != 9
        )
    )
    val state: StateFlow<UserSettingUiState> = _state.asStateFlow()

    override fun initModel() {
        setTitleBar(R.string.my_set)
    }

    fun updateSetting(position: Int, enabled: Boolean) {
        // Positions outside 0..4 are ignored. A value that already matches is also ignored, so no
        // request is sent when nothing changes.
        if (position !in 0 until 5 || (settings[position] == '1') == enabled) {
            return
        }
        settings[position] = if (enabled) '1' else '0'

        // Position 4 reaches the else branch, because the range check above has already ruled out
        // any other value.
        _state.update { current ->
            when (position) {
                0 -> current.copy(templateBackgroundEnabled = enabled)
                1 -> current.copy(printRecordEnabled = enabled)
                2 -> current.copy(productModuleEnabled = enabled)
                3 -> current.copy(templatePrintOptionsEnabled = enabled)
                else -> current.copy(saveLocally = enabled)
            }
        }
        // The full string is sent every time. For example, enabling position 1 on "00000" posts
        // "01000".
        submitSettings()
    }

    private fun submitSettings() {
        // This snapshot is what gets stored on success, even if a later toggle changes the
        // settings before this request returns.
        val value = settings.joinToString("")
        val params = hashMapOf<String, String>(
            "setType" to "1",
            "appld" to PrintApplication.getAppCode().toString(),
            "setValue" to value,
            "userId" to PrintApplication.getPrintUserId().toString(),
            "comment" to ""
        )

        // Both callbacks below hide the loader again.
        showLoading()
        PrintNetWorkApi.getPrintNetWork().setUserSetting(params)
            .compose(NetworkApi.applySchedulers(object : BaseObserver<String>() {
                override fun onSubscribe(disposable: Disposable) {
                    disposables.add(disposable)
                }

                override fun onSuccess(data: String) {
                    hideLoading()
                    PrintApplication.setSettingValue(value)
                }

                override fun onFailure(e: ResultException) {
                    hideLoading()
                    // If errMsg is null, an empty message is shown.
                    sendUiEvent(BaseEvent.ShowMessage(e.errMsg ?: ""))
                }
            }))
    }

    override fun onCleared() {
        // Disposing of pending requests keeps their callbacks from running against a cleared
        // model.
        disposables.clear()
        super.onCleared()
    }
}
