/*
 * Builds the body of the printer status card as an extension on HomeNewFragment, returning a
 * lambda the caller places inside a ColumnScope. Everything shown comes from parameters: the
 * connection flag picks the icon and which button appears, the name and state fill the text
 * column, and the two callbacks pass unchanged to ConnectButton.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource

import com.solnevo.base.R as BaseR
import com.alsafen.print.R
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as PrintEditR

/**
 * Content of the printer status card: connection icon, device name and state,
 * and a button that opens the device settings or the connection screen.
 */
internal fun HomeNewFragment.printerContent(
    isConnected: Boolean,
    qPrintType: Int,
    onToDeviceSet: () -> Unit,
    onToBlueTooth: () -> Unit,
    deviceName: String?,
    deviceState: String
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(start = 18.dp, end = 13.dp)
            .fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Switches between the connected and unconnected drawables; the null contentDescription
        // keeps it out of accessibility announcements.
        Image(
            painter = painterResource(id = if (isConnected) PrintEditR.drawable.icon_print_connnect else PrintEditR.drawable.icon_print_connnect_un),
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        // Weight 1f gives the text column the width left after icon, spacers and button, so long
        // names ellipsize rather than push the button out.
        Column(modifier = Modifier.weight(1f)) {
            // A null or empty name shows the not-connected string, even when isConnected is true.
            Text(
                text = if (deviceName.isNullOrEmpty()) stringResource(id = PrintR.string.printer_not_connected) else deviceName,
                color = colorResource(id = BaseR.color.text2),
                fontSize = 15.sp,
                lineHeight = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Shown only when connected and the state is non-empty; with isConnected false, a
            // state string is ignored.
            if (isConnected && deviceState.isNotEmpty()) {
                Text(
                    text = deviceState,
                    color = colorResource(id = BaseR.color.text2),
                    fontSize = 10.sp,
                    lineHeight = 10.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // When connected, the settings button appears only for qPrintType 1, and any other value
        // shows no button; when disconnected, the button calls onToBlueTooth.
        if (isConnected) {
            if (qPrintType == 1) {
                ConnectButton(name = stringResource(id = PrintEditR.string.my_set), onToDeviceSet)
            }
        } else {
            ConnectButton(name = stringResource(id = R.string.to_connect), onToBlueTooth)
        }
    }
}
