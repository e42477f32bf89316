/*
 * Builds the query for the user's template list and marks the screen as refreshing. It then
 * collects the network flow, sending items to LoadTemplatesCollector and failures to
 * LoadTemplatesErrorHandler, and both of these clear isRefreshing.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class LoadTemplatesRequest(
    private val keyword: String?,
    private val folderId: Int?,
    private val sortId: Int,
    private val sortOrder: Int,
    private val model: CloudTemplateViewModel,
) {
    suspend fun run() {
        // A null keyword is sent as an empty string. A null folderId is sent as the text "null",
        // because toString is called on the nullable value.
        val params = hashMapOf(
            "appId" to PrintApplication.getAppCode().toString(),
            "userId" to PrintApplication.getPrintUserId().toString(),
            "where" to keyword.orEmpty(),
            "folderId" to folderId.toString(),
            "width" to "0",
            "height" to "0",
            "valid" to "-1",
            "sort" to sortId.toString(),
            "sortmethod" to sortOrder.toString(),
            "pageSize" to "0",
            "page" to "0"
        )

        // Set before the call so the refresh indicator covers the whole request, with select-all
        // off until the new list arrives.
        model._screenState.update { it.copy(isRefreshing = true, isAllSelected = false) }

        PQNetWork.apiService.getTemplateListUser(params)
            .catch { e ->
                LoadTemplatesErrorHandler(model).handle(this, e)
            }
            .collect(LoadTemplatesCollector(model))
    }
}
