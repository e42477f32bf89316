/*
 * Handles a failed folder-tree load by passing the error to the view model's global handler and
 * then replacing the screen state's folders with a single default folder.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FolderTreeErrorHandler(
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<FolderData>>, e: Throwable) {
        viewModel.handleGlobalError(e)
        // 加载失败，至少提供默认文件夹
        val defaultList = mutableListOf<FolderData>()
        defaultList.add(FolderData(0, viewModel.getString(R.string.default_folder), true))
        // update changes the state atomically, so other screen-state fields written at the same
        // time are kept.
        viewModel._screenState.update {
            it.copy(folders = defaultList)
        }
    }
}
