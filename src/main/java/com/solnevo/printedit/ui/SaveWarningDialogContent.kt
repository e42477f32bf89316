package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

/**
 * Cancel label for the save warning. Its string comes from this module's resources, while the
 * colour comes from the base module.
 */
private val `lambda1`: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.cancel),
		color = colorResource(com.solnevo.base.R.color.text1),
		fontSize = 15.sp
	)
}

/**
 * Save label, at the same 15 sp as cancel but in a different base colour, so the two choices look
 * different.
 */
private val `lambda2`: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.save),
		color = colorResource(com.solnevo.base.R.color.color4),
		fontSize = 15.sp
	)
}
