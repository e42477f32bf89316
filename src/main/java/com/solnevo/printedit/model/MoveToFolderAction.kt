/*
 * Moves the checked templates into one target folder with a single batch request. On success it
 * shows the server's message, records the target folder in screen state, clears the selection and
 * reloads the templates. Any error goes to the global handler, and none of these follow-up steps
 * run.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class MoveToFolderAction(
    private val checkIds: List<Int>,
    private val folderId: Int,
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke() {
        val params = hashMapOf<String, String>().apply {
            put("userId", PrintApplication.getPrintUserId().toString())
            // Ids are sent as one comma-separated string, so [3, 7, 12] becomes "3,7,12".
            put("templateIds", checkIds.joinToString(","))
            put("targetFolderId", folderId.toString())
        }

        PQNetWork.apiService.batchMoveTemplatesToFolder(params)
            .catch { e -> viewModel.handleGlobalError(e) }
            .collect { msg: String ->
                viewModel.showToast(msg)
                viewModel._screenState.update {
                    it.copy(moveToFolderId = folderId)
                }
                viewModel.clearCheck()
                viewModel.loadTemplates()
            }
    }
}
