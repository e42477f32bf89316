package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * Each section reads from one StyleSetUiState and sends changes back through viewModel setters.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {
    @Composable
    private fun DirectionRow(state: StyleSetUiState) {
        StyleCard(15.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 15.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                StyleTitle(stringResource(R.string.print_direction))
                // Each option pairs the stored direction code with its label, so code 1 shows
                // "90°" and code 3 shows "270°"; state.direction must hold one of 0 to 3 to match
                // a segment.
                SegmentedControl(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f),
                    options = listOf(
                        0 to "0°",
                        1 to "90°",
                        2 to "180°",
                        3 to "270°"
                    ),
                    selected = state.direction,
                    onSelect = viewModel::setDirection
                )
            }
        }
    }

    @Composable
    private fun MoreSection(state: StyleSetUiState) {
        // The whole row, text and arrow alike, is the tap target for expanding and collapsing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .height(55.dp)
                .clickable(onClick = viewModel::toggleMore),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.more),
                modifier = Modifier.padding(end = 10.dp),
                color = colorResource(R.color.text1),
                fontSize = 15.sp
            )
            // Arrow points down while the section is expanded
            Image(
                painter = painterResource(PrintR.drawable.icon_next),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .graphicsLayer { rotationZ = if (state.isMore) 90f else 0f }
            )
        }
        // Collapsed state renders only the header row; every setting below it is hidden until
        // toggleMore flips isMore.
        if (!state.isMore) return
        // Paper type and device values appear only when showDeviceSection is set; offset, mirror,
        // tail and colour settings show regardless.
        if (state.showDeviceSection) {
            PaperTypeSection(state)
            // Device values are shown only for activityType 1, and only inside the device section.
            if (state.activityType == 1) DeviceValueSection(state)
        }
        OffsetSection(state)
        MirrorSection(state)
        TailSection(state)
        StyleCard(15.dp) {
            // The "reverse printing" switch reads and writes isInColor through setInColor.
            SwitchRow(stringResource(PrintR.string.reverse_printing), state.isInColor, viewModel::setInColor)
        }
    }

}
