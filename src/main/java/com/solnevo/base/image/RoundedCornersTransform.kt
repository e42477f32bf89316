/*
 * A Picasso Transformation that redraws a bitmap with one pixel radius applied to any chosen
 * subset of its four corners. transform paints the source through a shader along a rounded path
 * into a new bitmap and then recycles the source. key builds Picasso's cache identity from every
 * constructor value.
 */
package com.solnevo.base.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * 圆角图片加载的Transformation
 * */
class RoundedCornersTransform(
    private val radiusPx: Float,
    private val topLeft: Boolean = true,
    private val topRight: Boolean = true,
    private val bottomLeft: Boolean = true,
    private val bottomRight: Boolean = true
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // The rect covers the whole bitmap, so only the corner areas outside the path stay
        // transparent.
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())

        val path = Path()
        // addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is why bottom-right comes before bottom-left.
        val radii = floatArrayOf(
            if (topLeft) radiusPx else 0f, if (topLeft) radiusPx else 0f,
            if (topRight) radiusPx else 0f, if (topRight) radiusPx else 0f,
            if (bottomRight) radiusPx else 0f, if (bottomRight) radiusPx else 0f,
            if (bottomLeft) radiusPx else 0f, if (bottomLeft) radiusPx else 0f
        )
        path.addRoundRect(rect, radii, Path.Direction.CW)

        canvas.drawPath(path, paint)

        // Picasso expects the source to be recycled when a different bitmap is returned, and
        // output is always a new bitmap here.
        if (source != output) {
            source.recycle()
        }
        return output
    }

    override fun key(): String {
        return "rounded_corners(radius=${radiusPx},tl=${topLeft},tr=${topRight},bl=${bottomLeft},br=${bottomRight})"
    }
}
