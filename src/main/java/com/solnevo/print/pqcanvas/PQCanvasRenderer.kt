/*
 * Draws label layouts onto any Canvas and overlays editing marks for one selected element. render
 * wraps its drawing in save and restore, applies offset then scale, and draws the background and
 * then the elements, so element coordinates stay in layout units. renderSelection applies only the
 * scale and rotates by the element's angle about its centre. It then draws the outline, an
 * optional cell highlight, a lock frame and the handles in that rotated frame.
 */
package com.solnevo.print.pqcanvas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.solnevo.print.pqcanvas.elements.IPQElement
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * 核心 Canvas 渲染装配者
 * 支持直接传入 List<IPQElement> 在任意 Canvas 上绘制。
 */
object PQCanvasRenderer {

    /**
     * 画一套标签布局（先绘制背景，再逐个绘制元素）
     * @param canvas 画布
     * @param elements 待绘制的元素列表
     * @param scale 缩放系数
     */
    fun render(
        canvas: Canvas, 
        elements: List<IPQElement>, 
        scale: Float = 1.0f, 
        offset: Pair<Float, Float> = 0f to 0f,
        bgBitmap: android.graphics.Bitmap? = null
    ) {
        // save and restore keep the translate and scale from leaking into the caller's later
        // drawing on the same canvas.
        canvas.save()
        // 先处理位置偏移和全局缩放
        canvas.translate(offset.first, offset.second)
        // Scaling after translating means offset is in canvas pixels, while the background and
        // elements are in layout units multiplied by scale.
        canvas.scale(scale, scale)
        
        // 绘制背景图（背景也受 scale 控制）
        if (bgBitmap != null) {
            // Drawn at the layout origin before the elements, so they cover it.
            canvas.drawBitmap(bgBitmap, 0f, 0f, null)
        }
        
        // 逐个向组件下达绘制指令
        elements.forEach { it.onDraw(canvas) }
        canvas.restore()
    }

    /**
     * 为选中的控件叠加选择轮廓和手柄
     */
    fun renderSelection(
        canvas: Canvas, 
        element: IPQElement, 
        scale: Float, 
        handleSize: Float,
        handles: List<HandleType>,
        selectedCellIndex: Int = -1
    ) {
        val p = element.params
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLUE
            style = Paint.Style.STROKE
            // Divided by scale so the outline stays 2 pixels wide after canvas.scale; scale 4
            // gives 0.5.
            strokeWidth = 2f / scale
        }

        canvas.save()
        canvas.scale(scale, scale)

        val cx = p.x + p.width / 2f
        val cy = p.y + p.height / 2f

        // Everything after this is drawn in the element's rotated frame, so unrotated corners land
        // on the rotated corners.
        canvas.rotate(p.angle, cx, cy)
        canvas.drawRect(p.x, p.y, p.x + p.width, p.y + p.height, borderPaint)

        // 针对表格高亮对应单元格
        if (selectedCellIndex != -1) {
            drawCellHighlight(canvas, p, selectedCellIndex)
        }

        // 锁定特殊标识（红框）
        if (p.isLock) {
            val lockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.RED
                style = Paint.Style.STROKE
                strokeWidth = 4f / scale
            }
            canvas.drawRect(p.x, p.y, p.x + p.width, p.y + p.height, lockPaint)
        }

        // 画锚点拖拽手柄
        val hPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLUE
            style = Paint.Style.FILL
        }
        // Converted the same way, so handleSize is the on-screen diameter.
        val hSizeReal = handleSize / scale
        handles.forEach { h ->
            val res = getHandlePos(h, p)
            canvas.drawCircle(res.first, res.second, hSizeReal / 2f, hPaint)
        }
        canvas.restore()
    }

    private fun drawCellHighlight(canvas: Canvas, p: ViewParmasBean, cellIndex: Int) {
        // Cells are numbered row by row: in a 2 by 3 table, index 4 is row 1, column 1. A missing
        // rowHeight or colWidth entry falls back to an even share, and an index past the grid
        // draws nothing.
        val row = p.row
        val col = p.col
        var y = 0f
        var currentCellIndex = 0
        for (r in 0 until row) {
            val h = p.rowHeight?.getOrNull(r) ?: (p.height / row)
            var x = 0f
            for (c in 0 until col) {
                val w = p.colWidth?.getOrNull(c) ?: (p.width / col)
                if (currentCellIndex == cellIndex) {
                    val highlightPaint = Paint().apply {
                        color = 0x440000FF
                        style = Paint.Style.FILL
                    }
                    canvas.drawRect(p.x + x, p.y + y, p.x + x + w, p.y + y + h, highlightPaint)
                    // Stops at the first match so the remaining cells are not walked.
                    return
                }
                x += w
                currentCellIndex++
            }
            y += h
        }
    }

    private fun getHandlePos(handle: HandleType, p: ViewParmasBean): Pair<Float, Float> {
        return when (handle) {
            // DELETE sits on the top-left corner, ROTATE on the top-right and SCALE on the
            // bottom-right, all before rotation.
            HandleType.DELETE -> p.x to p.y
            HandleType.ROTATE -> (p.x + p.width) to p.y
            HandleType.SCALE -> (p.x + p.width) to (p.y + p.height)
        }
    }

    enum class HandleType { DELETE, ROTATE, SCALE }
}
