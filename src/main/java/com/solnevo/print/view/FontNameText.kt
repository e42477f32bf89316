/*
 * Shows one font tab label at 13 sp, bold only while the pager's current page equals this label's
 * index.
 */
package com.solnevo.print.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class FontNameText(private val name: String, private val pagerState: PagerState, private val index: Int) {
    @Composable
    operator fun invoke() {
        Text(
            text = name,
            fontSize = 13.sp,
            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
        )
    }
}
