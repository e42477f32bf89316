/*
 * Renders the print density row as a number editor whose minus and plus callbacks ask the view
 * model to change the density by one step.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

internal class DensitySetting(
    private val density: Int,
    private val activity: PrintViewSetCompareActivity,
) {
    /**
     * The displayed text is fixed by the density given at construction, so a density of 3 shows as
     * "7" and 0 shows the localized auto string.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) = NumberEditor(
        // 0 means automatic density; other levels are shown shifted by 4
        value = if (density == 0) stringResource(R.string.auto) else (density + 4).toString(),
        onMinus = { activity.viewModel.editPrintDensity(-1) },
        onPlus = { activity.viewModel.editPrintDensity(1) },
        onValueChanged = { },
        true)
}
