/*
 * Provides one shared composable lambda for a row-scoped slot. It emits the log-out icon, a 6 dp
 * spacer and the label, in that left-to-right order. The icon and the text color come from this
 * app's R, and the label string comes from the printedit module's R.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.alsafen.print.R

/**
 * The lambda wraps its children in no layout of its own. Its three children go straight into the
 * caller's Row, so that Row sets their alignment and arrangement.
 */
object MeFragmentComposableSingletons {

    // Content of the outlined log-out button: icon, gap, label.
    internal val logOutButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.mipmap.icon_me_out),
            contentDescription = null,
            modifier = Modifier.size(22.dp, 19.dp)
        )

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = stringResource(id = com.solnevo.printedit.R.string.log_out),
            color = colorResource(id = R.color.text1),
            fontSize = 16.sp
        )

    }
}
