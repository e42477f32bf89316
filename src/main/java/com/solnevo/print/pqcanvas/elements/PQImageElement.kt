/*
 * Draws a photo element from params.originalPhoto after passing it through
 * BlackWhiteConverter.getEffectPhoto with the element's colour settings. A preview bitmap sized to
 * the layout box is cached at construction and by updateEffectBitmap. Print output builds a fresh
 * bitmap at printer size on each call and frees it after drawing.
 */
package com.solnevo.print.pqcanvas.elements

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.solnevo.print.Util.BlackWhiteConverter
import com.solnevo.sdk.Bean.ViewParmasBean

class PQImageElement(
    params: ViewParmasBean
) : PQBaseElement(params) {

    private var effectBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        updateEffectBitmap()
    }

    fun updateEffectBitmap() {
        // With no original photo the method returns early and leaves any earlier effectBitmap in
        // place.
        val orig = params.originalPhoto ?: return
        
        // Built at the layout width and height; onDraw then stretches the whole bitmap into that
        // box.
        effectBitmap = BlackWhiteConverter.getEffectPhoto(
            orig,
            params.colorType,
            params.colorSize,
            params.width,
            params.height
        )
    }

    override fun onDraw(canvas: Canvas) {
        val bmp = effectBitmap ?: return
        
        canvas.save()
        applyTransform(canvas)
        
        val dstRect = RectF(0f, 0f, params.width, params.height)
        canvas.drawBitmap(bmp, Rect(0, 0, bmp.width, bmp.height), dstRect, paint)
        
        canvas.restore()
    }

    override fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        val orig = params.originalPhoto ?: return
        
        val finalWidth = params.width * printScale
        val finalHeight = params.height * printScale
        
        // Built anew at printer size on every call, so the effect is applied at full resolution
        // instead of scaling up the preview bitmap.
        val highResEffectBitmap = BlackWhiteConverter.getEffectPhoto(
            orig,
            params.colorType,
            params.colorSize,
            finalWidth,
            finalHeight
        ) ?: return
        
        try {
            canvas.save()
            applyTransformHighRes(canvas, printScale, offsetX, offsetY)
            
            val dstRect = RectF(0f, 0f, finalWidth, finalHeight)
            canvas.drawBitmap(highResEffectBitmap, null, dstRect, paint)
            canvas.restore()
        } finally {
            // If the result is the original photo itself, it is kept; any other bitmap is freed,
            // even when drawing throws.
            if (highResEffectBitmap != orig && !highResEffectBitmap.isRecycled) {
                highResEffectBitmap.recycle()
            }
        }
    }
}
