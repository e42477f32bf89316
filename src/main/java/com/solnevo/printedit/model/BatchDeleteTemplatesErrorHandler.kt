/*
 * Sends a batch-delete flow failure to the view model's global error handler; the collector is
 * unused.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector

internal class BatchDeleteTemplatesErrorHandler(
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        viewModel.handleGlobalError(e)
    }
}
