/*
 * Saves the chosen template id as a user setting on the server. It sends a fixed setType, the app
 * code, the template id, the user id and an empty comment.
 */
package com.alsafen.print.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication

/**
 * 把模板id保存到服务器上
 * @param templateId Int
 */
internal suspend fun ProductPrintSetViewModel.setProductTemplateIdRequest(templateId: Int) {
    val map: MutableMap<String, String> = HashMap()
    map["setType"] = "4"
    map["appld"] = PrintApplication.getAppCode().toString()
    map["setValue"] = templateId.toString()
    map["userId"] = PrintApplication.getPrintUserId().toString()
    map["comment"] = ""

    // Collecting with an empty body waits for the flow to finish and discards its values.
    PQNetWork.apiService.setUserSetting(map)
        .collect { }
}
