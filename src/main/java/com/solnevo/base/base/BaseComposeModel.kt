/*
 * Base Android ViewModel for Compose screens that keeps each piece of shared screen UI in its own
 * StateFlow: the title bar, the tip dialog, the input dialog, the loading dialog and the bottom
 * sheet. One-shot actions go out as BaseEvent values on a buffered SharedFlow instead of touching
 * the screen directly. These actions are toasts, errors, navigation, finish and success.
 * Coroutines run in a private Main-dispatched scope whose exception handler sends every uncaught
 * failure to handleGlobalError, which hides loading and emits a ShowError event. launchDataLoad
 * brackets a suspend block with showLoading and hideLoading, and onCleared cancels the scope.
 */
package com.solnevo.base.base

import android.app.Application
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.R
import com.solnevo.base.data.MenuData
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.base.netkt.exception.HttpCallException
import com.solnevo.base.netkt.exception.NoConnectivityException
import com.solnevo.base.ui.InputDialogState
import com.solnevo.base.ui.InputDialogStyle
import com.solnevo.base.ui.ProgressDialogState
import com.solnevo.base.ui.TipDialogState
import com.solnevo.base.utils.getLocalizedString
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseComposeModel(application: Application): AndroidViewModel(application) {

    /**
     * Kept so getString can resolve localized text through getLocalizedString, including the
     * fallback error messages in handleGlobalError.
     */
    val app: Application = application

    private val _activityType = MutableLiveData<Int>(0)
    /**
     * Starts at 0 and changes only through setActivityType, and it is exposed as LiveData rather
     * than a flow.
     */
    val activityType: LiveData<Int> = _activityType

    // 统一的UI事件流
    private val _uiEvent = MutableSharedFlow<BaseEvent>(extraBufferCapacity = 64)
    /**
     * With no replay, an event emitted while nothing collects is dropped, not queued for a later
     * collector. The 64-slot extra buffer lets emit return without waiting on slow collectors
     * until that many events are pending.
     */
    val uiEvent = _uiEvent.asSharedFlow()
    // 发送UI事件 (主要供Model内部或协程扩展使用)
    fun sendUiEvent(event: BaseEvent) {
        // Emission is launched rather than done inline, so the event arrives on Main after the
        // current call returns. After onCleared has cancelled the scope, nothing is sent.
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    // 统一的标题栏状态
    private val _titleBarState = MutableStateFlow(TitleBarState())
    val titleBarState = _titleBarState.asStateFlow()



    // 统一的弹窗状态
    private val _tipDialogState = MutableStateFlow(TipDialogState())
    val tipDialogState = _tipDialogState.asStateFlow()

    // 输入对话框状态
    private val _inputDialogState = MutableStateFlow(InputDialogState())
    val inputDialogState = _inputDialogState.asStateFlow()


    // 加载状态管理，每个业务ViewModel都将拥有独立的加载状态和事件通道
    private val _progressDialogState = MutableStateFlow<ProgressDialogState>(ProgressDialogState())
    val progressDialogState = _progressDialogState.asStateFlow()

    // BottomSheet 状态
    private val _bottomSheetState = MutableStateFlow(BottomSheetState())
    val bottomSheetState = _bottomSheetState.asStateFlow()


    /////////////////////
    //自定义协程作用域，并且捕获异常，业务协程请使用 viewModelScope 构建
    ///
    protected val viewModelScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // 自定义异常拦截：统一交给 handleGlobalError 处理
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Called for any exception that escapes a coroutine launched in this scope,
                // cancellation excepted. Because of SupervisorJob, one failed child does not
                // cancel its siblings or the scope itself.
                handleGlobalError(exception)
            }
        }
    )

    override fun onCleared() {
        // This scope is a plain CoroutineScope, not the lifecycle one, so nothing else cancels it.
        // Skipping this would let launched work outlive the model. As a member, it also shadows
        // any viewModelScope extension inside subclasses.
        viewModelScope.cancel()
        super.onCleared()
    }


    //用Int类型传递Activity Type
    fun setActivityType(type: Int){
        // LiveData.value must be set on the main thread, so callers must already be on it.
        _activityType.value = type
        Log.d("BaseKTViewModel", "Activity Type: $type")
    }


    //设置TitleBar
    // 使用 资源ID (R.string.xxx) 版本
    fun setTitleBar(
        title: Int, // 标题文本的字符串资源ID
        actions: List<MenuData> = emptyList(), // 菜单项列表
        showBackButton: Boolean = true, // 是否显示返回按钮
        titleColor: Color = Color.White, // 标题栏背景色
        statusColor: Color = Color.White, // 状态栏颜色
        contentColor: Color = Color.Unspecified, // 标题和图标颜色，统一设置
        // 返回按钮的图标资源 ID，默认使用本模块内提供的资源
        backIconRes: Int = R.mipmap.icon_title_return1
    ) {
        // This version sets the resource title and clears titleText, and the text version does the
        // reverse, so whichever runs last decides the shown title. startActions is left untouched
        // by copy. The back lambda calls onBackButtonClicked at click time, so a subclass override
        // takes effect.
        _titleBarState.update {
            it.copy(
                title = title,
                titleText = null, // 清空 titleText
                showBackButton = showBackButton,
                titleColor = titleColor,
                statusColor = statusColor,
                contentColor = contentColor,
                backIconRes = backIconRes,
                endActions = actions,
                // 默认使用 ViewModel 内建的 onBackButtonClicked() 作为后退行为
                onBackClick = if (showBackButton) { { onBackButtonClicked() } } else null
            )
        }
    }

    // 使用 纯文本 (titleText) 版本
    fun setTitleBar(
        titleText: String, // 直接的标题文本
        actions: List<MenuData> = emptyList(),
        showBackButton: Boolean = true,
        titleColor: Color = Color.White,
        statusColor: Color = Color.White,
        contentColor: Color = Color.Unspecified,
        backIconRes: Int = R.mipmap.icon_title_return1
    ) {
        // 注意：这里传入 title = null，表示使用下面的 titleText
        _titleBarState.update {
            // Mirrors the resource-ID version with title null and titleText set, keeping the same
            // back-click wiring and leaving startActions as they were.
            it.copy(
                title = null,
                titleText = titleText,
                showBackButton = showBackButton,
                titleColor = titleColor,
                statusColor = statusColor,
                contentColor = contentColor,
                backIconRes = backIconRes,
                endActions = actions,
                // 复用 ViewModel 的 onBackButtonClicked() 核心逻辑
                onBackClick = if (showBackButton) { { onBackButtonClicked() } } else null
            )
        }
    }

    // 专门用于更新 TitleBar 末尾的 actions 菜单
    fun setEndTitleItem(actions: List<MenuData> = emptyList()) {
        // Only endActions is replaced, and every other title bar field keeps its current value.
        _titleBarState.update {
            it.copy(endActions = actions)
        }
    }

    // 专门用于更新 TitleBar 开头的 startActions 菜单
    fun setStartTitleItem(actions: List<MenuData> = emptyList()) {
        // Only startActions is replaced, and setTitleBar never resets it.
        _titleBarState.update {
            it.copy(startActions = actions)
        }
    }

    // 仅用于动态改变返回按钮的显示/隐藏
    fun setShowBackButton(isShow: Boolean) {
        // Only the flag changes, and onBackClick stays whatever the last setTitleBar call left it.
        _titleBarState.update {
            it.copy(showBackButton = isShow)
        }
    }

    // 支持子类重写的虚函数，作为 TitleBar 返回按钮的核心行为
    open fun onBackButtonClicked() {
        // By default the back button emits a Finish event, and subclasses override this to
        // intercept it.
        finishActivity()
    }
    

    // Tip
    fun showTipDialog(
        @StringRes title: Int? = null,
        @StringRes message: Int? = null,
        messageStr: String? = null,
        messageFormatArgs: List<Any> = emptyList(),
        @StringRes positiveButtonText: Int = R.string.str_confirm,
        positiveAction: () -> Unit = {dismissTipDialog()},
        @StringRes negativeButtonText: Int? = null,
        negativeAction: () -> Unit = {dismissTipDialog()},

    ) {
        // Builds a fresh state instead of copying, so nothing from an earlier tip dialog carries
        // over. Only the default actions dismiss, and a caller-supplied action is not wrapped with
        // dismissTipDialog here.
        _tipDialogState.update {
            TipDialogState(
                show = true,
                title = title,
                message = message,
                messageStr = messageStr,
                messageFormatArgs = messageFormatArgs,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                dismissAction = { dismissTipDialog() },
            )
        }
    }
    fun dismissTipDialog() {
        // Only show is cleared, and the texts and callbacks stay in the state until the next
        // showTipDialog replaces it.
        _tipDialogState.update { it.copy(show = false) }
    }


    fun showInputDialog(
        @StringRes title: Int? = null,
        @StringRes message: Int? = null,
        initialValue: String? = null,
        @StringRes hint: Int? = null,
        @StringRes positiveButtonText: Int? = null,
        @StringRes negativeButtonText: Int? = R.string.str_cancel, // 默认为取消按钮
        keyboardType: KeyboardType = KeyboardType.Text,
        style: InputDialogStyle = InputDialogStyle.EDIT_DIALOG, // 默认的输入类型
        positiveAction: ((String) -> Unit)? = null, // 回调参数为输入的文本
        negativeAction: (() -> Unit)? = null,
    ) {
        // 核心逻辑：使用 _inputDialogState
        _inputDialogState.update {
            // Also built from scratch; positiveAction receives the entered text, and dismissAction
            // always routes back to dismissInputDialog.
            InputDialogState(
                show = true,
                title = title,
                message = message,
                initialValue = initialValue,
                hint = hint,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                keyboardType = keyboardType,
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                dismissAction = { dismissInputDialog() }, // 确保 dismissAction 正确设置
                style = style, // 输入类型
            )
        }
    }

    // 关闭输入弹窗
    fun dismissInputDialog() {
        // Hides the dialog while keeping its last configuration, including initialValue.
        _inputDialogState.update { it.copy(show = false) }
    }


    // Loading
    /**
    @param message 消息内容
    @param messageStr 动态消息内容
    @param showProgress 是否显示进度条
    @param progress 进度条进度值
    @param maxProgress 进度条最大值
    @param showStopButton 是否显示停止按钮
    @param stopAction 停止按钮点击事件
    @param stopButtonText 停止按钮文字。默认为null
    @param isCancellable 是否可取消。默认为false
    @param isCancelOnTouchOutside 是否可点击外部取消。默认为false
    */
    fun showLoading(
        @StringRes message: Int? = null,
        messageStr: String? = null, // for dynamic messages
        showProgress: Boolean = false,
        progress: Int = 0,
        maxProgress: Int = 100,
        showStopButton: Boolean = false,
        stopAction: (() -> Unit)? = null,
        @StringRes stopButtonText: Int? = null,
        isCancellable: Boolean = false,
        isCancelOnTouchOutside: Boolean = false
    ) {
        // 更新状态，消息 ID 为 null 时复用当前状态的旧值
        _progressDialogState.update { currentState ->
            currentState.copy(
                show = true,

                // 消息 ID 相关参数，如果传入 null，使用老状态值
                message = message ?: currentState.message,

                // 动态消息字符串直接使用新值
                messageStr = messageStr,

                showProgress = showProgress,
                progress = progress,
                maxProgress = maxProgress,

                showStopButton = showStopButton,
                stopButtonText = stopButtonText, // 也处理可空类型

                isCancellable = isCancellable,
                isCancelOnTouchOutside = isCancelOnTouchOutside,

                // 核心操作：取消和停止 Action，这里通常要使用新提供的或重置为 null，避免混用回调
                stopAction = stopAction,
                dismissAction = { hideLoading() },
            )
        }
    }

    /*
    设置Loading消息
    @param message 消息ID
    @param messageStr 消息内容
    @param progress 进度条进度值
    @param maxProgress 进度条最大值
     */
    fun setLoadingMessage(
        @StringRes message: Int? = null,
        messageStr: String? = null, // for dynamic messages
        progress: Int? = null,
        maxProgress: Int? = null,
    ) {
        // message and messageStr are overwritten even with null, unlike showLoading, which keeps
        // the old message ID when null is passed. progress and maxProgress are kept when null. For
        // example, with 40/100 showing, setLoadingMessage(messageStr = "Uploading", progress = 60)
        // clears the ID message and shows "Uploading" at 60/100. show is not touched, so this does
        // not open a hidden dialog.
        _progressDialogState.update {
            it.copy(
                message = message,
                messageStr = messageStr,
                progress = progress ?: it.progress,
                maxProgress = maxProgress ?: it.maxProgress
            )
        }
    }

    fun hideLoading() {
        // Only show is cleared, so the next showLoading with a null message reuses the previous
        // message ID.
        _progressDialogState.update { it.copy(show = false) }
    }

    /**
     * 显示底部菜单
     * @param title 标题资源ID (可选)
     * @param titleStr 动态标题文本 (可选)
     * @param menuItems 菜单项列表
     * @param cancelText 取消按钮文本资源ID或文本（默认为 str_cancel）
     * @param onItemClick 菜单项点击回调
     */
    fun showBottomSheet(
        @StringRes title: Int? = null,
        titleStr: String? = null,
        menuItems: List<MenuData>,
        @StringRes cancelText: Int? = R.string.str_cancel,
        onItemClick: (MenuData) -> Unit
    ) {
        // A fresh state is built for each call. The click wrapper dismisses before calling the
        // caller's callback, so a callback that opens another sheet is not hidden by that
        // dismissal; in the reverse order, the copy with show = false would close the new sheet.
        _bottomSheetState.update {
            BottomSheetState(
                show = true,
                title = title,
                titleStr = titleStr,
                menuItems = menuItems,
                cancelText = cancelText,
                // 包装 onItemClick 以确保点击后自动关闭
                onItemClick = { item ->
                    dismissBottomSheet()
                    onItemClick(item)
                },
                onDismiss = { dismissBottomSheet() }
            )
        }
    }

    fun dismissBottomSheet() {
        _bottomSheetState.update { it.copy(show = false) }
    }


    ///////////////
    ///自动 Loading 的协程启动函数，在协程启动器中自动执行数据拉取的Loading逻辑
    ///////////////



    /**
     * 一个为加载状态管理而封装的协程启动函数。
     * 异常交由 viewModelScope 的全局异常处理，Loading 状态在结束时自动关闭。
     *
     * @param showLoadingIndicator 是否在内部自动显示和隐藏 Loading 状态。设置为 false 可手动控制 Loading
     * @param loadingMessage 自动显示 Loading 时使用的信息
     * @param loadingIsCancellable **仅当 showLoadingIndicator 为 true 时有效**。
     * 是否允许用户取消此次加载，默认为 false。
     * @param loadingShowStopButton **仅当 showLoadingIndicator 为 true 时有效**。是否在加载弹窗中显示一个明确的"停止"按钮。
     * @param loadingStopAction **仅当 showLoadingIndicator 为 true 时有效**。停止按钮点击事件。
     * @param block 包含异步请求逻辑的 suspend lambda。
     */
    protected fun launchDataLoad(
        // 自动 Loading
        showLoadingIndicator: Boolean = true,
        // loading弹窗配置
        @StringRes loadingMessage: Int? = null,
        loadingIsCancellable: Boolean = false,
        loadingShowStopButton: Boolean = false,
        loadingStopAction: (() -> Unit)? = null,

        block: suspend CoroutineScope.() -> Unit,
    ) {
        // The loading dialog is shown from inside the launched coroutine, so it appears once the
        // coroutine is dispatched on Main, not during this call.
        viewModelScope.launch {
            if (showLoadingIndicator) {
                showLoading(
                    message = loadingMessage,
                    messageStr = null,
                    showStopButton = loadingShowStopButton,
                    isCancellable = loadingIsCancellable,
                    isCancelOnTouchOutside = false,
                    stopAction = loadingStopAction
                )
            }

            // finally hides loading on success, on cancellation and on failure. A failure then
            // still reaches the scope's handler, which calls hideLoading again. All calls share
            // one loading state, so when two loads overlap, the first to finish hides the dialog
            // while the other is still running.
            try {
                block()
                Log.i("qsb","aaaaaaaaa")
            } finally {
                if (showLoadingIndicator) {
                    hideLoading()
                }
            }
        }
    }

    //集中处理异常
    fun handleGlobalError(throwable: Throwable) {
        // Loading is hidden for every uncaught error, even one that did not come from
        // launchDataLoad.
        hideLoading()

        throwable.printStackTrace()

        // Branches are tried top to bottom, so the specific network and API exception types win
        // over the IOException and catch-all branches. A null message falls back to a localized
        // resource string.
        val errorType = when (throwable) {
            is NoConnectivityException -> ErrorType.NetworkIOError(
                message = throwable.message ?: getString(R.string.network_connection_error),
                cause = throwable
            )
            is HttpCallException -> ErrorType.HttpError(
                code = throwable.httpCode,
                message = throwable.displayMessage,
                errorBody = throwable.errorBody
            )
            is ApiException -> ErrorType.BusinessError(
                message = throwable.displayMessage ?: throwable.message,
                code = throwable.errorCode,
                cause = throwable
            )

            // 兜底处理其他常见的系统级异常
            is IOException -> ErrorType.NetworkIOError(message = throwable.message ?: getString(R.string.io_error), cause = throwable)
            else -> ErrorType.UnknownError(message = throwable.message ?: getString(R.string.error_unknown), cause = throwable)
        }
        
        // Sent through the same buffered event flow, so an error raised while no collector is
        // active is lost.
        sendUiEvent(BaseEvent.ShowError(errorType))
    }


    /**
     * Empty hook for subclasses, and nothing in this class calls it.
     */
    open fun initModel(){

    }

    // --- 对外公开的、供子类调用的 UI 事件函数 ---
    // 发送一个普通消息
    fun showToast(message: String) {
        // Nothing is shown here; the collector of uiEvent decides how to present the message.
        sendUiEvent(BaseEvent.ShowMessage(message))
    }

    // 显示字符串资源消息
    fun showToast(@StringRes messageResId: Int) {
        // Only the resource ID travels in the event, so it is resolved where the event is handled.
        sendUiEvent(BaseEvent.ShowMessageRes(messageResId))
    }

    fun finishActivity() {
        // Used as the default back behavior through onBackButtonClicked.
        sendUiEvent(BaseEvent.Finish)
    }

    fun reportSuccess() {
        // Emits a plain Success marker with no payload.
        sendUiEvent(BaseEvent.Success)
    }

    // navigateTo 发送一个导航请求事件，而不是直接的调用
    fun <T> navigateTo(activityClass: Class<T>, params: HashMap<String, Any> = HashMap()) {
        // The default params map is a new HashMap on each call. The Class and params are handed to
        // the event collector, which performs the navigation.
        sendUiEvent(BaseEvent.NavigateTo(activityClass, params))
    }

    // 获取本地化字符串
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // formatArgs are spread into getLocalizedString, so any format arguments in the resource
        // are filled from them.
        return getLocalizedString(app, resId, *formatArgs)
    }

}
