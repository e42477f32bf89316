/*
 * Draws a text element either as text in a box or as text running around a circle, at screen scale
 * and at printer scale. The style paint is built once from params; the high-res path copies it and
 * changes only the size, multiplying it by printScale, so both paths share the typeface, flags and
 * letter spacing. Content comes from the data context when it returns non-null, else from params'
 * own text. viewType selects the arc path, and autoWrap 0 selects a single line stretched to the
 * box width instead of wrapped text.
 */
package com.solnevo.print.pqcanvas.elements

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.solnevo.print.pqcanvas.PQCanvasDataContext
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * 文本元素（普通文本 / 弧形文本）
 */
class PQTextElement(
    params: ViewParmasBean,
    private val typeface: Typeface?,
    private val dataContext: PQCanvasDataContext? = null
) : PQBaseElement(params) {

    /**
     * Style comes from the element's params once, at construction; later changes to params do not
     * update this paint. The size is in mm under the canvas scale: linear text keeps hinting from
     * rounding the advances to whole mm.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
        color = Color.BLACK
        textSize = params.fontSize
        isFakeBoldText = params.isBold()
        textSkewX = if (params.isItalic()) -0.25f else 0f
        isUnderlineText = params.isUnderLine()
        isStrikeThruText = params.isDeleteline()
        this.typeface = this@PQTextElement.typeface
        // 转为相对 em 比例供 letterSpacing 使用
        letterSpacing = params.wordBlank / params.fontSize
    }

    /**
     * The save/restore pair keeps the element transform from reaching later elements.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        applyTransform(canvas)

        val text = dataContext?.resolveContent(params)
            ?: params.contentText ?: ""

        // viewType 124 selects text along a circle; every other value is drawn as wrapped text.
        if (params.viewType == PrintConstants.ARCTEXTTYPE) {
            drawArcText(canvas, text)
        } else {
            drawNormalText(canvas, text)
        }

        canvas.restore()
    }

    private fun drawNormalText(canvas: Canvas, text: String) {
        val width = params.width

        // 宽度为0时跳过绘制
        if (width <= 0) return
        // With autoWrap 0 the text never wraps, and the alignment code is not consulted.
        if (params.autoWrap == 0) return drawOneLine(canvas, text, textPaint, width)

        val textAlign = when (params.alignment) {
            1 -> Layout.Alignment.ALIGN_CENTER
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }

        // lineBlank is added between lines in the same units as the font size, with the spacing
        // multiplier left at 1.
        val layout = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, width.toInt())
            .setAlignment(textAlign)
            .setLineSpacing(params.lineBlank, 1f)
            .build()

        layout.draw(canvas)
    }

    /** Auto wrap off (0): one line, squeezed or stretched to the width, as PrintTextView draws it. */
    private fun drawOneLine(canvas: Canvas, text: String, paint: TextPaint, width: Float) {
        // Copied so the textScaleX change stays off the caller's paint.
        val line = TextPaint(paint)
        val natural = line.measureText(text)
        // Example: a natural width of 40 in a box 30 wide gives scale 0.75, so long text is
        // squeezed and short text is stretched; empty text measures 0 and keeps scale 1.
        if (natural > 0f) line.textScaleX = width / natural
        // Putting the baseline at -ascent places the top of the glyphs at the top of the box.
        canvas.drawText(text, 0f, -line.ascent(), line)
    }

    private fun drawArcText(canvas: Canvas, text: String) {
        val width = params.width
        val height = params.height
        val centerX = width / 2f
        val centerY = height / 2f
        // The text circle is inset from the smaller half-side by the font size and the border
        // width; for example, a 40×30 box with size 4 and border 1 gives 15 - 4 - 1 = 10.
        val radius = minOf(centerX, centerY) - textPaint.textSize - params.borderWidth

        val path = Path().apply {
            addCircle(centerX, centerY, radius, Path.Direction.CW)
        }

        canvas.save()
        // Rotating 90° about the centre moves where along the circle the text begins; restoring
        // right after keeps the rotation off the border ring.
        canvas.rotate(90f, centerX, centerY)
        canvas.drawTextOnPath(text, path, 0f, 0f, textPaint)
        canvas.restore()

        // 绘制圆形边框 (borderWidth < 0.1 表示无边框)
        if (params.borderWidth >= 0.1f) {
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = params.borderWidth
                color = Color.BLACK
            }
            // The ring is inset by half its stroke so the whole stroke stays inside the box.
            canvas.drawCircle(centerX, centerY, minOf(width / 2f, height / 2f) - params.borderWidth / 2f, circlePaint)
        }
    }

    /**
     * Mirrors onDraw in printer pixels, and offsetX and offsetY go only to applyTransformHighRes.
     */
    override fun onDrawHighRes(canvas: Canvas, printScale: Float, offsetX: Float, offsetY: Float) {
        canvas.save()
        applyTransformHighRes(canvas, printScale, offsetX, offsetY)

        val text = dataContext?.resolveContent(params)
            ?: params.contentText ?: ""

        // Only the size changes; every other style field is copied from textPaint.
        val highResPaint = TextPaint(textPaint).apply {
            // 乘以 printScale 得到打印机像素
            textSize = params.fontSize * printScale
        }

        if (params.viewType == PrintConstants.ARCTEXTTYPE) {
            drawArcTextHighRes(canvas, text, highResPaint, printScale)
        } else {
            drawNormalTextHighRes(canvas, text, highResPaint, printScale)
        }

        canvas.restore()
    }

    private fun drawNormalTextHighRes(canvas: Canvas, text: String, paint: TextPaint, printScale: Float) {
        // 乘 printScale 得到打印机像素
        val width = (params.width * printScale).toInt()

        // 宽度为0时跳过绘制
        if (width <= 0) return
        if (params.autoWrap == 0) return drawOneLine(canvas, text, paint, width.toFloat())

        val textAlign = when (params.alignment) {
            1 -> Layout.Alignment.ALIGN_CENTER
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }

        val layout = StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width)
            .setAlignment(textAlign)
            .setLineSpacing(params.lineBlank * printScale, 1f)
            .build()

        layout.draw(canvas)
    }

    private fun drawArcTextHighRes(canvas: Canvas, text: String, paint: TextPaint, printScale: Float) {
        val width = params.width * printScale
        val height = params.height * printScale
        val centerX = width / 2f
        val centerY = height / 2f
        // Same inset as drawArcText, with each term in printer pixels.
        val radius = minOf(centerX, centerY) - paint.textSize - params.borderWidth * printScale

        val path = Path().apply {
            addCircle(centerX, centerY, radius, Path.Direction.CW)
        }

        canvas.save()
        canvas.rotate(90f, centerX, centerY)
        canvas.drawTextOnPath(text, path, 0f, 0f, paint)
        canvas.restore()

        // 绘制圆形边框 (borderWidth < 0.1 表示无边框)
        if (params.borderWidth >= 0.1f) {
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = params.borderWidth * printScale
                color = Color.BLACK
            }
            // minOf(centerX, centerY) is half the smaller scaled side here, which matches the
            // screen ring's radius times printScale.
            canvas.drawCircle(centerX, centerY, minOf(centerX, centerY) - params.borderWidth * printScale / 2f, circlePaint)
        }
    }
}
