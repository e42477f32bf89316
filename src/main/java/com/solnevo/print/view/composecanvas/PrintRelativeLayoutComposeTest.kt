/*
 * Hosts a print-template editor as an Android view: a ComposeView draws the editing canvas from a
 * PrintEditorController, while a hidden RelativeLayout pair and two RulerView children carry the
 * layout geometry and the pan/zoom transform. setBack turns a template's size and the view's pixel
 * size into a scale, a background rectangle and a ruler origin, pushes them into the child views
 * and the controller, and is deferred until the view has a real size. Controller callbacks for
 * selection, resize, scale and transform changes drive the top bar, the bottom settings panel and
 * the rulers. Panel edits and most public setters go through runElementCommand, which calls the
 * controller and then refreshes whichever panel is open. Touch handling pans and pinch-zooms the
 * canvas only while scale lock is on.
 */
package com.solnevo.print.view.composecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.solnevo.print.R
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.FieldBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.EditTextBottomDialogCompose
import com.solnevo.print.view.PrintBaseRelativeLayout
import com.solnevo.print.view.PrintRelativeLayout
import com.solnevo.print.view.RulerView
import com.solnevo.sdk.Bean.ViewParmasBean

import kotlin.math.sqrt

/**
 * 承载 Compose 打印编辑画布的容器，可通过 XML 或代码创建。
 */
