/*
 * Two styles for the input dialog; InputDialogState defaults to EDIT_DIALOG.
 */
package com.solnevo.base.ui

enum class InputDialogStyle {
    EDIT_DIALOG,
    EDIT_TEXT_DIALOG
}
