/*
 * Renders the search history panel: a header row with a title and management controls, followed by
 * the history entries wrapped across lines. The composable keeps no state of its own, so the
 * caller owns `history` and `isManage` and recomposes with new values. Both the delete icon and
 * the "complete" text call `onSearchHistoryManage`, so that callback has to flip `isManage` for
 * the header to switch between its two layouts. The `isManage` flag is also passed down to the
 * entries, so they render according to the same mode as the header.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.flowlayout.FlowRow
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

@Composable
fun SearchHistoryListContent(
    isManage: Boolean,
    onClearAll: () -> Unit,
    onSearchHistoryManage: () -> Unit,
    history: List<String>,
    activity: SearchTemplateActivity,
    onItemClick: (String) -> Unit
) {
    // Horizontal padding of 16dp frames both the header and the entries, and the 20dp bottom gap
    // separates the panel from the content beneath it.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the title all the width the actions leave over, so the actions
            // always sit at the end of the row.
            Text(
                text = stringResource(R.string.historical_records),
                modifier = Modifier.weight(1f),
                color = colorResource(id = com.solnevo.base.R.color.text1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // In manage mode, "clear all" and "complete" replace the icon, so only one set of
            // controls is shown at a time.
            if (isManage) {
                // `clickable` comes before `padding`, so the 5dp padding counts as part of the
                // touch area.
                Text(
                    text = stringResource(R.string.clear_all),
                    modifier = Modifier
                        .clickable(onClick = onClearAll)
                        .padding(5.dp),
                    color = colorResource(id = com.solnevo.base.R.color.text5),
                    fontSize = 12.sp
                )

                // The divider needs an explicit height because the row does not give it one to
                // fill.
                VerticalDivider(modifier = Modifier.height(20.dp))

                // This text calls the same callback as the icon below, which is how the user
                // leaves manage mode.
                Text(
                    text = stringResource(R.string.complete),
                    modifier = Modifier
                        .clickable(onClick = onSearchHistoryManage)
                        .padding(5.dp),
                    color = colorResource(id = com.solnevo.base.R.color.text1),
                    fontSize = 12.sp
                )
            } else {
                IconButton(onClick = onSearchHistoryManage) {
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = ""
                    )
                }
            }
        }

        // `FlowRow` wraps entries onto new lines when a row fills, with 9dp between entries and
        // 10dp between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisSpacing = 9.dp,
            crossAxisSpacing = 10.dp
        ) {
            // The entries built from `history` with the same mode and click callback are emitted
            // directly inside the `FlowRow`, so each one becomes a wrapping item.
            SearchHistoryItems(history, activity, isManage, onItemClick).Content()
        }
    }
}
