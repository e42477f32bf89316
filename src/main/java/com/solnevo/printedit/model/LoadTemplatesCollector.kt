/*
 * Turns each template list that the load request's flow emits into screen state, which ends the
 * refresh and recomputes the select-all flag.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.solnevo.print.bean.SavePrintStyleBean

internal class LoadTemplatesCollector(
    private val model: CloudTemplateViewModel,
) : FlowCollector<List<SavePrintStyleBean>> {
    override suspend fun emit(value: List<SavePrintStyleBean>) {
        // The result of compareTemplateList, not the raw response, is what gets stored and checked
        // for select-all.
        val list = model.compareTemplateList(value, model._screenState.value.checkList)
        // Everything is selected only when the list has items and none is unchecked
        val isGlobalChecked = list.isNotEmpty() && list.all { it.isCheck }
        model._screenState.update {
            it.copy(
                templates = list,
                isRefreshing = false,
                isAllSelected = isGlobalChecked
            )
        }
    }
}
