/*
 * Collects, in one immutable value, the callbacks an editing panel for print elements can raise,
 * from closing and moving to changes of text style, data source, code settings, date and time
 * offsets, table rows and columns, and shape. Each handler defaults to a lambda that does nothing,
 * so a caller passes only the events it handles and every other event is silently dropped. The
 * value holds no state and does not decide when a callback fires; the code that receives it
 * chooses when to call each one, and with which arguments.
 */
package com.solnevo.print.view

/**
 * Being a data class, it provides copy(), which swaps single handlers while keeping the rest; for
 * example, actions.copy(onDismiss = close) changes only the dismiss handler. Its generated equals
 * compares each lambda by reference, so two instances built from separately written but identical
 * lambdas are not equal.
 */
data class PrintEditActions(
    val onDismiss: () -> Unit = {},
    val onAlignClick: (Int) -> Unit = {},
    val onMove: (dx: Int, dy: Int) -> Unit = { _, _ -> },
    val onTierMove: (Int) -> Unit = {},
    val onFontClick: (String, String) -> Unit = { _, _ -> },
    val onImageChangeClick: () -> Unit = {},
    val onMergeClick: () -> Unit = {},
    val onSplitClick: () -> Unit = {},
    val onDataColClick: (String) -> Unit = {},
    val onFieldClick: (String) -> Unit = {},
    val onQrEditClick: () -> Unit = {},

    val onContextChanged: (String) -> Unit = {},
    val onSizeChanged: (Float) -> Unit = {},
    val onSizeStepChanged: (Boolean) -> Unit = {},
    val onBoldChanged: (Boolean) -> Unit = {},
    val onItalicChanged: (Boolean) -> Unit = {},
    val onUnderlineChanged: (Boolean) -> Unit = {},
    val onDeleteLineChanged: (Boolean) -> Unit = {},
    val onAlignmentChanged: (Int) -> Unit = {},
    val onAutoWrapChanged: (Int) -> Unit = {},
    val onWordSpaceChanged: (Float) -> Unit = {},
    val onLineSpaceChanged: (Float) -> Unit = {},
    val onRotationChanged: (Float) -> Unit = {},
    val onLockChanged: (Boolean) -> Unit = {},
    val onLockScaleChanged: (Boolean) -> Unit = {},
    val onPrintChanged: (Boolean) -> Unit = {},
    val onReverseChanged: (Boolean) -> Unit = {},
    val onDataTypeChanged: (Int) -> Unit = {},
    val onStepChanged: (Int) -> Unit = {},
    val onDataNameChanged: (String) -> Unit = {},
    val onFieldNameChanged: (String) -> Unit = {},
    val onSuffixChanged: (String) -> Unit = {},
    val onPrefixChanged: (String) -> Unit = {},
    val onCorrectLevelChanged: (Int) -> Unit = {},
    val onCodingChanged: (String, Int) -> Unit = { _, _ -> },
    val onTextLocationChanged: (Int) -> Unit = {},
    val onDateFormatChanged: (String) -> Unit = {},
    val onTimeFormatChanged: (String) -> Unit = {},
    val onOffsetChanged: (Int) -> Unit = {},
    val onHourOffsetChanged: (Int) -> Unit = {},
    val onMinuteOffsetChanged: (Int) -> Unit = {},
    val onSecondOffsetChanged: (Int) -> Unit = {},
    val onColorTypeChanged: (Int) -> Unit = {},
    val onColorSizeChanged: (Int) -> Unit = {},
    val onRowChanged: (Int) -> Unit = {},
    val onRowHeightChanged: (row: Int, height: Float) -> Unit = { _, _ -> },
    val onHeightChanged: (Float) -> Unit = {},
    val onColChanged: (Int) -> Unit = {},
    val onColWidthChanged: (col: Int, width: Float) -> Unit = { _, _ -> },
    val onWidthChanged: (Float) -> Unit = {},
    val onBorderWidthChanged: (Float) -> Unit = {},
    val onLineWidthChanged: (Float) -> Unit = {},
    val onIntervalChanged: (Float) -> Unit = {},
    val onFillChanged: (Boolean) -> Unit = {},
    val onShapeChanged: (Int) -> Unit = {},
    val onStypeChanged: (Int) -> Unit = {},
    val onVAlignmentChanged: (Int) -> Unit = {},
    val onClearContentClick: () -> Unit = {}
)
