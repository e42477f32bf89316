/*
 * The renderer keeps no state apart from one shared paint. Callers pass the PrintEditorController,
 * which supplies resolved text, typefaces and selection geometry, along with each ViewParmasBean.
 * drawElement picks a drawing path by view type. Text goes through
 * createFittedTextLayoutForElement, which updateAdaptiveTextSize also uses, so measured text and
 * drawn text follow the same paint and layout rules. Barcodes and QR codes are drawn module by
 * module as rectangles; the bitmap builders serve callers that need a fixed-size image.
 */
package com.solnevo.print.view.composecanvas.elements

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.solnevo.print.pqcanvas.elements.PQBaseElement
import com.solnevo.print.pqcanvas.elements.PQImageElement
import com.solnevo.print.pqcanvas.elements.PQShapeElement
import com.solnevo.print.pqcanvas.elements.PQTableElement
import com.solnevo.print.pqcanvas.elements.PQTextElement
import com.solnevo.print.view.composecanvas.PrintEditorController
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.ceil
import kotlin.math.max

/**
 * Draws the template's elements into a canvas (editor preview and print output) and measures text
 * for the editor. Lines, shapes, images, tables and arc text are drawn by the pqcanvas elements;
 * text, one-dimensional barcodes and QR codes are drawn here from the fitted text layout and the
 * ZXing module patterns, so the printed modules stay sharp at any scale.
 *
 * Element geometry is in template units: an element at (x, y) is drawn at
 * ((x - originX) * scale, (y - originY) * scale).
 */
internal object ElementRenderers {

    /** A laid-out text: the layout, the text size it was laid out with, and whether it had to shrink. */
    class FittedTextLayout(
        val layout: StaticLayout,
        val textSize: Float,
        val wasShrunk: Boolean,
    )

    /**
     * The smallest text size that both the paint and the shrink loop go down to.
     */
    private const val MIN_TEXT_SIZE = 1f
    /**
     * Each shrink step keeps 95% of the previous size.
     */
    private const val SHRINK_STEP = 0.95f
    /**
     * Module width and full bar height, in pixels, used by createJavaBarcodeBitmap.
     */
    private const val BARCODE_MODULE_PX = 10
    private const val BARCODE_HEIGHT_PX = 50

    /**
     * Shared by the selection handle bitmaps; filtering keeps them smooth when they are scaled
     * into their rects.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private fun isTextType(viewType: Int): Boolean =
        viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.FIELDTEXTTYPE || viewType == PrintConstants.TIMETYPE || viewType == PrintConstants.SEQUENCETYPE

    private fun isArcTextType(viewType: Int): Boolean = viewType == PrintConstants.ARCTEXTTYPE

    private fun isBarcodeType(viewType: Int): Boolean = viewType == PrintConstants.QETYPE1 || viewType == PrintConstants.FIELDQR1TYPE

    private fun isQrType(viewType: Int): Boolean = viewType == PrintConstants.QETYPE2 || viewType == PrintConstants.FIELDQR2TYPE

    private fun isImageType(viewType: Int): Boolean =
        viewType == PrintConstants.IMAGETYPE || viewType == PrintConstants.LOGOTYPE || viewType == PrintConstants.FIELDIMAGETYPE || viewType == PrintConstants.YUNIMAGETYPE

    private fun isShapeType(viewType: Int): Boolean = viewType == PrintConstants.LINETYPE || viewType == PrintConstants.SHAPETYPE

    /**
     * A positive auto size, set by updateAdaptiveTextSize, overrides the stored box; at -1 the
     * element's own width is used, and displayHeightOf below follows the same rule.
     */
    private fun displayWidthOf(param: ViewParmasBean): Float =
        if (param.autoWidth > 0f) param.autoWidth else param.width

    private fun displayHeightOf(param: ViewParmasBean): Float =
        if (param.autoHeight > 0f) param.autoHeight else param.height

    // ---------------------------------------------------------------- barcode / QR

