/*
 * Collector for a string save flow: it ignores each emitted string and hands the style given at
 * construction to the callback on the main thread.
 */
package com.solnevo.printedit.util

import com.solnevo.print.bean.SavePrintStyleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SaveOrUpdateTemplateStringCollector<T>(
    private val callback: PrintEditApiHelper.ApiCallback<SavePrintStyleBean>,
    private val style: SavePrintStyleBean
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) {
            callback.onSuccess(style)
        }
    }
}
