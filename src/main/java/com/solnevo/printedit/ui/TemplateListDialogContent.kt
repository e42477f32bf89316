package com.solnevo.printedit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

/**
 * Same drag handle as the other bottom sheets.
 */
private val `lambda1`: @Composable() () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

/**
 * Cancel and confirm take a RowScope receiver, so they can only be placed inside a Row, such as a
 * button's content.
 */
private val `lambda2`: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_cancel),
		color = colorResource(R.color.text3),
		fontSize = 16.sp
	)
}

private val `lambda3`: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_confirm),
		color = Color.White,
		fontSize = 16.sp
	)
}

/**
 * The content descriptions below are fixed Chinese text, not resources, so screen readers give
 * them in that language whatever the locale.
 */
private val `lambda4`: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Cancel,
		contentDescription = "删除",
		tint = colorResource(R.color.text3)
	)
}

/**
 * The print image is 20 dp, smaller than the default 24 dp of the icons around it.
 */
private val `lambda5`: @Composable() () -> Unit = {
	Image(
		painter = painterResource(com.solnevo.printedit.R.drawable.icon_print_connnect),
		contentDescription = "打印",
		modifier = Modifier.size(20.dp)
	)
}

private val `lambda6`: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.MoreHoriz,
		contentDescription = "更多"
	)
}

/**
 * Minus and plus take the theme's onSurface tint, so they follow light and dark themes, unlike the
 * icons tinted from fixed resource colours.
 */
private val `lambda7`: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Remove,
		contentDescription = "减少",
		tint = MaterialTheme.colorScheme.onSurface
	)
}

private val `lambda8`: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Add,
		contentDescription = "增加",
		tint = MaterialTheme.colorScheme.onSurface
	)
}
