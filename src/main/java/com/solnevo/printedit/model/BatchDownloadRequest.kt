/*
 * Fetches full template details for the checked ids in one call, with the ids comma-joined. The
 * extension always asks for template type "2" and passes the result to onBatchDownloadSuccess. The
 * class does the same for SearchTemplateViewModel, but picks the type from the screen state and
 * hands results to BatchDownloadCollector.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal suspend fun CloudTemplateViewModel.batchDownloadRequest(checkIds: MutableList<Int>, templateId: Int, type: Int) {
    PQNetWork.apiService.getBatchTemplateDetail(
        hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateIds" to checkIds.joinToString(","),
            "templateType" to "2"
        ))
        .catch { e -> onBatchDownloadError(e) }
        .collect { list -> onBatchDownloadSuccess(list, templateId, type) }
}

internal class BatchDownloadRequest(
    private val checkIds: List<Int>,
    private val viewModel: SearchTemplateViewModel,
    private val templateId: Int
) {
    suspend operator fun invoke() {
        // The MAIN search state requests type "1", and any other state requests "2".
        val templateType =
            if (viewModel.screenState.value.searchTemplateState == SearchTemplateState.MAIN)
                "1"
            else
                "2"
        val map: HashMap<String, String> = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateIds" to checkIds.joinToString(","),
            "templateType" to templateType
        )
        // This catch only sees failures from the request flow, not failures thrown inside the
        // collector.
        PQNetWork.apiService.getBatchTemplateDetail(map)
            .catch { e ->
                BatchDownloadErrorHandler(viewModel).invoke(this, e)
            }
            .collect(BatchDownloadCollector(templateId, viewModel))
    }
}
