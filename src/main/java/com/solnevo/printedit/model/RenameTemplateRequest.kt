/*
 * Sends a template rename as a string map built from the current user id, template id and new
 * name. Errors go to RenameTemplateErrorHandler, and each emitted response goes to
 * RenameTemplateCollector.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal suspend fun CloudTemplateViewModel.renameTemplateRequest(
    templateId: Int,
    name: String,
) {
    val map = hashMapOf(
        "userId" to PrintApplication.getPrintUserId().toString(),
        "typeId" to "1",
        "templateId" to templateId.toString(),
        "value" to name,
    )
    PQNetWork.apiService.updTemplateByType(map)
        .catch { e -> RenameTemplateErrorHandler(this@renameTemplateRequest).handle(this, e) }
        .collect(RenameTemplateCollector(this))
}
