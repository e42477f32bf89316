/*
 * Collects a flow of saved print styles and passes each emitted value to the view model's
 * applyStyle, in emission order.
 */
package com.alsafen.print.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class InitialTemplateCollector(
    private val viewModel: ProductPrintSetViewModel
) : FlowCollector<SavePrintStyleBean> {
    override suspend fun emit(value: SavePrintStyleBean) {
        viewModel.applyStyle(value)
    }
}
