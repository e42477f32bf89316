/*
 * Sends a copy request for a template with the current user id, and routes errors and each emitted
 * result to handlers tied to this view model.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

/**
 * 复制
 */
suspend fun SearchTemplateViewModel.copyTemplateRequest(templateId: Int){
    // Both ids are sent as strings.
    val params = hashMapOf(
        "userId" to PrintApplication.getPrintUserId().toString(),
        "templateId" to templateId.toString()
    )
    PQNetWork.apiService.copyTemplate(params)
        .catch(copyTemplateErrorHandler(this@copyTemplateRequest)).collect(
            copyTemplateCollector(this@copyTemplateRequest)
        )
}
