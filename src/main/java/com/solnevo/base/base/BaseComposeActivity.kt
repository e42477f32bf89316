/*
 * Provides a generic base Activity that hosts a Compose screen driven by a `BaseComposeModel` view
 * model. `onCreate` first makes the window edge-to-edge and then reads the launch intent into the
 * view model through `initData`. After that it composes the theme, the Scaffold content, the
 * shared dialogs and an event collector, and finally calls `observeData`. The view model exposes
 * StateFlows for the title bar, the tip, input and progress dialogs, and the bottom sheet, and the
 * composables collect them. One-shot `BaseEvent`s are turned into toasts, finishing the screen,
 * setting a result or launching another Activity.
 */
package com.solnevo.base.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.solnevo.base.base.BaseEvent.Finish
import com.solnevo.base.base.BaseEvent.NavigateTo
import com.solnevo.base.base.BaseEvent.ShowError
import com.solnevo.base.base.BaseEvent.ShowMessage
import com.solnevo.base.base.BaseEvent.ShowMessageRes
import com.solnevo.base.base.BaseEvent.Success
import com.solnevo.base.base.ErrorType.BusinessError
import com.solnevo.base.ui.InputDialogContent
import com.solnevo.base.ui.ProgressDialogContent
import com.solnevo.base.ui.TipDialogContent
import com.solnevo.base.ui.Theme.PQTheme
import com.solnevo.base.utils.ToastUtils
import com.solnevo.base.utils.getLocalizedString
import java.io.Serializable

/**
 * Subclasses supply `viewModel` and `AppContent`, and may override `AppDialogs`, `initData`,
 * `observeData` and `handleBaseEvent`.
 */
abstract class BaseComposeActivity<VM : BaseComposeModel> : AppCompatActivity() {

    /**
     * `initData` reads this in `onCreate` before `setContent`, so it must be usable by then.
     */
    abstract val viewModel: VM

    /**
     * Set only by `initData` from the intent and passed on to the view model; outside code can
     * read it but not write it.
     */
    var activityType = 0
        protected set

