/*
 * Sends the batch-delete request with the selected ids; failures go to
 * BatchDeleteTemplatesErrorHandler and emitted messages go to BatchDeleteTemplatesCollector.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class BatchDeleteTemplatesRequest(
    private val checkIds: List<Int>,
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke() {
        val map: HashMap<String, String> = hashMapOf(
            "action" to "batchDelTemplate",
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateIds" to checkIds.joinToString(",")
        )
        PQNetWork.apiService.batchDeleteTemplates(map)
            .catch { e ->
                BatchDeleteTemplatesErrorHandler(viewModel).invoke(this, e)
            }
            .collect(BatchDeleteTemplatesCollector(viewModel, checkIds))
    }
}
