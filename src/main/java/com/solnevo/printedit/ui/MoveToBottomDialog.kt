/*
 * Shows a bottom sheet that lists folders and reports the folder the user confirms. Callers set
 * the folder list, the initial selection, the title and the listeners before the sheet is shown,
 * either on the dialog or through the nested Builder. onCreateView then passes these values to the
 * Compose content MoveToBottomContent. Confirm, cancel and outside dismissal all close the sheet,
 * but only confirm and cancel reach the stored listeners.
 */
package com.solnevo.printedit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.Theme.PQTheme

/**
 * 移动到底部对话框
 * 显示文件夹列表，确认时回调选中的文件夹
 */
class MoveToBottomDialog : BottomSheetDialogFragment() {
    
    /**
     * Builder.show uses this tag when the caller gives no other tag.
     */
    companion object {
        const val TAG = "MoveToBottomDialog"
    }
    
    /**
     * The Compose content reads this list but does not observe it, so a change made after the
     * sheet is shown is not sure to redraw; fill it before showing.
     */
    private val folders = mutableListOf<MenuData>()
    /**
     * This is held as Compose state, so calling setInitiallySelectedId while the sheet is showing
     * recomposes the content with the new selection.
     */
    private val initiallySelectedIdState: MutableState<Int?> = mutableStateOf<Int?>(null)
    /**
     * The dialog keeps only one confirm listener: each setter overload replaces it, and it stays
     * null if none was set.
     */
    private var onConfirmListener: ((MenuData) -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    /**
     * The Builder has no setter for this, so set it on the dialog itself, for example on the
     * result of create(), before calling show.
     */
    var titleId:Int? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which happens after onCreate, so that the
        // sheet gets the transparent theme.
        setStyle(STYLE_NORMAL, com.solnevo.base.R.style.TransparentBottomSheetDialogTheme)
        // Folders, selection, title and listeners are not saved, so a sheet re-created after a
        // rotation closes rather than show an empty list whose buttons notify nobody.
        if (savedInstanceState != null) dismiss()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                PQTheme {
                    // show is always true because the fragment controls visibility. The selected
                    // folder may be null; then no listener is called, but the sheet still closes.
                    // onDismissRequest closes the sheet without calling the cancel listener.
                    MoveToBottomContent(
                        show = true,
                        titleId = titleId,
                        folders = folders,
                        selectedId = initiallySelectedIdState.value,
                        onConfirm = { selectedFolder ->
                            selectedFolder?.let { onConfirmListener?.invoke(it) }
                            dismiss()
                        },
                        onCancel = {
                            onCancelListener?.invoke()
                            dismiss()
                        },
                        onDismissRequest = { dismiss() }
                    )
                }
            }
        }
    }
    
    /**
     * 设置文件夹列表
     */
    fun setFolders(folderList: List<MenuData>) {
        // This copies the entries, so later changes to the caller's list do not reach the sheet.
        // Calling it again replaces the list rather than appending to it.
        folders.clear()
        folders.addAll(folderList)
    }
    
    /**
     * 设置初始选中的文件夹ID
     */
    fun setInitiallySelectedId(selectId: Int?) {
        initiallySelectedIdState.value = selectId
    }
    
    /**
     * 设置确认监听器（使用 Kotlin 函数）
     */
    fun setOnConfirmListener(listener: (MenuData) -> Unit) {
        onConfirmListener = listener
    }
    
    /**
     * 设置取消监听器（使用 Kotlin 函数）
     */
    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }
    
    /**
     * 设置确认监听器（使用 Java 接口）
     */
    fun setOnConfirmListener(listener: OnConfirmListener) {
        // The Java interface is wrapped into the same function slot as the lambda overload, so the
        // two overloads overwrite each other and the last call wins.
        onConfirmListener = { selectedFolder ->
            listener.onConfirm(selectedFolder)
        }
    }
    
    /**
     * 设置取消监听器（使用 Java 接口）
     */
    fun setOnCancelListener(listener: OnCancelListener) {
        // This uses the same slot as the lambda cancel overload, so the last call wins.
        onCancelListener = {
            listener.onCancel()
        }
    }
    
    /**
     * 确认监听接口
     */
    interface OnConfirmListener {
        fun onConfirm(selectedFolder: MenuData)
    }
    
    /**
     * 取消监听接口
     */
    interface OnCancelListener {
        fun onCancel()
    }
    
    /**
     * Builder 类，用于构建 MoveToBottomDialog
     */
    class Builder {
        /**
         * The builder keeps its own values until create() hands them to a new dialog.
         */
        private val folders = mutableListOf<MenuData>()
        private var initiallySelectedId: Int? = null
        private var onConfirmListener: ((MenuData) -> Unit)? = null
        private var onCancelListener: (() -> Unit)? = null
        
        /**
         * 设置文件夹列表
         */
        fun setFolders(folderList: List<MenuData>): Builder {
            folders.clear()
            folders.addAll(folderList)
            return this
        }
        
        /**
         * 添加文件夹
         */
        fun addFolder(folder: MenuData): Builder {
            // This appends after whatever setFolders left, so setFolders followed by addFolder
            // extends the list.
            folders.add(folder)
            return this
        }
        
        /**
         * 设置初始选中的文件夹ID
         */
        fun setInitiallySelectedId(selectId: Int?): Builder {
            initiallySelectedId = selectId
            return this
        }
        
        /**
         * 设置确认监听器
         */
        fun setOnConfirmListener(listener: (MenuData) -> Unit): Builder {
            onConfirmListener = listener
            return this
        }
        
        /**
         * 设置确认监听器（Java 接口）
         */
        fun setOnConfirmListener(listener: OnConfirmListener): Builder {
            onConfirmListener = { selectedFolder ->
                listener.onConfirm(selectedFolder)
            }
            return this
        }
        
        /**
         * 设置取消监听器
         */
        fun setOnCancelListener(listener: () -> Unit): Builder {
            onCancelListener = listener
            return this
        }
        
        /**
         * 设置取消监听器（Java 接口）
         */
        fun setOnCancelListener(listener: OnCancelListener): Builder {
            onCancelListener = {
                listener.onCancel()
            }
            return this
        }
        
        /**
         * 构建 Dialog
         */
        fun create(): MoveToBottomDialog {
            // Each call builds a new dialog and copies the folders into it, so later builder calls
            // do not change dialogs already created. Listeners that were never set are skipped,
            // which leaves the dialog's listeners null.
            return MoveToBottomDialog().apply {
                setFolders(this@Builder.folders)
                setInitiallySelectedId(this@Builder.initiallySelectedId)
                this@Builder.onConfirmListener?.let { setOnConfirmListener(it) }
                this@Builder.onCancelListener?.let { setOnCancelListener(it) }
            }
        }
        
        /**
         * 构建并显示 Dialog
         */
        fun show(fragmentManager: FragmentManager, tag: String = MoveToBottomDialog.TAG) {
            // This builds a fresh dialog on every call.
            create().show(fragmentManager, tag)
        }
    }
}
