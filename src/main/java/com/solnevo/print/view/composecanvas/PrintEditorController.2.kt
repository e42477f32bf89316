package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import com.solnevo.print.R
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.ceil

class PrintEditorController(
    private val context: Context,
    private val resolver: PrintContentResolver
) {
    companion object {
        private const val LOCKED_TOAST_INTERVAL_MS = 3000L
    }

    private enum class AddMode {
        IMPORT,
        INTERACTIVE
    }

    private var lastLockedToastTime = 0L
    private var newViewNum = 0

    fun addImageView(param: ViewParmasBean) {
        addElement(param, false, mode = AddMode.IMPORT)
    }

    fun addSheet(param: ViewParmasBean) {
        addElement(param, false, mode = AddMode.IMPORT)
    }

    fun addShapeView(param: ViewParmasBean) {
        addElement(param, false, mode = AddMode.IMPORT)
    }

    // Measures the unwrapped text bounds; empty content is measured by the hint text.
    private fun measureNewTextSize(content: String, fontSize: Float): Pair<Float, Float> {
        val text = content.ifEmpty { getEmptyTextHint() }
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = ceil(fontSize)
        paint.typeface = findTypeface(null)
        // The width is coerced to at least 1 because StaticLayout needs a positive wrap width.
        val width = ceil(Layout.getDesiredWidth(text, paint)).toInt().coerceAtLeast(1)
        val height = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setIncludePad(false)
            .build()
            .height
            .coerceAtLeast(1)
        return width.toFloat() to height.toFloat()
    }

    fun newView(viewType: Int) {
        // A zero scale would make every size below divide by zero, so nothing is created until a
        // scale is set.
        if (getScale() == 0f) return
        // The counter runs through 0..5 and then wraps, so new elements step through six positions
        // and never drift far from the print origin.
        if (newViewNum > 5) {
            newViewNum = 0
        }
        // Each new element is shifted a little so consecutive ones don't stack exactly.
        val offset = newViewNum / getScale()
        val x = getPrintX() + offset
        val y = getPrintY() + offset
        val bean = when (viewType) {
            // This creates a viewType 111 text element with dataType 1, seeded with "001" as its
            // start and text.
            101 -> ViewParmasBean.Builder().viewType(111).viewTag(getTagValue()).contentStart("001")
                .contentText("001").width(0f).height(0f).x(x).y(y).dataType(1).stepVolume(1)
                .lineBlank(1f / getScale()).fontSize(3f / getScale()).build()
            210 -> ViewParmasBean.Builder().viewType(210).viewTag(getTagValue()).width(10f / getScale())
                .height(10f / getScale()).x(x).y(y).stype(0).borderWidth(0.5f / getScale()).interval(0f)
                .isFill(false).build()
            116 -> ViewParmasBean.Builder().viewType(116).viewTag(getTagValue()).width(10f / getScale())
                .height(1f / getScale() + getDip2px() * 10).x(x).y(y).stype(0).borderWidth(0f)
                .interval(0.5f / getScale()).isFill(false).build()
            117 -> ViewParmasBean.Builder().viewType(117).viewTag(getTagValue())
                .width(20f / getScale()).height(10f / getScale()).x(x).y(y).col(2).row(2)
                .borderWidth(0.3f / getScale()).build()
            123 -> {
                val fontSize = 3f / getScale()
                val timeBean = ViewParmasBean.Builder().viewType(123).viewTag(getTagValue()).x(x).y(y)
                    .fontSize(fontSize).dateFormat("yyyy-MM-dd").timeFormat("HH:mm:ss").build()
                // The date and time text is resolved first, because the element's size is measured
                // from the actual string.
                timeBean.contentText = resolver.getResolvedText(timeBean, true)
                val (width, height) = measureNewTextSize(timeBean.contentText ?: "", fontSize)
                timeBean.width = width
                timeBean.height = height
                timeBean
            }
            124 -> ViewParmasBean.Builder().viewType(124).viewTag(getTagValue()).contentText("")
                .width(20f / getScale()).height(20f / getScale()).x(x).y(y)
                .fontSize(3f / getScale()).borderWidth(10f).build()
            111 -> ViewParmasBean.Builder().viewType(111).viewTag(getTagValue())
                .contentText("").width(0f).height(0f).x(x).y(y).fontSize(3f / getScale())
                .build()
            112 -> ViewParmasBean.Builder().viewType(112).viewTag(getTagValue())
                .contentText("").width(10f / getScale()).height(5f / getScale())
                .x(x).y(y).stepVolume(1).textLocation(2).build()
            113 -> ViewParmasBean.Builder().viewType(113).viewTag(getTagValue())
                .contentText("").width(10f / getScale()).height(10f / getScale())
                .x(x).y(y).isDeleteline(true).build()
            else -> null
        } ?: return
        // Both 117 and 210 pass true as the third argument. All other types pass false.
        if (viewType == 117) {
            addElement(bean, true, true, AddMode.INTERACTIVE)
        } else {
            addElement(bean, true, viewType == 210, AddMode.INTERACTIVE)
        }
        // The counter is only incremented after an element was actually added. Unknown view types
        // return early and leave it unchanged.
        newViewNum++
    }

    private fun prepareParamForAdd(
        viewType: Int,
        source: ViewParmasBean,
        mode: AddMode
    ): ViewParmasBean {
        // All changes are made on a fresh bean filled from the source, and it always receives a
        // new tag.
        val param = ViewParmasBean().copyFrom(source)
        param.viewTag = getTagValue()
        when (viewType) {
            101,
            111,
            118 -> prepareTextLikeParam(param)
            116 -> prepareLineParam(param, mode)
            210 -> prepareShapeParam(param, mode)
            117 -> prepareSheetParam(param, mode)
            112,
            119 -> prepareBarcodeParam(param)
            114,
            115,
            120,
            121 -> prepareImageParam(param)
            123 -> prepareTimeParam(param)
            124 -> prepareArcTextParam(param)
            113,
            122 -> prepareQrParam(param)
            else -> Unit
        }
        // Shapes added interactively start unselected.
        if (mode == AddMode.INTERACTIVE && param.viewType == 210) {
            param.choice = false
        }
        return param
    }

    private fun prepareTextLikeParam(param: ViewParmasBean) {
        param.updateVertAlignment(param.resolvedVertAlignment())
        if (param.fontSize <= 0f) {
            // Defaults are divided by safeScale(). Its 0.01 floor limits the result, for example
            // 3f / 0.01 = 300 when the scale is 0.
            param.fontSize = 3f / safeScale()
        }
        if (param.autoWrap == -1) {
            param.autoWrap = 2
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
        ElementRenderers.updateAdaptiveTextSize(this, param)
    }

    private fun prepareArcTextParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        // Arc text uses a fixed 300x300 box whenever either side is missing.
        if (param.width <= 0f || param.height <= 0f) {
            param.width = 300f
            param.height = 300f
        }
        // The pivot is reset to the centre after every size change. The prepare methods below
        // follow the same rule.
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
    }

    private fun prepareTimeParam(param: ViewParmasBean) {
        param.updateVertAlignment(param.resolvedVertAlignment())
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        if (param.autoWrap == -1) {
            param.autoWrap = 2
        }
        syncResolvedTextParam(param, updateStartSequence = true)
        ElementRenderers.updateAdaptiveTextSize(this, param)
    }

    private fun prepareLineParam(param: ViewParmasBean, mode: AddMode) {
        if (param.width <= 0f) {
            param.width = 5f / safeScale()
        }
        if (param.height <= 0f) {
            // The height is the stroke plus 10 dip of extra height, which presumably keeps thin
            // lines reachable.
            param.height = 0.1f / safeScale() + 10f * getDip2px()
        }
        if (mode == AddMode.INTERACTIVE && param.interval <= 0f) {
            param.interval = 0.5f / safeScale()
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun prepareShapeParam(param: ViewParmasBean, mode: AddMode) {
        if (param.width <= 0f) {
            param.width = 5f / safeScale()
        }
        if (param.height <= 0f) {
            param.height = 5f / safeScale()
        }
        if (mode == AddMode.INTERACTIVE && param.borderWidth <= 0f) {
            param.borderWidth = 0.5f / safeScale()
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun prepareImageParam(param: ViewParmasBean) {
        // Images with dataType 2 take their bitmap from the current print page. If that gives
        // nothing, the placeholder is used instead.
        if (param.dataType == 2 && isJavaPageImageType(param.viewType)) {
            param.originalPhoto = resolver.getImageAt(getPrintPage())
        }
        if (param.originalPhoto == null) {
            param.originalPhoto = placeholderBitmap()
        }
        if (param.width <= 0f || param.height <= 0f) {
            val bitmap = param.originalPhoto
            // A zero bitmap height falls back to a 1:1 ratio, so the division below cannot fail.
            val ratio = if (bitmap == null || bitmap.height == 0) {
                1f
            } else {
                bitmap.width.toFloat() / bitmap.height.toFloat()
            }
            param.width = 10f / safeScale()
            // For a 200x100 bitmap at scale 1, the width is 10 and the height is 10 / 2 = 5, never
            // less than 1 / scale.
            param.height = (param.width / ratio).coerceAtLeast(1f / safeScale())
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun prepareSheetParam(param: ViewParmasBean, mode: AddMode) {
        if (param.row <= 0) {
            param.row = 2
        }
        if (param.col <= 0) {
            param.col = 2
        }
        if (param.width <= 0f) {
            param.width = 20f / safeScale()
        }
        if (param.height <= 0f) {
            param.height = 10f / safeScale()
        }
        if (mode == AddMode.INTERACTIVE && param.borderWidth <= 0f) {
            param.borderWidth = 0.3f / safeScale()
        }
        // Cells are created before merge state is normalized, because normalization indexes into
        // the cell list.
        ensureSheetCells(param)
        normalizeSheetMergedState(param)
        for (index in param.cell.indices) {
            param.cell[index].updateVertAlignment(param.cell[index].resolvedVertAlignment())
            ensureSequenceBase(param.cell[index])
            // Sequence cells (dataType 1) keep their seeded text. All other cells are resolved
            // now.
            if (param.cell[index].dataType != 1) {
                param.cell[index].contentText =
                    resolver.getResolvedCellText(param.cell[index], true)
            }
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun prepareBarcodeParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
        // Barcode data is derived before the height default is applied, and that derivation may
        // widen the element.
        syncBarcodeDerivedState(param)
        if (param.height <= 0f) {
            param.height = (3f / safeScale()).coerceAtLeast(1f / safeScale())
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun syncBarcodeDerivedState(param: ViewParmasBean) {
        if (isQr2Type(param.viewType)) {
            // dpi is at least 1, so the QR bitmap is never smaller than 450 px.
            val dpi = getDip2px().coerceAtLeast(1)
            val content = qrContentForMeasurement(param)
            param.originalPhoto = ElementRenderers.createQrBitmap(
                param,
                content,
                dpi * 450,
                dpi
            )
            return
        }
        if (!isBarcodeType(param.viewType)) return
        val rawContent = param.contentText.orEmpty()
        val normalizedContent = ElementRenderers.normalizeBarcodeContent(param.coding, rawContent)
        // The content is only reassigned when normalization actually changed it.
        if (normalizedContent != rawContent) {
            param.contentText = normalizedContent
        }
        val content = barcodeContentForMeasurement(param)
        val pattern = ElementRenderers.createJavaBarcodePattern(param.coding, content)
        val printPoint = getPrintPoint().coerceAtLeast(1)
        // codeSize is the pattern length converted by the print point density. For example, 95
        // modules at printPoint 8 give 11.875.
        param.codeSize = pattern.size.coerceAtLeast(1).toFloat() / printPoint.toFloat()
        param.originalPhoto = ElementRenderers.createJavaBarcodeBitmap(
            param.coding,
            content,
            param.textLocation
        )
        // The width is only ever increased to fit the code, never reduced.
        val minWidth = (param.codeSize / safeScale()).coerceAtLeast(1f / safeScale())
        if (param.width < minWidth) {
            param.width = minWidth
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    private fun syncTimeDerivedState(param: ViewParmasBean) {
        if (param.viewType != 123) return
        param.contentText = resolver.getResolvedText(param, true)
    }

    private fun syncResolvedParamText(param: ViewParmasBean, updateStartSequence: Boolean) {
        param.contentText = resolver.getResolvedText(param, updateStartSequence)
        syncBarcodeDerivedState(param)
    }

    private fun syncResolvedCellText(cell: CellBean, updateStartSequence: Boolean) {
        cell.contentText = resolver.getResolvedCellText(cell, updateStartSequence)
    }

    private fun barcodeContentForMeasurement(param: ViewParmasBean): String {
        // This resolves with false so that measuring does not advance the sequence. Empty content
        // uses a placeholder: 13 digits for coding 5, otherwise 8 digits.
        val rawContent = resolver.getResolvedText(param, false)
            .ifEmpty {
                if (param.coding == 5) {
                    "0000000000000"
                } else {
                    "12345678"
                }
            }
        return ElementRenderers.normalizeBarcodeContent(param.coding, rawContent)
    }

    private fun qrContentForMeasurement(param: ViewParmasBean): String {
        // The placeholder is used only for sizing when the resolved text is empty.
        return resolver.getResolvedText(param, false).ifEmpty { "12345678" }
    }

    private fun prepareQrParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 10f / safeScale()
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
        // Whichever side is missing is copied from the other, so the QR code stays square. If both
        // are missing, fontSize is used as the side length.
        val size = if (param.fontSize > 0f) param.fontSize else 10f / safeScale()
        if (param.width <= 0f && param.height <= 0f) {
            param.width = size
            param.height = size
        } else if (param.width <= 0f) {
            param.width = param.height
        } else if (param.height <= 0f) {
            param.height = param.width
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
        // The QR bitmap is built last, after the content and size are final.
        syncBarcodeDerivedState(param)
    }

    private fun syncResolvedTextParam(param: ViewParmasBean, updateStartSequence: Boolean) {
        // Sequence elements keep their stored text, while time elements (123) are always
        // re-resolved.
        if (param.dataType == 1 && param.viewType != 123) return
        param.contentText = resolver.getResolvedText(param, updateStartSequence)
    }

    private fun ensureSequenceBase(param: ViewParmasBean) {
        if (param.dataType != 1) return
        // The sequence start comes from contentStart, or failing that from contentText. If both
        // are empty, nothing changes.
        val seed = when {
            !param.contentStart.isNullOrEmpty() -> param.contentStart.orEmpty()
            !param.contentText.isNullOrEmpty() -> param.contentText.orEmpty()
            else -> ""
        }
        if (seed.isEmpty()) return
        param.contentStart = seed
        if (param.contentText.isNullOrEmpty()) {
            param.contentText = seed
        }
    }

    private fun ensureSequenceBase(cell: CellBean) {
        if (cell.dataType != 1) return
        val seed = when {
            !cell.contentStart.isNullOrEmpty() -> cell.contentStart.orEmpty()
            !cell.contentText.isNullOrEmpty() -> cell.contentText.orEmpty()
            else -> ""
        }
        if (seed.isEmpty()) return
        cell.contentStart = seed
        if (cell.contentText.isNullOrEmpty()) {
            cell.contentText = seed
        }
    }

    /**
     * All hidden and selected flags are cleared first. Spans are forced to at least 1, so every
     * cell starts visible and unmerged before merges are applied again.
     */
    private fun normalizeSheetMergedState(param: ViewParmasBean) {
        param.cell.forEach { cell ->
            cell.isGone = false
            cell.choice = false
            cell.rowSpan = cell.rowSpan.coerceAtLeast(1)
            cell.colSpan = cell.colSpan.coerceAtLeast(1)
        }
        for (rowIndex in 0 until param.row.coerceAtLeast(1)) {
            for (columnIndex in 0 until param.col.coerceAtLeast(1)) {
                // Cells are stored row by row. With col 3, row 1 and column 2 give index 5.
                val startIndex = rowIndex * param.col.coerceAtLeast(1) + columnIndex
                // Indices beyond the cell list are skipped rather than failing.
                val origin = param.cell.getOrNull(startIndex) ?: continue
                val coveredIndices = coveredCellIndices(
                    param = param,
                    startIndex = startIndex,
                    rowSpan = origin.rowSpan,
                    colSpan = origin.colSpan
                ).filter { index -> index != startIndex }
                // Cells covered by another cell's span are reduced to 1x1, so one merge cannot
                // overlap another.
                coveredIndices.forEach { index ->
                    param.cell.getOrNull(index)?.let { cell ->
                        cell.rowSpan = 1
                        cell.colSpan = 1
                    }
                }
            }
        }
    }

    private fun placeholderBitmap(): Bitmap {
        return BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_transparent
        )
    }

    private fun safeScale(): Float = getScale().coerceAtLeast(0.01f)

    private fun showLockedToastIfNeeded() {
        val now = System.currentTimeMillis()
        // The locked message appears at most once every 3 seconds, however often it is triggered.
        if (now - lastLockedToastTime > LOCKED_TOAST_INTERVAL_MS) {
            Toast.makeText(
                context,
                context.getString(R.string.object_has_been_locked),
                Toast.LENGTH_SHORT
            ).show()
            lastLockedToastTime = now
        }
    }
}
