/*
 * Renders the print editor's elements, background and frame onto canvases and bitmaps. It produces
 * four kinds of output: the live editor view with rulers and a selection overlay, label-sized
 * exports, framed preview composites and device print bitmaps. drawPreviewArea is the shared path:
 * it places the print rectangle relative to an origin, optionally draws the background, then plain
 * or mirrored content, then the frame. Editor drawing goes through a per-element bitmap cache held
 * by the controller, while print output draws elements directly and skips hidden, tiny or
 * empty-text ones. Print bitmaps are then sharpened and have near-white pixels made transparent,
 * and intermediate bitmaps are recycled unless they are the one being kept.
 */
package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.solnevo.print.Util.BlackWhiteConverter
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.print.view.composecanvas.elements.RulerRenderer
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.roundToInt

internal object PrintBitmapExporter {
    /**
     * Floor for bitmap dimensions and for the point scale, so createBitmap is never asked for a
     * zero size.
     */
    private const val MIN_BITMAP_SIZE = 1
    /**
     * Used only when a requested print dimension is exactly 0.
     */
    private const val DEFAULT_PRINT_BITMAP_SIZE = 10
    private const val WHITE_TRANSPARENCY_THRESHOLD = 250
    /**
     * Unsharp-mask parameters applied to every print bitmap before the white-to-transparent step.
     */
    const val PRINT_UNSHARP_RADIUS = 3
    const val PRINT_UNSHARP_AMOUNT = 0.5f
    const val PRINT_UNSHARP_THRESHOLD = 0
    /**
     * Shared by every bitmap draw in this object; the filter flag smooths bitmaps that are
     * stretched into a destination rect.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Rulers and the selection overlay are drawn in screen coordinates. The print area is drawn
     * after translating to the main render offset and scaling by layoutScale, with element scale 1
     * and origin 0, so element coordinates stay in layout units.
     */
    fun drawEditor(controller: PrintEditorController, canvas: Canvas, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        canvas.drawColor(controller.editorBackgroundColor)
        RulerRenderer.drawHorizontal(canvas, controller)
        RulerRenderer.drawVertical(canvas, controller)
        val ox = controller.mainRenderOffsetX
        val oy = controller.mainRenderOffsetY
        canvas.save()
        canvas.translate(ox, oy)
        canvas.scale(controller.layoutScale, controller.layoutScale)
        drawPreviewArea(controller, canvas, 1f, 0f, 0f, clipToPrintArea = false)
        canvas.restore()
        ElementRenderers.drawSelectionOverlay(canvas, controller)
    }

