/*
 * Collector for a JSON save flow that copies the template id, template number and share code from
 * each emitted object into the style. It then passes that style to the callback on the main
 * thread.
 */
package com.solnevo.printedit.util

import com.google.gson.JsonObject
import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SaveOrUpdateTemplateSuccessCollector<T>(
    private val style: SavePrintStyleBean,
    private val callback: PrintEditApiHelper.ApiCallback<SavePrintStyleBean>
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        withContext(Dispatchers.Main) {
            // A missing or JSON-null field falls back to 0 or an empty string, so earlier values
            // on the style are overwritten either way.
            val tempId = if (value.has("templateId") && !value.get("templateId").isJsonNull) value.get("templateId").asInt else 0
            val tempNum = if (value.has("templateNum") && !value.get("templateNum").isJsonNull) value.get("templateNum").asString else ""
            val tempNum2 = if (value.has("shareCode") && !value.get("shareCode").isJsonNull) value.get("shareCode").asString else ""
            style.templateId = tempId
            style.templateNum = tempNum
            style.shareCode = tempNum2
            callback.onSuccess(style)
        }
    }
}
