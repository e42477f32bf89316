/*
 * Deletes one folder for the current print user. The user and folder ids go to the delete endpoint
 * as string parameters. Success is passed to DeleteFolderCollector and errors to
 * DeleteFolderCatch.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal class DeleteFolderRequest(
    private val folderId: Int,
    private val viewModel: CloudTemplateViewModel
) {
    suspend operator fun invoke() {
        val params = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "folderId" to folderId.toString()
        )

        PQNetWork.apiService.deleteFolder(params)
            .catch { e -> DeleteFolderCatch(viewModel).invoke(this, e) }
            .collect(DeleteFolderCollector(viewModel, folderId))
    }
}
