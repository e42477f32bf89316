package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.solnevo.base.R

/**
 * Same 40 by 4 dp drag handle as the other sheets; change them together to keep the sheets
 * matching.
 */
private val `lambda1`: @Composable () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

/**
 * Close icon. Its empty content description means screen readers say no label for it; the 24 dp
 * size fixes the icon no matter what slot holds it.
 */
private val `lambda2`: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.Filled.Cancel,
		contentDescription = "",
		modifier = Modifier.size(24.dp),
		tint = colorResource(R.color.text3)
	)
}
