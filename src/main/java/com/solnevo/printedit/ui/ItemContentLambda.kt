/*
 * Renders one grid cell: casts the item at the index to PrintEditBean and draws it with ToolItem
 * in the grid item scope.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.solnevo.printedit.bean.PrintEditBean

// Renders the tool item at the given grid index.
internal class ItemContentLambda(
    private val items: List<*>,
    private val onItemClick: (PrintEditBean) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if the element is not a PrintEditBean.
        val item = items[index] as PrintEditBean
        with(scope) {
            ToolItem(item, onItemClick)
        }
    }
}
