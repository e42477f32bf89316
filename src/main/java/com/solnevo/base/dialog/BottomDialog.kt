/*
 * Shows a list of MenuData items in a Material bottom sheet whose content is drawn with Compose.
 * Builder collects the items, title, cancel text and listener. create() then copies them into a
 * new fragment through its setters and installs an item-click listener that finds the clicked
 * item's id in the builder's list and runs that item's action. The setters must run before the
 * view is created, because onCreateView reads these fields when it composes. Tapping cancel always
 * dismisses the sheet, while tapping an item dismisses it only when auto-dismiss is on.
 */
package com.solnevo.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnevo.base.R
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.BottomContent
import com.solnevo.base.ui.Theme.PQTheme

class BottomDialog : BottomSheetDialogFragment() {

    /**
     * Menu state lives only in fields that are not saved in arguments, so a recreated fragment
     * dismisses itself (onCreate) rather than show an empty menu with no listeners.
     */
    private val menuItems: MutableList<MenuData> = mutableListOf()
    /**
     * Holds a string resource id; a null title is passed to BottomContent as is, while a null
     * cancelText is replaced by R.string.str_cancel in onCreateView.
     */
    private var titleText: Int? = null
    private var cancelText: Int? = null
    private var cancelListener: (() -> Unit)? = null
    private var itemClickListener: ((BottomDialog, MenuData) -> Unit)? = null
    private var autoDismissOnClick: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Looks up Material's sheet container inside the dialog; if the dialog or view is absent,
        // the let block is skipped and the default behavior stays.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // The sheet opens fully expanded, skips the collapsed state and cannot be dragged, so
            // it stays open until a dismiss call closes it.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ComposeView(requireContext())
        view.setContent {
            PQTheme {
                BottomContent(
                    titleRes = titleText,
                    menuItems = menuItems,
                    cancelTextRes = cancelText ?: R.string.str_cancel,
                    onItemClick = remember(this) {
                        { item: MenuData ->
                            itemClickListener?.invoke(this, item)
                            // The listener runs first, so it sees the dialog still showing and can
                            // call dismiss itself when auto-dismiss is off.
                            if (autoDismissOnClick) dismiss()
                        }
                    },
                    onCancel = remember(this) {
                        {
                            cancelListener?.invoke()
                            dismiss()
                        }
                    }
                )
            }
        }
        return view
    }

    /**
     * Copies the elements into the fragment's own plain list, which is not Compose state, so
     * changing it after composition does not by itself redraw the menu.
     */
    fun setItems(items: List<MenuData>) {
        menuItems.clear()
        menuItems.addAll(items)
    }

    fun setTitle(title: Int?) {
        titleText = title
    }

    fun setCancel(text: Int?, listener: (() -> Unit)?) {
        cancelText = text
        cancelListener = listener
    }

    fun setOnItemClickListener(listener: (BottomDialog, MenuData) -> Unit) {
        itemClickListener = listener
    }

    fun setAutoDismiss(auto: Boolean) {
        autoDismissOnClick = auto
    }

    class Builder(private val context: Context) {
        private val items: MutableList<MenuData> = mutableListOf()
        private var titleText: Int? = null
        private var cancelText: Int? = null
        private var cancelListener: (() -> Unit)? = null
        private var autoDismissOnClick: Boolean = true

        /**
         * The label becomes textId with empty text, and textColor defaults to null here rather
         * than MenuData's R.color.text1.
         */
        fun addMenu(
            i: Int,
            text: Int,
            iconRes: Int? = null,
            textColor: Int? = null,
            action: () -> Unit,
        ): Builder {
            items.add(
                MenuData(
                    id = i,
                    textId = text,
                    text = "",
                    textColor = textColor,
                    iconRes = iconRes,
                    enabled = true,
                    action = { action() }
                )
            )
            return this
        }

        fun addAllMenu(list: List<MenuData>): Builder {
            items.addAll(list)
            return this
        }

        fun setCancelButton(text: Int? = null, listener: (() -> Unit)? = null): Builder {
            this.cancelText = text
            this.cancelListener = listener
            return this
        }

        fun setTitleText(text: Int): Builder {
            this.titleText = text
            return this
        }

        fun setAutoDismissOnClick(autoDismiss: Boolean): Builder {
            this.autoDismissOnClick = autoDismiss
            return this
        }

        fun create(): BottomDialog {
            val dialog = BottomDialog()
            dialog.setItems(items)
            dialog.setTitle(titleText)
            dialog.setCancel(cancelText, cancelListener)
            dialog.setAutoDismiss(autoDismissOnClick)

            // The dialog argument is ignored. find returns the first item with a matching id, so
            // with two items of id 1, tapping either runs the first one's action; an unmatched id
            // does nothing.
            dialog.setOnItemClickListener { _, item ->
                items.find { it.id == item.id }?.action?.invoke()
            }
            return dialog
        }

        /**
         * Each call builds and shows a new fragment from the builder's current state.
         */
        fun show(fragmentManager: FragmentManager, tag: String = TAG) {
            create().show(fragmentManager, tag)
        }
    }

    companion object {
        const val TAG = "BottomMenuDialogCompose"
    }
}
