/*
 * Describes one clickable action: its text, a color resource defaulting to R.color.text1, an
 * enabled flag, an optional vector icon and a required click handler.
 */
package com.solnevo.base.ui

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.solnevo.base.R

data class TitleAction(
    val text: String,
    @ColorRes val textColor: Int = R.color.text1,
    val enabled: Boolean = true,
    val icon: ImageVector? = null,
    val onClick: () -> Unit,
)
