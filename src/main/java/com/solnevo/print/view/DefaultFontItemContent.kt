/*
 * Draws the default-font row of a font list and handles picking it, reading and writing the font
 * name held by PrintEditViewModel.
 */
package com.solnevo.print.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solnevo.print.R

internal class DefaultFontItemContent(
    private val viewModel: PrintEditViewModel,
    private val onFontSelected: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val fontName = viewModel.nowParmas?.fontName
        // The row counts as selected both when no font name is set (null or empty) and when the
        // stored name equals the localized default-font label.
        val isDefault = fontName.isNullOrEmpty() || fontName == viewModel.getApplication<android.app.Application>().getString(R.string.default_font)
        DefaultFontItem(
            isDefault = isDefault,
            onClick = {
                val name = viewModel.getApplication<android.app.Application>().getString(R.string.default_font)
                viewModel.setFontName(name)
                onFontSelected(
                    "",
                    viewModel.getApplication<android.app.Application>().getString(R.string.default_font)
                )
                viewModel.dismissFontSelection()
            }
        )
    }
}
