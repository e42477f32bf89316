/*
 * Renders the horizontal offset row as a number editor showing the given offset text, with minus
 * and plus calling setEditHorizontalOffset with -0.5 and 0.5.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class HorizontalOffsetSetting(
    private val horizontalOffset: String,
    private val activity: PrintViewSetCompareActivity,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = NumberEditor(
        value = horizontalOffset,
        onMinus = { activity.viewModel.setEditHorizontalOffset(-0.5) },
        onPlus = { activity.viewModel.setEditHorizontalOffset(0.5) },
        onValueChanged = { _ -> },
        true)
}
