/*
 * A stateless page bar that only shows the page label and reports clicks. The caller owns
 * currentPage and totalPages, changes them from onPrevious and onNext, and opens its own page
 * picker from onPickPage.
 */
package com.solnevo.print.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.print.R

/**
 * 打印预览的翻页条：上一页、当前页/总页数（点击选择页码）、下一页。currentPage 从 0 开始。
 */
@Composable
fun PrintPageSelector(
    currentPage: Int,
    totalPages: Int,
    onPrevious: () -> Unit,
    onPickPage: () -> Unit,
    onNext: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        // Disabled on the first page, so onPrevious is never called while currentPage is 0.
        IconButton(onClick = onPrevious, enabled = currentPage > 0) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = colorResource(R.color.text1))
        }
        // Shows one-based numbers, so currentPage 2 of 5 reads "3/5"; with totalPages 0 the label
        // still reads "1/1".
        Text(
            text = "${currentPage + 1}/${totalPages.coerceAtLeast(1)}",
            color = colorResource(R.color.text1),
            fontSize = 14.sp,
            modifier = Modifier.clickable(onClick = onPickPage).padding(horizontal = 12.dp, vertical = 4.dp),
        )
        // Enabled only while a later page exists: with 5 pages it turns off at currentPage 4, and
        // with 0 pages it stays off.
        IconButton(onClick = onNext, enabled = currentPage + 1 < totalPages) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = colorResource(R.color.text1))
        }
    }
}
