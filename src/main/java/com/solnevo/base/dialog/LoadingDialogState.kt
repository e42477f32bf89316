/*
 * Immutable inputs for LoadingDialogContent; the defaults give an untitled spinner with no cancel
 * row.
 */
package com.solnevo.base.dialog

data class LoadingDialogState(
    val title: String? = null,
    val message: String = "",
    val showProgress: Boolean = false,
    val progress: Int = 0,
    val maxProgress: Int = 100,
    val cancelButtonText: String? = null
)
