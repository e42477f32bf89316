/*
 * Handles the batch-delete response message: shows it as a toast, drops the deleted ids from the
 * selection, then reloads templates.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BatchDeleteTemplatesCollector(
    private val viewModel: SearchTemplateViewModel,
    private val checkIds: List<Int>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.showToast(value)
        // Drop the deleted templates from the current selection
        viewModel._screenState.update {
            it.copy(
                checkList = it.checkList.filterNot { bean -> bean.templateId in checkIds })
        }
        // The reload runs only after the selection has been trimmed.
        viewModel.loadTemplates()
    }
}
