/*
 * Recovers from a failed folder-tree request by reporting the error globally, then replacing the
 * screen state's folders with a single default entry.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FolderTreeCatch(
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<FolderData>>,
        e: Throwable
    ) {
        viewModel.handleGlobalError(e)
        // Id 0 matches the default entry that FolderTreeCollector puts first and the selection
        // that DeleteFolderCollector falls back to.
        val list: MutableList<FolderData> = mutableListOf(
            FolderData(
                folderId = 0,
                folderName = viewModel.getString(R.string.default_folder),
                isDefault = true
            )
        )
        viewModel._screenState.update {
            it.copy(
                folders = list
            )
        }
    }
}
