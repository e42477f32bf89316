/*
 * Draws the VIP features caption in a hard-coded color, filling and centering within its parent
 * the same way as the upload label.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

@Composable
fun LocalTemplateVipFeaturesLabel() {
    // Line height is double the 7sp font size, so wrapped lines get extra spacing; the string
    // resolves from printedit R.
    Text(
        text = stringResource(R.string.vip_features),
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(Alignment.CenterVertically),
        color = Color(0xFF774000),
        fontSize = 7.sp, textAlign = TextAlign.Center, lineHeight = 14.sp
    )
}
