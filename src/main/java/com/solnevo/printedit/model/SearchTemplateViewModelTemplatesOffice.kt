/*
 * Loads a page of official templates with the given parameters and passes it to a collector that
 * appends it; a failure clears refreshing and ends paging.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * 获取官方模板
 */
suspend fun SearchTemplateViewModel.getTemplatesOfficeRequest(params:Map<String,String>){
    PQNetWork.apiService.getTemplateListOffice(params).catch {
        handleGlobalError(it)
        _screenState.update {screenState->
            screenState.copy(
                isRefreshing = false,
            )
        }
        // As with an empty page in the collector, the list is treated as ended.
        isLastPage = true
        isLoadingMore = false
    }.collect(SearchTemplateViewModelTemplatesOfficeCollector(this@getTemplatesOfficeRequest))
}
