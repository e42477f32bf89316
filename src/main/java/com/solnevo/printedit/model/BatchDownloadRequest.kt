package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

/**
 * Ids are sent comma-joined; templateId and type pass through unchanged to the success handler.
 */
internal suspend fun CloudTemplateViewModel.batchDownloadRequest(checkIds: MutableList<Int>, templateId: Int, type: Int) {
    PQNetWork.apiService.getBatchTemplateDetail(
        hashMapOf(
            "userId" to PrintApplication.printUserId.toString(),
            "templateIds" to checkIds.joinToString(","),
            "templateType" to "2"
        ))
        .catch { e -> onBatchDownloadError(e) }
        .collect { list -> onBatchDownloadSuccess(list, templateId, type) }
}
