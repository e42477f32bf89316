/*
 * Hosts the Compose editing panel for a selected print element inside a bottom-anchored dialog
 * fragment and connects that panel to the caller. The caller builds it with an activity, pushes
 * the element's values into the shared PrintEditViewModel through setDialog and the setters, then
 * calls show. The Compose UI reads that same view model and reports each edit through
 * PrintEditActions, which createEditActions maps onto the nullable listener fields. Events for
 * unset listeners are dropped, except the font size step, which falls back to computing the new
 * size itself. isShow follows the dialog between onStart and dismiss.
 */
package com.solnevo.print.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.solnevo.print.R
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * Bottom sheet for editing the selected print element; the caller sets the listeners and pushes
 * values in through the setters. Without an activity it is only the fragment manager's re-creation
 * after a rotation, which has no listeners and closes at once (onCreate).
 */
class EditTextBottomDialogCompose(val mActivity: AppCompatActivity? = null) :
    AppCompatDialogFragment() {

    /**
     * Created on first use, by a setter or by onCreateView, and shared by the Compose UI and every
     * setter. It needs mActivity to be non-null at that first use, so setters may be called before
     * show as long as an activity was given.
     */
    private val viewModel by lazy {
        PrintEditViewModel(mActivity!!.application)
    }
    /**
     * Set true in onStart and cleared only in the dismiss override, so it reflects whether this
     * dialog has started and not yet gone through that method.
     */
    var isShow = false
    override fun onStart() {
        super.onStart()
        isShow = true
        // The dialog window only exists once the dialog has been created, so its layout and flags
        // are applied here, again on every start.
        configureDialogWindow()
    }

    /**
     * Turns the dialog into a full-width sheet pinned to the bottom that ignores back presses and
     * outside taps. Touches outside it still reach the screen below, and that screen is not
     * dimmed.
     */
    private fun configureDialogWindow() {
        // 禁止取消对话框
        setCancelable(false)

        // 通过 getter 获取 Dialog
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false) // 点击外部不关闭
            window?.apply {
                // Match the screen width but wrap the content height, so the sheet is only as tall
                // as the panel currently composed.
                setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
                // 允许窗口外的触摸传递到下层界面
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                // 不使背景变暗
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // 透明背景
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed as soon as the view leaves the window. A re-shown instance
        // therefore composes again against the same view model state.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // The callbacks built here read the listener fields only when invoked, so listeners
            // assigned after show still receive events.
            EditTextBottomComposeDialog(
                viewModel = viewModel,
                actions = createEditActions()
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Only this override clears the flag.
        isShow = false
    }

    fun show() {
        // Requires the activity passed to the constructor.
        val fm = mActivity!!.supportFragmentManager
        // 检查 Fragment 是否已经添加或正在移除
        if (isAdded || isRemoving || fm.findFragmentByTag("EditDialog") != null) {
            return
        }
        // Failures from the fragment transaction, such as showing after the activity has saved its
        // state, are printed and swallowed, and the dialog stays unshown.
        try {
            this.show(fm, "EditDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be in place before the dialog is built, which happens after onCreate,
        // so it is set here.
        setStyle(STYLE_NORMAL, R.style.EditBottomDialogStyle)
        setCancelable(false)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Maps each Compose callback to its listener; when a listener is null, its event is simply
     * dropped. Clearing the content is reported through the content listener as an empty string.
     */
    private fun createEditActions() = PrintEditActions(
        onDismiss = ::dismiss,
        onAlignClick = { onAlignListener?.onClick(it) },
        onMove = { x, y -> onMoveListener?.onMove(x, y) },
        onTierMove = { onTierMoveListener?.onMove(it) },
        onFontClick = { font, fontName -> onFontListener?.onClick(font, fontName) },
        onImageChangeClick = { onImagePathListener?.onClick() },
        onMergeClick = { onMergeListener?.onClick() },
        onSplitClick = { onSplitListener?.onClick() },
        onDataColClick = { onDataColNameListener?.onClick(it) },
        onFieldClick = { onFieldListener?.onClick(it) },
        onQrEditClick = { onClickEditQRListener?.onClick() },
        onContextChanged = { onEditContextListener?.onTextChanged(it) },
        onSizeChanged = { onEidtSizeListener?.onTextChanged(it) },
        onSizeStepChanged = { increase ->
            onEidtSizeStepListener?.onClick(increase) ?: run {
                // This block runs only when no step listener is set, because onClick returns Unit
                // and the elvis sees null only for a missing listener. Without current element
                // parameters the tap does nothing.
                val params = viewModel.nowParmas ?: return@run
                // A missing or non-positive scale becomes 1, so the later division back to
                // millimetres never divides by zero or flips sign.
                val pt = viewModel.scale?.takeIf { it > 0f } ?: 1f
                // The size currently shown on screen, when one was supplied, takes priority over
                // the element's stored font size.
                val baseFontSize = viewModel.displayedFontSize ?: params.fontSize
                // Work in scaled units: a 3 mm size at scale 2 gives 6.
                val currentPx = baseFontSize * pt
                // The view model steps the scaled value by 0.1. The result is then clamped between
                // the element type's minimum and 500, with both bounds applied in these scaled
                // units.
                val newPx = if (increase) {
                    viewModel.add(currentPx, 0.1f)
                } else {
                    viewModel.sub(currentPx, 0.1f)
                }.coerceIn(
                    minimumFontSizeMillimeters(params.viewType),
                    500f
                )
                // Convert back by the same scale, so a stepped 6.1 at scale 2 becomes 3.05.
                val newMm = newPx / pt
                // The view model is updated before the size listener fires, so the panel and the
                // caller end up holding the same new value.
                viewModel.setFontSize(newMm)
                onEidtSizeListener?.onTextChanged(newMm)
            }
        },
        onBoldChanged = { onBoleListener?.onClick(it) },
        onItalicChanged = { onItalicListener?.onClick(it) },
        onUnderlineChanged = { onUnderLineListener?.onClick(it) },
        onDeleteLineChanged = { onDeletelineListener?.onClick(it) },
        onAlignmentChanged = { onAlignmenListener?.onClick(it) },
        onAutoWrapChanged = { onAutoWrapListener?.onClick(it) },
        onWordSpaceChanged = { onEidtWordSpaceListener?.onTextChanged(it) },
        onLineSpaceChanged = { onEidtLineSpacingListener?.onTextChanged(it) },
        onRotationChanged = { onEidtRotationListener?.onTextChanged(it) },
        onLockChanged = { onIsLockListener?.onClick(it) },
        onLockScaleChanged = { onIsLockScaleListener?.onClick(it) },
        onPrintChanged = { onIsPrintListener?.onClick(it) },
        onReverseChanged = { onIsReverseListener?.onClick(it) },
        onDataTypeChanged = { onTextTypeListener?.onClick(it) },
        onStepChanged = { onEidtStepListener?.onTextChanged(it) },
        onDataNameChanged = { onDataNameListener?.onClick(it) },
        onFieldNameChanged = { onEidtFieldListener?.onTextChanged(it) },
        onSuffixChanged = { onEidtSuffixListener?.onTextChanged(it) },
        onPrefixChanged = { onEidtPrefixListener?.onTextChanged(it) },
        onCorrectLevelChanged = { onCorrectLevelListener?.onClick(it) },
        onCodingChanged = { content, coding -> onCodingListener?.onClick(content, coding) },
        onTextLocationChanged = { onTextLocationListener?.onClick(it) },
        onDateFormatChanged = { onDateFormatListener?.onClick(it) },
        onTimeFormatChanged = { onTimeFormatListener?.onClick(it) },
        onOffsetChanged = { onEidtOffsetListener?.onTextChanged(it) },
        onHourOffsetChanged = { onEidtHoursOffsetListener?.onTextChanged(it) },
        onMinuteOffsetChanged = { onEidtMinuteOffsetListener?.onTextChanged(it) },
        onSecondOffsetChanged = { onEidtSecondOffsetListener?.onTextChanged(it) },
        onColorTypeChanged = { onColorTypeListener?.onClick(it) },
        onColorSizeChanged = { onEditColorSizeListener?.onTextChanged(it) },
        onRowChanged = { onEidtRowListener?.onTextChanged(it) },
        onRowHeightChanged = { position, height -> onEidtRowCellListener?.onTextChanged(position, height) },
        onHeightChanged = { onEidtHeightListener?.onTextChanged(it) },
        onColChanged = { onEidtColListener?.onTextChanged(it) },
        onColWidthChanged = { position, width -> onEidtColCellListener?.onTextChanged(position, width) },
        onWidthChanged = { onEidtWidthListener?.onTextChanged(it) },
        onBorderWidthChanged = { onEidtBorderWidthListener?.onTextChanged(it) },
        onLineWidthChanged = { onEidtLineWidthListener?.onTextChanged(it) },
        onIntervalChanged = { onEidtIntervalListener?.onTextChanged(it) },
        onFillChanged = { onFillListener?.onClick(it) },
        onShapeChanged = { onShapeListener?.onClick(it) },
        onStypeChanged = { onStypeListener?.onClick(it) },
        onVAlignmentChanged = { onVAlignmenListener?.onClick(it) },
        onClearContentClick = { onEditContextListener?.onTextChanged("") }
    )


    /**
     * Each listener field below is nullable and assigned by the caller. createEditActions reads it
     * at the moment the panel fires, so it can be replaced at any time.
     */
    var onIsReverseListener: OnIsReverseListener? = null

    interface OnIsReverseListener {
        fun onClick(isReverse: Boolean)
    }

    var onIsLockScaleListener: OnIsLockScaleListener? = null

    interface OnIsLockScaleListener {
        fun onClick(isLock: Boolean)
    }

    var onIsLockListener: OnIsLockListener? = null

    interface OnIsLockListener {
        fun onClick(isLock: Boolean)
    }

    var onFontListener: OnFontListener? = null

    interface OnFontListener {
        fun onClick(font: String, fontName: String)
    }

    var onImagePathListener: OnImagePathListener? = null

    interface OnImagePathListener {
        fun onClick()
    }

    var onClickEditQRListener: OnClickEditQRListener? = null

    interface OnClickEditQRListener {
        fun onClick()
    }

    var onDataNameListener: OnDataNameListener? = null

    interface OnDataNameListener {
        fun onClick(data: String)
    }

    var onDataColNameListener: OnDataColNameListener? = null

    interface OnDataColNameListener {
        fun onClick(data: String)
    }

    var onFieldListener: OnFieldListener? = null

    interface OnFieldListener {
        fun onClick(data: String)
    }

    var onCloseKeybordListener: OnCloseKeybordListener? = null

    interface OnCloseKeybordListener {
        fun onClose()
    }

    var onAlignListener: OnAlignListener? = null

    interface OnAlignListener {
        fun onClick(type: Int)
    }

    var onBoleListener: OnBoleListener? = null

    interface OnBoleListener {
        fun onClick(isBole: Boolean)
    }

    var onTextLocationListener: OnTextLocationListener? = null

    interface OnTextLocationListener {
        fun onClick(textLocation: Int)
    }

    var onVAlignmenListener: OnVAlignmenListener? = null

    interface OnVAlignmenListener {
        fun onClick(alignmen: Int)
    }

    var onSplitListener: OnSplitListener? = null

    interface OnSplitListener {
        fun onClick()
    }

    var onMergeListener: OnMergeListener? = null

    interface OnMergeListener {
        fun onClick()
    }

    var onItalicListener: OnItalicListener? = null

    interface OnItalicListener {
        fun onClick(isItalic: Boolean)
    }

    var onUnderLineListener: OnUnderLineListener? = null

    interface OnUnderLineListener {
        fun onClick(isUnderLine: Boolean)
    }

    var onDeletelineListener: OnDeletelineListener? = null

    interface OnDeletelineListener {
        fun onClick(isDeleteline: Boolean)
    }

    var onAlignmenListener: OnAlignmenListener? = null

    interface OnAlignmenListener {
        fun onClick(alignmen: Int)
    }

    var onStypeListener: OnStypeListener? = null

    interface OnStypeListener {
        fun onClick(stype: Int)
    }

    var onAutoWrapListener: OnAutoWrapListener? = null

    interface OnAutoWrapListener {
        fun onClick(autoWrap: Int)
    }

    var onIsPrintListener: OnIsPrintListener? = null

    interface OnIsPrintListener {
        fun onClick(isPrint: Boolean)
    }

    var onFillListener: OnFillListener? = null

    interface OnFillListener {
        fun onClick(isFill: Boolean)
    }

    var onShapeListener: OnShapeListener? = null

    interface OnShapeListener {
        fun onClick(shape: Int)
    }

    var onCorrectLevelListener: OnCorrectLevelListener? = null

    interface OnCorrectLevelListener {
        fun onClick(correctLevel: Int)
    }

    var onCodingListener: OnCodingListener? = null

    interface OnCodingListener {
        fun onClick(content: String, coding: Int)
    }

    var onDateFormatListener: OnDateFormatListener? = null

    interface OnDateFormatListener {
        fun onClick(format: String)
    }

    var onTimeFormatListener: OnTimeFormatListener? = null

    interface OnTimeFormatListener {
        fun onClick(format: String)
    }

    var onColorTypeListener: OnColorTypeListener? = null

    interface OnColorTypeListener {
        fun onClick(colorType: Int)
    }

    var onTextTypeListener: OnTextTypeListener? = null

    interface OnTextTypeListener {
        fun onClick(texttype: Int)
    }


    /**
     * Reports one column's new width together with the position the panel passed for it.
     */
    var onEidtColCellListener: OnEidtColCellListener? = null

    interface OnEidtColCellListener {
        fun onTextChanged(position: Int, w: Float)
    }

    /**
     * Receives typed content, and also an empty string when the panel's clear action is used.
     */
    var onEditContextListener: OnEditContextListener? = null

    interface OnEditContextListener {
        fun onTextChanged(context: String)
    }

    var onEidtStepListener: OnEidtStepListener? = null

    interface OnEidtStepListener {
        fun onTextChanged(step: Int)
    }

    var onEidtFieldListener: OnEidtFieldListener? = null

    interface OnEidtFieldListener {
        fun onTextChanged(field: String)
    }

    var onEidtSuffixListener: OnEidtSuffixListener? = null

    interface OnEidtSuffixListener {
        fun onTextChanged(field: String)
    }

    var onEidtPrefixListener: OnEidtPrefixListener? = null

    interface OnEidtPrefixListener {
        fun onTextChanged(field: String)
    }

    /**
     * Receives typed sizes and also the millimetre result of the built-in size step.
     */
    var onEidtSizeListener: OnEidtSizeListener? = null

    interface OnEidtSizeListener {
        fun onTextChanged(size: Float)
    }

    /**
     * When set, it takes over the size step entirely, and the built-in calculation in
     * createEditActions is skipped.
     */
    var onEidtSizeStepListener: OnEidtSizeStepListener? = null

    interface OnEidtSizeStepListener {
        fun onClick(increase: Boolean)
    }

    var onEidtLineWidthListener: OnEidtLineWidthListener? = null

    interface OnEidtLineWidthListener {
        fun onTextChanged(lineWidth: Float)
    }

    var onEidtIntervalListener: OnEidtIntervalListener? = null

    interface OnEidtIntervalListener {
        fun onTextChanged(interval: Float)
    }

    var onEidtBorderWidthListener: OnEidtBorderWidthListener? = null

    interface OnEidtBorderWidthListener {
        fun onTextChanged(borderWidth: Float)
    }

    var onEidtWordSpaceListener: OnEidtWordSpaceListener? = null

    interface OnEidtWordSpaceListener {
        fun onTextChanged(wordSpace: Float)
    }

    //行间距
    var onEidtLineSpacingListener: OnEidtLineSpacingListener? = null

    interface OnEidtLineSpacingListener {
        fun onTextChanged(wordSpace: Float)
    }

    var onEidtRotationListener: OnEidtRotationListener? = null

    interface OnEidtRotationListener {
        fun onTextChanged(rotation: Float)
    }

    var onEidtWidthListener: OnEidtWidthListener? = null

    interface OnEidtWidthListener {
        fun onTextChanged(width: Float)
    }

    var onEidtHeightListener: OnEidtHeightListener? = null

    interface OnEidtHeightListener {
        fun onTextChanged(height: Float)
    }

    var onEidtColListener: OnEidtColListener? = null

    interface OnEidtColListener {
        fun onTextChanged(col: Int)
    }

    var onEidtRowListener: OnEidtRowListener? = null

    interface OnEidtRowListener {
        fun onTextChanged(row: Int)
    }

    /**
     * Reports one row's new height together with the position the panel passed for it.
     */
    var onEidtRowCellListener: OnEidtRowCellListener? = null

    interface OnEidtRowCellListener {
        fun onTextChanged(position: Int, h: Float)
    }

    var onEditColorSizeListener: OnEditColorSizeListener? = null

    interface OnEditColorSizeListener {
        fun onTextChanged(colorSize: Int)
    }

    //偏移量
    var onEidtOffsetListener: OnEidtOffsetListener? = null

    interface OnEidtOffsetListener {
        fun onTextChanged(offset: Int)
    }

    //小时
    var onEidtHoursOffsetListener: OnEidtHoursOffsetListener? = null

    interface OnEidtHoursOffsetListener {
        fun onTextChanged(offset: Int)
    }

    //分钟 minute
    var onEidtMinuteOffsetListener: OnEidtMinuteOffsetListener? = null

    interface OnEidtMinuteOffsetListener {
        fun onTextChanged(offset: Int)
    }

    //秒 second
    var onEidtSecondOffsetListener: OnEidtSecondOffsetListener? = null

    interface OnEidtSecondOffsetListener {
        fun onTextChanged(offset: Int)
    }

    var onMoveListener: OnMoveListener? = null

    interface OnMoveListener {
        fun onMove(x: Int, y: Int)
    }

    var onTierMoveListener: OnTierMoveListener? = null

    interface OnTierMoveListener {
        fun onMove(tier: Int)
    }

    /**
     * Loads an element with both the selected tab and any open overlay reset, and with no
     * displayed font size.
     */
    fun setDialog(parmas: ViewParmasBean, scale: Float) {
        setDialog(parmas, scale, false, null)
    }

    /**
     * Same as the full overload with no displayed font size.
     */
    fun setDialog(parmas: ViewParmasBean, scale: Float, keepSelectedTab: Boolean) {
        setDialog(parmas, scale, keepSelectedTab, null)
    }

    /**
     * Reloads the view model for a new or updated element. The displayed size, when given, is
     * handed to init as the initial displayed font size.
     */
    fun setDialog(
        parmas: ViewParmasBean,
        scale: Float,
        keepSelectedTab: Boolean,
        displayedFontSize: Float?
    ) {
        // 保留选中标签且当前在二级输入面板时，不重建也不切回一级面板
        val keepOpenPanel = keepSelectedTab && (viewModel.overlayState is OverlayState.SubInput)
        // The tab resets unless keepSelectedTab is true. The overlay survives only when
        // keepSelectedTab is true and a sub-input panel is open. So with keepSelectedTab true and
        // the align overlay open, the tab stays but the overlay is reset.
        viewModel.init(
            parmas = parmas,
            initialScale = scale,
            initialDisplayedFontSize = displayedFontSize,
            resetTab = !keepSelectedTab,
            resetOverlay = !keepOpenPanel
        )
    }

    /**
     * Delegates with no displayed font size.
     */
    fun setDialogKeepingAlign(parmas: ViewParmasBean, scale: Float) {
        setDialogKeepingAlign(parmas, scale, null)
    }

    /**
     * Unlike setDialog, this never resets the tab or the overlay, so an open align overlay stays
     * up while the element's values change.
     */
    fun setDialogKeepingAlign(parmas: ViewParmasBean, scale: Float, displayedFontSize: Float?) {
        viewModel.init(
            parmas = parmas,
            initialScale = scale,
            initialDisplayedFontSize = displayedFontSize,
            resetTab = false,
            resetOverlay = false
        )
    }

    /**
     * True only while the align overlay is the view model's current overlay.
     */
    fun isShowingAlign(): Boolean {
        val state = viewModel.overlayState
        return state is OverlayState.Align
    }

    /**
     * Opens the align overlay through the view model, leaving the element's values as they are.
     */
    fun setDialogMove() {
        viewModel.showAlign()
    }

    /**
     * Goes to the same view model setter that the built-in size step calls with its millimetre
     * result.
     */
    fun setSize(size: Float) {
        viewModel.setFontSize(size)
    }

    fun setLineWidth(lineWidth: Float) {
        viewModel.setLineWidth(lineWidth)
    }

    fun setWidth(width: Float) {
        viewModel.setWidth(width)
    }

    fun setHeight(height: Float) {
        viewModel.setHeight(height)
    }

    fun setFont(fontName: String) {
        viewModel.setFontName(fontName)
    }

    fun setEtContext(content: String) {
        viewModel.setContentText(content)
    }

    /**
     * Passes the display name, id and column value together to the view model.
     */
    fun setDataCol(dataColName: String, dataColId: String, dataCol: String) {
        viewModel.setDataCol(dataColName, dataColId, dataCol)
    }

    /**
     * A null name is passed to the view model unchanged.
     */
    fun setDataSourceName(name: String?) {
        viewModel.updateDataSourceName(name)
    }

    /**
     * Supplies the per-column widths shown by the panel.
     */
    fun setColCell(colWidth: ArrayList<Float>) {
        viewModel.setColCell(colWidth)
    }

    /**
     * Supplies the per-row heights shown by the panel.
     */
    fun setRowCell(rowHeight: ArrayList<Float>) {
        viewModel.setRowCell(rowHeight)
    }

    fun setRotation(rotation: Float){
        viewModel.setRotation(rotation)
    }

    /**
     * Supplies the font choices for the panel.
     */
    fun setFontList(data: List<FontTypeBean>) {
        viewModel.setFontList(data)
    }
}