    /**
     * Keeps only what the coding can encode: EAN-8 takes 7 or 8 digits, EAN-13 12 or 13, the
     * EAN-13 variant 6 up to 12, ITF an even digit count; Code 39/93 are upper-cased; Code 128 and
     * Codabar keep their content.
     */
    fun normalizeBarcodeContent(coding: Int, content: String): String {
        // Only ASCII digits are kept here, so "12-34" becomes "1234" for the numeric codings.
        val digits = content.filter { it in '0'..'9' }
        return when (coding) {
            // Codings 2 and 3 map to Code 39 and Code 93 in createJavaBarcodePattern and take
            // letters only in upper case.
            2, 3 -> content.uppercase()
            4 -> digits.take(8)
            5 -> digits.take(13)
            // Extra digits are cut, not rejected: 15 digits under coding 5 keep the first 13.
            6 -> digits.take(12)
            // An odd digit count gets a leading zero, so "123" becomes "0123".
            7 -> if (digits.length % 2 == 1) "0$digits" else digits
            else -> content
        }
    }

    /**
     * The module pattern of the code (true = bar). Coding 5 gets 11 blank modules in front for the
     * leading digit, as PQBarcodeUtil lays it out. Throws when the content cannot be encoded.
     */
    fun createJavaBarcodePattern(coding: Int, content: String): BooleanArray {
        return when (coding) {
            1 -> CodaBarWriter().encode(content)
            2 -> Code39Writer().encode(content)
            3 -> Code93Writer().encode(content)
            4 -> EAN8Writer().encode(content)
            5 -> BooleanArray(11) + EAN13Writer().encode(content)
            // The content is padded to at least 11 digits and turned into a 13-digit string by
            // ean13PreEncode before EAN13Writer sees it.
            6 -> EAN13Writer().encode(ean13PreEncode(content.padStart(11, '0')))
            7 -> ITFWriter().encode(content)
            else -> Code128Writer().encode(content)
        }
    }

    /**
     * Adds a leading zero, and for exactly 11 digits also appends a check digit. Digits at even
     * positions weigh 3 and odd ones 1, and the check is (1000 - sum) % 10, so "00000000001" sums
     * to 3 and becomes "0000000000017". Longer input only gets the zero.
     */
    private fun ean13PreEncode(contents: String): String {
        if (contents.length == 11) {
            var sum = 0
            for (i in 0..10) sum += (contents[i] - '0') * if (i % 2 == 0) 3 else 1
            return "0$contents${(1000 - sum) % 10}"
        }
        return "0$contents"
    }

    /** The bars of the code, 10 px a module and 50 px high, black on transparent; null if it cannot be encoded. */
    fun createJavaBarcodeBitmap(coding: Int, content: String, textLocation: Int): Bitmap? {
        // Encoding failures and empty patterns both end in null rather than throwing.
        val pattern = runCatching { createJavaBarcodePattern(coding, content) }.getOrNull() ?: return null
        if (pattern.isEmpty()) return null
        // The width is the module count times 10, so a 67-module pattern gives 670 x 50 px; pixels
        // left at 0 stay transparent.
        val width = pattern.size * BARCODE_MODULE_PX
        val pixels = IntArray(width * BARCODE_HEIGHT_PX)
        for (i in pattern.indices) {
            if (!pattern[i]) continue
            // EAN-13 with text: guard bars run full height, the others stop short for the digits.
            val barHeight = if (coding == 5 && textLocation != 0 && !(i in 11..13 || i in 56..60 || i >= 103)) 40 else BARCODE_HEIGHT_PX
            for (y in 0 until barHeight) {
                val row = y * width + i * BARCODE_MODULE_PX
                for (x in 0 until BARCODE_MODULE_PX) pixels[row + x] = Color.BLACK
            }
        }
        return Bitmap.createBitmap(pixels, width, BARCODE_HEIGHT_PX, Bitmap.Config.ARGB_8888)
    }

    /** A size x size QR code of content (error correction from param.level), cropped of its quiet zone by at most 25 * dpi. */
    fun createQrBitmap(param: ViewParmasBean, content: String, size: Int, dpi: Int): Bitmap? {
        // A non-positive size is raised to 1 before encoding.
        val qrSize = size.coerceAtLeast(1)
        val matrix = runCatching {
            QRCodeWriter().encode(content.ifEmpty { "12345678" }, BarcodeFormat.QR_CODE, qrSize, qrSize, qrHints(param))
        }.getOrNull() ?: return null
        // With MARGIN 0, ZXing still centres the modules when qrSize is not a multiple of the
        // module count. The left edge of the enclosing rectangle is that padding, capped at 25 *
        // dpi, so size 200 with a left edge of 10 at dpi 8 gives margin 10 and a 180 x 180 result
        // read from offset 10.
        val margin = minOf(25 * dpi.coerceAtLeast(1), matrix.enclosingRectangle?.get(0) ?: 0)
        // If cropping the margin would use up the whole size, the uncropped matrix is copied with
        // no offset.
        val finalSize = if (qrSize - margin * 2 > 0) qrSize - margin * 2 else qrSize
        val offset = if (finalSize == qrSize) 0 else margin
        val pixels = IntArray(finalSize * finalSize)
        for (y in 0 until finalSize) {
            for (x in 0 until finalSize) {
                if (matrix[x + offset, y + offset]) pixels[y * finalSize + x] = Color.BLACK
            }
        }
        return Bitmap.createBitmap(pixels, finalSize, finalSize, Bitmap.Config.ARGB_8888)
    }

