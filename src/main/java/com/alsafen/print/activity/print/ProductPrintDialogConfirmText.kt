/*
 * Holds a fixed label string and draws it as 14 sp Text in a library colour when invoked in a
 * Row's scope.
 */
package com.alsafen.print.activity.print

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.solnevo.printedit.R

class ProductPrintDialogConfirmText(private val confirmText: String) {
    /**
     * As a RowScope extension, it can only be invoked inside a Row content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = confirmText,
            color = colorResource(R.color.color4),
            fontSize = 14.sp
        )
    }
}
