/*
 * Holds the whole editing state of a print label canvas and every operation on it: a Compose
 * snapshot list of element beans, the current selection, undo history, gesture sessions and the
 * layout geometry that maps local units to the screen. Almost every edit goes through
 * updateElement, which mutates a copy of the bean at an index, recomputes adaptive text size,
 * writes the copy back and may push a history snapshot, so Compose sees a replaced list item
 * rather than an in-place change. Composables read the state properties and drive gestures in
 * order: onTap or selectElementForMoveGesture, then beginTransformGesture, dragSelectionBy or
 * beginResizeSelection/resizeSelectionTo, then endTransformGesture. Text, barcode, QR and image
 * content is resolved through PrintContentResolver against dataList, imageList and printPage, and
 * PrintBitmapExporter renders preview and print bitmaps from this controller.
 */
package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.R
import com.solnevo.print.Util.NinePatchBuilder
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.CellBean
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max
import android.graphics.BitmapFactory
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import kotlin.math.ceil
import androidx.compose.runtime.mutableStateListOf
import android.graphics.PointF
import com.solnevo.print.bean.FieldBean
import android.graphics.RectF
import android.graphics.Typeface
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.Util.MyUtil
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import com.solnevo.print.view.PrintBaseRelativeLayout
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

/**
 * Built internally with the shared element list and guide-line list; the canvas draws both, and
 * this class is the only writer of the guide lines. The resolver parameter is optional and
 * replaced by a default one bound to this controller.
 */
