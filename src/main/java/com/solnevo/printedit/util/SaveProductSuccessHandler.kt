/*
 * Acts as the final collector of a save-result flow. It hands each result to onSuccess on the main
 * dispatcher, and the emitter stays suspended until the callback returns.
 */
package com.solnevo.printedit.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SaveProductSuccessHandler<T>(
    private val callback: PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult>,
) : FlowCollector<PrintEditApiHelper.ProductSaveResult> {
    override suspend fun emit(result: PrintEditApiHelper.ProductSaveResult) {
        withContext(Dispatchers.Main) {
            callback.onSuccess(result)
        }
    }
}