    /**
     * 是否使用 Scaffold 默认的内容边距 ( 默认: true )
     *
     * 若设置为 FALSE，则内容区只保留底部导航栏的边距，其余边距需要子类手动处理
     */
    protected open val applyScaffoldContentInsets: Boolean = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations turns off the enter transition for this Activity.
        overridePendingTransition(0, 0)
        //去除系统默认边框
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //设置状态栏颜色
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        //设置底部导航栏颜色透明
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        //初始化数据
        initData()
        //Content
        setContent {
            // Siblings are drawn in order, so the dialogs and the bottom sheet sit above the main
            // content; `ObserveBaseEvents` draws nothing.
            PQTheme {
                MainContent()
                BaseDialogs()
                AppDialogs()
                ObserveBaseEvents()
            }
        }
        //VM数据
        observeData()
    }

    /**
     * 基础内容组件
     *
     * 包含一个 Scaffold，集成了 TopBar/底部导航边距处理
     *
     * 内容区域 由子类实现
     */
    @Composable
    internal fun MainContent() {
        val titleBarState by viewModel.titleBarState.collectAsState()
        // When `applyScaffoldContentInsets` is false, `innerPadding` covers only the navigation
        // bars plus the top bar's height, so content may run under the status bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { MainContentTopBar(state = titleBarState) },
            contentWindowInsets = if (applyScaffoldContentInsets) ScaffoldDefaults.contentWindowInsets else WindowInsets.navigationBars,
            content = { innerPadding ->
                Box(modifier = Modifier.padding(innerPadding)) {
                    AppContent()
                }
            }
        )
    }

    /**
     * 应用内容组件 由子类实现
     */
    @Composable
    abstract fun AppContent()

    /**
     * 基础对话框组件
     *
     * 包含: 提示框、输入框、进度提示框、底部菜单框
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun BaseDialogs() {
        val tipDialogState by viewModel.tipDialogState.collectAsState()
        val inputDialogState by viewModel.inputDialogState.collectAsState()
        val progressDialogState by viewModel.progressDialogState.collectAsState()
        val bottomSheetState by viewModel.bottomSheetState.collectAsState()
        //提示框
        TipDialogContent(state = tipDialogState)
        //输入框
        InputDialogContent(state = inputDialogState)
        //进度提示框
        ProgressDialogContent(state = progressDialogState)
        //底部弹出菜单框
        if (bottomSheetState.show) {
            // This is remembered only while `show` is true, so each new showing creates a fresh
            // state; skipping the partial state opens the sheet fully expanded.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Visibility follows `bottomSheetState.show` alone; a swipe or outside tap only
            // invokes `onDismiss`, so the sheet stays up unless that callback leads the view model
            // to clear `show`.
            ModalBottomSheet(
                onDismissRequest = { bottomSheetState.onDismiss?.invoke() },
                sheetState = sheetState,
                containerColor = Color.Transparent,
                dragHandle = null,
                content = { BaseDialogs(state = bottomSheetState) }
            )
        }
    }
    
    /**
     * 应用对话框组件 ( 默认为空，由子类实现 )
     */
    @Composable
    protected open fun AppDialogs() {
        // 默认为空，由子类实现
    }
    
    /**
     * 数据初始化
     */
    protected open fun initData() {
        // This falls back to 0 when the launching intent carries no "activityType" extra.
        activityType = intent.getIntExtra("activityType", 0)
        viewModel.setActivityType(activityType)
        viewModel.initModel()
    }
    
    /**
     * 订阅基础事件
     */
    @Composable
    internal fun ObserveBaseEvents() {
        // Keyed on Unit, the collector starts once when this enters composition and is not
        // restarted on recomposition; it is cancelled when the composition is disposed.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect(::handleBaseEvent)
        }
    }
    
    /**
     * 处理基础事件 ( 根据不同类型的事件进行相应的处理 )
     */
    protected open fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            //显示消息
            is ShowMessage -> ToastUtils.shortToast(message = event.message)
            is ShowMessageRes -> ToastUtils.shortToast(message = getLocalizedString(this, event.messageResId))
            //页面功能操作错误
            is ShowError -> when (event.errorType) {
                is BusinessError -> {
                    // Business errors with these two codes are swallowed without a toast; every
                    // other business code, and every non-business error, shows its
                    // `displayMessage`.
                    when (event.errorType.code) {
                        //这两个错误码不弹出提示
                        10016 -> {}
                        10006 -> {}
                        else -> ToastUtils.shortToast(message = event.errorType.displayMessage)
                    }
                }
                else -> ToastUtils.shortToast(message = event.errorType.displayMessage)
            }
            //结束当前页
            is Finish -> finish()
            //操作成功 ( 设置返回结果为成功并关闭当前页 )
            is Success -> {
                // The result must be set before `finish()` so a caller that launched this screen
                // through an `ActivityResultLauncher` receives `RESULT_OK`.
                setResult(RESULT_OK)
                finish()
            }
            //跳转到页面
            is NavigateTo<*> -> navigateTo(
                activityClass = event.activityClass,
                params = event.params,
                launcher = event.launcher
            )
        }
    }
    
    /**
     * 页面跳转
     *
     * @param activityClass 目标页的Activity的class
     * @param params 页面内传递的参数
     * @param launcher 启动一个新的Activity并等待其结果返回(如果不需要回调结果可以不处理)
     */
    fun <T> navigateTo(
        activityClass: Class<T>,
        params: HashMap<String, Any> = hashMapOf(),
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // This builds an explicit intent for the target class.
        val intent = Intent(this, activityClass)
        for ((key, value) in params) {
            // Branches are tried top to bottom. A `Bundle` is stored as a `Bundle` before the
            // general `Parcelable` case. An object that is both `Parcelable` and `Serializable`
            // goes in as `Parcelable`. Values of any other type are skipped without error.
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
        // Without a launcher no result is delivered back; with one, the outcome arrives in that
        // launcher's registered callback.
        if (launcher == null) {
            startActivity(intent)
        } else {
            launcher.launch(intent)
        }
    }
    
    /**
     * 数据观察
     */
    protected open fun observeData() {}
    
    /**
     * This only delegates to the superclass and adds no handling.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    
}
