/*
 * Animates a pager to a fixed page index, and must be called from a coroutine.
 */
package com.solnevo.print.view

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageAction(private val pagerState: PagerState, private val index: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(index)
    }
}
