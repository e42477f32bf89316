/*
 * Hosts a Compose screen inside a Fragment and ties it to a view model of type VM. onCreateView
 * first runs initData, which reads the activityType argument, hands it to the view model and calls
 * initModel, and only then builds the ComposeView. The composition places the themed Scaffold, the
 * shared tip/input/progress dialogs, subclass dialogs and an event collector. Title bar and
 * dialogs follow StateFlows on the view model. One-shot uiEvent values are routed to
 * handleBaseEvent, which shows toasts, finishes the host activity or starts another activity.
 */
package com.solnevo.base.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.solnevo.base.ui.InputDialogContent
import com.solnevo.base.ui.ProgressDialogContent
import com.solnevo.base.ui.Theme.PQTheme
import com.solnevo.base.ui.TipDialogContent
import com.solnevo.base.ui.TitleBar
import com.solnevo.base.utils.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import java.io.Serializable

/**
 * Subclasses supply viewModel and AppContent, and may override AppDialogs, observeData and
 * handleBaseEvent.
 */
abstract class BaseComposeFragment<VM : BaseComposeModel> : BaseFragment() {
    
    /**
     * initData reads this from onCreateView, so it must be usable before the view exists.
     */
    protected abstract val viewModel: VM
    /**
     * Stays 0 when there is no arguments bundle or no "activityType" key.
     */
    protected var activityType: Int = 0
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initData() // 在 Compose 初始化之前调用，设置 activityType
        // 创建一个 ComposeView 作为 View 的桥梁
        return ComposeView(requireContext()).apply {
            // 当 Fragment 视图销毁时，销毁 ComposeView 的组合
            // 这有助于防止内存泄漏和不必要的更新
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PQTheme {
                    MainContent()
                    BaseDialogs()
                    AppDialogs()
                    ObserveBaseEvents()
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the ComposeView, so subclass observers start once
        // the view and view model are set up.
        observeData()
    }
    
    override fun initData() {
        // The elvis covers a null arguments bundle, and the getInt default covers a missing key,
        // so both give 0.
        activityType = arguments?.getInt("activityType", 0) ?: 0
        // setActivityType comes before initModel, so the type is already on the view model when
        // initModel runs.
        viewModel.setActivityType(activityType)
        viewModel.initModel()
    }
    
    /**
     * 设置 Compose 内容
     */
    @Composable
    private fun MainContent() {
        // collectAsState recomposes the Scaffold each time titleBarState emits, so the bar appears
        // or disappears with the state.
        val titleBarState by viewModel.titleBarState.collectAsState() // 收集标题栏状态
        // 使用 Scaffold 来构建基本的页面布局
        // TopBar 将根据 ViewModel 中的状态动态显示或隐藏
        Scaffold(
            modifier = Modifier.fillMaxSize(), // 让 Scaffold 占据整个可用空间
            topBar = {
                // 只有当 title 不为 null 或 titleText 不为空时，才显示标题栏
                if (titleBarState.title != null || !titleBarState.titleText.isNullOrEmpty()) {
                    // The background comes before the status-bar inset padding, so statusColor
                    // also fills the area behind the status bar.
                    TitleBar(
                        modifier = Modifier
                            .background(titleBarState.statusColor)
                            .windowInsetsPadding(WindowInsets.statusBars),
                        titleBarState.title, titleBarState.titleText,
                        titleBarState.titleColor, titleBarState.contentColor, titleBarState.backIconRes,
                        titleBarState.showBackButton, titleBarState.startActions, titleBarState.endActions,
                        titleBarState.onBackClick
                    )
                }
            },
            content = { innerPadding ->
                AppContent(innerPadding)
            }
        )
    }
    
    /**
     * innerPadding comes from the Scaffold and includes the title bar's space when it is shown;
     * implementations apply it to avoid drawing under the bar.
     */
    @Composable
    abstract fun AppContent(innerPadding: PaddingValues)
    
    /**
     * Emits nothing by default; overrides add screen-specific dialogs to the same composition as
     * BaseDialogs.
     */
    @Composable
    protected open fun AppDialogs() {}
    
    /**
     * 全局对话框显示
     */
    @Composable
    private fun BaseDialogs() {
        // Each dialog composable gets its own state, and deciding whether to show anything is left
        // to those composables.
        val tipState by viewModel.tipDialogState.collectAsState()
        val inputState by viewModel.inputDialogState.collectAsState()
        val progressState by viewModel.progressDialogState.collectAsState()
        
        TipDialogContent(tipState)
        InputDialogContent(inputState)
        ProgressDialogContent(progressState)
        
    }
    
    /**
     * 监听 ViewModel 中的基础 UI 事件
     */
    @Composable
    private fun ObserveBaseEvents() {
        // The Unit key starts the collector once when composed and cancels it when the composition
        // is disposed with the view tree.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collectLatest { event ->
                handleBaseEvent(event)
            }
        }
    }
    
    /**
     * 观察 Flow 中的数据变化
     */
    protected open fun observeData() {}
    
    /**
     * 处理基础的事件
     */
    protected open fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            is BaseEvent.ShowMessage -> {
                ToastUtils.shortToast(event.message)
            }
            
            is BaseEvent.ShowMessageRes -> {
                ToastUtils.shortToast(getString(event.messageResId))
            }
            
            is BaseEvent.ShowError -> {
                when (event.errorType) {
                    is ErrorType.BusinessError -> {
                        // 业务错误：特定错误码不提示
                        when (event.errorType.code) {
                            // Codes 10016 and 10006 return with no toast; any other BusinessError
                            // code shows its displayMessage.
                            10016 -> {
                                return
                            }
                            10006 -> {
                                return
                            }
                            else -> {
                                // 其他业务错误
                                ToastUtils.shortToast(event.errorType.displayMessage)
                            }
                        }
                    }
                    
                    else -> {
                        // 其他错误,直接显示ErrorType的友好消息
                        ToastUtils.shortToast(event.errorType.displayMessage)
                    }
                }
            }
            
            is BaseEvent.Finish -> {
                // If the fragment has no lifecycleActivity, the event does nothing.
                lifecycleActivity?.finish()
            }
            
            is BaseEvent.Success -> {
                // The result is set before finish so the calling activity receives RESULT_OK.
                lifecycleActivity?.setResult(Activity.RESULT_OK)
                lifecycleActivity?.finish()
            }
            
            is BaseEvent.NavigateTo<*> -> {
                navigateTo(event.activityClass, event.params)
            }
        }
    }
    
    /**
     * 导航到指定的Activity
     */
    fun <T> navigateTo(
        activityClass: Class<T>,
        params: HashMap<String, Any> = hashMapOf()
    ) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val intent = Intent(requireActivity(), activityClass)
        for ((key, value) in params) {
            // Branches are checked in order: a String is also Serializable but takes the String
            // branch, and a Bundle takes its own branch before Parcelable. A value matching no
            // branch is skipped without an error.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        // Starts the activity without waiting for a result.
        startActivity(intent)
    }
}
