/*
 * Renames one template on the server through the shared update-by-type endpoint. On success it
 * confirms the rename, closes the input dialog and reloads the templates. On failure the error
 * goes to the global handler and the dialog stays open.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

class RenameTemplateAction(
    private val templateId: Int,
    private val name: String,
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke() {
        val params = hashMapOf<String, String>().apply {
            put("userId", PrintApplication.getPrintUserId().toString())
            // typeId is fixed at "1" for this action, and the new name is sent in the generic
            // value field.
            put("typeId", "1")
            put("templateId", templateId.toString())
            put("value", name)
        }

        PQNetWork.apiService.updTemplateByType(params)
            .catch { e -> viewModel.handleGlobalError(e) }
            .collect {
                viewModel.showToast(R.string.rename_successful)
                viewModel.dismissInputDialog()
                viewModel.loadTemplates()
            }
    }
}
