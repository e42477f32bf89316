/*
 * Turns a list of ViewParmasBean records into an interactive label canvas. Each record becomes a
 * drawable element, and touches select, drag, snap, scale, rotate or delete those records. Most
 * editing calls follow the same order: change the records in listViewParams (held by the
 * controller), call rebuildElements so the elements are built again from them, call invalidate,
 * then call controller.saveToHistory so undo and redo can restore the step. Two selection states
 * share this view. In single mode, selectedIndex and the optional selectedCellIndex track the
 * selection. In choice mode, selectedIndices tracks it. getPrintBitmap draws the same elements at
 * print resolution for printPage, optionally with a mirrored copy and a 180° turn. initEditDialog
 * wires a bottom edit panel, and most of its callbacks change the selection through
 * updateSelected.
 */
package com.solnevo.print.pqcanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.Util.DensityUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.pqcanvas.PQCanvasRenderer.HandleType
import com.solnevo.print.pqcanvas.elements.IPQElement
import com.solnevo.print.pqcanvas.elements.PQBarcodeElement
import com.solnevo.print.pqcanvas.elements.PQBaseElement
import com.solnevo.print.pqcanvas.elements.PQImageElement
import com.solnevo.print.pqcanvas.elements.PQShapeElement
import com.solnevo.print.pqcanvas.elements.PQTableElement
import com.solnevo.print.pqcanvas.elements.PQTextElement
import com.solnevo.print.view.EditTextBottomDialogCompose
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max
import kotlin.math.min

class PQCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds the records and the undo/redo history. listViewParams below reads the controller's
     * list directly, so every change made through it is a change to the controller's data.
     */
    val controller = PQCanvasController()
    /**
     * Factor from stored canvas units to screen pixels. Stored sizes are multiplied by it when
     * drawn and touch deltas are divided by it. Barcode elements receive it when they are built,
     * so a new value reaches them only after rebuildElements.
     */
    var scale = 1f
    /**
     * One element per record, built in the same order, so one index addresses both lists. Changes
     * that add, remove or reorder records call rebuildElements so the indices stay in step. When
     * several elements are under a touch, the last one in the list wins the hit test.
     */
    private val elements = mutableListOf<IPQElement>()

    var isTransparent = true

    /**
     * Page index for printing and for serial numbers. getPrintBitmap swaps it into dataContext
     * while drawing, and the edit panel uses it to work out a serial element's value on this page.
     */
    var printPage = 0
    var printW = 0
    var printH = 0

    /**
     * Offset handed to each element's onDrawHighRes when printing, together with printY.
     */
    var printX = 0f

    var printY = 0f

    /**
     * Turning choice mode off drops the multi-selection. Turning it on keeps whatever indices are
     * already in the set.
     */
    var isChoiceMode = false
        set(value) {
            field = value
            if (!value) selectedIndices.clear()
            invalidate()
        }
    /**
     * A real index is added to selectedIndices without removing earlier entries, while -1 empties
     * the set. For that reason, the touch and layer code assign through this setter rather than
     * through the field.
     */
    var selectedIndex = -1
        set(value) {
            field = value
            if (value != -1) {
                selectedIndices.add(value)
            } else {
                selectedIndices.clear()
            }
            invalidate()
        }
    /**
     * Cell of the selected table, or -1 for the element as a whole. A touch sets it through
     * findCellAt. onDraw, updateSelected and showEditDialog read it only together with a table
     * selection.
     */
    var selectedCellIndex = -1

    /**
     * Text, barcode and table elements receive the context when they are built, so a new context
     * is useless until the elements are rebuilt. The setter therefore rebuilds them at once.
     */
    var dataContext = PQCanvasDataContext()
        set(value) {
            field = value
            rebuildElements()
            invalidate()
        }

    /**
     * Indices into listViewParams. Removals and reorders shift positions, so those callers clear
     * or recompute the set afterwards, and readers skip entries that fall outside the list.
     */
    val selectedIndices = mutableSetOf<Int>()
    /**
     * Time of the last lock toast. The next toast appears only once more than 2000 ms have passed,
     * so a drag over a locked item does not show one toast per move event.
     */
    private var lastMoveToastTime = 0L

    /**
     * 1 makes getPrintBitmap add a mirrored copy. mirrorDirection (0 to 3) picks the axis and sign
     * of the shift, and mirrorOffset is in canvas units, multiplied by the print multiplier.
     */
    var isMirror = 0

    var mirrorDirection = 0
    var mirrorOffset = 0.0
    private var isScaleLockByView = false

    /**
     * Fired on a second tap on the element that is already selected within 500 ms, just before the
     * edit panel opens.
     */
    interface OnElementDoubleClickListener {
        fun onDoubleClick(index: Int, element: IPQElement)
    }

    var onClickEditQRListener: EditTextBottomDialogCompose.OnClickEditQRListener? = null
    var onFieldListener: EditTextBottomDialogCompose.OnFieldListener? = null
    var onDataColNameListener: EditTextBottomDialogCompose.OnDataColNameListener? = null
    var onElementDoubleClickListener: OnElementDoubleClickListener? = null
    /**
     * Handle grabbed on ACTION_DOWN, or null for a body drag. SCALE takes effect during moves,
     * while ROTATE and DELETE act only on ACTION_UP.
     */
    private var currentHandle: HandleType? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * True once a drag has run through a move event. It shows the guide lines in onDraw and leads
     * to one history entry at ACTION_UP.
     */
    private var isMoving = false
    /**
     * Time of the last tap that hit an element, used to detect the 500 ms double tap.
     */
    private var lastClickTime = 0L

    /**
     * Dashed red guide lines, 2 px wide, with dashes and gaps of 10 px each.
     */
    private val auxiliaryPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect =
            DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    val listViewParams: MutableList<ViewParmasBean>
        get() = controller.listViewParams

    /**
     * Handed to the renderer with every draw. The setter redraws so a new background shows at
     * once.
     */
    var bgLayoutBackground: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Only mode 1 enables multi-selection. Any other value leaves choice mode and clears the set.
     */
    fun setChoice(mode: Int) {
        isChoiceMode = (mode == 1)
    }

    fun setScaleLock(isLock: Boolean) {
        isScaleLockByView = isLock
    }

    /**
     * Only stores the settings and redraws. The mirror takes effect only when getPrintBitmap
     * builds a bitmap.
     */
    fun setMirror(isMirror: Int, mirrorDirection: Int, offset: Double) {
        this.isMirror = isMirror
        this.mirrorDirection = mirrorDirection
        this.mirrorOffset = offset
        invalidate()
    }

    /**
     * Replaces the contents rather than the list itself, because listViewParams is the
     * controller's list. No history entry is written here.
     */
    fun setData(paramsList: List<ViewParmasBean>) {
        listViewParams.clear()
        listViewParams.addAll(paramsList)
        rebuildElements()
        invalidate()
    }

    /**
     * Takes only the width and height from the style. requestLayout asks for a new measure pass
     * and invalidate for a redraw.
     */
    fun setBack(style: SavePrintStyleBean) {
        this.printW = style.width
        this.printH = style.height
        requestLayout()
        invalidate()
    }

    /**
     * A non-null result from the controller means a state was restored, so the elements are
     * rebuilt from listViewParams. A null result leaves the view as it is.
     */
    fun undo() {
        if (controller.undo() != null) {
            rebuildElements()
            invalidate()
        }
    }

    fun redo() {
        if (controller.redo() != null) {
            rebuildElements()
            invalidate()
        }
    }

    /**
     * Stagger for new items. newView adds it in canvas units to the start position and resets it
     * once it passes 5, so successive items cycle through offsets 0 to 5.
     */
    private var newViewNum = 0

    /**
     * A given list first replaces the records. Every element is then built anew, so fonts, barcode
     * bitmaps and table layouts are created again on each call. Record types without their own
     * case are drawn as text.
     */
    fun rebuildElements(paramsList: List<ViewParmasBean>? = null) {
        if (paramsList != null) {
            listViewParams.clear()
            listViewParams.addAll(paramsList)
        }
        elements.clear()

        // Eight times the pixel size of 1 dp. For example, if dip2px returns 3 for 1 dp, barcode
        // elements receive 24.
        val spacing = DensityUtil.dip2px(context, 1f) * 8
        for (params in listViewParams) {
            val element: PQBaseElement = when (params.viewType) {
                PrintConstants.TEXTTYPE -> PQTextElement(params, typeface(params.fontFileName), dataContext)
                PrintConstants.QETYPE1, PrintConstants.FIELDQR1TYPE -> {
                    // Linear barcode factory: it builds the bars first and adds the text to them
                    // only when that bitmap was created, otherwise it returns null.
                    PQBarcodeElement(params, dataContext, scale, spacing.toFloat()) { p, c, ds, h -> 
                        val bitmap = PQBarcodeUtil.createBarcodeBitmap(p, c, context, h)
                        if (bitmap != null) PQBarcodeUtil.addTextToBarcode(p, c, bitmap, ds) else null
                    }
                }
                PrintConstants.QETYPE2, PrintConstants.FIELDQR2TYPE -> {
                    // QR factory: it passes 1 dp in pixels as the module size and does not use the
                    // last two factory arguments.
                    PQBarcodeElement(params, dataContext, scale, spacing.toFloat()) { p, c, ds, h -> 
                        PQBarcodeUtil.createQRCodeBitmap(p, c, DensityUtil.dip2px(context, 1f))
                    }
                }
                // Images and logos share one element type, and lines and shapes share another.
                PrintConstants.IMAGETYPE, PrintConstants.LOGOTYPE -> PQImageElement(params)
                PrintConstants.LINETYPE, PrintConstants.SHAPETYPE -> PQShapeElement(params)
                // Tables receive the data context so that cells bound to data can resolve their
                // values.
                PrintConstants.SHEETTYPE -> PQTableElement(params, dataContext)
                else -> PQTextElement(params, typeface(params.fontFileName), dataContext)
            }
            elements.add(element)
        }
    }

    /** A text's downloaded font (<download path>/pqprint/font/<file>), as the old canvas's getTypeface; null draws the default. */
    private fun typeface(fontFileName: String?): Typeface? =
        if (!fontFileName.isNullOrEmpty() && SDCardUtil.isFontFileValid("/pqprint/font/$fontFileName", context))
            /**
             * The font file is loaded from storage again on every rebuild. An empty name or a file
             * that fails the validity check gives null.
             */
            Typeface.createFromFile(SDCardUtil.getDownloadPath(context) + "/pqprint/font/" + fontFileName) else null

    /**
     * Draws the elements first and the selection on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offset is zero because the view draws at its own origin. Printing passes printX and
        // printY instead.
        PQCanvasRenderer.render(canvas, elements, scale, 0f to 0f, bgLayoutBackground)

        // 绘制多个选中项的手柄
        for (index in selectedIndices) {
            // The set can hold indices left over from an older list, so out-of-range entries are
            // skipped.
            if (index in elements.indices) {
                val element = elements[index]
                // Choice mode passes an empty handle list, so only the selection frame is drawn.
                // Only the single selection shows its table cell. The handle size of 40 matches
                // the one the touch test uses, so drawn handles and hit areas agree.
                PQCanvasRenderer.renderSelection(
                    canvas, element, scale, 40f,
                    if (isChoiceMode) listOf() else HandleType.values().toList(),
                    if (!isChoiceMode && index == selectedIndex) selectedCellIndex else -1
                )
            }
        }

        // 辅助线仅在单选缩放或移动时显示
        if (!isChoiceMode && selectedIndex != -1 && isMoving) {
            // Reads the record rather than the element, so the lines follow the position written
            // by the current drag.
            drawAuxiliaryLines(canvas, listViewParams[selectedIndex])
        }
    }

    /**
     * Four dashed lines across the whole view along the item's edges. For example, with x = 10,
     * width = 20 and scale = 3, vertical lines are drawn at 30 and 90 px.
     */
    private fun drawAuxiliaryLines(canvas: Canvas, p: ViewParmasBean) {
        val top = p.y * scale
        val left = p.x * scale
        val right = p.width * scale + left
        val bottom = p.height * scale + top
        canvas.drawLine(0f, top, width.toFloat(), top, auxiliaryPaint)
        canvas.drawLine(left, 0f, left, height.toFloat(), auxiliaryPaint)
        canvas.drawLine(0f, bottom, width.toFloat(), bottom, auxiliaryPaint)
        canvas.drawLine(right, 0f, right, height.toFloat(), auxiliaryPaint)
    }

    /**
     * Handles every touch sequence itself: each path ends in return true, so the view receives the
     * following moves and the final lift.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            // The down point becomes the start of the delta for the first move event.
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y

                // Handles are tested before the body hit test, so a handle that overlaps another
                // element still wins. Locked items expose no handles. A touch on the selected
                // element's own body is the body's (its handles reach over a small element's whole body).
                if (!isChoiceMode && selectedIndex != -1) {
                    val element = elements[selectedIndex]
                    if (!element.params.isLock && !element.isHit(x, y, scale)) {
                        var hitHandle: HandleType? = null
                        // HandleType values are tried in declaration order, and the first handle
                        // under the finger is taken.
                        for (type in HandleType.values()) {
                            if ((element as? PQBaseElement)?.isHandleHit(x, y, type, 40f, scale) == true) {
                                hitHandle = type; break
                            }
                        }
                        currentHandle = hitHandle
                        // Returns before the body hit test, so grabbing a handle neither changes
                        // the selection nor restarts the double-tap timer.
                        if (hitHandle != null) return true
                    }
                }

                // findHitElement searches from the end, so of overlapping elements the one later
                // in the list is chosen.
                val hitIndex = findHitElement(x, y, scale)
                if (hitIndex != -1) {
                    val element = elements[hitIndex]
                    val currentTime = System.currentTimeMillis()
                    // A double tap needs the same element twice within 500 ms. The first tap
                    // selects it and the second opens the panel, so a tap on an unselected element
                    // never opens it. The time is stored for every hit.
                    if (currentTime - lastClickTime < 500 && hitIndex == selectedIndex) {
                        onElementDoubleClickListener?.onDoubleClick(hitIndex, element)
                        showEditDialog()
                    }
                    lastClickTime = currentTime

                    // In choice mode a tap toggles the element in or out of the set, and
                    // selectedIndex is left unchanged.
                    if (isChoiceMode) {
                        if (selectedIndices.contains(hitIndex)) selectedIndices.remove(hitIndex)
                        else selectedIndices.add(hitIndex)
                    } else {
                        selectedIndex = hitIndex
                        currentHandle = null
                        if (element is PQTableElement) {
                            // For a table, the touched cell is remembered so the edit panel and
                            // updateSelected work on that cell.
                            selectedCellIndex = element.findCellAt(x, y, scale)
                        } else {
                            selectedCellIndex = -1
                        }
                    }
                    invalidate()
                    return true
                }
                // A tap on empty canvas clears the single selection, and the setter also empties
                // the set. In choice mode a miss keeps the set.
                if (!isChoiceMode) selectedIndex = -1
            }
            // dx and dy are in screen pixels since the last handled event. Each branch that
            // applies them moves lastX and lastY forward, so deltas never add up twice.
            MotionEvent.ACTION_MOVE -> {
                val dx = (x - lastX)
                val dy = (y - lastY)

                // Every unlocked item in the set is shifted by the finger delta, with no snapping,
                // and locked members stay in place.
                if (isChoiceMode) {
                    if (selectedIndices.isNotEmpty()) {
                        isMoving = true
                        for (index in selectedIndices) {
                            val p = listViewParams[index]
                            if (!p.isLock) {
                                p.x += dx
                                p.y += dy
                            } else if (System.currentTimeMillis() - lastMoveToastTime > 2000) {
                                Toast.makeText(context, "元素已锁定", Toast.LENGTH_SHORT).show()
                                lastMoveToastTime = System.currentTimeMillis()
                            }
                        }
                        lastX = x
                        lastY = y
                        invalidate()
                    }
                } else if (selectedIndex != -1) {
                    // Single-selection drag. Locked items do not move, and each blocked move event
                    // can show the throttled lock toast.
                    val p = listViewParams[selectedIndex]
                    if (!p.isLock) {
                        isMoving = true
                        // Converts finger pixels to canvas units. For example, at scale 4 a move
                        // of 8 px is 2 units.
                        val sdx = dx / scale
                        val sdy = dy / scale

                        // Width and height change separately by the delta in canvas units. For
                        // example, a drag of 12 px right and 4 px down at scale 4 adds 3 to the
                        // width and 1 to the height. The ROTATE and DELETE handles change nothing
                        // here.
                        if (currentHandle == HandleType.SCALE) {
                            p.width += sdx
                            p.height += sdy
                        } else if (currentHandle == null) {
                            // 移动时应用吸附功能
                            var nextX = p.x + sdx
                            var nextY = p.y + sdy
                            
                            // Snapping runs on every event on the proposed position. While inside
                            // the threshold the item sticks, and it breaks free only once the raw
                            // position leaves the 10-pixel band.
                            nextX = snapToOthers(nextX, p.width, true)
                            nextY = snapToOthers(nextY, p.height, false)
                            
                            p.x = nextX
                            p.y = nextY
                        }
                        
                        lastX = x
                        lastY = y
                        invalidate()
                    } else if (System.currentTimeMillis() - lastMoveToastTime > 2000) {
                        Toast.makeText(context, "元素已锁定", Toast.LENGTH_SHORT).show()
                        lastMoveToastTime = System.currentTimeMillis()
                    }
                }
            }
            // Acts when the finger lifts: rotation and deletion take place here rather than on the
            // press, so a press on a handle can still be dragged off it.
            MotionEvent.ACTION_UP -> {
                if (!isChoiceMode && selectedIndex != -1) {
                    when (currentHandle) {
                        // Quarter turn per tap. For example, 270 becomes 0, because (270 + 90) %
                        // 360 is 0.
                        HandleType.ROTATE -> {
                            val p = listViewParams[selectedIndex]
                            if (!p.isLock) {
                                p.angle = (p.angle + 90f) % 360f
                                rebuildElements(); controller.saveToHistory(); invalidate()
                            }
                        }
                        // Removes the record, then resets the selection before the rebuild so no
                        // index points past the shorter list.
                        HandleType.DELETE -> {
                            if (!listViewParams[selectedIndex].isLock) {
                                listViewParams.removeAt(selectedIndex)
                                selectedIndex = -1
                                rebuildElements(); controller.saveToHistory(); invalidate()
                            }
                        }
                        else -> {}
                    }
                }
                // One history entry for a whole drag, rather than one for every move event.
                if (isMoving) {
                    controller.saveToHistory()
                    isMoving = false
                }
            }
        }
        return true
    }

    /**
     * Choice mode deletes every member of the set, single mode deletes the selection, and with
     * neither nothing happens. Locked records are kept. For example, the set {1, 3} removes index
     * 3, then index 1.
     */
    fun deleteSelected() {
        val indicesToDelete = if (isChoiceMode) selectedIndices.toList() 
                             else if (selectedIndex != -1) listOf(selectedIndex) 
                             else emptyList()
        if (indicesToDelete.isEmpty()) return
        
        // 从后向前删除以防索引偏移
        indicesToDelete.sortedDescending().forEach { index ->
            if (index in listViewParams.indices && !listViewParams[index].isLock) {
                listViewParams.removeAt(index)
            }
        }
        selectedIndex = -1
        selectedIndices.clear()
        rebuildElements(); invalidate(); controller.saveToHistory()
    }

    /**
     * Kotlin's % keeps the sign of the dividend, so a negative delta can leave a negative angle.
     * For example, 30 + (-90) gives -60.
     */
    fun rotateSelected(angleDelta: Float) {
        updateSelected { it.angle = (it.angle + angleDelta) % 360f }
    }

    /**
     * Scales both sides by the same factor. For example, 20 × 10 with factor 1.5 becomes 30 × 15.
     */
    fun resizeSelected(factor: Float) {
        updateSelected {
            it.width *= factor; it.height *= factor
        }
    }

    /**
     * Actions: 0 moves to the end of the list, 1 to the start, 2 one step later, 3 one step
     * earlier. The record is removed before the insert, so positions are counted in the shorter
     * list.
     */
    fun setLayer(action: Int) {
        if (selectedIndex == -1) return
        val size = listViewParams.size
        if (selectedIndex < 0 || selectedIndex >= size) return
        
        val p = listViewParams.removeAt(selectedIndex)
        when (action) {
            0 -> listViewParams.add(p) // 置于顶层
            1 -> listViewParams.add(0, p) // 置于底层
            // For example, index 2 in five records: after the removal four remain and the record
            // is inserted at 3. A record already last stays last, because the insert is capped at
            // the list size.
            2 -> listViewParams.add(min(listViewParams.size, selectedIndex + 1), p) 
            3 -> listViewParams.add(max(0, selectedIndex - 1), p) 
        }
        // Looks up the record's new position so the selection follows the moved item.
        selectedIndex = listViewParams.indexOf(p)
        rebuildElements(); invalidate(); controller.saveToHistory()
    }

    fun setBold(bold: Boolean) = updateSelected { it.setBold(bold) }
    fun setItalic(italic: Boolean) = updateSelected { it.setItasic(italic) }
    fun setUnderline(underline: Boolean) = updateSelected { it.setUnderline(underline) }
    fun setDeleteLine(deleteLine: Boolean) = updateSelected { it.setDeleteline(deleteLine) }
    fun setAlignment(align: Int) = updateSelected { it.alignment = align }
    fun setVAlignment(align: Int) = updateSelected { it.vertAlignment = align }
    fun setFontSize(size: Float) = updateSelected { it.fontSize = size }
    fun updateSelectedContent(text: String) = updateSelected { it.contentText = text }
    /**
     * The path goes into fontFileName, which rebuildElements uses to load the typeface, and also
     * into font.
     */
    fun setSelectedFont(fontPath: String, name: String) = updateSelected {
        it.fontFileName = fontPath
        it.fontName = name
        it.font = fontPath
    }

    fun updateSelectedField(fieldName: String, fieldId: String) = updateSelected {
        it.fieldName = fieldName
        it.fieldId = fieldId
    }

    /** The chosen columns bind the text to the data (type 2): each page shows and prints its row's values. */
    fun updateSelectedDataCol(colName: String, colId: String = "") = updateSelected {
        it.dataType = 2
        it.dataColName = colName
        it.dataColId = colId
    }

    fun saveHistory() = controller.saveToHistory()

    /**
     * Builds a print bitmap of bitmapW × bitmapH multiplied by mPoint. For example, 50 × 30 with
     * mPoint 8 gives 400 × 240 px. Elements are drawn onto a transparent bitmap, which is then
     * laid over white, so empty areas print white.
     */
    fun getPrintBitmap(bitmapW: Int, bitmapH: Int, direction: Int, mPoint: Int): Bitmap {
        // Used only for the size check below. Drawing itself receives mPoint.
        val scaleFactor = mPoint.toFloat() * scale
        val finalBitmap = Bitmap.createBitmap(
            bitmapW * mPoint, bitmapH * mPoint, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(finalBitmap)
        canvas.drawColor(Color.WHITE)
        
        // A second bitmap the size of the first, so the mirrored copy and the original can be laid
        // onto the white one separately.
        val sourceBitmap = Bitmap.createBitmap(
            finalBitmap.width, finalBitmap.height, Bitmap.Config.ARGB_8888
        )
        val sourceCanvas = Canvas(sourceBitmap)
        
        // 同步当前打印页到上下文
        val oldPage = dataContext.currentPage
        dataContext.currentPage = printPage

        for (element in elements) {
            if (!element.params.isPrint) continue
            
            // 跳过空文本的打印
            if (element.params.viewType == PrintConstants.TEXTTYPE ||
                element.params.viewType == PrintConstants.FIELDTEXTTYPE ||
                element.params.viewType == PrintConstants.ARCTEXTTYPE
            ) {
                // A text whose resolved content is null or empty is left out of the print
                // entirely.
                val content = dataContext.resolveContent(element.params)
                if (content == null || content.isEmpty()) continue
            }

            // Size in print pixels. For example, a width of 0.1 at scale 3 and mPoint 2 gives 0.6
            // px, which is at most 1, so the element is skipped.
            val elW = element.params.width * scaleFactor
            val elH = element.params.height * scaleFactor

            // 打印阈值检查：如果宽高小于1像素，认为尺寸为0，不打印
            if (elW <= 1f || elH <= 1f) continue

            // 使用渲染引擎的高分辨率绘制接口
            element.onDrawHighRes(sourceCanvas, mPoint.toFloat(), printX, printY)
        }

        // 恢复页码
        dataContext.currentPage = oldPage

        // The mirrored copy is drawn first and the original over it, and the copy's memory is
        // released once it has been drawn.
        if (isMirror == 1) {
            val mirrorBitmap =
                getMirrorBitmap(sourceBitmap, (mirrorOffset * mPoint).toInt())
            canvas.drawBitmap(mirrorBitmap, 0f, 0f, null)
            mirrorBitmap.recycle()
        }
        canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
        sourceBitmap.recycle()

        // Direction 1 turns the whole result by 180°. The turned copy has the same size, and the
        // unturned bitmap is recycled, so the caller receives only one bitmap.
        if (direction == 1) {
            val matrix = Matrix().apply { postRotate(180f) }
            val rotatedBitmap = Bitmap.createBitmap(
                finalBitmap, 0, 0, finalBitmap.width, finalBitmap.height, matrix, true
            )
            finalBitmap.recycle(); return rotatedBitmap
        }
        return finalBitmap
    }

    /**
     * Turning by 180° reverses both axes. The turned image is then drawn into a new bitmap of the
     * same size, shifted by offset: 0 moves it down, 1 up, 2 right, 3 left. For example,
     * mirrorOffset 2.5 with mPoint 8 gives 20 px.
     */
    private fun getMirrorBitmap(bm: Bitmap, offset: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(180f) }
        val saveBitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, false)
        val newBitmap = Bitmap.createBitmap(
            saveBitmap.width, saveBitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        when (mirrorDirection) {
            0 -> canvas.drawBitmap(saveBitmap, 0f, offset.toFloat(), null)
            1 -> canvas.drawBitmap(saveBitmap, 0f, -offset.toFloat(), null)
            2 -> canvas.drawBitmap(saveBitmap, offset.toFloat(), 0f, null)
            3 -> canvas.drawBitmap(saveBitmap, -offset.toFloat(), 0f, null)
        }
        saveBitmap.recycle(); return newBitmap
    }

    /**
     * Returns the first match in list order, testing each other item for start edge, end edge and
     * centre. The threshold is 10 pixels, in canvas units (10 units held an element within 10 mm
     * of every other one, as each move event starts from the snapped place).
     */
    private fun snapToOthers(pos: Float, size: Float, isX: Boolean): Float {
        // For example, at scale 2 the threshold is 5 canvas units. All other records take part,
        // whatever their lock or print setting. Only the single selection itself is skipped.
        val threshold = 10f / scale // 吸附阈值
        // Each record is checked in turn for start edge, end edge and centre before the next one
        // is tried. For example, pos 47 and size 20 against another item at 50 with size 30
        // (threshold 5) snaps to 50.
        for (i in listViewParams.indices) {
            if (i == selectedIndex) continue
            val other = listViewParams[i]
            val oPos = if (isX) other.x else other.y
            val oSize = if (isX) other.width else other.height

            // 1. 左边对齐 (或 Top 对齐)
            if (Math.abs(pos - oPos) < threshold) return oPos
            // 2. 右边对齐 (或 Bottom 对齐)
            if (Math.abs((pos + size) - (oPos + oSize)) < threshold) return oPos + oSize - size
            // 3. 中点对齐
            val currentCenter = oPos + (oSize / 2)
            // Centre match. For example, another item at 50 with size 30 has its centre at 65. An
            // item of size 20 at pos 54 has its centre at 64, which is within 5, so it snaps to
            // 55.
            if (Math.abs((pos + size / 2) - currentCenter) < threshold) return currentCenter - (size / 2)
        }
        // No record within the threshold: the position proposed by the finger is kept.
        return pos
    }

    /**
     * Searches from the end of the list, so the element later in the list wins. -1 means the touch
     * missed every element.
     */
    private fun findHitElement(x: Float, y: Float, scale: Float): Int {
        return elements.indices.findLast { elements[it].isHit(x, y, scale) } ?: -1
    }

    /**
     * Pairs a list index with its element, so the alignment code can read the element's bounds and
     * write the matching record.
     */
    internal data class SelectedInfo(val index: Int, val element: IPQElement)

    /**
     * Takes the set in its own order and drops indices outside the element list. In single mode
     * the set holds the selection, because the selectedIndex setter adds it.
     */
    private fun getSelectedList(): List<SelectedInfo> {
        return selectedIndices
            .filter { it in elements.indices }
            .map { SelectedInfo(it, elements[it]) }
    }

    /**
     * Needs at least two items. The bounds are read as left, top, right and bottom. Each record's
     * x moves by the gap between its left edge and the leftmost one. For example, left edges at 12
     * and 30 move the second item by -18.
     */
    fun setLeftAlign() {
        val list = getSelectedList()
        if (list.size < 2) return
        // The other three edge alignments below follow the same pattern with the rightmost right
        // edge, the top edge and the lowest bottom edge.
        val targetX = list.minOf { it.element.bounds[0] }
        for (info in list) {
            val b = info.element.bounds
            listViewParams[info.index].x += (targetX - b[0])
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setRightAlign() {
        val list = getSelectedList()
        if (list.size < 2) return
        val targetX = list.maxOf { it.element.bounds[2] }
        for (info in list) {
            val b = info.element.bounds
            listViewParams[info.index].x += (targetX - b[2])
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setTopAlign() {
        val list = getSelectedList()
        if (list.size < 2) return
        val targetY = list.minOf { it.element.bounds[1] }
        for (info in list) {
            val b = info.element.bounds
            listViewParams[info.index].y += (targetY - b[1])
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setBottomAlign() {
        val list = getSelectedList()
        if (list.size < 2) return
        val targetY = list.maxOf { it.element.bounds[3] }
        for (info in list) {
            val b = info.element.bounds
            listViewParams[info.index].y += (targetY - b[3])
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    /**
     * A single item is centred on the view's width. Several items are centred on the middle of
     * their combined span.
     */
    fun setCenterH() {
        val list = getSelectedList()
        if (list.isEmpty()) return
        if (list.size == 1) {
            val info = list[0]
            val b = info.element.bounds
            // For example, in a view 300 px wide, an item with bounds from 40 to 100 has its
            // centre at 70, so x moves by 150 - 70 = 80.
            val centerX = width / 2f - (b[0] + b[2]) / 2f
            listViewParams[info.index].x += centerX
        } else {
            val minX = list.minOf { it.element.bounds[0] }
            val maxX = list.maxOf { it.element.bounds[2] }
            // For example, spans 10–30 and 50–90 give a target of 50. The first item moves by +30
            // and the second by -20. setCenterV below does the same vertically.
            val targetCenterX = (minX + maxX) / 2f
            for (info in list) {
                val b = info.element.bounds
                val currentCenterX = (b[0] + b[2]) / 2f
                listViewParams[info.index].x += (targetCenterX - currentCenterX)
            }
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setCenterV() {
        val list = getSelectedList()
        if (list.isEmpty()) return
        if (list.size == 1) {
            val info = list[0]
            val b = info.element.bounds
            val centerY = height / 2f - (b[1] + b[3]) / 2f
            listViewParams[info.index].y += centerY
        } else {
            val minY = list.minOf { it.element.bounds[1] }
            val maxY = list.maxOf { it.element.bounds[3] }
            val targetCenterY = (minY + maxY) / 2f
            for (info in list) {
                val b = info.element.bounds
                val currentCenterY = (b[1] + b[3]) / 2f
                listViewParams[info.index].y += (targetCenterY - currentCenterY)
            }
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    /**
     * Needs at least three items, sorted by left edge. The first and last items keep their
     * positions and the items in between get equal gaps.
     */
    fun setAverageH() {
        val list = getSelectedList().sortedBy { it.element.bounds[0] }
        if (list.size < 3) return
        var currentX = list.first().element.bounds[0]
        val totalW = list.last().element.bounds[2] - currentX
        val sumItemsW = list.sumOf { (it.element.bounds[2] - it.element.bounds[0]).toDouble() }.toFloat()
        // For example, spans [0,10], [15,20] and [40,50] cover 50 with items totalling 25, so the
        // gap is 12.5 and the middle item moves to 22.5. setAverageV below does the same
        // vertically.
        val gap = (totalW - sumItemsW) / (list.size - 1)

        for (info in list) {
            val b = info.element.bounds
            val itemW = b[2] - b[0]
            listViewParams[info.index].x += (currentX - b[0])
            currentX += itemW + gap
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setAverageV() {
        val list = getSelectedList().sortedBy { it.element.bounds[1] }
        if (list.size < 3) return
        var currentY = list.first().element.bounds[1]
        val totalH = list.last().element.bounds[3] - currentY
        val sumItemsH = list.sumOf { (it.element.bounds[3] - it.element.bounds[1]).toDouble() }.toFloat()
        val gap = (totalH - sumItemsH) / (list.size - 1)

        for (info in list) {
            val b = info.element.bounds
            val itemH = b[3] - b[1]
            listViewParams[info.index].y += (currentY - b[1])
            currentY += itemH + gap
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    /**
     * Current milliseconds plus a random 0 to 999, giving new and copied records a tag.
     */
    fun generateTag(): Long = System.currentTimeMillis() + (Math.random() * 1000).toLong()
    /**
     * Tiers: -2 moves the selected records to the start of the list, -1 one step earlier, 1 one
     * step later, 2 to the end. They are removed from a copy of the list and put back as one block
     * in their former order.
     */
    fun setTier(tier: Int) {
        val selectedPositions = selectedIndices.sorted()
        if (selectedPositions.isEmpty()) return
        
        val allParams = listViewParams.toMutableList()
        val selectedParams = selectedPositions.map { listViewParams[it] }
        
        // 从原列表中移除选中的元素（从后往前移除避免索引偏移）
        selectedPositions.reversed().forEach { allParams.removeAt(it) }
        
        when (tier) {
            -2 -> allParams.addAll(0, selectedParams) // 置底
            -1 -> { // 下移一层
                // For example, {2, 4} in six records: four remain, and the block goes in at 1,
                // ending at 1 and 2.
                val firstPos = selectedPositions.first()
                val targetIdx = max(0, firstPos - 1)
                allParams.addAll(targetIdx, selectedParams)
            }
            1 -> { // 上移一层
                val lastPos = selectedPositions.last()
                // For example, {2, 4} in six records: 4 + 1 - 1 = 4 equals the remaining size, so
                // the block is appended and ends at 4 and 5.
                val targetIdx = min(allParams.size, lastPos + 1 - (selectedParams.size - 1))
                allParams.addAll(min(allParams.size, targetIdx), selectedParams)
            }
            2 -> allParams.addAll(selectedParams) // 置顶
        }
        
        listViewParams.clear()
        listViewParams.addAll(allParams)
        
        // 更新选中索引
        selectedIndices.clear()
        // Positions are found again by lookup, so the set names the moved records at their new
        // places.
        selectedParams.forEach { p -> 
            val newIdx = listViewParams.indexOf(p)
            if (newIdx != -1) selectedIndices.add(newIdx)
        }
        // In single mode the selection moves to the first record of the block.
        if (!isChoiceMode) selectedIndex = selectedIndices.firstOrNull() ?: -1
        
        rebuildElements(); controller.saveToHistory(); invalidate()
    }
    /**
     * Applies only to indices in the set and writes only the lock flag. No rebuild is needed, but
     * the step is saved for undo.
     */
    fun setLock(isLock: Boolean) {
        val indices = selectedIndices.toList()
        for (index in indices) {
            if (index in listViewParams.indices) listViewParams[index].isLock = isLock
        }
        controller.saveToHistory(); invalidate()
    }

    /**
     * Adds a record of the given type at the staggered start place. Types without a case add
     * nothing and leave the counter unchanged.
     */
    fun newView(viewType: Int, path: String = "") {
        // For example, at scale 2 the third new item (counter 2) starts at 5 + 2 = 7 units on both
        // axes.
        if (newViewNum > 5) newViewNum = 0
        val scaleFactor = scale
        // Default sizes are in mm, as the canvas keeps them; terms divided by scale are screen
        // pixels (the first item sits 10 pixels in, and each next one 1 mm further). A picture
        // or logo starts at 20 x 8 mm, half as wide as a new 40 x 30 label.
        val offsetX = 10f / scaleFactor;
        val offsetY = 10f / scaleFactor
        val offset = newViewNum.toFloat()
        val params = when (viewType) {
            // A sequence is stored as a text record with dataType 1, starting at "001" with a step
            // of 1.
            PrintConstants.SEQUENCETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.TEXTTYPE).viewTag(generateTag()).contentText("001").width(15f)
                .height(5f).x(offsetX + offset).y(offsetY + offset).dataType(1).stepVolume(1)
                .lineBlank(1f).fontSize(3f).build()
            PrintConstants.TEXTTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.TEXTTYPE).viewTag(generateTag()).contentText("文本").width(20f)
                .height(5f).x(offsetX + offset).y(offsetY + offset).fontSize(3f).build()
            PrintConstants.QETYPE1 -> ViewParmasBean.Builder().viewType(PrintConstants.QETYPE1).viewTag(generateTag()).contentText("123456").width(10f)
                .height(5f).x(offsetX + offset).y(offsetY + offset).stepVolume(1).textLocation(2).build()
            PrintConstants.QETYPE2 -> ViewParmasBean.Builder().viewType(PrintConstants.QETYPE2).viewTag(generateTag()).contentText("123456")
                .width(10f).height(10f).x(offsetX + offset).y(offsetY + offset).isDeleteline(true)
                .build()
            PrintConstants.IMAGETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.IMAGETYPE).viewTag(generateTag()).width(20f).height(8f)
                .x(offsetX + offset).y(offsetY + offset).contentText(path).build()
            PrintConstants.LOGOTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.LOGOTYPE).viewTag(generateTag()).width(20f).height(8f)
                .x(offsetX + offset).y(offsetY + offset).contentText(path).build()
            // Height is 1 unit plus 10 screen pixels in canvas units, which keeps the line easy to
            // grab at any zoom.
            PrintConstants.LINETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.LINETYPE).viewTag(generateTag()).width(10f)
                .height(1f + 10f / scale).x(offsetX + offset).y(offsetY + offset).stype(0).borderWidth(0f)
                .interval(0.5f).isFill(false).build()
            PrintConstants.SHAPETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.SHAPETYPE).viewTag(generateTag()).width(10f)
                .height(10f).x(offsetX + offset).y(offsetY + offset).stype(0).borderWidth(0.5f)
                .interval(0f).isFill(false).build()
            PrintConstants.SHEETTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.SHEETTYPE).viewTag(generateTag()).width(20f).height(10f)
                .x(offsetX + offset).y(offsetY + offset).col(2).row(2).borderWidth(0.3f)
                .cell(ArrayList(List(4) { com.solnevo.sdk.Bean.CellBean(fontSize = 1.5f) })).build()
            PrintConstants.TIMETYPE -> ViewParmasBean.Builder().viewType(PrintConstants.TIMETYPE).viewTag(generateTag()).contentText("").width(36f)
                .height(5f).x(offsetX + offset).y(offsetY + offset).fontSize(3f)
                .dateFormat("yyyy-MM-dd").timeFormat("HH:mm:ss").build()
            PrintConstants.ARCTEXTTYPE -> ViewParmasBean.Builder().viewType(PrintConstants.ARCTEXTTYPE).viewTag(generateTag()).contentText("弧形文本")
                .width(20f).height(20f).x(offsetX + offset).y(offsetY + offset)
                .fontSize(3f).borderWidth(10f / scale).build()
            else -> null
        }
        // The new record becomes the single selection. unNowView first clears the old one, because
        // the selectedIndex setter only adds to the set.
        if (params != null) {
            listViewParams.add(params)
            rebuildElements()
            newViewNum++; unNowView()
            selectedIndex = listViewParams.size - 1
            controller.saveToHistory()
            invalidate()
        }
    }

    /**
     * Removes every index in the set that is in range, whatever its lock state, from the highest
     * down so no removal shifts one still to come.
     */
    fun setDelView() {
        if (selectedIndices.isEmpty()) return
        selectedIndices.toList().sortedDescending().forEach { index ->
            if (index in listViewParams.indices) listViewParams.removeAt(index)
        }
        unNowView(); rebuildElements(); controller.saveToHistory(); invalidate()
    }

    /**
     * Clears all three parts of the selection and redraws.
     */
    fun unNowView() {
        selectedIndex = -1
        selectedCellIndex = -1
        selectedIndices.clear()
        invalidate()
    }

    /**
     * Copies each selected record, gives it a fresh tag and moves it 20 screen pixels on both
     * axes. For example, at scale 4 that is 5 units. The copies go to the end of the list and
     * become the selection.
     */
    fun copyView() {
        val selectedList = getSelectedList()
        if (selectedList.isEmpty()) return
        val newParamsList = mutableListOf<ViewParmasBean>()
        for (info in selectedList) {
            val params = info.element.params
            // copyFrom fills a fresh record, so later edits to the copy do not touch the source
            // record.
            val newParams = ViewParmasBean()
            newParams.copyFrom(params)
            newParams.viewTag = generateTag()
            newParams.x += (20f / scale)
            newParams.y += (20f / scale)
            newParams.isChoice = false
            newParamsList.add(newParams)
        }
        listViewParams.addAll(newParamsList)
        rebuildElements()
        
        // 更新选中状态为新复制的元素
        selectedIndices.clear()
        newParamsList.forEach { p -> 
            val newIdx = listViewParams.indexOf(p)
            if (newIdx != -1) selectedIndices.add(newIdx)
        }
        if (!isChoiceMode) selectedIndex = selectedIndices.firstOrNull() ?: -1
        
        controller.saveToHistory(); invalidate()
    }

    /**
     * Toggles each selected record between 0 and 1. Any value other than 1 becomes 1.
     */
    fun setVerticalFlip() {
        val indices = selectedIndices.toList()
        for (index in indices) {
            if (index in listViewParams.indices) {
                val p = listViewParams[index]
                p.verticalFlip = if (p.verticalFlip == 1) 0 else 1
            }
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    fun setHorizontalFlip() {
        val indices = selectedIndices.toList()
        for (index in indices) {
            if (index in listViewParams.indices) {
                val p = listViewParams[index]
                p.horizontalFlip = if (p.horizontalFlip == 1) 0 else 1
            }
        }
        rebuildElements(); controller.saveToHistory(); invalidate()
    }

    /**
     * Null until initEditDialog runs, so the panel calls below do nothing before that.
     */
    private var editTextBottom: EditTextBottomDialogCompose? = null

    /** The fonts the text panel offers (the editor's font list from the server). */
    fun setFontList(fonts: List<FontTypeBean>) {
        editTextBottom?.setFontList(fonts)
    }

    /** The data source's name the text panel shows beside a data column. */
    fun setDataSourceName(name: String?) {
        editTextBottom?.setDataSourceName(name)
    }

    /**
     * Must run before showEditDialog can show anything. Most callbacks write the panel's value
     * into the selection through updateSelected. A few call the canvas's own lock, layer, align or
     * font operations, and two forward to the editor's listeners.
     */
    fun initEditDialog(activity: AppCompatActivity) {
        val dialog = EditTextBottomDialogCompose(activity).apply {
            onEditContextListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEditContextListener {
                override fun onTextChanged(context: String) {
                    // 序号类型：以输入为起始值，按当前页反推内容；该值在各选中项之间沿用
                    var finalContext = context
                    // Types other than serial store the input as the text unchanged.
                    updateSelected { 
                        if (it.dataType == 1) {
                            it.contentStart = finalContext
                            // The step passed is minus printPage times the record's step. For
                            // example, on page 3 with step 2 it is -6.
                            finalContext = DensityUtil.getNumbersStepVolume(finalContext, finalContext, printPage * -1 * it.stepVolume)
                        }
                        it.contentText = finalContext 
                    }
                }
            }
            onEidtSizeListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtSizeListener {
                override fun onTextChanged(size: Float) {
                    updateSelected { it.fontSize = size }
                }
            }
            onBoleListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnBoleListener {
                override fun onClick(isBole: Boolean) {
                    updateSelected { it.setBold(isBole) }
                }
            }
            onItalicListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnItalicListener {
                override fun onClick(isItalic: Boolean) {
                    updateSelected { it.setItasic(isItalic) }
                }
            }
            onUnderLineListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnUnderLineListener {
                override fun onClick(isUnderLine: Boolean) {
                    updateSelected { it.setUnderline(isUnderLine) }
                }
            }
            onDeletelineListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnDeletelineListener {
                override fun onClick(isDeleteline: Boolean) {
                    updateSelected { it.setDeleteline(isDeleteline) }
                }
            }
            onAlignmenListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnAlignmenListener {
                override fun onClick(alignmen: Int) {
                    updateSelected { it.alignment = alignmen }
                }
            }
            onAutoWrapListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnAutoWrapListener {
                override fun onClick(autoWrap: Int) {
                    updateSelected { it.autoWrap = autoWrap }
                }
            }
            onEidtWordSpaceListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtWordSpaceListener {
                override fun onTextChanged(wordSpace: Float) {
                    updateSelected { it.wordBlank = wordSpace }
                }
            }
            onEidtLineSpacingListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtLineSpacingListener {
                override fun onTextChanged(lineSpacing: Float) {
                    updateSelected { it.lineBlank = lineSpacing }
                }
            }
            onEidtRotationListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtRotationListener {
                override fun onTextChanged(rotation: Float) {
                    updateSelected { it.angle = rotation }
                }
            }
            onEidtWidthListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtWidthListener {
                override fun onTextChanged(width: Float) {
                    updateSelected { it.width = width }
                }
            }
            onEidtHeightListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtHeightListener {
                override fun onTextChanged(height: Float) {
                    updateSelected { it.height = height }
                }
            }
            onIsLockListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnIsLockListener {
                override fun onClick(isLock: Boolean) {
                    this@PQCanvasView.setLock(isLock)
                }
            }
            onTierMoveListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnTierMoveListener {
                override fun onMove(tier: Int) {
                    this@PQCanvasView.setTier(tier)
                }
            }
            onAlignListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnAlignListener {
                override fun onClick(type: Int) {
                    when (type) {
                        0 -> this@PQCanvasView.setLeftAlign()
                        1 -> this@PQCanvasView.setRightAlign()
                        2 -> this@PQCanvasView.setTopAlign()
                        3 -> this@PQCanvasView.setBottomAlign()
                        4 -> this@PQCanvasView.setCenterH()
                        5 -> this@PQCanvasView.setCenterV()
                        6 -> this@PQCanvasView.setAverageH()
                        7 -> this@PQCanvasView.setAverageV()
                    }
                }
            }

            // Adds the panel's whole-number offsets directly to x and y in canvas units.
            onMoveListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnMoveListener {
                override fun onMove(x: Int, y: Int) {
                    updateSelected {
                        it.x += x
                        it.y += y
                    }
                }
            }

            onFontListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnFontListener {
                override fun onClick(font: String, fontName: String) {
                    this@PQCanvasView.setSelectedFont(font, fontName)
                }
            }

            onEidtRowCellListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtRowCellListener {
                override fun onTextChanged(position: Int, h: Float) {
                    // For example, a table of height 10 with 4 rows and no stored heights gets
                    // [2.5, 2.5, 2.5, 2.5], and then the chosen row takes h. A null list or an
                    // out-of-range position changes nothing. Column widths below work the same
                    // way.
                    updateSelected { p ->
                        // A new table stores no heights yet: each row starts at its even share.
                        p.rowHeight?.let { while (it.size < p.row) it.add(p.height / p.row); if (position in 0 until it.size) it[position] = h }
                    }
                }
            }

            onEidtColCellListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtColCellListener {
                override fun onTextChanged(position: Int, w: Float) {
                    updateSelected { p ->
                        p.colWidth?.let { while (it.size < p.col) it.add(p.width / p.col); if (position in 0 until it.size) it[position] = w }
                    }
                }
            }

            onEidtRowListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtRowListener {
                override fun onTextChanged(row: Int) {
                    updateSelected { it.row = row }
                }
            }

            onEidtColListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtColListener {
                override fun onTextChanged(col: Int) {
                    updateSelected { it.col = col }
                }
            }

            // For a line, the panel's line width is stored as the record's height.
            onEidtLineWidthListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtLineWidthListener {
                override fun onTextChanged(lineWidth: Float) {
                    updateSelected { it.height = lineWidth }
                }
            }

            onEidtBorderWidthListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtBorderWidthListener {
                override fun onTextChanged(borderWidth: Float) {
                    updateSelected { it.borderWidth = borderWidth }
                }
            }

            onDataNameListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnDataNameListener {
                override fun onClick(dataname: String) {
                    updateSelected { it.dataColHead = dataname }
                }
            }

            onEidtFieldListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtFieldListener {
                override fun onTextChanged(fieldname: String) {
                    updateSelected { it.fieldHead = fieldname }
                }
            }

            onEidtPrefixListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtPrefixListener {
                override fun onTextChanged(prefix: String) {
                    updateSelected { it.dataPrefix = prefix }
                }
            }

            onEidtSuffixListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtSuffixListener {
                override fun onTextChanged(suffix: String) {
                    updateSelected { it.dataSuffix = suffix }
                }
            }

            onCodingListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnCodingListener {
                override fun onClick(content: String, coding: Int) {
                    updateSelected { it.contentText = content; it.coding = coding }
                }
            }

            onFillListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnFillListener {
                override fun onClick(isFill: Boolean) {
                    updateSelected { it.isFill = isFill }
                }
            }

            // The shape and style choices both write stype.
            onShapeListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnShapeListener {
                override fun onClick(shape: Int) {
                    updateSelected { it.stype = shape }
                }
            }

            onStypeListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnStypeListener {
                override fun onClick(stype: Int) {
                    updateSelected { it.stype = stype }
                }
            }

            onEidtIntervalListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtIntervalListener {
                override fun onTextChanged(interval: Float) {
                    updateSelected { it.interval = interval }
                }
            }

            onIsPrintListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnIsPrintListener {
                override fun onClick(isPrint: Boolean) {
                    updateSelected { it.isPrint = isPrint }
                }
            }

            onIsReverseListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnIsReverseListener {
                override fun onClick(isReverse: Boolean) {
                    updateSelected { it.setReverse(isReverse) }
                }
            }

            onColorTypeListener = object :
                com.solnevo.print.view.EditTextBottomDialogCompose.OnColorTypeListener {
                override fun onClick(colorType: Int) {
                    updateSelected { it.colorType = colorType }
                }
            }

            onTextTypeListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnTextTypeListener {
                override fun onClick(texttype: Int) {
                    // A serial number counts on from the text it has now.
                    updateSelected { it.dataType = texttype; if (texttype == 1) it.contentStart = it.contentText }
                }
            }

            onDateFormatListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnDateFormatListener {
                override fun onClick(format: String) {
                    updateSelected { it.dateFormat = format }
                }
            }

            onTimeFormatListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnTimeFormatListener {
                override fun onClick(format: String) {
                    updateSelected { it.timeFormat = format }
                }
            }

            onEidtOffsetListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtOffsetListener {
                override fun onTextChanged(offset: Int) {
                    updateSelected { it.offset = offset }
                }
            }

            onEidtHoursOffsetListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtHoursOffsetListener {
                override fun onTextChanged(offset: Int) {
                    updateSelected { it.hourOffset = offset }
                }
            }

            onEidtMinuteOffsetListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtMinuteOffsetListener {
                override fun onTextChanged(offset: Int) {
                    updateSelected { it.minOffset = offset }
                }
            }

            onEidtSecondOffsetListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtSecondOffsetListener {
                override fun onTextChanged(offset: Int) {
                    updateSelected { it.secondOffset = offset }
                }
            }

            onEidtStepListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEidtStepListener {
                override fun onTextChanged(step: Int) {
                    updateSelected { it.stepVolume = step }
                }
            }

            onCorrectLevelListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnCorrectLevelListener {
                override fun onClick(correctLevel: Int) {
                    updateSelected { it.level = correctLevel }
                }
            }

            onTextLocationListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnTextLocationListener {
                override fun onClick(textLocation: Int) {
                    updateSelected { it.textLocation = textLocation }
                }
            }

            onVAlignmenListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnVAlignmenListener {
                override fun onClick(alignmen: Int) {
                    updateSelected { it.vertAlignment = alignmen }
                }
            }

            onEditColorSizeListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnEditColorSizeListener {
                override fun onTextChanged(colorSize: Int) {
                    updateSelected { it.colorSize = colorSize }
                }
            }

            onIsLockScaleListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnIsLockScaleListener {
                override fun onClick(isLock: Boolean) {
                    updateSelected { it.isLockScale = isLock }
                }
            }

            // The panel's data column and field rows reach the listeners the editor sets on the canvas.
            onDataColNameListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnDataColNameListener {
                override fun onClick(data: String) {
                    this@PQCanvasView.onDataColNameListener?.onClick(data)
                }
            }

            onFieldListener = object : com.solnevo.print.view.EditTextBottomDialogCompose.OnFieldListener {
                override fun onClick(data: String) {
                    this@PQCanvasView.onFieldListener?.onClick(data)
                }
            }
        }
        editTextBottom = dialog
    }

    /**
     * Opens the panel only when something is selected. The panel receives a record to show, and
     * its edits come back through updateSelected.
     */
    fun showEditDialog() {
        if (selectedIndex != -1) {
            val params = listViewParams[selectedIndex]
            // A touched table cell is shown as a temporary record with SHEETCELLTYPE: the table's
            // values overlaid with the cell's own.
            if (params.viewType == PrintConstants.SHEETTYPE && selectedCellIndex != -1) {
                val cellBean = params.cell[selectedCellIndex]
                val cParams = ViewParmasBean().apply {
                    copyFrom(params)
                    viewType = PrintConstants.SHEETCELLTYPE // Special ViewType for cell editing
                    viewTag = generateTag()
                    
                    var text = cellBean.contentText
                    // A serial cell shows its value for the current page. The step passed is
                    // printPage times the cell's step, for example 6 on page 3 with step 2.
                    if (cellBean.dataType == 1) {
                        text = DensityUtil.getNumbersStepVolume(cellBean.contentText, cellBean.contentStart, printPage * cellBean.stepVolume)
                    }
                    contentText = text
                    dataType = cellBean.dataType
                    stepVolume = cellBean.stepVolume
                    
                    dataColId = cellBean.dataColId
                    dataColName = cellBean.dataColName
                    dataColHead = cellBean.dataColHead
                    
                    alignment = cellBean.alignment
                    fontFileName = cellBean.fontFileName
                    fontName = cellBean.fontName
                    fontSize = cellBean.fontSize
                    setBold(cellBean.isBold)
                    setItasic(cellBean.isItasic)
                    setUnderline(cellBean.isUnderline)
                    setDeleteline(cellBean.isDeleteline)
                    
                    fieldId = cellBean.fieldId
                    fieldName = cellBean.fieldName
                    fieldHead = cellBean.fieldHead
                    dataPrefix = cellBean.dataPrefix
                    dataSuffix = cellBean.dataSuffix
                    autoWrap = cellBean.autoWrap
                }
                editTextBottom?.setDialog(cParams, scale)
            } else if (params.dataType == 1) {
                var text = DensityUtil.getNumbersStepVolume(params.contentText, params.contentStart, printPage * params.stepVolume)
                val p = ViewParmasBean().also { it.copyFrom(params); it.contentText = text }
                editTextBottom?.setDialog(p, scale)
            } else {
                editTextBottom?.setDialog(params, scale)
            }
            editTextBottom?.show()
        }
    }

    /**
     * Picks the targets the same way as deleteSelected, applies the block to each record in range,
     * then rebuilds, redraws and saves one history entry per call.
     */
    fun updateSelected(block: (ViewParmasBean) -> Unit) {
        val indices = if (isChoiceMode) selectedIndices.toList() 
                     else if (selectedIndex != -1) listOf(selectedIndex) 
                     else emptyList()
        if (indices.isEmpty()) return
        
        for (index in indices) {
            if (index in listViewParams.indices) {
                val p = listViewParams[index]
                if (p.isLock && !block.toString().contains("isLock")) continue
                
                // With a cell selected, the block runs on a helper record built from the cell, and
                // the listed fields are copied back into the cell.
                if (p.viewType == PrintConstants.SHEETTYPE && selectedCellIndex != -1) {
                    val cellBean = p.cell[selectedCellIndex]
                    // The helper copies only the fields listed here, so a block that changes any
                    // other field, such as stepVolume, does not reach the cell.
                    val helperParams = ViewParmasBean().also {
                        it.contentText = cellBean.contentText
                        it.contentStart = cellBean.contentStart
                        it.dataType = cellBean.dataType
                        it.fontSize = cellBean.fontSize
                        it.setBold(cellBean.isBold)
                        it.setItasic(cellBean.isItasic)
                        it.setUnderline(cellBean.isUnderline)
                        it.setDeleteline(cellBean.isDeleteline)
                        it.alignment = cellBean.alignment
                        it.autoWrap = cellBean.autoWrap
                        it.font = cellBean.font
                        it.fontName = cellBean.fontName
                        it.fontFileName = cellBean.fontFileName
                        it.dataColHead = cellBean.dataColHead
                        it.fieldHead = cellBean.fieldHead
                        it.dataPrefix = cellBean.dataPrefix
                        it.dataSuffix = cellBean.dataSuffix
                    }
                    
                    // The block runs on the helper here and again on the table record below, so
                    // the edit counts once for the cell and once for the table.
                    block(helperParams)
                    
                    // Apply changes back to cell
                    cellBean.contentText = helperParams.contentText
                    cellBean.contentStart = helperParams.contentStart
                    cellBean.dataType = helperParams.dataType
                    cellBean.fontSize = helperParams.fontSize
                    cellBean.isBold = helperParams.isBold()
                    cellBean.isItasic = helperParams.isItasic()
                    cellBean.isUnderline = helperParams.isUnderline()
                    cellBean.isDeleteline = helperParams.isDeleteline()
                    cellBean.alignment = helperParams.alignment
                    cellBean.autoWrap = helperParams.autoWrap
                    cellBean.font = helperParams.font
                    cellBean.fontName = helperParams.fontName
                    cellBean.fontFileName = helperParams.fontFileName
                    cellBean.dataColHead = helperParams.dataColHead
                    cellBean.fieldHead = helperParams.fieldHead
                    cellBean.dataPrefix = helperParams.dataPrefix
                    cellBean.dataSuffix = helperParams.dataSuffix
                    
                    // The table record gets the same change, so table-wide values such as width,
                    // row count or column widths, which the helper does not carry back, reach the
                    // table itself.
                    block(p)
                } else {
                    block(p)
                }
            }
        }
        // Rebuilding before the redraw lets content, font and size edits show on screen.
        rebuildElements()
        invalidate()
        controller.saveToHistory()
    }
}
