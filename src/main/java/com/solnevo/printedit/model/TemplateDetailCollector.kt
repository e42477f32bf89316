/*
 * Turns fetched template details into a UI event, chosen by the type given at construction.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateDetailCollector(
    private val type: Int,
    private val viewModel: CloudTemplateViewModel
) : FlowCollector<SavePrintStyleBean> {
    override suspend fun emit(value: SavePrintStyleBean) {
        // Type 0 sends StartPrint and type 1 sends StartEditPrint, each with the same bean; any
        // other value sends nothing.
        when (type) {
            0 -> viewModel.sendUiEvent(TemplateListEvent.StartPrint(value))
            1 -> viewModel.sendUiEvent(TemplateListEvent.StartEditPrint(value))
        }
    }
}
