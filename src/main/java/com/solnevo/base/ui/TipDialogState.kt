/*
 * Immutable description of a tip dialog: visibility, title, a message as an Int or a string plus
 * format arguments, two button labels and their callbacks.
 */
package com.solnevo.base.ui

data class TipDialogState(
    val show: Boolean = false,
    val title: Int? = null,
    val message: Int? = null,
    val messageStr: String? = null,
    val messageFormatArgs: List<Any> = emptyList(),
    val positiveButtonText: Int? = null,
    val negativeButtonText: Int? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val dismissAction: (() -> Unit)? = null,
)
