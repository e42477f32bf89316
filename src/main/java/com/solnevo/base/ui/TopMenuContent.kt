/*
 * Shows a list of menu entries in a popup anchored to the top-right of its parent, composed only
 * while expanded is true. The caller owns the expanded flag. Taps outside the popup and taps on an
 * entry both reach onDismissRequest, so the caller must set expanded to false there for the popup
 * to close. Each entry shows either a string resource or its plain text, in its own color resource
 * or a default one.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.solnevo.base.R
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.stringResource

@Composable
fun TopMenuContent(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    menuItems: List<MenuData>,
    onItemClick: (MenuData) -> Unit,
    modifier: Modifier = Modifier,
    popupPadding: PaddingValues = PaddingValues(top = 45.dp, end = 5.dp)
) {
    // When expanded is false nothing is composed, so the popup leaves composition and is built
    // fresh the next time it opens.
    if (expanded){
        // A focusable popup receives back presses and touches outside its bounds, and reports both
        // through onDismissRequest.
        Popup (
            alignment = Alignment.TopEnd,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true)
        ) {
            // The caller's modifier comes before popupPadding, which offsets the card from the
            // top-right anchor (by default 45 dp down and 5 dp in from the right). The fixed 125
            // dp width means long labels get cut.
            Box(
                modifier = modifier
                    .padding(popupPadding)
                    .width(125.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(5.dp)
                    ),
            ) {
                // Each row is 55 dp tall with a 0.5 dp divider between rows, so three items take 3
                // × 55 + 2 × 0.5 = 166 dp.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    itemsIndexed(menuItems) { index, menuData ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(55.dp)
                                .clickable {
                                    onItemClick(menuData)
                                    // This runs after the item handler, so the caller sees the
                                    // selection before it is asked to close the menu.
                                    onDismissRequest()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = menuData.textId.let { id ->
                                    if (id != null && id != 0) {
                                        // A textId of null or 0 counts as unset, because 0 is
                                        // never a valid Android resource id.
                                        stringResource(id = id)
                                    } else {
                                        // This branch is used when there is no string resource,
                                        // and the entry's plain text is shown instead.
                                        menuData.text
                                    }
                                },
                                color = menuData.textColor.let { color ->
                                    if (color != null && color != 0) {
                                        colorResource(id = color)
                                    } else {
                                        // A null or 0 textColor falls back to the shared text2
                                        // color.
                                        colorResource(id = R.color.text2)
                                    }
                                },
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Separator between items, omitted after the last one
                        if (index < menuItems.size - 1) {
                            // The divider is emitted inside the same lazy item, directly below its
                            // row.
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 0.5.dp,
                                color = Color(0xffe5e5e5)
                            )
                        }
                    }
                }
            }
        }
    }
}
