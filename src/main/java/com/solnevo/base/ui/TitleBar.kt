/*
 * Draws a full-width page header: a single-line title centred across the whole bar, an optional
 * back icon with left menu items anchored to the start edge, and right menu items anchored to the
 * end edge. TitleBar resolves the title text and content colour, then publishes that colour
 * through LocalContentColor so each TitleItem inherits it as its default tint. TitleItem picks one
 * of three layouts from whether a MenuData has an icon, text, or both.
 */
package com.solnevo.base.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.stringResource

/**
 * 封装通用页面导航头Title BAR
 *
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int? = null,
    title: String? = null,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    @DrawableRes iconRes: Int = R.mipmap.icon_title_return1,
    showBack: Boolean = true,
    leftMenus: List<MenuData> = emptyList(),
    rightMenus: List<MenuData> = emptyList(),
    onBack: (() -> Unit)? = null,
    titleModifier: Modifier = Modifier,
    menuModifier: Modifier = Modifier
) {
    // Shadows the parameter, so every later use sees the resolved colour; Color.Unspecified falls
    // back to the R.color.text1 resource.
    val textColor = textColor.takeOrElse { colorResource(id = R.color.text1) }
    // titleRes takes priority over title; when both are null the title is an empty string.
    val resolvedTitle = titleRes?.let { stringResource(it) } ?: title.orEmpty()
    // Providing the colour here is what lets TitleItem's default color argument pick it up without
    // being passed explicitly.
    CompositionLocalProvider(LocalContentColor provides textColor) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // The title is centred over the full width, not the space between the menu rows, and
            // the rows come later in the Box so they are drawn above it.
            Text(
                text = resolvedTitle,
                modifier = titleModifier.align(Alignment.Center),
                color = textColor,
                maxLines = 1
            )
            // The same menuModifier is applied to both the left and right rows.
            Row(
                modifier = menuModifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showBack) {
                    // The icon stays clickable when onBack is null; a click then does nothing.
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                            .clickable { onBack?.invoke() },
                        tint = textColor
                    )
                }
                // Left menus are placed after the back icon in the same row.
                leftMenus.forEach { TitleItem(it) }
            }
            Row(
                modifier = menuModifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                rightMenus.forEach { TitleItem(it) }
            }
        }
    }
}

/**
 * Renders one clickable menu entry at least 32dp square, resolving its label and colour from
 * MenuData.
 */
@Composable
fun TitleItem(
    action: MenuData,
    color: Color = LocalContentColor.current,
) {
    // The click label uses the same textId-over-text rule as the visible text, and action.enabled
    // switches the click handling off.
    Box(
        modifier = Modifier
            .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
            .clickable(
                enabled = action.enabled,
                onClickLabel = action.textId?.let { stringResource(id = it) } ?: action.text,
                role = Role.Button,
                onClick = action.action
            ),
        contentAlignment = Alignment.Center
    ) {
        val text = action.textId?.let { stringResource(id = it) } ?: action.text
        val hasText = text.isNotEmpty()
        // A textColor resource overrides only the text colour; icons are always tinted with color.
        val effectiveColor = action.textColor?.let { colorResource(id = it) } ?: color

        // With both icon and text the icon shrinks to 20dp and the text to 10sp so they stack
        // within the item; icon-only uses 22dp, text-only 12sp with padding, and with neither an
        // empty clickable box remains.
        if (action.iconRes != null && hasText) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                Icon(
                    painter = painterResource(id = action.iconRes),
                    contentDescription = text,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
                Text(
                    text = text,
                    color = effectiveColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 10.sp,
                )
            }
        } else if (action.iconRes != null) {
            Icon(
                painter = painterResource(id = action.iconRes),
                contentDescription = text,
                modifier = Modifier.size(22.dp),
                tint = color
            )
        } else if (hasText) {
            Text(
                text = text,
                modifier = Modifier.padding(3.dp),
                color = effectiveColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
