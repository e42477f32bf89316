/*
 * Returns a round bitmap as wide as the source's shorter side, painted through a clamped shader
 * onto a transparent ARGB_8888 bitmap. The source and the intermediate square are both recycled
 * before it returns.
 */
package com.solnevo.base.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * 圆形图片加载的Transformation: crops the centre square of the source to a circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300×200 source, size is 200, x is 50 and y is 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // If createBitmap hands back the source itself, it is recycled further down as squared
        // instead.
        if (squared != source) {
            source.recycle()
        }

        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        squared.recycle()
        return output
    }

    override fun key(): String = "circle"
}
