/*
 * Shows the select-all indicator: a filled check circle in the theme's primary color when
 * everything is selected, otherwise an outlined circle tinted text3.
 */
package com.solnevo.printedit.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.solnevo.base.R

/**
 * 底部栏全选按钮。
 */
@Composable
fun CloudTemplateListBottomBarSelectAll(isAllSelected: Boolean) {
    // Icon and tint switch on the same flag, and the icon has no click handling of its own.
    Icon(
        imageVector = if (isAllSelected) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
        contentDescription = "全选",
        tint = if (isAllSelected) MaterialTheme.colorScheme.primary else colorResource(R.color.text3)
    )
}
