/*
 * Renders one label-size grid cell through the activity's SizeItem, selected when its width×height
 * label equals the state's size name.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solnevo.printedit.bean.LabelSizeData
import com.solnevo.printedit.model.MainTemplateScreenState

internal class ItemsIndexedLabelSizeItem (
    private val items: MutableList<LabelSizeData>,
    private val activity: MainTemplateActivity,
    private val state: MainTemplateScreenState
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // For example, width 40 and height 30 give "40×30".
        val label = "${item.width}×${item.height}"
        val selected = state.sizeName == label
        // Remembered per activity and label, so recomposition keeps one callback until either
        // changes.
        val onItemClick: () -> Unit = remember(activity, label) { { SizeSelectAction(activity, label)() } }
        with(activity) {
            SizeItem(label, selected, onItemClick)
        }
    }
}
