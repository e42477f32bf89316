/*
 * Appends each non-empty page of templates to the screen state and counts it; an empty page marks
 * the list as ended.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SearchTemplateViewModelTemplatesRecursiveCollector(
    private val screenModel: SearchTemplateViewModel
) :FlowCollector<List<SavePrintStyleBean>>{
    override suspend fun emit(value: List<SavePrintStyleBean>) {
        // This flag is cleared before the branch, so both outcomes end the load-more state.
        screenModel.isLoadingMore= false
        if (value.size == 0) {
            screenModel.isLastPage = true
            screenModel._screenState.update { it.copy(isRefreshing = false) }
        } else {
            screenModel.currentPage++
            screenModel._screenState.update {
                // The page is run through compareTemplateList against the current checkList, then
                // added after the templates already shown.
                it.copy(templates = it.templates.plus(
                        screenModel.compareTemplateList(value,it.checkList)),
                    isRefreshing = false)
            }
        }
    }
}
