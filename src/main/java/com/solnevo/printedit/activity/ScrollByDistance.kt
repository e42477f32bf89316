/*
 * Scrolls the list smoothly by a fixed pixel distance. The call suspends until the animation ends,
 * so it must run inside a coroutine.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

private class ScrollByDistance(
    private val listState: LazyListState,
    private val distance: Float
) {
    suspend operator fun invoke() {
        listState.animateScrollBy(value = distance)
    }
}
