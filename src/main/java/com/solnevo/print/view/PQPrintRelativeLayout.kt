/*
 * Runs a label-template editor view: a paper background and a field canvas are stacked inside one
 * large square inner layout, while two rulers sit directly on this root so they are not scaled
 * with it. setBack sizes everything from the template's print width and height, centres the paper
 * inside the inner layout and shifts that layout so the paper's corner lands at the ruler origins;
 * it reads the current width and height, so it gives meaningful sizes only after layout. While the
 * scale lock is on, touches are intercepted for one-finger panning and two-finger pinch zoom, and
 * syncRulersTransform keeps the rulers aligned with the paper. Most editing calls forward to
 * canvasView, and the index-based setters change one bean in its listViewParams, then rebuild and
 * invalidate. Data, field and image lists are held here, and the DataProvider lookups delegate to
 * externalDataProvider, returning an empty string when it is null.
 */
package com.solnevo.print.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solnevo.print.Util.DensityUtil
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.pqcanvas.PQCanvasDataContext
import com.solnevo.print.pqcanvas.PQCanvasView
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.abs
import kotlin.math.sqrt

// 内部排版类
class PQPrintRelativeLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),
    PQCanvasDataContext.DataProvider {
    /**
     * Square inner layer, 5 times this view's width per side, holding the background and the
     * canvas; pan and zoom move and scale this view, never its children.
     */
    private lateinit var mainLayout: RelativeLayout // 主排版
    private lateinit var backgroundView: PQBackgroundView // 背景纸张
    /**
     * Target of almost every editing call below.
     */
    internal lateinit var canvasView: PQCanvasView // 字段
    private lateinit var rulerH: PQRulerView // 水平标尺
    private lateinit var rulerV: PQRulerView // 垂直标尺
    /**
     * Offset from the finger-down point to mainLayout's origin, so a drag keeps the grabbed spot
     * under the finger.
     */
    private var eventX = 0f // 记录按下屏幕X，Y坐标
    private var eventY = 0f // 记录按下屏幕X,Y坐标
    /**
     * Print units per screen pixel, chosen in setBack as the larger axis ratio so the whole paper
     * fits.
     */
    var scale = 1f // 打印值与画布值的比例
    var isScaleLock = false // 是否锁定放大缩小平移
        private set
    /**
     * Pinch zoom factor; handlePanAndZoom keeps it within 1 to 5, and unlocking resets it to 1.
     */
    private var scaleLayout = 1f // 画布放大缩小
    /**
     * Finger spread at the last zoom step; each new step is measured against it.
     */
    private var oldDist = 0f // 记录上一次两指距离
    /**
     * Pointer ids; -1 means no pointer is tracked.
     */
    private var ptrID1 = -1 // 触摸点ID1
    private var ptrID2 = -1 // 触摸电ID2
    /**
     * Paper's top-left margin inside mainLayout, set in setBack.
     */
    private var bgX = 0 // 背景原点X
    private var bgY = 0 // 背景原点Y
    /**
     * Screen pixel where the paper's left and top edges sit at zoom 1; rulers are placed from
     * these.
     */
    private var rulerOriginH = 0 // 起点坐标X
    private var rulerOriginV = 0 // 起点坐标Y
    /**
     * Pixels per dp, the unit for ruler thickness, reserved margins and ruler overhang.
     */
    private var dip1 = 0
    /**
     * True only between a first finger down and any second finger; while false, moves do not drag
     * the layer.
     */
    private var oneClick = false // 判断是否是点击事件
    private var onEditScaleLayoutListener: OnEditScaleLayoutListener? = null

    // 外部传入的数据源
    var externalDataProvider: PQCanvasDataContext.DataProvider? = null
    /**
     * Secondary constructors delegate to the primary one, so init runs once whichever is used.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        initViewHierarchy()
    }

    /**
     * Adds the background before the canvas so the canvas draws on top; the rulers are added to
     * the root after the container so they draw above the zoomed layer.
     */
    private fun initViewHierarchy() {
        dip1 = DensityUtil.dip2px(context, 1f)
        mainLayout = RelativeLayout(context)
        backgroundView = PQBackgroundView(context)
        canvasView = PQCanvasView(context)
        rulerH = PQRulerView(context)
        rulerV = PQRulerView(context)

        // 1. 将底层和画布加入主图层 (mainLayout)
        mainLayout.addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mainLayout.addView(canvasView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 2. 将主图层装入容器
        val containerLayout = LinearLayout(context)
        containerLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        containerLayout.addView(mainLayout)
        this@PQPrintRelativeLayout.addView(containerLayout)

        // 3. 将标尺 (rulerH/rulerV) 添加到 RelativeLayout 的根节点，不随主图层缩放
        this@PQPrintRelativeLayout.addView(rulerH)
        this@PQPrintRelativeLayout.addView(rulerV)
    }

    /**
     * 设置模板数据并初始化布局
     */
    fun setBack(style: SavePrintStyleBean?) {
        // A null style leaves the current layout unchanged.
        if (style == null) return

        // Zero width or height falls back to 40 or 30 print units.
        val pWidth = if (style.width == 0) 40 else style.width
        val pHeight = if (style.height == 0) 30 else style.height
        val rulerWidth = 15 * dip1 // 标尺宽度

        // 1. 计算缩放比例
        // 可视区域减去标尺预留和边距
        val visibleWidth = width - dip1 * 45
        val visibleHeight = height - dip1 * 90

        val scaleX = pWidth.toFloat() / visibleWidth
        val scaleY = pHeight.toFloat() / visibleHeight
        // Continuing: 40/945 ≈ 0.0423 and 30/1530 ≈ 0.0196, so scale is 0.0423 and width is the
        // limiting axis.
        scale = if (scaleX > scaleY) scaleX else scaleY

        // 2. 计算纸张在屏幕上的像素尺寸
        val paperW = (pWidth / scale).toInt()
        val paperH = (pHeight / scale).toInt()

        // 3. 背景在主图层中居中，主图层为宽度5倍的正方形
        val layoutSize = width * 5
        bgX = (layoutSize - paperW) / 2
        bgY = (layoutSize - paperH) / 2

        // 标尺起点：可用空间（减去标尺） - 纸张尺寸 / 2 + 标尺宽度
        val availW = width - rulerWidth
        val availH = height - rulerWidth
        rulerOriginH = (availW - paperW) / 2 + rulerWidth
        rulerOriginV = (availH - paperH) / 2 + rulerWidth

        // 4. 移动主图层，使纸张对齐标尺起点
        mainLayout.layoutParams = LinearLayout.LayoutParams(layoutSize, layoutSize)
        mainLayout.x = (rulerOriginH - bgX).toFloat()
        mainLayout.y = (rulerOriginV - bgY).toFloat()

        // 设置背景尺寸及边距
        val bgParams = LayoutParams(paperW, paperH)
        bgParams.leftMargin = bgX
        bgParams.topMargin = bgY
        backgroundView.layoutParams = bgParams

        // 5. 配置画布
        canvasView.scale = scale
        canvasView.printX = 0f
        canvasView.printY = 0f
        canvasView.printW = pWidth
        canvasView.printH = pHeight
        canvasView.isMirror = style.isMirror
        canvasView.mirrorDirection = style.mirrorDirection
        canvasView.mirrorOffset = style.mirrorOffset
        // 6. 加载数据
        val dataProvider = PQCanvasDataContext(currentPage = canvasView.printPage, dataProvider = this)
        canvasView.dataContext = dataProvider
        canvasView.rebuildElements(style.templateContent)

        // 7. 标尺配置
        updateRulersConfig(pWidth, pHeight)
    }

    /**
     * 更新标尺显示配置
     */
    private fun updateRulersConfig(pWidth: Int, pHeight: Int) {
        // Each ruler is 15 dp thick and as long as the paper plus 10 dp, started 5 dp before the
        // origin so it overhangs 5 dp on each end; it gets the combined scale, the origin, the
        // print length and 0 for horizontal or 1 for vertical.
        val rulerThickness = 15 * dip1

        // 水平标尺位置：在顶部，宽度覆盖纸张
        rulerH.layoutParams = LayoutParams((pWidth / scale).toInt() + dip1 * 10, rulerThickness)
        rulerH.x = (rulerOriginH - dip1 * 5).toFloat() // 稍微偏移一点以覆盖边缘
        rulerH.y = 0f
        rulerH.updateConfig(scale * scaleLayout, rulerOriginH, pWidth, 0)

        // 垂直标尺位置：在左侧，高度覆盖纸张
        rulerV.layoutParams = LayoutParams(rulerThickness, (pHeight / scale).toInt() + dip1 * 10)
        rulerV.x = 0f
        rulerV.y = (rulerOriginV - dip1 * 5).toFloat()
        rulerV.updateConfig(scale * scaleLayout, rulerOriginV, pHeight, 1)
    }
    /**
     * While locked, every touch is taken from children, so canvas elements cannot be edited, and
     * goes to onTouchEvent; unlocked, dispatch is unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isScaleLock) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning false while unlocked leaves the gesture unconsumed by this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isScaleLock) {
            return false
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Records the first finger and its grab offset, and enables dragging.
                ptrID1 = event.getPointerId(event.actionIndex)
                eventX = event.x - mainLayout.getX()
                eventY = event.y - mainLayout.getY()
                oneClick = true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger sets the starting spread for pinch zoom and turns dragging off
                // for the rest of the gesture.
                ptrID2 = event.getPointerId(event.actionIndex)
                if (ptrID1 != -1 && ptrID2 != -1) {
                    oldDist = calculateDist(event, ptrID1, ptrID2)
                }
                oneClick = false
            }

            MotionEvent.ACTION_MOVE -> handlePanAndZoom(event)

            // Clearing both ids ends any pinch; oneClick is set again only on the next
            // ACTION_DOWN.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                ptrID1 = -1
                ptrID2 = -1
            }
        }
        return true
    }

    // 处理平移和缩放
    private fun handlePanAndZoom(event: MotionEvent) {
        // 计算缩放
        if (ptrID1 != -1 && ptrID2 != -1) {
            // Spread changes of 1 px or less are ignored. Example: scaleLayout 2, spread 200 to
            // 220 gives 2.2. Out-of-range results are dropped, but oldDist still updates so the
            // next step starts from the current spread.
            val newDist = calculateDist(event, ptrID1, ptrID2)
            if (abs(newDist - oldDist) > 1f) {
                val zoom = newDist / oldDist
                val proposedScale = scaleLayout * zoom
                if (proposedScale in 1.0f..5.0f) { // 限制缩放范围
                    scaleLayout = proposedScale
                    mainLayout.scaleX = scaleLayout
                    mainLayout.scaleY = scaleLayout
                    syncRulersTransform()
                    onEditScaleLayoutListener?.onEdit(scaleLayout)
                }
                oldDist = newDist
            }
        }

        // 计算平移边界并更新位置
        val deltaW = (mainLayout.width - mainLayout.width * scaleLayout) / 2
        val deltaH = (mainLayout.height - mainLayout.height * scaleLayout) / 2
        var x = mainLayout.x
        var y = mainLayout.y
        // Only a one-finger drag changes the position; during a pinch only the clamp below runs.
        if (oneClick) {
            x = event.x - eventX
            y = event.y - eventY
        }

        // Keeps the scaled layer covering this view: its left edge may not pass 0 and its right
        // edge may not pass this width. At zoom 1 with a 5400 layer and 1080 view, x stays within
        // -4320 to 0.
        if (x + deltaW > 0) {
            x = -deltaW
        } else if (x + deltaW + mainLayout.width * scaleLayout < width) {
            x = -deltaW - (mainLayout.width * scaleLayout - width)
        }
        if (y + deltaH > 0) {
            y = -deltaH
        } else if (y + deltaH + mainLayout.height * scaleLayout < height) {
            y = -deltaH - (mainLayout.height * scaleLayout - height)
        }

        mainLayout.x = x
        mainLayout.y = y
        syncRulersTransform()
    }

    /**
     * Rulers scale from their start edge and are moved to where the paper's edge lands after
     * scaling about mainLayout's pivot, less the 5 dp overhang scaled. At zoom 1 this gives
     * rulerOriginH - 5 dp when mainLayout is at its setBack position.
     */
    private fun syncRulersTransform() {
        rulerH.pivotX = 0f
        rulerH.scaleX = scaleLayout
        rulerH.x = mainLayout.x + mainLayout.pivotX + (bgX - mainLayout.pivotX) * scaleLayout - dip1 * 5 * scaleLayout
        rulerV.pivotY = 0f
        rulerV.scaleY = scaleLayout
        rulerV.y = mainLayout.y + mainLayout.pivotY + (bgY - mainLayout.pivotY) * scaleLayout - dip1 * 5 * scaleLayout
    }


    /**
     * Euclidean distance between the two pointers; any exception while reading them yields 0.
     */
    private fun calculateDist(event: MotionEvent, id1: Int, id2: Int): Float {
        return try {
            val x = event.getX(id1) - event.getX(id2)
            val y = event.getY(id1) - event.getY(id2)
            sqrt((x * x + y * y).toDouble()).toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Locking only starts interception; unlocking restores the setBack placement at zoom 1,
     * realigns the rulers and reports 1.0 to the listener.
     */
    fun setScaleLock(lock: Boolean) {
        isScaleLock = lock
        if (!isScaleLock) {
            // 重置缩放
            scaleLayout = 1f
            mainLayout.x = (rulerOriginH - bgX).toFloat()
            mainLayout.y = (rulerOriginV - bgY).toFloat()
            mainLayout.scaleX = 1f
            mainLayout.scaleY = 1f
            // 重置缩放时，同步将标尺恢复原位
            syncRulersTransform()
            onEditScaleLayoutListener?.onEdit(1.0f)
        }
    }

    fun setEdit(isEdit: Boolean) {
        canvasView.isChoiceMode = isEdit
    }

    fun isEdit(): Boolean {
        return canvasView.isChoiceMode
    }

    fun setEditType(type: Int) {
        // 保留接口
    }

    fun getPrintPage(): Int {
        return canvasView.printPage
    }

    /**
     * Changes the page, then rebuilds so page-dependent content is regenerated.
     */
    fun setPrintPage(page: Int) {
        canvasView.printPage = page
        canvasView.rebuildElements()
        canvasView?.invalidate()
    }

    fun setStyleRecordData() {
        canvasView.saveHistory()
    }

    fun setStyleRecordWithdraw() {
        canvasView.undo()
    }

    fun setStyleRecordRestore() {
        canvasView.redo()
    }

    val bgBitmap: Bitmap?
        get() = backgroundView.getPaperBackground()


    /**
     * 获取打印标签的Bitmap
     */
    fun getPrintbitmap(mapW: Int, mapH: Int, dir: Int, point: Int): Bitmap? {
        return canvasView.getPrintBitmap(mapW, mapH, dir, point)
    }

    /**
     * 画布背景
     * @param bitmap
     */
    fun setBgLayoutBackground(bitmap: Bitmap?) {
        backgroundView.setPaperBackground(bitmap)
    }


    /**
     * Adds an element of the given type at the canvas print origin with a default 100 by 50 size,
     * then rebuilds so it shows.
     */
    fun newView(viewType: Int) {
        // 1. 创建参数对象，放在当前纸张原点处
        val parmas = ViewParmasBean()
        parmas.viewType = viewType
        // The element starts at the paper origin in print units, as set on the canvas.
        parmas.x = canvasView.printX
        parmas.y = canvasView.printY
        parmas.width = 100f
        parmas.height = 50f

        // 2. 注册到画布的数据列表
        canvasView.listViewParams.add(parmas)

        // 3. 触发全量重绘以显示新元素
        canvasView.rebuildElements()
        canvasView.invalidate()
    }

    /**
     * 复制选中的视图
     */
    fun copyView() {
        canvasView.copyView()
    }

    /**
     * 删除选中的视图
     */
    fun setDelView() {
        canvasView.deleteSelected()
    }

    /**
     * 放大视图
     */
    fun setBig() {
        // Each call scales the selection by 10%; growing then shrinking gives 1.1 × 0.9 = 0.99,
        // not the original size.
        canvasView.resizeSelected(1.1f)
    }

    /**
     * 缩小视图
     */
    fun setSmall() {
        canvasView.resizeSelected(0.9f)
    }

    /**
     * 旋转视图
     */
    fun setRotate() {
        // Each call adds 90 degrees to the selection.
        canvasView.rotateSelected(90f)
    }

    /**
     * 锁定/解锁选中视图
     */
    fun setLock(isLock: Boolean) {
        canvasView.updateSelected { it.isLock = isLock }
    }

    /**
     * 设置图层顺序
     */
    fun setLocation(location: Int) {
        canvasView.setLayer(location)
    }

    /**
     * 遍历视图并设置指定索引视图 (编辑状态下) 是否加粗
     * */
    @JvmOverloads
    fun setBole(position: Int = -1, isBole: Boolean) {
        if (position == -1) {
            canvasView.setBold(isBole)
        } else {
            if (position >= 0 && position < canvasView.listViewParams.size) {
                val bean = canvasView.listViewParams[position]
                bean.setBold(isBole) // 只更新属性
                canvasView.rebuildElements()
                canvasView.invalidate()
            }
        }
    }

    /**
     * 遍历视图并设置指定索引视图 (编辑状态下) 是否倾斜字体
     * */
    @JvmOverloads
    fun setItalic(position: Int = -1, isItalic: Boolean) {
        // Same -1, valid-index and ignore rule as setBole.
        if (position == -1) {
            canvasView.setItalic(isItalic)
        } else {
            if (position >= 0 && position < canvasView.listViewParams.size) {
                val bean = canvasView.listViewParams[position]
                bean.setItasic(isItalic) // 只更新属性
                canvasView.rebuildElements()
                canvasView.invalidate()
            }
        }
    }

    /**
     * 遍历视图并设置指定索引视图 (编辑状态下) 是否添加下划线
     * */
    @JvmOverloads
    fun setUnderLine(position: Int = -1, isUnderLine: Boolean) {
        // Same -1, valid-index and ignore rule as setBole.
        if (position == -1) {
            canvasView.setUnderline(isUnderLine)
        } else {
            if (position >= 0 && position < canvasView.listViewParams.size) {
                val bean = canvasView.listViewParams[position]
                bean.setUnderline(isUnderLine) // 只更新属性
                canvasView.rebuildElements()
                canvasView.invalidate()
            }
        }
    }

    /**
     * 遍历视图并设置指定索引视图 (编辑状态下) 水平居中方式
     * */
    @JvmOverloads
    fun setAlignment(position: Int = -1, alignment: Int) {
        // Same rule as setBole: -1 targets the selection, a valid index one bean.
        if (position == -1) {
            canvasView.setAlignment(alignment)
        } else {
            if (position >= 0 && position < canvasView.listViewParams.size) {
                val bean = canvasView.listViewParams[position]
                bean.alignment = alignment
                canvasView.rebuildElements()
                canvasView.invalidate()
            }
        }
    }

    /**
     * 遍历视图并设置指定索引视图 (编辑状态下) 垂直居中方式
     * */
    @JvmOverloads
    fun setVAlignment(position: Int = -1, alignment: Int) {
        // Same rule as setBole, setting vertAlignment for an index.
        if (position == -1) {
            canvasView.setVAlignment(alignment)
        } else {
            if (position >= 0 && position < canvasView.listViewParams.size) {
                val bean = canvasView.listViewParams[position]
                bean.vertAlignment = alignment
                canvasView.rebuildElements()
                canvasView.invalidate()
            }
        }
    }

    /**
     * 遍历视图并设置 (编辑状态下) 字体大小
     * */
    fun setFontSize(size: Int) {
        // Applies the size, converted to float, through the canvas rather than per index.
        canvasView.setFontSize(size.toFloat())
    }

    /**
     * 遍历视图并设置 (编辑状态下) 是否添加删除线
     * */
    fun setDeleteLine(delete: Boolean) {
        canvasView.setDeleteLine(delete)
    }

    /**
     * 遍历视图并设置 (编辑状态下) 条形码编码方式
     * */
    fun setCoding(coding: Int) {
        // Sets coding on each selected element through updateSelected.
        canvasView.updateSelected { it.coding = coding }
    }

    // 设置字间距
    fun setWordSpace(position: Int, wordSpace: Float) {
        // Index only, with no selection path; out-of-range positions are ignored.
        if (position >= 0 && position < canvasView.listViewParams.size) {
            val bean = canvasView.listViewParams[position]
            bean.wordSpace = wordSpace
            canvasView.rebuildElements()
            canvasView.invalidate()
        }
    }

    // 设置行间距
    fun setLineSpacing(position: Int, lineSpacing: Float) {
        // Same index check as setWordSpace.
        if (position >= 0 && position < canvasView.listViewParams.size) {
            val bean = canvasView.listViewParams[position]
            bean.lineSpacing = lineSpacing
            canvasView.rebuildElements()
            canvasView.invalidate()
        }
    }

    // 设置自动换行
    fun setAutoWrap(position: Int, autoWrap: Int) {
        // Same index check as setWordSpace.
        if (position >= 0 && position < canvasView.listViewParams.size) {
            val bean = canvasView.listViewParams[position]
            bean.autoWrap = autoWrap
            canvasView.rebuildElements()
            canvasView.invalidate()
        }
    }

    /**
     * 打开编辑文本弹窗
     */
    fun showEditDialog() {
        canvasView.showEditDialog()
    }

    fun dismissEditDialog() {
    }

    fun setPoint(point: Int) {
    }

    fun setFontList(fontList: List<FontTypeBean>?) {
    }

    /**
     * 获取标签模板样式列表
     * @return
     */
    val listViewParams: ArrayList<ViewParmasBean>
        get() = ArrayList(canvasView.listViewParams) // 返回副本，保护数据安全

    /**
     * 设置回调监听
     *
     * @param listener
     */
    fun setOnEditScaleLayoutListener(listener: OnEditScaleLayoutListener) {
        onEditScaleLayoutListener = listener
    }

    fun setOnClickEditQRListener(listener: EditTextBottomDialogCompose.OnClickEditQRListener) {
        canvasView.onClickEditQRListener = listener
    }

    fun setOnFieldListener(listener: EditTextBottomDialogCompose.OnFieldListener) {
        canvasView.onFieldListener = listener
    }

    fun setOnDataColNameListener(listener: EditTextBottomDialogCompose.OnDataColNameListener) {
        canvasView.onDataColNameListener = listener
    }

    /**
     * 设置选中框内的文本内容
     *
     * @param text 文本内容
     */
    fun setEtContext(text: String) {
        canvasView.updateSelectedContent(text)
    }

    fun setFont(font: String, name: String) {
        canvasView.setSelectedFont(font, name)
    }

    /**
     * 将模板样式列表返回
     *
     * @return 模板样式列表
     */
    fun refreshStyle(): ArrayList<ViewParmasBean> = ArrayList(canvasView.listViewParams)

    /**
     * 将模板样式列表返回，并清除其中的原始图片
     *
     * @return 模板样式列表
     */
    fun refreshLocalStyle(): ArrayList<ViewParmasBean> {
        val list = this.refreshStyle()

        // The copy shares its beans, so clearing originalPhoto here also clears it on the canvas's
        // elements.
        for (parma in list) {
            parma.originalPhoto = null
        }

        return list
    }

    /**
     * 清空所有视图
     */
    fun clearView() {
        // Empties the element list, then rebuilds so the canvas shows nothing.
        canvasView.listViewParams.clear()
        canvasView.rebuildElements()
        canvasView.invalidate()
    }

    /**
     * 添加一个元素到画布
     * 过滤空数据
     *
     * @param parma 视图参数对象（包含文本/图片/二维码/形状等元素）
     */
    fun addView(parma: ViewParmasBean?) {
        // Null is ignored; the given bean itself is appended, not a copy, and adding it twice
        // lists it twice.
        if (parma == null) return

        canvasView.listViewParams.add(parma)
        canvasView.rebuildElements()
        canvasView.invalidate()
    }

    // ------------------------- addXXX方法，内部统一调用addView -------------------------
    /**
     * 添加文本元素
     */
    fun addTextView(parma: ViewParmasBean?) {
        // Every addXXX method below goes through addView with no type-specific handling.
        addView(parma)
    }

    /**
     * 添加线条元素
     */
    fun addLineView(parma: ViewParmasBean?) {
        addView(parma)
    }

    /**
     * 添加形状元素
     * @param isIgnore 未使用
     */
    fun addShapeView(parma: ViewParmasBean?, isIgnore: Boolean) {
        addView(parma)
    }

    /**
     * 添加表格元素
     */
    fun addSheet(parma: ViewParmasBean?) {
        addView(parma)
    }

    /**
     * 添加二维码1
     */
    fun addQR1View(parma: ViewParmasBean?) {
        addView(parma)
    }

    /**
     * 添加二维码2
     */
    fun addQR2View(parma: ViewParmasBean?) {
        addView(parma)
    }

    /**
     * 添加图片元素
     */
    fun addImageView(parma: ViewParmasBean?) {
        addView(parma)
    }

    fun setChoiceMode(isChoice: Boolean) {
        canvasView?.isChoiceMode = isChoice
    }

    fun setDataList(
        list: ArrayList<ArrayList<String>>?,
        listId: ArrayList<FieldBean>?
    ) {
        // Replaces the contents of the existing lists rather than the list objects; a null
        // argument leaves that list empty.
        this.dataList.clear()
        if (list != null) dataList.addAll(list)
        dataIdList.clear()
        if (listId != null) dataIdList.addAll(listId)
    }

    fun setFieldList(list: ArrayList<ArrayList<String>>?, listId: ArrayList<FieldBean>?) {
        // Only listId is used; let runs even for null, so null empties fieldIdList.
        listId.let {
            this.fieldIdList.clear()
            if (it != null) {
                this.fieldIdList.addAll(it)
            }
        }
    }

    fun setImageList(list: ArrayList<Bitmap>?) {
        // Replaces contents; null leaves the list empty.
        this.imageList.clear()
        if (list != null) {
            this.imageList.addAll(list)
        }
    }

    /**
     * 设置字段对应的图片
     * @param fieldName 字段名称
     * @param bitmap 图片Bitmap，为空时移除该字段图片
     * @param fieldId 未使用
     */
    fun setFieldImage(fieldName: String, bitmap: Bitmap?, fieldId: String?) {
        // Keyed by field name, so a later bitmap for the same name replaces the earlier one; null
        // removes it. Only invalidate is called, with no rebuild.
        if (bitmap != null) {
            fieldImageList[fieldName] = bitmap
        } else {
            fieldImageList.remove(fieldName)
        }
        canvasView.invalidate() // 图片更新后强制重绘
    }

    /**
     * 清空所有字段图片
     */
    fun clearFieldImage() {
        fieldImageList.clear()
        canvasView.invalidate()
    }

    /**
     * 设置元素的原始图片（用于打印清晰度优化）
     */
    fun setOriginalPhoto(bitmap: Bitmap?, position: Int) {
        // 索引安全校验
        if (position >= 0 && position < canvasView.listViewParams.size) {
            // The bean is changed in place; out-of-range positions are ignored.
            val bean = canvasView.listViewParams[position]
            bean.originalPhoto = bitmap

            // 图片更新后必须强制重绘，否则用户看不到更改后的图片
            canvasView.rebuildElements()
            canvasView.invalidate()
        }
    }

    // 存储外部传入的数据列表
    val dataList = ArrayList<ArrayList<String>>()
    // 存储图片列表
    val imageList = ArrayList<Bitmap>()
    // 存储数据字段ID
    val dataIdList = ArrayList<FieldBean>()
    // 存储固定字段ID
    val fieldIdList = ArrayList<FieldBean>()
    // 存储字段图片映射 Key: 字段名称 , Value: Bitmap
    private val fieldImageList = HashMap<String, Bitmap>()

    /**
     * 刷新字体：强制重绘所有元素
     */
    fun refreshFont() {
         // Rebuilds every element, then redraws.
         canvasView.rebuildElements()
        canvasView.invalidate()
    }

    /**
     * 批量平移所有视图的坐标 (X, Y)
     *
     * @param x X方向偏移量
     * @param y Y方向偏移量
     */
    fun setALLViewXY(x: Float, y: Float) {
        // Adds the offset to each unlocked element's print coordinates; x = 5 moves an element
        // from 10 to 15, while locked ones stay.
        for (parma in canvasView.listViewParams) {
            // 仅处理未锁定的元素
            if (!parma.isLock) {
                parma.x = parma.x + x
                parma.y = parma.y + y
            }
        }
        canvasView.rebuildElements()
        canvasView.invalidate()
    }

    // 生成元素ID
    fun generateTag(): Long {
        // Delegates element id creation to the canvas.
        return canvasView.generateTag()
    }

    // --- 实现 DataProvider 接口，代理到外部数据源 ---
    override fun getDataCol(page: Int, names: String?, ids: String?): String {
        // Both lookups return an empty string when no external provider is set.
        return externalDataProvider?.getDataCol(page, names, ids) ?: ""
    }

    override fun getProductContext(page: Int, names: String?, ids: String?): String {
        return externalDataProvider?.getProductContext(page, names, ids) ?: ""
    }

    /**
     * Receives scaleLayout after each accepted pinch step and 1.0 when the lock is released.
     */
    interface OnEditScaleLayoutListener {
        fun onEdit(scaleLayout: Float)
    }
}
