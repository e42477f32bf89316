/*
 * Reports a stored exception to onError on the calling thread. It uses "Unknown error" when the
 * message is null.
 */
package com.solnevo.printedit.util

internal class SaveProductUnknownErrorHandler(
    private val callback: PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult>,
    private val e: Exception,
) {
    operator fun invoke() {
        callback.onError(e.message ?: "Unknown error")
    }
}
