package com.solnevo.printedit.activity

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.awaitSearchFieldClicks(onSearchFieldClick: () -> Unit) {
    awaitPointerEventScope {
        // Every pointer event seen in the initial pass counts, before the field itself handles it.
        while (true) {
            // Events are not consumed, so the field still gets them; press, move and release each
            // trigger the callback.
            awaitPointerEvent(PointerEventPass.Initial)
            onSearchFieldClick()
        }
    }
}
