/*
 * Suspending wrapper that calls the given bitmap producer once and returns its result.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap

suspend fun awaitLogBitmap(getLogBitmap: () -> Bitmap): Bitmap {
    return getLogBitmap()
}
