/*
 * Passes a copy-template flow failure to the view model's global error handler and emits nothing
 * to the collector.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTemplateErrorHandler(
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<SavePrintStyleBean>, e: Throwable) {
        viewModel.handleGlobalError(e)
    }
}
