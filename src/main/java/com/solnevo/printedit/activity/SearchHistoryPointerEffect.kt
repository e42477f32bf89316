/*
 * A pointer-input handler that watches every touch on its region and, while the search history is
 * shown, dismisses it. It clears focus, sets isSearchFocused to false and asks the activity's view
 * model to hide the history. showSearchHistory is fixed when the instance is built, so a new value
 * only takes effect through a new instance.
 */
package com.solnevo.printedit.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SearchHistoryPointerEffect(
    private val showSearchHistory: Boolean,
    private val focusManager: FocusManager,
    private val activity: PrintLogActivity,
    private val isSearchFocused: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(
        scope: PointerInputScope,
    ) {
        // Watches every pointer event in the initial pass so any touch dismisses the search history
        scope.awaitPointerEventScope {
            // The loop never exits by itself and runs until the surrounding coroutine is
            // cancelled.
            while (true) {
                // The event is not consumed, so child elements still receive the same touch after
                // this check.
                awaitPointerEvent(PointerEventPass.Initial)
                if (showSearchHistory) {
                    focusManager.clearFocus()
                    isSearchFocused.value = false
                    activity.viewModel.hideSearchHistory()
                }
            }
        }
    }
}
