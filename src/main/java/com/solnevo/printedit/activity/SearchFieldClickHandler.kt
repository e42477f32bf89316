/*
 * Calls onSearchFieldClick for every pointer event, not only taps, until the coroutine is
 * cancelled.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.awaitSearchFieldClicks(
    onSearchFieldClick: () -> Unit
) {
    awaitPointerEventScope {
        while (true) {
            // Initial pass sees events before children.
            awaitPointerEvent(PointerEventPass.Initial)
            onSearchFieldClick()
        }
    }
}
