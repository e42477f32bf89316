/*
 * Renders the frequently used menu section as a grid cell: a 5 dp gap, then the fragment's
 * OftenMenuGrid fed with oftenMenus from the shared screen state.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.HomeScreenState

class OftenMenuItem(
    private val fragment: HomeNewFragment,
    private val screenState: State<HomeScreenState>
) {

    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        Spacer(
            modifier = Modifier
                .height(5.dp)
        )
        // The grid itself is drawn by the fragment, so this cell only supplies the list and a 5 dp
        // inset on each side; reading value here recomposes it when the list changes.
        fragment.OftenMenuGrid(screenState.value.oftenMenus,
            modifier = Modifier
                .padding(horizontal = 5.dp)
        )
    }
}
