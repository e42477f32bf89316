/*
 * Builds a bottom-sheet panel: one card holding an optional header, an optional detail paragraph
 * and a scrollable list of menu rows, plus an optional separate cancel card below it.
 * BottomContent works out from titleRes and detail which header form to use, then passes a
 * hasDetail flag to every BottomMenuItem. That flag switches row height, icon size, spacing and
 * font size. Tapping a row sends its MenuData to onItemClick, and tapping the cancel card calls
 * onCancel.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.stringResource

/**
 * Bottom Sheet Content
 */
@Composable
fun BottomContent(
    titleRes: Int? = null,
    detail: String? = null,
    menuItems: List<MenuData>,
    cancelTextRes: Int? = null,
    onItemClick: (MenuData) -> Unit,
    onCancel: () -> Unit,
) {

    // A non-null, non-zero titleRes wins; otherwise detail itself becomes the title. For example,
    // titleRes = null and detail = "Delete?" gives title "Delete?" and detailText null, so the
    // text shows once, as the header row.
    val title = if (titleRes != null && titleRes != 0) stringResource(titleRes) else detail
    // The detail is shown as its own paragraph only when titleRes is non-null and detail is
    // non-empty.
    val detailText = if (titleRes != null && !detail.isNullOrEmpty()) detail else null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // Title
            if (!title.isNullOrEmpty()) {
                // With a detail paragraph, the header is a plain 47dp centered text. Without one,
                // it borrows BottomMenuItem's layout so it matches the rows below.
                if (!detailText.isNullOrEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(47.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = colorResource(R.color.text3),
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // The empty click lambda makes the header tap do nothing. isLast keeps its
                    // false default, so a divider is drawn under the header.
                    BottomMenuItem(
                        MenuData(0, text = title, textColor = R.color.text3),
                        hasDetail = false
                    ) {}
                }
            }

            // Content
            if (!detailText.isNullOrEmpty()) {
                Text(
                    text = detailText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    color = colorResource(R.color.text1),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
                // Separates the detail paragraph from the first menu row.
                HorizontalDivider(modifier = Modifier.height(0.5.dp))
            }

            // Items
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                // The LazyColumn caps the list at 400dp, so longer menus scroll inside the card.
                // The index is used only to detect the final row, so no divider is drawn under it.
                // An empty menuItems list draws no rows.
                itemsIndexed(menuItems) { index, data ->
                    val isLast = index == menuItems.size - 1
                    // Every row uses the larger layout (60dp, 20sp) whenever a detail paragraph is
                    // shown.
                    BottomMenuItem(
                        item = data,
                        isLast = isLast,
                        hasDetail = detailText != null
                    ) {
                        onItemClick(data)
                    }
                }
            }
        }

        // Cancel Button
        if (cancelTextRes != null) {
            // The cancel card appears only when cancelTextRes is supplied, and the spacer keeps it
            // visually apart from the main card.
            Spacer(modifier = Modifier.height(10.dp))
            // Fixed at 55dp with a white container, unlike the main card's theme surface color.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // clickable comes before padding, so the touch area spans the full width and the
                // text height plus 24dp of vertical padding.
                Text(
                    text = stringResource(cancelTextRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCancel() }
                        .padding(vertical = 12.dp),
                    color = colorResource(R.color.color4),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Bottom Sheet Item
 */
@Composable
fun BottomMenuItem(
    item: MenuData, isLast: Boolean = false, hasDetail: Boolean = false, onClick: () -> Unit
) {
    // The whole row is clickable; its height is 60dp with detail and 55dp without.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (hasDetail) 60.dp else 55.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is optional. When absent, the text sits alone, centered in the row.
            if (item.iconRes != null) {
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(if (hasDetail) 21.dp else 22.dp)
                )
                Spacer(modifier = Modifier.width(if (hasDetail) 5.dp else 8.dp))
            }
            // textId takes precedence over text, and the color falls back to R.color.text1 when
            // textColor is null.
            Text(
                text = if (item.textId != null) stringResource(item.textId) else item.text,
                color = colorResource(item.textColor ?: R.color.text1),
                fontSize = if (hasDetail) 20.sp else 16.sp
            )
            // In the detail layout, this trailing 25dp roughly balances the 21dp icon plus its 5dp
            // gap on the left, keeping the text near the row's center.
            if (hasDetail && item.iconRes != null) {
                Spacer(modifier = Modifier.width(25.dp))
            }
        }
    }


    // The divider is emitted after the Column, so it becomes a sibling in the caller's layout
    // rather than part of the clickable row.
    if (!isLast) {
        HorizontalDivider(
            modifier = Modifier.height(0.5.dp)
        )
    }
}
