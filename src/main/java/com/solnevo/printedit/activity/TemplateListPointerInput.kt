/*
 * Suspends inside a pointer input block and responds to pointer events in the initial pass, before
 * the children see them.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Hides the search history on every pointer event seen in the initial pass.
suspend fun PointerInputScope.TemplateListPointerInput(
    showSearchHistory: Boolean,
    focusManager: FocusManager,
    onHideSearchHistory: () -> Unit
) {
    awaitPointerEventScope {
        // The first event is awaited before the loop starts, so nothing is hidden until the user
        // touches.
        awaitPointerEvent(PointerEventPass.Initial)

        while (true) {
            // `showSearchHistory` is fixed for this call, so the loop sees a new value only when
            // the block restarts.
            if (showSearchHistory) {
                focusManager.clearFocus()
                onHideSearchHistory()
            }

            awaitPointerEvent(PointerEventPass.Initial)
        }
    }
}
