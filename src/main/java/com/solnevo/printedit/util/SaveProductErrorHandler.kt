/*
 * Reports a failed product save to the callback on the main dispatcher. If the throwable has no
 * message, it uses "Failed".
 */
package com.solnevo.printedit.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveProductErrorHandler(
    private val callback: PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult>,
) {
    suspend operator fun invoke(e: Throwable) {
        withContext(Dispatchers.Main) {
            callback.onError(e.message ?: "Failed")
        }
    }
}
