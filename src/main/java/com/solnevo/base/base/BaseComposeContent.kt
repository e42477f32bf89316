/*
 * Shared compose pieces: a title bar and a bottom menu sheet. Each is drawn straight from a state
 * object the screen passes in, with every field of the state forwarded to the matching parameter.
 */
package com.solnevo.base.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnevo.base.ui.BottomContent
import com.solnevo.base.ui.TitleBar

/**
 * The compose screens' title bar, drawn from the model's title bar state; nothing while the state
 * has no title.
 */
@Composable
fun MainContentTopBar(state: TitleBarState) {
    // The bar shows when title is non-null or titleText is non-empty. A null title together with a
    // null or empty titleText draws nothing at all.
    if (state.title != null || !state.titleText.isNullOrEmpty()) {
        // background comes before windowInsetsPadding, so statusColor also fills the area behind
        // the status bar while the bar's content sits below it.
        TitleBar(
            modifier = Modifier
                .background(state.statusColor)
                .windowInsetsPadding(WindowInsets.statusBars),
            state.title, state.titleText,
            state.titleColor, state.contentColor, state.backIconRes,
            state.showBackButton, state.startActions, state.endActions,
            state.onBackClick
        )
    }
}

/**
 * The bottom menu sheet's content, from the model's bottom sheet state.
 */
@Composable
fun BaseDialogs(state: BottomSheetState) {
    // The state's callbacks are nullable. Wrapping them gives BottomContent non-null lambdas, and
    // a null callback simply makes that tap do nothing.
    BottomContent(
        titleRes = state.title,
        detail = state.titleStr,
        menuItems = state.menuItems,
        cancelTextRes = state.cancelText,
        onItemClick = { state.onItemClick?.invoke(it) },
        onCancel = { state.onDismiss?.invoke() },
    )
}
