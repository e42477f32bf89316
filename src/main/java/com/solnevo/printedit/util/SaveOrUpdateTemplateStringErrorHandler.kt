/*
 * Error handler for a string save flow: it ignores the collector and sends the error message, or a
 * fallback text when it is null, to the callback on the main thread.
 */
package com.solnevo.printedit.util

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SaveOrUpdateTemplateStringErrorHandler(
    private val callback: PrintEditApiHelper.ApiCallback<SavePrintStyleBean>
) {
    suspend operator fun invoke(
        collector: FlowCollector<String>,
        e: Throwable
    ) {
        withContext(Dispatchers.Main) {
            callback.onError(e.message ?: "Save failed")
        }
    }
}
