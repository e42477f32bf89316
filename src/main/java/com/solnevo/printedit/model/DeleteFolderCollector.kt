/*
 * Applies a successful folder deletion: it shows the server's returned message, removes the folder
 * from the screen state, then reloads the templates.
 */
package com.solnevo.printedit.model

import com.solnevo.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeleteFolderCollector(
    private val viewModel: CloudTemplateViewModel,
    private val folderId: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ToastUtils.shortToast(value)
        // One atomic update drops every folder whose id matches and resets the selection to 0, and
        // it finishes before the templates are reloaded.
        viewModel._screenState.update { currentState ->
            currentState.copy(
                folders = currentState.folders.filterNot { it.folderId == folderId },
                // fall back to the default folder
                selectedFolderId = 0
            )
        }
        viewModel.loadTemplates()
    }
}
