/*
 * Lays out the frequently used menus in a four-column grid that does not scroll. Its height is set
 * from the menu count. Each cell draws fragment.OftenMenuItem with an OftenMenuClickLambda that is
 * remembered per fragment and menu.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnevo.printedit.bean.OftenMenuBean

/**
     * 常用菜单
     */
        internal class OftenMenuGridContent(
    private val menus: List<OftenMenuBean>,
    private val fragment: HomeNewFragment,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val columns = GridCells.Fixed(4)
        val modifier = Modifier
            .fillMaxWidth()
            .height(
                height = if (menus.size > 4) {
                    // More than four menus need a second row, so 5 menus give 81dp * 2 = 162dp,
                    // while 1 to 4 menus give 81dp.
                    81.dp * 2
                } else {
                    81.dp  // 常用功能高度
                }
            )
        // The content block is remembered on menus and fragment, so LazyVerticalGrid gets the same
        // block until either of them changes.
        val content: LazyGridScope.() -> Unit =
            remember(menus, fragment) {
                {
                    items(
                        count = menus.size,
                        key = null,
                        contentType = { null },
                        itemContent = { index ->
                            val menu = menus[index]
                            val onClick = remember(fragment, menu) {
                                OftenMenuClickLambda(fragment, menu)
                            }
                            fragment.OftenMenuItem(menu, onClick)
                        },
                    )
                }
            }
        LazyVerticalGrid(
            columns = columns,
            modifier = modifier,
            userScrollEnabled = false,
            content = content,
        )
    }
}
