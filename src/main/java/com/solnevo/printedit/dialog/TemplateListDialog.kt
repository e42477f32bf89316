/*
 * Shows a full-height bottom sheet whose Compose content lists print templates and lets the user
 * delete entries or change print counts before confirming. The caller fills the list with setItems
 * and registers a callback with setConfirmListener, and the Compose lambdas read both later. Edits
 * from the content come back through onDelItem and onSetTemplateQuantity. These change the
 * observable checkList, so the UI recomposes. Confirm hands the listener a copied snapshot of the
 * list, then dismisses.
 */
package com.solnevo.printedit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnevo.base.ui.Theme.PQTheme
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateListDialogContent

class TemplateListDialog : BottomSheetDialogFragment() {
    private var confirmListener: ((List<SavePrintStyleBean>) -> Unit)? = null
    /**
     * Observable list shared with the Compose content, so changes made here trigger recomposition.
     */
    private val checkList = mutableStateListOf<SavePrintStyleBean>()

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finds the Material sheet container; if it is null, the sheet setup below is skipped.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Transparent sheet background so the Compose content draws its own
            bottomSheet.setBackgroundColor(0x00000000)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens the sheet fully expanded and turns off dragging, so it can't be swiped down.
            behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PQTheme {
                    TemplateListDialogContent(
                        true,
                        checkList,
                        onSetTemplateQuantity = { id, newCount ->
                            onSetTemplateQuantity(id, newCount)
                        },
                        onItemDel = { id ->
                            onDelItem(id)
                        },
                        onCancel = {
                            dismiss()
                        },
                        onConfirm = {
                            confirmListener?.invoke(
                                checkList.toList()
                            )
                            dismiss()
                        },
                        onDismissRequest = { dismiss() }
                    )
                }
            }
        }
    }

    fun setItems(items: List<SavePrintStyleBean>) {
        checkList.clear()
        checkList.addAll(items)
    }

    fun setConfirmListener(listener: ((List<SavePrintStyleBean>) -> Unit)? = null) {
        confirmListener = listener
    }

    fun onDelItem(id: Int) {
        // Collects the matches first and then removes each one, so every entry with that id is
        // removed.
        val del = checkList.filter { it.templateId == id }
        del.forEach {
            checkList.remove(it)
        }
    }

    fun onSetTemplateQuantity(id: Int, newCount: Int) {
        // Only the first entry with a matching templateId is updated; an unknown id is ignored.
        val idx = checkList.indexOfFirst { it.templateId == id }
        if (idx == -1) return
        val current = checkList[idx]
        // Counts below 1 are clamped, so 0 or -3 become 1.
        val safeCount = if (newCount > 0) newCount else 1
        if (current.printNum != safeCount) {
            // Replace the item so the state list notifies observers
            checkList[idx] = current.copy(printNum = safeCount)
        }
    }

    companion object {
        const val TAG = "BottomMenuDialogCompose"
    }
}
