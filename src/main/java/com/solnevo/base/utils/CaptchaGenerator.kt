/*
 * Builds a random code of the requested length, paints it, and returns the bitmap with the code in
 * a CaptchaResult. Sizes are multiplied by dpUnit to get pixels. One Paint is reused for text,
 * points and lines, so its skew is reset after the letters, and its stroke width is set only for
 * the lines.
 */
package com.solnevo.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.random.Random

/**
 * Draws an image captcha: random letters and digits, each in its own color and slant, over a light
 * background with optional noise points and lines.
 */
object CaptchaGenerator {

    /**
     * The set holds 55 characters, with no 0, 1, I, O, i, l or o.
     */
    private const val CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz"

    /**
     * width, height and textSizeSp are in dp; dpUnit is the pixels of one dp.
     */
    fun generate(
        width: Float,
        height: Float,
        dpUnit: Int,
        length: Int,
        textSizeSp: Float,
        drawPoints: Boolean,
        drawLines: Boolean,
    ): CaptchaResult {
        // coerceAtLeast(1) keeps createBitmap from failing on a zero size; width 100 at dpUnit 3
        // gives 300 px.
        val widthPx = (width * dpUnit).toInt().coerceAtLeast(1)
        val heightPx = (height * dpUnit).toInt().coerceAtLeast(1)
        val code = (1..length).map { CHARS[Random.nextInt(CHARS.length)] }.joinToString("")

        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(240, 240, 240))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.textSize = textSizeSp * dpUnit
        paint.isFakeBoldText = true
        // Text starts are spread over length + 1 steps. For example, 300 px and 4 characters give
        // a step of 60 and left edges at 30, 90, 150 and 210.
        val step = widthPx.toFloat() / (length + 1)
        val baseline = (heightPx + paint.textSize) / 2 - paint.descent() / 2
        code.forEachIndexed { index, c ->
            paint.color = randomDarkColor()
            paint.textSkewX = Random.nextFloat() - 0.5f
            canvas.drawText(c.toString(), step * (index + 0.5f), baseline, paint)
        }
        paint.textSkewX = 0f

        if (drawPoints) {
            // This draws one point per 100 pixels, so 300 × 120 px gives 360 circles of radius
            // dpUnit.
            repeat(widthPx * heightPx / 100) {
                paint.color = randomDarkColor()
                canvas.drawCircle(Random.nextFloat() * widthPx, Random.nextFloat() * heightPx, dpUnit.toFloat(), paint)
            }
        }
        if (drawLines) {
            paint.strokeWidth = dpUnit.toFloat()
            repeat(4) {
                paint.color = randomDarkColor()
                canvas.drawLine(
                    Random.nextFloat() * widthPx, Random.nextFloat() * heightPx,
                    Random.nextFloat() * widthPx, Random.nextFloat() * heightPx, paint
                )
            }
        }
        return CaptchaResult(bitmap, code)
    }

    /**
     * Each channel lies between 30 and 159, darker than the 240 grey background.
     */
    private fun randomDarkColor(): Int =
        Color.rgb(Random.nextInt(30, 160), Random.nextInt(30, 160), Random.nextInt(30, 160))
}
