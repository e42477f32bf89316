/*
 * Makes the event's home page current on the model before calling the log bitmap producer, so the
 * producer runs with that page already set.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap

suspend fun setPageAndGetLogBitmap(
    model: PrintViewSetModel,
    params: PrintViewSetEvent.PrepareAndInitiatePrintEvent,
    getLogBitmap: () -> Bitmap
): Bitmap {
    model.setCurrentPageIndex(params.homePage)
    return getLogBitmap()
}
