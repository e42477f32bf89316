/*
 * Applies a successful folder rename on the device: it shows a toast, closes the input dialog and
 * puts the new name into the screen state.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RenameFolderCollector(
    private val model: CloudTemplateViewModel,
    private val folderId: Int,
    private val name: String,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.showToast(R.string.rename_successful)
        model.dismissInputDialog()
        // The server's reply text is ignored, and only the folder whose folderId matches gets the
        // new name.
        model._screenState.update { state ->
            state.copy(folders = state.folders.map { folder ->
                if (folder.folderId == folderId) folder.copy(folderName = name)
                else folder
            })
        }
    }
}
