/*
 * Stores a fetched folder tree in the screen state, always with a locally built default folder (id
 * 0, flagged as default) at the front.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FolderTreeCollector(
    private val viewModel: CloudTemplateViewModel
) : FlowCollector<List<FolderData>> {
    override suspend fun emit(value: List<FolderData>) {
        val list: MutableList<FolderData> = ArrayList()
        list.add(
            FolderData(
                folderId = 0,
                folderName = viewModel.getString(R.string.default_folder),
                isDefault = true
            )
        )
        // Server folders follow in the order received, so two fetched folders give a list of
        // three. An empty response leaves only the default entry.
        list.addAll(value)
        viewModel._screenState.update { currentState ->
            currentState.copy(
                folders = list,
            )
        }
    }
}
