/*
 * Draws one row of a font list from a FontBean and hands both its row click and its progress click
 * to the view model along with the callback.
 */
package com.solnevo.print.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solnevo.print.bean.FontBean

internal class FontListItemContent(
    private val items: List<FontBean>,
    private val viewModel: PrintEditViewModel,
    private val onFontSelected: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // With no current parameters the left side is null, so no row with a non-null fontName
        // shows as checked.
        val isChecked = viewModel.nowParmas?.fontName == item.fontName
        FontListItem(
            item = item,
            isChecked = isChecked,
            onClick = { viewModel.onFontAction(item, onFontSelected) },
            onProgressClick = { viewModel.onFontProgressClick(item, onFontSelected) }
        )
    }
}
