/*
 * Runs a single check against the current grid state, so the caller has to run it again whenever
 * the scroll state or the flag changes.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope

// Hides the search history once the grid starts scrolling.
suspend fun CoroutineScope.TemplateListScrollEffect(
    gridState: LazyStaggeredGridState,
    showSearchHistory: Boolean,
    focusManager: FocusManager,
    onHideSearchHistory: () -> Unit
) {
    // Both conditions must hold, so an idle grid or an already hidden history leaves focus
    // untouched.
    if (gridState.isScrollInProgress && showSearchHistory) {
        focusManager.clearFocus()
        onHideSearchHistory()
    }
}
