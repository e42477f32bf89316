/*
 * Returns a composable lambda that draws the select-all indicator: a filled check circle in the
 * theme primary color when everything is selected, or an outlined circle in text3 otherwise.
 */
package com.solnevo.printedit.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

@Composable
internal fun LocalTemplateActivityBottomBarSelectIcon(isAllSelected: Boolean)  =
    @Composable {
            val icon = if (isAllSelected) Icons.Filled.CheckCircle else Icons.Outlined.Circle
            val tint = if (isAllSelected) MaterialTheme.colorScheme.primary else colorResource(id = com.solnevo.base.R.color.text3)
            Icon(imageVector = icon, contentDescription = "全选", tint = tint)
        }
