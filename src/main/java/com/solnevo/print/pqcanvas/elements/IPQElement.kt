package com.solnevo.print.pqcanvas.elements

import android.graphics.Canvas
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * Common contract for canvas elements: preview drawing, print-resolution drawing, hit testing and
 * rotated bounds, all driven by the shared params.
 */
interface IPQElement {
    val params: ViewParmasBean

    // Returns the [left, top, right, bottom] axis-aligned box around the element, rotation included
    val bounds: FloatArray

    // Checks if a point (in global coordinates) hits this element
    fun isHit(x: Float, y: Float, globalScale: Float): Boolean

    // Draws the element at preview size
    fun onDraw(canvas: Canvas)

    // Draws the element scaled by printScale, shifted by (offsetX, offsetY)
    fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float)
}