class PrintRelativeLayoutComposeTest @JvmOverloads constructor(
    private val viewContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(viewContext, attrs, defStyleAttr) {

    /** 模版尺寸与像素之间的换算比例。 */
    @JvmField
    var scale = 1f
    /**
     * Invisible carrier for the canvas transform: its x, y and scaleX/scaleY are handed to the
     * controller and used to place the rulers; initView replaces this instance.
     */
    @JvmField
    var mainLayout = RelativeLayout(viewContext)
    /**
     * Child of mainLayout, sized and placed to the template's background rectangle;
     * setBgLayoutBackground swaps its drawable.
     */
    @JvmField
    var bgLayout = RelativeLayout(viewContext)
    /**
     * Top and left rulers; initView replaces both instances and adds them hidden.
     */
    @JvmField
    var rulerH = RulerView(viewContext)
    @JvmField
    var rulerV = RulerView(viewContext)

    /** 1dp 对应的像素值，用于标尺和边距计算。 */
    @JvmField
    var dip2px = MyUtil.dip2px(viewContext, 1f)

    /** 背景层坐标X。 */
    private var bgX = 0
    /** 背景层坐标Y。 */
    private var bgY = 0

    /**
     * Holds the editing state; the public getters and setters below forward to it, and its
     * callbacks are wired in initView.
     */
    private val controller = PrintEditorController(viewContext)
    /**
     * Full-size child that renders PrintEditorComposable for the controller; it is added above the
     * hidden mainLayout.
     */
    private val composeView = ComposeView(viewContext)

    /**
     * Created lazily by initPanelsIfNeeded and left null when the context is not an
     * AppCompatActivity; the null-safe panel calls below then do nothing.
     */
    private var bottomPanel: EditTextBottomDialogCompose? = null
    private var topBar: PrintEditTopBarJavaCompatDialog? = null
    private var onEditRecordListener: PrintBaseRelativeLayout.OnEditRecordListener? = null
    /**
     * Data file name shown in the bottom panel; it comes from the template's dataFile in setBack
     * or from setDataSourceName, and is empty when absent.
     */
    private var sourceDisplayName: String = ""

    /** 在 View 第一次获得真实尺寸前暂存的背景设置。 */
    private var pendingBackStyle: SavePrintStyleBean? = null

    /**
     * Screen position, in pixels, of the background's top-left corner at zoom 1, centred in the
     * area right of and below the rulers; unlocking scale returns mainLayout to it.
     */
    private var rulerOriginH = 0
    private var rulerOriginV = 0

    /**
     * Touch state: scaleLock enables pan and zoom; oldDist is the last accepted two-finger
     * spacing; eventX/eventY are the first finger's offset from mainLayout at ACTION_DOWN;
     * ptrID1/ptrID2 hold pointer IDs or INVALID_POINTER_ID.
     */
    private var scaleLock = false
    private var oldDist = 0f
    private var eventX = 0f
    private var eventY = 0f
    private var ptrID1 = -1
    private var ptrID2 = -1
    /**
     * Current zoom of mainLayout, 1 at baseline; a pinch multiplies it by the ratio of finger
     * spacings and rejects values above MAX_SCALE_LAYOUT.
     */
    private var scaleLayout = 1f
    /**
     * True from ACTION_DOWN until a second finger lands; lockedAxisPosition follows the finger
     * only while it is true, so panning stops once a second finger touches and stays off until the
     * next ACTION_DOWN.
     */
    private var oneClick = false
    private var onEditScaleLayoutListener: PrintRelativeLayout.OnEditScaleLayoutListener? = null

    init {
        // Runs in the constructor, so the child views and controller callbacks are in place before
        // any public setter can be called.
        initView()
    }

    /**
     * 在 Compose 中通过 AndroidView 嵌入本视图。
     */
    @Composable
    fun Content(modifier: Modifier = Modifier) {
        // The factory returns this very instance; an Android View can have only one parent, so
        // this composable must not be used while the view is attached elsewhere, nor placed twice.
        AndroidView(
            factory = { this },
            modifier = modifier
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first real size arrives here, so a setBack call made before layout is replayed now.
        applyPendingBackStyle()
    }

    /**
     * 创建画布子视图，并把控制器的变换同步到 View 树。
     */
    private fun initView() {
        // Replaces the field-initializer instances, so any reference taken to the earlier objects
        // no longer points at the live views.
        mainLayout = RelativeLayout(viewContext)
        bgLayout = RelativeLayout(viewContext)
        bgLayout.setBackgroundResource(R.drawable.bg_white_line3_c5)
        rulerH = RulerView(viewContext)
        rulerV = RulerView(viewContext)

        // Scale-only changes from the controller update the rulers and the scale listener but
        // leave mainLayout's own transform untouched.
        controller.setOnEditScaleLayout { newScale ->
            scaleLayout = newScale
            syncRulerTransform()
            notifyScaleLayoutChanged()
        }
        // Full transform changes from the controller move and scale mainLayout, keeping the values
        // read back by touch handling and setBack in step; no scale listener call is made here.
        controller.setOnLayoutTransformChanged { x, y, newScale ->
            mainLayout.x = x
            mainLayout.y = y
            scaleLayout = newScale
            mainLayout.scaleX = newScale
            mainLayout.scaleY = newScale
            syncRulerTransform()
        }
        // On a selection the top bar opens and the bottom panel is resynced without being opened,
        // keeping an already visible align page; with nothing selected both panels close.
        controller.setOnSelectionChanged {
            if (controller.hasSelection()) {
                showTopBarIfNeeded()
                syncEditPanel(
                    editFieldChanged = true,
                    preserveVisibleAlignPanel = isBottomPanelShowing() &&
                        bottomPanel?.isShowingAlign() == true
                )
            } else {
                dismissEditDialog()
            }
        }
        // A resize of the selection only refreshes a panel that is already open.
        controller.setOnSelectionResized {
            refreshOpenEditPanel(editFieldChanged = true)
        }
        controller.setOnEditRequested {
            showEditDialog()
        }

        // Panels exist only for an AppCompatActivity context; later calls to initPanelsIfNeeded
        // retry creation.
        initPanelsIfNeeded()
        composeView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        composeView.setBackgroundColor(ContextCompat.getColor(viewContext, R.color.b1))
        // The composition is disposed when the view is detached from its window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        composeView.setContent {
            PrintEditorComposable(controller)
        }

        val linearLayout = LinearLayout(viewContext).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        // Child order sets drawing order: the hidden mainLayout first, then composeView over it,
        // then the rulers on top; mainLayout and both rulers start invisible.
        mainLayout.addView(bgLayout)
        mainLayout.visibility = View.INVISIBLE
        linearLayout.addView(mainLayout)
        addView(linearLayout)
        addView(composeView)
        rulerH.visibility = View.INVISIBLE
        rulerV.visibility = View.INVISIBLE
        addView(rulerH)
        addView(rulerV)
    }

    /**
     * 创建顶部工具栏与底部面板，并绑定回调。
     */
    private fun initPanelsIfNeeded() {
        // With any context other than an AppCompatActivity this returns before creating either
        // panel, leaving both null.
        val activity = viewContext as? AppCompatActivity ?: return
        // Each panel is built once; repeated calls only fill in what is still null.
        if (topBar == null) {
            // Top-bar buttons run the same controller commands as the bottom panel; delete goes
            // through setDelView so its page-sequence check also runs.
            topBar = PrintEditTopBarJavaCompatDialog(viewContext, dip2px).apply {
            setOnClickAttributeListener { showEditDialog() }
            setOnClickCopyListener { runElementCommand { it.copyView() } }
            setOnClickBigListener { runElementCommand { it.setBig() } }
            setOnClickSmallListener { runElementCommand { it.setSmall() } }
            setOnClickRotateListener { runElementCommand { it.setRotate() } }
            setOnClickDelListener { setDelView() }
            setOnClickHorizontalFlipListener { runElementCommand { it.setHorizontalFlip() } }
            setOnClickVerticalFlipListener { runElementCommand { it.setVerticalFlip() } }
            }
        }
        if (bottomPanel == null) {
            bottomPanel = EditTextBottomDialogCompose(activity).also(::bindBottomPanelCallbacks)
        }
    }

    /**
     * Wires each bottom-panel control to a controller update. Most use runElementCommand's
     * default, which resyncs an open panel afterwards; text-field edits pass
     * refreshOpenEditContent instead, refreshing only the editor content and leaving the panel's
     * tab and controls as they are.
     */
    private fun bindBottomPanelCallbacks(dialog: EditTextBottomDialogCompose) {
        dialog.setOnFontListener { fontId, fontName ->
            runElementCommand { it.updateSelectedFont(fontId, fontName) }
        }
        // QR edit and data-column clicks go to listeners the host stored in the controller; when
        // none is set nothing happens.
        dialog.setOnClickEditQRListener {
            controller.getOnClickEditQRListener()?.onClick()
        }
        dialog.setOnDataColNameListener { id ->
            controller.getOnDataColNameListener()?.onClick(id)
        }
        dialog.setOnDataNameListener { value ->
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedDataHead(value)
            }
        }
        dialog.setOnEidtFieldListener { value ->
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedFieldHead(value)
            }
        }
        dialog.setOnEidtPrefixListener { value ->
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedPrefix(value)
            }
        }
        dialog.setOnEidtSuffixListener { value ->
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedSuffix(value)
            }
        }
        // Sets the content text first, then the coding type, in one command followed by a single
        // panel refresh.
        dialog.setOnCodingListener { qrCode, barcode ->
            runElementCommand {
                it.updateCurrentContentText(qrCode)
                it.updateSelectedCoding(barcode)
            }
        }
        // Typing in the content field updates the controller with no panel refresh afterwards.
        dialog.setOnEditContextListener { value ->
            controller.updateContentText(value)
        }
        // Captures the old data type and the sequence state before the change. The record listener
        // fires if the type changed from a known value, or if any element gained or lost
        // page-sequence status; && binds before ||. Example: an old type of null with no sequence
        // change sends no notification.
        dialog.setOnTextTypeListener { textType ->
            val oldType = controller.getDialogParamsForEdit()?.dataType
            val hadSequence = hasSequenceForPageSelector()
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedDataType(textType)
            }
            if (oldType != null && oldType != textType || hadSequence != hasSequenceForPageSelector()) {
                notifyEditRecordChanged()
            }
        }
        dialog.setOnEidtStepListener { value ->
            runElementCommand(afterChange = { refreshOpenEditContent() }) {
                it.updateSelectedStep(value)
            }
        }
        dialog.setOnBoleListener { value ->
            runElementCommand { it.updateSelectedBold(value) }
        }
        dialog.setOnItalicListener { value ->
            runElementCommand { it.updateSelectedItalic(value) }
        }
        dialog.setOnUnderLineListener { value ->
            runElementCommand { it.updateSelectedUnderline(value) }
        }
        dialog.setOnDeletelineListener { value ->
            runElementCommand { it.updateSelectedDeleteLine(value) }
        }
        dialog.setOnEidtWordSpaceListener { value ->
            runElementCommand { it.updateSelectedWordSpace(value) }
        }
        dialog.setOnEidtLineSpacingListener { value ->
            runElementCommand { it.updateSelectedLineSpace(value) }
        }
        dialog.setOnEidtSizeListener { value ->
            runElementCommand { it.updateSelectedSize(value) }
        }
        dialog.setOnEidtSizeStepListener { increase ->
            runElementCommand { it.adjustSelectedSizeByStep(increase) }
        }
        dialog.setOnAlignmenListener { value ->
            runElementCommand { it.updateSelectedAlignment(value) }
        }
        dialog.setOnVAlignmenListener { value ->
            runElementCommand { it.updateSelectedVAlignment(value) }
        }
        dialog.setOnAutoWrapListener { value ->
            runElementCommand { it.updateSelectedAutoWrap(value) }
        }
        dialog.setOnTextLocationListener { value ->
            runElementCommand { it.updateSelectedTextLocation(value) }
        }
        dialog.setOnCorrectLevelListener { value ->
            runElementCommand { it.setCorrectLevel(value) }
        }
        dialog.setOnColorTypeListener { value ->
            runElementCommand { it.updateSelectedColorType(value) }
        }
        dialog.setOnEditColorSizeListener { value ->
            runElementCommand { it.updateSelectedColorSize(value) }
        }
        dialog.setOnDateFormatListener { value ->
            runElementCommand { it.updateSelectedDateFormat(value) }
        }
        dialog.setOnTimeFormatListener { value ->
            runElementCommand { it.updateSelectedTimeFormat(value) }
        }
        dialog.setOnEidtOffsetListener { value ->
            runElementCommand { it.updateSelectedOffset(value) }
        }
        dialog.setOnEidtHoursOffsetListener { value ->
            runElementCommand { it.updateSelectedHourOffset(value) }
        }
        dialog.setOnEidtMinuteOffsetListener { value ->
            runElementCommand { it.updateSelectedMinuteOffset(value) }
        }
        dialog.setOnEidtSecondOffsetListener { value ->
            runElementCommand { it.updateSelectedSecondOffset(value) }
        }
        dialog.setOnTierMoveListener { value ->
            runElementCommand { it.moveTier(value) }
        }
        dialog.setOnMoveListener { x, y ->
            runElementCommand { it.setALLViewXY(x, y) }
        }
        dialog.setOnAlignListener { value ->
            runElementCommand { it.applyAlign(value) }
        }
        dialog.setOnEidtRotationListener { value ->
            runElementCommand { it.updateSelectedRotation(value) }
        }
        dialog.setOnEidtHeightListener { value ->
            runElementCommand { it.updateSelectedHeight(value) }
        }
        dialog.setOnEidtWidthListener { value ->
            runElementCommand { it.updateSelectedWidth(value) }
        }
        dialog.setOnEidtLineWidthListener { value ->
            runElementCommand { it.updateSelectedLineWidth(value) }
        }
        dialog.setOnFillListener { value ->
            runElementCommand { it.updateSelectedFill(value) }
        }
        dialog.setOnShapeListener { value ->
            runElementCommand { it.updateSelectedShape(value) }
        }
        dialog.setOnStypeListener { value ->
            runElementCommand { it.updateSelectedLineStyle(value) }
        }
        dialog.setOnEidtIntervalListener { value ->
            runElementCommand { it.updateSelectedInterval(value) }
        }
        dialog.setOnEidtBorderWidthListener { value ->
            runElementCommand { it.updateSelectedBorderWidth(value) }
        }
        dialog.setOnEidtColListener { value ->
            runElementCommand { it.updateSelectedCol(value) }
        }
        dialog.setOnEidtRowListener { value ->
            runElementCommand { it.updateSelectedRow(value) }
        }
        dialog.setOnEidtColCellListener { col, width ->
            runElementCommand { it.updateSelectedColCell(col, width) }
        }
        dialog.setOnEidtRowCellListener { row, height ->
            runElementCommand { it.updateSelectedRowCell(row, height) }
        }
        dialog.setOnMergeListener {
            runElementCommand { it.setMerge() }
        }
        dialog.setOnSplitListener {
            runElementCommand { it.setSplit() }
        }
        dialog.setOnIsLockListener { value ->
            runElementCommand { it.updateSelectedLock(value) }
        }
        dialog.setOnIsLockScaleListener { value ->
            runElementCommand { it.updateSelectedLockScale(value) }
        }
        dialog.setOnIsPrintListener { value ->
            runElementCommand { it.updateSelectedPrint(value) }
        }
        dialog.setOnIsReverseListener { value ->
            runElementCommand { it.updateSelectedReverse(value) }
        }
    }

    /**
     * 设置页命令式动作的统一收口点。
     *
     * 调用方可传入自定义的刷新动作，默认刷新已打开的面板。
     */
    private inline fun runElementCommand(
        noinline afterChange: () -> Unit = { refreshOpenEditPanel() },
        action: (PrintEditorController) -> Unit
    ) {
        // The action runs before afterChange, so the refresh reads already-updated state; the
        // default refreshOpenEditPanel does nothing unless the bottom panel is visible.
        action(controller)
        afterChange()
    }

    private fun notifyEditRecordChanged() {
        // Does nothing when no listener is set.
        onEditRecordListener?.onEdit()
    }

    /**
     * True when any element matches isPageSequenceParam; callers compare the value before and
     * after a change to decide whether to notify the record listener.
     */
    private fun hasSequenceForPageSelector(): Boolean {
        return controller.getListViewParams().any { param ->
            isPageSequenceParam(param)
        }
    }

    /**
     * Matches on the element's viewType, its dataType, or, for viewType 117, the dataType of any
     * of its cells; an element with an empty cell list can match only by the first two tests.
     */
    private fun isPageSequenceParam(param: ViewParmasBean): Boolean {
        return param.viewType == 101 ||
            param.dataType == 1 ||
            (param.viewType == 117 && param.cell.any { it.dataType == 1 })
    }

    private fun showTopBarIfNeeded() {
        if (!controller.hasSelection()) {
            return
        }
        // Shows the bar only when it is not already showing; a null topBar counts as not showing,
        // and the null-safe show then does nothing.
        if (topBar?.isShowing() != true) {
            topBar?.show()
        }
    }

    private fun isBottomPanelShowing(): Boolean {
        return bottomPanel?.isShow() == true
    }

    /**
     * At baseline mainLayout.x + bgX equals rulerOriginH, giving the same x as applyRulerMetrics;
     * the 5dp shift matches the 10dp extra length the ruler has over the background. Example at
     * 3px per dp: mainLayout.x -2137 and bgX 2227 give 90 - 15 = 75.
     */
    private fun syncRulerTransform() {
        rulerH.scaleX = scaleLayout
        rulerV.scaleY = scaleLayout
        rulerH.x = mainLayout.x + bgX - 5 * dip2px
        rulerV.y = mainLayout.y + bgY - 5 * dip2px
    }

    private fun notifyScaleLayoutChanged() {
        onEditScaleLayoutListener?.onEdit(scaleLayout)
    }

    /**
     * Needs a size from the view itself or, failing that, the controller's viewport; if neither
     * has one the style stays queued. pendingBackStyle is cleared before setBack so setBack can
     * queue it again.
     */
    private fun applyPendingBackStyle() {
        val pending = pendingBackStyle ?: return
        val targetWidth = when {
            width > 0 -> width
            controller.getViewportWidth() > 0 -> controller.getViewportWidth()
            else -> return
        }
        val targetHeight = when {
            height > 0 -> height
            controller.getViewportHeight() > 0 -> controller.getViewportHeight()
            else -> return
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return
        }
        pendingBackStyle = null
        setBack(pending)
    }

    /**
     * 同步常驻设置面板，使其始终反映当前选中元素。
     *
     * @param editFieldChanged 传给 getEditorContent 的编辑字段标记。
     * @param showIfNeeded 本次刷新后是否需要显示面板。
     * @param keepSelectedTab 刷新时是否保留当前选中的标签页。
     * @param preserveVisibleAlignPanel 对齐页已打开时，是否保留对齐页只刷新内容。
     * @return 面板已与当前选择对齐时返回 true。
     */
    private fun syncEditPanel(
        editFieldChanged: Boolean = true,
        showIfNeeded: Boolean = false,
        keepSelectedTab: Boolean = false,
        preserveVisibleAlignPanel: Boolean = false
    ): Boolean {
        // Returns false when there is no panel, no selection, or the panel is hidden and
        // showIfNeeded is off; returns true when the selection has no edit panel (an open one is
        // closed), when the controller gives no params, or after the panel is filled.
        initPanelsIfNeeded()
        if (bottomPanel == null) {
            return false
        }
        if (!controller.hasSelection()) {
            return false
        }
        if (!controller.isEditDialogSupportedForSelection()) {
            if (isBottomPanelShowing()) {
                dismissBottomPanelIfShowing()
            }
            return true
        }
        // Missing params leave the panel untouched but still count as in sync.
        val params = controller.getDialogParamsForEdit() ?: return true
        if (showIfNeeded && !isBottomPanelShowing()) {
            bottomPanel?.show()
        }
        if (!showIfNeeded && !isBottomPanelShowing()) {
            return false
        }
        // A zero scale, as before the first setBack, is passed to the panel as 1.
        val displayScale = if (scale == 0f) 1f else scale
        bottomPanel?.let {
            val displayedFontSize = controller.getSelectedDisplayedFontSize()
            it.setDataSourceName(sourceDisplayName)
            if (preserveVisibleAlignPanel && it.isShowingAlign()) {
                // 对齐页已打开时只刷新参数，保留对齐页。
                it.setDialogKeepingAlign(params, displayScale, displayedFontSize)
            } else {
                it.setDialog(params, displayScale, keepSelectedTab, displayedFontSize)
            }
            // Editor content is set last in both branches, after the tab and parameters.
            it.setEtContext(controller.getEditorContent(editFieldChanged))
        }
        return true
    }

    /**
     * Touches only a visible panel and keeps its current tab.
     */
    private fun refreshOpenEditPanel(editFieldChanged: Boolean = true) {
        if (isBottomPanelShowing()) {
            syncEditPanel(
                editFieldChanged,
                showIfNeeded = false,
                keepSelectedTab = true,
                // 保留对齐层级，但编辑器/重叠层内容仍要刷新到最新选中元素。
                preserveVisibleAlignPanel = bottomPanel?.isShowingAlign() == true
            )
        }
    }

    /**
     * Refreshes just the editor content, not the tab or the other controls.
     */
    private fun refreshOpenEditContent(editFieldChanged: Boolean = true) {
        if (isBottomPanelShowing()) {
            bottomPanel?.setEtContext(controller.getEditorContent(editFieldChanged))
        }
    }

    /**
     * A panel flagged as showing is dismissed when isAdded reports true; otherwise only its show
     * flag is cleared.
     */
    private fun dismissBottomPanelIfShowing() {
        val dialog = bottomPanel ?: return
        if (dialog.isShow()) {
            if (dialog.isAdded()) {
                dialog.dismiss()
            } else {
                dialog.setShow(false)
            }
        }
    }

    fun setFrameBitmap(frameBitmap: Bitmap?) {
        controller.setFrameBitmap(frameBitmap)
    }

    fun setOriginalPhoto(photo: Bitmap?, rotation: Int) {
        controller.setOriginalPhoto(photo, rotation)
    }

    fun dismissEditDialog() {
        topBar?.dismiss()
        dismissBottomPanelIfShowing()
    }

    /**
     * Runs as an element command, so an open panel is resynced after the size change.
     */
    fun setViewWH(width: Int, height: Int) {
        runElementCommand { it.setViewWH(width, height) }
    }

    fun setBgLayoutBackground(bitmap: Bitmap?) {
        // A bitmap goes both to the controller and, wrapped in a BitmapDrawable, to bgLayout. For
        // null the controller's background is cleared and bgLayout falls back to the default
        // drawable resource, or keeps its current drawable if that resource cannot be loaded.
        val background = if (bitmap != null) {
            controller.setBackground(bitmap)
            BitmapDrawable(this.resources, bitmap)
        } else {
            controller.setBackground(null)
            ContextCompat.getDrawable(viewContext, R.drawable.bg_white_line3_c5)
                ?: bgLayout.background
        }
        bgLayout.background = background
    }

    /**
     * Unlocking resets zoom to 1 and moves mainLayout back to the baseline where the background's
     * corner meets the ruler origin, as applyMainLayoutMetrics does, then reports scale 1. Locking
     * keeps the current transform. The rulers are resynced either way.
     */
    var isScaleLock: Boolean
        get() = scaleLock
        set(isScale1) {
            scaleLock = isScale1
            controller.setScaleLock(isScale1)
            if (!isScale1) {
                scaleLayout = 1f
                mainLayout.x = (rulerOriginH - bgX).toFloat()
                mainLayout.y = (rulerOriginV - bgY).toFloat()
                mainLayout.scaleX = scaleLayout
                mainLayout.scaleY = scaleLayout
                controller.setLayoutTransform(mainLayout.x, mainLayout.y, scaleLayout)
                notifyScaleLayoutChanged()
            }
            syncRulerTransform()
        }

    fun setEditType(editType: Int) {
        controller.setEditType(editType)
    }

    fun setOnMoveViewWHListener(listener: PrintBaseRelativeLayout.OnMoveViewWHListener?) {
        controller.setOnMoveViewWHListener(listener)
    }

    fun setPoint(mPoint: Int) {
        controller.setPoint(mPoint)
    }

    /**
     * A zero width or height is replaced with 40 or 30 inside the passed bean itself, so the
     * caller sees the change; a 0 x 0 template is laid out as 40 x 30.
     */
    fun setBack(printStyleBean: SavePrintStyleBean?) {
        val currentPrintStyleBean = printStyleBean ?: return

        sourceDisplayName = currentPrintStyleBean.dataFile ?: ""
        if (currentPrintStyleBean.width == 0) {
            currentPrintStyleBean.width = 40
        }
        if (currentPrintStyleBean.height == 0) {
            currentPrintStyleBean.height = 30
        }

        // Without a size from the view or the controller, a new SavePrintStyleBean built from the
        // current one is queued and replayed from onSizeChanged.
        val targetWidth = when {
            width > 0 -> width
            controller.getViewportWidth() > 0 -> controller.getViewportWidth()
            else -> {
                pendingBackStyle = SavePrintStyleBean(currentPrintStyleBean)
                return
            }
        }
        val targetHeight = when {
            height > 0 -> height
            controller.getViewportHeight() > 0 -> controller.getViewportHeight()
            else -> {
                pendingBackStyle = SavePrintStyleBean(currentPrintStyleBean)
                return
            }
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            pendingBackStyle = SavePrintStyleBean(currentPrintStyleBean)
            return
        }

        // Re-read so the metrics use the current dp density.
        dip2px = MyUtil.dip2px(viewContext, 1f)
        val metrics = calculateBackLayoutMetrics(
            stylePrintStyleBean = currentPrintStyleBean,
            targetWidth = targetWidth,
            targetHeight = targetHeight
        )
        // The child views must be updated first: setLayoutGeometry and setLayoutTransform below
        // read mainLayout.x and mainLayout.y, which applyMainLayoutMetrics has just set.
        applyBackLayoutMetrics(metrics)
        controller.setBack(currentPrintStyleBean)
        controller.setLayoutGeometry(
            scale = metrics.scale,
            bgX = metrics.bgX.toFloat(),
            bgY = metrics.bgY.toFloat(),
            bgW = metrics.bgW.toFloat(),
            bgH = metrics.bgH.toFloat(),
            mainW = metrics.mainW.toFloat(),
            mainH = metrics.mainH.toFloat(),
            mainX = mainLayout.x,
            mainY = mainLayout.y,
            rulerOriginH = metrics.rulerOriginH.toFloat(),
            rulerOriginV = metrics.rulerOriginV.toFloat(),
            templateW = currentPrintStyleBean.width.toFloat(),
            templateH = currentPrintStyleBean.height.toFloat()
        )
        // scaleLayout is not reset, so the current zoom is kept and sent to the controller with
        // the new position.
        controller.setLayoutTransform(mainLayout.x, mainLayout.y, scaleLayout)
        syncRulerTransform()
    }

    /**
     * Positions and sizes are in pixels, except scale, which is template units per pixel, and
     * templateWidth/templateHeight, which are in the template's own units.
     */
    private data class BackLayoutMetrics(
        val scale: Float,
        val bgW: Int,
        val bgH: Int,
        val mainW: Int,
        val mainH: Int,
        val bgX: Int,
        val bgY: Int,
        val rulerOriginH: Int,
        val rulerOriginV: Int,
        val rulerSize: Int,
        val templateWidth: Int,
        val templateHeight: Int
    )

    /**
     * 根据打印模版和当前 View 尺寸计算布局基准。
     */
    private fun calculateBackLayoutMetrics(
        stylePrintStyleBean: SavePrintStyleBean,
        targetWidth: Int,
        targetHeight: Int
    ): BackLayoutMetrics {
        /**
         * Each axis gives template units per pixel of usable space: the width loses 45dp and the
         * height 90dp. The larger ratio wins so the template fits on both axes; !(scale > scale1)
         * also picks scale1 when scale is NaN. Example at 3px per dp, a 1080 x 1500 view and a 40
         * x 30 template: 40/945 ≈ 0.0423 beats 30/1230 ≈ 0.0244, giving a background of about 945
         * x 708 px.
         */
        var scale = stylePrintStyleBean.width * 1f / (targetWidth - 45 * dip2px)
        val scale1 = stylePrintStyleBean.height * 1f / (targetHeight - 45 * dip2px - 45 * dip2px)
        if (!(scale > scale1)) {
            scale = scale1
        }
        val bgHeight = (stylePrintStyleBean.height / scale).toInt()
        val bgWidth = (stylePrintStyleBean.width / scale).toInt()
        // 主布局宽高都取视口宽度的 5 倍
        val layoutW = targetWidth * 5
        val rulerSize = 15 * dip2px
        /**
         * The background is centred in mainLayout, and the ruler origin centres it in the area
         * right of and below the 15dp rulers. Continuing the example: mainLayout is 5400 px
         * square, bgX = (5400 - 945) / 2 = 2227, and rulerOriginH = (1080 - 45 - 945) / 2 + 45 =
         * 90.
         */
        return BackLayoutMetrics(
            scale = scale,
            bgW = bgWidth,
            bgH = bgHeight,
            mainW = layoutW,
            mainH = layoutW,
            bgX = (layoutW - bgWidth) / 2,
            bgY = (layoutW - bgHeight) / 2,
            rulerOriginH = (targetWidth - rulerSize - bgWidth) / 2 + rulerSize,
            rulerOriginV = (targetHeight - rulerSize - bgHeight) / 2 + rulerSize,
            rulerSize = rulerSize,
            templateWidth = stylePrintStyleBean.width,
            templateHeight = stylePrintStyleBean.height
        )
    }

    /**
     * Stores the scalar results in fields, then updates the background, rulers and mainLayout; the
     * last step places mainLayout so bgLayout's left edge lands at rulerOriginH on screen, e.g. 90
     * - 2227 = -2137.
     */
    private fun applyBackLayoutMetrics(metrics: BackLayoutMetrics) {
        scale = metrics.scale
        bgX = metrics.bgX
        bgY = metrics.bgY
        rulerOriginH = metrics.rulerOriginH
        rulerOriginV = metrics.rulerOriginV

        applyBackgroundMetrics(metrics)
        applyRulerMetrics(metrics)
        applyMainLayoutMetrics(metrics)
    }

    private fun applyBackgroundMetrics(metrics: BackLayoutMetrics) {
        bgLayout.x = metrics.bgX.toFloat()
        bgLayout.y = metrics.bgY.toFloat()
        bgLayout.layoutParams = LayoutParams(metrics.bgW, metrics.bgH)
    }

    private fun applyRulerMetrics(metrics: BackLayoutMetrics) {
        // Each ruler spans 0 to the template size at the shared scale, is 10dp longer than the
        // background and starts 5dp before the origin; the cross-axis position is fixed at 0.
        rulerH.setScale(
            metrics.scale,
            0,
            metrics.templateWidth,
            RulerView.RULER_HORIZONTAL
        )
        rulerH.layoutParams = LayoutParams(
            metrics.bgW + dip2px * 10,
            metrics.rulerSize
        )
        rulerH.x = (metrics.rulerOriginH - 5 * dip2px).toFloat()
        rulerH.y = 0f

        rulerV.setScale(
            metrics.scale,
            0,
            metrics.templateHeight,
            RulerView.RULER_VERTICAL
        )
        rulerV.layoutParams = LayoutParams(
            metrics.rulerSize,
            metrics.bgH + dip2px * 10
        )
        rulerV.x = 0f
        rulerV.y = (metrics.rulerOriginV - 5 * dip2px).toFloat()
    }

    private fun applyMainLayoutMetrics(metrics: BackLayoutMetrics) {
        // LinearLayout params because mainLayout's parent is the LinearLayout added in initView.
        mainLayout.layoutParams = LinearLayout.LayoutParams(metrics.mainW, metrics.mainH)
        mainLayout.x = (metrics.rulerOriginH - metrics.bgX).toFloat()
        mainLayout.y = (metrics.rulerOriginV - metrics.bgY).toFloat()
        mainLayout.scaleX = scaleLayout
        mainLayout.scaleY = scaleLayout
    }

    /**
     * 打开底部面板的移动页。
     */
    fun showMoveDialog() {
        // Unlike showEditDialog, this also opens when the controller reports isChoice without a
        // selection, and it switches to the move page instead of syncing parameters.
        initPanelsIfNeeded()
        if (!controller.hasSelection() && !controller.isChoice()) {
            return
        }
        if (bottomPanel == null) {
            return
        }
        if (!isBottomPanelShowing()) {
            bottomPanel?.show()
        }
        bottomPanel?.setDialogMove()
    }

    fun removeEditRecordListener() {
        controller.removeEditRecordListener()
    }

    /**
     * 处理触摸手势；仅在锁定缩放模式下进行双指缩放和平移。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed by returning true. Down and pointer-down events are tracked even
        // with scale lock off, so pointers are known if the lock is turned on mid-gesture; only
        // moves are ignored without the lock.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> handlePointerDown(event)
            MotionEvent.ACTION_MOVE -> {
                if (!scaleLock) {
                    return true
                }
                handleLockedMove(event)
            }
            // A non-final lift clears the second ID, stopping pinch scaling until another finger
            // lands; the final lift clears the first.
            MotionEvent.ACTION_POINTER_UP -> ptrID2 = INVALID_POINTER_ID
            MotionEvent.ACTION_CANCEL -> {
                ptrID1 = INVALID_POINTER_ID
                ptrID2 = INVALID_POINTER_ID
            }
            MotionEvent.ACTION_UP -> ptrID1 = INVALID_POINTER_ID
        }
        return true
    }

    private fun handleTouchDown(event: MotionEvent) {
        ptrID1 = event.getPointerId(event.actionIndex)
        // Stores the touch point relative to mainLayout's position, so panning keeps the grabbed
        // point under the finger.
        eventX = event.x - mainLayout.x
        eventY = event.y - mainLayout.y
        oneClick = true
    }

    private fun handlePointerDown(event: MotionEvent) {
        ptrID2 = event.getPointerId(event.actionIndex)
        // The starting spacing is taken only when both IDs are set; later moves compare against
        // it.
        if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
            oldDist = spacing(event, ptrID1, ptrID2)
        }
        oneClick = false
    }

    private fun handleLockedMove(event: MotionEvent) {
        // Scale is applied before pan so the pan limits use the new zoom; the controller and
        // rulers then get the combined result.
        updatePinchScale(event)
        updateLockedPan(event)
        controller.setLayoutTransform(mainLayout.x, mainLayout.y, scaleLayout)
        syncRulerTransform()
    }

    private fun updatePinchScale(event: MotionEvent) {
        if (ptrID1 == INVALID_POINTER_ID || ptrID2 == INVALID_POINTER_ID) {
            return
        }
        val newDist = spacing(event, ptrID1, ptrID2)
        // Changes of 1 px or less are ignored, and oldDist moves only when a scale is applied, so
        // slow drift builds up until it crosses the threshold. Example: oldDist 200 and newDist
        // 250 multiply scaleLayout by 1.25.
        if (newDist > oldDist + 1 || newDist < oldDist - 1) {
            val newScale = scaleLayout * (newDist / oldDist)
            // 缩放后的主布局必须仍大于视口，且不超过最大缩放
            if (mainLayout.width * newScale <= width || mainLayout.height * newScale <= height || newScale > MAX_SCALE_LAYOUT) {
                return
            }
            scaleLayout = newScale
            mainLayout.scaleX = newScale
            mainLayout.scaleY = scaleLayout
            syncRulerTransform()
            controller.setLayoutTransform(mainLayout.x, mainLayout.y, scaleLayout)
            notifyScaleLayoutChanged()
            oldDist = newDist
        }
    }

    private fun updateLockedPan(event: MotionEvent) {
        // With the default centre pivot, a view scaled by s is drawn offset by (w - w·s)/2 from
        // its x; these offsets turn layout x into the drawn edge. For w = 5400 and s = 2 the
        // offset is -2700.
        val scaledHalfX = (mainLayout.width - mainLayout.width * scaleLayout) / 2
        val scaledHalfY = (mainLayout.height - mainLayout.height * scaleLayout) / 2
        mainLayout.x = lockedAxisPosition(
            pointer = event.x,
            pointerOffset = eventX,
            scaledHalfSize = scaledHalfX,
            scaledSize = mainLayout.width * scaleLayout,
            containerSize = width,
            current = mainLayout.x
        )
        mainLayout.y = lockedAxisPosition(
            pointer = event.y,
            pointerOffset = eventY,
            scaledHalfSize = scaledHalfY,
            scaledSize = mainLayout.height * scaleLayout,
            containerSize = height,
            current = mainLayout.y
        )
    }

    /**
     * Clamps the pan on one axis: if the scaled canvas's drawn leading edge would move past 0 it
     * is pinned at 0, and if its trailing edge would end inside the container it is pinned to the
     * far edge. Between the limits the finger position is used only while oneClick is true,
     * otherwise the current position stays. Example at s = 1, width 5400, container 1080: a target
     * of 50 returns 0, -4500 returns -4320, and -100 returns -100 with one finger down.
     */
    private fun lockedAxisPosition(
        pointer: Float,
        pointerOffset: Float,
        scaledHalfSize: Float,
        scaledSize: Float,
        containerSize: Int,
        current: Float
    ): Float {
        val calculated = pointer - pointerOffset
        if (calculated + scaledHalfSize > 0) {
            return -scaledHalfSize
        }
        if (calculated + scaledSize + scaledHalfSize - containerSize < 0) {
            return -scaledHalfSize - (scaledSize - containerSize)
        }
        return if (oneClick) calculated else current
    }

    /**
     * Euclidean distance between the two given pointers; on any exception the error is logged and
     * 0 is returned.
     */
    private fun spacing(event: MotionEvent, leftIndex: Int, rightIndex: Int): Float {
        return try {
            val x = event.getX(leftIndex) - event.getX(rightIndex)
            val y = event.getY(leftIndex) - event.getY(rightIndex)
            sqrt((x * x + y * y).toDouble()).toFloat()
        } catch (e: Exception) {
            Log.e("PrintComposeTest", "spacing error", e)
            0f
        }
    }

    /**
     * Renders the canvas's current state through the controller.
     */
    fun getPrintbitmap(bitmapW: Int, bitmapH: Int, direction: Int, mPoint: Int): Bitmap {
        return controller.getPrintBitmap(bitmapW, bitmapH, direction, mPoint)
    }

    /**
     * Renders the given style through PrintStyleBitmapRenderer; the controller is not passed in.
     */
    fun getPrintbitmap(
        style: SavePrintStyleBean,
        bitmapW: Int,
        bitmapH: Int,
        direction: Int,
        mPoint: Int
    ): Bitmap {
        return PrintStyleBitmapRenderer.render(
            viewContext,
            style,
            bitmapW,
            bitmapH,
            direction,
            mPoint
        )
    }

    /**
     * Same inputs as the style bitmap overload, minus output size and direction, returning a
     * reusable render session.
     */
    fun createPrintSession(
        style: SavePrintStyleBean,
        mPoint: Int
    ): PrintStyleRenderSession {
        return PrintStyleBitmapRenderer.createSession(
            viewContext,
            style,
            mPoint
        )
    }

    /**
     * v must already have a non-zero width and height, since Bitmap.createBitmap rejects zero
     * dimensions; the ARGB_8888 result holds v as drawn at this moment.
     */
    fun createViewBitmap(v: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(
            v.width,
            v.height,
            Bitmap.Config.ARGB_8888
        )
        v.draw(Canvas(returnedBitmap))
        return returnedBitmap
    }

    fun setOnEditScaleLayoutListener(onEditScaleLayoutListener: PrintRelativeLayout.OnEditScaleLayoutListener?) {
        this.onEditScaleLayoutListener = onEditScaleLayoutListener
    }

    fun setOnClickEditQRListener(listener: EditTextBottomDialogCompose.OnClickEditQRListener?) {
        controller.setOnClickEditQRListener(listener)
    }

    /**
     * Sets the selection's content and resyncs an open panel, unlike the panel's own content
     * listener, which skips the refresh.
     */
    fun setEtContext(content: String) {
        runElementCommand { it.updateCurrentContentText(content) }
    }

    fun setOnDataColNameListener(listener: EditTextBottomDialogCompose.OnDataColNameListener?) {
        controller.setOnDataColNameListener(listener)
    }

    /**
     * Updates the controller directly and only the font label of an open panel, with no full
     * resync.
     */
    fun setFont(font: String, fontName: String) {
        controller.updateSelectedFont(font, fontName)
        if (isBottomPanelShowing()) {
            bottomPanel?.setFont(fontName)
        }
    }

    /**
     * An open panel receives the new columns together with editor content computed with
     * editFieldChanged true.
     */
    fun setEditTextDataColNmaes(dataColNames: String, dataColIds: String) {
        controller.updateSelectedDataCol(dataColNames, dataColIds)
        if (isBottomPanelShowing()) {
            bottomPanel?.setDataCol(dataColNames, dataColIds, controller.getEditorContent(true))
        }
    }

    /**
     * A null name is stored as empty.
     */
    fun setDataSourceName(name: String?) {
        sourceDisplayName = name.orEmpty()
        if (isBottomPanelShowing()) {
            bottomPanel?.setDataSourceName(sourceDisplayName)
        }
    }

    /**
     * 显示当前选中元素的常驻设置面板。
     *
     * @return 面板已成功与当前选择对齐时返回 true。
     */
    fun showEditDialog(): Boolean {
        // Forces the panel open; returns false when no panel exists or nothing is selected.
        return syncEditPanel(editFieldChanged = true, showIfNeeded = true)
    }

    fun getBgLayout(): Bitmap {
        return PrintBitmapExporter.exportBackgroundBitmap(controller)
    }

    fun setCheckLastView() {
        controller.setCheckLastView(true)
    }

    fun setCheckLastView(checkLastView: Boolean) {
        controller.setCheckLastView(checkLastView)
    }

    fun getTagValue(): Long {
        return controller.getTagValue()
    }

    /**
     * Overrides View.getTag with a Long return, so this always returns the controller's value and
     * never a tag stored through setTag.
     */
    override fun getTag(): Long {
        return controller.getTagValue()
    }

    /**
     * With showIfNeeded false, the panel is updated only if it is already open.
     */
    fun editField(num: Int, editField: Boolean) {
        controller.editField(num, editField)
        syncEditPanel(editFieldChanged = editField)
    }

    fun getPrintRelativeLayout(): Bitmap {
        return controller.getPreviewBitmap(isRun = false, saveing = true)
    }

    fun getDataList(): ArrayList<ArrayList<String?>>? {
        return controller.getDataList()
    }

    fun getImageList(): ArrayList<Bitmap?>? {
        return controller.getImageList()
    }

    fun getDataIdList(): ArrayList<FieldBean>? {
        return controller.getDataIdList()
    }

    fun getFieldIdList(): ArrayList<FieldBean>? {
        return controller.getFieldIdList()
    }

    fun setImageList(imageLists: ArrayList<Bitmap?>) {
        controller.setImageList(imageLists)
    }

    /**
     * The record listener is notified after the controller takes the data.
     */
    fun setDataList(
        list: ArrayList<ArrayList<String?>>,
        listId: ArrayList<FieldBean>
    ) {
        controller.setDataList(list, listId)
        notifyEditRecordChanged()
    }

    fun getFieldList(): ArrayList<ArrayList<String?>>? {
        return controller.getFieldList()
    }

    fun copyView() {
        runElementCommand { it.copyView() }
    }

    /**
     * Closes both panels and notifies the record listener after clearing.
     */
    fun clearView() {
        controller.clearView()
        dismissEditDialog()
        notifyEditRecordChanged()
    }

    fun getNowParams(): ViewParmasBean? {
        return controller.getNowParams()
    }

    /**
     * Notifies only if the delete changed whether any page-sequence element exists.
     */
    fun setDelView() {
        val hadSequence = hasSequenceForPageSelector()
        runElementCommand { it.setDelView() }
        if (hadSequence != hasSequenceForPageSelector()) {
            notifyEditRecordChanged()
        }
    }

    fun setBig() {
        runElementCommand { it.setBig() }
    }

    fun setSmall() {
        runElementCommand { it.setSmall() }
    }

    fun setRotate() {
        runElementCommand { it.setRotate() }
    }

    fun setOnGetDataListener(onGetDataListener: PrintBaseRelativeLayout.OnGetDataListener?) {
        controller.setOnGetDataListener(onGetDataListener)
    }

    /**
     * Same as addPrintElement(Int), which notifies only for viewType 101.
     */
    fun newView(newViewType: Int) {
        addPrintElement(newViewType)
    }

    fun setOnEditRecordListener(onEditRecordListener: PrintBaseRelativeLayout.OnEditRecordListener?) {
        this.onEditRecordListener = onEditRecordListener
    }

    val isChoice: Boolean
        get() = controller.isChoice()

    fun getChoiceType(): Int {
        return controller.getChoiceType()
    }

    fun setChoice(choice: Int) {
        controller.setChoice(choice)
    }

    fun setLock(isLock: Boolean) {
        controller.setLock(isLock)
    }

    val isEdit: Boolean
        get() = controller.isEdit()

    fun setEdit(edit: Boolean) {
        controller.setEdit(edit)
    }

    /**
     * Calls the controller's setPrintPageOnly and does not notify the record listener.
     */
    fun setPrintPage(printPage: Int) {
        controller.setPrintPageOnly(printPage)
    }

    fun getPrintPage(): Int {
        return controller.getPrintPage()
    }

    /**
     * Each of the three record operations here notifies the listener afterwards.
     */
    fun setStyleRecordData() {
        controller.setStyleRecordData()
        notifyEditRecordChanged()
    }

    fun setStyleRecordRestore() {
        controller.setStyleRecordRestore()
        notifyEditRecordChanged()
    }

    fun setStyleRecordWithdraw() {
        controller.setStyleRecordWithdraw()
        notifyEditRecordChanged()
    }

    /**
     * Notifies when the added element matches isPageSequenceParam; addPrintElement(ViewParmasBean)
     * does not notify on its own.
     */
    fun newView(parma: ViewParmasBean) {
        addPrintElement(parma)
        if (isPageSequenceParam(parma)) {
            notifyEditRecordChanged()
        }
    }

    /**
     * An overload taking a ViewParmasBean, not a child view: it calls controller.addView with
     * false instead of newView, then resyncs an open panel.
     */
    fun addView(parma: ViewParmasBean) {
        controller.addView(parma, false)
        refreshOpenEditPanel()
    }

    fun addPrintElement(viewType: Int) {
        controller.newView(viewType)
        if (viewType == 101) {
            notifyEditRecordChanged()
        }
    }

    /**
     * addTextView through addImageView below all delegate here unchanged.
     */
    fun addPrintElement(parma: ViewParmasBean) {
        controller.newView(parma)
    }

    fun addTextView(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addLineView(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addShapeView(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addSheet(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addQR1View(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addQR2View(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun addImageView(parma: ViewParmasBean) {
        addPrintElement(parma)
    }

    fun setFieldImage(fieldName: String, image: Bitmap?, imaegSpare: String?) {
        controller.setFieldImage(fieldName, image, imaegSpare)
    }

    fun clearFieldImage() {
        controller.clearFieldImage()
    }

    fun getListViewParams(): ArrayList<ViewParmasBean> {
        return controller.getListViewParams()
    }

    fun refreshStyle(): ArrayList<ViewParmasBean?> {
        return controller.refreshStyle()
    }

    fun refreshLocalStyle(): MutableList<ViewParmasBean?> {
        return controller.refreshLocalStyle()
    }

    /**
     * Passes the values straight to the controller with no panel refresh, unlike the panel's move
     * control, which goes through runElementCommand.
     */
    fun setALLViewXY(maxX: Float, MaxY: Float) {
        controller.setALLViewXY(maxX, MaxY)
    }

    fun setViewX(index: Int, maxX: Float) {
        controller.setViewX(index, maxX)
    }

    fun setViewY(index: Int, MaxY: Float) {
        controller.setViewY(index, MaxY)
    }

    fun setViewMatch() {
        runElementCommand { it.setViewMatch() }
    }

    fun setAutomatic() {
        runElementCommand { it.setAutomatic() }
    }

    fun setLocation(position: Int) {
        runElementCommand { it.updateSelectedTextLocation(position) }
    }

    fun setCoding(coding1D2D: Int) {
        runElementCommand { it.updateSelectedCoding(coding1D2D) }
    }

    fun setCorrectLevel(correctLevel: Int) {
        runElementCommand { it.setCorrectLevel(correctLevel) }
    }

    fun setBole(isBole: Boolean) {
        runElementCommand { it.updateSelectedBold(isBole) }
    }

    fun setItalic(isItalic: Boolean) {
        runElementCommand { it.updateSelectedItalic(isItalic) }
    }

    fun setUnderLine(isUnderLine: Boolean) {
        runElementCommand { it.updateSelectedUnderline(isUnderLine) }
    }

    fun setDeleteLine(isDeleteLine: Boolean) {
        runElementCommand { it.updateSelectedDeleteLine(isDeleteLine) }
    }

    fun setWordSpace(wordSpace: Float) {
        runElementCommand { it.updateSelectedWordSpace(wordSpace) }
    }

    fun setLineSpacing(lineSpacing: Float) {
        runElementCommand { it.updateSelectedLineSpace(lineSpacing) }
    }

    fun setAlignmen(position: Int) {
        runElementCommand { it.updateSelectedAlignment(position) }
    }

    fun setVAlignmen(position: Int) {
        runElementCommand { it.updateSelectedVAlignment(position) }
    }

    fun setAutoWrap(mode: Int) {
        runElementCommand { it.updateSelectedAutoWrap(mode) }
    }

    /**
     * The controller receives the list even when null; the panel gets only a non-null list.
     */
    fun setFontList(fontList: MutableList<FontTypeBean?>?) {
        controller.setFontList(fontList)
        val typefaceList = fontList ?: return
        bottomPanel?.setFontList(typefaceList)
    }

    fun getFontList(): MutableList<FontTypeBean?> {
        return controller.getFontList()
    }

    fun refreshFont() {
        controller.refreshFont()
    }

    /**
     * Passes 8 as the mPoint argument.
     */
    fun createPrintSession(style: SavePrintStyleBean): PrintStyleRenderSession {
        return createPrintSession(style, 8)
    }

    companion object {
        /**
         * Marks a pointer slot with no active finger.
         */
        private const val INVALID_POINTER_ID = -1
        /**
         * Upper bound on scaleLayout during pinch zoom.
         */
        private const val MAX_SCALE_LAYOUT = 5f
    }
}
