/*
 * A plain View that paints its whole area white and then stretches the background bitmap, if there
 * is one, over the same rectangle. setPaperBackground stores the bitmap and invalidates, so the
 * next draw uses it.
 */
package com.solnevo.print.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * 画布的背景纸张：白色纸面，设置了背景图时铺满纸面。
 */
class PQBackgroundView(context: Context) : View(context) {

    private var paperBackground: Bitmap? = null
    private val paperPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun getPaperBackground(): Bitmap? = paperBackground

    fun setPaperBackground(bitmap: Bitmap?) {
        paperBackground = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(rect, paperPaint)
        // A recycled bitmap is skipped because drawing one throws; the null source rect scales the
        // whole bitmap into the view.
        paperBackground?.takeIf { !it.isRecycled }?.let { canvas.drawBitmap(it, null, rect, bitmapPaint) }
    }
}
