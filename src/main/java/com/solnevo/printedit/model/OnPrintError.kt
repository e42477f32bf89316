/*
 * Handles a printer error by using the state's localized text as both the loading message and a
 * toast, hiding loading, then cancelling any running job.
 */
package com.solnevo.printedit.model

import android.app.Application

import com.solnevo.sdk.Bean.PrinterState

suspend fun onPrintError(model: PrintViewSetModel, printerStatus: PrinterState, application: Application) {
    model.setLoadingMessage(null, printerStatus.getText(application))
    model.hideLoading()
    model.showToast(printerStatus.getText(application))
    model.currentPrintJob?.cancel()
}
