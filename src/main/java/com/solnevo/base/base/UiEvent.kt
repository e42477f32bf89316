/*
 * Represents one-off screen events as one open base type with singleton signals and
 * payload-carrying subclasses. Other code can subclass it further.
 */
package com.solnevo.base.base

import androidx.annotation.StringRes

/**
 * General ui events
 */
open class UiEvent {
    object Success : UiEvent()
    object Finish : UiEvent()
    /**
     * Any enum constant can serve as the navigation target.
     */
    data class ToNavigation<E : Enum<E>>(val value: E) : UiEvent()

    data class ShowError(val errorType: ErrorType) : UiEvent()
    data class ShowMessage(val message: String) : UiEvent()
    data class ShowMessageRes(@StringRes val messageResId: Int) : UiEvent()

    /**
     * Every field has a default, so ShowLoading() has no message, stop button or callback.
     */
    data class ShowLoading(
        val message: String? = null,
        val showStopButton: Boolean = false,
        val onStopClickListener: (() -> Unit)? = null
    ) : UiEvent()
    object HideLoading : UiEvent()
    /**
     * Equality compares the listener lambda by reference.
     */
    data class ShowDialog(
        val message: String,
        val title: String? = null,
        val positiveButtonText: String? = null,
        val negativeButtonText: String? = null,
        val listener: (() -> Unit)? = null
    ) : UiEvent()
}
