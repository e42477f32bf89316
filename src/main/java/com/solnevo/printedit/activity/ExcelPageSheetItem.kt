/*
 * Renders one entry of a lazy list of pages as a full-width, centred, clickable label with a thin
 * divider below it. The label shows a one-based page number, while the click callback receives the
 * zero-based index unchanged.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

internal class ExcelPageSheetItem(
    private val onSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // For index 0 the label is formatted with 1, but a tap calls onSelected(0). The click area
        // spans the full width and includes the vertical padding, because clickable comes before
        // padding.
        Text(
            text = stringResource(
                R.string.excel_page_number,
                index + 1
            ),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelected(index) }
                .padding(
                    horizontal = 0.dp,
                    vertical = 13.dp
                ),
            color = colorResource(R.color.text1),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The divider is inset 22 dp on each side, so it is shorter than the clickable label above
        // it.
        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = 22.dp,
                vertical = 0.dp
            ),
            thickness = 0.5.dp,
            color = colorResource(R.color.line3)
        )
    }
}
