package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SearchTemplateViewModelTemplatesOfficeCollector(
    private val screenModel: SearchTemplateViewModel,
    ) :FlowCollector<List<SavePrintStyleBean>>{
    /**
     * isLoadingMore is cleared first, so the next page can be requested whatever the result.
     */
    override suspend fun emit(value: List<SavePrintStyleBean>) {
        screenModel.isLoadingMore= false
        // An empty page marks the end of paging. In that case currentPage stays the same and
        // isRefreshing is cleared.
        if (value.size == 0) {
            screenModel.isLastPage = true
            screenModel._screenState.update { it.copy(isRefreshing = false) }
        } else {
            // The page number only moves forward after a page that has templates. New items are
            // appended after checking them against checkList.
            screenModel.currentPage++
            screenModel._screenState.update {
                it.copy(templates = it.templates.plus(
                        screenModel.compareTemplateList(value,it.checkList)),
                    isRefreshing = false)
            }
        }
    }
}
