/*
 * Shows a loading dialog whose content is drawn by Compose inside a plain Dialog window. The
 * dialog is its own LifecycleOwner, ViewModelStoreOwner and SavedStateRegistryOwner, and it
 * attaches itself to the ComposeView's view tree so Compose can find those owners. All displayed
 * data sits in one immutable LoadingDialogState inside mutableStateOf. The public update methods
 * replace it with copies, and each replacement recomposes the content. Lifecycle events are driven
 * by hand from onCreate, onStart and onStop, and from onDestroy, which callers must invoke
 * themselves; the Builder and companion helpers construct, configure and show instances.
 */
package com.solnevo.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.solnevo.base.R

/**
 * 通用加载对话框
 *
 * 使用纯 Compose UI 实现的加载进度对话框，支持自定义标题和内容，可配置进度显示，支持取消操作
 *
 * 使用方法：
 * ```
 * // 最简单的使用方式
 * val dialog = LoadingDialog.show(context)
 *
 * // 显示不同的消息
 * val dialog = LoadingDialog.show(context, null, R.string.loading)
 *
 * // 使用进度条
 * val dialog = LoadingDialog.showProgress(context)
 * dialog.setProgress(50)  // 设置进度
 *
 * // 关闭对话框
 * dialog.dismiss()
 * ```
 */
