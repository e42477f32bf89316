/*
 * Immutable description of a progress dialog: visibility, message, a progress bar counted against
 * maxProgress, an optional stop button and callbacks; copy it with changed fields to update.
 */
package com.solnevo.base.ui

data class ProgressDialogState(
    val show: Boolean = false,
    val message: Int? = null,
    val messageStr: String? = null,
    val showProgress: Boolean = false,
    val progress: Int = 0,
    val maxProgress: Int = 100,
    val showStopButton: Boolean = false,
    val stopButtonText: Int? = null,
    val isCancellable: Boolean = false,
    val isCancelOnTouchOutside: Boolean = false,
    val stopAction: (() -> Unit)? = null,
    val dismissAction: (() -> Unit)? = null,
)
