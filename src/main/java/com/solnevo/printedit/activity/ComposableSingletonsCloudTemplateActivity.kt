/*
 * Holds fixed composable lambdas for the cloud template screen: a login label for a Row-based
 * slot, four small centered action labels and a more-options icon. Each action label fills the
 * space its caller gives it and centers its text inside, so the caller's slot decides its size and
 * position. None of them takes parameters or reads any state beyond theme values and resources.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

internal object ComposableSingletonsCloudTemplateActivity {
    /**
     * Unlike the other members, this one has a RowScope receiver, which fits a button's content
     * slot.
     */
    internal val logInLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.log_in))
    }

    /**
     * fillMaxSize and then wrapContentHeight(CenterVertically) let the text measure at its own
     * height and sit it in the vertical middle of the slot. TextAlign.Center handles the
     * horizontal axis.
     */
    internal val downloadLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.str_download),
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Uses the same layout and style as downloadLabel; only the string differs.
     */
    internal val moveLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.move),
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * This label comes from the com.solnevo.print module's resources, not from this module's R, so it
     * only resolves while that module is a dependency.
     */
    internal val deleteLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(com.solnevo.print.R.string.del),
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(Alignment.CenterVertically),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Its color is a fixed ARGB literal rather than a theme color, so it does not follow the color
     * scheme. A lineHeight of 14.sp at a 7.sp font size gives each line twice the font size in
     * height.
     */
    internal val vipFeaturesLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.vip_features),
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(Alignment.CenterVertically),
            color = Color(0xFF774000),
            fontSize = 7.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    }

    /**
     * The icon is drawn at 17.dp and tinted with onSurfaceVariant. The literal string is its
     * content description, which accessibility services read, and unlike the labels it is not
     * taken from string resources.
     */
    internal val moreOptionsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.MoreHoriz, "更多选项",
            modifier = Modifier.size(17.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
