/*
 * Turns a fetched template into a UI event on the view model, chosen by the type given at
 * construction.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

class SearchTemplateViewModelGetTemplateDetailCollector(
    private val type:Int,
    private val screenModel: SearchTemplateViewModel
):FlowCollector<SavePrintStyleBean>{
    override suspend fun emit(value: SavePrintStyleBean) {
        // Type 0 starts printing and 1 starts editing; any other value emits no event.
        when(type){
            //打印
            0-> screenModel.sendUiEvent(
                TemplateListEvent.StartPrint(value))
            //编辑
            1-> screenModel.sendUiEvent(TemplateListEvent.StartEditPrint(value))
        }
    }
}
