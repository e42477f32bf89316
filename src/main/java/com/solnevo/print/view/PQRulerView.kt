/*
 * A classic View ruler that draws the same ticks and labels as PQRulerContent. updateConfig stores
 * scale, origin, length and orientation, then requests a redraw. onDraw derives the tick spacing
 * and start value and hands them to drawHorizontal or drawVertical, and both loop from the start
 * value to maxLong + 20. Here one unit spans 1 / scale pixels and origin is an integer.
 */
package com.solnevo.print.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solnevo.print.R
import com.solnevo.print.Util.DensityUtil

class PQRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 方向
    private var orientation = HORIZONTAL
    // 坐标原点
    private var origin = 0
    private var scale = 1f
    // 长度
    private var maxLong = 200
    /**
     * Holds the pixel size of 1 dp, and every size and the text size below are multiples of it.
     */
    private val dip1 = DensityUtil.dip2px(getContext(), 1f).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text2)
        textSize = 7 * dip1
    }

    fun updateConfig(scale: Float, origin: Int, maxLong: Int, orientation: Int) {
        this.scale = scale
        this.origin = origin
        this.maxLong = maxLong
        this.orientation = orientation
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 刻度线间距
        val unitSize = 1 / scale
        val padding = 5 * dip1
        val sizeWH = 15 * dip1
        // This local value is the long-tick length and shadows the field, so the draw methods read
        // the ruler length through this.maxLong.
        val maxLong = 6 * dip1
        val normalLong = 3 * dip1
        // 起始刻度
        val transX = -(origin / unitSize).toInt()
        // Any orientation value other than HORIZONTAL, not only VERTICAL, takes the vertical
        // branch.
        if (orientation == HORIZONTAL) {
            drawHorizontal(canvas, transX, unitSize, padding, sizeWH, maxLong, normalLong)
        } else {
            drawVertical(canvas, transX, unitSize, padding, sizeWH, maxLong, normalLong)
        }
    }

    private fun drawHorizontal(canvas: Canvas, transX: Int, unitSize: Float,
                               padding: Float, height: Float, maxLong: Float, normalLong: Float) {
        for (i in transX..this.maxLong + 20) {
            val trX = padding + (i - transX) * unitSize
            if(i % 5 == 0) {
                canvas.drawLine(trX, height, trX, height - maxLong, paint)
                val text = i.toString()
                // The label is centred on its tick by half of its measured width, with its
                // baseline 6 dp from the top.
                canvas.drawText(text, trX - paint.measureText(text) / 2, 6 * dip1, paint)
            } else {
                canvas.drawLine(trX, height, trX, height - normalLong, paint)
            }
        }
    }

    private fun drawVertical(canvas: Canvas, transX: Int, unitSize: Float,
                             padding: Float, width: Float, maxLong: Float, normalLong: Float) {
        for (i in transX..this.maxLong + 20) {
            val trY = padding + (i - transX) * unitSize
            if (i % 5 == 0) {
                canvas.drawLine(width, trY, width - maxLong, trY, paint)
                val text = i.toString()
                // save and restore bracket the rotation, so the canvas is turned only for this
                // label and not for the ticks after it.
                canvas.save()
                val startX = 5 * dip1
                val startY = trY + 2 * dip1
                canvas.rotate(270f, startX, startY) // 旋转画布

                canvas.drawText(text, startX, startY, paint)
                canvas.restore()
            } else {
                canvas.drawLine(width, trY, width - normalLong, trY, paint)
            }
        }
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
