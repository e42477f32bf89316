/*
 * Reacts to a successful template copy by reloading the templates through the view model, then
 * showing the copy-success string resource as a toast.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import kotlinx.coroutines.flow.FlowCollector

internal class CopyTemplateCollector(
    private val viewModel: CloudTemplateViewModel
) : FlowCollector<SavePrintStyleBean> {
    override suspend fun emit(value: SavePrintStyleBean) {
        viewModel.loadTemplates()
        viewModel.showToast(R.string.copy_successfully)
    }
}
