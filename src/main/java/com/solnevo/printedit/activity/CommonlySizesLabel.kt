/*
 * Draws a semibold 14sp heading for commonly used sizes; being a LazyGridItemScope extension, it
 * can only be called inside a lazy grid item.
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
fun LazyGridItemScope.CommonlySizesLabel() {
    // The string comes from the aliased printedit R, while the color comes from base R.
    Text(
        text = stringResource(PrintEditR.string.commonly_used_sizes_mm),
        color = colorResource(id = R.color.text1),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}
