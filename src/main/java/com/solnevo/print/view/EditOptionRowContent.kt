/*
 * Fills a Row with a flexible gap followed by an option group, so the group sits at the row's
 * trailing end.
 */
package com.solnevo.print.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class EditOptionRowContent<T>(
    private val options: List<T>,
    private val selectedOption: T,
    private val modifier: Modifier,
    private val onOptionSelected: (T) -> Unit
) {

    @Composable
    operator fun RowScope.invoke() {
        // This weight spacer takes all width the other children leave free, which pushes the group
        // to the end.
        Spacer(modifier = Modifier.weight(1f))
        // The arguments are passed through unchanged, so the selection state stays with the
        // caller.
        EditOptionGroup(
            options,
            selectedOption,
            modifier,
            onOptionSelected
        )
    }
}
