package com.solnevo.print.pqcanvas.elements

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.solnevo.print.Util.BlackWhiteConverter
import com.solnevo.print.pqcanvas.PQCanvasDataContext
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * Barcode or code element whose bitmap is produced by the injected generator and cached for
 * preview drawing.
 */
class PQBarcodeElement(
    params: ViewParmasBean,
    private val dataContext: PQCanvasDataContext? = null,
    private val previewScale: Float = 1f,
    private val previewMPoint: Float = 8f,
    // Renders the code bitmap from (params, content, scale, mPoint)
    private val bitmapGenerator: (ViewParmasBean, String, Float, Float) -> Bitmap?
) : PQBaseElement(params) {

    private var barcodeBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        updateBarcode()
    }

    fun updateBarcode() {
        // Content from the data context wins, then the stored text, then empty text, so the
        // generator always receives a non-null string.
        val textToRender = dataContext?.resolveContent(params) ?: params.contentText ?: ""
        // The bitmap is made in screen pixels (previewScale per mm) from a copy, as onDrawHighRes
        // does in printer dots; the generator's scale is the mm per unit.
        val generated = bitmapGenerator(scaledCopy(previewScale), textToRender, 1f / previewScale, previewMPoint)
        
        var finalBitmap = generated
        if (params.isInColor && generated != null) {
            val inverted = BlackWhiteConverter.invertBitmap(generated)
            // The converter may hand back the same bitmap; recycling it in that case would leave
            // nothing to draw.
            if (inverted != generated) {
                generated.recycle()
                finalBitmap = inverted
            }
        }
        barcodeBitmap = finalBitmap
    }

    /** A copy of the element's params with its sizes in units of [scale] per mm (screen pixels or printer dots). */
    private fun scaledCopy(scale: Float) = ViewParmasBean().apply {
        copyFrom(params)
        width = params.width * scale
        height = params.height * scale
        fontSize = params.fontSize * scale
    }

    override fun onDraw(canvas: Canvas) {
        val bmp = barcodeBitmap ?: return
        canvas.save()
        applyTransform(canvas)
        canvas.drawBitmap(bmp, null, RectF(0f, 0f, params.width, params.height), paint)
        canvas.restore()
    }

    override fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        val textToRender = dataContext?.resolveContent(params) ?: params.contentText ?: ""
        
        // At print time the print scale is the mPoint argument; the generator's scale is the mm per
        // printer dot, as updateBarcode passes the mm per screen pixel.
        val generated = bitmapGenerator(scaledCopy(printScale), textToRender, 1f / printScale, printScale)

        if (generated != null) {
            var finalBitmap: Bitmap = generated
            try {
                if (params.isInColor) {
                    val inverted = BlackWhiteConverter.invertBitmap(generated)
                    if (inverted != generated) {
                        generated.recycle()
                        // The source bitmap is already recycled here; the finally block's
                        // isRecycled check stops it being recycled twice.
                        if (inverted == null) return
                        finalBitmap = inverted
                    }
                }
                canvas.save()
                applyTransformHighRes(canvas, printScale, offsetX, offsetY)
                canvas.drawBitmap(finalBitmap, null, RectF(0f, 0f, params.width * printScale, params.height * printScale), paint)
                canvas.restore()
            } finally {
                // Only the temporary print bitmap is released; the cached preview bitmap stays
                // alive for later onDraw calls.
                if (finalBitmap != barcodeBitmap && !finalBitmap.isRecycled) {
                    finalBitmap.recycle()
                }
            }
        }
    }
}
