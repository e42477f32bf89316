/*
 * Shows an element-editing panel, built with Compose, as a full-size overlay on the hosting
 * Activity's content view, and relays the panel's edit events back to callers. Callers first hand
 * over a ViewParmasBean and a scale with setDialog, register callbacks through the setOn… methods,
 * and then call show. show builds a ComposeView and passes the stored params, scale and every
 * stored callback into EditTextBottomDialogCompose. Interface-style listeners declared on
 * EditTextBottomDialogCompose are wrapped into Kotlin function types and kept in private fields
 * until show reads them. dismiss detaches the view and clears the showing flag, and the panel can
 * call it itself through onDismiss, while the set… helpers near the end write new values straight
 * into the shared params object.
 */
package com.solnevo.print.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.solnevo.sdk.Bean.ViewParmasBean
import java.util.ArrayList
import com.solnevo.print.view.EditTextBottomDialogCompose as EditTextBottomDialog
import com.solnevo.print.view.EditTextBottomDialogCompose

/**
 * Compose版本的EditTextBottomDialog封装类
 * 使用ComposeView直接加载Compose版本的EditTextBottomDialog
 */
class EditTextBottomDialogComposeWrapper(
    private val context: Context,
    private val dip2px: Int
) {

    /**
     * Holds the overlay view only between show and dismiss and is null otherwise, so calling
     * dismiss again has no effect beyond resetting the fields.
     */
    private var composeView: ComposeView? = null
    /**
     * Guards show against stacking a second overlay; show sets it before the view is built, and
     * only dismiss clears it.
     */
    private var showing = false
    /**
     * Params given by setDialog. While this is null, show returns at once and the set… helpers
     * below change nothing.
     */
    private var currentParams: ViewParmasBean? = null
    /**
     * Passed to the composable as its scale; it stays 1 until setDialog supplies another value.
     */
    private var currentScale: Float = 1f

    // 监听器
    private var onEditContextListener: ((String) -> Unit)? = null
    /**
     * Like the field above, each callback field stays null until its setter runs, and a null is
     * handed to the composable as is. A later setter call replaces the earlier callback, so each
     * event has at most one receiver.
     */
    private var onEidtSizeListener: ((Float) -> Unit)? = null
    private var onEidtRotationListener: ((Float) -> Unit)? = null
    private var onEidtWordSpaceListener: ((Float) -> Unit)? = null
    private var onEidtLineSpacingListener: ((Float) -> Unit)? = null
    private var onEidtBorderWidthListener: ((Float) -> Unit)? = null
    private var onEidtLineWidthListener: ((Float) -> Unit)? = null
    private var onEidtIntervalListener: ((Float) -> Unit)? = null
    private var onEidtStepListener: ((Int) -> Unit)? = null
    private var onEidtFieldListener: ((String) -> Unit)? = null
    private var onEidtRowListener: ((Int) -> Unit)? = null
    private var onEidtColListener: ((Int) -> Unit)? = null
    /**
     * Row and column cell callbacks carry two values, an Int position and a Float value, as the
     * setters below name them.
     */
    private var onEidtRowCellListener: ((Int, Float) -> Unit)? = null
    private var onEidtColCellListener: ((Int, Float) -> Unit)? = null
    private var onEidtOffsetListener: ((Int) -> Unit)? = null
    private var onEidtHoursOffsetListener: ((Int) -> Unit)? = null
    private var onEidtMinuteOffsetListener: ((Int) -> Unit)? = null
    private var onEidtSecondOffsetListener: ((Int) -> Unit)? = null
    private var onEditColorSizeListener: ((Int) -> Unit)? = null
    private var onBoleListener: ((Boolean) -> Unit)? = null
    private var onItalicListener: ((Boolean) -> Unit)? = null
    private var onUnderLineListener: ((Boolean) -> Unit)? = null
    private var onDeletelineListener: ((Boolean) -> Unit)? = null
    private var onIsLockListener: ((Boolean) -> Unit)? = null
    private var onIsLockScaleListener: ((Boolean) -> Unit)? = null
    private var onIsPrintListener: ((Boolean) -> Unit)? = null
    private var onIsReverseListener: ((Boolean) -> Unit)? = null
    private var onFillListener: ((Boolean) -> Unit)? = null
    private var onShapeListener: ((Int) -> Unit)? = null
    private var onStypeListener: ((Int) -> Unit)? = null
    private var onAlignmenListener: ((Int) -> Unit)? = null
    private var onVAlignmenListener: ((Int) -> Unit)? = null
    private var onAutoWrapListener: ((Int) -> Unit)? = null
    private var onTextLocationListener: ((Int) -> Unit)? = null
    private var onCorrectLevelListener: ((Int) -> Unit)? = null
    /**
     * Carries a String content together with an Int position, in that order.
     */
    private var onCodingListener: ((String, Int) -> Unit)? = null
    /**
     * Callbacks with no arguments, such as this one and the merge, split, QR edit and image path
     * ones, pass no value when invoked.
     */
    private var onFontListener: (() -> Unit)? = null
    private var onTextTypeListener: ((Int) -> Unit)? = null
    private var onDataColNameListener: ((String) -> Unit)? = null
    private var onDataNameListener: ((String) -> Unit)? = null
    private var onFieldListener: ((String) -> Unit)? = null
    private var onMergeListener: (() -> Unit)? = null
    private var onSplitListener: (() -> Unit)? = null
    private var onAlignListener: ((Int) -> Unit)? = null
    /**
     * Carries two Ints, named direction and distance in setOnMoveListener.
     */
    private var onMoveListener: ((Int, Int) -> Unit)? = null
    private var onClickEditQRListener: (() -> Unit)? = null
    private var onImagePathListener: (() -> Unit)? = null
    private var onColorTypeListener: ((Int) -> Unit)? = null
    private var onDateFormatListener: ((String) -> Unit)? = null
    private var onTimeFormatListener: ((String) -> Unit)? = null

    /**
     * Returns without doing anything in three cases: setDialog has not run yet, the overlay is
     * already up, or the context is not an Activity, which is needed for a content view to attach
     * to. Call setDialog and the listener setters before this, because their values are read while
     * the composition runs.
     */
    fun show() {
        if (currentParams == null || showing) return
        
        // 确保context是Activity
        if (context !is Activity) {
            return
        }
        // The smart cast after the type check lets the same context be used as an Activity for
        // findViewById below.
        val activity = context

        // Marked as showing before the view is built. Nothing in this method clears it again; that
        // happens only in dismiss.
        showing = true
        
        // 创建ComposeView
        composeView = ComposeView(context).apply {
            // Sized to fill the content area and added last, the overlay draws over the views the
            // Activity already shows there.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With this strategy, Compose disposes the composition when the lifecycle owner of the
            // view tree is destroyed, not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Fields are read when the composition runs. They are plain vars, not Compose state,
            // so assigning them after show does not by itself redraw the panel with the new
            // values.
            setContent {
                // The null check is repeated because Kotlin cannot smart-cast a mutable property
                // inside this lambda. With null params, nothing is drawn.
                currentParams?.let { params ->
                    EditTextBottomDialogCompose(
                        viewParams = params,
                        scale = currentScale,
                        dip2px = dip2px,
                        onDismiss = { dismiss() },
                        onEditContextListener = onEditContextListener,
                        onEidtSizeListener = onEidtSizeListener,
                        onEidtRotationListener = onEidtRotationListener,
                        onEidtWordSpaceListener = onEidtWordSpaceListener,
                        onEidtLineSpacingListener = onEidtLineSpacingListener,
                        onEidtBorderWidthListener = onEidtBorderWidthListener,
                        onEidtLineWidthListener = onEidtLineWidthListener,
                        onEidtIntervalListener = onEidtIntervalListener,
                        onEidtStepListener = onEidtStepListener,
                        onEidtFieldListener = onEidtFieldListener,
                        onEidtRowListener = onEidtRowListener,
                        onEidtColListener = onEidtColListener,
                        onEidtRowCellListener = onEidtRowCellListener,
                        onEidtColCellListener = onEidtColCellListener,
                        onEidtOffsetListener = onEidtOffsetListener,
                        onEidtHoursOffsetListener = onEidtHoursOffsetListener,
                        onEidtMinuteOffsetListener = onEidtMinuteOffsetListener,
                        onEidtSecondOffsetListener = onEidtSecondOffsetListener,
                        onEditColorSizeListener = onEditColorSizeListener,
                        onBoleListener = onBoleListener,
                        onItalicListener = onItalicListener,
                        onUnderLineListener = onUnderLineListener,
                        onDeletelineListener = onDeletelineListener,
                        onIsLockListener = onIsLockListener,
                        onIsLockScaleListener = onIsLockScaleListener,
                        onIsPrintListener = onIsPrintListener,
                        onIsReverseListener = onIsReverseListener,
                        onFillListener = onFillListener,
                        onShapeListener = onShapeListener,
                        onStypeListener = onStypeListener,
                        onAlignmenListener = onAlignmenListener,
                        onVAlignmenListener = onVAlignmenListener,
                        onAutoWrapListener = onAutoWrapListener,
                        onTextLocationListener = onTextLocationListener,
                        onCorrectLevelListener = onCorrectLevelListener,
                        onCodingListener = onCodingListener,
                        onFontListener = onFontListener,
                        onTextTypeListener = onTextTypeListener,
                        onDataColNameListener = onDataColNameListener,
                        onDataNameListener = onDataNameListener,
                        onFieldListener = onFieldListener,
                        onMergeListener = onMergeListener,
                        onSplitListener = onSplitListener,
                        onAlignListener = onAlignListener,
                        onMoveListener = onMoveListener,
                        onClickEditQRListener = onClickEditQRListener,
                        onImagePathListener = onImagePathListener,
                        onColorTypeListener = onColorTypeListener,
                        onDateFormatListener = onDateFormatListener,
                        onTimeFormatListener = onTimeFormatListener
                    )
                }
            }
        }
        
        // 添加到Activity的根视图
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        // android.R.id.content is the parent of the Activity's own layout, so the overlay is
        // layered above that layout rather than replacing it.
        rootView?.addView(composeView)
    }

    /**
     * Detaches the overlay from whatever parent currently holds it and resets the state, so the
     * next show builds a fresh ComposeView. The composable reaches this through the onDismiss
     * lambda passed in show.
     */
    fun dismiss() {
        composeView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        composeView = null
        // Clearing the flag is what lets show run again, since show refuses to open while it is
        // true.
        showing = false
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * Only stores the values and does not redraw an overlay that is already showing. It must run
     * before show, which will not open while the params are null.
     */
    fun setDialog(params: ViewParmasBean, scale: Float) {
        this.currentParams = params
        this.currentScale = scale
    }

    // 监听器设置方法 - 接口类型适配
    fun setOnEditContextListener(listener: EditTextBottomDialog.OnEditContextListener) {
        // Adapts the interface listener by forwarding the text to its onTextChanged. The overload
        // below takes a lambda as is; both write the same field, so whichever setter ran last
        // wins.
        onEditContextListener = { text -> listener.onTextChanged(text) }
    }
    fun setOnEditContextListener(listener: (String) -> Unit) {
        onEditContextListener = listener
    }

    fun setOnEidtSizeListener(listener: EditTextBottomDialog.OnEidtSizeListener) {
        // The numeric interface listeners also report through onTextChanged, here with the Float
        // size unchanged.
        onEidtSizeListener = { size -> listener.onTextChanged(size) }
    }

    fun setOnEidtRotationListener(listener: EditTextBottomDialog.OnEidtRotationListener) {
        onEidtRotationListener = { rotation -> listener.onTextChanged(rotation) }
    }

    fun setOnEidtWordSpaceListener(listener: EditTextBottomDialog.OnEidtWordSpaceListener) {
        onEidtWordSpaceListener = { wordPadding -> listener.onTextChanged(wordPadding) }
    }

    fun setOnEidtLineSpacingListener(listener: EditTextBottomDialog.OnEidtLineSpacingListener) {
        onEidtLineSpacingListener = { lineSpacing -> listener.onTextChanged(lineSpacing) }
    }

    fun setOnEidtBorderWidthListener(listener: EditTextBottomDialog.OnEidtBorderWidthListener) {
        onEidtBorderWidthListener = { borderWidth -> listener.onTextChanged(borderWidth) }
    }

    fun setOnEidtLineWidthListener(listener: EditTextBottomDialog.OnEidtLineWidthListener) {
        onEidtLineWidthListener = { lineWidth -> listener.onTextChanged(lineWidth) }
    }

    fun setOnEidtIntervalListener(listener: EditTextBottomDialog.OnEidtIntervalListener) {
        onEidtIntervalListener = { interval -> listener.onTextChanged(interval) }
    }

    fun setOnEidtStepListener(listener: EditTextBottomDialog.OnEidtStepListener) {
        // The step, row, column and offset setters forward Int values in the same way.
        onEidtStepListener = { step -> listener.onTextChanged(step) }
    }

    fun setOnEidtFieldListener(listener: EditTextBottomDialog.OnEidtFieldListener) {
        onEidtFieldListener = { field -> listener.onTextChanged(field) }
    }

    fun setOnEidtRowListener(listener: EditTextBottomDialog.OnEidtRowListener) {
        onEidtRowListener = { rows -> listener.onTextChanged(rows) }
    }

    fun setOnEidtColListener(listener: EditTextBottomDialog.OnEidtColListener) {
        onEidtColListener = { cols -> listener.onTextChanged(cols) }
    }

    fun setOnEidtRowCellListener(listener: EditTextBottomDialog.OnEidtRowCellListener) {
        // Forwards both arguments in order, position first and then the Float value.
        onEidtRowCellListener = { position, value -> listener.onTextChanged(position, value) }
    }

    fun setOnEidtColCellListener(listener: EditTextBottomDialog.OnEidtColCellListener) {
        onEidtColCellListener = { position, value -> listener.onTextChanged(position, value) }
    }

    fun setOnEidtOffsetListener(listener: EditTextBottomDialog.OnEidtOffsetListener) {
        onEidtOffsetListener = { offset -> listener.onTextChanged(offset) }
    }

    fun setOnEidtHoursOffsetListener(listener: EditTextBottomDialog.OnEidtHoursOffsetListener) {
        onEidtHoursOffsetListener = { hoursOffset -> listener.onTextChanged(hoursOffset) }
    }

    fun setOnEidtMinuteOffsetListener(listener: EditTextBottomDialog.OnEidtMinuteOffsetListener) {
        onEidtMinuteOffsetListener = { minuteOffset -> listener.onTextChanged(minuteOffset) }
    }

    fun setOnEidtSecondOffsetListener(listener: EditTextBottomDialog.OnEidtSecondOffsetListener) {
        onEidtSecondOffsetListener = { secondOffset -> listener.onTextChanged(secondOffset) }
    }

    fun setOnEditColorSizeListener(listener: EditTextBottomDialog.OnEditColorSizeListener) {
        onEditColorSizeListener = { colorSize -> listener.onTextChanged(colorSize) }
    }

    fun setOnBoleListener(listener: EditTextBottomDialog.OnBoleListener) {
        // Toggle listeners report through onClick with the Boolean checked state passed straight
        // through.
        onBoleListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnItalicListener(listener: EditTextBottomDialog.OnItalicListener) {
        onItalicListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnUnderLineListener(listener: EditTextBottomDialog.OnUnderLineListener) {
        onUnderLineListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnDeletelineListener(listener: EditTextBottomDialog.OnDeletelineListener) {
        onDeletelineListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnIsLockListener(listener: EditTextBottomDialog.OnIsLockListener) {
        onIsLockListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnIsLockScaleListener(listener: EditTextBottomDialog.OnIsLockScaleListener) {
        onIsLockScaleListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnIsPrintListener(listener: EditTextBottomDialog.OnIsPrintListener) {
        onIsPrintListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnIsReverseListener(listener: EditTextBottomDialog.OnIsReverseListener) {
        onIsReverseListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnFillListener(listener: EditTextBottomDialog.OnFillListener) {
        onFillListener = { isChecked -> listener.onClick(isChecked) }
    }

    fun setOnShapeListener(listener: EditTextBottomDialog.OnShapeListener) {
        // Selection listeners forward an Int through onClick. The lambda parameter names differ
        // from setter to setter, but each value is passed on unchanged.
        onShapeListener = { firstItemPosition -> listener.onClick(firstItemPosition) }
    }

    fun setOnStypeListener(listener: EditTextBottomDialog.OnStypeListener) {
        onStypeListener = { lastItemPosition -> listener.onClick(lastItemPosition) }
    }

    fun setOnAlignmenListener(listener: EditTextBottomDialog.OnAlignmenListener) {
        onAlignmenListener = { secondItemPosition -> listener.onClick(secondItemPosition) }
    }

    fun setOnVAlignmenListener(listener: EditTextBottomDialog.OnVAlignmenListener) {
        onVAlignmenListener = { thirdItemPosition -> listener.onClick(thirdItemPosition) }
    }

    fun setOnAutoWrapListener(listener: EditTextBottomDialog.OnAutoWrapListener) {
        onAutoWrapListener = { fourthItemPosition -> listener.onClick(fourthItemPosition) }
    }

    fun setOnTextLocationListener(listener: EditTextBottomDialog.OnTextLocationListener) {
        onTextLocationListener = { position -> listener.onClick(position) }
    }

    fun setOnCorrectLevelListener(listener: EditTextBottomDialog.OnCorrectLevelListener) {
        onCorrectLevelListener = { position -> listener.onClick(position) }
    }

    fun setOnCodingListener(listener: EditTextBottomDialog.OnCodingListener) {
        // Forwards the String content and the Int position to onClick in the same order they
        // arrive.
        onCodingListener = { content, position -> listener.onClick(content, position) }
    }

    fun setOnFontListener(listener: EditTextBottomDialog.OnFontListener) {
        // Wraps a no-argument onClick, so invoking the stored lambda simply calls it.
        onFontListener = { listener.onClick() }
    }

    fun setOnTextTypeListener(listener: EditTextBottomDialog.OnTextTypeListener) {
        onTextTypeListener = { position -> listener.onClick(position) }
    }

    fun setOnDataColNameListener(listener: EditTextBottomDialog.OnDataColNameListener) {
        onDataColNameListener = { colName -> listener.onClick(colName) }
    }

    fun setOnDataNameListener(listener: EditTextBottomDialog.OnDataNameListener) {
        onDataNameListener = { name -> listener.onClick(name) }
    }

    fun setOnFieldListener(listener: EditTextBottomDialog.OnFieldListener) {
        onFieldListener = { field -> listener.onClick(field) }
    }

    fun setOnMergeListener(listener: EditTextBottomDialog.OnMergeListener) {
        onMergeListener = { listener.onClick() }
    }

    fun setOnSplitListener(listener: EditTextBottomDialog.OnSplitListener) {
        onSplitListener = { listener.onClick() }
    }

    fun setOnAlignListener(listener: EditTextBottomDialog.OnAlignListener) {
        onAlignListener = { alignType -> listener.onClick(alignType) }
    }

    fun setOnMoveListener(listener: EditTextBottomDialog.OnMoveListener) {
        // Forwards direction and distance to onMove rather than onClick.
        onMoveListener = { direction, distance -> listener.onMove(direction, distance) }
    }

    fun setOnClickEditQRListener(listener: EditTextBottomDialog.OnClickEditQRListener) {
        onClickEditQRListener = { listener.onClick() }
    }

    fun setOnImagePathListener(listener: EditTextBottomDialog.OnImagePathListener) {
        onImagePathListener = { listener.onClick() }
    }

    fun setOnColorTypeListener(listener: EditTextBottomDialog.OnColorTypeListener) {
        onColorTypeListener = { position -> listener.onClick(position) }
    }

    fun setOnDateFormatListener(listener: EditTextBottomDialog.OnDateFormatListener) {
        onDateFormatListener = { format -> listener.onClick(format) }
    }

    fun setOnTimeFormatListener(listener: EditTextBottomDialog.OnTimeFormatListener) {
        onTimeFormatListener = { format -> listener.onClick(format) }
    }

    // 公共方法
    fun setEtContext(content: String) {
        // Writes into the same params object that setDialog stored and show passed to the
        // composable. It does nothing before setDialog has run.
        currentParams?.setContentText(content)
    }

    fun setSize(size: Float) {
        currentParams?.setFontSize(size)
    }

    /**
     * Stores the angle on the params. While the overlay is showing, it then feeds the current
     * params and scale through setDialog again.
     */
    fun setRotation(rotation: Float) {
        currentParams?.setAngle(rotation)
        if (showing) {
            currentParams?.let { params ->
                setDialog(params, currentScale)
            }
        }
    }

    fun setDialogMove() {
    }

    fun setLineWidth(width: Float) {
    }

    fun setFont(fontName: String) {
        // Stores the font name on the shared params; as with the other helpers, this is a no-op
        // while the params are null.
        currentParams?.setFontName(fontName)
    }

    /**
     * Copies the column name and id into the params; both safe calls do nothing before setDialog
     * has run.
     */
    fun setDataCol(dataColName: String, dataColId: String, dataCol: String) {
        // 设置数据列
        currentParams?.setDataColName(dataColName)
        currentParams?.setDataColId(dataColId)
    }

    /**
     * Copies the field name and id into the params in the same way as setDataCol.
     */
    fun setField(fieldName: String, fieldId: String, field: String) {
        // 设置字段
        currentParams?.setFieldName(fieldName)
        currentParams?.setFieldId(fieldId)
    }

    fun setRowCell(rowHeight: ArrayList<Float>) {
    }

    fun setColCell(colWidth: ArrayList<Float>) {
    }

}
