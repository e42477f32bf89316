/*
 * Fetches one template's details; a collector then asks the screen to print or edit it, and errors
 * go to the global handler.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.catch

/**
 * 获取模板详情
 */
suspend fun SearchTemplateViewModel.getTemplateDetailRequest(templateId: Int,type:Int){
    // templateType is read from the screen state at call time: MAIN gives 1, any other state gives
    // 2.
    val params = hashMapOf(
        "userId" to PrintApplication.getPrintUserId().toString(),
        "templateId" to templateId.toString(),
        "templateType" to if((screenState.value).searchTemplateState== SearchTemplateState.MAIN) "1" else "2"
    )
    PQNetWork.apiService.getTemplateDetail(params)
        .catch{ handleGlobalError(it) }.collect(
            SearchTemplateViewModelGetTemplateDetailCollector(type, this@getTemplateDetailRequest)
        )
}
