/*
 * Shows a horizontally swiping banner carousel that seems endless, with a row of dots under it
 * showing which banner is current. The pager is given a huge page count and a start page in its
 * middle, and every page number is reduced modulo the banner count to pick a banner. One shared
 * PagerState drives the auto-scroll coroutine, the pages and the indicator, so all three stay in
 * step.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.solnevo.base.R
import com.solnevo.base.data.BannerData
import kotlinx.coroutines.delay

/**
 * 轮播图
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BannerContent(
    banners: List<BannerData>,
    modifier: Modifier = Modifier,
    onBannerClick: (BannerData) -> Unit,
    autoScroll: Boolean = true,
    scrollInterval: Long = 3000 // 自动滚动的时间间隔
) {
    // An empty list composes nothing, which also keeps the later modulo from dividing by zero.
    if (banners.isEmpty()) return
    val pageCount = banners.size
    // The start page is a multiple of the banner count, so it maps to the first banner. For
    // example, 3 banners start at page 3000, and 3000 % 3 = 0. That leaves 3000 pages to swipe
    // back through.
    val state =
        rememberPagerState(initialPage = banners.size * 1000) // 设置相对无限循环,取一个很大的中间值作为起始位置

// 自动滚动逻辑
    if (autoScroll) {
        // Keyed on state, the loop starts once and runs until this composable leaves composition,
        // which cancels the coroutine.
        LaunchedEffect(state) {
            delay(scrollInterval) // 初始延迟一段时间再自动滚动
            while (true) {
                // animateScrollToPage suspends until the animation ends, so the following delay is
                // measured from when the new page settles.
                state.animateScrollToPage(state.currentPage + 1)
                delay(scrollInterval) // 每个滚动动画结束后等待
            }

        }
    }
    // Column 将轮播图与指示器居中排列
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            count = Int.MAX_VALUE, // 设置一个非常大的值，以模拟无限循环
            state = state,
        ) { page ->
            val bannerPage = page % pageCount // 取模运算使可以无限循环
            // With 3 banners, page 3004 gives 3004 % 3 = 1, the second banner.
            val banner = banners[bannerPage]
            // Each page keeps its own scale. It stays None while loading or failed so the
            // placeholder drawable keeps its own size, and switches to FillWidth only on success.
            var imageScale by remember { mutableStateOf<ContentScale>(ContentScale.None) }
            val context = LocalContext.current
            val imageRequest = ImageRequest.Builder(context)
                .data(banner.imageUrl)
                .placeholder(R.drawable.ic_loading_failed) // 加载占位图
                .error(R.drawable.ic_loading_failed) // 加载失败占位图
                .crossfade(true) // 渐入效果
                .build()
            // Passing null indication with this source removes the ripple on tap.
            val interactionSource = remember { MutableInteractionSource() }
            // The caller's modifier is applied to every page image, not to the surrounding Column.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = modifier
                    .padding(horizontal = 5.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onBannerClick.invoke(banner) },
                onState = { state ->
                    imageScale = when (state) {
                        is AsyncImagePainter.State.Success -> ContentScale.FillWidth
                        is AsyncImagePainter.State.Error,
                        is AsyncImagePainter.State.Loading -> {
                            ContentScale.None
                        }

                        else -> ContentScale.None
                    }
                },
                contentScale = imageScale

            )
        }

        // The indicator receives the real banner count, not the pager's virtual count.
        HorizontalPagerIndicator(
            state = state,
            pageCount = pageCount,

            modifier = Modifier.padding(top = 5.dp),
            activeColor = colorResource(id = R.color.color4), // 自定义选中颜色
            inactiveColor = colorResource(id = R.color.text3) // 自定义未选中颜色
        )
    }
}

/**
 * Draws one dot per banner, with the current one larger and in the active colour. indicatorSize
 * only sets the spacing: half of it goes on each side of a dot.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun HorizontalPagerIndicator(
    state: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.Red,
    inactiveColor: Color = Color.Gray,
    indicatorSize: Dp = 4.dp
) {
    // With a single banner there is nothing to indicate, so no dots are drawn.
    if (pageCount <= 1) {
        // 如果只有一页或更少，则不显示指示器
        return
    }
    // This uses the same modulo as the pages, so the highlighted dot matches the banner on screen.
    val index = (state.currentPage) % pageCount
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until pageCount) {
            val color = if (i == index) activeColor else inactiveColor
            // The active dot is 8dp and the others are 5dp. The row is centred vertically, so the
            // dots line up on their centres.
            val size = if (i == index) 8.dp else 5.dp
            Box(
                modifier = Modifier
                    .padding(horizontal = indicatorSize / 2)
                    .size(size)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
