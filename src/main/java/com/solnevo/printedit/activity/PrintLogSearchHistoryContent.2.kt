package com.solnevo.printedit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.flowlayout.FlowRow
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

/**
 * Holds no state of its own: every rebuild with a new isManage or history must construct a fresh
 * instance, and all user actions go back out through the callbacks.
 */
internal class PrintLogSearchHistoryContent(
    private val isManage: Boolean,
    private val onClearAll: () -> Unit,
    private val activity: PrintLogActivity,
    private val onSearchHistoryManage: () -> Unit,
    private val history: List<String>,
    private val onHistoryClick: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the title take the leftover width, so the actions stay pushed to
                // the right edge even with SpaceBetween.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.historical_records),
                    color = colorResource(id = com.solnevo.base.R.color.text1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // In manage mode the header shows "clear all" and "complete"; otherwise it shows
                // only a delete icon that enters manage mode.
                if (isManage) {
                    Text(
                        text = stringResource(R.string.clear_all),
                        color = colorResource(id = com.solnevo.base.R.color.text5),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clickable { onClearAll() }
                            .padding(5.dp)
                    )
                    activity.VerticalDivider(modifier = Modifier.height(20.dp))
                    // The same onSearchHistoryManage callback leaves manage mode here and enters
                    // it from the delete icon, so the caller must toggle rather than set the flag.
                    Text(
                        text = stringResource(R.string.complete),
                        color = colorResource(id = com.solnevo.base.R.color.text1),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clickable { onSearchHistoryManage() }
                            .padding(5.dp)
                    )
                } else {
                    // The icon has a null contentDescription, so screen readers announce no label
                    // for this button.
                    IconButton(
                        onClick = { onSearchHistoryManage() },
                        content = {
                            Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                        }
                    )
                }
            }

            // Entries wrap onto new lines, with 9dp between chips on a line and 10dp between
            // lines; the items also receive isManage so they can render differently in manage
            // mode.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisSpacing = 9.dp,
                crossAxisSpacing = 10.dp,
                content = { PrintLogSearchHistoryItems(history, activity, isManage, onHistoryClick)() }
            )
        }
    }
}
