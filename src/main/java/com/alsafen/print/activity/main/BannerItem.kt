/*
 * Renders the home screen's banner carousel as one cell of a lazy staggered grid, reading banners
 * from the shared screen state and handing a clicked banner's URL to the fragment to open.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.HomeScreenState
import com.solnevo.base.ui.BannerContent

class BannerItem(
    private val fragment: HomeNewFragment,
    private val screenState: State<HomeScreenState>
) {

    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        // Reading value during composition subscribes this cell to the state, so it recomposes
        // when the banner list changes.
        val banners = screenState.value.banners
        BannerContent(
            banners = banners,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = 50.dp,
                    max = 250.dp,
                ),
            onBannerClick = { itemData ->
                itemData.bannerUrl?.let {
                    // Only banners with a non-null bannerUrl react to a click.
                    fragment.startUrl(it)
                }
            }
        )
    }
}
