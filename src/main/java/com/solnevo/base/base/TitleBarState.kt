/*
 * Immutable title bar settings with a default for every field, so callers set only what differs,
 * such as title, colors, back icon or actions.
 */
package com.solnevo.base.base

import androidx.compose.ui.graphics.Color
import com.solnevo.base.R
import com.solnevo.base.data.MenuData

/**
 * As a data class, a variant comes from copy(), e.g. copy(showBackButton = false) keeps every
 * other field.
 */
data class TitleBarState(
    val title: Int? = null,
    val titleText: String? = null,
    val showBackButton: Boolean = true,
    val titleColor: Color = Color.White,
    val statusColor: Color = Color.White,
    val contentColor: Color = Color.Unspecified,
    val backIconRes: Int = R.mipmap.icon_title_return1,
    val startActions: List<MenuData> = emptyList(),
    val endActions: List<MenuData> = emptyList(),
    val onBackClick: (() -> Unit)? = null,
)
