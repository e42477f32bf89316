/*
 * Loads an element's image off the main thread, scales it, and attaches it to the print canvas.
 */
package com.solnevo.printedit.activity

import com.alsafen.print.utils.ImageUtil
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TicketPrintEditCompareActivity.applyPhoto(pos: Int, data: ViewParmasBean) {
    val photo = withContext(Dispatchers.IO) {
        loadElementBitmap(data.contentText)?.let { ImageUtil.getZoomImage(it, 150.0) }
    }
    // A position of -1 means a new element, so the photo goes into its params before the view is
    // created; otherwise the existing view at pos is updated, even with a null photo.
    if (pos == -1) {
        data.originalPhoto = photo
        rlPrint.newView(data)
    } else {
        rlPrint.setOriginalPhoto(photo, pos)
    }
}
