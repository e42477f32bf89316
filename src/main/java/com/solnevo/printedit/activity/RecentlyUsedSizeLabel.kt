/*
 * Draws the semibold 14sp recently used sizes heading inside a lazy grid item, styled the same as
 * CommonlySizesLabel.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R as PrintEditR

@Composable
fun LazyGridItemScope.RecentlyUsedSizeLabel() {
    // The string comes from the aliased printedit R; the text1 color comes from base R.
    Text(
        text = stringResource(PrintEditR.string.recently_used_size_mm),
        color = colorResource(id = R.color.text1),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}
