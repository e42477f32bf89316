/*
 * Renders a list of element parameters into a white-backed ARGB_8888 bitmap without any View: only
 * entries with isPrint set are turned into elements by the caller's factory, and PQCanvasRenderer
 * draws them with point as the scale.
 */
package com.solnevo.print.pqcanvas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import com.solnevo.print.pqcanvas.elements.IPQElement
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * PQCanvasView 的纯逻辑 Bitmap 生成器
 * 无 View 依赖，直接把控件参数列表渲染成 Bitmap。
 */
object PQCanvasBitmapGenerator {

    fun generate(
        paramsList: List<ViewParmasBean>,
        width: Int,
        height: Int,
        point: Int,
        elementFactory: (ViewParmasBean) -> IPQElement
    ): Bitmap {
        // Sizes are multiplied by point, e.g. width 40 and height 30 at point 8 give a 320 by 240
        // bitmap.
        val widthPx = width * point
        val heightPx = height * point
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 白底
        canvas.drawColor(Color.WHITE)

        // 过滤并生成元素
        val elements = paramsList
            .filter { it.isPrint }
            .map { elementFactory(it) }

        // 复用 PQCanvasRenderer 统一的渲染逻辑进行绘制
        PQCanvasRenderer.render(canvas, elements, scale = point.toFloat())
        
        return bitmap
    }
}
