/*
 * Starts a print job by handing the page bitmap provider to runPrintLoop unchanged.
 */
package com.alsafen.print.model

import android.graphics.Bitmap

internal suspend fun ProductPrintSetViewModel.executePrintJob(getPageBitmap: (Int, Int, Int, Int, Int) -> Bitmap?) {
    runPrintLoop(getPageBitmap)
}
