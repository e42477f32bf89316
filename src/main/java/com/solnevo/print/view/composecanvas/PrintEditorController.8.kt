package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.R
import com.solnevo.print.Util.MyUtil
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import java.io.File
import kotlin.math.max

class PrintEditorController(
    private val context: Context,
    private val elements: SnapshotStateList<ViewParmasBean>,
    private val resolver: PrintContentResolver
) {
    private var deleteHandleBitmap: Bitmap? = null
    private var rotateHandleBitmap: Bitmap? = null
    private var resizeHandleBitmap: Bitmap? = null
    private var defaultTypeface: Typeface? = null
    private var onSelectionChanged: (() -> Unit)? = null

    private companion object

    // Screen-space bounding box of a local rect after rotating it around the element's center.
    private fun getSelectionLocalRectOnScreen(element: ViewParmasBean, localRect: RectF): RectF {
        val center = getElementScreenCenter(element)
        val localCorners = listOf(
            PointF(localRect.left, localRect.top),
            PointF(localRect.right, localRect.top),
            PointF(localRect.left, localRect.bottom),
            PointF(localRect.right, localRect.bottom)
        )
        // Each corner is offset from the element center and rotated about it by the element angle;
        // the min and max of the rotated corners give an axis-aligned box that contains the
        // rotated rect.
        val rotatedCorners = localCorners.map { corner ->
            rotatePoint(
                center.x + corner.x,
                center.y + corner.y,
                center.x,
                center.y,
                element.angle
            )
        }
        // The center fallbacks are never used, since the corner list always holds four points.
        return RectF(
            rotatedCorners.minOfOrNull { it.x } ?: center.x,
            rotatedCorners.minOfOrNull { it.y } ?: center.y,
            rotatedCorners.maxOfOrNull { it.x } ?: center.x,
            rotatedCorners.maxOfOrNull { it.y } ?: center.y
        )
    }

    /**
     * Scaling is centered on the main area: with mainW = 200 and layoutScale = 0.5, content starts
     * 50 px right of mainX.
     */
    val mainRenderOffsetX: Float
        get() = mainX + (mainW - mainW * layoutScale) / 2f

    val mainRenderOffsetY: Float
        get() = mainY + (mainH - mainH * layoutScale) / 2f

    fun getDeleteHandleBitmap(): Bitmap {
        // The handle bitmap is decoded again if it was never loaded or has been recycled, so
        // callers never receive a recycled bitmap.
        if (deleteHandleBitmap == null || deleteHandleBitmap?.isRecycled == true) {
            deleteHandleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.selection_handle_delete)
        }
        return deleteHandleBitmap!!
    }

    fun getRotateHandleBitmap(): Bitmap {
        if (rotateHandleBitmap == null || rotateHandleBitmap?.isRecycled == true) {
            rotateHandleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.selection_handle_rotate)
        }
        return rotateHandleBitmap!!
    }

    fun getResizeHandleBitmap(): Bitmap {
        if (resizeHandleBitmap == null || resizeHandleBitmap?.isRecycled == true) {
            resizeHandleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.selection_handle_resize)
        }
        return resizeHandleBitmap!!
    }

    /**
     * Inverse of localXToScreen and localYToScreen. The scale is floored at 0.01 so a zero or
     * collapsed scale cannot divide by zero.
     */
    fun screenToLocal(screenX: Float, screenY: Float): PointF {
        val offsetX = mainRenderOffsetX
        val offsetY = mainRenderOffsetY
        return PointF(
            (screenX - offsetX) / max(layoutScale, 0.01f),
            (screenY - offsetY) / max(layoutScale, 0.01f)
        )
    }

    private fun localXToScreen(localX: Float): Float = mainRenderOffsetX + localX * layoutScale

    private fun localYToScreen(localY: Float): Float = mainRenderOffsetY + localY * layoutScale

    fun getResolvedDisplayText(param: ViewParmasBean, editField: Boolean = true): String {
        return resolver.getDisplayText(param, editField)
    }

    internal fun getEmptyTextHint(): String {
        return context.getString(R.string.double_click_to_edit_the_content)
    }

    internal fun getResolvedRawText(param: ViewParmasBean, editField: Boolean = true): String {
        return resolver.getResolvedText(param, editField)
    }

    fun getResolvedCellText(cell: CellBean, editField: Boolean = true): String {
        return resolver.getDisplayCellText(cell, editField)
    }

    fun getResolvedImage(index: Int): Bitmap? {
        return resolver.getImageAt(index)
    }

    fun isEdit(): Boolean {
        return this.isEditPrint
    }

    fun getPreviewBitmap(isPrintOutput: Boolean = false, includeDecoration: Boolean = false): Bitmap {
        return PrintBitmapExporter.exportEditorBitmap(this, includeDecoration, isPrintOutput)
    }

    /**
     * The export point is stored before exporting so that the exporter reads the same value from
     * this controller.
     */
    fun getPrintBitmap(bitmapW: Int, bitmapH: Int, direction: Int, point: Int): Bitmap {
        setPoint(point)
        return PrintBitmapExporter.exportPrintBitmap(this, bitmapW, bitmapH, direction, point)

    }

    /**
     * A font counts only when the file exists under the download folder and passes the font
     * validity check; otherwise null is returned.
     */
    fun findTypeFaceFile(fontFileName: String?): File? {
        if (fontFileName.isNullOrEmpty()) return null
        val customFontDir = File(
            MyUtil.getDownloadPath(context),
            "${"/pqprint/font/".trimStart('/')}$fontFileName"
        )
        if (!customFontDir.exists()) return null
        val fontName = "/pqprint/font/$fontFileName"
        if (SDCardUtil.isFontFileValid(fontName, context)) {
            return customFontDir
        } else {
            return null
        }
    }

    fun findTypeface(fontFileName: String?): Typeface? {
        val customFont = findTypeFaceFile(fontFileName)
        if (customFont != null) return Typeface.createFromFile(customFont)
        // A named font that cannot be found returns null rather than the default typeface. Only a
        // null or empty name falls back to the bundled asset.
        if (!fontFileName.isNullOrEmpty()) return null
        if (defaultTypeface != null) return defaultTypeface
        // The bundled typeface is loaded once and cached. A failed load is cached as null, so the
        // next call retries.
        return runCatching {
            Typeface.createFromAsset(
                context.assets,
                "HarmonyOS_Sans_SC_Regular.ttf"
            )
        }.getOrNull()
            .also { defaultTypeface = it }
    }

    /**
     * Types 0 to 5 align by left, right, top, bottom, horizontal center and vertical center; 6 and
     * 7 distribute elements evenly. Any other value does nothing.
     */
    fun applyAlign(type: Int) {
        when (type) {
            0 -> alignByBounds(
                selector = { it.left },
                groupTarget = { boxes -> boxes.minOf { it.left } },
                singleTarget = { printX }
            )

            1 -> alignByBounds(
                selector = { it.right },
                groupTarget = { boxes -> boxes.maxOf { it.right } },
                singleTarget = { printX + printW }
            )

            2 -> alignByBounds(
                vertical = true,
                selector = { it.top },
                groupTarget = { boxes -> boxes.minOf { it.top } },
                singleTarget = { printY }
            )

            3 -> alignByBounds(
                vertical = true,
                selector = { it.bottom },
                groupTarget = { boxes -> boxes.maxOf { it.bottom } },
                singleTarget = { printY + printH }
            )

            // For center alignment, a single chosen element is not aligned to the print area
            // center, unlike edge alignment.
            4 -> alignByBounds(
                selector = { it.centerX() },
                groupTarget = { boxes ->
                    val minLeft = boxes.minOf { it.left }
                    val maxRight = boxes.maxOf { it.right }
                    minLeft + (maxRight - minLeft) / 2f
                },
                singleTarget = { printX + printW / 2f },
                fallbackSingleInChoice = false
            )

            5 -> alignByBounds(
                vertical = true,
                selector = { it.centerY() },
                groupTarget = { boxes ->
                    val minTop = boxes.minOf { it.top }
                    val maxBottom = boxes.maxOf { it.bottom }
                    minTop + (maxBottom - minTop) / 2f
                },
                singleTarget = { printY + printH / 2f },
                fallbackSingleInChoice = false
            )

            6 -> averageHorizontally()
            7 -> averageVertically()
        }
    }

    fun setSplit() {
        val currentIndex = selectedIndex
        if (currentIndex !in elements.indices) return

        val element = elements[currentIndex]
        // Merge and split apply only to elements of view type 117; any other selected element is
        // left alone.
        if (element.viewType != 117) return

        val cellSize = element.cell.size
        val activeCell = selectedCellIndex
        // Out-of-range cell selection, including -1, is ignored before any cell is touched.
        if (activeCell !in 0 until cellSize) return

        // With nothing chosen, only the active cell is split back to 1x1.
        val choiceIndices = element.cell.indices
            .filter { element.cell[it].isChoice }
            .ifEmpty { listOf(activeCell) }

        updateElement(currentIndex) { target ->
            choiceIndices.forEach { index ->
                target.cell[index].apply {
                    rowSpan = 1
                    colSpan = 1
                }
            }
        }
        // The listener is notified after the table update, so it sees the new spans.
        onSelectionChanged?.invoke()
    }

    fun setMerge() {
        val currentIndex = selectedIndex
        if (currentIndex !in elements.indices) return

        val element = elements[currentIndex]
        if (element.viewType != 117) return

        val choiceIndices = element.cell.indices.filter { element.cell[it].isChoice }
        // Merging needs at least two chosen cells; one or none leaves the table unchanged.
        if (choiceIndices.size < 2) return

        updateElement(currentIndex) { target ->
            var minRow = -1
            var minCol = -1
            var maxRow = -1
            var maxCol = -1

            choiceIndices.forEach { choiceIndex ->
                val row = choiceIndex / max(1, target.col)
                val col = choiceIndex % max(1, target.col)
                val cell = target.cell[choiceIndex]

                if (minRow == -1 || row < minRow) minRow = row
                if (minCol == -1 || col < minCol) minCol = col
                // Max bounds are exclusive: a cell at row 2 with rowSpan 2 extends the block to
                // row 4, so an already merged cell keeps its full extent.
                if (maxRow == -1 || row + cell.rowSpan > maxRow) maxRow = row + cell.rowSpan
                if (maxCol == -1 || col + cell.colSpan > maxCol) maxCol = col + cell.colSpan
            }

            // Anchor of the merged block is the top-left selected cell; cells are stored
            // row-major, so with col = 4, row 1 col 2 gives index 6.
            val baseIndex = minRow * max(1, target.col) + minCol
            if (baseIndex !in target.cell.indices || minRow < 0 || minCol < 0) return@updateElement

            // Spans are clamped to at least 1 so a degenerate selection never produces a zero-size
            // cell.
            val rowSpan = (maxRow - minRow).coerceAtLeast(1)
            val colSpan = (maxCol - minCol).coerceAtLeast(1)

            target.cell[baseIndex].apply {
                this.rowSpan = rowSpan
                this.colSpan = colSpan
            }
        }
        onSelectionChanged?.invoke()
    }
}
