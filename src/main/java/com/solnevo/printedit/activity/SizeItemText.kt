/*
 * Draws one size option's name, centered both ways within the space it is given, in the theme's
 * primary color when selected and the base text1 color otherwise.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.solnevo.base.R as B

@Composable
internal fun SizeItemText(isSelected: Boolean, sizeName: String) {
    // fillMaxSize takes the whole cell, and wrapContentHeight then centers the measured text
    // vertically inside it.
    Text(
        text = sizeName,
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(Alignment.CenterVertically),
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        color = if (isSelected) MaterialTheme.colorScheme.primary else colorResource(id = B.color.text1)
    )
}
