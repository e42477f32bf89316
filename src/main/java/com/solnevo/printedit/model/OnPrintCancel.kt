/*
 * Handles a cancelled print by setting the loading message, hiding loading, showing a toast, then
 * cancelling any current job.
 */
package com.solnevo.printedit.model

import com.solnevo.printedit.R

suspend fun onPrintCancel(model: PrintViewSetModel) {
    model.setLoadingMessage(R.string.cancel_printing)
    model.hideLoading()
    model.showToast(R.string.cancel_printing)
    model.currentPrintJob?.cancel()
}
