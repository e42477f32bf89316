/*
 * Sends batch-download failures from either view model to handleGlobalError; the class form is
 * called from a flow catch block and receives that block's collector.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CloudTemplateViewModel.onBatchDownloadError(e: Throwable) = handleGlobalError(e)

internal class BatchDownloadErrorHandler(
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<ArrayList<SavePrintStyleBean>>, e: Throwable) {
        viewModel.handleGlobalError(e)
    }
}
