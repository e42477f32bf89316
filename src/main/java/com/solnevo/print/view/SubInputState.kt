/*
 * Bundles the read-only state of an input: visibility, text, keyboard type and optional confirm
 * callback.
 */
package com.solnevo.print.view

import androidx.compose.ui.text.input.KeyboardType

/**
 * Defaults give a hidden, empty text input with no confirm action.
 */
data class SubInputState(
    val visible: Boolean = false,
    val value: String = "",
    val keyboardType: KeyboardType = KeyboardType.Text,
    val confirm: ((String) -> Unit)? = null,
)
