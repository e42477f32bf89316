/*
 * Draws a grid table at screen scale and at printer scale, and maps a touch back to the index of
 * the cell under it. Both draw paths walk rows, then columns. Each row height and column width
 * comes from params or, when that entry is missing, from an even share of the element size, and
 * cells are numbered row-major as r * col + c. A visible cell's text comes from the data context
 * when it returns non-null, else from the cell's own text, and is placed inside the cell by
 * horizontal and vertical alignment codes. findCellAt repeats the same walk in unscaled local
 * coordinates, so any layout rule must change in all three loops together.
 */
package com.solnevo.print.pqcanvas.elements

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.solnevo.print.pqcanvas.PQCanvasDataContext
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * 表格元素
 */
class PQTableElement(
    params: ViewParmasBean,
    private val dataContext: PQCanvasDataContext? = null
) : PQBaseElement(params) {

    /**
     * One stroke paint draws the outer frame and every cell outline on screen; its width is set
     * once from params, and the high-res path copies it instead of changing it.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = params.borderWidth
    }

    /**
     * This paint is reused and mutated by drawCellContent for each cell, so every cell must set
     * each style field it relies on before its layout is built.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    /**
     * Works in the element's local, unscaled units after applyTransform; the save/restore pair
     * keeps that transform off later elements.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        applyTransform(canvas)

        val borderWidth = params.borderWidth
        val row = params.row
        val col = params.col

        // 绘制外边框
        canvas.drawRect(0f, 0f, params.width, params.height, borderPaint)

        // 逐行逐列绘制单元格
        var currentY = 0f
        for (r in 0 until row) {
            // A row with no entry in rowHeight (the list is null or shorter than row) gets height
            // / row; for example, height 30 with 3 rows gives 10 for each missing row.
            val rowHeight = params.rowHeight?.getOrNull(r) ?: (params.height / row)
            var currentX = 0f
            for (c in 0 until col) {
                val colWidth = params.colWidth?.getOrNull(c) ?: (params.width / col)
                // Row-major index: in a 3-column table, row 1 column 2 is 1 * 3 + 2 = 5, the same
                // index that resolveContent and findCellAt use.
                val cellIndex = r * col + c
                val cell = params.cell?.getOrNull(cellIndex)
                // Absent or hidden cells draw neither text nor outline, but their width still
                // advances currentX, so later cells keep their positions.
                if (cell != null && !cell.isGone) {
                    // Text is drawn first so the outline drawn next lies on top of any glyphs that
                    // touch the cell edge.
                    drawCellContent(canvas, currentX, currentY, colWidth, rowHeight, cell, cellIndex)
                    // 绘制单元格边框
                    canvas.drawRect(currentX, currentY, currentX + colWidth, currentY + rowHeight, borderPaint)
                }
                currentX += colWidth
            }
            currentY += rowHeight
        }

        canvas.restore()
    }

    private fun drawCellContent(
        canvas: Canvas,
        cellX: Float,
        cellY: Float,
        cellWidth: Float,
        cellHeight: Float,
        cell: com.solnevo.sdk.Bean.CellBean,
        cellIndex: Int
    ) {
        // A non-null value from the data context wins even when it is empty; only null falls back
        // to the stored text, and an empty result skips the cell's text entirely.
        val text = dataContext?.resolveContent(params, cellIndex)
            ?: cell.contentText ?: ""
        if (text.isEmpty()) return

        canvas.save()
        // The layout draws from its own origin, so the cell's top-left corner becomes the origin;
        // restore undoes both this shift and the vertical one.
        canvas.translate(cellX, cellY)

        textPaint.textSize = cell.fontSize
        textPaint.isFakeBoldText = cell.isBold
        textPaint.textSkewX = if (cell.isItasic) -0.25f else 0f
        textPaint.isUnderlineText = cell.isUnderline

        // Alignment code 1 centres each line, 2 pushes it to the opposite edge, and any other
        // value uses the normal edge.
        val textAlign = when (cell.alignment) {
            1 -> Layout.Alignment.ALIGN_CENTER
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }

        // Lines wrap at the cell width truncated to whole units, with spacing multiplier 1, no
        // added spacing and no font padding.
        val layout = StaticLayout(
            text,
            textPaint,
            cellWidth.toInt(),
            textAlign,
            1.0f,
            0f,
            false
        )

        // 垂直对齐
        val textHeight = layout.height.toFloat()
        // Example: a cell 20 high holding text 8 high gets offset 6 when centred and 12 at the
        // bottom; text taller than its cell gets a negative offset and is not clipped.
        val verticalOffset = when (cell.textLocation) {
            1 -> (cellHeight - textHeight) / 2f  // 居中
            2 -> cellHeight - textHeight          // 底部
            else -> 0f                            // 顶部
        }

        canvas.translate(0f, verticalOffset)
        layout.draw(canvas)
        canvas.restore()
    }

    /**
     * Repeats the onDraw walk with every size multiplied by printScale, so coordinates are printer
     * pixels; offsetX and offsetY reach only applyTransformHighRes.
     */
    override fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        canvas.save()
        applyTransformHighRes(canvas, printScale, offsetX, offsetY)

        val borderWidth = params.borderWidth * printScale
        val row = params.row
        val col = params.col
        // A copy, so the screen paint's stroke width stays unchanged for later onDraw calls.
        val hiBorderPaint = Paint(borderPaint).apply { strokeWidth = borderWidth }

        canvas.drawRect(0f, 0f, params.width * printScale, params.height * printScale, hiBorderPaint)

        var currentY = 0f
        for (r in 0 until row) {
            // Scaling is applied after the fallback; for example, an even share of 10 at
            // printScale 8 gives 80.
            val rowHeight = (params.rowHeight?.getOrNull(r) ?: (params.height / row)) * printScale
            var currentX = 0f
            for (c in 0 until col) {
                val colWidth = (params.colWidth?.getOrNull(c) ?: (params.width / col)) * printScale
                val cellIndex = r * col + c
                val cell = params.cell?.getOrNull(cellIndex)
                if (cell != null && !cell.isGone) {
                    // 高分辨率绘制单元格内容
                    drawCellContentHighRes(canvas, currentX, currentY, colWidth, rowHeight, cell, cellIndex, printScale)
                    canvas.drawRect(currentX, currentY, currentX + colWidth, currentY + rowHeight, hiBorderPaint)
                }
                currentX += colWidth
            }
            currentY += rowHeight
        }

        canvas.restore()
    }

    private fun drawCellContentHighRes(
        canvas: Canvas,
        cellX: Float,
        cellY: Float,
        cellWidth: Float,
        cellHeight: Float,
        cell: com.solnevo.sdk.Bean.CellBean,
        cellIndex: Int,
        printScale: Float
    ) {
        val text = dataContext?.resolveContent(params, cellIndex)
            ?: cell.contentText ?: ""
        if (text.isEmpty()) return

        canvas.save()
        canvas.translate(cellX, cellY)

        // fontSize × printScale = 打印机像素
        val highResPaint = TextPaint(textPaint).apply {
            textSize = cell.fontSize * printScale
            isFakeBoldText = cell.isBold
            textSkewX = if (cell.isItasic) -0.25f else 0f
            isUnderlineText = cell.isUnderline
        }

        val textAlign = when (cell.alignment) {
            1 -> Layout.Alignment.ALIGN_CENTER
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }

        // Uses the builder's default spacing and padding rather than the explicit values passed in
        // drawCellContent.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, highResPaint, cellWidth.toInt())
            .setAlignment(textAlign)
            .build()

        val textHeight = layout.height.toFloat()
        // Same offsets as on screen, but measured in printer pixels.
        val verticalOffset = when (cell.textLocation) {
            1 -> (cellHeight - textHeight) / 2f
            2 -> cellHeight - textHeight
            else -> 0f
        }

        canvas.translate(0f, verticalOffset)
        layout.draw(canvas)
        canvas.restore()
    }

    /**
     * 命中测试：查找点击位置所对应的单元格索引
     * @return 单元格索引，-1表示未命中
     */
    fun findCellAt(x: Float, y: Float, globalScale: Float): Int {
        // 将点击点转换到元素本地坐标系
        val matrix = Matrix().apply {
            // The forward transform scales the element, places it at its scaled position, rotates
            // about its scaled centre and flips about that centre as drawn; inverting it maps a
            // screen touch into unscaled local coordinates.
            postScale(globalScale, globalScale)
            postTranslate(params.x * globalScale, params.y * globalScale)
            postRotate(
                params.angle,
                (params.x + params.width / 2f) * globalScale,
                (params.y + params.height / 2f) * globalScale
            )
            postScale(
                if (params.horizontalFlip == 1) -1f else 1f,
                if (params.verticalFlip == 1) -1f else 1f,
                (params.x + params.width / 2f) * globalScale,
                (params.y + params.height / 2f) * globalScale
            )
        }

        val inverseMatrix = Matrix()
        val localPoint = floatArrayOf(x, y)
        // If the forward matrix cannot be inverted, for example when globalScale is 0, the point
        // stays in screen coordinates and is tested as it is.
        if (matrix.invert(inverseMatrix)) {
            inverseMatrix.mapPoints(localPoint)
        }

        val localX = localPoint[0]
        val localY = localPoint[1]

        // Edges are inclusive, and any point outside the element's unscaled bounds misses before
        // the cell walk starts.
        if (localX < 0 || localX > params.width || localY < 0 || localY > params.height) {
            return -1
        }

        // 逐行逐列计算命中哪个单元格
        val row = params.row
        val col = params.col
        var currentY = 0f
        // Counts every grid slot, hidden or not, so it matches the r * col + c index used when
        // drawing.
        var cellIndex = 0
        for (r in 0 until row) {
            val rowHeight = params.rowHeight?.getOrNull(r) ?: (params.height / row)
            var currentX = 0f
            for (c in 0 until col) {
                val colWidth = params.colWidth?.getOrNull(c) ?: (params.width / col)
                // Both edges are inclusive, so a point on a shared border goes to the earlier cell
                // in row-major order because that cell is found first.
                if (localX >= currentX && localX <= currentX + colWidth &&
                    localY >= currentY && localY <= currentY + rowHeight
                ) {
                    // A table without its cells yet (a new one) is edited as a whole.
                    return if (cellIndex < params.cell.size) cellIndex else -1
                }
                currentX += colWidth
                cellIndex++
            }
            currentY += rowHeight
        }
        // Reached when no slot contains the point, such as with zero rows or columns, or with
        // explicit sizes that sum to less than the element's size.
        return -1
    }
}
