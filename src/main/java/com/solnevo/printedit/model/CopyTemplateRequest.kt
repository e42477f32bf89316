/*
 * Sends a copy request for one cloud template on behalf of the current print user and reports the
 * outcome through the view model.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class CopyTemplateRequest(
    private val templateId: Int,
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke() {
        val params = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateId" to templateId.toString()
        )

        // Because catch sits before collect, only failures from the request flow reach
        // CopyTemplateCatch; the caller stays suspended until the flow completes.
        PQNetWork.apiService.copyTemplate(params)
            .catch { e -> CopyTemplateCatch(viewModel).invoke(this, e) }
            .collect(CopyTemplateCollector(viewModel))
    }
}
