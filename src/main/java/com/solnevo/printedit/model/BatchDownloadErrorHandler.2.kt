package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class BatchDownloadErrorHandler(
    private val viewModel: SearchTemplateViewModel
) {
    /**
     * Download failures are passed to the global handler and end the flow without emitting.
     */
    suspend operator fun invoke(collector: FlowCollector<ArrayList<SavePrintStyleBean>>, e: Throwable) {
        viewModel.handleGlobalError(e)
    }
}
