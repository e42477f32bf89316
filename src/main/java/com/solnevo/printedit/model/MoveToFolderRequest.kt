/*
 * Moves the checked templates to a target folder in one call, then clears the selection and
 * reloads the list.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class MoveToFolderRequest(
    private val checkIds: List<Int>,
    private val folderId: Int,
    private val model: CloudTemplateViewModel,
) {
    suspend fun run() {
        // Ids are sent comma-joined, so [3, 7] becomes "3,7".
        val param = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateIds" to checkIds.joinToString(","),
            "targetFolderId" to folderId.toString()
        )
        PQNetWork.apiService.batchMoveTemplatesToFolder(param)
            .catch { e ->
                MoveToFolderErrorHandler(model).handle(this, e)
            }
            .collect(MoveToFolderCollector(model, folderId))
        // Runs after collect returns, whether the move succeeded or catch absorbed the error.
        model.clearCheck()
        model.loadTemplates()
    }
}