class PrintEditorController internal constructor(
    internal val elements: SnapshotStateList<ViewParmasBean>,
    private val auxiliaryLines: SnapshotStateList<AuxiliaryLine>,
    private var fontList: List<FontTypeBean>,
    private val context: Context,
    resolver: PrintContentResolver?
) {
    /**
     * Public entry point: starts with empty element and guide lists, no fonts, and the default
     * resolver.
     */
    constructor(context: Context) : this(mutableStateListOf(), mutableStateListOf(), emptyList(), context, null)

    /**
     * The default resolver receives this controller, so its lookups can read dataList, imageList,
     * dataIdList and printPage from here.
     */
    private val resolver: PrintContentResolver = resolver ?: PrintContentResolver(this)

    // Editor state: read as properties by the composables and the exporter, set through setX().
    private val scaleState = mutableFloatStateOf(1f)
    /**
     * Scale between template units and local canvas units; most defaults divide by it (3f / scale
     * for a font size), so newView refuses to run at zero. The JvmName keeps this getter from
     * clashing on the JVM with the explicit getScale() below.
     */
    @get:JvmName("scaleValue") val scale: Float get() = scaleState.floatValue
    fun getScale(): Float = scale
    fun setScale(value: Float) { scaleState.floatValue = value }
    /**
     * On-screen zoom applied over the laid-out content; it is separate from scale and drives
     * screen/local conversion, handle sizes and locked pinch zoom.
     */
    private val layoutScaleState = mutableFloatStateOf(1f)
    val layoutScale: Float get() = layoutScaleState.floatValue
    fun setLayoutScale(value: Float) { layoutScaleState.floatValue = value }
    /**
     * Index into elements, or -1 for no selection; readers check it against elements.indices, so a
     * value left past the end after removals reads as no selection.
     */
    private val selectedIndexState = mutableIntStateOf(-1)
    @get:JvmName("selectedIndexValue") @set:JvmName("selectedIndexValue")
    var selectedIndex: Int
        get() = selectedIndexState.intValue
        set(value) { selectedIndexState.intValue = value }
    fun getSelectedIndex(): Int = selectedIndex
    fun setSelectedIndex(value: Int) { selectedIndexState.intValue = value }
    /**
     * Index into the selected sheet's row-major cell list, or -1; it only counts as a cell
     * selection when hasSelectedCell() also holds.
     */
    private val selectedCellIndexState = mutableIntStateOf(-1)
    @get:JvmName("selectedCellIndexValue") @set:JvmName("selectedCellIndexValue")
    var selectedCellIndex: Int
        get() = selectedCellIndexState.intValue
        set(value) { selectedCellIndexState.intValue = value }
    fun getSelectedCellIndex(): Int = selectedCellIndex
    fun setSelectedCellIndex(value: Int) { selectedCellIndexState.intValue = value }
    /**
     * Selection mode written by setChoice: 0 is single selection, 1 is multiple selection through
     * per-element isChoice flags, 2 selects every element.
     */
    private val choiceTypeState = mutableIntStateOf(0)
    @get:JvmName("choiceTypeValue") val choiceType: Int get() = choiceTypeState.intValue
    fun getChoiceType(): Int = choiceType
    fun setChoiceType(value: Int) { choiceTypeState.intValue = value }
    /**
     * Pixels per dp, computed once from the context at construction; handle sizes, copy offsets
     * and line heights multiply by it.
     */
    @get:JvmName("dip2pxValue") val dip2px: Int = MyUtil.dip2px(context, 1f)
    fun getDip2px(): Int = dip2px
    /**
     * Left edge of the print area in local units; setLayoutGeometry copies it from bgX, and new
     * elements, alignment and snapping measure against it.
     */
    private val printXState = mutableFloatStateOf(0f)
    @get:JvmName("printXValue") val printX: Float get() = printXState.floatValue
    fun getPrintX(): Float = printX
    fun setPrintX(value: Int) { printXState.floatValue = value.toFloat() }
    private val printYState = mutableFloatStateOf(0f)
    @get:JvmName("printYValue") val printY: Float get() = printYState.floatValue
    fun getPrintY(): Float = printY
    fun setPrintY(value: Int) { printYState.floatValue = value.toFloat() }
    /**
     * Print area width in local units; zero or less disables the frame drawable and auxiliary
     * snapping.
     */
    private val printWState = mutableIntStateOf(0)
    val printW: Int get() = printWState.intValue
    fun setPrintW(value: Int) { printWState.intValue = value }
    private val printHState = mutableIntStateOf(0)
    val printH: Int get() = printHState.intValue
    fun setPrintH(value: Int) { printHState.intValue = value }
    /**
     * Pan offset of the content; mainRenderOffsetX adds the centring indent for layoutScale to it
     * before drawing.
     */
    private val mainXState = mutableFloatStateOf(0f)
    val mainX: Float get() = mainXState.floatValue
    fun setMainX(value: Float) { mainXState.floatValue = value }
    private val mainYState = mutableFloatStateOf(0f)
    val mainY: Float get() = mainYState.floatValue
    fun setMainY(value: Float) { mainYState.floatValue = value }
    /**
     * Unscaled size of the content box, used with layoutScale to decide whether locked zoom still
     * overflows the viewport.
     */
    private val mainWState = mutableIntStateOf(0)
    val mainW: Int get() = mainWState.intValue
    fun setMainW(value: Int) { mainWState.intValue = value }
    private val mainHState = mutableIntStateOf(0)
    val mainH: Int get() = mainHState.intValue
    fun setMainH(value: Int) { mainHState.intValue = value }
    /**
     * Viewport size as reported by onViewportChanged; locked zoom and pan stay off until both
     * sides are positive.
     */
    private val viewportWidthState = mutableIntStateOf(0)
    @get:JvmName("viewportWidthValue") val viewportWidth: Int get() = viewportWidthState.intValue
    fun getViewportWidth(): Int = viewportWidth
    private val viewportHeightState = mutableIntStateOf(0)
    @get:JvmName("viewportHeightValue") val viewportHeight: Int get() = viewportHeightState.intValue
    fun getViewportHeight(): Int = viewportHeight
    /**
     * Also sets the length of the full-screen guide lines added while dragging.
     */
    fun onViewportChanged(width: Int, height: Int) {
        viewportWidthState.intValue = width
        viewportHeightState.intValue = height
    }
    private val bgXState = mutableIntStateOf(0)
    val bgX: Int get() = bgXState.intValue
    fun setBgX(value: Int) { bgXState.intValue = value }
    private val bgYState = mutableIntStateOf(0)
    val bgY: Int get() = bgYState.intValue
    fun setBgY(value: Int) { bgYState.intValue = value }
    private val rulerOriginHState = mutableIntStateOf(0)
    val rulerOriginH: Int get() = rulerOriginHState.intValue
    fun setRulerOriginH(value: Int) { rulerOriginHState.intValue = value }
    private val rulerOriginVState = mutableIntStateOf(0)
    val rulerOriginV: Int get() = rulerOriginVState.intValue
    fun setRulerOriginV(value: Int) { rulerOriginVState.intValue = value }
    private val templateWidthState = mutableIntStateOf(0)
    val templateWidth: Int get() = templateWidthState.intValue
    fun setTemplateWidth(value: Int) { templateWidthState.intValue = value }
    private val templateHeightState = mutableIntStateOf(0)
    val templateHeight: Int get() = templateHeightState.intValue
    fun setTemplateHeight(value: Int) { templateHeightState.intValue = value }
    /**
     * Mirror settings are only stored here and read by other code; setBack and the three-argument
     * setMirror write them together.
     */
    private val isMirrorState = mutableIntStateOf(0)
    val isMirror: Int get() = isMirrorState.intValue
    fun setMirror(value: Int) { isMirrorState.intValue = value }
    private val mirrorDirectionState = mutableIntStateOf(0)
    val mirrorDirection: Int get() = mirrorDirectionState.intValue
    fun setMirrorDirection(value: Int) { mirrorDirectionState.intValue = value }
    private val mirrorOffsetState = mutableDoubleStateOf(0.0)
    @get:JvmName("mirrorOffsetValue") val mirrorOffset: Double get() = mirrorOffsetState.doubleValue
    fun getMirrorOffset(): Double = mirrorOffset
    fun setMirrorOffset(value: Double) { mirrorOffsetState.doubleValue = value }
    /**
     * Background bitmap and drawable are kept mutually exclusive by setBackground and
     * setBackgroundDrawable.
     */
    private val backgroundBitmapState = mutableStateOf<Bitmap?>(null)
    val backgroundBitmap: Bitmap? get() = backgroundBitmapState.value
    fun setBackgroundBitmap(value: Bitmap?) { backgroundBitmapState.value = value }
    /**
     * Starts with the default bordered background drawable, the same one restored whenever the
     * bitmap or drawable is cleared.
     */
    private val backgroundDrawableHolder = mutableStateOf<Drawable?>(context.getDrawable(R.drawable.bg_white_line3_c5))
    val backgroundDrawable: Drawable? get() = backgroundDrawableHolder.value
    fun setBackgroundDrawableState(value: Drawable?) { backgroundDrawableHolder.value = value }
    /**
     * Raw frame bitmap; frameDrawableHolder holds the nine-patch built from it for the current
     * print size.
     */
    private val frameBitmapHolder = mutableStateOf<Bitmap?>(null)
    val frameBitmapState: Bitmap? get() = frameBitmapHolder.value
    /**
     * Assigning the property goes through setFrameBitmap, so it also rebuilds the frame drawable;
     * the getter reads the same holder as frameBitmapState.
     */
    @set:JvmName("frameBitmapValue")
    var frameBitmap: Bitmap?
        get() = frameBitmapHolder.value
        set(value) { setFrameBitmap(value) }
    fun setFrameBitmapState(value: Bitmap?) { frameBitmapHolder.value = value }
    private val frameDrawableHolder = mutableStateOf<Drawable?>(null)
    val frameDrawable: Drawable? get() = frameDrawableHolder.value
    fun setFrameDrawableState(value: Drawable?) { frameDrawableHolder.value = value }
    /**
     * Divisor used when turning a barcode pattern length into codeSize; default 8, floored at 1
     * where it is used.
     */
    private var printPoint = 8
    fun getPrintPoint(): Int = printPoint
    fun setPrintPoint(value: Int) { printPoint = value }
    private var editorType = 0
    fun setEditorType(value: Int) { editorType = value }
    /**
     * Set true by element additions, copies and updateElement calls with markEdited; only setEdit
     * sets it back.
     */
    private val isEditPrintState = mutableStateOf(false)
    val isEditPrint: Boolean get() = isEditPrintState.value
    fun setEditPrint(value: Boolean) { isEditPrintState.value = value }
    /**
     * Zero-based index of the data row being shown; resolver lookups and normalizeSequenceBase use
     * it directly, getDataColContext passes printPage + 1.
     */
    private val printPageState = mutableIntStateOf(0)
    @get:JvmName("printPageValue") val printPage: Int get() = printPageState.intValue
    fun getPrintPage(): Int = printPage
    fun setPrintPage(value: Int) { printPageState.intValue = value }
    /**
     * Turns on applyLockedTransform; setScaleLock(false) also puts layoutScale back to 1. Both
     * getters read the same holder.
     */
    private val scaleLockHolder = mutableStateOf(false)
    val scaleLockState: Boolean get() = scaleLockHolder.value
    val isScaleLock: Boolean get() = scaleLockHolder.value
    fun setScaleLockState(value: Boolean) { scaleLockHolder.value = value }
    /**
     * Read from resources on each access, so a theme change is picked up without caching.
     */
    val editorBackgroundColor: Int get() = ContextCompat.getColor(context, R.color.b1)
    var onGetDataListener: PrintBaseRelativeLayout.OnGetDataListener? = null
    var onEditRequested: (() -> Unit)? = null
    /**
     * The host shows the edit panel automatically only for selections that
     * isEditDialogSupportedForSelection accepts.
     */
    val canAutoShowEditPanel: Boolean get() = isEditDialogSupportedForSelection

    /**
     * Fired after the selection or the selected element changes so the host can refresh its
     * panels.
     */
    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Receives the new layoutScale whenever a locked pinch commits a zoom.
     */
    var onEditScaleLayout: ((Float) -> Unit)? = null
    /**
     * Receives mainX, mainY and layoutScale after a locked pan step.
     */
    var onLayoutTransformChanged: ((Float, Float, Float) -> Unit)? = null
    /**
     * Step counter for the diagonal offset of elements made by newView(Int); it wraps to 0 after
     * passing 5.
     */
    private var newViewNum = 0
    /**
     * Running product of pinch factors during a locked gesture; it can drift from layoutScale when
     * a zoom is rejected, so gesture start and end reset it to layoutScale.
     */
    private var pendingLockedGestureScale = 1f
    /**
     * Undo stack of deep-copied element lists; historyIndex points at the entry that matches the
     * current state and is -1 while the stack is empty.
     */
    private val history: ArrayList<ArrayList<ViewParmasBean>> = ArrayList()
    private var historyIndex = -1
    /**
     * Source of view tags; getTagValue hands out 1, 2, 3 and so on for this controller's lifetime,
     * so every added or copied element gets a new tag.
     */
    private var nextTagSeed = 0L

    /**
     * IMPORT keeps incoming stroke and interval values; INTERACTIVE fills defaults when line
     * interval or shape and sheet border are zero or less, and clears choice on new shapes.
     */
    private enum class AddMode {
        IMPORT,
        INTERACTIVE
    }

    /**
     * Applies a full layout pass from the host; the print area origin is taken from the background
     * origin. The order matters: geometry is stored first, then each element is passed through
     * updateElement without history or edit mark so adaptive text is recomputed for the new scale,
     * and the frame is rebuilt last because it reads printW and printH.
     */
    fun setLayoutGeometry(
        scale: Float,
        bgX: Int,
        bgY: Int,
        bgW: Int,
        bgH: Int,
        mainW: Int,
        mainH: Int,
        mainX: Float,
        mainY: Float,
        rulerOriginH: Int,
        rulerOriginV: Int,
        templateWidth: Int,
        templateHeight: Int
    ) {
        setScale(scale)
        setBgX(bgX)
        setBgY(bgY)
        setPrintX(bgX)
        setPrintY(bgY)
        setPrintW(bgW)
        setPrintH(bgH)
        setMainW(mainW)
        setMainH(mainH)
        setMainX(mainX)
        setMainY(mainY)
        setRulerOriginH(rulerOriginH)
        setRulerOriginV(rulerOriginV)
        setTemplateWidth(templateWidth)
        setTemplateHeight(templateHeight)
        // The empty mutation is deliberate: only the copy-and-recompute step inside updateElement
        // is wanted.
        for (index in elements.indices) {
            updateElement(index, false, false) {}
        }
        rebuildFrameDrawable()
    }

    /**
     * Host-driven transform; resetting the pending gesture scale here makes the next locked pinch
     * start from this zoom instead of a stale one.
     */
    fun setLayoutTransform(mainX: Float, mainY: Float, layoutScale: Float) {
        setMainX(mainX)
        setMainY(mainY)
        setLayoutScale(layoutScale)
        pendingLockedGestureScale = layoutScale
    }

    fun beginLockedTransformGesture() {
        pendingLockedGestureScale = layoutScale
    }

    /**
     * One pinch/pan step while the scale lock is on. Zoom accumulates in pendingLockedGestureScale
     * and is only committed while the content still overflows the viewport on both axes and stays
     * at or below 5x. Example: mainW 1000, viewport 800, layoutScale 1 and zoom 0.7 give 700,
     * which no longer overflows, so layoutScale stays 1 while the pending value keeps 0.7 until
     * the gesture ends.
     */
    fun applyLockedTransform(panX: Float, panY: Float, zoom: Float) {
        if (!scaleLockState) return
        // Without known viewport and content sizes there is nothing to clamp against, so the step
        // is ignored.
        if (viewportWidth <= 0 || viewportHeight <= 0 || mainW <= 0 || mainH <= 0) return

        pendingLockedGestureScale *= zoom

        val previousLayoutScale = layoutScale
        // Requiring a change from the previous scale avoids firing onEditScaleLayout for steps
        // that leave the zoom as it is.
        if (mainW * pendingLockedGestureScale > viewportWidth &&
            mainH * pendingLockedGestureScale > viewportHeight &&
            pendingLockedGestureScale <= 5f &&
            pendingLockedGestureScale != previousLayoutScale
        ) {
            setLayoutScale(pendingLockedGestureScale)
            onEditScaleLayout?.invoke(layoutScale)
        }

        // Panning is only applied while the scaled content overflows the viewport on both axes
        if (mainW * layoutScale <= viewportWidth || mainH * layoutScale <= viewportHeight) {
            return
        }

        // The indent is the shift that centres scaled content in the unscaled box: mainW 1000 at
        // layoutScale 2 gives -500, so the render offset is mainX - 500.
        val indentX = (mainW - mainW * layoutScale) / 2f
        val indentY = (mainH - mainH * layoutScale) / 2f

        // mainX is held in [-indentX - (mainW * layoutScale - viewportWidth), -indentX], which
        // keeps the scaled content covering the viewport. With mainW 1000, scale 2, viewport 800
        // the range is [-700, 500], so mainRenderOffsetX stays in [-1200, 0] and the right edge
        // never comes inside the viewport.
        setMainX((mainX + panX).coerceIn(
            -indentX - (0 + mainW * layoutScale - viewportWidth),
            -indentX
        ))
        setMainY((mainY + panY).coerceIn(
            -indentY - (0 + mainH * layoutScale - viewportHeight),
            -indentY
        ))

        onLayoutTransformChanged?.invoke(mainX, mainY, layoutScale)
    }

    /**
     * Drops any zoom that was accumulated but not committed, so it cannot leak into the next
     * gesture.
     */
    fun endLockedTransformGesture() {
        pendingLockedGestureScale = layoutScale
    }

    /**
     * Turning the lock off resets the zoom to 1 before the pending scale is resynchronised.
     */
    fun setScaleLock(scaleLock: Boolean) {
        setScaleLockState(scaleLock)
        if (!scaleLock) {
            setLayoutScale(1f)
        }
        pendingLockedGestureScale = layoutScale
    }

    fun setMirror(isMirror: Int, mirrorDirection: Int, mirrorOffset: Double) {
        setMirror(isMirror)
        setMirrorDirection(mirrorDirection)
        setMirrorOffset(mirrorOffset)
    }

    /**
     * A null bitmap brings back the default bordered drawable; a non-null one clears the drawable
     * so only the bitmap is drawn.
     */
    fun setBackground(bitmap: Bitmap?) {
        setBackgroundBitmap(bitmap)
        setBackgroundDrawableState(if (bitmap == null) context.getDrawable(R.drawable.bg_white_line3_c5) else null)
    }

    /**
     * A null drawable is replaced by the default one, and any bitmap background is cleared.
     */
    fun setBackgroundDrawable(background: Drawable?) {
        setBackgroundDrawableState(background ?: context.getDrawable(R.drawable.bg_white_line3_c5))
        setBackgroundBitmap(null)
    }

    fun setFrameBitmap(bitmap: Bitmap?) {
        setFrameBitmapState(bitmap)
        rebuildFrameDrawable()
    }

    /**
     * Updates the live element without a history entry or edit mark, then patches the same index
     * in the current history entry so restoring that entry keeps the new photo; older entries
     * still hold the old one.
     */
    fun setOriginalPhoto(bitmap: Bitmap?, index: Int) {
        updateElement(index, false, false) { it.originalPhoto = bitmap }
        syncCurrentHistoryElement(index) { it.originalPhoto = bitmap }
    }

    fun setPoint(point: Int) {
        setPrintPoint(point)
    }

    fun setEditType(editType: Int) {
        setEditorType(editType)
    }

    /**
     * A null list is ignored and the previous fonts stay.
     */
    fun setFontList(fontList: List<FontTypeBean>?) {
        if (fontList != null) {
            this.fontList = fontList
        }
    }

    /**
     * Runs every element through updateElement with history on, so text layouts are recomputed
     * with the current fonts; recordSnapshot only adds an entry when some element actually
     * changed.
     */
    fun refreshFont() {
        for (index in elements.indices) {
            updateElement(index, false) {}
        }
    }

    /**
     * Builds a horizontally stretchable nine-patch from the frame bitmap, sized to the print area;
     * clears the drawable when there is no bitmap, it is recycled, or the print size is not known
     * yet.
     */
    private fun rebuildFrameDrawable() {
        val frameBitmap = frameBitmapState ?: run {
            setFrameDrawableState(null)
            return
        }
        if (frameBitmap.isRecycled || printW <= 0 || printH <= 0) {
            setFrameDrawableState(null)
            return
        }

        // Scale the frame to cover the print area, then pad it by 10px on every side
        val scale = max(
            printH / max(1f, frameBitmap.height.toFloat()),
            printW / max(1f, frameBitmap.width.toFloat())
        )
        // The larger ratio is used so the frame covers both axes: a 100x50 frame on a 400x300
        // print area gives max(6, 4) = 6, a 600x300 bitmap.
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val scaled = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.width, frameBitmap.height, matrix, true)
        // Ten pixels on each side, so the padded bitmap is 20 pixels larger in both directions
        // than the scaled one.
        val padded = Bitmap.createBitmap(scaled.width + 20, scaled.height + 20, Bitmap.Config.ARGB_8888)
        Canvas(padded).drawBitmap(scaled, 10f, 10f, Paint())
        // The stretchable region is centred horizontally and spans padded.width / 10 * 8 with
        // integer division first, so a 620 px bitmap gives 62 * 8 = 496 px.
        setFrameDrawableState(
            NinePatchBuilder(context.resources, padded)
                .addXCenteredRegion(padded.width / 10 * 8)
                .build()
        )
    }

    /**
     * Restores template size and mirror settings from a saved style; a null style changes nothing.
     */
    fun setBack(style: SavePrintStyleBean?) {
        if (style == null) return
        setTemplateWidth(style.width)
        setTemplateHeight(style.height)
        setMirror(style.isMirror, style.mirrorDirection, style.mirrorOffset)
    }

    fun getTagValue(): Long {
        nextTagSeed += 1L
        return nextTagSeed
    }

    /**
     * True only when selectedIndex points at an existing element.
     */
    fun hasSelection(): Boolean = selectedIndex in elements.indices

    /**
     * Cell-level edits and panels key off this: the selected element must be a sheet, the cell
     * index in range, and no earlier cell's span may cover that cell.
     */
    fun hasSelectedCell(): Boolean {
        val element = elements.getOrNull(selectedIndex) ?: return false
        return element.viewType == PrintConstants.SHEETTYPE &&
            selectedCellIndex in element.cell.indices &&
            !isCellCoveredByPriorSpan(element, selectedCellIndex)
    }

    /**
     * Returns a copy of the selected element, so callers can edit it without touching the live
     * list; null when nothing is selected.
     */
    val nowParams: ViewParmasBean?
        get() = elements.getOrNull(selectedIndex)?.let { ViewParmasBean().copyFrom(it) }

    /**
     * Copy of the selected sheet cell; null when the selection is not a sheet or the cell index is
     * out of range. Coverage by spans is not checked here.
     */
    val nowCellParams: CellBean?
        get() = elements.getOrNull(selectedIndex)
            ?.takeIf { it.viewType == PrintConstants.SHEETTYPE }
            ?.cell
            ?.getOrNull(selectedCellIndex)
            ?.copy()

    /**
     * For a selected cell this builds a stand-alone SHEETCELLTYPE bean carrying the cell's text
     * and style plus the sheet's grid, so the shared edit dialog can treat it like a text element;
     * otherwise it returns a copy of the element.
     */
    val dialogParamsForEdit: ViewParmasBean?
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return null
            if (!hasSelectedCell()) {
                return ViewParmasBean().copyFrom(element)
            }

            // Build a standalone text element from the selected table cell
            val cell = element.cell[selectedCellIndex]
            val cellText = resolver.getResolvedCellText(cell, true)
            // Width, x and y are 15 and 1 divided by the scale floored at 0.01, so at scale 0.5
            // the bean is 30 units wide at (2, 2). The row and column size lists are copied into
            // new lists so dialog edits do not reach the sheet's own lists.
            return ViewParmasBean.Builder()
                .viewType(PrintConstants.SHEETCELLTYPE)
                .viewTag(getTagValue())
                .contentText(cellText)
                .width(15f / scale.coerceAtLeast(0.01f))
                .height(-2f)
                .x(1f / scale.coerceAtLeast(0.01f))
                .y(1f / scale.coerceAtLeast(0.01f))
                .angle(element.angle)
                .dataType(cell.dataType)
                .stepVolume(cell.stepVolume)
                .dataColId(cell.dataColId)
                .dataColName(cell.dataColName)
                .dataColHead(cell.dataColHead)
                .wordBlank(0f)
                .lineBlank(0f)
                .alignment(cell.alignment)
                .vertAlignment(cell.resolvedVertAlignment())
                .fontFileName(cell.fontFileName)
                .fontName(cell.fontName)
                .fontSize(cell.fontSize)
                .isBold(cell.isBold)
                .isItalic(cell.isItasic)
                .isUnderLine(cell.isUnderline)
                .isDeleteline(cell.isDeleteline)
                .fieldId(cell.fieldId)
                .fieldName(cell.fieldName)
                .fieldHead(cell.fieldHead)
                .dataPrefix(cell.dataPrefix)
                .dataSuffix(cell.dataSuffix)
                .col(element.col)
                .row(element.row)
                .borderWidth(element.borderWidth)
                .rowHeight(ArrayList(element.rowHeight))
                .colWidth(ArrayList(element.colWidth))
                .autoWrap(cell.autoWrap)
                .build()
        }

    /**
     * Cells report their stored size; bounded text reports the size of the fitted layout, which
     * may be smaller than fontSize when the text was shrunk to fit its box.
     */
    val selectedDisplayedFontSize: Float?
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return null
            if (hasSelectedCell()) {
                return element.cell.getOrNull(selectedCellIndex)?.fontSize
            }
            if (isBoundedTextElement(element.viewType)) {
                val layout = ElementRenderers.createFittedTextLayoutForElement(this, element)
                return layout.textSize
            }
            return element.fontSize
        }

    /**
     * A selected cell always qualifies; otherwise only the listed view types open the edit dialog.
     */
    val isEditDialogSupportedForSelection: Boolean
        get() {
            val element = elements.getOrNull(selectedIndex) ?: return false
            if (hasSelectedCell()) return true
            return when (element.viewType) {
                PrintConstants.SHAPETYPE,
                PrintConstants.TEXTTYPE,
                PrintConstants.QETYPE1,
                PrintConstants.QETYPE2,
                PrintConstants.IMAGETYPE,
                PrintConstants.LOGOTYPE,
                PrintConstants.LINETYPE,
                PrintConstants.SHEETTYPE,
                PrintConstants.FIELDTEXTTYPE,
                PrintConstants.FIELDQR1TYPE,
                PrintConstants.FIELDIMAGETYPE,
                PrintConstants.YUNIMAGETYPE,
                PrintConstants.FIELDQR2TYPE,
                PrintConstants.TIMETYPE,
                PrintConstants.ARCTEXTTYPE -> true

                else -> false
            }
        }

    /**
     * Deep copies, so callers cannot alter the live beans.
     */
    fun getListViewParams(): ArrayList<ViewParmasBean> = snapshot(elements)

    fun getNowViewNum(): Int = selectedIndex

    /**
     * Builds save-ready beans through the ViewParmasBean constructor that takes the print origin,
     * scale and dip2px, then syncs vertical alignment for saving; a new list is returned on each
     * call.
     */
    fun refreshStyle(): ArrayList<ViewParmasBean> {
        val result = ArrayList<ViewParmasBean>()
        for (element in elements) {
            val bean = ViewParmasBean(
                element,
                true,
                printX,
                printY,
                scale,
                dip2px
            )
            bean.syncVertAlignmentForSave()
            result.add(bean)
        }
        return result
    }

    /**
     * Same as refreshStyle but with originalPhoto dropped from every copy.
     */
    fun refreshLocalStyle(): ArrayList<ViewParmasBean> {
        return refreshStyle().mapTo(ArrayList()) { it.copy(originalPhoto = null) }
    }

    /**
     * Clears cell choices first because that step reads the old selectedIndex; then selects the
     * last (or first) element, or -1 when the list is empty.
     */
    fun setCheckLastView(selectLast: Boolean = true) {
        clearCurrentCellChoices()
        selectedCellIndex = -1
        selectedIndex = if (elements.isNotEmpty()) {
            if (selectLast) elements.lastIndex else 0
        } else {
            -1
        }
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    /**
     * clearCurrentCellChoices has to run before the index is reset, since it reads selectedIndex
     * to find the sheet. Element-level isChoice flags are left as they are.
     */
    fun clearSelection() {
        clearCurrentCellChoices()
        selectedIndex = -1
        selectedCellIndex = -1
        onSelectionChanged?.invoke()
    }

    /**
     * Unlike clearSelection this also drops guide lines and clears every element and cell choice
     * flag, so an export taken afterwards carries no selection state; the updates neither record
     * history nor mark the editor edited.
     */
    fun clearSelectionForPreview() {
        selectedIndex = -1
        selectedCellIndex = -1
        auxiliaryLines.clear()
        for (index in elements.indices) {
            updateElement(index, false, false) { element ->
                element.choice = false
                if (element.viewType == PrintConstants.SHEETTYPE) {
                    element.cell.forEach { it.choice = false }
                }
            }
        }
        onSelectionChanged?.invoke()
    }

    /**
     * Resets elements, render caches, selection, frame, the stagger counter and the whole history;
     * background and layout geometry stay.
     */
    fun clearView() {
        elements.clear()
        clearElementRenderCaches()
        clearSelection()
        clearFrame()
        newViewNum = 0
        history.clear()
        historyIndex = -1
    }

    private fun clearFrame() {
        setFrameBitmapState(null)
        setFrameDrawableState(null)
    }

    /**
     * Every add path ends here: the source is copied and prepared (new tag, defaults), inserted at
     * the front or the back, and optionally selected. All cached renders are dropped because the
     * cache is keyed by list index.
     */
    private fun addElement(
        param: ViewParmasBean,
        select: Boolean = false,
        atFront: Boolean = false,
        mode: AddMode = AddMode.IMPORT,
        notifyHistory: Boolean = true
    ) {
        val finalParam = prepareParamForAdd(param.viewType, param, mode)
        // Index 0 is the lowest position: findTopMostElement scans from the end, so a front
        // element is hit only where nothing later overlaps it.
        if (atFront) {
            elements.add(0, finalParam)
            if (select) {
                selectedIndex = 0
                selectedCellIndex = -1
            }
        } else {
            elements.add(finalParam)
            if (select) {
                selectedIndex = elements.lastIndex
                selectedCellIndex = -1
            }
        }

        clearElementRenderCaches()
        setEditPrint(true)
        notifySelectionSize()
        onSelectionChanged?.invoke()
        // When notifyHistory is false the add leaves the undo stack as it was.
        if (notifyHistory) {
            recordSnapshot()
        }
    }

    /**
     * Adds as an import without a history entry; selection only when asked.
     */
    fun addView(param: ViewParmasBean, select: Boolean = false) {
        addElement(param, select, false, AddMode.IMPORT, false)
    }

    /**
     * These add paths all use the defaults: appended at the back, not selected, prepared as an
     * import, with a history entry.
     */
    fun newView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addTextView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addLineView(param: ViewParmasBean) {
        addElement(param)
    }

    fun addQR1View(param: ViewParmasBean) {
        addElement(param)
    }

    fun addQR2View(param: ViewParmasBean) {
        addElement(param)
    }


    /**
     * LOCKED_TOAST_INTERVAL_MS spaces out the locked-element toast; ARC_TYPE_CODE is matched as a
     * view type in applySizeConstraints.
     */
    companion object {
        private const val LOCKED_TOAST_INTERVAL_MS = 3000L
        private const val ARC_TYPE_CODE = 116
    }

    /**
     * Time of the last locked toast, compared against the interval by showLockedToastIfNeeded.
     */
    private var lastLockedToastTime = 0L

    /**
     * Image, sheet and shape imports are appended without selection and with a history entry.
     */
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
        // The font size is rounded up before measuring, and the StaticLayout is built at exactly
        // the widest line's width, so no extra wrapping happens and the height counts only
        // explicit line breaks; both sides are at least 1.
        paint.textSize = ceil(fontSize)
        paint.typeface = findTypeface(null)
        val width = ceil(Layout.getDesiredWidth(text, paint)).toInt().coerceAtLeast(1)
        val height = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setIncludePad(false)
            .build()
            .height
            .coerceAtLeast(1)
        return width.toFloat() to height.toFloat()
    }

    /**
     * Creates a default element of the given type near the print origin, selects it and records
     * history. SEQUENCETYPE becomes a TEXTTYPE with dataType 1 starting at 001. Unknown types
     * return without any change.
     */
    fun newView(viewType: Int) {
        if (getScale() == 0f) return
        // The counter cycles through 0..5 and resets on the seventh call, so at scale 0.5
        // successive offsets are 0, 2, 4, 6, 8, 10 and then start again.
        if (newViewNum > 5) {
            newViewNum = 0
        }
        // Each new element is shifted a little so consecutive ones don't stack exactly.
        val offset = newViewNum / getScale()
        val x = getPrintX() + offset
        val y = getPrintY() + offset
        val bean = when (viewType) {
            PrintConstants.SEQUENCETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.TEXTTYPE).viewTag(getTagValue()).contentStart("001")
                .contentText("001").width(0f).height(0f).x(x).y(y).dataType(1).stepVolume(1)
                .lineBlank(1f / getScale()).fontSize(3f / getScale()).build()
            PrintConstants.SHAPETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.SHAPETYPE).viewTag(getTagValue()).width(10f / getScale())
                .height(10f / getScale()).x(x).y(y).stype(0).borderWidth(0.5f / getScale()).interval(0f)
                .isFill(false).build()
            PrintConstants.LINETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.LINETYPE).viewTag(getTagValue()).width(10f / getScale())
                .height(1f / getScale() + getDip2px() * 10).x(x).y(y).stype(0).borderWidth(0f)
                .interval(0.5f / getScale()).isFill(false).build()
            PrintConstants.SHEETTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.SHEETTYPE).viewTag(getTagValue())
                .width(20f / getScale()).height(10f / getScale()).x(x).y(y).col(2).row(2)
                .borderWidth(0.3f / getScale()).build()
            // The text is resolved first, with sequence advancement on, and the box is then
            // measured from that text so the new time element starts sized to its content.
            PrintConstants.TIMETYPE -> {
                val fontSize = 3f / getScale()
                val timeBean = ViewParmasBean.Builder().viewType(PrintConstants.TIMETYPE).viewTag(getTagValue()).x(x).y(y)
                    .fontSize(fontSize).dateFormat("yyyy-MM-dd").timeFormat("HH:mm:ss").build()
                timeBean.contentText = resolver.getResolvedText(timeBean, true)
                val (width, height) = measureNewTextSize(timeBean.contentText ?: "", fontSize)
                timeBean.width = width
                timeBean.height = height
                timeBean
            }
            PrintConstants.ARCTEXTTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.ARCTEXTTYPE).viewTag(getTagValue()).contentText("")
                .width(20f / getScale()).height(20f / getScale()).x(x).y(y)
                .fontSize(3f / getScale()).borderWidth(10f).build()
            PrintConstants.TEXTTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.TEXTTYPE).viewTag(getTagValue())
                .contentText("").width(0f).height(0f).x(x).y(y).fontSize(3f / getScale())
                .build()
            PrintConstants.QETYPE1 -> ViewParmasBean.Builder().viewType(PrintConstants.QETYPE1).viewTag(getTagValue())
                .contentText("").width(10f / getScale()).height(5f / getScale())
                .x(x).y(y).stepVolume(1).textLocation(2).build()
            PrintConstants.QETYPE2 -> ViewParmasBean.Builder().viewType(PrintConstants.QETYPE2).viewTag(getTagValue())
                .contentText("").width(10f / getScale()).height(10f / getScale())
                .x(x).y(y).isDeleteline(true).build()
            else -> null
        } ?: return
        // Sheets and shapes go to index 0, below everything for hit-testing; other types are
        // appended on top. All go in as INTERACTIVE so zero strokes get defaults.
        if (viewType == PrintConstants.SHEETTYPE) {
            addElement(bean, true, true, AddMode.INTERACTIVE)
        } else {
            addElement(bean, true, viewType == PrintConstants.SHAPETYPE, AddMode.INTERACTIVE)
        }
        newViewNum++
    }

    /**
     * Works on a copy so the caller's bean is left alone, and always assigns a new tag, which
     * keeps copies distinct. Each branch fills defaults for zero or negative sizes, resolves text
     * and builds barcode, QR or image bitmaps.
     */
    private fun prepareParamForAdd(
        viewType: Int,
        source: ViewParmasBean,
        mode: AddMode
    ): ViewParmasBean {
        val param = ViewParmasBean().copyFrom(source)
        param.viewTag = getTagValue()
        when (viewType) {
            PrintConstants.SEQUENCETYPE,
            PrintConstants.TEXTTYPE,
            PrintConstants.FIELDTEXTTYPE -> prepareTextLikeParam(param)
            PrintConstants.LINETYPE -> prepareLineParam(param, mode)
            PrintConstants.SHAPETYPE -> prepareShapeParam(param, mode)
            PrintConstants.SHEETTYPE -> prepareSheetParam(param, mode)
            PrintConstants.QETYPE1,
            PrintConstants.FIELDQR1TYPE -> prepareBarcodeParam(param)
            PrintConstants.IMAGETYPE,
            PrintConstants.LOGOTYPE,
            PrintConstants.FIELDIMAGETYPE,
            PrintConstants.YUNIMAGETYPE -> prepareImageParam(param)
            PrintConstants.TIMETYPE -> prepareTimeParam(param)
            PrintConstants.ARCTEXTTYPE -> prepareArcTextParam(param)
            PrintConstants.QETYPE2,
            PrintConstants.FIELDQR2TYPE -> prepareQrParam(param)
            else -> Unit
        }
        // New interactive shapes start unchosen even if the source had its choice flag set.
        if (mode == AddMode.INTERACTIVE && param.viewType == PrintConstants.SHAPETYPE) {
            param.choice = false
        }
        return param
    }

    /**
     * An autoWrap of -1 counts as unset and becomes 2. The sequence base is fixed before resolving
     * because syncResolvedTextParam leaves sequence text alone, so the seed must already sit in
     * contentText; adaptive sizing runs last on the final text.
     */
    private fun prepareTextLikeParam(param: ViewParmasBean) {
        param.updateVertAlignment(param.resolvedVertAlignment())
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        if (param.autoWrap == -1) {
            param.autoWrap = 2
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
        ElementRenderers.updateAdaptiveTextSize(this, param)
    }

    /**
     * A missing size defaults to an absolute 300x300, not divided by scale, and the pivot is set
     * to the centre.
     */
    private fun prepareArcTextParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        if (param.width <= 0f || param.height <= 0f) {
            param.width = 300f
            param.height = 300f
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
    }

    /**
     * Same defaults as plain text, without the sequence step; time text is always re-resolved.
     */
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

    /**
     * Missing height is the stroke plus 10 dp: at scale 0.5 and 3 px per dp that is 0.2 + 30 =
     * 30.2.
     */
    private fun prepareLineParam(param: ViewParmasBean, mode: AddMode) {
        if (param.width <= 0f) {
            param.width = 5f / safeScale()
        }
        if (param.height <= 0f) {
            param.height = 0.1f / safeScale() + 10f * getDip2px()
        }
        if (mode == AddMode.INTERACTIVE && param.interval <= 0f) {
            param.interval = 0.5f / safeScale()
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    /**
     * Missing sides default to 5/scale; the pivot is centred after sizing.
     */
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

    /**
     * Page-image types bound to data (dataType 2) take the bitmap for the current page. A missing
     * bitmap becomes the transparent placeholder, so rendering always has one.
     */
    private fun prepareImageParam(param: ViewParmasBean) {
        if (param.dataType == 2 && isJavaPageImageType(param.viewType)) {
            param.originalPhoto = resolver.getImageAt(getPrintPage())
        }
        if (param.originalPhoto == null) {
            param.originalPhoto = placeholderBitmap()
        }
        // A missing size becomes 10/scale wide with the height from the bitmap's aspect: a 200x100
        // bitmap at scale 1 gives 10 x 5, floored at 1/scale.
        if (param.width <= 0f || param.height <= 0f) {
            val bitmap = param.originalPhoto
            val ratio = if (bitmap == null || bitmap.height == 0) {
                1f
            } else {
                bitmap.width.toFloat() / bitmap.height.toFloat()
            }
            param.width = 10f / safeScale()
            param.height = (param.width / ratio).coerceAtLeast(1f / safeScale())
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    /**
     * Grid counts default to 2x2; cells are sized to row * col, column and row sizes are fitted to
     * the box, spans are cleaned, and then each cell that is not a sequence gets its text
     * resolved.
     */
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
        ensureSheetCells(param)
        normalizeSheetMergedState(param)
        for (index in param.cell.indices) {
            param.cell[index].updateVertAlignment(param.cell[index].resolvedVertAlignment())
            ensureSequenceBase(param.cell[index])
            if (param.cell[index].dataType != 1) {
                param.cell[index].contentText =
                    resolver.getResolvedCellText(param.cell[index], true)
            }
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    /**
     * Barcode state may widen the element to codeSize/scale, which is why the pivot is recomputed
     * only after it; the default height is 3/scale.
     */
    private fun prepareBarcodeParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 3f / safeScale()
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
        syncBarcodeDerivedState(param)
        if (param.height <= 0f) {
            param.height = (3f / safeScale()).coerceAtLeast(1f / safeScale())
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    /**
     * Rebuilds the rendered code after a change to content, coding, font or text location. QR2
     * types get a QR bitmap, the 1-D barcode types get a normalised pattern, codeSize and bitmap;
     * every other type returns untouched.
     */
    private fun syncBarcodeDerivedState(param: ViewParmasBean) {
        if (isQr2Type(param.viewType)) {
            // The QR bitmap is requested at 450 times the pixels per dp: 3 px per dp gives 1350
            // px.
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
        // Content is normalised for the current coding and written back only when normalisation
        // changed it.
        val rawContent = param.contentText.orEmpty()
        val normalizedContent = ElementRenderers.normalizeBarcodeContent(param.coding, rawContent)
        if (normalizedContent != rawContent) {
            param.contentText = normalizedContent
        }
        val content = barcodeContentForMeasurement(param)
        val pattern = ElementRenderers.createJavaBarcodePattern(param.coding, content)
        val printPoint = getPrintPoint().coerceAtLeast(1)
        // codeSize is the pattern length divided by printPoint: 95 entries at printPoint 8 give
        // 11.875, and the element is then at least 11.875 / scale wide.
        param.codeSize = pattern.size.coerceAtLeast(1).toFloat() / printPoint.toFloat()
        param.originalPhoto = ElementRenderers.createJavaBarcodeBitmap(
            param.coding,
            content,
            param.textLocation
        )
        val minWidth = (param.codeSize / safeScale()).coerceAtLeast(1f / safeScale())
        if (param.width < minWidth) {
            param.width = minWidth
        }
        param.pivotX = param.width / 2f
        param.pivotY = param.height / 2f
    }

    /**
     * Only time elements are touched; their text is rebuilt from the current formats and offsets.
     */
    private fun syncTimeDerivedState(param: ViewParmasBean) {
        if (param.viewType != PrintConstants.TIMETYPE) return
        param.contentText = resolver.getResolvedText(param, true)
    }

    /**
     * Unlike syncResolvedTextParam this also resolves sequences and then rebuilds barcode state;
     * prefix, suffix and head edits use it.
     */
    private fun syncResolvedParamText(param: ViewParmasBean, updateStartSequence: Boolean) {
        param.contentText = resolver.getResolvedText(param, updateStartSequence)
        syncBarcodeDerivedState(param)
    }

    /**
     * Cell counterpart; cells carry no barcode state, so nothing else is rebuilt.
     */
    private fun syncResolvedCellText(cell: CellBean, updateStartSequence: Boolean) {
        cell.contentText = resolver.getResolvedCellText(cell, updateStartSequence)
    }

    private fun barcodeContentForMeasurement(param: ViewParmasBean): String {
        // This resolves with false so that measuring does not advance the sequence. Empty content
        // uses a placeholder: 13 digits for coding 5, a valid EAN-8 for coding 4, otherwise 8 digits.
        val rawContent = resolver.getResolvedText(param, false)
            .ifEmpty {
                if (param.coding == 5) {
                    "0000000000000"
                } else if (param.coding == 4) {
                    "12345670"
                } else {
                    "12345678"
                }
            }
        // Normalisation runs after the fallback, so the placeholder digits also pass through the
        // coding's rules.
        return ElementRenderers.normalizeBarcodeContent(param.coding, rawContent)
    }

    /**
     * An empty QR still gets a bitmap, measured from placeholder digits.
     */
    private fun qrContentForMeasurement(param: ViewParmasBean): String {
        return resolver.getResolvedText(param, false).ifEmpty { "12345678" }
    }

    /**
     * QR codes are square: fontSize doubles as the default side (10/scale), and when one side is
     * missing it copies the other, so width 0 and height 12 give 12x12. The bitmap is built last,
     * after the size is final.
     */
    private fun prepareQrParam(param: ViewParmasBean) {
        if (param.fontSize <= 0f) {
            param.fontSize = 10f / safeScale()
        }
        ensureSequenceBase(param)
        syncResolvedTextParam(param, updateStartSequence = true)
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
        syncBarcodeDerivedState(param)
    }

    /**
     * Sequences (dataType 1) keep their stored text, except time elements, which always resolve.
     */
    private fun syncResolvedTextParam(param: ViewParmasBean, updateStartSequence: Boolean) {
        if (param.dataType == 1 && param.viewType != PrintConstants.TIMETYPE) return
        param.contentText = resolver.getResolvedText(param, updateStartSequence)
    }

    /**
     * For sequences the start comes from contentStart, else from contentText; it is stored in
     * contentStart and copied into an empty contentText. Example: contentStart null and
     * contentText "A07" set contentStart to "A07". Other data types and empty seeds change
     * nothing.
     */
    private fun ensureSequenceBase(param: ViewParmasBean) {
        if (param.dataType != 1) return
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

    /**
     * Same seeding rule applied to a sheet cell.
     */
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
     * Resets hidden and choice flags and floors spans at 1, then walks cells in row-major order
     * and resets to 1x1 every cell lying inside an earlier origin's span. Example: in a 2x2 sheet
     * where cell 0 spans two columns, cell 1 is covered and its own spans go back to 1, so only
     * cell 0 defines the merge. Any cell choices are lost whenever this runs.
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
                val startIndex = rowIndex * param.col.coerceAtLeast(1) + columnIndex
                val origin = param.cell.getOrNull(startIndex) ?: continue
                val coveredIndices = coveredCellIndices(
                    sheet = param,
                    startIndex = startIndex,
                    rowSpan = origin.rowSpan,
                    colSpan = origin.colSpan
                ).filter { index -> index != startIndex }
                coveredIndices.forEach { index ->
                    param.cell.getOrNull(index)?.let { cell ->
                        cell.rowSpan = 1
                        cell.colSpan = 1
                    }
                }
            }
        }
    }

    /**
     * Decoded from resources on each call; nothing is cached.
     */
    private fun placeholderBitmap(): Bitmap {
        return BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_transparent
        )
    }

    /**
     * Floors the scale at 0.01 so defaults divided by it stay finite; a zero scale gives a factor
     * of 100.
     */
    private fun safeScale(): Float = getScale().coerceAtLeast(0.01f)

    /**
     * Shows at most one locked-element toast per interval, however many blocked moves arrive.
     */
    private fun showLockedToastIfNeeded() {
        val now = System.currentTimeMillis()
        if (now - lastLockedToastTime > LOCKED_TOAST_INTERVAL_MS) {
            Toast.makeText(
                context,
                context.getString(R.string.object_has_been_locked),
                Toast.LENGTH_SHORT
            ).show()
            lastLockedToastTime = now
        }
    }

    /**
     * Copies each target, prepared as an import (new tag, regenerated barcode and text state),
     * unchosen, and appended on top; the last copy ends up selected. With nothing to copy, multi
     * modes fall back to selecting the last element and single mode asks the user to select
     * something.
     */
    fun copyView() {
        val indexes = copyDeleteIndexes()
        if (indexes.isEmpty()) {
            if (getChoiceType() != 0) {
                setCheckLastView()
                return
            }
            Toast.makeText(
                context,
                context.getString(R.string.please_select_the_text_to_be_copied),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val copies = indexes.map { index ->
            val source = elements[index]
            val copy = ViewParmasBean().copyFrom(source)
            // 复制的元素相对原位置偏移 10dp
            copy.x = copy.x + getDip2px() * 10f
            copy.y = copy.y + getDip2px() * 10f
            // The source's type picks the preparation branch, so copies of sequences and barcodes
            // are rebuilt exactly like fresh imports.
            val prepared = prepareParamForAdd(source.viewType, copy, AddMode.IMPORT)
            prepared.choice = false
            prepared
        }
        // Appending leaves existing indices unchanged; the caches are cleared anyway before the
        // selection moves.
        copies.forEach { elements.add(it) }
        clearElementRenderCaches()
        setEditPrint(true)
        setCheckLastView()
        recordSnapshot()
    }

    /**
     * Deletes the current targets. If the old selection survives in a multi mode it is kept,
     * shifted down by the number of removed indexes below it; otherwise the last element is
     * selected. An empty list clears the selection. One history entry is recorded in each case.
     */
    fun setDelView() {
        val indexes = copyDeleteIndexes()
        if (indexes.isEmpty()) {
            if (getChoiceType() == 0 && elements.isNotEmpty()) {
                setCheckLastView()
            }
            return
        }
        val selected = getSelectedIndex()
        val removedSelected = indexes.contains(selected)
        // 从后往前删除，避免索引错位
        indexes.sortedDescending().forEach { index ->
            if (index >= 0 && index < elements.size) {
                elements.removeAt(index)
            }
        }
        clearElementRenderCaches()
        if (elements.isEmpty()) {
            clearSelection()
            recordSnapshot()
            return
        }
        // Example: selected 5 with indexes 1 and 3 removed gives 5 - 2 = 3, still the same
        // element.
        if (getChoiceType() != 0 && !removedSelected) {
            val removedBefore = indexes.count { it < selected }
            setSelectedIndex((selected - removedBefore).coerceIn(0, elements.lastIndex))
            val selectedAfter = getSelectedIndex()
            if (selectedAfter < 0 || selectedAfter >= elements.size) {
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
            }
            notifySelectionSize()
            onSelectionChanged?.invoke()
        } else {
            setCheckLastView()
        }
        recordSnapshot()
    }

    fun setBig() {
        adjustSelectedSizeByStep(increase = true)
    }

    fun setSmall() {
        adjustSelectedSizeByStep(increase = false)
    }

    /**
     * One top-bar step changes a font by 0.1/scale or a size by 1/scale. Cases, in order: chosen
     * sheet cells get a font change floored at 5; sheets without chosen cells are skipped in multi
     * modes; proportional text types change font within their box; font elements change font;
     * everything else resizes with its rotated top-left corner fixed.
     */
    fun adjustSelectedSizeByStep(increase: Boolean) {
        val delta = if (increase) 1f else -1f
        val reverse = 1f / safeScale()
        val selectedType = elements.getOrNull(getSelectedIndex())?.viewType
        mutateTopBarSelected { index ->
            val targetIndices = topBarCellIndicesFor(this, index)
            if (targetIndices.isNotEmpty()) {
                val firstCell = cell[targetIndices.first()]
                // At scale 0.5 each step is 0.2; the first target cell at 8 becomes 8.2 and every
                // target cell takes that same value, so cells with different sizes end up equal.
                val nextFontSize = firstCell.fontSize + 0.1f / safeScale() * delta
                val resolvedFontSize = nextFontSize.coerceAtLeast(5f)
                targetIndices.forEach { cellIndex ->
                    cell.getOrNull(cellIndex)?.let { it.fontSize = resolvedFontSize }
                }
                return@mutateTopBarSelected
            }
            if (getChoiceType() != 0 && viewType == PrintConstants.SHEETTYPE) {
                return@mutateTopBarSelected
            }
            if (isProportionalTextResizeType(viewType)) {
                applyTextFontSizeWithBounds(this) { current -> current + 0.1f / safeScale() * delta }
                return@mutateTopBarSelected
            }
            when {
                // In single mode the test is isFontElement. In multi modes it is the four text
                // types, or any element when the selected element's type (not this element's) is a
                // 1-D barcode type.
                if (getChoiceType() == 0) isFontElement(viewType) else viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.ARCTEXTTYPE || viewType == PrintConstants.TIMETYPE || viewType == PrintConstants.FIELDTEXTTYPE ||
                        selectedType == PrintConstants.QETYPE1 || selectedType == PrintConstants.FIELDQR1TYPE -> {
                    applyJavaTopBarFontSize(this, fontSize + 0.1f / safeScale() * delta)
                }

                else -> {
                    applyJavaResize(this, width + reverse * delta, height + reverse * delta)
                }
            }
        }
    }

    /**
     * Adds 90 degrees modulo 360 to each target; in multi mode a sheet whose choice is only at
     * cell level is left alone.
     */
    fun setRotate() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            angle = (angle + 90) % 360
        }
    }

    /**
     * Flips toggle between 0 and 1 and skip cell-only sheet targets in multi mode.
     */
    fun setHorizontalFlip() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            horizontalFlip = if (horizontalFlip == 1) 0 else 1
        }
    }

    fun setVerticalFlip() {
        mutateTopBarSelected {
            if (isSheetCellOnlyChoiceTarget(this)) return@mutateTopBarSelected
            verticalFlip = if (verticalFlip == 1) 0 else 1
        }
    }

    /**
     * Locking in multi modes affects only chosen elements, excluding sheets with chosen cells;
     * locking in single mode and every unlock apply to all elements. Selection is cleared first,
     * and the lock is patched into the current history entry so undo does not revert it.
     */
    fun setLock(lock: Boolean) {
        val targetIndices = if (getChoiceType() == 0 || !lock) {
            elements.indices.toList()
        } else {
            lockChoiceIndexes()
        }
        clearSelection()
        syncLockState(targetIndices, lock)
        Toast.makeText(
            context,
            context.getString(if (lock) R.string.lock_all_elements else R.string.unlock_all_elements),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Lock changes skip history recording and patch the current entry in place instead.
     */
    private fun syncLockState(indexes: List<Int>, lock: Boolean) {
        indexes.forEach { index ->
            updateElement(index, recordHistory = false) { this.lock = lock }
            syncCurrentHistoryElement(index) { this.lock = lock }
        }
    }

    /**
     * Mode 0 clears every element choice and the selection; mode 1 clears the selection but keeps
     * existing choices; mode 2 marks every element chosen. None of these updates record history.
     */
    fun setChoice(type: Int) {
        setChoiceType(type)
        when (type) {
            0 -> {
                clearCurrentCellChoices()
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
                elements.indices.forEach { index ->
                    updateElement(index, recordHistory = false) { choice = false }
                }
            }

            1 -> {
                clearCurrentCellChoices()
                setSelectedIndex(-1)
                setSelectedCellIndex(-1)
            }

            2 -> {
                elements.indices.forEach { index ->
                    updateElement(index, recordHistory = false) { choice = true }
                }
            }
        }
        notifySelectionSize()
        // Entering all-select mode does not fire onSelectionChanged.
        if (type != 2) {
            onSelectionChanged?.invoke()
        }
        val messageRes = when (type) {
            1 -> R.string.multiple_selection_mode
            2 -> R.string.all_selection_mode
            else -> R.string.single_selection_mode
        }
        Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the isChoice()
     * function below.
     */
    @get:JvmName("isChoiceValue")
    val isChoice: Boolean
        get() = getChoiceType() != 0

    fun isChoice(): Boolean = isChoice

    fun setEdit(isEdit: Boolean) {
        setEditPrint(isEdit)
    }

    /**
     * Besides storing the page, rebuilds page-dependent text and page images; editField is passed
     * on as the resolver's advance flag.
     */
    fun setPrintPage(page: Int, editField: Boolean = true) {
        setPrintPage(page)
        refreshPageDependentElements(editField)
    }

    /**
     * Stores the page without touching any element.
     */
    fun setPrintPageOnly(page: Int) {
        setPrintPage(page)
    }

    /**
     * Acts on the single selected element: on the selected cell when hasSelectedCell() holds,
     * otherwise on the element followed by a barcode rebuild. hasSelectedCell reads the live list,
     * which still holds the element as it was before this mutation.
     */
    private fun updateSelectedContentTarget(
        recordHistory: Boolean = true,
        cellMutation: CellBean.(CellBean) -> Unit,
        viewMutation: ViewParmasBean.(ViewParmasBean) -> Unit
    ) {
        updateElement(getSelectedIndex(), recordHistory = recordHistory) {
            if (hasSelectedCell()) {
                cell.getOrNull(getSelectedCellIndex())?.apply { cellMutation(this) }
            } else {
                this.viewMutation(this)
                syncBarcodeDerivedState(this)
            }
        }
    }

    /**
     * Adapter for callers that write receiver-only lambdas.
     */
    private fun updateSelectedContentTarget(cell: CellBean.() -> Unit, block: ViewParmasBean.() -> Unit) =
        updateSelectedContentTarget(cellMutation = { cell() }, viewMutation = { block() })

    /**
     * Multi-target variant: mutates every selectedIndexes() entry without per-element history and
     * then records one entry. Sheets with chosen cells, or with the selected cell, apply
     * cellMutation to those cells that no earlier span covers; other elements get viewMutation and
     * a barcode rebuild.
     */
    private fun mutateSelectedContentTarget(
        recordHistory: Boolean = true,
        cellMutation: CellBean.(CellBean) -> Unit,
        viewMutation: ViewParmasBean.(ViewParmasBean) -> Unit
    ) {
        val targets = selectedIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index ->
            updateElement(index, recordHistory = false) {
                val element = this
                val cellIndices = selectedCellIndicesFor(element, index)
                if (cellIndices.isNotEmpty()) {
                    cellIndices.forEach { cellIndex ->
                        element.cell.getOrNull(cellIndex)
                            ?.takeIf { !isCellCoveredByPriorSpan(element, cellIndex) }
                            ?.apply { cellMutation(this) }
                    }
                } else {
                    element.viewMutation(element)
                    syncBarcodeDerivedState(element)
                }
            }
        }
        notifySelectionSize()
        if (recordHistory) recordSnapshot()
    }

    /**
     * 统一调整选中元素尺寸的入口。
     * sizeProvider 返回期望宽高，按尺寸约束裁剪后写回；
     * 单选或当前选中元素会保持旋转中心不变。
     */
    private fun resizeSelectedViews(sizeProvider: (ViewParmasBean) -> Pair<Float, Float>) {
        val selectedTargets = selectedIndexes()
        if (selectedTargets.isEmpty()) return
        selectedTargets.forEach { index ->
            val element = elements.getOrNull(index) ?: return@forEach
            val (width, height) = sizeProvider(element)
            updateElement(index, recordHistory = false) {
                val (clampedWidth, clampedHeight) = applySizeConstraints(this, width, height)
                // The single or current element keeps its rotated top-left corner fixed: the new
                // centre is the old top-left plus half the new size, rotated about the old centre.
                // At angle 0 this leaves x and y unchanged.
                if (getChoiceType() == 0 || index == getSelectedIndex()) {
                    val centerX = x + displayWidth / 2f
                    val centerY = y + displayHeight / 2f
                    val center = rotatePoint(
                        x + clampedWidth / 2f,
                        y + clampedHeight / 2f,
                        centerX,
                        centerY,
                        angle
                    )
                    x = center.x - clampedWidth / 2f
                    y = center.y - clampedHeight / 2f
                    this.width = clampedWidth
                    this.height = clampedHeight
                } else {
                    this.width = clampedWidth
                    this.height = clampedHeight
                }
                // Clearing autoWidth and autoHeight to -1 drops any overflow growth so text refits
                // the new box.
                if (isBoundedTextElement(viewType)) {
                    autoWidth = -1f
                    autoHeight = -1f
                }
                if (viewType == PrintConstants.SHEETTYPE) {
                    normalizeSheetDimensions(this)
                    normalizeSheetMergedState(this)
                }
            }
        }
        notifySelectionSize()
        recordSnapshot()
    }

    /**
     * Multi modes write the content to every target, with sequence bases moved back to page 0 and
     * barcodes normalised per coding, as one history entry. Single mode computes the base once for
     * the selected element and writes it to the element or its selected cell.
     */
    fun updateContentText(content: String) {
        if (getChoiceType() != 0) {
            val normalizedMultiContent = multiChoiceContentBase(content)
            val targets = selectedIndexes()
            if (targets.isEmpty()) return
            targets.forEach { index ->
                val element = elements[index]
                val finalContent = if (isBarcodeType(element.viewType)) {
                    ElementRenderers.normalizeBarcodeContent(element.coding, normalizedMultiContent)
                } else {
                    normalizedMultiContent
                }
                // The resolver's data-source cache is updated with the final text before the
                // element itself changes.
                resolver.updateDataSourceTextCache(element, finalContent)
                updateElement(index, recordHistory = false) {
                    if (dataType == 1) {
                        contentStart = content
                        contentText = normalizeSequenceBase(normalizedMultiContent, stepVolume)
                    } else {
                        contentText = finalContent
                    }
                }
            }
            // 多选替换内容属于一次用户编辑，合并为一条历史记录。
            recordSnapshot()
            return
        }
        val current = elements.getOrNull(getSelectedIndex())
        // The shown sequence text is base + page * step, so typing "A010" on page 3 with step 2
        // stores "A004".
        var base = if (current != null && current.dataType == 1) {
            normalizeSequenceBase(content, current.stepVolume)
        } else content
        current?.let {
            if (isBarcodeType(it.viewType)) {
                base = ElementRenderers.normalizeBarcodeContent(it.coding, base)
            }
        }
        current?.let { resolver.updateDataSourceTextCache(it, base) }
        updateSelectedContentTarget(
            cellMutation = {
                if (dataType == 1) {
                    contentStart = content
                    contentText = normalizeSequenceBase(content, stepVolume)
                } else {
                    contentText = content
                }
            },
            viewMutation = {
                if (dataType == 1) {
                    contentStart = content
                }
                contentText = base
            }
        )
    }

    // Sheets (type 117) take the text on their choice cells that no earlier span covers;
    // other elements take it directly.
    private fun applyContentTextToElement(
        text: String,
        start: String,
        controller: PrintEditorController,
        cellText: String,
        element: ViewParmasBean
    ) {
        if (element.viewType == PrintConstants.SHEETTYPE) {
            element.cell.indices
                .filter { index ->
                    val cell = element.cell[index]
                    cell.isChoice && !controller.isCellCoveredByPriorSpan(element, index)
                }
                .forEach { index ->
                    val cell = element.cell[index]
                    cell.contentText = cellText
                    if (cell.dataType == 1) {
                        cell.contentStart = start
                    }
                }
        } else {
            element.contentText = text
            if (element.dataType == 1) {
                element.contentStart = start
            }
            controller.syncBarcodeDerivedState(element)
        }
    }

    /**
     * Normalises for the element's coding whatever its type, rebuilds barcode state and records
     * history.
     */
    fun updateCurrentContentText(content: String) {
        updateElement(selectedIndex) { element ->
            element.contentText = ElementRenderers.normalizeBarcodeContent(element.coding, content)
            syncBarcodeDerivedState(element)
        }
    }

    /**
     * The base is computed from the selected element, or its selected sequence cell, and that one
     * value goes to every target.
     */
    private fun multiChoiceContentBase(content: String): String {
        val element = elements.getOrNull(selectedIndex) ?: return content
        if (element.viewType == PrintConstants.SHEETTYPE && selectedCellIndex in element.cell.indices &&
            element.cell[selectedCellIndex].dataType == 1
        ) {
            return normalizeSequenceBase(content, element.cell[selectedCellIndex].stepVolume)
        }
        return if (element.dataType == 1) {
            normalizeSequenceBase(content, element.stepVolume)
        } else {
            content
        }
    }

    /**
     * Cells always take the font. Elements take it when they are one of the four text types, or
     * QETYPE1 in single mode or when the selected element is QETYPE1 too; && binds tighter than
     * ||, so the mode test applies only to the QETYPE1 clause.
     */
    fun updateSelectedFont(fileName: String?, displayName: String?) {
        val oldFontType = elements.getOrNull(selectedIndex)?.viewType
        mutateSelectedContentTarget(
            cellMutation = {
                it.fontFileName = fileName
                it.fontName = displayName
            }
        ) {
            if (it.viewType == PrintConstants.TEXTTYPE ||
                it.viewType == PrintConstants.ARCTEXTTYPE ||
                it.viewType == PrintConstants.TIMETYPE ||
                it.viewType == PrintConstants.FIELDTEXTTYPE ||
                it.viewType == PrintConstants.QETYPE1 &&
                (choiceType == 0 || oldFontType == PrintConstants.QETYPE1)
            ) {
                it.fontFileName = fileName
                it.fontName = displayName
                syncBarcodeDerivedState(it)
            }
        }
    }

    /**
     * The data column text is looked up once for printPage + 1 and written to the cell or element
     * together with the names and ids.
     */
    fun updateSelectedDataCol(names: String, ids: String) {
        getDataColContext(names, ids).let { context ->
            updateSelectedContentTarget(
                cellMutation = {
                    it.dataColName = names
                    it.dataColId = ids
                    it.contentText = context
                }
            ) {
                it.dataColName = names
                it.dataColId = ids
                it.contentText = context
            }
        }
    }

    /**
     * Head changes re-resolve the text with sequence advancement on; elements also rebuild barcode
     * state.
     */
    fun updateSelectedDataHead(value: String) {
        updateSelectedContentTarget(cellMutation = { it.dataColHead = value; syncResolvedCellText(it, true) }) { it.dataColHead = value; syncResolvedParamText(it, true) }
    }

    fun updateSelectedFieldHead(value: String) {
        updateSelectedContentTarget(cellMutation = { it.fieldHead = value; syncResolvedCellText(it, true) }) { it.fieldHead = value; syncResolvedParamText(it, true) }
    }

    /**
     * Cells are floored at 5; proportional text keeps within its box bounds; other font elements
     * are floored at their type's minimum and rebuild barcode state.
     */
    fun updateSelectedSize(size: Float) {
        mutateSelectedContentTarget(
            cellMutation = { it.fontSize = size.coerceAtLeast(5f) }
        ) {
            if (isProportionalTextResizeType(it.viewType)) {
                applyTextFontSizeWithBounds(it) { size }
            } else if (isFontElement(it.viewType)) {
                it.fontSize = size.coerceAtLeast(minimumFontSize(it.viewType))
                syncBarcodeDerivedState(it)
            }
        }
    }

    /**
     * Sets an absolute angle on every target with one history entry.
     */
    fun updateSelectedRotation(rotation: Float) {
        mutateSelected { element, _ ->
            element.angle = rotation
        }
    }

    /**
     * Keeps the other display side; size constraints and the fixed-corner rule of
     * resizeSelectedViews apply.
     */
    fun updateSelectedWidth(width: Float) {
        resizeSelectedViews { width to it.displayHeight }
    }

    fun updateSelectedHeight(height: Float) {
        resizeSelectedViews { it.displayWidth to height }
    }

    /**
     * Only the height is constrained and written; width and position stay.
     */
    fun updateSelectedLineWidth(height: Float) {
        updateElement(selectedIndex) { element ->
            element.height = applySizeConstraints(element, element.width, height).second
            if (element.viewType == PrintConstants.SHEETTYPE) {
                normalizeSheetDimensions(element)
                normalizeSheetMergedState(element)
            }
        }
    }

    /**
     * Cells store style as 1 or 0 ints; elements change only for text, arc, time and 1-D barcode
     * types.
     */
    fun updateSelectedBold(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setBold(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setBold(value)
            }
        }
    }

    fun updateSelectedItalic(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setItasic(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setItalic(value)
            }
        }
    }

    fun updateSelectedUnderline(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setUnderline(value) }
        ) {
            if (isJavaTextStyleType(it.viewType)) {
                it.setUnderLine(value)
            }
        }
    }

    /**
     * Elements take the strike-through only for QETYPE1 and the four text-spacing types.
     */
    fun updateSelectedDeleteLine(value: Boolean) {
        mutateSelectedContentTarget(
            cellMutation = { it.setDeleteline(value) }
        ) {
            if (it.viewType == PrintConstants.QETYPE1 ||
                isJavaTextSpacingType(it.viewType)
            ) {
                it.setDeleteline(value)
            }
        }
    }

    /**
     * Spacing changes are element-only; cells are passed an empty mutation.
     */
    fun updateSelectedWordSpace(value: Float) {
        mutateSelectedContentTarget(
            cellMutation = { }
        ) {
            if (isJavaTextSpacingType(it.viewType)) {
                it.wordBlank = value
            }
        }
    }

    fun updateSelectedLineSpace(value: Float) {
        mutateSelectedContentTarget(
            cellMutation = { }
        ) {
            if (isJavaTextSpacingType(it.viewType)) {
                it.lineBlank = value
            }
        }
    }

    /**
     * 1-D barcodes store it as textAlignment and rebuild their bitmap; bounded text uses
     * alignment; other elements ignore it.
     */
    fun updateSelectedAlignment(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.alignment = value }
        ) {
            when {
                isBarcodeType(it.viewType) -> {
                    it.textAlignment = value
                    syncBarcodeDerivedState(it)
                }
                isBoundedTextElement(it.viewType) -> it.alignment = value
            }
        }
    }

    fun updateSelectedVAlignment(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.updateVertAlignment(value) }
        ) {
            if (isBoundedTextElement(it.viewType)) {
                it.updateVertAlignment(value)
            }
        }
    }

    fun updateSelectedAutoWrap(value: Int) {
        mutateSelectedContentTarget(
            cellMutation = { it.autoWrap = value }
        ) {
            if (isBoundedTextElement(it.viewType)) {
                it.autoWrap = value
            }
        }
    }

    /**
     * Lock, lock-scale and print flags skip history recording and patch the current history entry,
     * so undo does not flip them back.
     */
    fun updateSelectedLock(value: Boolean) {
        val targetIndex = selectedIndex
        updateElement(targetIndex, false) { it.setLock(value) }
        syncCurrentHistoryElement(targetIndex) { it.setLock(value) }
    }

    fun updateSelectedLockScale(value: Boolean) {
        val targetIndex = selectedIndex
        updateElement(targetIndex, false) { it.setLockScale(value) }
        syncCurrentHistoryElement(targetIndex) { it.setLockScale(value) }
    }

    fun updateSelectedPrint(value: Boolean) {
        val targetIndex = selectedIndex
        updateElement(targetIndex, false) { it.setPrint(value) }
        syncCurrentHistoryElement(targetIndex) { it.setPrint(value) }
    }

    /**
     * Unlike the flags above, this change records a history entry.
     */
    fun updateSelectedReverse(value: Boolean) {
        updateElement(selectedIndex) { it.setInColor(value) }
    }

    /**
     * Switching to sequence (1) keeps the current text as the start and stores its page-0 base;
     * any other type re-resolves the text. Type 2 on page-image types also loads the current
     * page's image, or the placeholder.
     */
    fun updateSelectedDataType(value: Int) {
        updateSelectedContentTarget(
            cell = {
            val currentContent = contentText.orEmpty()
            dataType = value
            if (value == 1) {
                contentStart = currentContent
                contentText = normalizeSequenceBase(currentContent, stepVolume)
            } else {
                contentText = resolver.getResolvedCellText(this, true)
            }
            },
            block = {
            val currentContent = contentText.orEmpty()
            dataType = value
            if (value == 1) {
                contentStart = currentContent
                contentText = normalizeSequenceBase(currentContent, stepVolume)
            } else {
                contentText = resolver.getResolvedText(this, true)
                if (value == 2 && isJavaPageImageType(viewType)) {
                    originalPhoto = resolver.getImageAt(printPage) ?: placeholderBitmap()
                }
            }
            syncBarcodeDerivedState(this)
            }
        )
    }

    /**
     * Re-resolves with the advance flag off, so changing the step alone does not move the
     * sequence.
     */
    fun updateSelectedStep(step: Int) {
        updateSelectedContentTarget(
            cell = {
            stepVolume = step
            contentText = resolver.getResolvedCellText(this, false)
            },
            block = {
            stepVolume = step
            contentText = resolver.getResolvedText(this, false)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedFieldName(field: String) {
        updateSelectedContentTarget(
            cell = {
            fieldName = field
            contentText = resolver.getResolvedCellText(this, true)
            },
            block = {
            fieldName = field
            contentText = resolver.getResolvedText(this, true)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedFieldIds(field: String) {
        updateSelectedContentTarget(
            cell = {
            fieldId = field
            contentText = resolver.getResolvedCellText(this, true)
            },
            block = {
            fieldId = field
            contentText = resolver.getResolvedText(this, true)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedPrefix(prefix: String) {
        updateSelectedContentTarget(
            cell = {
            dataPrefix = prefix
            syncResolvedCellText(this, true)
            },
            block = {
            dataPrefix = prefix
            syncResolvedParamText(this, true)
            }
        )
    }

    fun updateSelectedSuffix(suffix: String) {
        updateSelectedContentTarget(
            cell = {
            dataSuffix = suffix
            syncResolvedCellText(this, true)
            },
            block = {
            dataSuffix = suffix
            syncResolvedParamText(this, true)
            }
        )
    }

    /**
     * Only QR2 types take the level here, and they rebuild their bitmap.
     */
    fun updateSelectedCorrectLevel(level: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.QETYPE2 || viewType == PrintConstants.FIELDQR2TYPE) {
                this.level = level
                syncBarcodeDerivedState(this)
            }
        }
    }

    /**
     * Stores the level on any element type; only QR2 types rebuild.
     */
    fun setCorrectLevel(level: Int) {
        updateElement(selectedIndex) {
            this.level = level
            if (isQr2Type(viewType)) {
                syncBarcodeDerivedState(this)
            }
        }
    }

    /**
     * Non-barcode elements ignore it; for barcodes the existing text is renormalised for the new
     * coding before the rebuild.
     */
    fun updateSelectedCoding(coding: Int) {
        updateElement(selectedIndex) {
            if (isBarcodeType(viewType)) {
                this.coding = coding
                contentText = ElementRenderers.normalizeBarcodeContent(
                    coding,
                    contentText.orEmpty()
                )
                syncBarcodeDerivedState(this)
            }
        }
    }

    fun updateSelectedTextLocation(location: Int) {
        updateElement(selectedIndex) {
            if (isBarcodeType(viewType)) {
                textLocation = location
                syncBarcodeDerivedState(this)
            }
        }
    }

    /**
     * The time format setters only touch time elements and re-resolve their text immediately.
     */
    fun updateSelectedDateFormat(format: String) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                dateFormat = format
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedTimeFormat(format: String) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                timeFormat = format
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                offset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedHourOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                hourOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedMinuteOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                minOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedSecondOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.TIMETYPE) {
                secondOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    /**
     * Colour settings apply only to image types.
     */
    fun updateSelectedColorType(value: Int) {
        updateElement(selectedIndex) {
            if (isImageEffectType(viewType)) {
                colorType = value
            }
        }
    }

    fun updateSelectedColorSize(value: Int) {
        updateElement(selectedIndex) {
            if (isImageEffectType(viewType)) {
                colorSize = value
            }
        }
    }

    /**
     * Row count is floored at 1; cells are resized without refitting existing heights, new rows
     * copy the last row height, and the sheet's box is recomputed from sizes plus borders before
     * spans are normalised.
     */
    fun updateSelectedRow(row: Int) {
        updateElement(selectedIndex) {
            this.row = max(1, row)
            ensureSheetCells(this, normalizeDimensions = false)
            syncSheetSizeFromCellDimensions(this)
            normalizeSheetMergedState(this)
        }
    }

    fun updateSelectedCol(col: Int) {
        updateElement(selectedIndex) {
            this.col = max(1, col)
            ensureSheetCells(this, normalizeDimensions = false)
            syncSheetSizeFromCellDimensions(this)
            normalizeSheetMergedState(this)
        }
    }

    /**
     * An out-of-range position only triggers the box recompute.
     */
    fun updateSelectedColCell(position: Int, width: Float) {
        updateElement(selectedIndex) {
            if (position in colWidth.indices) {
                colWidth[position] = width
            }
            syncSheetSizeFromCellDimensions(this)
        }
    }

    fun updateSelectedRowCell(position: Int, height: Float) {
        updateElement(selectedIndex) {
            if (position in rowHeight.indices) {
                rowHeight[position] = height
            }
            syncSheetSizeFromCellDimensions(this)
        }
    }

    /**
     * The border is floored at 0; sheets recompute their box because borders are part of it.
     */
    fun updateSelectedBorderWidth(value: Float) {
        updateElement(selectedIndex) {
            borderWidth = value.coerceAtLeast(0f)
            if (viewType == PrintConstants.SHEETTYPE) {
                syncSheetSizeFromCellDimensions(this)
                normalizeSheetMergedState(this)
            }
        }
    }

    /**
     * Interval is floored at 0 and only applies to shapes and lines.
     */
    fun updateSelectedInterval(value: Float) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.SHAPETYPE || viewType == PrintConstants.LINETYPE) {
                interval = value.coerceAtLeast(0f)
            }
        }
    }

    fun updateSelectedFill(value: Boolean) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.SHAPETYPE) {
                fill = value
            }
        }
    }

    fun updateSelectedShape(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.SHAPETYPE) {
                stype = value
            }
        }
    }

    fun updateSelectedLineStyle(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == PrintConstants.LINETYPE) {
                stype = value
            }
        }
    }

    /**
     * Uses the current selection; the int sizes become floats.
     */
    fun setViewWH(width: Int, height: Int) {
        setViewWH(selectedIndex, width, height)
    }

    fun setViewWH(index: Int, width: Int, height: Int) {
        setViewSize(index, width.toFloat(), height.toFloat())
    }

    /**
     * Records history through updateElement and then reports the new size.
     */
    private fun setViewSize(index: Int, width: Float, height: Float) {
        updateElement(index) {
            applyJavaResize(this, width, height)
        }
        notifySelectionSize()
    }

    fun setViewXY(index: Int, x: Float, y: Float) {
        moveElementTo(index, x, y, recordHistory = true)
    }

    /**
     * Defaults to no history so drag steps and grouped moves record once at the end.
     */
    private fun moveElementTo(index: Int, x: Float, y: Float, recordHistory: Boolean = false) {
        updateElement(index, recordHistory) {
            this.x = x
            this.y = y
        }
    }

    /**
     * Moves by local deltas. In single mode a locked element gets the throttled toast and nothing
     * is recorded; in multi modes locked elements are skipped silently.
     */
    fun setALLViewXY(dx: Float, dy: Float) {
        if (!isChoice()) {
            val target = selectedIndex
            if (target in elements.indices && elements[target].isLock) {
                showLockedToastIfNeeded()
                return
            }
            if (target in elements.indices) {
                moveElementTo(
                    target,
                    elements[target].x + dx,
                    elements[target].y + dy
                )
            }
        } else {
            selectedIndexes().forEach { index ->
                val element = elements[index]
                if (!element.isLock) {
                    moveElementTo(
                        index,
                        element.x + dx,
                        element.y + dy
                    )
                }
            }
        }
        recordSnapshot()
    }

    fun setViewX(index: Int, x: Float) {
        if (index in elements.indices) {
            val element = elements[index]
            moveElementTo(
                index,
                x,
                element.y,
                recordHistory = true
            )
        }
    }

    fun setViewY(index: Int, y: Float) {
        if (index in elements.indices) {
            val element = elements[index]
            moveElementTo(
                index,
                element.x,
                y,
                recordHistory = true
            )
        }
    }

    /**
     * Rows of data for field-bound content, read by the resolver; setDataList replaces it whole.
     */
    internal var dataList: ArrayList<ArrayList<String>> = arrayListOf()

    /**
     * Per-page images read by the resolver for page-image elements.
     */
    internal var imageList: ArrayList<Bitmap?> = arrayListOf()

    internal var dataIdList: ArrayList<FieldBean> = arrayListOf()

    /**
     * Once removeEditRecordListener turns this off, only forced snapshots are recorded.
     */
    private var historyRecordingEnabled = true

    /**
     * Set during a transform gesture so each drag step is not its own undo entry;
     * endTransformGesture records one entry.
     */
    private var suppressHistory = false

    /**
     * Enables snapping in dragSelectionBy and cached-bitmap scaling while resizing.
     */
    private var transformGestureActive = false

    /**
     * Holds the unsnapped drag position so that, once the raw position is 10 units from a guide,
     * the element leaves the snap.
     */
    private var moveSession: MoveSession? = null

    private var resizeSession: ResizeSession? = null

    /**
     * Fits the selected element to the whole print area. Text scales its font first by the width
     * change: 50 units wide at font 4 in a 200-wide area gives font 16.
     */
    fun setViewMatch() {
        if (selectedIndex in elements.indices) {
            updateElement(selectedIndex) { bean ->
                when (bean.viewType) {
                    PrintConstants.TEXTTYPE, PrintConstants.ARCTEXTTYPE, PrintConstants.TIMETYPE, PrintConstants.FIELDTEXTTYPE -> {
                        val display = if (printW > 0 && bean.displayWidth != 0f) bean.displayWidth / printW else 1f
                        if (display != 0f) {
                            bean.fontSize /= display
                        }
                    }
                }
                val size = applySizeConstraints(bean, printW.toFloat(), printH.toFloat())
                bean.x = printX
                bean.y = printY
                bean.width = size.first
                bean.height = size.second
                if (isBoundedTextElement(bean.viewType)) {
                    bean.autoWidth = -1f
                    bean.autoHeight = -1f
                }
                if (bean.viewType == PrintConstants.SHEETTYPE) {
                    normalizeSheetDimensions(bean)
                    normalizeSheetMergedState(bean)
                }
            }
            notifySelectionSize()
        }
    }

    /**
     * Snaps positions down to a grid of max(1, 1/scale) local units: at scale 0.25 the step is 4
     * and x 10.7 becomes 8. Truncation moves negative coordinates toward zero.
     */
    fun setAutomatic() {
        val sc = max(1f, 1f / max(scale, 0.01f))
        val indexes = if (!isChoice()) {
            elements.indices.toList()
        } else if (choiceType == 2) {
            elements.indices.toList()
        } else {
            elements.indices.filter { elements[it].isChoice && !hasChosenSheetCell(elements[it]) }
        }
        indexes.forEach { index ->
            updateElement(index, false) { bean ->
                bean.x = (bean.x / sc).toInt() * sc
                bean.y = (bean.y / sc).toInt() * sc
            }
        }
        recordSnapshot()
    }

    /**
     * Null lists become empty ones; every data-bound element is then re-resolved.
     */
    fun setDataList(list: ArrayList<ArrayList<String>>?, listId: ArrayList<FieldBean>?) {
        this.dataList = list ?: arrayListOf()
        this.dataIdList = listId ?: arrayListOf()
        syncResolvedDataContent()
    }

    /**
     * Null becomes an empty list; page-image elements reload their bitmap.
     */
    fun setImageList(list: ArrayList<Bitmap?>?) {
        imageList = list ?: arrayListOf()
        syncResolvedImages()
    }

    fun editField(page: Int, editField: Boolean) {
        setPrintPage(page, editField)
    }

    /**
     * Text of the selected cell or element as the editor should show it; empty when nothing is
     * selected.
     */
    fun getEditorContent(editField: Boolean = true): String {
        val bean = elements.getOrNull(selectedIndex) ?: return ""
        return if (hasSelectedCell()) {
            bean.cell.getOrNull(selectedCellIndex)?.let { resolver.getResolvedCellText(it, editField) }.orEmpty()
        } else {
            resolver.getResolvedText(bean, editField)
        }
    }

    fun getDataColContext(dataColNames: String?, dataColIds: String?): String {
        return resolver.getDataCol(printPage + 1, dataColNames, dataColIds)
    }

    /**
     * Updates every image or cloud-image element bound to the field name, with one history entry.
     */
    fun setFieldImage(fieldName: String, bitmap: Bitmap?, text: String?) {
        elements.indices.forEach { index ->
            val bean = elements[index]
            if ((bean.viewType == PrintConstants.YUNIMAGETYPE || bean.viewType == PrintConstants.IMAGETYPE) && bean.fieldName == fieldName) {
                updateElement(index, false) { target ->
                    target.setOriginalPhoto(bitmap)
                    target.contentText = text
                }
            }
        }
        recordSnapshot()
    }

    /**
     * Field-bound image elements go back to the placeholder; unbound ones keep their photo.
     */
    fun clearFieldImage() {
        elements.indices.forEach { index ->
            updateElement(index, false) { bean ->
                if ((bean.viewType == PrintConstants.YUNIMAGETYPE || bean.viewType == PrintConstants.IMAGETYPE) && !bean.fieldName.isNullOrEmpty()) {
                    bean.setOriginalPhoto(placeholderBitmap())
                }
            }
        }
        recordSnapshot()
    }

    /**
     * Forced, so it records even when history is disabled, suppressed or unchanged.
     */
    fun setStyleRecordData() = recordSnapshot(true)

    /**
     * Entry 0 is the earliest state that can be restored, so undo stops there.
     */
    fun setStyleRecordWithdraw() {
        if (historyIndex > 0) {
            historyIndex--
            restoreSnapshot(history[historyIndex])
        }
    }

    /**
     * Redo is only possible until a new snapshot cuts off the entries after historyIndex.
     */
    fun setStyleRecordRestore() {
        if (historyIndex + 1 < history.size) {
            historyIndex++
            restoreSnapshot(history[historyIndex])
        }
    }

    fun removeEditRecordListener() {
        historyRecordingEnabled = false
    }

    /**
     * Hit-tests the topmost element at the tapped point; empty space clears the selection. In
     * multiple mode a tap toggles isChoice on the element, or on the tapped cell of a sheet, whose
     * own flag then mirrors whether any cell is chosen; a double tap always sets the flag on.
     * Other modes only select.
     */
    fun onTap(screenX: Float, screenY: Float, isDoubleTap: Boolean = false) {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index == -1) {
            clearSelection()
            return
        }
        val bean = elements[index]
        val cellIndex = if (bean.viewType == PrintConstants.SHEETTYPE) findSheetCellAt(bean, point.x, point.y) else -1
        if (choiceType == 1) {
            if (bean.viewType == PrintConstants.SHEETTYPE && cellIndex != -1) {
                updateElement(index, false) { target ->
                    target.cell.getOrNull(cellIndex)?.isChoice = isDoubleTap || !target.cell[cellIndex].isChoice
                    target.isChoice = target.cell.any { it.isChoice }
                }
                selectedIndex = index
                selectedCellIndex = cellIndex
                notifySelectionSize()
                onSelectionChanged?.invoke()
                return
            }
            updateElement(index, false) { target ->
                target.isChoice = isDoubleTap || !target.isChoice
            }
        }
        selectedIndex = index
        selectedCellIndex = cellIndex
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    fun onDoubleTap(screenX: Float, screenY: Float) = onTap(screenX, screenY, isDoubleTap = true)

    /**
     * Starts a move: selects the hit element and records its start in a MoveSession. A miss clears
     * the selection only in single mode, so multi-mode choices survive.
     */
    fun selectElementForMoveGesture(screenX: Float, screenY: Float): Boolean {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index !in elements.indices) {
            moveSession = null
            if (choiceType == 0) clearSelection()
            return false
        }

        val bean = elements[index]
        selectedIndex = index
        selectedCellIndex = if (bean.viewType == PrintConstants.SHEETTYPE) findSheetCellAt(bean, point.x, point.y) else -1
        moveSession = MoveSession(index, bean.x, bean.y)
        notifySelectionSize()
        onSelectionChanged?.invoke()
        return true
    }

    /**
     * Returns false unless a sheet cell is under the point; in multiple mode the cell's choice
     * toggles.
     */
    fun handleSheetCellLongPress(screenX: Float, screenY: Float): Boolean {
        val point = screenToLocal(screenX, screenY)
        val index = findTopMostElement(point.x, point.y)
        if (index !in elements.indices) return false

        val bean = elements[index]
        if (bean.viewType != PrintConstants.SHEETTYPE) {
            return false
        }

        val cellIndex = findSheetCellAt(bean, point.x, point.y)
        if (cellIndex !in bean.cell.indices) return false

        if (choiceType == 1) {
            updateElement(index, false) { target ->
                target.cell.getOrNull(cellIndex)?.isChoice = !target.cell[cellIndex].isChoice
                target.isChoice = target.cell.any { it.isChoice }
            }
        }
        selectedIndex = index
        selectedCellIndex = cellIndex
        notifySelectionSize()
        onSelectionChanged?.invoke()
        return true
    }

    /**
     * True when a handle was hit and acted on.
     */
    fun handleSelectionChromeTap(screenX: Float, screenY: Float): Boolean {
        val target = captureSelectionHandleTarget(screenX, screenY) ?: return false
        return performSelectionHandleClick(target)
    }

    /**
     * Quarter turn without a history entry of its own.
     */
    private fun rotateSelectionHandle(index: Int = selectedIndex) {
        if (index !in elements.indices) return
        updateElement(index, false) { bean ->
            bean.angle = (bean.angle + 90f) % 360f
        }
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    /**
     * History is suppressed and guides cleared; both sessions are dropped so the gesture starts
     * clean.
     */
    fun beginTransformGesture() {
        suppressHistory = true
        transformGestureActive = true
        auxiliaryLines.clear()
        moveSession = null
        resizeSession = null
    }

    /**
     * Whether the resized element was drawn from a stretched cached bitmap is decided before the
     * session is cleared, since that check needs the session. That cache is then dropped and the
     * element re-run through updateElement so a fresh render replaces the stretched one; one
     * snapshot covers the whole gesture.
     */
    fun endTransformGesture() {
        val cacheScaleIndex = resizeSession?.let { session ->
            session.index.takeIf { index ->
                elements.getOrNull(index)?.let { bean -> shouldScaleCachedRenderDuringResize(bean, session) } == true
            }
        }
        suppressHistory = false
        transformGestureActive = false
        auxiliaryLines.clear()
        moveSession = null
        resizeSession = null
        if (cacheScaleIndex != null) {
            clearElementRenderCache(cacheScaleIndex)
            updateElement(cacheScaleIndex, false, false) { }
        }
        recordSnapshot()
    }

    /**
     * Screen deltas are divided by layoutScale to get local units. Single mode accumulates into
     * the move session and snaps when a gesture is active; multi modes move every unlocked target
     * directly and outline the chosen group with a dashed box.
     */
    fun dragSelectionBy(screenDx: Float, screenDy: Float) {
        val dx = screenDx / max(layoutScale, 0.01f)
        val dy = screenDy / max(layoutScale, 0.01f)
        if (!isChoice()) {
            if (selectedIndex !in elements.indices) return
            if (elements[selectedIndex].isLock) {
                showLockedToastIfNeeded()
                return
            }
            var session = moveSession
            // A new session is started when the selection changed since the last step, so raw
            // positions never carry over between elements.
            if (session == null || session.index != selectedIndex) {
                session = MoveSession(selectedIndex, elements[selectedIndex].x, elements[selectedIndex].y)
                moveSession = session
            }
            session.rawX += dx
            session.rawY += dy
            val snapped = if (transformGestureActive) {
                applyAuxiliarySnap(selectedIndex, session.rawX, session.rawY)
            } else {
                PointF(session.rawX, session.rawY)
            }
            moveElementTo(selectedIndex, snapped.x, snapped.y)
            return
        }

        auxiliaryLines.clear()
        selectedIndexes().forEach { index ->
            if (!elements[index].isLock) {
                moveElementTo(index, elements[index].x + dx, elements[index].y + dy)
            }
        }
        addChoiceAuxiliaryLines()
    }

    /**
     * The resize kind comes from the handle under the pointer; elsewhere, or on a non-resize
     * handle, a plain RESIZE on the selected element starts.
     */
    fun beginResizeSelection(screenX: Float, screenY: Float) {
        val target = captureSelectionHandleTarget(screenX, screenY)
        beginResizeSelection(
            index = target?.index ?: selectedIndex,
            screenX = screenX,
            screenY = screenY,
            type = target?.type?.takeIf { it.isResize } ?: SelectionHandleType.RESIZE
        )
    }

    /**
     * For corner resizing of proportional text the start font is the fitted size actually drawn,
     * so scaling starts from what is on screen.
     */
    internal fun beginResizeSelection(
        index: Int,
        screenX: Float,
        screenY: Float,
        type: SelectionHandleType = SelectionHandleType.RESIZE
    ) {
        if (index !in elements.indices) return
        val bean = elements[index]
        val resizeFontSize = if (type == SelectionHandleType.RESIZE && isProportionalTextResizeType(bean.viewType)) {
            ElementRenderers.createFittedTextLayoutForElement(this, bean).textSize
        } else {
            bean.fontSize
        }
        resizeSession = ResizeSession(
            index,
            screenX,
            screenY,
            bean.displayWidth,
            bean.displayHeight,
            resizeFontSize,
            bean.angle,
            type
        )
    }

    enum class SelectionHandleType {
        DELETE,
        ROTATE,
        RESIZE,
        RESIZE_HEIGHT,
        RESIZE_WIDTH;

        val isResize: Boolean
            get() = this == RESIZE || this == RESIZE_HEIGHT || this == RESIZE_WIDTH
    }

    private var onSelectionResized: (() -> Unit)? = null

    /**
     * Follows the pointer during a resize. The delta is taken in the element's own axes; edge
     * handles fix one side; proportional types scale both sides by one ratio, and text that
     * reaches its minimum font switches to an anchored mode where the box follows the pointer
     * freely until it grows on both axes again.
     */
    fun resizeSelectionTo(screenX: Float, screenY: Float) {
        // Without a session the first move only starts one.
        val session = resizeSession ?: run {
            beginResizeSelection(screenX, screenY)
            return
        }
        val index = session.index
        if (index < 0 || index >= elements.size) return
        val param = elements[index]
        val scale = max(layoutScale, 0.01f)
        // Pointer travel is turned into local units and rotated by -angle, so dragging along a
        // rotated element's own edge changes only that side: angle 90, +20 screen x at layoutScale
        // 2 gives a local delta of (0, -10).
        val localDelta = rotatePoint(
            (screenX - session.startScreenX) / scale,
            (screenY - session.startScreenY) / scale,
            0f,
            0f,
            -session.angle
        )
        val dstW = if (session.type == SelectionHandleType.RESIZE_HEIGHT) {
            session.startWidth
        } else {
            (session.startWidth + localDelta.x)
        }
        val dstH = if (session.type == SelectionHandleType.RESIZE_WIDTH) {
            session.startHeight
        } else {
            (session.startHeight + localDelta.y)
        }
        val canProportionalTextResize =
            session.type == SelectionHandleType.RESIZE &&
                isProportionalTextResizeType(param.viewType)
        // The ratio projects the new size onto the start diagonal: start 100x50 with target 120x60
        // gives (12000 + 3000) / 12500 = 1.2. A null ratio means both sides are applied as
        // dragged.
        val dragRatio = if (session.type != SelectionHandleType.RESIZE ||
            (!canProportionalTextResize &&
                !isQr2Type(param.viewType) &&
                param.viewType != PrintConstants.ARCTEXTTYPE &&
                (!isImageEffectType(param.viewType) || !param.isLockScale))
        ) {
            null
        } else {
            val diagonal =
                session.startWidth * session.startWidth + session.startHeight * session.startHeight
            if (diagonal <= 0f) {
                1f
            } else {
                (dstW * session.startWidth + dstH * session.startHeight) / diagonal
            }
        }
        // While an independent anchor is active, text keeps its minimum font size and width/height follow the pointer
        var useJavaResize = session.independentTextAnchor != null
        var applyDstW = dstW
        var applyDstH = dstH

        val prevAnchor = session.independentTextAnchor
        var nextAnchor: IndependentTextResizeAnchor? = null
        if (dragRatio != null) {
            val nextFontSize = session.startFontSize * dragRatio
            // Shrinking text down to its minimum font size switches to anchored, independent resizing
            if (prevAnchor == null && canProportionalTextResize &&
                nextFontSize <= minimumFontSize(param.viewType)
            ) {
                // The anchor stores the handle's screen centre and the pointer's offset from it,
                // so later drags are measured from the handle, not from where the finger first
                // landed.
                val currentRect = getSelectionHandleScreenRect(index, SelectionHandleType.RESIZE)
                if (currentRect != null) {
                    nextAnchor = IndependentTextResizeAnchor(
                        param.displayWidth,
                        param.displayHeight,
                        currentRect.centerX(),
                        currentRect.centerY(),
                        currentRect.centerX() - screenX,
                        currentRect.centerY() - screenY
                    )
                    session.independentTextAnchor = nextAnchor
                    useJavaResize = true
                }
            }
            val activeAnchor = prevAnchor ?: nextAnchor
            if (activeAnchor != null) {
                // Same axis conversion as the main delta, but relative to the anchored handle
                // position.
                val anchoredLocalDelta = rotatePoint(
                    (screenX + activeAnchor.pointerOffsetX - activeAnchor.handleScreenX) / scale,
                    (screenY + activeAnchor.pointerOffsetY - activeAnchor.handleScreenY) / scale,
                    0f,
                    0f,
                    -session.angle
                )
                val growWidth = activeAnchor.startWidth + anchoredLocalDelta.x
                val growHeight = activeAnchor.startHeight + anchoredLocalDelta.y
                // Growing in both directions returns to proportional resizing from the current size
                if (growWidth >= activeAnchor.lastTargetWidth &&
                    growHeight >= activeAnchor.lastTargetHeight &&
                    (growWidth > activeAnchor.lastTargetWidth ||
                        growHeight > activeAnchor.lastTargetHeight)
                ) {
                    // The session is restarted at the current pointer and size with the minimum
                    // font as its base, so proportional scaling resumes without a jump.
                    session.startScreenX = screenX
                    session.startScreenY = screenY
                    session.startWidth = param.displayWidth
                    session.startHeight = param.displayHeight
                    session.startFontSize = minimumFontSize(param.viewType)
                    session.independentTextAnchor = null
                    useJavaResize = false
                    applyDstW = param.displayWidth
                    applyDstH = param.displayHeight
                } else {
                    // Shrinking or mixed moves stay independent; the last target is remembered so
                    // the next step is judged against it.
                    activeAnchor.lastTargetWidth = growWidth
                    activeAnchor.lastTargetHeight = growHeight
                    applyDstW = growWidth
                    applyDstH = growHeight
                }
            } else {
                // Both sides scale from the session's start size by the same ratio.
                useJavaResize = false
                applyDstW = session.startWidth * dragRatio
                applyDstH = session.startHeight * dragRatio
            }
        }
        // Text is updated directly: in independent mode the font is pinned at its minimum and the
        // box resized freely, otherwise font and box scale together.
        if (canProportionalTextResize) {
            updateElement(index) {
                if (useJavaResize) {
                    fontSize = minimumFontSize(viewType)
                    applyJavaResize(this, applyDstW, applyDstH)
                } else {
                    applyProportionalTextResize(
                        this,
                        applyDstW,
                        applyDstH,
                        session.startWidth,
                        session.startHeight,
                        session.startFontSize
                    )
                }
            }
            notifySelectionSize()
            onSelectionResized?.invoke()
            return
        }
        // History is suppressed while a transform gesture is active, so only endTransformGesture
        // records the resize.
        setViewSize(index, applyDstW, applyDstH)
        onSelectionResized?.invoke()
    }

    /**
     * Handles exist only in single-selection mode.
     */
    fun getSelectionHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices) return null
        if (choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.RESIZE)
    }

    fun getDeleteHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices || choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.DELETE)
    }

    fun getRotateHandleRect(index: Int = selectedIndex): RectF? {
        if (index !in elements.indices || choiceType != 0) return null
        return getSelectionHandleScreenRect(index, SelectionHandleType.ROTATE)
    }

    /**
     * Rects are in the element's unrotated screen space with the origin at its centre, so the
     * caller rotates them with the element. Edge-handle visuals exist only for proportional text.
     */
    fun getSelectionChromeGeometry(index: Int = selectedIndex): SelectionChromeGeometry? {
        if (index !in elements.indices || choiceType != 0) return null
        val param = elements[index]
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        return SelectionChromeGeometry(
            RectF(
                -scaledW / 2f,
                -scaledH / 2f,
                scaledW / 2f,
                scaledH / 2f
            ),
            getSelectionHandleLocalRect(param, SelectionHandleType.DELETE),
            getSelectionHandleLocalRect(param, SelectionHandleType.ROTATE),
            getSelectionHandleLocalRect(param, SelectionHandleType.RESIZE),
            getTextEdgeHandleVisualRect(param, SelectionHandleType.RESIZE_HEIGHT),
            getTextEdgeHandleVisualRect(param, SelectionHandleType.RESIZE_WIDTH)
        )
    }

    /**
     * Edge handles count only for proportional text types.
     */
    fun isPointOnResizeHandle(screenX: Float, screenY: Float): Boolean {
        if (isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE)) return true
        val param = elements.getOrNull(selectedIndex) ?: return false
        if (!isProportionalTextResizeType(param.viewType)) return false
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE_HEIGHT) ||
            isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.RESIZE_WIDTH)
    }

    fun isPointOnDeleteHandle(screenX: Float, screenY: Float): Boolean {
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.DELETE)
    }

    fun isPointOnRotateHandle(screenX: Float, screenY: Float): Boolean {
        return isPointOnSelectionHandle(screenX, screenY, SelectionHandleType.ROTATE)
    }

    /**
     * True when a handle or any element lies under the point.
     */
    fun isPointOnElementGestureTarget(screenX: Float, screenY: Float): Boolean {
        if (captureSelectionHandleTarget(screenX, screenY) != null) return true
        val local = screenToLocal(screenX, screenY)
        val top = findTopMostElement(local.x, local.y)
        return top in elements.indices
    }

    /**
     * Axis-aligned screen box around the rotated element.
     */
    fun getElementScreenBounds(param: ViewParmasBean): RectF {
        val rotated = getRotatedBounds(
            param.x,
            param.y,
            param.displayWidth,
            param.displayHeight,
            param.angle
        )
        val offsetX = mainRenderOffsetX
        val offsetY = mainRenderOffsetY
        return RectF(
            rotated.left * layoutScale + offsetX,
            rotated.top * layoutScale + offsetY,
            rotated.right * layoutScale + offsetX,
            rotated.bottom * layoutScale + offsetY
        )
    }

    /**
     * Unrotated screen box, used for the element's screen centre.
     */
    fun getElementScreenRect(param: ViewParmasBean): RectF {
        val offsetX = mainRenderOffsetX
        val offsetY = mainRenderOffsetY
        return RectF(
            param.x * layoutScale + offsetX,
            param.y * layoutScale + offsetY,
            (param.x + param.displayWidth) * layoutScale + offsetX,
            (param.y + param.displayHeight) * layoutScale + offsetY
        )
    }

    private fun getSelectionHandleScreenRect(index: Int, type: SelectionHandleType): RectF? {
        val param = elements.getOrNull(index) ?: return null
        val localRect = getSelectionHandleLocalRect(param, type)
        return getSelectionLocalRectOnScreen(param, localRect)
    }

    /**
     * The selected element's handles only, tested in its unrotated local frame.
     */
    private fun isPointOnSelectionHandle(screenX: Float, screenY: Float, type: SelectionHandleType): Boolean {
        if (choiceType != 0 || elements.size <= selectedIndex || selectedIndex < 0) return false
        val param = elements[selectedIndex]
        val local = screenPointToSelectionLocal(param, screenX, screenY)
        return getSelectionHandleLocalRect(param, type).contains(local.x, local.y)
    }

    /**
     * Collects every handle containing the point (edge handles only for proportional text) and
     * picks the one whose centre is nearest, so overlapping handles on small elements resolve to
     * the closest.
     */
    internal fun captureSelectionHandleTarget(screenX: Float, screenY: Float): SelectionHandleTarget? {
        val selectedIndex = selectedIndex
        if (choiceType != 0 || selectedIndex !in elements.indices) return null
        val param = elements[selectedIndex]
        val local = screenPointToSelectionLocal(param, screenX, screenY)
        val candidates = listOf(
            SelectionHandleType.RESIZE_HEIGHT,
            SelectionHandleType.RESIZE_WIDTH,
            SelectionHandleType.RESIZE,
            SelectionHandleType.ROTATE,
            SelectionHandleType.DELETE
        ).filter { type ->
            val matched = if (type.isResize && type != SelectionHandleType.RESIZE) {
                isProportionalTextResizeType(param.viewType)
            } else {
                true
            }
            matched && getSelectionHandleLocalRect(param, type).contains(local.x, local.y)
        }
        val nearestType = candidates.minByOrNull { type ->
            val rect = getSelectionHandleLocalRect(param, type)
            val dx = local.x - rect.centerX()
            val dy = local.y - rect.centerY()
            dx * dx + dy * dy
        } ?: return null
        return SelectionHandleTarget(selectedIndex, nearestType)
    }

    /**
     * Delete and rotate act here; resize handles are accepted but only act through dragging.
     */
    internal fun performSelectionHandleClick(target: SelectionHandleTarget): Boolean {
        if (choiceType != 0 || target.index !in elements.indices) return false
        selectedIndex = target.index
        selectedCellIndex = -1
        when (target.type) {
            SelectionHandleType.DELETE -> setDelView()
            SelectionHandleType.ROTATE -> rotateSelectionHandle(target.index)
            SelectionHandleType.RESIZE,
            SelectionHandleType.RESIZE_HEIGHT,
            SelectionHandleType.RESIZE_WIDTH -> Unit
        }
        return true
    }

    /**
     * Handle rects sit in element-local screen pixels around the centre and grow with layoutScale.
     * Delete sits outside the top-left corner by the frame padding; rotate and resize are inset 10
     * dp from the right edge. At 3 px per dp and layoutScale 1 a handle is 69 px and the padding
     * 36 px.
     */
    private fun getSelectionHandleLocalRect(
        param: ViewParmasBean,
        type: SelectionHandleType
    ): RectF {
        val framePadding = getSelectionFramePaddingScreen()
        val handleSize = getSelectionHandleSizeScreen()
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        return when (type) {
            SelectionHandleType.DELETE -> {
                val left = -scaledW / 2f - framePadding
                val top = -scaledH / 2f - framePadding
                RectF(left, top, left + handleSize, top + handleSize)
            }

            SelectionHandleType.ROTATE -> {
                val top = -scaledH / 2f - framePadding
                val right = scaledW / 2f
                RectF(
                    right - dip2px * 10f * layoutScale,
                    top,
                    right - dip2px * 10f * layoutScale + handleSize,
                    top + handleSize
                )
            }

            SelectionHandleType.RESIZE -> {
                val bottom = scaledH / 2f
                val right = scaledW / 2f
                RectF(
                    right - dip2px * 10f * layoutScale,
                    bottom - dip2px * 10f * layoutScale,
                    right - dip2px * 10f * layoutScale + handleSize,
                    bottom - dip2px * 10f * layoutScale + handleSize
                )
            }

            // Edge hit areas are handle-sized squares centred on the bottom and right edges.
            SelectionHandleType.RESIZE_HEIGHT -> {
                val centerY = scaledH / 2f
                val halfW = handleSize / 2f
                val halfH = handleSize / 2f
                RectF(-halfW, centerY - halfH, halfW, centerY + halfH)
            }

            SelectionHandleType.RESIZE_WIDTH -> {
                val centerX = scaledW / 2f
                val halfW = handleSize / 2f
                val halfH = handleSize / 2f
                RectF(centerX - halfW, -halfH, centerX + halfW, halfH)
            }
        }
    }

    /**
     * The drawn edge bars are 15x5 dp, smaller than the 23 dp square hit areas.
     */
    private fun getTextEdgeHandleVisualRect(
        param: ViewParmasBean,
        type: SelectionHandleType
    ): RectF? {
        if (!isProportionalTextResizeType(param.viewType)) return null
        val scaledW = param.displayWidth * layoutScale
        val scaledH = param.displayHeight * layoutScale
        val edgeThickness = dip2px * 5f
        val edgeLength = dip2px * 15f
        return when (type) {
            SelectionHandleType.RESIZE_HEIGHT -> {
                val centerY = scaledH / 2f
                val halfW = edgeLength / 2f
                val halfH = edgeThickness / 2f
                RectF(-halfW, centerY - halfH, halfW, centerY + halfH)
            }

            SelectionHandleType.RESIZE_WIDTH -> {
                val centerX = scaledW / 2f
                val halfW = edgeThickness / 2f
                val halfH = edgeLength / 2f
                RectF(centerX - halfW, -halfH, centerX + halfW, halfH)
            }

            else -> null
        }
    }

    /**
     * Both sizes scale with layoutScale, so handles stay the same size relative to the zoomed
     * content.
     */
    fun getSelectionFramePaddingScreen(): Float = 12f * dip2px * layoutScale

    fun getSelectionHandleSizeScreen(): Float = 23f * dip2px * layoutScale

    fun getElementScreenCenter(param: ViewParmasBean): PointF {
        val rect = getElementScreenRect(param)
        return PointF(rect.centerX(), rect.centerY())
    }

    /**
     * Turns a screen point into the element's unrotated frame with the origin at its centre, the
     * frame the handle rects use.
     */
    fun screenPointToSelectionLocal(
        param: ViewParmasBean,
        screenX: Float,
        screenY: Float
    ): PointF {
        val center = getElementScreenCenter(param)
        val unrotated = rotatePoint(screenX, screenY, center.x, center.y, -param.angle)
        return PointF(unrotated.x - center.x, unrotated.y - center.y)
    }

    /**
     * Handle bitmaps are decoded lazily and decoded again if they have been recycled.
     */
    private var deleteHandleBitmap: Bitmap? = null

    private var rotateHandleBitmap: Bitmap? = null

    private var resizeHandleBitmap: Bitmap? = null

    /**
     * Cached default typeface; a null value causes another load attempt on the next call.
     */
    private var defaultTypeface: Typeface? = null

    // Screen-space bounding box of a local rect after rotating it around the element's center.
    private fun getSelectionLocalRectOnScreen(element: ViewParmasBean, localRect: RectF): RectF {
        val center = getElementScreenCenter(element)
        val localCorners = listOf(
            PointF(localRect.left, localRect.top),
            PointF(localRect.right, localRect.top),
            PointF(localRect.left, localRect.bottom),
            PointF(localRect.right, localRect.bottom)
        )
        val rotatedCorners = localCorners.map { corner ->
            rotatePoint(
                center.x + corner.x,
                center.y + corner.y,
                center.x,
                center.y,
                element.angle
            )
        }
        return RectF(
            rotatedCorners.minOfOrNull { it.x } ?: center.x,
            rotatedCorners.minOfOrNull { it.y } ?: center.y,
            rotatedCorners.maxOfOrNull { it.x } ?: center.x,
            rotatedCorners.maxOfOrNull { it.y } ?: center.y
        )
    }

    /**
     * Left of the scaled content on screen: the pan plus the indent that keeps zoom centred. mainW
     * 1000, layoutScale 1.5 and mainX 0 give -250.
     */
    val mainRenderOffsetX: Float
        get() = mainX + (mainW - mainW * layoutScale) / 2f

    val mainRenderOffsetY: Float
        get() = mainY + (mainH - mainH * layoutScale) / 2f

    fun getDeleteHandleBitmap(): Bitmap {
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
     * Inverse of the render transform; the scale is floored at 0.01 to avoid dividing by zero.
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

    /**
     * includeDecoration and isPrintOutput are passed on to the exporter unchanged.
     */
    fun getPreviewBitmap(isPrintOutput: Boolean = false, includeDecoration: Boolean = false): Bitmap? {
        return PrintBitmapExporter.exportEditorBitmap(this, includeDecoration, isPrintOutput)
    }

    /**
     * The point is stored before export so barcode sizes computed from now on use it.
     */
    fun getPrintBitmap(bitmapW: Int, bitmapH: Int, direction: Int, point: Int): Bitmap? {
        setPoint(point)
        return PrintBitmapExporter.exportPrintBitmap(this, bitmapW, bitmapH, direction, point)

    }

    /**
     * Looks for the font file under pqprint/font in the download path; it must exist and pass
     * SDCardUtil.isFontFileValid, otherwise null.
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

    /**
     * A named font that is not found returns null, not the bundled font; only a null or empty name
     * falls back to the bundled asset font, which is loaded once and then cached. A failed asset
     * load caches null, so it is tried again next time.
     */
    fun findTypeface(fontFileName: String?): Typeface? {
        val customFont = findTypeFaceFile(fontFileName)
        if (customFont != null) return Typeface.createFromFile(customFont)
        if (!fontFileName.isNullOrEmpty()) return null
        if (defaultTypeface != null) return defaultTypeface
        return runCatching {
            Typeface.createFromAsset(
                context.assets,
                "HarmonyOS_Sans_SC_Regular.ttf"
            )
        }.getOrNull()
            .also { defaultTypeface = it }
    }

    /**
     * Types 0 to 5 align left, right, top, bottom, centre-x and centre-y; 6 and 7 distribute
     * evenly. A lone target aligns to the print area and a group to its own extreme; centre
     * alignment of a lone target in multi modes does nothing.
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

    /**
     * Chosen cells, or the active cell when none are chosen, go back to 1x1.
     */
    fun setSplit() {
        val currentIndex = selectedIndex
        if (currentIndex !in elements.indices) return

        val element = elements[currentIndex]
        if (element.viewType != PrintConstants.SHEETTYPE) return

        val cellSize = element.cell.size
        val activeCell = selectedCellIndex
        if (activeCell !in 0 until cellSize) return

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
        onSelectionChanged?.invoke()
    }

    /**
     * Needs at least two chosen cells. Their bounding rows and columns, each cell's own span
     * included, become the span of the top-left cell. Example: in a 3-column sheet, chosen cells 1
     * and 5 give rowSpan 2 and colSpan 2 on cell 1; coverage of the others is worked out later by
     * isCellCoveredByPriorSpan.
     */
    fun setMerge() {
        val currentIndex = selectedIndex
        if (currentIndex !in elements.indices) return

        val element = elements[currentIndex]
        if (element.viewType != PrintConstants.SHEETTYPE) return

        val choiceIndices = element.cell.indices.filter { element.cell[it].isChoice }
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
                if (maxRow == -1 || row + cell.rowSpan > maxRow) maxRow = row + cell.rowSpan
                if (maxCol == -1 || col + cell.colSpan > maxCol) maxCol = col + cell.colSpan
            }

            val baseIndex = minRow * max(1, target.col) + minCol
            if (baseIndex !in target.cell.indices || minRow < 0 || minCol < 0) return@updateElement

            val rowSpan = (maxRow - minRow).coerceAtLeast(1)
            val colSpan = (maxCol - minCol).coerceAtLeast(1)

            target.cell[baseIndex].apply {
                this.rowSpan = rowSpan
                this.colSpan = colSpan
            }
        }
        onSelectionChanged?.invoke()
    }

    /**
     * Tier 2 moves to the top, -2 to the bottom, 1 up one, -1 down one. Targets are taken out and
     * reinserted as one block beside an anchor. Example: five elements, target 2, tier 1: anchor
     * 3, remaining [0,1,3,4], block goes after 3, giving [0,1,3,2,4] with index 3 selected.
     */
    fun moveTier(tier: Int) {
        val targets = tierMoveIndexes()
        if (targets.isEmpty()) return
        val oldFirstIndex = when {
            tier == 2 -> elements.lastIndex
            tier == -2 -> 0
            else -> when {
                choiceType != 0 && tier > 0 -> targets.maxOrNull() ?: 0
                choiceType != 0 -> javaDownTierBaseIndex(targets)
                else -> targets.firstOrNull() ?: 0
            } + tier
        }.coerceIn(0, elements.lastIndex)
        val targetSet = targets.toSet()
        // Moved beans are copied, so the rebuilt list holds new objects for them.
        val movedElements = targets.map { index -> ViewParmasBean().copyFrom(elements[index]) }
        val remaining = elements.mapIndexedNotNull { index, item -> item.takeIf { index !in targetSet }?.let { index to it } }
        val anchorPosition = when (tier) {
            2 -> elements.size
            -2 -> 0
            1 -> (targets.maxOrNull()?.let { min(elements.lastIndex, it + 1) } ?: 0)
            -1 -> (targets.minOrNull()?.let { max(0, it - 1) } ?: 0)
            else -> targets.first()
        }
        val insertPosition = when {
            tier == -2 -> 0
            tier == 2 -> remaining.size
            tier < 0 -> remaining.count { (oldIndex, _) -> oldIndex < anchorPosition }
            else -> remaining.count { (oldIndex, _) -> oldIndex <= anchorPosition }
        }.coerceIn(0, remaining.size)
        val result = ArrayList<ViewParmasBean>(elements.size)
        remaining.forEachIndexed { position, (_, item) ->
            if (position == insertPosition) {
                result.addAll(movedElements.map { ViewParmasBean().copyFrom(it) })
            }
            result.add(item)
        }
        if (insertPosition == remaining.size) {
            result.addAll(movedElements.map { ViewParmasBean().copyFrom(it) })
        }
        // The list is replaced whole, and the index-keyed render caches are cleared with it.
        elements.clear()
        elements.addAll(result)
        clearElementRenderCaches()
        selectedIndex = oldFirstIndex.coerceAtMost(elements.lastIndex).coerceAtLeast(0)
        selectedCellIndex = -1
        val toastRes = when (tier) {
            -2 -> R.string.bottom_was_successful
            -1 -> R.string.downward_move_successful
            1 -> R.string.upward_move_successful
            2 -> R.string.pinned_successfully
            else -> null
        }
        toastRes?.let { resId ->
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
        }
        onSelectionChanged?.invoke()
        recordSnapshot()
    }

    // 取第一个非 0 的下标，没有则为 0。
    private fun javaDownTierBaseIndex(targets: List<Int>): Int {
        var base = 0
        for (index in targets) {
            if (base == 0) base = index
        }
        return base
    }

    /**
     * Every target is mutated without individual history, then one entry is recorded.
     */
    private fun mutateSelected(mutation: ViewParmasBean.(ViewParmasBean, Int) -> Unit) {
        val targets = selectedIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index -> updateElement(index, false) { mutation(this, index) } }
        notifySelectionSize()
        recordSnapshot()
    }

    /**
     * Multi modes target only explicitly chosen elements, not the plain selected index.
     */
    private fun mutateTopBarSelected(mutation: ViewParmasBean.(Int) -> Unit) {
        val targets = if (choiceType == 0) selectedIndexes() else choiceOnlyIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index -> updateElement(index, false) { mutation(index) } }
        notifySelectionSize()
        recordSnapshot()
    }

    /**
     * In multiple mode the selected element counts even when its choice flag is off.
     */
    private fun selectedIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice || it == selectedIndex }
        selectedIndex in elements.indices -> listOf(selectedIndex)
        else -> emptyList()
    }

    private fun choiceOnlyIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice }
        else -> emptyList()
    }

    /**
     * Sheets with chosen cells are left out when locking in multiple mode.
     */
    private fun lockChoiceIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { index ->
            val item = elements[index]
            item.isChoice && !item.hasChosenSheetCell()
        }
        else -> emptyList()
    }

    private fun ViewParmasBean.hasChosenSheetCell(): Boolean {
        return viewType == PrintConstants.SHEETTYPE && cell.any { it.isChoice }
    }

    /**
     * JvmName keeps this from clashing on the JVM with the extension of the same name, which
     * compiles to the same signature.
     */
    @JvmName("hasChosenSheetCellOf")
    private fun hasChosenSheetCell(param: ViewParmasBean): Boolean = param.hasChosenSheetCell()

    @JvmName("isSheetCellOnlyChoiceTargetOf")
    private fun isSheetCellOnlyChoiceTarget(param: ViewParmasBean): Boolean = param.isSheetCellOnlyChoiceTarget()

    private fun ViewParmasBean.isSheetCellOnlyChoiceTarget(): Boolean {
        return choiceType == 1 && hasChosenSheetCell()
    }

    /**
     * Locked elements never take part in alignment or distribution.
     */
    private fun alignGroupIndexes(): List<Int> = if (choiceType == 0) {
        selectedIndex.takeIf { it in elements.indices && !elements[it].isLock}?.let { listOf(it) } ?: emptyList()
    } else choiceOnlyIndexes().filter { !elements[it].isLock }

    /**
     * Sheets whose choice is only at cell level are neither copied nor deleted.
     */
    private fun copyDeleteIndexes(): List<Int> = if (choiceType == 0) {
        selectedIndex.takeIf { it in elements.indices }?.let { listOf(it) } ?: emptyList()
    } else choiceOnlyIndexes().filter {
        !elements[it].isSheetCellOnlyChoiceTarget()
    }

    private fun tierMoveIndexes(): List<Int> = when {
        // 全选时处理所有元素；部分选择时只取 isChoice 的元素。
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice }
        selectedIndex in elements.indices -> listOf(selectedIndex)
        else -> emptyList()
    }

    /**
     * Chosen cells not covered by earlier spans; when there are none, the selected cell of the
     * selected element if it is not covered.
     */
    private fun selectedCellIndicesFor(param: ViewParmasBean, elementIndex: Int): List<Int> {
        return if (param.viewType == PrintConstants.SHEETTYPE) {
            param.cell.indices
                .filter { param.cell[it].isChoice && !isCellCoveredByPriorSpan(param, it) }
                .ifEmpty {
                    if (elementIndex == selectedIndex && selectedCellIndex in param.cell.indices &&
                        !isCellCoveredByPriorSpan(param, selectedCellIndex)) listOf(selectedCellIndex) else emptyList()
                }
        } else emptyList()
    }

    /**
     * Unlike selectedCellIndicesFor this keeps covered cells and only falls back to the selected
     * cell in single mode.
     */
    private fun topBarCellIndicesFor(param: ViewParmasBean, elementIndex: Int): List<Int> {
        return if (param.viewType == PrintConstants.SHEETTYPE) {
            param.cell.indices
                .filter { param.cell[it].isChoice }
                .ifEmpty { if (choiceType == 0 && elementIndex == selectedIndex && selectedCellIndex in param.cell.indices) listOf(selectedCellIndex) else emptyList() }
        } else emptyList()
    }

    /**
     * Minimums are in local units, mostly divided by scale. Text types return at least 2/scale per
     * side; 1-D barcodes at least codeSize/scale wide and 3/scale tall; QR and arc types, and
     * image types with lock scale, keep their aspect; sheets need room for borders plus 3/scale
     * per cell.
     */
    private fun applySizeConstraints(
        param: ViewParmasBean,
        originWidth: Float,
        originHeight: Float,
    ): Pair<Float, Float> {
        val safeScale = scale.coerceAtLeast(0.01f)
        val minLimit = 1f / safeScale
        var width = max(minLimit, originWidth)
        var height = max(minLimit, originHeight)
        when (param.viewType) {
            PrintConstants.TEXTTYPE, PrintConstants.FIELDTEXTTYPE, PrintConstants.TIMETYPE -> {
                val b = 2f / safeScale
                return max(b, width) to max(b, height)
            }
            PrintConstants.QETYPE1, PrintConstants.FIELDQR1TYPE -> {
                width = max(param.codeSize / safeScale, width)
                height = max(3f / safeScale, height)
            }
            PrintConstants.QETYPE2, PrintConstants.IMAGETYPE, PrintConstants.LOGOTYPE, PrintConstants.FIELDIMAGETYPE, PrintConstants.YUNIMAGETYPE, PrintConstants.FIELDQR2TYPE, PrintConstants.ARCTEXTTYPE -> {
                if (!isImageEffectType(param.viewType) || param.isLockScale) {
                    val sourceWidth = param.width.coerceAtLeast(0.001f)
                    val sourceHeight = param.height.coerceAtLeast(0.001f)
                    val widthRatio = width / sourceWidth
                    val heightRatio = height / sourceHeight
                    val widthChanged = abs(width - param.width) > 0.001f
                    val heightChanged = abs(height - param.height) > 0.001f
                    // 按原宽高比缩放，并保证宽高都不小于最小显示尺寸。
                    val ratioBase = if (widthChanged) widthRatio else if (heightChanged) heightRatio else 1f
                    val pixelFloor = 2f / safeScale
                    // At scale 1, a 40x20 image dragged to width 60 gives ratio 1.5 and 60x30;
                    // dragged to width 1 the ratio becomes max(0.025, 0.05, 0.1) = 0.1, so 4x2.
                    val appliedRatio = max(ratioBase, max(pixelFloor / sourceWidth, pixelFloor / sourceHeight))
                    width = sourceWidth * appliedRatio
                    height = sourceHeight * appliedRatio
                } else {
                    val b = 2f / safeScale
                    width = max(b, width)
                    height = max(b, height)
                }
            }
            PrintConstants.SHEETTYPE -> {
                // 表格最小尺寸：各边框宽度加上单元格之间的最小间距。
                val tableWidth = (param.col + 1) * param.borderWidth + param.col * 3f / safeScale
                // Example: 2x2, border 0.3, scale 1: 3 * 0.3 + 2 * 3 = 6.9 minimum in each
                // direction.
                val tableHeight = (param.row + 1) * param.borderWidth + param.row * 3f / safeScale
                width = max(tableWidth, width)
                height = max(tableHeight, height)
            }
            ARC_TYPE_CODE -> {
                // 高度额外预留 10dp。
                val minimumArcSize = 0.1f / safeScale
                width = max(minimumArcSize, width)
                height = max(minimumArcSize + context.resources.displayMetrics.density * 10f, height)
            }
            else -> {
                val minElementSize = 2f / safeScale
                width = max(minElementSize, width)
                height = max(minElementSize, height)
            }
        }
        return width to height
    }

    /**
     * Receives the selected element's or cell's size multiplied by scale from notifySelectionSize.
     */
    private var onMoveViewWHListener: PrintBaseRelativeLayout.OnMoveViewWHListener? = null

    /**
     * Render cache keyed by list index, so anything that shifts indices must clear it.
     */
    private val elementRenderCaches: MutableMap<Int, ElementRenderCacheEntry> = mutableMapOf()

    /**
     * Resizes with the rotated top-left corner fixed, the same rule as resizeSelectedViews, then
     * clears text overflow and refits sheet dimensions.
     */
    private fun applyJavaResize(bean: ViewParmasBean, targetWidth: Float, targetHeight: Float) {
        val constrained = applySizeConstraints(bean, targetWidth, targetHeight)
        val originalCenterX = bean.x + bean.displayWidth / 2f
        val originalCenterY = bean.y + bean.displayHeight / 2f
        val targetCenter = rotatePoint(
            bean.x + constrained.first / 2f,
            bean.y + constrained.second / 2f,
            originalCenterX,
            originalCenterY,
            bean.angle,
        )
        bean.x = targetCenter.x - constrained.first / 2f
        bean.y = targetCenter.y - constrained.second / 2f
        bean.width = constrained.first
        bean.height = constrained.second
        if (isBoundedTextElement(bean.viewType)) {
            bean.autoWidth = -1f
            bean.autoHeight = -1f
        }
        if (bean.viewType == PrintConstants.SHEETTYPE) {
            normalizeSheetDimensions(bean)
            normalizeSheetMergedState(bean)
        }
    }

    /**
     * Starts from the drawn size when the layout shrank the text, so a step acts on what the user
     * sees. Without a fixed box the font is set and adaptive sizing recomputes the box. Otherwise
     * the text is laid out at the new size with its line breaks kept, and autoWidth/autoHeight
     * grow the box where content overflows (-1 meaning no override); autoWidth is left alone when
     * autoWrap is 0.
     */
    private fun applyTextFontSizeWithBounds(bean: ViewParmasBean, targetSize: (Float) -> Float) {
        val measured = ElementRenderers.createFittedTextLayoutForElement(this, bean)
        val baseSize = if (measured.wasShrunk) measured.textSize else bean.fontSize
        val newSize = targetSize(baseSize.coerceAtLeast(minimumFontSize(bean.viewType)))
            .coerceAtLeast(minimumFontSize(bean.viewType))
        if (bean.width <= 0f || bean.height <= 0f) {
            bean.fontSize = newSize
            ElementRenderers.updateAdaptiveTextSize(this, bean, preserveExistingSize = bean.autoWrap == 0)
            if (bean.width <= 0f && bean.height > 0f) {
                val layout = ElementRenderers.createFittedTextLayoutForElement(this, bean, maxWidthPixels = Float.POSITIVE_INFINITY)
                val contentHeight = layout.layout.height.toFloat()
                bean.autoHeight = if (contentHeight > bean.height) contentHeight else -1f
            }
            return
        }
        val fitted = ElementRenderers.createLinePreservedTextLayout(
            this,
            bean,
            measured,
            newSize,
        )
        val contentWidth = if (fitted.layout.lineCount > 0) {
            (0 until fitted.layout.lineCount).maxOf { index -> fitted.layout.getLineWidth(index) }
        } else {
            0f
        }
        val contentHeight = fitted.layout.height.toFloat()
        bean.fontSize = newSize
        if (bean.autoWrap != 0) {
            // One is added before rounding up, so a content width of 40.2 gives 42.
            bean.autoWidth = if (contentWidth > bean.width) ceil((contentWidth + 1f).toDouble()).toFloat() else -1f
        }
        bean.autoHeight = if (contentHeight > bean.height) contentHeight else -1f
        return
    }

    /**
     * The ratio is the larger of the two side ratios and the ratio needed to reach the minimum
     * font, so text never shrinks below its minimum: base 100x20 at font 10 with target 150x20
     * gives ratio 1.5, font 15 and a 150x30 box.
     */
    private fun applyProportionalTextResize(
        bean: ViewParmasBean,
        targetWidth: Float,
        targetHeight: Float,
        baseWidth: Float = bean.displayWidth,
        baseHeight: Float = bean.displayHeight,
        baseFontSize: Float = bean.fontSize,
    ) {
        val constrained = applySizeConstraints(bean, targetWidth, targetHeight)
        val ratio = maxOf(
            constrained.first / baseWidth.coerceAtLeast(0.001f),
            constrained.second / baseHeight.coerceAtLeast(0.001f),
            minimumFontSize(bean.viewType) / baseFontSize.coerceAtLeast(0.001f),
        )
        bean.fontSize = baseFontSize * ratio
        applyJavaResize(bean, baseWidth * ratio, baseHeight * ratio)
    }

    /**
     * Non-font elements are left unchanged.
     */
    private fun applyJavaTopBarFontSize(bean: ViewParmasBean, targetSize: Float) {
        if (isFontElement(bean.viewType)) {
            bean.fontSize = maxOf(minimumFontSize(bean.viewType), targetSize)
        }
    }

    /**
     * Central mutation path: the live bean is never edited; a copy is mutated and assigned back so
     * the snapshot list registers a change, and an out-of-range index is a no-op. Adaptive text is
     * recomputed on each call; the existing size is kept only when wrap-off text kept its width,
     * font, style, spacing and shown text.
     */
    private fun updateElement(
        index: Int,
        recordHistory: Boolean = true,
        markEdited: Boolean = true,
        mutation: ViewParmasBean.(ViewParmasBean) -> Unit,
    ) {
        if (index !in elements.indices) {
            return
        }
        val current = elements[index]
        val copy = ViewParmasBean().copyFrom(current)
        copy.mutation(copy)
        ElementRenderers.updateAdaptiveTextSize(
            this,
            copy,
            preserveExistingSize =
                copy.autoWrap == 0 &&
                    current.autoWrap == 0 &&
                    copy.width == current.width &&
                    copy.fontFileName == current.fontFileName &&
                    copy.bold == current.bold &&
                    copy.itasic == current.itasic &&
                    copy.wordBlank == current.wordBlank &&
                    ElementRenderers.displayTextForOutput(this, copy, previewMode = false) ==
                    ElementRenderers.displayTextForOutput(this, current, previewMode = false),
        )
        // Assigning a new object to the slot is what makes Compose see the change.
        elements[index] = copy
        if (markEdited) {
            setEditPrint(true)
        }
        if (recordHistory) {
            recordSnapshot()
        }
    }

    /**
     * Forced calls bypass disabled or suppressed history and the duplicate check. Otherwise a
     * snapshot equal item by item to the current entry is dropped. Entries after historyIndex are
     * discarded before appending, so a new edit ends any redo path.
     */
    private fun recordSnapshot(force: Boolean = false) {
        if ((!historyRecordingEnabled && !force) || (suppressHistory && !force)) {
            return
        }
        val snapshot = snapshot(elements)
        // Skip when nothing changed since the current history entry.
        if (!force && history.getOrNull(historyIndex)?.let { current ->
                current.size == snapshot.size && current.zip(snapshot).all { (left, right) -> left == right }
            } == true
        ) {
            return
        }
        while (history.size > historyIndex + 1) {
            history.removeAt(history.lastIndex)
        }
        history.add(snapshot)
        historyIndex = history.lastIndex
    }

    /**
     * Restores copies, so the stored entry is never handed to the live list and later edits cannot
     * alter it; the last element is selected afterwards.
     */
    private fun restoreSnapshot(snapshot: ArrayList<ViewParmasBean>) {
        elements.clear()
        val copies = snapshot(snapshot).onEach {
            ElementRenderers.updateAdaptiveTextSize(
                this,
                it,
                preserveExistingSize = it.autoWrap == 0 && it.dataType == 0 && it.viewType == PrintConstants.TEXTTYPE,
            )
        }
        elements.addAll(copies)
        clearElementRenderCaches()
        setSelectedIndex(if (elements.isEmpty()) -1 else elements.lastIndex)
        setSelectedCellIndex(-1)
        notifySelectionSize()
        onSelectionChanged?.invoke()
    }

    /**
     * The caller's key must match the stored key and the bitmap must still be usable.
     */
    internal fun cachedElementRender(index: Int, key: Any): Bitmap? {
        val cache = elementRenderCaches[index] ?: return null
        return if (cache.key == key && !cache.bitmap.isRecycled) cache.bitmap else null
    }

    /**
     * Only during a transform gesture, and only for the element being resized when its type allows
     * stretching a cached render.
     */
    internal fun cachedElementRenderDuringTransform(index: Int): Bitmap? {
        if (!transformGestureActive) {
            return null
        }
        val session = resizeSession ?: return null
        if (session.index != index) {
            return null
        }
        val element = elements.getOrNull(index) ?: return null
        if (!shouldScaleCachedRenderDuringResize(element, session)) {
            return null
        }
        return elementRenderCaches[index]?.bitmap?.takeIf { !it.isRecycled }
    }

    /**
     * Images always qualify; proportional text only for corner resizing outside anchored mode,
     * where box and font scale together.
     */
    private fun shouldScaleCachedRenderDuringResize(
        element: ViewParmasBean,
        session: ResizeSession,
    ): Boolean {
        return when {
            isImageEffectType(element.viewType) -> true

            isProportionalTextResizeType(element.viewType) -> {
                session.type == SelectionHandleType.RESIZE && session.independentTextAnchor == null
            }

            else -> false
        }
    }

    /**
     * The replaced bitmap is recycled unless it is the same object as the new one.
     */
    internal fun putElementRenderCache(index: Int, key: Any, bitmap: Bitmap) {
        elementRenderCaches.remove(index)?.bitmap?.let { old ->
            if (old != bitmap && !old.isRecycled) {
                old.recycle()
            }
        }
        elementRenderCaches[index] = ElementRenderCacheEntry(key, bitmap)
    }

    private fun clearElementRenderCache(index: Int) {
        elementRenderCaches.remove(index)?.bitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    internal fun clearElementRenderCaches() {
        elementRenderCaches.values.forEach { cache ->
            if (!cache.bitmap.isRecycled) {
                cache.bitmap.recycle()
            }
        }
        elementRenderCaches.clear()
    }

    /**
     * Mutates the stored bean in place, so the current undo entry reflects changes made without a
     * snapshot.
     */
    private fun syncCurrentHistoryElement(index: Int, mutation: ViewParmasBean.(ViewParmasBean) -> Unit) {
        if (historyIndex !in 0 until history.size) {
            return
        }
        val snapshot = history[historyIndex]
        if (index !in snapshot.indices) {
            return
        }
        snapshot[index].mutation(snapshot[index])
    }

    /**
     * One level of bean copy per item.
     */
    private fun snapshot(items: List<ViewParmasBean>): ArrayList<ViewParmasBean> {
        val out = ArrayList<ViewParmasBean>()
        for (item in items) {
            out.add(ViewParmasBean().copyFrom(item))
        }
        return ArrayList(out)
    }

    /**
     * Reports the selected cell's or element's size times scale to the size listener.
     */
    private fun notifySelectionSize() {
        val element = elements.getOrNull(selectedIndex) ?: return
        if (hasSelectedCell()) {
            val rect = getSheetCellRect(element, selectedCellIndex) ?: return
            onMoveViewWHListener?.onMove(rect.width() * scale, rect.height() * scale)
        } else {
            onMoveViewWHListener?.onMove(element.displayWidth * scale, element.displayHeight * scale)
        }
    }

    /**
     * The last element is on top, so it is checked first.
     */
    private fun findTopMostElement(localX: Float, localY: Float): Int {
        for (index in elements.lastIndex downTo 0) {
            val bean = elements[index]
            if (containsPoint(bean, localX, localY)) {
                return index
            }
        }
        return -1
    }

    /**
     * Tests against the axis-aligned box of the rotated element, so the empty corners of that box
     * count as hits.
     */
    private fun containsPoint(bean: ViewParmasBean, x: Float, y: Float): Boolean {
        if (bean.displayWidth <= 0f || bean.displayHeight <= 0f) {
            return false
        }
        val rect = getRotatedBoundsFast(bean.x, bean.y, bean.displayWidth, bean.displayHeight, bean.angle)
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
    }

    fun getSelectedCellScreenBounds(): RectF? {
        if (!hasSelectedCell()) {
            return null
        }
        val element = elements[selectedIndex]
        val cellRect = getSheetCellRect(element, selectedCellIndex) ?: return null
        val ox = mainRenderOffsetX
        val oy = mainRenderOffsetY
        val s = layoutScale
        return RectF(
            cellRect.left * s + ox,
            cellRect.top * s + oy,
            cellRect.right * s + ox,
            cellRect.bottom * s + oy,
        )
    }

    /**
     * Screen rects of chosen cells in the selected sheet, covered cells left out.
     */
    fun getChosenCellScreenBounds(): List<RectF> {
        val element = elements.getOrNull(selectedIndex) ?: return emptyList()
        if (element.viewType != PrintConstants.SHEETTYPE) {
            return emptyList()
        }
        val ox = mainRenderOffsetX
        val oy = mainRenderOffsetY
        val s = layoutScale
        return element.cell.indices
            .filter { element.cell[it].isChoice && !isCellCoveredByPriorSpan(element, it) }
            .mapNotNull { getSheetCellRect(element, it) }
            .map { rect ->
                RectF(
                    rect.left * s + ox,
                    rect.top * s + oy,
                    rect.right * s + ox,
                    rect.bottom * s + oy,
                )
            }
    }

    fun getRotatedBounds(x: Float, y: Float, width: Float, height: Float, angle: Float): RectF = getRotatedBoundsFast(x, y, width, height, angle)

    /**
     * Half extents of a rotated w x h box are hw|cos| + hh|sin| and hw|sin| + hh|cos|: a 40x20 box
     * at 90 degrees becomes 20 wide and 40 tall around the same centre. Multiples of 360 return
     * the plain box.
     */
    private fun getRotatedBoundsFast(x: Float, y: Float, w: Float, h: Float, degrees: Float): RectF {
        if (degrees % 360f == 0f) return RectF(x, y, x + w, y + h)
        val cx = x + w / 2f
        val cy = y + h / 2f
        val hw = w / 2f
        val hh = h / 2f
        val rad = Math.toRadians(degrees.toDouble())
        val cosV = abs(cos(rad)).toFloat()
        val sinV = abs(sin(rad)).toFloat()
        val halfW = hw * cosV + hh * sinV
        val halfH = hw * sinV + hh * cosV
        return RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
    }

    /**
     * Standard 2-D rotation about (cx, cy); with y pointing down, positive degrees turn clockwise
     * on screen.
     */
    private fun rotatePoint(px: Float, py: Float, cx: Float, cy: Float, degrees: Float): PointF {
        val rad = Math.toRadians(degrees.toDouble())
        val nx = (px - cx) * cos(rad) - (py - cy) * sin(rad) + cx
        val ny = (px - cx) * sin(rad) + (py - cy) * cos(rad) + cy
        return PointF(nx.toFloat(), ny.toFloat())
    }

    /**
     * Snaps the raw drag position when within 10 local units: first to print area edges and
     * centre, then to the first other element in list order that lines up. Each axis snaps at most
     * once, and a guide is added for every snap plus a dashed box around the result.
     */
    private fun applyAuxiliarySnap(index: Int, rawX: Float, rawY: Float): PointF {
        auxiliaryLines.clear()
        val param = elements.getOrNull(index) ?: return PointF(rawX, rawY)
        var currentX = rawX
        var currentY = rawY

        if (printW <= 0 || printH <= 0) return PointF(currentX, currentY)

        var needsHorizontal = true
        var needsVertical = true

        val initialBounds = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        val printRight = printX + printW
        val printBottom = printY + printH
        val printCenterX = printX + printW / 2f
        val printCenterY = printY + printH / 2f
        // One colour marks guides to the print area, another guides to other elements.
        val grayColor = 0xFF999900.toInt()

        // Snap to the print area edges and centre first, then to the other elements.
        if (isSimilarityLine(initialBounds.left, printX)) {
            currentX += (printX - initialBounds.left)
            addVerticalGuide(printX, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.right, printRight)) {
            currentX += (printRight - initialBounds.right)
            addVerticalGuide(printRight, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.centerX(), printCenterX)) {
            currentX += (printCenterX - initialBounds.centerX())
            addVerticalGuide(printCenterX, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.left, printRight)) {
            currentX += (printRight - initialBounds.left)
            addVerticalGuide(printRight, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.right, printX)) {
            currentX += (printX - initialBounds.right)
            addVerticalGuide(printX, grayColor)
            needsVertical = false
        }

        if (isSimilarityLine(initialBounds.top, printY)) {
            currentY += (printY - initialBounds.top)
            addHorizontalGuide(printY, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.bottom, printBottom)) {
            currentY += (printBottom - initialBounds.bottom)
            addHorizontalGuide(printBottom, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.centerY(), printCenterY)) {
            currentY += (printCenterY - initialBounds.centerY())
            addHorizontalGuide(printCenterY, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.top, printBottom)) {
            currentY += (printBottom - initialBounds.top)
            addHorizontalGuide(printBottom, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.bottom, printY)) {
            currentY += (printY - initialBounds.bottom)
            addHorizontalGuide(printY, grayColor)
            needsHorizontal = false
        }

        // Element snaps are tested from the position already snapped to the print area.
        var corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        for (i in 0 until elements.size) {
            if (i == index) continue
            val other = elements[i]
            val otherBounds = getRotatedBounds(other.x, other.y, other.displayWidth, other.displayHeight, other.angle)

            if (needsVertical) {
                if (isSimilarityLine(corrected.left, otherBounds.left)) {
                    currentX += (otherBounds.left - corrected.left)
                    addVerticalGuide(otherBounds.left, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.right, otherBounds.right)) {
                    currentX += (otherBounds.right - corrected.right)
                    addVerticalGuide(otherBounds.right, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.centerX(), otherBounds.centerX())) {
                    currentX += (otherBounds.centerX() - corrected.centerX())
                    addVerticalGuide(otherBounds.centerX(), 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.left, otherBounds.right)) {
                    currentX += (otherBounds.right - corrected.left)
                    addVerticalGuide(otherBounds.right, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.right, otherBounds.left)) {
                    currentX += (otherBounds.left - corrected.right)
                    addVerticalGuide(otherBounds.left, 0xFF336699.toInt())
                    needsVertical = false
                }
            }

            if (needsHorizontal) {
                if (isSimilarityLine(corrected.top, otherBounds.top)) {
                    currentY += (otherBounds.top - corrected.top)
                    addHorizontalGuide(otherBounds.top, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.bottom, otherBounds.bottom)) {
                    currentY += (otherBounds.bottom - corrected.bottom)
                    addHorizontalGuide(otherBounds.bottom, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.centerY(), otherBounds.centerY())) {
                    currentY += (otherBounds.centerY() - corrected.centerY())
                    addHorizontalGuide(otherBounds.centerY(), 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.top, otherBounds.bottom)) {
                    currentY += (otherBounds.bottom - corrected.top)
                    addHorizontalGuide(otherBounds.bottom, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.bottom, otherBounds.top)) {
                    currentY += (otherBounds.top - corrected.bottom)
                    addHorizontalGuide(otherBounds.top, 0xFF336699.toInt())
                    needsHorizontal = false
                }
            }

            if (!needsVertical && !needsHorizontal) break
            corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        }

        corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        addDashedBoxGuides(corrected)
        return PointF(currentX, currentY)
    }

    /**
     * Four full-viewport lines through the box edges, in screen coordinates.
     */
    private fun addDashedBoxGuides(range: RectF) {
        val dashedGray = 0xFF808080.toInt()
        val sLeft = localXToScreen(range.left)
        val sRight = localXToScreen(range.right)
        val sTop = localYToScreen(range.top)
        val sBottom = localYToScreen(range.bottom)
        auxiliaryLines.add(AuxiliaryLine(sLeft, 0f, sLeft, viewportHeight.toFloat(), dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(sRight, 0f, sRight, viewportHeight.toFloat(), dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(0f, sTop, viewportWidth.toFloat(), sTop, dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(0f, sBottom, viewportWidth.toFloat(), sBottom, dashedGray, true))
    }

    /**
     * Outlines the combined bounds of all chosen elements.
     */
    private fun addChoiceAuxiliaryLines() {
        val targetList = choiceOnlyIndexes().mapNotNull { idx ->
            elements.getOrNull(idx)?.let { param ->
                getRotatedBounds(param.x, param.y, param.displayWidth, param.displayHeight, param.angle)
            }
        }
        if (targetList.isEmpty()) return
        val rangeT = targetList.minOf { it.top }
        val rangeB = targetList.maxOf { it.bottom }
        val rangeL = targetList.minOf { it.left }
        val rangeR = targetList.maxOf { it.right }
        val synth = RectF(rangeL, rangeT, rangeR, rangeB)
        addDashedBoxGuides(synth)
    }

    private fun addVerticalGuide(lx: Float, color: Int) {
        val sx = localXToScreen(lx)
        auxiliaryLines.add(AuxiliaryLine(sx, 0f, sx, viewportHeight.toFloat(), color, false))
    }

    private fun addHorizontalGuide(ly: Float, color: Int) {
        val sy = localYToScreen(ly)
        auxiliaryLines.add(AuxiliaryLine(0f, sy, viewportWidth.toFloat(), sy, color, false))
    }

    /**
     * Spreads the group left to right with equal gaps, keeping the leftmost left edge and the
     * overall rightmost edge. Example: boxes 0-10, 30-50 and 50-60 have total width 40 and a gap
     * of 10, so they become 0-10, 20-40, 50-60. Fewer than two targets does nothing.
     */
    private fun averageHorizontally() {
        val group = alignGroupIndexes()
        val boundsMap = group.associateWith { idx ->
            getRotatedBoundsForIndex(idx)
        }.entries.sortedBy { it.value.left }

        if (boundsMap.size <= 1) return
        val allBounds = boundsMap.map { it.value }
        val totalWidth = allBounds.sumOf { (it.right - it.left).toDouble() }.toFloat()
        val maxR = allBounds.maxOf { it.right }
        val space = (maxR - allBounds.first().left - totalWidth) / (boundsMap.size - 1)
        var currentLeft = allBounds.first().left

        boundsMap.forEachIndexed { i, (originalIndex, _) ->
            val b = getRotatedBoundsForIndex(originalIndex)
            val shiftX = currentLeft - b.left
            moveElementTo(originalIndex, elements[originalIndex].x + shiftX, elements[originalIndex].y)
            currentLeft += (b.right - b.left)
            if (i < boundsMap.lastIndex) currentLeft += space
        }
        recordSnapshot()
    }

    /**
     * Vertical counterpart with the same gap rule on tops and bottoms.
     */
    private fun averageVertically() {
        val group = alignGroupIndexes()
        val boundsMap = group.associateWith { idx ->
            getRotatedBoundsForIndex(idx)
        }.entries.sortedBy { it.value.top }

        if (boundsMap.size <= 1) return
        val allBounds = boundsMap.map { it.value }
        val totalHeight = allBounds.sumOf { (it.bottom - it.top).toDouble() }.toFloat()
        val maxB = allBounds.maxOf { it.bottom }
        val space = (maxB - allBounds.first().top - totalHeight) / (boundsMap.size - 1)
        var currentTop = allBounds.first().top

        boundsMap.forEachIndexed { i, (originalIndex, _) ->
            val b = getRotatedBoundsForIndex(originalIndex)
            val shiftY = currentTop - b.top
            moveElementTo(originalIndex, elements[originalIndex].x, elements[originalIndex].y + shiftY)
            currentTop += b.bottom - b.top
            if (i < boundsMap.lastIndex) currentTop += space
        }
        recordSnapshot()
    }

    /**
     * Single mode always takes the lone branch, since the group holds at most one element.
     */
    private fun alignByBounds(
        vertical: Boolean = false,
        selector: (RectF) -> Float,
        groupTarget: (Collection<RectF>) -> Float,
        singleTarget: (() -> Float)? = null,
        fallbackSingleInChoice: Boolean = true
    ) {
        val group = alignGroupIndexes()
        if (group.size < 2) {
            // In multi modes with fewer than two unlocked targets, centre alignment stops here
            // while edge alignment falls back to the selected element.
            if (choiceType != 0 && !fallbackSingleInChoice) return
            if (selectedIndex in elements.indices && singleTarget != null) {
                if (elements[selectedIndex].isLock) {
                    showLockedToastIfNeeded()
                    return
                }
                val bounds = getRotatedBoundsForIndex(selectedIndex)
                val shift = singleTarget() - selector(bounds)
                if (vertical) moveElementTo(selectedIndex, elements[selectedIndex].x, elements[selectedIndex].y + shift)
                else moveElementTo(selectedIndex, elements[selectedIndex].x + shift, elements[selectedIndex].y)
                recordSnapshot()
            }
            return
        }

        val boundsByIndex = group.associateWith { idx -> getRotatedBoundsForIndex(idx) }
        val target = groupTarget(boundsByIndex.values)
        group.forEach { idx ->
            val bounds = boundsByIndex[idx] ?: return@forEach
            val shift = target - selector(bounds)
            if (vertical) {
                moveElementTo(idx, elements[idx].x, elements[idx].y + shift)
            } else {
                moveElementTo(idx, elements[idx].x + shift, elements[idx].y)
            }
        }
        recordSnapshot()
    }

    private fun getRotatedBoundsForIndex(index: Int): RectF {
        val param = elements[index]
        return getRotatedBounds(param.x, param.y, param.displayWidth, param.displayHeight, param.angle)
    }

    /**
     * Undoes rotation and flips around the element centre before testing cell rects, so taps map
     * onto the plain grid; -1 when no cell matches.
     */
    private fun findSheetCellAt(param: ViewParmasBean, localX: Float, localY: Float): Int {
        val centerX = param.x + param.displayWidth / 2f
        val centerY = param.y + param.displayHeight / 2f
        val invertible = rotatePoint(localX, localY, centerX, centerY, -param.angle)
        val straightenedX = if (param.horizontalFlip == 1) (2f * centerX) - invertible.x else invertible.x
        val straightenedY = if (param.verticalFlip == 1) (2f * centerY) - invertible.y else invertible.y
        return param.cell.indices.firstOrNull { cellIndex ->
            getSheetCellRect(param, cellIndex)?.contains(straightenedX, straightenedY) == true
        } ?: -1
    }

    // View type 117 is the sheet (table) element; its cells are stored row by row.
    fun getSheetCellRect(param: ViewParmasBean, cellIndex: Int): RectF? {
        // Walks the grid adding widths and heights plus one border between each, and returns the
        // span-sized rect at the target cell. With border 1 and column widths [10, 20], cell 1
        // starts at x + 1 + 10 + 1 = x + 12. Hidden and covered cells give null.
        if (param.viewType != PrintConstants.SHEETTYPE || cellIndex !in param.cell.indices) return null
        val cell = param.cell[cellIndex]
        if (cell.isGone || isCellCoveredByPriorSpan(param, cellIndex)) return null
        val border = sheetDimensionBorder(param)
        var top = param.y + border
        repeat(max(1, param.row)) { row ->
            val height = param.rowHeight.getOrElse(row) { 0f }
            var left = param.x + border
            repeat(max(1, param.col)) { col ->
                val index = row * max(1, param.col) + col
                val current = param.cell.getOrNull(index) ?: return null
                val width = param.colWidth.getOrElse(col) { 0f }
                if (index == cellIndex) {
                    val spanWidth = sheetSpanWidth(param, col, current.colSpan)
                    val spanHeight = sheetSpanHeight(param, row, current.rowSpan)
                    return RectF(left, top, left + spanWidth, top + spanHeight)
                }
                left += width + border
            }
            top += height + border
        }
        return null
    }

    /**
     * Cells inside a span, clipped to the grid.
     */
    private fun coveredCellIndices(sheet: ViewParmasBean, startIndex: Int, rowSpan: Int, colSpan: Int): List<Int> {
        val startRow = startIndex / max(1, sheet.col)
        val startCol = startIndex % max(1, sheet.col)
        val indices = ArrayList<Int>()
        for (row in startRow until min(sheet.row, startRow + max(1, rowSpan))) {
            for (col in startCol until min(sheet.col, startCol + max(1, colSpan))) {
                indices.add(sheet.col * row + col)
            }
        }
        return indices
    }

    /**
     * A cell is covered when its row and column fall inside any earlier cell's span; earlier cells
     * are checked even when they are covered themselves. Example: with 3 columns, cell 0 spanning
     * two columns covers cell 1.
     */
    private fun isCellCoveredByPriorSpan(sheet: ViewParmasBean, cellIndex: Int): Boolean {
        if (sheet.viewType != PrintConstants.SHEETTYPE || cellIndex !in sheet.cell.indices) return false
        val targetRow = cellIndex / max(1, sheet.col)
        val targetCol = cellIndex % max(1, sheet.col)
        for (prev in 0 until cellIndex) {
            val cell = sheet.cell.getOrNull(prev) ?: continue
            val startRow = prev / max(1, sheet.col)
            val startCol = prev % max(1, sheet.col)
            if (
                targetRow in startRow until startRow + max(1, cell.rowSpan) &&
                targetCol in startCol until startCol + max(1, cell.colSpan)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Clears choice on every cell of the selected sheet without history, then resets the cell
     * index.
     */
    private fun clearCurrentCellChoices() {
        val sheet = elements.getOrNull(selectedIndex)
        if (sheet == null) {
            selectedCellIndex = -1
            return
        }
        if (sheet.viewType == PrintConstants.SHEETTYPE) {
            updateElement(selectedIndex, false) {
                cell.forEach { it.setChoice(false) }
            }
        }
        selectedCellIndex = -1
    }

    /**
     * Moves a sequence value back to page 0 while keeping its digit width; text with no trailing
     * digits comes back unchanged and the result never goes below 0. Example: "N05", step 1, page
     * 7 gives "N00".
     */
    private fun normalizeSequenceBase(content: String, stepVolume: Int): String {
        val suffix = content.takeLastWhile(Char::isDigit)
        if (suffix.isEmpty()) return content
        val prefix = content.dropLast(suffix.length)
        val current = suffix.toLongOrNull() ?: return content
        val start = max(0L, current - printPage.toLong() * stepVolume)
        return prefix + start.toString().padStart(suffix.length, '0')
    }

    /**
     * Only page images and elements the resolver marks as page-dependent are rebuilt. The updates
     * bypass updateElement, so no history or edit mark, and the slot is replaced only when the
     * copy differs.
     */
    private fun refreshPageDependentElements(force: Boolean) {
        elements.indices.forEach { index ->
            val source = elements[index]
            val pageImage = source.dataType == 2 && isJavaPageImageType(source.viewType)
            val needsRefresh = pageImage || resolver.isPageDependent(source)
            if (!needsRefresh) return@forEach
            val updated = ViewParmasBean().copyFrom(source)
            when {
                pageImage -> {
                    updated.setOriginalPhoto(resolver.getImageAt(printPage) ?: placeholderBitmap())
                }
                else -> refreshPageDependentElement(updated, force)
            }
            ElementRenderers.updateAdaptiveTextSize(this, updated)
            if (updated != source) {
                elements[index] = updated
            }
        }
    }

    /**
     * Sequence text is left alone; barcodes and QR codes rebuild even when their text did not
     * change.
     */
    private fun refreshPageDependentElement(element: ViewParmasBean, force: Boolean) {
        when {
            element.viewType == PrintConstants.SHEETTYPE -> element.cell.forEach { cell ->
                if (cell.dataType == 2) {
                    cell.contentText = resolver.getResolvedCellText(cell, force)
                }
            }
            isBarcodeType(element.viewType) || isQr2Type(element.viewType) -> {
                if (element.dataType != 1) {
                    element.contentText = resolver.getResolvedText(element, force)
                }
                syncBarcodeDerivedState(element)
            }
            else -> {
                if (element.dataType != 1) {
                    element.contentText = resolver.getResolvedText(element, force)
                }
            }
        }
    }

    /**
     * Page-bound images reload the current page's bitmap, or the placeholder.
     */
    private fun syncResolvedImages() {
        elements.indices.forEach { index ->
            val element = elements[index]
            if (element.dataType == 2 && isJavaPageImageType(element.viewType)) {
                updateElement(index, false) {
                    setOriginalPhoto(resolver.getImageAt(printPage) ?: placeholderBitmap())
                }
            }
        }
    }

    /**
     * Re-resolves dataType 2 content in elements and sheet cells after the data source changes.
     */
    private fun syncResolvedDataContent() {
        elements.indices.forEach { index ->
            updateElement(index, false) {
                if (viewType == PrintConstants.SHEETTYPE) {
                    cell.indices.forEach { cellIndex ->
                        val sheetCell = cell[cellIndex]
                        if (sheetCell.dataType == 2) {
                            sheetCell.contentText = resolver.getResolvedCellText(sheetCell)
                        }
                    }
                } else if (dataType == 2) {
                    contentText = resolver.getResolvedText(this)
                    syncBarcodeDerivedState(this)
                }
            }
        }
    }

    /**
     * Sum of the spanned widths plus the borders between them: widths [10, 20, 30], span 2 from
     * column 0, border 1 gives 31. The span is clipped at the end of the list.
     */
    private fun sheetSpanWidth(sheet: ViewParmasBean, startCol: Int, span: Int): Float {
        var width = 0f
        for (col in startCol until min(sheet.colWidth.size, startCol + max(1, span))) {
            width += sheet.colWidth[col]
        }
        return width + (max(1, span) - 1) * sheetDimensionBorder(sheet)
    }

    private fun sheetSpanHeight(sheet: ViewParmasBean, startRow: Int, span: Int): Float {
        var height = 0f
        for (row in startRow until min(sheet.rowHeight.size, startRow + max(1, span))) {
            height += sheet.rowHeight[row]
        }
        return height + (max(1, span) - 1) * sheetDimensionBorder(sheet)
    }

    /**
     * Cells are added or removed at the end of the row-major list.
     */
    private fun ensureSheetCells(sheet: ViewParmasBean, normalizeDimensions: Boolean = true) {
        val expected = max(1, sheet.row) * max(1, sheet.col)
        while (sheet.cell.size < expected) {
            sheet.cell.add(CellBean())
        }
        while (sheet.cell.size > expected) {
            sheet.cell.removeAt(sheet.cell.lastIndex)
        }
        if (normalizeDimensions) normalizeSheetDimensions(sheet)
    }

    /**
     * Fits column widths and row heights to the box minus borders. Missing entries get an equal
     * share, extras are dropped, and all are rescaled when their sum is off by more than 0.1.
     * Example: width 32, 2 columns, border 1 leave 29, so widths [10, 20] become about 9.67 and
     * 19.33.
     */
    private fun normalizeSheetDimensions(sheet: ViewParmasBean) {
        val rows = max(1, sheet.row)
        val cols = max(1, sheet.col)
        val border = sheetDimensionBorder(sheet)
        val totalWidth = max(0f, sheet.width - border * (cols + 1))
        val totalHeight = max(0f, sheet.height - border * (rows + 1))
        while (sheet.colWidth.size < cols) sheet.colWidth.add(totalWidth / cols)
        while (sheet.colWidth.size > cols) sheet.colWidth.removeAt(sheet.colWidth.lastIndex)
        while (sheet.rowHeight.size < rows) sheet.rowHeight.add(totalHeight / rows)
        while (sheet.rowHeight.size > rows) sheet.rowHeight.removeAt(sheet.rowHeight.lastIndex)

        val currentWidth = sheet.colWidth.sum()
        if (kotlin.math.abs(currentWidth - totalWidth) > 0.1f) {
            val safeCurrent = currentWidth.takeIf { it > 0f } ?: 1f
            for (index in sheet.colWidth.indices) {
                sheet.colWidth[index] = sheet.colWidth[index] / safeCurrent * totalWidth
            }
        }
        val currentHeight = sheet.rowHeight.sum()
        if (kotlin.math.abs(currentHeight - totalHeight) > 0.1f) {
            val safeCurrent = currentHeight.takeIf { it > 0f } ?: 1f
            for (index in sheet.rowHeight.indices) {
                sheet.rowHeight[index] = sheet.rowHeight[index] / safeCurrent * totalHeight
            }
        }
    }

    /**
     * The reverse of normalizeSheetDimensions: the box comes from the sizes. New entries copy the
     * last size, or 5/scale and 2/scale, and both sides are truncated: widths [10.5, 20] with
     * border 1 give 33.
     */
    private fun syncSheetSizeFromCellDimensions(sheet: ViewParmasBean) {
        val rows = max(1, sheet.row)
        val cols = max(1, sheet.col)
        val border = sheetDimensionBorder(sheet)
        while (sheet.colWidth.size < cols) {
            sheet.colWidth.add(sheet.colWidth.lastOrNull() ?: (5f / safeScale()))
        }
        while (sheet.colWidth.size > cols) {
            sheet.colWidth.removeAt(sheet.colWidth.lastIndex)
        }
        while (sheet.rowHeight.size < rows) {
            sheet.rowHeight.add(sheet.rowHeight.lastOrNull() ?: (2f / safeScale()))
        }
        while (sheet.rowHeight.size > rows) {
            sheet.rowHeight.removeAt(sheet.rowHeight.lastIndex)
        }
        sheet.width = (sheet.colWidth.take(cols).sum() + border * (cols + 1)).toInt().toFloat()
        sheet.height = (sheet.rowHeight.take(rows).sum() + border * (rows + 1)).toInt().toFloat()
        sheet.pivotX = sheet.width / 2f
        sheet.pivotY = sheet.height / 2f
    }

    /**
     * Borders are truncated to whole units in all grid maths.
     */
    private fun sheetDimensionBorder(sheet: ViewParmasBean): Float = sheet.borderWidth.toInt().toFloat()

    /**
     * Bounded text may go down to 1/scale; every other type stops at 5.
     */
    private fun minimumFontSize(viewType: Int): Float =
        if (isBoundedTextElement(viewType)) 1f / safeScale() else 5f

    private fun isJavaTextStyleType(viewType: Int): Boolean =
        viewType == PrintConstants.QETYPE1 || viewType == PrintConstants.FIELDQR1TYPE || isJavaTextSpacingType(viewType)

    private fun isBarcodeType(viewType: Int): Boolean =
        viewType == PrintConstants.QETYPE1 || viewType == PrintConstants.FIELDQR1TYPE

    /**
     * SEQUENCETYPE appears here because prepareParamForAdd also accepts beans of that type.
     */
    private fun isBoundedTextElement(viewType: Int): Boolean =
        viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.FIELDTEXTTYPE || viewType == PrintConstants.TIMETYPE ||
            viewType == PrintConstants.SEQUENCETYPE

    private fun isFontElement(viewType: Int): Boolean =
        viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.FIELDTEXTTYPE || viewType == PrintConstants.ARCTEXTTYPE ||
            viewType == PrintConstants.QETYPE1 || viewType == PrintConstants.FIELDQR1TYPE ||
            viewType == PrintConstants.TIMETYPE

    private fun isImageEffectType(viewType: Int): Boolean =
        viewType == PrintConstants.IMAGETYPE ||
            viewType == PrintConstants.YUNIMAGETYPE ||
            viewType == PrintConstants.LOGOTYPE ||
            viewType == PrintConstants.FIELDIMAGETYPE

    private fun isJavaPageImageType(viewType: Int): Boolean =
        viewType == PrintConstants.IMAGETYPE ||
            viewType == PrintConstants.YUNIMAGETYPE ||
            viewType == PrintConstants.LOGOTYPE

    private fun isJavaTextSpacingType(viewType: Int): Boolean =
        viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.ARCTEXTTYPE ||
            viewType == PrintConstants.TIMETYPE || viewType == PrintConstants.FIELDTEXTTYPE

    private fun isProportionalTextResizeType(viewType: Int): Boolean =
        viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.TIMETYPE ||
            viewType == PrintConstants.SEQUENCETYPE

    private fun isQr2Type(viewType: Int): Boolean =
        viewType == PrintConstants.QETYPE2 || viewType == PrintConstants.FIELDQR2TYPE

    /**
     * Strict 10-unit window in local units, not scaled by zoom.
     */
    private fun isSimilarityLine(value: Float, target: Float): Boolean =
        value > target - 10f && value < target + 10f

    /**
     * Start values are mutable so an anchored text resize can restart from the current pointer.
     */
    private data class ResizeSession(
        val index: Int,
        var startScreenX: Float,
        var startScreenY: Float,
        var startWidth: Float,
        var startHeight: Float,
        var startFontSize: Float,
        val angle: Float,
        val type: SelectionHandleType,
        var independentTextAnchor: IndependentTextResizeAnchor? = null
    )

    /**
     * Coordinates are screen pixels; dashed lines outline the moved box or group.
     */
    internal data class AuxiliaryLine(
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        val color: Int,
        val dashed: Boolean = false,
    )

    /**
     * The last targets start at the anchor's start size and record each anchored step.
     */
    private data class IndependentTextResizeAnchor(
        val startWidth: Float,
        val startHeight: Float,
        val handleScreenX: Float,
        val handleScreenY: Float,
        val pointerOffsetX: Float,
        val pointerOffsetY: Float,
        var lastTargetWidth: Float = startWidth,
        var lastTargetHeight: Float = startHeight
    )

    data class ElementRenderCacheEntry(
        val key: Any,
        val bitmap: Bitmap
    )

    /**
     * Raw, unsnapped position accumulated across drag steps.
     */
    private data class MoveSession(
        val index: Int,
        var rawX: Float,
        var rawY: Float
    )

    data class SelectionChromeGeometry(
        val frameRect: RectF,
        val deleteHandleRect: RectF,
        val rotateHandleRect: RectF,
        val resizeHandleRect: RectF,
        val heightHandleRect: RectF?,
        val widthHandleRect: RectF?
    )

    data class SelectionHandleTarget(
        val index: Int,
        val type: SelectionHandleType
    )
}

// ViewParmasBean and CellBean are Kotlin classes; the controller reads and sets their flags in the
// Java style (choice, lock, setLock(..)), so these accessors forward to the Kotlin properties.
internal var ViewParmasBean.choice: Boolean
    get() = isChoice
    set(value) { isChoice = value }
/**
 * Forwards to isLock, like choice above.
 */
internal var ViewParmasBean.lock: Boolean
    get() = isLock
    set(value) { isLock = value }
/**
 * JvmName avoids a JVM clash with the lock property's setter, which compiles to the same static
 * signature.
 */
@JvmName("setLockFlag")
internal fun ViewParmasBean.setLock(value: Boolean) { isLock = value }
internal fun ViewParmasBean.setLockScale(value: Boolean) { isLockScale = value }
internal fun ViewParmasBean.setPrint(value: Boolean) { isPrint = value }
internal fun ViewParmasBean.setInColor(value: Boolean) { isInColor = value }
internal fun ViewParmasBean.setOriginalPhoto(value: Bitmap?) { originalPhoto = value }
internal var ViewParmasBean.fill: Boolean
    get() = isFill
    set(value) { isFill = value }
/**
 * Cells store style flags as 1 or 0.
 */
internal fun CellBean.setBold(value: Boolean) { bold = if (value) 1 else 0 }
internal fun CellBean.setItasic(value: Boolean) { itasic = if (value) 1 else 0 }
internal fun CellBean.setUnderline(value: Boolean) { underline = if (value) 1 else 0 }
internal fun CellBean.setDeleteline(value: Boolean) { deleteline = if (value) 1 else 0 }
/**
 * Display sizes come from the bean's own getters, which may differ from width and height.
 */
internal val ViewParmasBean.displayWidth: Float get() = getDisplayWidth()
internal val ViewParmasBean.displayHeight: Float get() = getDisplayHeight()
internal var CellBean.choice: Boolean
    get() = isChoice
    set(value) { isChoice = value }
/**
 * JvmName avoids a JVM clash with the choice property's setter on CellBean.
 */
@JvmName("setCellChoice")
internal fun CellBean.setChoice(value: Boolean) { isChoice = value }
