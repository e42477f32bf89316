package com.solnevo.printedit.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.printedit.R
import com.solnevo.printedit.model.BlueToothScreenState
import com.solnevo.printedit.model.BluetoothIssueTip

@Composable
fun CurrentPrinterCard(
    screenState: BlueToothScreenState,
    onDisconnect: () -> Unit,
    onDeviceAbout: () -> Unit,
    onDeviceSet: () -> Unit,
) {
    val currentDevice = screenState.currentDevice
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, colorResource(R.color.line3)),
    ) {
        Column(modifier = Modifier) {
            // The device row and its divider appear only when a device is connected; the action
            // row below is always shown.
            currentDevice?.let { bean ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(start = 15.dp, end = 25.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DeviceImage(
                        imageUrl = bean.deviceImage,
                        fallback = com.solnevo.print.R.drawable.icon_print,
                        modifier = Modifier.size(30.dp, 40.dp),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                    ) {
                        Text(
                            text = bean.deviceName ?: stringResource(R.string.unknown_bluetooth),
                            fontSize = 15.sp,
                            color = colorResource(R.color.text2),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The state line is skipped when empty, so the name stays vertically
                        // centered in the 60.dp row.
                        if (screenState.deviceStateText.isNotEmpty()) {
                            Text(
                                text = screenState.deviceStateText,
                                fontSize = 11.sp,
                                color = colorResource(R.color.text3),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                    // The about icon and the settings chip below both appear only when settings is
                    // exactly 1.
                    if (bean.settings == 1) {
                        Image(
                            painter = painterResource(R.mipmap.icon_bluetooth_about),
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .padding(10.dp)
                                .clickable(onClick = onDeviceAbout),
                        )
                    }
                    // The battery icon is drawn only when details exist and the level is positive,
                    // so a level of 0 or below hides it instead of showing an empty battery.
                    screenState.deviceDetails?.let { deviceDetails ->
                        if (deviceDetails.batteryLevel > 0) {
                            BatteryIcon(level = deviceDetails.batteryLevel)
                        }
                    }
                }
                HorizontalDivider(color = colorResource(R.color.line3))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // With a device connected this text is empty, but it still takes the weighted
                // space so the chips stay pushed to the right edge.
                Text(
                    text = if (currentDevice == null) stringResource(R.string.now_bluetooth) else "",
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = colorResource(R.color.text1),
                )
                // With no device the chip is a plain label with no click handler; only the
                // disconnect and settings chips are clickable.
                if (currentDevice == null) {
                    StatusChip(
                        text = stringResource(R.string.not_connected),
                        containerColor = colorResource(R.color.b1),
                        contentColor = colorResource(R.color.text3),
                        modifier = Modifier.size(75.dp, 25.dp),
                        fontSize = 13.sp,
                    )
                } else {
                    StatusChip(
                        text = stringResource(R.string.my_disconnect),
                        containerColor = colorResource(R.color.b1),
                        contentColor = colorResource(R.color.text2),
                        modifier = Modifier
                            .size(75.dp, 25.dp)
                            .clickable(onClick = onDisconnect),
                        fontSize = 13.sp,
                    )
                    if (currentDevice.settings == 1) {
                        StatusChip(
                            text = stringResource(R.string.my_set),
                            containerColor = colorResource(R.color.colorPrimary),
                            contentColor = colorResource(R.color.line1),
                            modifier = Modifier
                                .size(75.dp, 25.dp)
                                .clickable(onClick = onDeviceSet),
                            fontSize = 13.sp,
                            borderColor = colorResource(R.color.line1),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BluetoothDeviceItem(
    device: PrintDeviceBean,
    isCurrent: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        color = Color.White,
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp).padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Treats both null and empty names as unknown, unlike the current printer card,
                // which only falls back on null and would show an empty name as blank.
                val name = device.deviceName.takeIf { !it.isNullOrEmpty() } ?: stringResource(R.string.unknown_bluetooth)
                // Status order matters: the current device always reads as connected, even if
                // isPaired is 0; otherwise isPaired == 0 selects the paired label and any other
                // value selects the may-connect label.
                val status = if (isCurrent) R.string.connected
                else if (device.isPaired == 0) R.string.paired
                else R.string.may_connected
                // The chip color follows the same three branches as the status label above; change
                // both together so text and color stay matched.
                val color = if (isCurrent) colorResource(R.color.text7)
                else if (device.isPaired == 0) colorResource(R.color.text3) else colorResource(R.color.color2)

                DeviceImage(
                    imageUrl = device.deviceImage,
                    fallback = com.solnevo.print.R.drawable.icon_bluetooth,
                    modifier = Modifier.size(28.dp, 36.dp),
                    scrollOffset = 5.dp,
                )

                Spacer(modifier = Modifier.width(15.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        StatusChip(
                            text = stringResource(status),
                            containerColor = color,
                            contentColor = Color.White,
                            modifier = Modifier.size(52.dp, 18.dp),
                            fontSize = 10.sp,
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = name,
                            fontSize = 15.sp,
                            color = colorResource(R.color.text2),
                            maxLines = 1,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The address line is omitted when the address is null or empty, so such rows
                    // show only the name line.
                    if (!device.deviceAddress.isNullOrEmpty()) {
                        Text(
                            text = device.deviceAddress,
                            fontSize = 12.sp,
                            color = colorResource(R.color.text3),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Image(
                    painter = painterResource(com.solnevo.print.R.drawable.icon_next),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp, 26.dp)
                )
            }
            HorizontalDivider(color = colorResource(R.color.line3))
        }
    }
}

@Composable
fun DeviceListCard(
    devices: List<PrintDeviceBean>,
    currentDevice: PrintDeviceBean?,
    onClick: (PrintDeviceBean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, colorResource(R.color.line3))
    ) {
        Column(modifier = Modifier) {
            // Each device gets its own row in the order given; an empty list renders an empty card
            // with only its border.
            devices.forEach { bean ->
                val isCurrent = bean.isListCurrentDevice(currentDevice)
                // Remembered per item, keyed on both the callback and the bean, so the lambda
                // passed down stays the same across recompositions until either changes; a new
                // bean at the same position gets a fresh lambda bound to it.
                val onItemClick = remember(onClick, bean) { { onClick(bean) } }
                BluetoothDeviceItem(
                    device = bean,
                    isCurrent = isCurrent,
                    onClick = onItemClick
                )
            }
        }
    }
}

@Composable
fun EmptyBluetoothContent(
    list: List<BluetoothIssueTip>,
    onHelpClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tips are drawn in list order; an empty list leaves only the help link and the retry
        // button.
        list.forEach{
            IssueTipCard(it)
        }
        Text(
            text = stringResource(R.string.to_the_help_guide),
            fontSize = 12.sp,
            color = colorResource(R.color.text1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clickable(onClick = onHelpClick)
        )
        Button(
            onClick = onRetryClick,
            modifier = Modifier.size(120.dp, 40.dp),
            shape = RoundedCornerShape(15.dp)
        ) {
            Text(
                text = stringResource(R.string.search_retry),
            )
        }
    }
}

@Composable
private fun IssueTipCard(tip: BluetoothIssueTip) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        color = Color.White
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(52.dp)
                .padding(10.dp, 6.dp)
        ) {
            Image(
                painter = painterResource(id = tip.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .padding(horizontal = 0.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = stringResource(tip.titleRes),
                    fontSize = 15.sp,
                    color = colorResource(R.color.text1),
                )

                Text(
                    text = stringResource(tip.descRes),
                    fontSize = 12.sp,
                    color = colorResource(R.color.text3),
                )
            }
        }
    }
}

@Composable
private fun StatusChip(
    text: String,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 11.sp,
    borderColor: Color? = null,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        color = containerColor,
        border = borderColor?.let { BorderStroke(1.dp, it) },
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = contentColor,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                lineHeight = fontSize,
                maxLines = 1,
                overflow = TextOverflow.Clip,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}

@Composable
private fun DeviceImage(
    imageUrl: String?,
    fallback: Int,
    modifier: Modifier = Modifier,
    scrollOffset: Dp = 0.dp,
) {
    // A missing or empty URL shows the local fallback directly; otherwise the fallback is also
    // used as placeholder while loading and as the error image, so the slot is never blank.
    if (imageUrl.isNullOrEmpty()) {
        Image(
            painter = painterResource(fallback),
            contentDescription = null,
            modifier = modifier.padding(scrollOffset),
            contentScale = ContentScale.Fit,
        )
    } else {
        AsyncImage(
            model = imageUrl,
            placeholder = painterResource(fallback),
            error = painterResource(fallback),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun BatteryIcon(level: Int) {
    Image(
        painter = painterResource(
            id = when (level) {
                1 -> R.drawable.icon_battery_level1
                2 -> R.drawable.icon_battery_level2
                3 -> R.drawable.icon_battery_level3
                4 -> R.drawable.icon_battery_level4
                else -> R.drawable.icon_battery_level0
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(26.dp, 14.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * True only when this item has a non-empty address equal to the current device's address; a null
 * receiver, a null current device, or two items with null or empty addresses never match, so
 * nameless unknown devices are not all shown as connected.
 */
private fun PrintDeviceBean?.isListCurrentDevice(currentDevice: PrintDeviceBean?): Boolean {
    val address = this?.deviceAddress
    val currentAddress = currentDevice?.deviceAddress
    return !address.isNullOrEmpty() && address == currentAddress
}
