/*
 * Draws the multi-select marker for one template: a filled circle in the primary color when it is
 * checked, and an outlined circle in a muted color when it is not.
 */
package com.solnevo.printedit.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.solnevo.base.R
import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateCheckIcon(private val template: SavePrintStyleBean) {
    @Composable operator fun invoke() {
        // The icon and the tint both read the same isCheck value, so they always switch together;
        // the fixed string is the content description.
        Icon(
            if (template.isCheck) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
            "多选",
            tint =
                if (template.isCheck) {
                    MaterialTheme.colorScheme.primary
                } else {
                    colorResource(R.color.text3)
                },
        )
    }
}