    private fun qrHints(param: ViewParmasBean): Map<EncodeHintType, Any> {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        // No quiet zone is added around the modules.
        hints[EncodeHintType.MARGIN] = 0
        // A level outside 0..3 sets no correction hint, which leaves ZXing's default in place.
        when (param.level) {
            0 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            1 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
            2 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
            3 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        }
        return hints
    }

    // ---------------------------------------------------------------- text

    /**
     * The text the element shows: its resolved content with prefix and suffix. In the editor
     * preview an empty text element shows the "double click to edit" hint instead.
     */
    fun displayTextForOutput(
        controller: PrintEditorController,
        param: ViewParmasBean,
        isPrintOutput: Boolean = false,
        previewMode: Boolean = !isPrintOutput,
    ): String {
        val text = controller.getResolvedDisplayText(param)
        // The hint appears only for a text type in editor preview that is not print output. Arc
        // text, barcodes and print output keep the empty string, and previewMode defaults to the
        // opposite of isPrintOutput.
        if (text.isEmpty() && previewMode && !isPrintOutput && isTextType(param.viewType)) {
            return controller.getEmptyTextHint()
        }
        return text
    }

    private fun textPaintFor(controller: PrintEditorController, param: ViewParmasBean, textSize: Float): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // Sizes below 1 are raised to MIN_TEXT_SIZE.
            this.textSize = textSize.coerceAtLeast(MIN_TEXT_SIZE)
            // An unknown font file name falls back to the default typeface.
            val base = controller.findTypeface(param.fontFileName) ?: Typeface.DEFAULT
            typeface = when {
                param.bold == 1 && param.itasic == 1 -> Typeface.create(base, Typeface.BOLD_ITALIC)
                param.bold == 1 -> Typeface.create(base, Typeface.BOLD)
                param.itasic == 1 -> Typeface.create(base, Typeface.ITALIC)
                else -> base
            }
            // When the typeface has no real bold or italic face, the paint fakes it: fake bold for
            // bold, and a -0.25 skew for italic.
            isFakeBoldText = param.bold == 1 && !typeface.isBold
            textSkewX = if (param.itasic == 1 && !typeface.isItalic) -0.25f else 0f
            isUnderlineText = param.underline == 1
            isStrikeThruText = param.deleteline == 1
            // Paint letter spacing is measured in ems, so wordBlank is divided by fontSize;
            // wordBlank 1 at fontSize 4 gives 0.25 em, which keeps the same proportion to the
            // glyphs at any scale.
            letterSpacing = if (param.fontSize > 0f) param.wordBlank / param.fontSize else 0f
        }
    }

    /**
     * ALIGN_OPPOSITE right-aligns left-to-right text, and unknown values align to the start.
     */
    private fun alignmentOf(param: ViewParmasBean): Layout.Alignment = when (param.alignment) {
        1 -> Layout.Alignment.ALIGN_CENTER
        2 -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_NORMAL
    }

    /**
     * lineBlank is in template units and is multiplied by scale. Include pad is off, so the layout
     * height covers only the lines and their spacing, and the width is raised to at least 1.
     */
    private fun buildLayout(text: String, paint: TextPaint, width: Int, param: ViewParmasBean, scale: Float = 1f): StaticLayout {
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(alignmentOf(param))
            .setLineSpacing(param.lineBlank * scale, 1f)
            .setIncludePad(false)
            .build()
    }

    /**
     * Measures only hard lines split at '\n'; empty text measures 0.
     */
    private fun widestLine(text: String, paint: TextPaint): Float =
        text.split('\n').maxOfOrNull { paint.measureText(it) } ?: 0f

    /**
     * Lays the element's text out at its font size. The width is maxWidthPixels (the element width
     * by default; infinite means one line per text line). With autoWrap 2 and a fixed box, the size
     * steps down until the text fits the element height; wasShrunk tells that it did.
     */
    fun createFittedTextLayoutForElement(
        controller: PrintEditorController,
        param: ViewParmasBean,
        maxWidthPixels: Float = if (param.autoWrap == 0 || param.width <= 0f) Float.POSITIVE_INFINITY else param.width,
        scale: Float = 1f,
    ): FittedTextLayout {
        // The layout always uses the real text, never the editor hint, so an empty element
        // measures as empty.
        val text = displayTextForOutput(controller, param, previewMode = false)
        // A missing font size falls back to 3 divided by controller.scale, with that scale floored
        // at 0.01; the result is then multiplied by the render scale.
        val fontSize = (if (param.fontSize > 0f) param.fontSize else 3f / max(controller.scale, 0.01f)) * scale
        var size = fontSize
        var paint = textPaintFor(controller, param, size)
        // An infinite width lays the text out at its widest line plus 1 px, rounded up, so nothing
        // wraps. A width equal to param.width is in template units and is scaled, so 40 at scale 5
        // becomes 200 px; any other width is taken as pixels.
        val width = if (maxWidthPixels.isInfinite()) ceil(widestLine(text, paint) + 1f) else maxWidthPixels * if (maxWidthPixels == param.width) scale else 1f
        var layout = buildLayout(text, paint, width.toInt(), param, scale)
        val boxHeight = param.height * scale
        // Shrinking applies only to autoWrap 2 with a finite width and a positive box height. The
        // width stays fixed, so each 95% pass can rewrap the text, and 20 becomes 19, then 18.05,
        // until the layout fits or the size reaches MIN_TEXT_SIZE * scale.
        if (param.autoWrap == 2 && !maxWidthPixels.isInfinite() && boxHeight > 0f) {
            while (layout.height > boxHeight && size > MIN_TEXT_SIZE * scale) {
                size = max(MIN_TEXT_SIZE * scale, size * SHRINK_STEP)
                paint = textPaintFor(controller, param, size)
                layout = buildLayout(text, paint, width.toInt(), param, scale)
            }
        }
        // wasShrunk is true only if at least one shrink step ran.
        return FittedTextLayout(layout, size, size < fontSize)
    }

    /** Lays the text out again at textSize, keeping the line breaks of measured. */
    fun createLinePreservedTextLayout(
        controller: PrintEditorController,
        param: ViewParmasBean,
        measured: FittedTextLayout,
        textSize: Float,
    ): FittedTextLayout {
        // Cuts the measured layout into its displayed lines, soft wraps included. Each line's
        // trailing newline is dropped, so joining with "\n" does not double a hard break.
        val source = measured.layout.text.toString()
        val lines = (0 until measured.layout.lineCount).map { line ->
            source.substring(measured.layout.getLineStart(line), measured.layout.getLineEnd(line)).trimEnd('\n')
        }
        val text = lines.joinToString("\n")
        val paint = textPaintFor(controller, param, textSize)
        // The width is the widest joined line plus 1 px, so the new layout wraps nowhere else and
        // keeps the measured breaks at the new size; line spacing uses scale 1.
        val layout = buildLayout(text, paint, ceil(widestLine(text, paint) + 1f).toInt(), param)
        return FittedTextLayout(layout, textSize, false)
    }

    /**
     * Sets autoWidth/autoHeight of a text element to the size its text takes when that is larger
     * than the box (-1 otherwise). preserveExistingSize, or a print-stage measure of unchanged text
     * (longEnough), keeps a size already worked out.
     */
    fun updateAdaptiveTextSize(
        controller: PrintEditorController,
        param: ViewParmasBean,
        preserveExistingSize: Boolean = false,
        printStage: Boolean = false,
        longEnough: Boolean = false,
    ) {
        // Only text types are sized; other elements keep their autoWidth and autoHeight.
        if (!isTextType(param.viewType)) return
        // An existing size is kept only when one of the two is already positive; with both at -1
        // the text is measured anyway.
        if ((preserveExistingSize || (printStage && longEnough)) && (param.autoWidth > 0f || param.autoHeight > 0f)) return
        // Measured at scale 1, so the sizes come out in template units.
        val fitted = createFittedTextLayoutForElement(controller, param)
        val layout = fitted.layout
        val contentWidth = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
        val contentHeight = layout.height.toFloat()
        // autoWidth is set only when the text does not wrap (autoWrap 0 or no width) and is wider
        // than the box: a 42.3-wide line in a 30-wide box gives ceil(43.3) = 44.
        param.autoWidth = if ((param.autoWrap == 0 || param.width <= 0f) && contentWidth > param.width) ceil(contentWidth + 1f) else -1f
        // autoHeight grows the box for text that overflows it, except under autoWrap 2, where the
        // text shrinks to fit instead.
        param.autoHeight = if (param.autoWrap != 2 && contentHeight > param.height) contentHeight else -1f
    }

    // ---------------------------------------------------------------- drawing

    /**
     * Draws one element. Positions are relative to (originX, originY) and multiplied by scale;
     * isPrintOutput draws the printed content (no editing hints).
     */
    fun drawElement(
        canvas: Canvas,
        controller: PrintEditorController,
        param: ViewParmasBean,
        index: Int,
        scale: Float,
        originX: Float,
        originY: Float,
        isPrintOutput: Boolean,
    ) {
        // Any view type not matched below is drawn as text.
        val viewType = param.viewType
        when {
            isTextType(viewType) -> drawText(canvas, controller, param, scale, originX, originY, isPrintOutput)
            isBarcodeType(viewType) -> drawBarcode(canvas, controller, param, scale, originX, originY)
            isQrType(viewType) -> drawQr(canvas, controller, param, scale, originX, originY)
            isArcTextType(viewType) -> {
                // Arc text gets a copy whose content is already resolved, including the hint when
                // not printing, because the pqcanvas element draws contentText exactly as given.
                val copy = renderCopy(param).apply { contentText = displayTextForOutput(controller, param, isPrintOutput) }
                drawPq(canvas, PQTextElement(copy, controller.findTypeface(param.fontFileName)), scale, originX, originY)
            }
            isImageType(viewType) -> {
                val copy = renderCopy(param)
                // An image element without originalPhoto draws nothing.
                if (copy.originalPhoto == null) return
                // The copy takes the auto size when one is set, so the image fills the displayed
                // box.
                copy.width = displayWidthOf(param)
                copy.height = displayHeightOf(param)
                drawPq(canvas, PQImageElement(copy), scale, originX, originY)
            }
            isShapeType(viewType) -> drawPq(canvas, PQShapeElement(renderCopy(param)), scale, originX, originY)
            viewType == PrintConstants.SHEETTYPE -> {
                val copy = renderCopy(param)
                // Each cell is replaced by a copy holding resolved text. Since renderCopy gave the
                // table its own cell list, the stored element's cells are left unchanged.
                copy.cell.forEachIndexed { cellIndex, cell ->
                    copy.cell[cellIndex] = cell.copy().also { it.contentText = controller.getResolvedCellText(cell) }
                }
                drawPq(canvas, PQTableElement(copy), scale, originX, originY)
            }
            else -> drawText(canvas, controller, param, scale, originX, originY, isPrintOutput)
        }
    }

    private fun renderCopy(param: ViewParmasBean): ViewParmasBean = ViewParmasBean().copyFrom(param).also {
        // A new list, so replacing entries in the copy leaves param.cell alone.
        it.cell = ArrayList(param.cell)
        // The content is resolved here, so the pqcanvas element draws it as it is.
        it.dataType = 0
    }

    private fun drawPq(canvas: Canvas, element: PQBaseElement, scale: Float, originX: Float, originY: Float) {
        element.onDrawHighRes(canvas, scale, originX, originY)
    }

    /** Moves the canvas to the element box (w x h pixels), rotated about its centre and flipped. */
    private inline fun withElementTransform(
        canvas: Canvas,
        param: ViewParmasBean,
        scale: Float,
        originX: Float,
        originY: Float,
        w: Float,
        h: Float,
        block: () -> Unit,
    ) {
        // Saving and restoreToCount bracket the transform, so the block's own translations do not
        // carry over to the next element.
        val count = canvas.save()
        canvas.translate((param.x - originX) * scale, (param.y - originY) * scale)
        // Rotation and flips pivot on the box centre in the element's local coordinates, after the
        // canvas has moved to the box's top-left corner.
        canvas.rotate(param.angle, w / 2f, h / 2f)
        if (param.horizontalFlip == 1 || param.verticalFlip == 1) {
            canvas.scale(if (param.horizontalFlip == 1) -1f else 1f, if (param.verticalFlip == 1) -1f else 1f, w / 2f, h / 2f)
        }
        block()
        canvas.restoreToCount(count)
    }

    private fun fillReverse(canvas: Canvas, param: ViewParmasBean, w: Float, h: Float) {
        // A reverse-coloured element gets a black box first, and its renderer then draws in white.
        if (param.isInColor) canvas.drawRect(0f, 0f, w, h, Paint().apply { color = Color.BLACK })
    }

    private fun drawText(
        canvas: Canvas,
        controller: PrintEditorController,
        param: ViewParmasBean,
        scale: Float,
        originX: Float,
        originY: Float,
        isPrintOutput: Boolean,
    ) {
        // These sizes use the auto size when one is set and are in pixels after scaling.
        val w = displayWidthOf(param) * scale
        val h = displayHeightOf(param) * scale
        val fitted = createFittedTextLayoutForElement(
            controller,
            param,
            maxWidthPixels = if (param.autoWrap == 0 || param.width <= 0f) Float.POSITIVE_INFINITY else param.width,
            scale = scale,
        )
        var layout = fitted.layout
        val shown = displayTextForOutput(controller, param, isPrintOutput)
        // The shown text differs from the laid-out text only when the editor hint replaces empty
        // text. The hint is then laid out in gray at the box width, keeping the fitted text size.
        if (shown != layout.text.toString()) {
            val paint = textPaintFor(controller, param, fitted.textSize).apply { if (!isPrintOutput) color = Color.GRAY }
            layout = buildLayout(shown, paint, max(1f, w).toInt(), param, scale)
        }
        withElementTransform(canvas, param, scale, originX, originY, w, h) {
            fillReverse(canvas, param, w, h)
            // Reverse text is drawn white on the black box.
            if (param.isInColor) layout.paint.color = Color.WHITE
            val dx = when {
                // Text at least as wide as the box, or start-aligned text, begins at the left
                // edge. Centred or right-aligned layouts narrower than the box are placed inside
                // w, so a 120-wide layout centred in a 200 box gets dx 40.
                layout.width >= w || param.alignment == 0 -> 0f
                param.alignment == 1 -> (w - layout.width) / 2f
                else -> w - layout.width
            }
            // Vertical alignment 1 centres and 2 aligns to the bottom, while null counts as top.
            // Text taller than the box is pinned to the top because dy never goes negative.
            val dy = when (param.vertAlignment ?: 0) {
                1 -> (h - layout.height) / 2f
                2 -> h - layout.height
                else -> 0f
            }.coerceAtLeast(0f)
            canvas.translate(dx, dy)
            layout.draw(canvas)
        }
    }

    private fun drawBarcode(
        canvas: Canvas,
        controller: PrintEditorController,
        param: ViewParmasBean,
        scale: Float,
        originX: Float,
        originY: Float,
    ) {
        val raw = controller.getResolvedRawText(param).ifEmpty { when (param.coding) { 5 -> "0000000000000"; 4 -> "12345670"; else -> "12345678" } }
        val content = normalizeBarcodeContent(param.coding, raw)
        // Content is normalised before encoding, and anything that still cannot be encoded leaves
        // the element blank.
        val pattern = runCatching { createJavaBarcodePattern(param.coding, content) }.getOrNull() ?: return
        val w = displayWidthOf(param) * scale
        val h = displayHeightOf(param) * scale
        val showText = param.textLocation != 0
        val textSize = (if (param.fontSize > 0f) param.fontSize else 3f / max(controller.scale, 0.01f)) * scale
        // The text band is 1.2 times the text size. With h 100 and text size 20 the band is 24 and
        // the bars are 76 tall: they start at 24 with text on top (textLocation 1), or at 0 with
        // text below, whose baseline then sits at 96.
        val textBand = if (showText) textSize * 1.2f else 0f
        val barTop = if (showText && param.textLocation == 1) textBand else 0f
        val barHeight = (h - textBand).coerceAtLeast(1f)
        withElementTransform(canvas, param, scale, originX, originY, w, h) {
            fillReverse(canvas, param, w, h)
            val ink = if (param.isInColor) Color.WHITE else Color.BLACK
            val barPaint = Paint().apply { color = ink; style = Paint.Style.FILL }
            // Modules stretch to fill the box width, so a module may have a fractional width.
            val module = w / pattern.size
            var i = 0
            // Adjacent bar modules are merged into one rectangle, so a run of bars shows no seams
            // at fractional module edges.
            while (i < pattern.size) {
                if (!pattern[i]) { i++; continue }
                var end = i
                while (end < pattern.size && pattern[end]) end++
                canvas.drawRect(i * module, barTop, end * module, barTop + barHeight, barPaint)
                i = end
            }
            if (showText) {
                val textPaint = textPaintFor(controller, param, textSize).apply {
                    color = ink
                    textAlign = Paint.Align.CENTER
                    // The human-readable line shows the normalised content, ignores wordBlank, and
                    // is centred on the box width.
                    letterSpacing = 0f
                }
                val baseline = if (param.textLocation == 1) textSize else barTop + barHeight + textSize
                canvas.drawText(content, w / 2f, baseline, textPaint)
            }
        }
    }

    private fun drawQr(
        canvas: Canvas,
        controller: PrintEditorController,
        param: ViewParmasBean,
        scale: Float,
        originX: Float,
        originY: Float,
    ) {
        val content = controller.getResolvedRawText(param).ifEmpty { "12345678" }
        val matrix = runCatching {
            // Asking ZXing for size 0 returns one matrix cell per module, and with no quiet zone
            // from the hints, matrix.width equals the module count.
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, qrHints(param))
        }.getOrNull() ?: return
        val w = displayWidthOf(param) * scale
        val h = displayHeightOf(param) * scale
        // The code is a square on the shorter side, centred in the box.
        val side = minOf(w, h)
        withElementTransform(canvas, param, scale, originX, originY, w, h) {
            fillReverse(canvas, param, w, h)
            val paint = Paint().apply { color = if (param.isInColor) Color.WHITE else Color.BLACK }
            val module = side / matrix.width
            val left = (w - side) / 2f
            val top = (h - side) / 2f
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (matrix[x, y]) {
                        canvas.drawRect(left + x * module, top + y * module, left + (x + 1) * module, top + (y + 1) * module, paint)
                    }
                }
            }
        }
    }

    /**
     * The editor's selection chrome, in screen coordinates: a dashed frame around each chosen
     * element (rotated with it), the delete/rotate/resize handles of the selected one, and the
     * chosen cells of a selected table.
     */
    fun drawSelectionOverlay(canvas: Canvas, controller: PrintEditorController) {
        val elements = controller.getListViewParams()
        val selected = controller.getNowViewNum()
        val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x33, 0x99, 0xFF)
            style = Paint.Style.STROKE
            strokeWidth = controller.dip2px.toFloat()
            // Stroke width and dash lengths scale with dip2px, so the frame looks the same across
            // screen densities.
            pathEffect = DashPathEffect(floatArrayOf(4f * controller.dip2px, 3f * controller.dip2px), 0f)
        }
        // Padding in screen pixels, added on every side of each frame.
        val padding = controller.getSelectionFramePaddingScreen()
        elements.forEachIndexed { index, param ->
            if (index != selected && !(controller.isChoice && param.isChoice)) return@forEachIndexed
            val rect = controller.getElementScreenRect(param)
            val count = canvas.save()
            canvas.rotate(param.angle, rect.centerX(), rect.centerY())
            canvas.drawRect(RectF(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding), framePaint)
            canvas.restoreToCount(count)
        }
        // Cell highlights and handles need a valid selected index; without one, only the frames
        // are drawn.
        if (selected !in elements.indices) return
        val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x40, 0x33, 0x99, 0xFF) }
        controller.getChosenCellScreenBounds().forEach { canvas.drawRect(it, cellPaint) }
        controller.getSelectedCellScreenBounds()?.let { canvas.drawRect(it, cellPaint) }
        // Each handle is drawn only when the controller returns a rect for it.
        controller.getDeleteHandleRect(selected)?.let { canvas.drawBitmap(controller.getDeleteHandleBitmap(), null, it, bitmapPaint) }
        controller.getRotateHandleRect(selected)?.let { canvas.drawBitmap(controller.getRotateHandleBitmap(), null, it, bitmapPaint) }
        controller.getSelectionHandleRect(selected)?.let { canvas.drawBitmap(controller.getResizeHandleBitmap(), null, it, bitmapPaint) }
    }
}
