package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

/**
 * Drag handle for the bottom sheet, shown in place of the default: a 40 by 4 dp bar with 10 dp
 * corners, which fully rounds a bar only 4 dp tall.
 */
private val `lambda1`: @Composable () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

/**
 * Cancel label. The wrap-content height modifier centres the text vertically inside its slot, so a
 * taller slot leaves it in the middle rather than at the top.
 */
private val `lambda2`: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.str_cancel),
		modifier = Modifier.wrapContentHeight(alignment = Alignment.CenterVertically),
		color = colorResource(R.color.text3),
		fontSize = 16.sp,
		textAlign = TextAlign.Center
	)
}

/**
 * Confirm label, drawn in white, so it only reads on a dark or coloured button behind it.
 */
private val `lambda3`: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_confirm),
		color = Color.White,
		fontSize = 16.sp
	)
}
