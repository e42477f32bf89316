/*
 * Recycles the wrapped bitmap when the Compose effect is disposed, skipping a bitmap that is
 * already recycled.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult

internal class BitmapDisposableEffect(
    private val bitmap: Bitmap,
) : DisposableEffectResult {
    override fun dispose() {
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}
