/*
 * Loads the compare activity's background bitmap from the style's background photo via the
 * template bitmap loader.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap

internal fun TicketPrintEditCompareActivity.loadBackgroundBitmap(): Bitmap? {
    return loadTemplateBitmap(style.backgroundPhoto)
}
