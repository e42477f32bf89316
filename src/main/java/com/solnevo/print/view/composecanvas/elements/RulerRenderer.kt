/*
 * Draws the top and left rulers of the print editor onto an Android Canvas, taking all geometry
 * from a PrintEditorController. Both draw methods follow the same scheme. Ticks are spaced one
 * template unit apart, starting at the background's on-screen origin. Every fifth index gets a
 * longer tick and a number label, and the other indices get short ticks. Each call builds a new
 * grey paint.
 */
package com.solnevo.print.view.composecanvas.elements

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.solnevo.print.view.composecanvas.PrintEditorController

object RulerRenderer {

    private const val RULER_SIZE_DP = 15f
    private const val RULER_PADDING_DP = 5f
    private const val MAJOR_TICK_DP = 6f
    private const val MINOR_TICK_DP = 3f
    private const val MAJOR_TICK_INTERVAL = 5f

    private val rulerColor = Color.rgb(102, 102, 102)

    fun drawHorizontal(canvas: Canvas, controller: PrintEditorController) {
        // Returns before drawing when there is no print width or the scale is zero. The zero check
        // also keeps rulerUnit from dividing by zero.
        if (controller.printW <= 0 || controller.scale == 0f) return

        val rulerUnit = controller.rulerUnit
        val rulerPadding = controller.rulerPadding
        // The padding subtracted here is added back for each tick, so it cancels out and the first
        // tick lands on the background's scaled left edge.
        val horizontalStart = controller.mainRenderOffsetX + controller.bgX * controller.layoutScale - rulerPadding
        val rulerPaint = createRulerPaint(controller)
        val rulerSize = RULER_SIZE_DP * controller.dip2px

        // The range is inclusive, so a template width of 40 draws 41 ticks, the last one marking
        // the far edge.
        for (index in 0..controller.templateWidth) {
            val x = horizontalStart + (index * rulerUnit) + rulerPadding
            if (index.isMajorTick()) {
                // Ticks rise upward from the ruler's bottom edge at rulerSize: 6dp for major ticks
                // and 3dp for minor ones.
                val tickEnd = rulerSize - MAJOR_TICK_DP * controller.dip2px
                canvas.drawLine(x, rulerSize, x, tickEnd, rulerPaint)
                // The label baseline sits at 5dp from the top, and the text is shifted 2dp left of
                // the tick.
                canvas.drawText(
                    index.toString(),
                    x - 2 * controller.dip2px,
                    MAJOR_TICK_INTERVAL * controller.dip2px,
                    rulerPaint
                )
            } else {
                canvas.drawLine(
                    x,
                    rulerSize,
                    x,
                    rulerSize - MINOR_TICK_DP * controller.dip2px,
                    rulerPaint
                )
            }
        }
    }

    fun drawVertical(canvas: Canvas, controller: PrintEditorController) {
        if (controller.printH <= 0 || controller.scale == 0f) return

        val rulerUnit = controller.rulerUnit
        val rulerPadding = controller.rulerPadding
        val verticalStart = controller.mainRenderOffsetY + controller.bgY * controller.layoutScale - rulerPadding
        val rulerPaint = createRulerPaint(controller)
        val rulerSize = RULER_SIZE_DP * controller.dip2px

        for (index in 0..controller.templateHeight) {
            val y = verticalStart + (index * rulerUnit) + rulerPadding
            if (index.isMajorTick()) {
                val tickEnd = rulerSize - MAJOR_TICK_DP * controller.dip2px
                canvas.drawLine(rulerSize, y, tickEnd, y, rulerPaint)

                // Save and restore confine the rotation to this one label; without restore, every
                // later tick would also be drawn rotated.
                canvas.save()
                // Rotating 270 degrees about the text origin makes the number read bottom to top
                // along the left ruler.
                canvas.rotate(270f, MAJOR_TICK_INTERVAL * controller.dip2px, y + 2 * controller.dip2px)
                canvas.drawText(
                    index.toString(),
                    MAJOR_TICK_INTERVAL * controller.dip2px,
                    y + 2 * controller.dip2px,
                    rulerPaint
                )
                canvas.restore()
            } else {
                canvas.drawLine(
                    rulerSize,
                    y,
                    rulerSize - MINOR_TICK_DP * controller.dip2px,
                    y,
                    rulerPaint
                )
            }
        }
    }

    private fun createRulerPaint(controller: PrintEditorController): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = rulerColor
            // The text size reuses the 5dp constant, which is also the label baseline offset.
            textSize = controller.dip2px * MAJOR_TICK_INTERVAL
            strokeWidth = 1f
        }
    }

    /**
     * Gives the screen pixels per template unit. For example, a layoutScale of 2f and a scale of
     * 0.5f put ticks 4 pixels apart.
     */
    private val PrintEditorController.rulerUnit: Float
        get() = layoutScale / scale

    private val PrintEditorController.rulerPadding: Float
        get() = RULER_PADDING_DP * dip2px

    /**
     * Int % Float yields a Float, so index 10 gives 0f and is a major tick, while index 7 gives 2f
     * and is a minor tick.
     */
    private fun Int.isMajorTick(): Boolean = this % MAJOR_TICK_INTERVAL == 0f
}
