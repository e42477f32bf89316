package com.solnevo.printedit.model

import com.solnevo.printedit.R
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FolderTreeCollector(
    private val viewModel: SearchTemplateViewModel
) : FlowCollector<List<FolderData>> {
    /**
     * The default folder (id 0) always comes first, followed by the emitted folders in order; an
     * empty emission still yields that single entry.
     */
    override suspend fun emit(value: List<FolderData>) {
        val newList = mutableListOf<FolderData>()
        newList.add(FolderData(0, viewModel.getString(R.string.default_folder), true))
        newList.addAll(value)

        viewModel._screenState.update {
            it.copy(folders = newList)
        }
    }
}
