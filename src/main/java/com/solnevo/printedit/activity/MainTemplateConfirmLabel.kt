/*
 * Shows the base confirm string in white 15sp within a Row.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

@Composable
fun RowScope.MainTemplateConfirmLabel() {
    // Unlike FeedBackConfirmLabel, color and size are fixed here rather than left to Text
    // defaults.
    Text(text = stringResource(R.string.str_confirm), color = Color.White, fontSize = 15.sp)
}
