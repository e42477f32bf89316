/*
 * Renders one size-name grid cell through the activity's SizeItem, marking it selected when the
 * name equals the state's size name.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solnevo.printedit.model.MainTemplateScreenState

internal class ItemsIndexedSizeNameItem (
    private val items: MutableList<String>,
    private val activity: MainTemplateActivity,
    private val state: MainTemplateScreenState
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val selected = state.sizeName == item
        // Keyed on activity and name, so each recomposition reuses the same SizeSelectAction
        // callback.
        val onItemClick: () -> Unit = remember(activity, item) { { SizeSelectAction(activity, item)() } }
        with(activity) {
            SizeItem(item, selected, onItemClick)
        }
    }
}
