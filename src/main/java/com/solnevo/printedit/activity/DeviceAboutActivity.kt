/*
 * Shows a scrollable screen for one device: a summary card with its image, name, state and battery
 * icon, and a details card listing model, serial number and versions. The view model is asked to
 * refresh on every resume, and the screen renders whatever DeviceAboutUiState its state flow
 * holds. AppContent collects that flow, so each new state recomposes both cards. The cards and
 * rows only read the state and never write back to it. Blank text fields are either hidden or
 * replaced with the unknown label.
 */
package com.solnevo.printedit.activity

import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.DeviceAboutModel
import com.solnevo.printedit.model.DeviceAboutUiState

class DeviceAboutActivity : BaseComposeActivity<DeviceAboutModel>() {
    /**
     * viewModels() scopes the model to this activity, so it survives configuration changes;
     * refresh results reach the UI only through its state flow.
     */
    override val viewModel: DeviceAboutModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so coming back from another screen reloads
        // the device information.
        viewModel.refreshDevice()
    }

    @Composable
    override fun AppContent() {
        // Each value emitted by the flow replaces this snapshot and recomposes both cards.
        val state by viewModel.state.collectAsState()
        // Scrolling is applied before padding, so the 15 dp inset moves with the content instead
        // of staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp, vertical = 15.dp)
        ) {
            DeviceSummaryCard(state)
            DeviceDetailsCard(state)
        }
    }

    @Composable
    private fun DeviceSummaryCard(state: DeviceAboutUiState) {
        // The height is fixed at 74 dp; the name and state lines are each kept to one ellipsized
        // line so they fit inside it.
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(74.dp),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 15.dp, end = 25.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A blank image string skips the load and shows the local printer icon directly.
                // Otherwise the same icon is the placeholder while loading and the fallback on
                // error, so the slot is never empty.
                if (state.deviceImage.isBlank()) {
                    Image(
                        painter = painterResource(com.solnevo.print.R.drawable.icon_print),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 40.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    AsyncImage(
                        model = state.deviceImage,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 40.dp),
                        placeholder = painterResource(com.solnevo.print.R.drawable.icon_print),
                        error = painterResource(com.solnevo.print.R.drawable.icon_print),
                        contentScale = ContentScale.Fit
                    )
                }

                // weight(1f) gives this column all the width left between the image and the
                // battery icon, which pushes the battery icon to the right edge.
                Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                    // A blank or whitespace-only name falls back to the unknown label.
                    Text(
                        text = state.name.takeIf(String::isNotBlank) ?: stringResource(R.string.unknown_bluetooth),
                        color = colorResource(R.color.text2),
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    // When the state is blank the line is left out entirely, so the name is
                    // vertically centred on its own.
                    if (state.deviceState.isNotBlank()) {
                        Text(
                            text = state.deviceState,
                            color = colorResource(R.color.text2),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }

                // The battery icon appears only for levels above zero; a level of 0 or below shows
                // no icon at all.
                if (state.batteryLevel > 0) {
                    Image(
                        painter = painterResource(batteryIcon(state.batteryLevel)),
                        contentDescription = stringResource(R.string.battery_capacity),
                        modifier = Modifier.size(26.dp, 14.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    @Composable
    private fun DeviceDetailsCard(state: DeviceAboutUiState) {
        // The model row is always listed, even when blank. Serial, hardware and firmware rows are
        // added only when non-blank. Example: a blank serial and hardware with a firmware value
        // set gives two rows, model then firmware.
        val details = buildList {
            add(stringResource(R.string.machine_model) to state.deviceType)
            if (state.deviceNo.isNotBlank()) {
                add(stringResource(R.string.machine_serial_number) to state.deviceNo)
            }
            if (state.hardwareVersion.isNotBlank()) {
                add(stringResource(R.string.hardware_version) to state.hardwareVersion)
            }
            if (state.softwareVersion.isNotBlank()) {
                add(stringResource(R.string.firmware_version) to state.softwareVersion)
            }
        }

        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            // Dividers go only before rows after the first, so n rows get n−1 dividers and none at
            // the top or bottom.
            details.forEachIndexed { index, (label, value) ->
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 13.dp),
                        color = colorResource(R.color.line3)
                    )
                }
                // Only the model row can reach this point blank, because the other rows are
                // filtered out when blank; it then shows the unknown label.
                DetailRow(label, value.takeIf(String::isNotBlank) ?: stringResource(R.string.unknown_bluetooth))
            }
        }
    }

    @Composable
    private fun DetailRow(label: String, value: String) {
        // Each row is fixed at 55 dp high. The label takes its natural width, followed by a 10 dp
        // gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Spacer(Modifier.width(10.dp))
            // The value fills the remaining width and is right-aligned. A long value is cut with
            // an ellipsis instead of wrapping.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }

    /**
     * Maps a level to one of five drawables after coerceIn clamps it into 0..4. For example, 7
     * maps to the level-4 icon and 2 maps to the level-2 icon.
     */
    private fun batteryIcon(level: Int): Int {
        return when (level.coerceIn(0, 4)) {
            0 -> R.drawable.icon_battery_level0
            1 -> R.drawable.icon_battery_level1
            2 -> R.drawable.icon_battery_level2
            3 -> R.drawable.icon_battery_level3
            else -> R.drawable.icon_battery_level4
        }
    }
}
