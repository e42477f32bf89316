/*
 * Handles a failed folder-deletion request by forwarding the throwable to the view model's global
 * error handler.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFolderCatch(
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<String>,
        e: Throwable
    ) {
        viewModel.handleGlobalError(e)
    }
}