class LoadingDialog(
    context: Context,
    private val initialTitle: String? = null,
    private val initialMessage: String = context.getString(R.string.loading),
    private val showProgress: Boolean = false,
    private val cancelButtonText: String? = null
) : Dialog(context, R.style.MyDialog), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {

    // ==================== Lifecycle Owners ====================
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Cleared only in onDestroy, so any ViewModels created under this dialog live until the caller
     * invokes it.
     */
    private val store = ViewModelStore()
    /**
     * Created with this dialog as owner; it is restored in init, while the lifecycle is still
     * INITIALIZED.
     */
    private val savedStateRegistryController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    // ==================== Compose State ====================
    private val state = mutableStateOf(
        LoadingDialogState(
            title = initialTitle,
            message = initialMessage,
            showProgress = showProgress,
            progress = 0,
            maxProgress = 100,
            cancelButtonText = cancelButtonText
        )
    )

    /**
     * Runs before dismiss when the Compose cancel button is pressed; it is not called when the
     * dialog is cancelled by back press or by an outside touch.
     */
    private var onCancelClickListener: (() -> Unit)? = null

    init {
        // Not cancellable by default; setCancellable (also used by Builder.build) can change this
        // later.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Restores from no saved bundle; it must run before ON_CREATE is dispatched, because the
        // controller requires the owner to still be in its initialization state.
        savedStateRegistryController.performRestore(null)
    }

    // ==================== Lifecycle Methods ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, otherwise the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Moves the lifecycle to CREATED before the ComposeView is attached, so the composition
        // never sees an INITIALIZED owner.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        val composeView = ComposeView(context).apply {
            // The composition is disposed only when this dialog's own lifecycle reaches DESTROYED,
            // which happens in onDestroy and not on dismiss.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setViewTreeLifecycleOwner(this@LoadingDialog)
            setViewTreeViewModelStoreOwner(this@LoadingDialog)
            setViewTreeSavedStateRegistryOwner(this@LoadingDialog)
            // state.value is read inside the composable, so every assignment to state triggers a
            // recomposition with the new values.
            setContent {
                LoadingDialogContent(
                    state = state.value,
                    onCancelClick = {
                        onCancelClickListener?.invoke()
                        dismiss()
                    }
                )
            }
        }

        setContentView(composeView)
        // Set after setContentView so the window is full width and as tall as the Compose content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        // A dialog has no separate resume callback, so STARTED and RESUMED are reached together.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        // Mirrors onStart in reverse, lowering the lifecycle before the superclass stops.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    /**
     * Must be called by the owner of the dialog; it disposes the composition and clears all
     * ViewModels in the store.
     */
    fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        store.clear()
    }

    // ==================== Public Methods ====================

    /**
     * 动态更新消息文本
     */
    fun updateMessage(newMessage: String) {
        // Replaces the whole state object; it works both before and after the dialog is shown.
        state.value = state.value.copy(message = newMessage)
    }

    /**
     * Resolves the resource, then delegates to the String overload.
     */
    fun updateMessage(messageResId: Int) {
        updateMessage(context.getString(messageResId))
    }

    /**
     * 设置进度（适用于 showProgress = true 的情况）
     */
    fun setProgress(progress: Int) {
        // Does nothing unless the dialog was constructed with showProgress set to true.
        if (showProgress) {
            val current = state.value
            // The text is always built from initialMessage, so it overwrites any updateMessage
            // text. Integer division truncates and the result is clamped: progress 30 of max 200
            // gives 3000 / 200 = 15, shown as "<message> 15%", while 250 of 200 gives 125, clamped
            // to 100.
            state.value = current.copy(
                progress = progress,
                message = "$initialMessage ${((progress * 100) / current.maxProgress).coerceIn(0, 100)}%"
            )
        }
    }

    /**
     * 设置进度并显示自定义消息
     */
    fun setProgress(progress: Int, progressMessage: String) {
        if (showProgress) {
            val current = state.value
            // Same clamped percentage as above; progressMessage is placed in parentheses between
            // the initial message and the percent.
            val percentage = ((progress * 100) / current.maxProgress).coerceIn(0, 100)
            state.value = current.copy(
                progress = progress,
                message = "$initialMessage ($progressMessage) $percentage%"
            )
        }
    }

    /**
     * 设置进度并显示自定义消息和项目名称
     */
    fun setProgress(progress: Int, progressMessage: String, itemName: String) {
        if (showProgress) {
            val current = state.value
            // Same as the two-argument form, with itemName added on a second line.
            val percentage = ((progress * 100) / current.maxProgress).coerceIn(0, 100)
            state.value = current.copy(
                progress = progress,
                message = "$initialMessage ($progressMessage) $percentage%\n$itemName"
            )
        }
    }

    /**
     * 设置最大进度值
     */
    fun setMaxProgress(max: Int) {
        // Not gated on showProgress, and the message is not recomputed; the new maximum only
        // affects later setProgress calls.
        state.value = state.value.copy(maxProgress = max)
    }

    /**
     * 设置是否可取消
     */
    fun setCancellable(cancellable: Boolean): LoadingDialog {
        // Back-press cancelling and outside-touch cancelling are always switched together.
        setCancelable(cancellable)
        setCanceledOnTouchOutside(cancellable)
        return this
    }

    /**
     * 设置取消按钮点击监听器
     */
    fun setOnCancelClickListener(listener: (() -> Unit)?): LoadingDialog {
        // Replaces any earlier listener; passing null removes it.
        onCancelClickListener = listener
        return this
    }

    // ==================== Builder ====================

    class Builder(private val context: Context) {
        /**
         * These defaults match the constructor defaults: no title, the loading string, not
         * cancellable, no progress bar and a maximum of 100.
         */
        private var title: String? = null
        private var message: String = context.getString(R.string.loading)
        private var cancellable: Boolean = false
        private var showProgress: Boolean = false
        private var maxProgress: Int = 100
        private var cancelButtonText: String? = null
        private var onCancel: (() -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setTitle(titleResId: Int) = apply { this.title = context.getString(titleResId) }
        fun setMessage(message: String) = apply { this.message = message }
        fun setMessage(messageResId: Int) = apply { this.message = context.getString(messageResId) }
        fun setCancellable(cancellable: Boolean) = apply { this.cancellable = cancellable }
        fun setShowProgress(showProgress: Boolean) = apply { this.showProgress = showProgress }
        fun setMaxProgress(maxProgress: Int) = apply { this.maxProgress = maxProgress }
        /**
         * Text and listener are set together, so calling this again without a listener clears the
         * earlier one.
         */
        fun setCancelButton(text: String?, listener: (() -> Unit)? = null) = apply {
            this.cancelButtonText = text
            this.onCancel = listener
        }
        fun setCancelButton(textResId: Int, listener: (() -> Unit)? = null) = apply {
            this.cancelButtonText = context.getString(textResId)
            this.onCancel = listener
        }

        fun build(): LoadingDialog {
            // Cancellability, maximum and listener are applied after construction; the listener is
            // only set when one was given.
            return LoadingDialog(context, title, message, showProgress, cancelButtonText).apply {
                setCancellable(cancellable)
                setMaxProgress(maxProgress)
                onCancel?.let { setOnCancelClickListener(it) }
            }
        }

        fun show(): LoadingDialog {
            // Builds a new dialog on every call and shows it immediately.
            return build().also { it.show() }
        }
    }

    // ==================== Companion Object ====================

    companion object {
        /**
         * 显示加载对话框的快速方法
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            title: String? = null,
            message: String = context.getString(R.string.loading)
        ): LoadingDialog {
            // Always plain loading mode, with no progress and no cancel button.
            return LoadingDialog(context, title, message, false, null).apply { show() }
        }

        @JvmStatic
        fun show(context: Context, titleResId: Int?, messageResId: Int): LoadingDialog {
            // A null titleResId means the dialog has no title.
            val title = titleResId?.let { context.getString(it) }
            val message = context.getString(messageResId)
            return show(context, title, message)
        }

        /**
         * 显示带进度条的加载对话框
         */
        @JvmStatic
        @JvmOverloads
        fun showProgress(
            context: Context,
            title: String? = null,
            message: String = context.getString(R.string.loading),
            maxProgress: Int = 100
        ): LoadingDialog {
            // The maximum is set before show, so the first setProgress already divides by it.
            return LoadingDialog(context, title, message, true, null).apply {
                setMaxProgress(maxProgress)
                show()
            }
        }

        /**
         * 显示带进度条的加载对话框（带资源 ID）
         */
        @JvmStatic
        @JvmOverloads
        fun showProgress(
            context: Context,
            titleResId: Int?,
            messageResId: Int,
            maxProgress: Int = 100
        ): LoadingDialog {
            val title = titleResId?.let { context.getString(it) }
            val message = context.getString(messageResId)
            // Resolves both resources, then delegates to the String overload.
            return showProgress(context, title, message, maxProgress)
        }
    }
}
