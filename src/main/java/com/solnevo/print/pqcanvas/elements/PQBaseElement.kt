/*
 * Supplies the shared geometry for canvas elements: each element's params give a box (x, y, width,
 * height) in layout units, an angle in degrees and flip flags. The preview path concatenates
 * translate, rotate about the box centre and mirror onto the caller's canvas, so subclasses draw
 * in a local 0..width, 0..height frame. The print path does the same relative to an offset and
 * multiplied by printScale, so subclasses size their content in printer units. Hit tests go the
 * other way: they undo the rotation of a pixel touch point and compare it against the box scaled
 * by globalScale.
 */
package com.solnevo.print.pqcanvas.elements

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.solnevo.print.pqcanvas.PQCanvasRenderer
import com.solnevo.sdk.Bean.ViewParmasBean

abstract class PQBaseElement(override val params: ViewParmasBean) : IPQElement {
    /**
     * Reused by every applyTransform call; inverseMatrix holds the inverse of the last preview
     * transform.
     */
    protected val matrix = Matrix()
    protected val inverseMatrix = Matrix()
    protected val boundsRect = RectF()

    /**
     * Example: x=0, y=0, width=10, height=4, angle=90 gives centre (5, 2); the rotated corners
     * span x 3..7 and y -3..7, so the result is [3, -3, 7, 7].
     */
    override val bounds: FloatArray
        get() {
            val left = params.x
            val top = params.y
            val right = params.x + params.width
            val bottom = params.y + params.height
            
            val cx = params.x + params.width / 2f
            val cy = params.y + params.height / 2f
            
            // Any whole multiple of 360, negative ones included, skips the trigonometry and
            // returns the unrotated box.
            if (params.angle % 360f == 0f) {
                return floatArrayOf(left, top, right, bottom)
            }
            
            // Rotate corners
            val pts1 = getRotationCoordinates(left, top, cx, cy, params.angle)
            val pts2 = getRotationCoordinates(right, top, cx, cy, params.angle)
            val pts3 = getRotationCoordinates(left, bottom, cx, cy, params.angle)
            val pts4 = getRotationCoordinates(right, bottom, cx, cy, params.angle)
            
            // Find min/max bounds
            val minX = floatArrayOf(pts1[0], pts2[0], pts3[0], pts4[0]).sortedArray()
            val minY = floatArrayOf(pts1[1], pts2[1], pts3[1], pts4[1]).sortedArray()
            
            return floatArrayOf(minX[0], minY[0], minX[3], minY[3])
        }

    /**
     * Rotates (x, y) by rotation degrees about (x0, y0): dx and dy are offsets from that centre,
     * and the result is shifted back by it.
     */
    private fun getRotationCoordinates(x: Float, y: Float, x0: Float, y0: Float, rotation: Float): FloatArray {
        val rad = Math.toRadians(rotation.toDouble()).toFloat()
        val cosf = Math.cos(rad.toDouble()).toFloat()
        val sinf = Math.sin(rad.toDouble()).toFloat()
        val dx = x - x0
        val dy = y - y0
        val xTemp = dx * cosf + dy * sinf
        val yTemp = -dx * sinf + dy * cosf
        return floatArrayOf(xTemp + x0, yTemp + y0)
    }

    protected fun applyTransform(canvas: Canvas) {
        matrix.reset()
        // Post-operations apply in call order. The local 0..width box is moved to (x, y) first,
        // then rotated about its centre, then mirrored about that same centre along the canvas
        // axes.
        matrix.postTranslate(params.x, params.y)
        val cx = params.x + params.width / 2f
        val cy = params.y + params.height / 2f
        matrix.postRotate(params.angle, cx, cy)
        
        val scaleX = if (params.horizontalFlip == 1) -1f else 1f
        val scaleY = if (params.verticalFlip == 1) -1f else 1f
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY, cx, cy)
        }
        // Concatenated rather than set, so any scale the caller has already put on the canvas
        // still applies.
        canvas.concat(matrix)
        matrix.invert(inverseMatrix)
    }

    protected fun applyTransformHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        val m = Matrix()
        // Example: x=12, offsetX=2, printScale=8 puts the local origin at 80 printer units. The
        // canvas itself is not scaled, so callers draw at width*printScale.
        m.postTranslate((params.x - offsetX) * printScale, (params.y - offsetY) * printScale)
        val cx = (params.x - offsetX + params.width / 2f) * printScale
        val cy = (params.y - offsetY + params.height / 2f) * printScale
        m.postRotate(params.angle, cx, cy)
        val scaleX = if (params.horizontalFlip == 1) -1f else 1f
        val scaleY = if (params.verticalFlip == 1) -1f else 1f
        if (scaleX != 1f || scaleY != 1f) {
            m.postScale(scaleX, scaleY, cx, cy)
        }
        canvas.concat(m)
    }

    override fun isHit(x: Float, y: Float, globalScale: Float): Boolean {
        val point = floatArrayOf(x, y)
        // Build the full matrix at the correct global scale to invert accurately
        // The touch point is in the canvas's pixels: only the rotation about the centre is undone,
        // and the point is compared in layout units (pixels / globalScale).
        val m = Matrix()
        // The centre is scaled into pixels, so the rotation is undone about the same point the
        // element turns around on screen.
        val cx = (params.x + params.width / 2f) * globalScale
        val cy = (params.y + params.height / 2f) * globalScale
        m.postRotate(params.angle, cx, cy)
        val scaleX = if (params.horizontalFlip == 1) -1f else 1f
        val scaleY = if (params.verticalFlip == 1) -1f else 1f
        if (scaleX != 1f || scaleY != 1f) {
            m.postScale(scaleX, scaleY, cx, cy)
        }
        val invM = Matrix()
        if (m.invert(invM)) {
            invM.mapPoints(point)
        }
        // Edges count as hits. Example: globalScale=2, x=10, width=20 accepts unrotated pixel x
        // from 20 to 60.
        return point[0] / globalScale >= params.x && point[0] / globalScale <= params.x + params.width &&
               point[1] / globalScale >= params.y && point[1] / globalScale <= params.y + params.height
    }

    fun isHandleHit(x: Float, y: Float, handleType: PQCanvasRenderer.HandleType, handleSize: Float, globalScale: Float): Boolean {
        val point = floatArrayOf(x, y)
        
        // The touch point is in the canvas's pixels: only the rotation about the centre is undone.
        val m = Matrix()
        val cx = (params.x + params.width / 2f) * globalScale
        val cy = (params.y + params.height / 2f) * globalScale
        m.postRotate(params.angle, cx, cy)
        
        val invM = Matrix()
        m.invert(invM)
        invM.mapPoints(point)
        
        var hx = 0f
        var hy = 0f
        // DELETE is the top-left corner, ROTATE the top-right and SCALE the bottom-right, all in
        // unrotated layout units.
        when (handleType) {
            PQCanvasRenderer.HandleType.DELETE -> {
                hx = params.x
                hy = params.y
            }
            PQCanvasRenderer.HandleType.ROTATE -> {
                hx = params.x + params.width
                hy = params.y
            }
            PQCanvasRenderer.HandleType.SCALE -> {
                hx = params.x + params.width
                hy = params.y + params.height
            }
        }
        
        // The handle's place is taken to pixels, so handleSize is measured in screen units, not
        // element units.
        val dx = point[0] - hx * globalScale
        val dy = point[1] - hy * globalScale
        // It is a hit if the point lies within a circle of radius handleSize around the handle.
        // Distances are compared squared to avoid a square root, and the edge counts.
        return (dx * dx + dy * dy) <= (handleSize * handleSize)
    }
}
