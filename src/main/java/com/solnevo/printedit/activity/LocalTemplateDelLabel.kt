package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.print.R

@Composable
fun LocalTemplateDelLabel() {
    // The R used here comes from com.solnevo.print, not printedit, so the del string resolves there.
    // Layout matches the upload label: fill the cell, then center vertically.
    Text(
        text = stringResource(R.string.del), color = MaterialTheme.colorScheme.primary,
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(Alignment.CenterVertically),
        fontSize = 11.sp, textAlign = TextAlign.Center
    )
}
