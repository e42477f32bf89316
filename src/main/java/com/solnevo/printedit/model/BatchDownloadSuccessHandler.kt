/*
 * Builds a selection from the fetched template details, then either opens the comparison screen or
 * starts checking names one by one.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import java.util.ArrayList

internal fun CloudTemplateViewModel.onBatchDownloadSuccess(list: ArrayList<SavePrintStyleBean>?, templateId: Int, type: Int) {
    if (!list.isNullOrEmpty()) {
        val selectList = ArrayList<SavePrintStyleBean>()
        // A nonzero templateId takes the fetched list as it is. Zero copies content into each
        // checked bean whose templateId matches and skips any the server did not return.
        if (templateId != 0) {
            selectList.addAll(list)
        } else {
            _screenState.value.checkList.forEach { selectBean ->
                val bean = list.firstOrNull { it.templateId == selectBean.templateId } ?: return@forEach
                selectBean.setTemplateContentNonNull(bean.templateContent)
                selectList.add(selectBean)
            }
        }
        if (type == 0) {
            navigateTo(PrintViewSetCompareActivity::class.java, hashMapOf(Pair("activityType", 1), Pair("ticketContentList", selectList)))
        } else {
            checkName(selectList, 0)
        }
    }
}
