/*
 * Error handler for a JSON save flow, shaped like a catch block: it ignores the collector and
 * sends the error message, or a fallback text, to the callback on the main thread.
 */
package com.solnevo.printedit.util

import com.google.gson.JsonObject
import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SaveOrUpdateTemplateJsonErrorHandler(
    private val callback: PrintEditApiHelper.ApiCallback<SavePrintStyleBean>
) {
    suspend operator fun invoke(
        collector: FlowCollector<JsonObject>,
        e: Throwable
    ) {
        withContext(Dispatchers.Main) {
            callback.onError(e.message ?: "Save failed")
        }
    }
}
