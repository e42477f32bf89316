/*
 * Collects downloaded templates and passes the ones to save to checkNameAndSaveLocal, starting at
 * index 0; a null or empty result does nothing.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.flow.FlowCollector

internal class BatchDownloadCollector(
    private val templateId: Int,
    private val viewModel: SearchTemplateViewModel
) : FlowCollector<ArrayList<SavePrintStyleBean>?> {
    override suspend fun emit(value: ArrayList<SavePrintStyleBean>?) {
        if (!value.isNullOrEmpty()) {
            val list: ArrayList<SavePrintStyleBean> = arrayListOf()
            // A nonzero templateId saves the whole response unchanged, while zero matches the
            // response against the current selection instead.
            if (templateId != 0) {
                list.addAll(value)
            } else {
                // Copy the downloaded content into the matching selected templates
                val checkList: List<SavePrintStyleBean> = viewModel.screenState.value.checkList
                checkList.forEach { item1 ->
                    val item2 = value.find { it.templateId == item1.templateId }
                    if (item2 != null) {
                        item1.setTemplateContentNonNull(item2.templateContent)
                        list.add(item1)
                    }
                }
            }
            viewModel.checkNameAndSaveLocal(list, 0)
        }
    }
}
