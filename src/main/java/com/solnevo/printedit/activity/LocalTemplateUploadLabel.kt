/*
 * Draws the primary-colored upload caption, centered both ways within whatever space its caller
 * gives it.
 */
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
import com.solnevo.printedit.R

@Composable
fun LocalTemplateUploadLabel() {
    // fillMaxSize takes the whole cell, then wrapContentHeight centers the text vertically;
    // TextAlign.Center handles horizontal centering.
    Text(
        text = stringResource(R.string.str_upload), color = MaterialTheme.colorScheme.primary,
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(Alignment.CenterVertically),
        fontSize = 11.sp, textAlign = TextAlign.Center
    )
}
