/*
 * Handles a successful rename response: ignores the emitted string, shows a toast, closes the
 * input dialog, then reloads the templates.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import kotlinx.coroutines.flow.FlowCollector

class RenameTemplateCollector(
    private val viewModel: CloudTemplateViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.showToast(R.string.rename_successful)
        viewModel.dismissInputDialog()
        viewModel.loadTemplates()
    }
}
