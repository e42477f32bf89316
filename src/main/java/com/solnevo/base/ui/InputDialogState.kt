/*
 * Immutable description of an input dialog: optional string-resource texts, starting value,
 * keyboard type, style and optional callbacks, where positiveAction receives the entered string.
 */
package com.solnevo.base.ui

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.KeyboardType

/**
 * Every resource id and callback defaults to null and show to false.
 */
data class InputDialogState(
    val show: Boolean = false,
    @StringRes val title: Int? = null,
    @StringRes val message: Int? = null,
    val initialValue: String? = null,
    @StringRes val hint: Int? = null,
    @StringRes val positiveButtonText: Int? = null,
    @StringRes val negativeButtonText: Int? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val positiveAction: ((String) -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val dismissAction: (() -> Unit)? = null,
    val style: InputDialogStyle = InputDialogStyle.EDIT_DIALOG,
)
