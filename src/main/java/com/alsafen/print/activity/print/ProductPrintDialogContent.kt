/*
 * Draws the shared dialog frame for the product print screen, and one body to put in it.
 * ProductPrintDialogContent stacks a bold title, whatever composable the caller passes, a divider
 * and a two-cell button row. ConfirmationDialogContent is such a body: a centered message over a
 * smaller detail line. The frame only reports taps through onDismiss and onConfirm; showing and
 * hiding the dialog stays with the caller.
 */
package com.alsafen.print.activity.print

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.printedit.R

/**
 * Frame of the product print screen's dialogs: the title, the caller's content, then a cancel and
 * a confirm button side by side.
 */
@Composable
internal fun ProductPrintDialogContent(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    // Takes 80% of the width the dialog is given, white with 13dp rounded corners, and centers its
    // children across it.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .background(Color.White, RoundedCornerShape(13.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(R.color.text1),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp)
        )
        // The frame adds no padding around content, so the body pads itself, as
        // ConfirmationDialogContent does with 20dp at the sides and bottom.
        content()
        HorizontalDivider(color = colorResource(R.color.line3))
        // Both cells take weight 1f, so they split the 46dp-high row evenly on either side of the
        // vertical divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole half-cell is the tap target, not just its label.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = colorResource(R.color.text2),
                    fontSize = 14.sp
                )
            }
            VerticalDivider(color = colorResource(R.color.line3))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onConfirm),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The confirm label comes from ProductPrintDialogConfirmText, built from the
                // confirm string and invoked inside this Row so that it is centered like the
                // cancel text.
                with(ProductPrintDialogConfirmText(stringResource(R.string.confirm))) { invoke() }
            }
        }
    }
}

/** Body of a confirmation dialog: the question, and a smaller line under it. */
@Composable
internal fun ConfirmationDialogContent(
    message: String,
    detail: String
) {
    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = colorResource(R.color.text1),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // Leaves a 6dp gap between the message and its detail line.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = detail,
            color = colorResource(R.color.text2),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
