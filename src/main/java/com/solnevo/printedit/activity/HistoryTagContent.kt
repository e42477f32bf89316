/*
 * Draws the inside of one search-history tag as a Row with the entry text and, only when isManage
 * is true, a close icon. Content is an extension on ColumnScope, so it can only be called inside a
 * Column. The Row fills that column's height so the text and icon centre vertically in it. It
 * keeps no state and handles no clicks itself.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

private class HistoryTagContent(
    private val text: String,
    private val isManage: Boolean
) {
    @Composable
    fun ColumnScope.Content() {
        // 10dp horizontal padding with none vertically keeps the text off the tag's sides while
        // the full height stays free for centring.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 10.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.wrapContentHeight(),
                color = colorResource(R.color.text2),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // In manage mode a 5dp gap separates the text from an 18dp close icon tinted text3,
            // whose description comes from the print module's clear_log string rather than the
            // base R.
            if (isManage) {
                Spacer(Modifier.width(5.dp))
                Icon(
                    Icons.Outlined.Close,
                    contentDescription = stringResource(com.solnevo.print.R.string.clear_log),
                    modifier = Modifier.size(18.dp),
                    tint = colorResource(R.color.text3)
                )
            }
        }
    }
}
