/*
 * Shows the base confirm string inside a Row, leaving color and size to the Text defaults.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

@Composable
fun RowScope.FeedBackConfirmLabel() {
    Text(text = stringResource(R.string.str_confirm))
}