    /**
     * Generates Java overloads for the two defaulted flags.
     */
    @JvmOverloads
    fun exportEditorBitmap(
        controller: PrintEditorController,
        includeDecoration: Boolean = false,
        isPrintOutput: Boolean = false,
    ): Bitmap? {
        if (controller.printW <= 0 || controller.printH <= 0) return null
        val bitmap = Bitmap.createBitmap(controller.printW, controller.printH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // With decoration the export gets a white base; without it the bitmap is cleared to fully
        // transparent, so only element pixels remain.
        if (includeDecoration) {
            canvas.drawColor(Color.WHITE)
        } else {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        // Passing printX/printY as origin shifts the print rect to (0,0)-(printW,printH), exactly
        // filling the bitmap.
        drawPreviewArea(controller, canvas, 1f, controller.printX, controller.printY, clipToPrintArea = false, includeDecoration = includeDecoration, isPrintOutput = isPrintOutput)
        return bitmap
    }

    /**
     * Layers white, background, the content stretched to width x height, then the frame on top, so
     * the frame always covers the content.
     */
    fun exportPrintPreview(controller: PrintEditorController, content: Bitmap, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawColor(Color.WHITE)
        drawBackground(controller, canvas, rect)
        canvas.drawBitmap(content, null, rect, bitmapPaint)
        drawFrame(controller, canvas, rect)
        return bitmap
    }

    fun exportBackgroundBitmap(controller: PrintEditorController): Bitmap {
        // A zero or negative print size still yields a 1x1 bitmap. No white fill is applied, so
        // areas without a background stay transparent.
        val w = controller.printW.coerceAtLeast(MIN_BITMAP_SIZE)
        val h = controller.printH.coerceAtLeast(MIN_BITMAP_SIZE)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawBackground(controller, canvas, RectF(0f, 0f, w.toFloat(), h.toFloat()))
        return bitmap
    }

    fun exportPrintBitmap(controller: PrintEditorController, bitmapW: Int, bitmapH: Int, direction: Int, point: Int): Bitmap? {
        if (controller.printW <= 0 || controller.printH <= 0) return null
        // Example: bitmapW 0, bitmapH 200 and point 2 give a 20x400 target with pointScale 2.
        val target = resolvePrintBitmapTarget(bitmapW, bitmapH, point)
        val out = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        val drawScale = controller.scale * target.pointScale
        // Content goes onto its own transparent layer so that, when mirroring, the rotated copy is
        // painted onto the white base first and the original layer is drawn over it.
        val printLayer = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        val printLayerCanvas = Canvas(printLayer)
        drawPrintContent(controller, printLayerCanvas, drawScale, isPrintOutput = true)
        if (controller.isMirror == 1) {
            // The mirror offset is multiplied by pointScale so the shift matches the enlarged
            // output resolution.
            val mirrorBitmap = getMirrorBitmap(printLayer, (controller.getMirrorOffset() * target.pointScale).toInt(), controller.mirrorDirection)
            canvas.drawBitmap(mirrorBitmap, 0f, 0f, bitmapPaint)
            if (mirrorBitmap !== printLayer) {
                recycleIfOwned(mirrorBitmap, printLayer)
            }
        }
        canvas.drawBitmap(printLayer, 0f, 0f, bitmapPaint)
        // The layer has been composited into out and is no longer needed.
        recycleIfOwned(printLayer, out)

        // Either conversion may return null, in which case the previous bitmap is carried forward
        // unchanged.
        val sharpenedBitmap = BlackWhiteConverter.unsharpMask(out, PRINT_UNSHARP_AMOUNT, PRINT_UNSHARP_RADIUS, PRINT_UNSHARP_THRESHOLD) ?: out
        val transparentBitmap = BlackWhiteConverter.convertWhiteTransparency(sharpenedBitmap, true, WHITE_TRANSPARENCY_THRESHOLD) ?: sharpenedBitmap
        // When sharpening produced a new bitmap, out is only an intermediate and is recycled
        // unless it is the returned bitmap.
        if (sharpenedBitmap !== out) {
            recycleIfOwned(out, transparentBitmap)
        }
        // Covers the case where sharpening fell back to out but the transparency step made a new
        // bitmap; if transparency fell back too, nothing is recycled.
        recycleIfOwned(sharpenedBitmap, transparentBitmap)
        return transparentBitmap
    }

    private fun resolvePrintBitmapTarget(bitmapW: Int, bitmapH: Int, point: Int): PrintBitmapTarget {
        // A point value below 1 is treated as 1.
        val pointScale = maxOf(MIN_BITMAP_SIZE, point)
        return PrintBitmapTarget(
            javaPrintBitmapDimension(bitmapW) * pointScale,
            javaPrintBitmapDimension(bitmapH) * pointScale,
            pointScale,
        )
    }

    /**
     * Maps 0 to 10, negative values to 1, and passes positive values through unchanged.
     */
    private fun javaPrintBitmapDimension(value: Int): Int {
        return when {
            value == 0 -> DEFAULT_PRINT_BITMAP_SIZE
            value < 0 -> MIN_BITMAP_SIZE
            else -> value
        }
    }

    /**
     * Draw order is background, content, frame. The save and restoreToCount pair undoes the
     * optional clip along with any canvas state changes made by the callees.
     */
    private fun drawPreviewArea(
        controller: PrintEditorController,
        canvas: Canvas,
        elementScale: Float,
        originX: Float,
        originY: Float,
        clipToPrintArea: Boolean,
        includeDecoration: Boolean = true,
        isPrintOutput: Boolean = false,
    ) {
        // Example: with printX 40, origin 40 puts the left edge at 0, while origin 0 leaves it at
        // 40.
        val printRect = RectF(
            controller.printX - originX,
            controller.printY - originY,
            controller.printX - originX + controller.printW,
            controller.printY - originY + controller.printH,
        )
        val count = canvas.save()
        if (clipToPrintArea) canvas.clipRect(printRect)
        if (includeDecoration) {
            drawBackground(controller, canvas, RectF(printRect))
        }
        if (controller.isMirror == 1) {
            drawPreviewMirrorContent(controller, canvas, printRect, elementScale, isPrintOutput = isPrintOutput)
        } else {
            drawPrintContent(controller, canvas, elementScale, originX, originY, isPrintOutput = isPrintOutput)
        }
        if (includeDecoration) {
            drawFrame(controller, canvas, RectF(printRect))
        }
        canvas.restoreToCount(count)
    }

    /**
     * Content is rendered offscreen with origin printX/printY, so elements land at the bitmap's
     * top-left. A rotated, shifted copy is drawn first, then the unmirrored bitmap on top, both at
     * the print rect's corner.
     */
    private fun drawPreviewMirrorContent(
        controller: PrintEditorController,
        canvas: Canvas,
        printRect: RectF,
        elementScale: Float,
        isPrintOutput: Boolean,
    ) {
        // Sizes are truncated to whole pixels, with a minimum of 1.
        val bitmap = Bitmap.createBitmap(
            printRect.width().toInt().coerceAtLeast(MIN_BITMAP_SIZE),
            printRect.height().toInt().coerceAtLeast(MIN_BITMAP_SIZE),
            Bitmap.Config.ARGB_8888,
        )
        val source = Canvas(bitmap)
        drawPrintContent(controller, source, elementScale, controller.printX, controller.printY, isPrintOutput = isPrintOutput)
        val mirrorBitmap = getMirrorBitmap(
            bitmap,
            (controller.getMirrorOffset() / controller.scale).toInt(),
            controller.mirrorDirection,
        )
        canvas.drawBitmap(mirrorBitmap, printRect.left, printRect.top, bitmapPaint)
        if (mirrorBitmap !== bitmap) {
            recycleIfOwned(mirrorBitmap, bitmap)
        }
        canvas.drawBitmap(bitmap, printRect.left, printRect.top, bitmapPaint)
        // The offscreen bitmap is recycled after both draws have used it.
        recycleIfOwned(bitmap)
    }

    private fun drawPrintContent(
        controller: PrintEditorController,
        canvas: Canvas,
        elementScale: Float,
        originX: Float = controller.printX,
        originY: Float = controller.printY,
        isPrintOutput: Boolean,
    ) {
        // Elements are drawn in list order, so later elements paint over earlier ones.
        controller.elements.forEachIndexed { index, source ->
            val param = if (isPrintOutput && (source.width <= 0f || source.height <= 0f)) {
                val measured = ViewParmasBean().copyFrom(source)
                ElementRenderers.updateAdaptiveTextSize(
                    controller,
                    measured,
                    printStage = true,
                    longEnough = measured.autoWrap == 0 &&
                        ElementRenderers.displayTextForOutput(controller, measured, isPrintOutput = true) ==
                        ElementRenderers.displayTextForOutput(controller, source, isPrintOutput = false),
                )
                measured
            } else {
                source
            }
            // Editor drawing always proceeds; print output applies the isPrint, tiny-size and
            // empty-text filters.
            if (!shouldDrawElementForOutput(param, elementScale, isPrintOutput)) return@forEachIndexed
            // Print output draws straight onto the canvas at full resolution, while the editor
            // reuses cached per-element bitmaps.
            if (isPrintOutput) {
                ElementRenderers.drawElement(canvas, controller, param, index, elementScale, originX, originY, isPrintOutput = true)
            } else {
                drawCachedEditorElement(canvas, controller, param, index, elementScale, originX, originY)
            }
        }
    }

    /**
     * Image-type caches are rendered at controller.scale * 8 regardless of elementScale. Example:
     * displayWidth 50 with scale 2 gives an 800px-wide cache at any zoom. Other types are cached
     * at elementScale. Lookup tries the transform-time cache by index alone, then the keyed cache,
     * and finally renders and stores a new bitmap.
     */
    private fun drawCachedEditorElement(
        canvas: Canvas,
        controller: PrintEditorController,
        param: ViewParmasBean,
        elementIndex: Int,
        elementScale: Float,
        originX: Float,
        originY: Float,
    ) {
        val displayWidth = param.displayWidth * elementScale
        val displayHeight = param.displayHeight * elementScale
        // These element types are cached at a fixed resolution independent of the editor zoom
        val qrRenderScale = if (param.viewType == PrintConstants.IMAGETYPE || param.viewType == PrintConstants.LOGOTYPE || param.viewType == PrintConstants.FIELDIMAGETYPE || param.viewType == PrintConstants.YUNIMAGETYPE) {
            controller.scale * 8f
        } else {
            elementScale
        }
        val cacheTargetW = (param.displayWidth * qrRenderScale).roundToInt().coerceAtLeast(1)
        val cacheTargetH = (param.displayHeight * qrRenderScale).roundToInt().coerceAtLeast(1)
        var render = controller.cachedElementRenderDuringTransform(elementIndex)
        if (render == null) {
            val cacheKey = editorElementCacheKey(controller, param, cacheTargetW, cacheTargetH)
            render = controller.cachedElementRender(elementIndex, cacheKey)
                ?: renderEditorElementCache(controller, param, elementIndex, cacheTargetW, cacheTargetH, cacheKey)
        }
        if (render == null) return

        // Position is taken relative to the origin and scaled; the cached bitmap is then stretched
        // into this display-sized rect.
        val left = (param.x - originX) * elementScale
        val top = (param.y - originY) * elementScale
        val dst = RectF(left, top, left + displayWidth, top + displayHeight)
        drawTransformedBitmap(canvas, render, dst, param)
    }

    /**
     * Rotation by param.angle and the flips are applied around the destination centre, not around
     * pivotX/pivotY. A scale of -1 mirrors an axis. Cached bitmaps are rendered untransformed, so
     * this step restores the element's orientation.
     */
    private fun drawTransformedBitmap(
        canvas: Canvas,
        bitmap: Bitmap,
        dst: RectF,
        param: ViewParmasBean,
    ) {
        canvas.save()
        canvas.translate(dst.centerX(), dst.centerY())
        canvas.rotate(param.angle)
        canvas.scale(
            if (param.horizontalFlip == 1) -1f else 1f,
            if (param.verticalFlip == 1) -1f else 1f,
        )
        canvas.translate(-dst.centerX(), -dst.centerY())
        canvas.drawBitmap(bitmap, null, dst, bitmapPaint)
        canvas.restore()
    }

    /**
     * Renders a copy with position, rotation, flips and selection cleared, at origin 0. Image
     * types get width/height set to the target pixel size and scale 1. Other types use scale
     * targetW / displayWidth, with displayWidth floored at 1; for example 240 / 120 gives 2. The
     * result is stored in the controller under the index and key.
     */
    private fun renderEditorElementCache(
        controller: PrintEditorController,
        param: ViewParmasBean,
        elementIndex: Int,
        targetW: Int,
        targetH: Int,
        cacheKey: EditorElementCacheKey,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val normalized = copyParamForCacheRender(param)
        val renderScale = if (param.viewType == PrintConstants.IMAGETYPE || param.viewType == PrintConstants.LOGOTYPE || param.viewType == PrintConstants.FIELDIMAGETYPE || param.viewType == PrintConstants.YUNIMAGETYPE) {
            normalized.width = targetW.toFloat()
            normalized.height = targetH.toFloat()
            1f
        } else {
            targetW / maxOf(1f, param.displayWidth)
        }
        ElementRenderers.drawElement(canvas, controller, normalized, elementIndex, renderScale, 0f, 0f, isPrintOutput = false)
        controller.putElementRenderCache(elementIndex, cacheKey, bitmap)
        return bitmap
    }

    private fun editorElementCacheKey(
        controller: PrintEditorController,
        param: ViewParmasBean,
        targetW: Int,
        targetH: Int,
    ): EditorElementCacheKey {
        // As a data class, the key compares all fields; whether normalizedParam matches depends on
        // ViewParmasBean's own equals.
        return EditorElementCacheKey(
            targetWidth = targetW,
            targetHeight = targetH,
            physicalScale = controller.scale,
            resolvedContent = buildString {
                append(controller.getResolvedRawText(param, true))
                param.cell.forEach { cell ->
                    append('\u0000')
                    append(controller.getResolvedCellText(cell, true))
                }
            },
            normalizedParam = copyParamForCacheKey(param),
            photoIdentity = System.identityHashCode(param.originalPhoto),
        )
    }

    private fun copyParamForCacheRender(param: ViewParmasBean): ViewParmasBean {
        return ViewParmasBean().copyFrom(param).also {
            // Pivot is kept because the render copy is actually drawn.
            resetCacheTransformState(it, resetPivot = false)
        }
    }

    private fun copyParamForCacheKey(param: ViewParmasBean): ViewParmasBean {
        return ViewParmasBean().copyFrom(param).also {
            // Pivot is also cleared, so pivot-only differences do not change the key.
            resetCacheTransformState(it, resetPivot = true)
        }
    }

    /**
     * Moving, rotating, flipping or selecting an element, or selecting its cells, therefore reuses
     * the same cache entry, and cached bitmaps carry no selection state.
     */
    private fun resetCacheTransformState(param: ViewParmasBean, resetPivot: Boolean) {
        param.x = 0f
        param.y = 0f
        param.angle = 0f
        param.horizontalFlip = 0
        param.verticalFlip = 0
        if (resetPivot) {
            param.pivotX = 0f
            param.pivotY = 0f
        }
        param.choice = false
        param.cell.forEach { it.choice = false }
    }

    internal fun shouldDrawElementForOutput(
        param: ViewParmasBean,
        elementScale: Float,
        isPrintOutput: Boolean,
    ): Boolean {
        if (!isPrintOutput) return true
        // An element is printed only if it is marked for print, is not tiny and is not empty text.
        return param.isPrint &&
            !shouldSkipTinyElementForPrint(param, elementScale) &&
            !shouldSkipEmptyTextForPrint(param)
    }

    internal fun shouldSkipTinyElementForPrint(param: ViewParmasBean, elementScale: Float): Boolean {
        // Example: displayWidth 0.4 at scale 2 gives 0.8, which is ≤ 1, so the element is skipped;
        // either axis alone is enough to skip.
        return param.displayWidth * elementScale <= 1f || param.displayHeight * elementScale <= 1f
    }

    internal fun shouldSkipEmptyTextForPrint(param: ViewParmasBean): Boolean {
        // Only the three text types are checked; a null contentText counts as empty.
        return (param.viewType == PrintConstants.TEXTTYPE || param.viewType == PrintConstants.FIELDTEXTTYPE || param.viewType == PrintConstants.ARCTEXTTYPE) &&
            (param.contentText.orEmpty()).isEmpty()
    }

    private fun drawBackground(controller: PrintEditorController, canvas: Canvas, rect: RectF) {
        // A background bitmap takes priority, and the drawable is used only when there is no
        // bitmap.
        controller.backgroundBitmap?.let {
            canvas.drawBitmap(it, null, RectF(rect), bitmapPaint)
            return
        }
        controller.backgroundDrawable?.let { drawDrawable(it, canvas, rect) }
    }

    private fun drawFrame(controller: PrintEditorController, canvas: Canvas, rect: RectF) {
        // For the frame the priority is reversed: the drawable wins over the frame bitmap.
        controller.frameDrawable?.let {
            drawDrawable(it, canvas, rect)
            return
        }
        val frameBitmap = controller.frameBitmap ?: return
        canvas.drawBitmap(frameBitmap, null, RectF(rect), bitmapPaint)
    }

    private fun drawDrawable(drawable: Drawable, canvas: Canvas, rect: RectF) {
        // Bounds are truncated toward zero to integer pixels.
        drawable.bounds = Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        drawable.draw(canvas)
    }

    /**
     * Rotating by 180° flips both axes. The copy is then drawn shifted by offset: direction 0
     * down, 1 up, 2 right, 3 left, and anything else down like 0. Pixels shifted past the edge are
     * clipped.
     */
    private fun getMirrorBitmap(bitmap: Bitmap, offset: Int, mirrorDirection: Int): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(180f)
        val source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        when (mirrorDirection) {
            0 -> canvas.drawBitmap(source, 0f, offset.toFloat(), null)
            1 -> canvas.drawBitmap(source, 0f, -offset.toFloat(), null)
            2 -> canvas.drawBitmap(source, offset.toFloat(), 0f, null)
            3 -> canvas.drawBitmap(source, -offset.toFloat(), 0f, null)
            else -> canvas.drawBitmap(source, 0f, offset.toFloat(), null)
        }
        // The rotated copy is recycled unless it is the same object as the input.
        recycleIfOwned(source, bitmap)
        return output
    }

    /**
     * Skips null or already-recycled bitmaps, and any bitmap that is identical by reference to one
     * passed in keep.
     */
    private fun recycleIfOwned(bitmap: Bitmap?, vararg keep: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        if (keep.any { it === bitmap }) return
        bitmap.recycle()
    }

    private data class EditorElementCacheKey(
        val targetWidth: Int,
        val targetHeight: Int,
        val physicalScale: Float,
        val resolvedContent: String,
        val normalizedParam: ViewParmasBean,
        val photoIdentity: Int,
    )

    /**
     * Width and height are in output pixels, already multiplied by pointScale.
     */
    private data class PrintBitmapTarget(
        val width: Int,
        val height: Int,
        val pointScale: Int,
    )

}
