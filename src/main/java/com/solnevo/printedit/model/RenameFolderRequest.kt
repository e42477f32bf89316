/*
 * Sends a folder rename for the current user and hands the result to RenameFolderCollector, or any
 * failure to RenameFolderErrorHandler.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class RenameFolderRequest(
    private val folderId: Int,
    private val name: String,
    private val model: CloudTemplateViewModel,
) {
    suspend fun run() {
        val param = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "folderId" to folderId.toString(),
            "newFolderName" to name
        )
        // Nothing reloads afterward: on success the collector edits the folder list in place, and
        // on failure this code leaves the state unchanged.
        PQNetWork.apiService.renameFolder(param)
            .catch { e ->
                RenameFolderErrorHandler(model).handle(this, e)
            }
            .collect(RenameFolderCollector(model, folderId, name))
    }
}
