/*
 * Draws the size-filter dropdown header, a centered row with a label and a down-arrow, from
 * sizeName1 and showSize in the screen state. It keeps no state itself, so the label and arrow
 * follow each new state the caller passes in.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.solnevo.base.R as B
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.MainTemplateScreenState

@Composable
internal fun ColumnScope.SizeDropdownRow(mainState: MainTemplateScreenState) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty sizeName1 shows the "size screening" string, and any other value is
        // shown as is.
        val text = if (mainState.sizeName1.isNullOrEmpty()) stringResource(R.string.size_screening) else mainState.sizeName1
        Text(
            text = text,
            color = colorResource(id = B.color.color4),
            fontSize = 15.sp
        )
        // The arrow turns 180 degrees, pointing up, while showSize is true.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "",
            tint = colorResource(id = B.color.color4),
            modifier = Modifier.rotate(if (mainState.showSize) 180f else 0f)
        )
    }
}
