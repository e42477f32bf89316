/*
 * Renders the vertical offset row as a number editor showing the given offset text, with minus and
 * plus calling setEditVerticalOffset with -0.5 and 0.5.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class VerticalOffsetSetting(
    private val verticalOffset: String,
    private val activity: PrintViewSetCompareActivity,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = NumberEditor(
        value = verticalOffset,
        onMinus = { activity.viewModel.setEditVerticalOffset(-0.5) },
        onPlus = { activity.viewModel.setEditVerticalOffset(0.5) },
        onValueChanged = { },
        true)
}
