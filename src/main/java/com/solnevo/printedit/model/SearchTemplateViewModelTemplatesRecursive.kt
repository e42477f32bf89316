/*
 * Requests one page of user templates with the caller's parameters and hands it to a collector
 * that appends it; a failure clears refreshing and ends paging.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * 获取个人模板和搜索模板
 */
suspend fun SearchTemplateViewModel.getTemplatesRecursiveRequest(params:Map<String,String>){
    // params is sent as given, and this function adds nothing to it.
    PQNetWork.apiService.getTemplateListUser(params).catch {
        handleGlobalError(it)
        _screenState.update {screenState->
            screenState.copy(
                isRefreshing = false,
            )
        }
        isLastPage = true
        isLoadingMore = false
    }.collect(SearchTemplateViewModelTemplatesRecursiveCollector(this@getTemplatesRecursiveRequest))
}
