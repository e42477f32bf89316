package com.solnevo.printedit.activity

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

private suspend fun PointerInputScope.awaitSearchFieldClicks(onSearchFieldClick: () -> Unit) {
    awaitPointerEventScope {
        // Pointer events are watched in the initial pass, before the field itself handles them.
        while (true) {
            // Events are not consumed, so the field still gets them; only the release of a
            // pointer triggers the callback.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (event.changes.any { it.changedToUp() }) {
                onSearchFieldClick()
            }
        }
    }
}
