/*
 * Deletes several templates for the current user in one call, sending the ids comma-joined, so [3,
 * 7] becomes "3,7".
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

internal suspend fun CloudTemplateViewModel.batchDeleteRequest(checkIds: MutableList<Int>) {
    PQNetWork.apiService.batchDeleteTemplates(
        hashMapOf(
            "action" to "batchDelTemplate",
            "userId" to PrintApplication.getPrintUserId().toString(),
            "templateIds" to checkIds.joinToString(",")
        )).catch { e -> onBatchDeleteError(e) }
        .collect { s -> onBatchDeleteSuccess(s, checkIds) }
    // Runs once collection ends, so the template list reloads after a success or after a caught
    // failure.
    loadTemplates()
}
