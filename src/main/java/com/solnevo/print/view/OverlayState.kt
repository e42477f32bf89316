/*
 * Names which overlay sits above the edit panel; SubInput carries the starting text, the keyboard
 * type and an optional callback that takes the entered string.
 */
package com.solnevo.print.view

import androidx.compose.ui.text.input.KeyboardType

/**
 * 编辑面板上方的浮层：无、数值输入、字体选择、对齐。
 */
sealed class OverlayState {
    object None : OverlayState()

    data class SubInput(
        val initialValue: String,
        val keyboardType: KeyboardType = KeyboardType.Text,
        val confirm: ((String) -> Unit)? = null,
    ) : OverlayState()

    object FontSelection : OverlayState()

    object Align : OverlayState()
}
