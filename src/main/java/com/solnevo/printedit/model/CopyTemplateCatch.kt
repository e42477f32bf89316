/*
 * Handles a failed template-copy request by handing the throwable to the view model's global error
 * handler.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTemplateCatch(
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<SavePrintStyleBean>,
        e: Throwable
    ) {
        viewModel.handleGlobalError(e)
    }
}
