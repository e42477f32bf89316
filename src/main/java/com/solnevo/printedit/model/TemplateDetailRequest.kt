/*
 * Fetches one template's details for the current print user and hands them to
 * TemplateDetailCollector, which turns them into a print or edit event.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class TemplateDetailRequest(
    private val templateId: Int,
    private val type: Int,
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke() {
        // templateType is always sent as "2", regardless of the type field, which only steers the
        // collector.
        val params = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateId" to templateId.toString(),
            "templateType" to "2"
        )

        PQNetWork.apiService.getTemplateDetail(params)
            .catch { e -> TemplateDetailCatch(viewModel).invoke(this, e) }
            .collect(TemplateDetailCollector(type, viewModel))
    }
}
