/*
 * Shows the Excel content switch for a settings row, checked exactly when the value given at
 * construction is true.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.solnevo.base.view.BaseSwitch

internal class ExcelContentSwitchSetting(private val excelContent: Boolean) {
    @Composable
    operator fun invoke(rowScope: RowScope) = BaseSwitch(checked = excelContent, null)
}
