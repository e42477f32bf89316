package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTemplateCollector(
    private val viewModel: SearchTemplateViewModel
) : FlowCollector<SavePrintStyleBean> {
    /**
     * The copied template is not used; the list is reloaded before the success toast shows.
     */
    override suspend fun emit(value: SavePrintStyleBean) {
        viewModel.loadTemplates()
        viewModel.showToast(R.string.copy_successfully)
    }
}
