/*
 * Base ViewModel that turns background work and errors into one stream of UiEvent values for a
 * screen to collect. Work started through launchDataLoad runs in a private main-thread scope whose
 * uncaught failures go to handleGlobalError, which maps them to an ErrorType and emits ShowError.
 * String lookups go through the attached Activity and yield empty strings while none is attached.
 * onCleared cancels the scope.
 */
package com.solnevo.base.base

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.R
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.base.netkt.exception.HttpCallException
import com.solnevo.base.netkt.exception.NoConnectivityException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException

abstract class BaseKTViewModel(application: Application) : AndroidViewModel(application) {

    val app: Application = application
    /**
     * Holds a strong reference until detachActivity or onCleared clears it.
     */
    private var activityRef: Activity? = null
    protected val activity: Activity?
        get() = activityRef

    private val _activityType = MutableLiveData(0)
    val activityType: LiveData<Int> = _activityType
    val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    // Global UI Events (SharedFlow with buffer to prevent event drops)
    private val _uiEvent = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 64
    )
    /**
     * With replay 0, an event emitted while nobody collects is lost; with collectors, up to 64
     * events are buffered before emit suspends.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // Main-thread scope; uncaught coroutine failures are routed to handleGlobalError
    protected val viewModelScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            handleGlobalError(throwable)
        }
    )

    fun sendUiEvent(event: UiEvent) {
        // Each event is emitted in its own coroutine, so callers need not suspend; once onCleared
        // cancels the scope, new launches do not run.
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    fun setActivityType(type: Int) {
        this._activityType.value = type
        Log.d("qsb", "Activity Type: $activityType")
    }

    /**
     * Viewmodel 安全执行网络请求或长时间任务
     */
    protected fun launchDataLoad(
        showLoading: Boolean = true,
        loadingMessage: String? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch {
            if (showLoading) {
                sendUiEvent(UiEvent.ShowLoading(loadingMessage))
            }
            // postValue hands the value to the main thread, so observers see it asynchronously
            // even though this coroutine already runs on Main.
            _isLoading.postValue(true)
            // There is no catch: an exception from block runs the finally steps, then reaches the
            // scope's exception handler and handleGlobalError.
            try {
                block()
            } finally {
                if (showLoading) {
                    sendUiEvent(UiEvent.HideLoading)
                }
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * 统一的异常处理方法
     */
    fun handleGlobalError(throwable: Throwable) {
        // Sent even when the failed work showed no loading.
        sendUiEvent(UiEvent.HideLoading) // exception occurred, stop loading

        // Branches are tried in order, so the three specific exception types are matched before
        // the general IOException and catch-all cases.
        val errorType = when (throwable) {
            is NoConnectivityException -> {
                // The fallback text comes from getString, which returns "" while no Activity is
                // attached.
                ErrorType.NetworkIOError(
                    message = throwable.message ?: getString(R.string.network_connection_error),
                    cause = throwable
                )
            }
            is HttpCallException -> {
                ErrorType.HttpError(
                    code = throwable.httpCode,
                    message = throwable.displayMessage,
                    errorBody = throwable.errorBody
                )
            }
            is ApiException -> {
                // displayMessage is preferred; when it is null, the exception's own message is
                // used.
                ErrorType.BusinessError(
                    message = throwable.displayMessage ?: throwable.message,
                    code = throwable.errorCode,
                    cause = throwable
                )
            }
            is IOException -> {
                ErrorType.NetworkIOError(
                    message = throwable.message ?: getString(R.string.io_error),
                    cause = throwable
                )
            }
            else -> {
                ErrorType.UnknownError(
                    message = throwable.message ?: getString(R.string.error_unknown),
                    cause = throwable
                )
            }
        }

        // Send strongly-typed error to View
        sendUiEvent(UiEvent.ShowError(errorType))
    }


    fun <A : Activity> attachActivity(activity: A) {
        this.activityRef = activity
    }

    fun detachActivity() {
        this.activityRef = null
    }

    override fun onCleared() {
        super.onCleared()
        // Stops running launchDataLoad blocks and pending sendUiEvent emissions.
        viewModelScope.cancel()
        // Detached activity from view model
        detachActivity()
    }

    fun showMessage(message: String?) {
        // Null becomes "", so collectors always receive a non-null string.
        sendUiEvent(UiEvent.ShowMessage(message ?: ""))
    }

    fun showDialog(message: String? = null) {
        sendUiEvent(UiEvent.ShowDialog(message ?: ""))
    }

    fun sendFinish() {
        sendUiEvent(UiEvent.Finish)
    }

    fun showMessage(messageResId: Int) {
        // Carries the resource id rather than resolved text.
        sendUiEvent(UiEvent.ShowMessageRes(messageResId))
    }

    fun sendSuccess() {
        sendUiEvent(UiEvent.Success)
    }

    /**
     * View 执行跳转操作
     */
    fun <E : Enum<E>> toNavigation(enumValue: E) {
        sendUiEvent(UiEvent.ToNavigation(enumValue))
    }

    /**
     * View 获取 String
     */
    fun getString(resId: Int): String = activity?.getString(resId) ?: ""

    /**
     * View 获取 String with vararg parameters
     */
    protected fun getString(resId: Int, vararg formatArgs: Any): String =
        activity?.getString(resId, *formatArgs) ?: ""
}
