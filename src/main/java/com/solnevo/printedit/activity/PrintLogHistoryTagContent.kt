/*
 * Draws one search-history tag as content for a column slot: the tag text in a row and, in manage
 * mode, a close icon after it. The class implements the composable ColumnScope lambda type itself.
 * An instance can therefore be passed wherever such content is expected, with its text and mode
 * fixed when it is built.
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
import com.solnevo.base.utils.stringResource

private class PrintLogHistoryTagContent(
    private val text: String,
    private val isManage: Boolean,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The row takes the parent's full height and centres its children vertically, so the text
        // and icon stay on one line whatever the tag's height.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.wrapContentHeight(),
                color = colorResource(com.solnevo.base.R.color.text2),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // Only manage mode widens the tag, by 23dp: a 5dp gap plus the 18dp icon, whose
            // description comes from the clear-log string.
            if (isManage) {
                Spacer(Modifier.width(5.dp))
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = stringResource(com.solnevo.print.R.string.clear_log),
                    modifier = Modifier.size(18.dp),
                    tint = colorResource(com.solnevo.base.R.color.text3),
                )
            }
        }
    }
}
