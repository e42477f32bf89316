/*
 * Shows a list of menu entries in a popup anchored at the top-start of its parent and moved by
 * offset. OptionsMenuPopup owns the popup, the white rounded surface and the lazy list. It hands
 * each MenuData to PopupItemView, which draws one tappable row with an optional icon and a label.
 * A tap runs the entry's action and then calls onDismissRequest, the same callback the popup uses
 * for outside taps. Visibility depends only on the caller's expanded flag.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.stringResource

@Composable
fun OptionsMenuPopup(
    expanded: Boolean,
    menuItems: List<MenuData>,
    modifier: Modifier = Modifier,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: () -> Unit
) {
    // With expanded false nothing here is composed, so the popup exists only while expanded is
    // true; onDismissRequest has no effect on visibility unless the caller clears that flag.
    if (expanded) {
        Popup(
            alignment = Alignment.TopStart,
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
        ) {
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(10.dp),
                color = Color.White,
                contentColor = MaterialTheme.colorScheme.onSurface,
                tonalElevation = 0.dp,
                shadowElevation = 10.dp
            ) {
                // Keyed on menuItems and onDismissRequest, so the LazyColumn gets the same content
                // lambda on every recomposition until one of those two changes.
                val content: LazyListScope.() -> Unit = remember(
                    menuItems,
                    onDismissRequest
                ) {
                    {
                        itemsIndexed(
                            items = menuItems
                        ) { index, item ->
                            // Run the item's action, then close the popup
                            val onClick = remember(item, onDismissRequest) {
                                {
                                    // action is optional; an entry without one only closes the
                                    // popup.
                                    item.action?.invoke()
                                    onDismissRequest()
                                }
                            }
                            PopupItemView(item, onClick)
                            // Dividers go only between rows: with 3 items, indices 0 and 1 get one
                            // and index 2 does not. An empty list shows no rows and no dividers.
                            if (index < menuItems.size - 1) {
                                HorizontalDivider(
                                    thickness = 0.5.dp,
                                    color = MaterialTheme.colorScheme.outline
                                )
                            }
                        }
                    }
                }
                LazyColumn(content = content)
            }
        }
    }
}


@Composable
fun PopupItemView(
    item: MenuData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .background(Color.Transparent),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 18 dp icon and its 8 dp gap appear only when iconRes is set; without them the label
        // starts right at the padding edge.
        item.iconRes?.let { iconRes ->
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(item.textId),
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The label uses the color resource in textColor, falling back to the theme's onSurface
        // when it is null.
        Text(
            text = stringResource(item.textId),
            style = TextStyle(
                color = item.textColor?.let { textColor ->
                    colorResource(
                        textColor
                    )
                } ?: MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp
            )
        )
    }
}
