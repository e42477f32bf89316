/*
 * Works as a pipeline. createSession builds a headless controller laid out for one template,
 * render uses a short-lived session for a single page, and preparePrintBitmap post-processes any
 * page bitmap for the printer. Every intermediate bitmap made along the way is recycled, while the
 * bitmap passed in is left to the caller.
 */
package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import com.solnevo.print.Util.BlackWhiteConverter
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Renders a saved template (SavePrintStyleBean) without an editor on screen: its elements are laid
 * out in a PrintEditorController at a preview size and drawn through PrintBitmapExporter and
 * ElementRenderers; preparePrintBitmap then turns a page bitmap into what the printer receives.
 */
object PrintStyleBitmapRenderer {

    private const val DEFAULT_PREVIEW_WIDTH = 500
    private const val DEFAULT_PREVIEW_HEIGHT = 520

    /**
     * Lays the template out for rendering. The template (width x height units) is fitted into
     * previewWidth x previewHeight pixels; its elements, stored in template units, are converted
     * to those pixels.
     */
    @JvmOverloads
    fun createSession(
        context: Context,
        style: SavePrintStyleBean,
        point: Int,
        previewWidth: Int = DEFAULT_PREVIEW_WIDTH,
        previewHeight: Int = DEFAULT_PREVIEW_HEIGHT,
    ): PrintStyleRenderSession {
        // A non-positive template size falls back to 40 x 30, so scale stays positive and the
        // divisions by it below stay finite.
        val templateW = if (style.width > 0) style.width else 40
        val templateH = if (style.height > 0) style.height else 30
        // The larger ratio wins so the template fits both preview sides: 40 x 30 into 500 x 520
        // gives max(0.08, 0.0577) = 0.08, which makes printW 500 and printH 375.
        val scale = max(
            templateW.toFloat() / previewWidth.coerceAtLeast(1),
            templateH.toFloat() / previewHeight.coerceAtLeast(1),
        )
        val printW = (templateW / scale).roundToInt().coerceAtLeast(1)
        val printH = (templateH / scale).roundToInt().coerceAtLeast(1)
        val dip2px = MyUtil.dip2px(context, 1f)
        val controller = PrintEditorController(context)
        controller.setPoint(point)
        controller.setBack(style)
        controller.setLayoutGeometry(scale, 0, 0, printW, printH, printW, printH, 0f, 0f, 0, 0, templateW, templateH)
        controller.setEdit(false)
        style.bgBitmap?.let { controller.setBackground(it) }
        // Each stored element goes in as a new ViewParmasBean built with the session scale and
        // dip2px.
        style.templateContent.forEach { stored ->
            controller.addView(ViewParmasBean(stored, false, 0f, 0f, scale, dip2px))
        }
        controller.clearSelectionForPreview()
        return PrintStyleRenderSession(controller, style)
    }

    /** The first page of the template as print bitmap: bitmapW x bitmapH units at point dots each. */
    fun render(
        context: Context,
        style: SavePrintStyleBean,
        bitmapW: Int,
        bitmapH: Int,
        direction: Int,
        point: Int,
    ): Bitmap {
        val session = createSession(context, style, point)
        // The session is closed in finally, so its render caches are cleared even when rendering
        // throws.
        try {
            return session.renderPrint(bitmapW, bitmapH, direction, point)
                ?: Bitmap.createBitmap(max(1, bitmapW * point), max(1, bitmapH * point), Bitmap.Config.ARGB_8888)
        } finally {
            session.close()
        }
    }

    /**
     * The page as the printer takes it: inverted for reverse printing, extended by the tail offset
     * (before rotation, on the label's own axes), turned baseDirection quarter turns clockwise and
     * moved by the paper offset. Offsets are in millimetres, dotsPerMm dots each.
     */
    fun preparePrintBitmap(
        sourceBitmap: Bitmap,
        style: SavePrintStyleBean,
        dotsPerMm: Int,
        baseDirection: Int,
        xOffsetMm: Double,
        yOffsetMm: Double,
    ): Bitmap {
        var bitmap = sourceBitmap
        if (style.isInColor) {
            // For reverse printing the page is inverted; if the converter returns null, the
            // uninverted bitmap goes on.
            bitmap = BlackWhiteConverter.invertBitmap(bitmap) ?: bitmap
        }
        if (style.tailOffset > 0) {
            // The offset becomes whole dots by truncation, so 2.6 mm at 8 dots/mm is 20 px.
            // Direction 0 adds white rows on top, 1 at the bottom, 2 white columns on the left and
            // 3 on the right; any other direction yields an unextended copy.
            val offsetPx = (style.tailOffset * dotsPerMm).toInt()
            val extraWidth = if (style.tailDirection == 2 || style.tailDirection == 3) offsetPx else 0
            val extraHeight = if (style.tailDirection == 0 || style.tailDirection == 1) offsetPx else 0
            val left = if (style.tailDirection == 2) offsetPx else 0
            val top = if (style.tailDirection == 0) offsetPx else 0
            val extended = Bitmap.createBitmap(bitmap.width + extraWidth, bitmap.height + extraHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(extended)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, left.toFloat(), top.toFloat(), Paint())
            // Only bitmaps made in this method are recycled, because sourceBitmap belongs to the
            // caller.
            if (bitmap !== sourceBitmap) bitmap.recycle()
            bitmap = extended
        }
        // Turns are applied one at a time with the count normalised to 0..3, so -1 gives three
        // clockwise turns.
        repeat(((baseDirection % 4) + 4) % 4) {
            val rotated = rotate90(bitmap)
            if (bitmap !== sourceBitmap) bitmap.recycle()
            bitmap = rotated
        }
        // The caller recycles the source once this returns, so the result is always a new bitmap.
        if (xOffsetMm == 0.0 && yOffsetMm == 0.0) {
            return if (bitmap === sourceBitmap) sourceBitmap.copy(Bitmap.Config.ARGB_8888, false) else bitmap
        }
        // The shifted page keeps its size, so content moved past an edge is cut off and the
        // uncovered strip stays white; 1.3 mm at 8 dots/mm moves it 10 px.
        val shifted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shifted)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, (xOffsetMm * dotsPerMm).toInt().toFloat(), (yOffsetMm * dotsPerMm).toInt().toFloat(), Paint())
        if (bitmap !== sourceBitmap) bitmap.recycle()
        return shifted
    }

    /**
     * Turns the bitmap a quarter clockwise into a height x width bitmap. The rotation sends (x, y)
     * to (-y, x), and the translation by height brings that back into the output, so each pixel
     * lands at (height - y, x).
     */
    private fun rotate90(bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            setRotate(90f)
            postTranslate(bitmap.height.toFloat(), 0f)
        }
        val out = Bitmap.createBitmap(bitmap.height, bitmap.width, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, matrix, Paint())
        return out
    }
}
