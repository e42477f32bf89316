/*
 * Creates a top-level folder for the current print user, with parent folder id and color both
 * fixed at "0".
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal suspend fun CloudTemplateViewModel.addFolderRequest(name: String) {
    // Failures go to onAddFolderError, and each emitted result string goes to onAddFolderSuccess.
    PQNetWork.apiService.createFolder(
        hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "folderName" to name,
            "parentFolderId" to "0",
            "folderColor" to "0"
        )
    ).catch { e -> onAddFolderError(e) }
        .collect { s -> onAddFolderSuccess(s) }
}
