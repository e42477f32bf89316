/*
 * Draws line, rectangle, rounded rectangle, ellipse and circle elements with a black paint set up
 * from params once at construction. The preview path draws in the layout units of the transformed
 * canvas. The print path copies that paint, rescales the stroke, dash and corner radius by
 * printScale, and draws into a box measured in printer units.
 */
package com.solnevo.print.pqcanvas.elements

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

class PQShapeElement(params: ViewParmasBean) : PQBaseElement(params) {

    /**
     * Built once, so changes to borderWidth, isFill, stype or interval after construction do not
     * reach the preview paint. Here stype 1 sets a dash of interval on and interval off, and the
     * same value selects the rounded rectangle below.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = params.borderWidth
        style = if (params.isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        if (params.stype == 1) {
            pathEffect = DashPathEffect(floatArrayOf(params.interval, params.interval), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        applyTransform(canvas)
        
        val w = params.width
        val h = params.height
        // Strokes are centred on the path, so insetting by half the stroke keeps the outer edge
        // inside the box. Example: borderWidth 2 on a 20x10 box draws the rectangle from (1,1) to
        // (19,9).
        val half = paint.strokeWidth / 2f

        // 116: line element
        if (params.viewType == PrintConstants.LINETYPE) {
            // A line runs the full width along the vertical middle; the height only places it.
            val midY = h / 2f
            canvas.drawLine(0f, midY, w, midY, paint)
        } else {
            // An stype outside 0..3 draws nothing.
            when (params.stype) {
                0 -> { // Rectangle
                    canvas.drawRect(half, half, w - half, h - half, paint)
                }
                1 -> { // Rounded Rectangle
                    canvas.drawRoundRect(half, half, w - half, h - half, 10f, 10f, paint)
                }
                2 -> { // Ellipse
                    canvas.drawOval(half, half, w - half, h - half, paint)
                }
                3 -> { // Circle
                    // The full stroke width is subtracted. Example: a 20x10 box with stroke 2
                    // gives radius 3, so the outer edge sits 4 from the centre, 1 inside the box.
                    val radius = Math.min(w, h) / 2f - paint.strokeWidth
                    val cx = w / 2f
                    val cy = h / 2f
                    canvas.drawCircle(cx, cy, radius, paint)
                }
            }
        }
        
        canvas.restore()
    }

    override fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        canvas.save()
        applyTransformHighRes(canvas, printScale, offsetX, offsetY)
        
        val w = params.width * printScale
        val h = params.height * printScale
        
        // scale the paint properties
        val hrPaint = Paint(paint).apply {
            strokeWidth = params.borderWidth * printScale
            if (params.stype == 1) {
                pathEffect = DashPathEffect(floatArrayOf(params.interval * printScale, params.interval * printScale), 0f)
            }
        }
        
        val half = hrPaint.strokeWidth / 2f

        // 116: line element
        if (params.viewType == PrintConstants.LINETYPE) {
            val midY = h / 2f
            canvas.drawLine(0f, midY, w, midY, hrPaint)
        } else {
            when (params.stype) {
                0 -> { // Rectangle
                    canvas.drawRect(half, half, w - half, h - half, hrPaint)
                }
                1 -> { // Rounded Rectangle
                    // Keeps the corner radius the same size relative to the shape as the preview's
                    // radius of 10.
                    val cornerRadius = 10f * printScale
                    canvas.drawRoundRect(half, half, w - half, h - half, cornerRadius, cornerRadius, hrPaint)
                }
                2 -> { // Ellipse
                    canvas.drawOval(half, half, w - half, h - half, hrPaint)
                }
                3 -> { // Circle
                    val radius = Math.min(w, h) / 2f - hrPaint.strokeWidth
                    val cx = w / 2f
                    val cy = h / 2f
                    canvas.drawCircle(cx, cy, radius, hrPaint)
                }
            }
        }
        
        canvas.restore()
    }
}
