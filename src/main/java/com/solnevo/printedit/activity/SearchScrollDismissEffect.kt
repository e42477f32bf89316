/*
 * A one-shot effect that hides the search history when it finds the list scrolling while the
 * history is visible. It performs the same three steps as the pointer handler: clear focus, reset
 * isSearchFocused and call hideSearchHistory. Both conditions are read once, at invocation, so it
 * reacts only when invoked again.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope

internal class SearchScrollDismissEffect(
    private val listState: LazyListState,
    private val showSearchHistory: Boolean,
    private val focusManager: FocusManager,
    private val activity: PrintLogActivity,
    private val isSearchFocused: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Scrolling the list while the search history is shown dismisses it
        if (listState.isScrollInProgress && showSearchHistory) {
            focusManager.clearFocus()
            isSearchFocused.value = false
            activity.viewModel.hideSearchHistory()
        }
    }
}
