/*
 * Holds a controller and its template until close. Each render first checks the closed flag, so a
 * closed session returns null rather than using a controller whose caches were cleared.
 */
package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import com.solnevo.print.bean.SavePrintStyleBean

/**
 * One template laid out in a headless PrintEditorController, rendered page after page: the caller
 * moves the controller to a page (setDataList, setPrintPage) and asks for the preview or the print
 * bitmap of that page.
 */
class PrintStyleRenderSession internal constructor(
    internal val controller: PrintEditorController,
    private val style: SavePrintStyleBean,
) {

    private var closed = false

    /**
     * The current page at print resolution (template size times point dots) on white, with the
     * template background and frame; null once closed or when the print area is empty.
     */
    fun renderPreview(point: Int): Bitmap? {
        if (closed) return null
        // The preview is built from the print bitmap at template size with no rotation, and that
        // intermediate is recycled once the exporter has used it.
        val content = renderPrint(style.width, style.height, 0, point) ?: return null
        val preview = PrintBitmapExporter.exportPrintPreview(controller, content, content.width, content.height)
        content.recycle()
        return preview
    }

    /** The current page as it is sent to the printer: bitmapW x bitmapH template units at point dots each. */
    fun renderPrint(bitmapW: Int, bitmapH: Int, direction: Int, point: Int): Bitmap? {
        if (closed) return null
        return PrintBitmapExporter.exportPrintBitmap(controller, bitmapW, bitmapH, direction, point)
    }

    fun close() {
        // Repeated calls do nothing, so close may be called more than once.
        if (closed) return
        closed = true
        controller.clearElementRenderCaches()
    }
}
