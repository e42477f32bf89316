/*
 * Gives LazyStaggeredGridState a Compose State that turns true once the last visible item is
 * within threshold items of the end, for example to trigger loading more.
 */
@file:JvmName("LazyUtilsKt")

package com.solnevo.base.utils

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

// 扩展函数，检查 LazyGrid 是否滚动到底部
@Composable
fun LazyStaggeredGridState.isScrolledToEnd(threshold: Int = 3): State<Boolean> {

    // remember has no keys, so the derived state and the threshold it captured are kept from the
    // first composition.
    return remember {
        derivedStateOf {
            val layoutInfo = layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // An empty grid, or one with no visible items, never counts as scrolled to the end.
            if (totalItemsCount == 0) {
                false
            } else {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                val lastVisibleItemIndex = lastVisibleItem?.index ?: -1// 获取最后可见的 item 索引
                // 检查是否滚动到底部，阈值为 threshold
                if (lastVisibleItemIndex == -1) {
                    false
                } else {
                    (lastVisibleItemIndex >= (totalItemsCount - 1) - threshold)
                }
            }
        }
    }
}
