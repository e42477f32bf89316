/*
 * Builds the Compose screen for one connected printer: a header with its image, name and status,
 * then a card of setting rows that appear according to flags in the view model's state. State
 * flows one way: the view model's state flow is collected in AppContent and passed down to each
 * row, and every row sends user input back to the view model. No row keeps its own value. The
 * device is refreshed on every resume, and the Complete button, shown only when the device has
 * settings, calls the save method.
 */
package com.solnevo.printedit.activity

import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.DeviceSetModel
import com.solnevo.printedit.model.DeviceSetUiState

class DeviceSetActivity : BaseComposeActivity<DeviceSetModel>() {
    /**
     * The view model comes from the activity's viewModels delegate, so it is created on first
     * access and kept across configuration changes. Its state therefore survives rotation, and
     * onResume does not build a new one.
     */
    override val viewModel: DeviceSetModel by viewModels()

    override fun onResume() {
        super.onResume()
        // This runs after super on every resume, including the first time the screen is shown, so
        // the state is reloaded whenever the user comes back to this screen.
        viewModel.refreshDevice()
    }

    @Composable
    override fun AppContent() {
        // collectAsState recomposes this content on each new state emission, so every row below
        // reads the latest values without keeping any local copy.
        val state by viewModel.state.collectAsState()

        // A Box is used so the Complete button can be drawn over the scrolling column. The button
        // comes after the column, so it draws on top and stays fixed at the bottom while the list
        // scrolls.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.b1)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 15.dp,
                        top = 15.dp,
                        end = 15.dp,
                        bottom = if (state.hasSettings) 130.dp else 15.dp
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                SettingsCard {
                    DeviceHeader(state)

                    // For a device without settings, a divider and a two-line notice replace the
                    // rows under the header. SettingsRows is still called after it and adds any
                    // rows whose show flags are set.
                    if (!state.hasSettings) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 13.dp),
                            color = colorResource(id = R.color.line3)
                        )
                        Text(
                            text = stringResource(R.string.not_supported_device),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(55.dp)
                                .padding(horizontal = 15.dp),
                            color = colorResource(id = R.color.text2),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                        )
                    }

                    SettingsRows(state)
                }
            }

            if (state.hasSettings) {
                // The save call is passed as a method reference, so one tap triggers one save.
                // Nothing here checks or waits for its result.
                CompleteButton(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onClick = viewModel::saveDeviceDetails
                )
            }
        }
    }

    @Composable
    private fun DeviceHeader(state: DeviceSetUiState) {
        // The whole 74dp header row is one click target that opens the device's about view. The
        // start padding is applied after clickable, so the ripple covers the padding as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(74.dp)
                .clickable(role = Role.Button, onClick = viewModel::openDeviceAbout)
                .padding(start = 15.dp, end = 25.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A blank image string never reaches the loader; the bundled printer icon is drawn
            // directly instead. A non-blank URL that fails to load falls back to the same icon
            // through the error painter, so the header always shows a 30 by 40dp picture.
            if (state.deviceImage.isBlank()) {
                Image(
                    painterResource(com.solnevo.print.R.drawable.icon_print),
                    null,
                    Modifier.size(width = 30.dp, height = 40.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                AsyncImage(
                    model = state.deviceImage,
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = 30.dp,
                        height = 40.dp
                    ),
                    error = painterResource(com.solnevo.print.R.drawable.icon_print),
                    fallback = painterResource(com.solnevo.print.R.drawable.icon_print),
                    contentScale = ContentScale.Fit
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = state.name.ifBlank { stringResource(R.string.unknown_bluetooth) },
                    color = colorResource(R.color.text2),
                    fontSize = 15.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The status line is left out entirely when blank, so a device without status gets
                // a single line in the header column.
                if (state.deviceState.isNotBlank()) {
                    Text(
                        text = state.deviceState,
                        color = colorResource(R.color.text2),
                        fontSize = 10.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }
    }

    @Composable
    private fun ColumnScope.SettingsRows(state: DeviceSetUiState) {
        // Each visible setting is added as a composable lambda, not drawn at once, so the loop
        // below can put one divider before every row. The first divider therefore separates the
        // header from the first row. Flags that are false add nothing, and no divider is left
        // dangling.
        val rows = buildList<@Composable () -> Unit> {
            if (state.showPaperType) add { PaperTypeRow(state) }
            if (state.showDarkness) {
                add {
                    StepRow(
                        title = stringResource(R.string.print_density),
                        // 0 means automatic; other levels are displayed shifted by 4
                        value = if (state.darkness == 0) stringResource(R.string.auto) else (state.darkness + 4).toString(),
                        onMinus = { viewModel.adjustDarkness(-1) },
                        onPlus = { viewModel.adjustDarkness(1) }
                    )
                }
            }
            if (state.showSpeed) {
                add {
                    StepRow(
                        title = stringResource(R.string.print_speed),
                        value = if (state.speed == 0) stringResource(R.string.auto) else state.speed.toString(),
                        onMinus = { viewModel.adjustSpeed(-1) },
                        onPlus = { viewModel.adjustSpeed(1) }
                    )
                }
            }
            if (state.showAutoClose) {
                add {
                    StepRow(
                        title = stringResource(R.string.auto_stop),
                        value = state.autoClose.autoCloseText(),
                        onMinus = { viewModel.adjustAutoClose(-1) },
                        onPlus = { viewModel.adjustAutoClose(1) }
                    )
                }
            }
            if (state.showPaperFeed) {
                add {
                    SwitchRow(
                        title = stringResource(R.string.auto_paper_out),
                        checked = state.paperFeedEnabled,
                        onChange = viewModel::setPaperFeedEnabled
                    )
                }
            }
            if (state.showSound) {
                add {
                    SwitchRow(
                        title = stringResource(R.string.sound),
                        checked = state.soundEnabled,
                        onChange = viewModel::setSoundEnabled
                    )
                }
            }
        }

        // The rows keep the order they were added in: paper type, density, speed, auto stop, paper
        // out, sound. Any of them may be missing.
        rows.forEach { row ->
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 13.dp),
                color = colorResource(id = R.color.line3)
            )
            row()
        }
    }

    @Composable
    private fun PaperTypeRow(state: DeviceSetUiState) {
        // Segment order and stored value differ. Gap paper is value 2, black label is 3, the
        // optional black gap is 4, and continuous paper is 1 but sits last when shown. There are
        // always at least two segments. If state.paperType holds a value whose segment is hidden,
        // for example 4 while showBlackGapPaper is false, no segment is highlighted.
        val options = buildList {
            add(2 to stringResource(R.string.gap_paper))
            add(3 to stringResource(R.string.black_label_paper))
            if (state.showBlackGapPaper) add(4 to stringResource(R.string.black_gap_paper))
            if (state.showContinuousPaper) add(1 to stringResource(R.string.continuous_paper))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.paper_type),
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The outer border gives the rounded outline. Each segment has weight 1, so the width
            // left after the 1dp separators is shared evenly. With three options there are three
            // equal segments and two separators.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp)
                    .height(28.dp)
                    .border(
                        1.dp,
                        colorResource(R.color.color3), RoundedCornerShape(15.dp)
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // Each entry is a pair of stored value and label. Tapping a segment sends only the
                // value. The highlight comes from comparing it with the state, not from any
                // selection kept here.
                options.forEachIndexed { index, (value, label) ->
                    val selected = state.paperType == value
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .background(
                                color = if (selected) colorResource(R.color.color3)
                                else Color.Transparent,
                                shape = segmentShape(index, options.lastIndex)
                            )
                            .clickable(role = Role.RadioButton) { viewModel.setPaperType(value) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = label,
                            color = if (selected) Color.White else colorResource(R.color.color3),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Separators go only between segments, never after the last one.
                    if (index != options.lastIndex) {
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(28.dp)
                                .background(colorResource(R.color.color3))
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun StepRow(title: String, value: String, onMinus: () -> Unit, onPlus: () -> Unit) {
        // The control is fixed at 110dp wide. Two 30dp buttons leave 50dp for the value text,
        // which is ellipsized on one line when it is longer.
        SettingRow(
            title = title,
            content = {
                Row(
                    modifier = Modifier
                        .width(110.dp)
                        .height(30.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    // The buttons only report a step of minus or plus one to the caller's lambda.
                    // Limits and wrap-around, if any, are applied by the view model, and this text
                    // just shows the value that comes back.
                    StepButton("−", onMinus)
                    Text(
                        text = value,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    StepButton("+", onPlus)
                }
            }
        )
    }

    @Composable
    private fun SettingRow(title: String, content: @Composable RowScope.() -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The title has weight 1, so it fills the space left by the trailing content and
            // pushes that content to the end of the row. A long title is cut with an ellipsis
            // instead of squeezing the control.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.text1),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Content runs in the RowScope of this row, so callers can use row modifiers such as
            // weight inside it.
            content()
        }
    }

    @Composable
    private fun StepButton(title: String, onClick: () -> Unit) {
        // Clickable comes after size and border, so the whole 30dp square, border included,
        // responds to taps.
        Box(
            modifier = Modifier
                .size(30.dp)
                .border(
                    1.dp,
                    color = colorResource(R.color.line2),
                    RoundedCornerShape(5.0.dp)
                )
                .clickable(role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.text1),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        SettingRow(
            title = title,
            content = {
                Switch(
                    checked = checked,
                    onCheckedChange = onChange,
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = colorResource(R.color.color3),
                        checkedThumbColor = Color.White,
                        uncheckedTrackColor = Color(0xFF999999),
                        uncheckedThumbColor = Color.White,
                        uncheckedBorderColor = Color(0xFF999999)
                    )
                )
            }
        )
    }

    @Composable
    private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
        // The card passes its ColumnScope content straight through, so header, dividers and rows
        // stack vertically inside one white outlined card.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(size = 5.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color.White,
            ),
            border = BorderStroke(
                1.dp,
                color = colorResource(R.color.line3),
            ),
            content = content
        )
    }

    @Composable
    private fun CompleteButton(modifier: Modifier, onClick: () -> Unit) {
        // The caller's modifier comes first, so the BottomCenter alignment from AppContent applies
        // before this padding. Padding is applied before height, background and clickable, so both
        // the filled 46dp pill and its tap area sit inside the padded space.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 26.dp,
                    end = 16.dp,
                    bottom = 60.dp
                )
                .height(46.dp)
                .background(
                    colorResource(id = R.color.color4),
                    RoundedCornerShape(25.dp)
                )
                .clickable(
                    role = Role.Button, onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.complete),
                color = Color.White,
                fontSize = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    private fun Int.autoCloseText(): String = when (this) {
        // The setting is stored as an index, not a duration. For example, 2 shows 15 followed by
        // the minute text, and 4 shows 1 followed by the hour text. Any value outside 0 to 6,
        // negative ones included, shows the never text.
        0 -> stringResource(R.string.auto)
        1 -> "${5}${stringResource(R.string.minute)}"
        2 -> "${15}${stringResource(R.string.minute)}"
        3 -> "${30}${stringResource(R.string.minute)}"
        4 -> "${1}${stringResource(R.string.hour)}"
        5 -> "${2}${stringResource(R.string.hour)}"
        6 -> "${6}${stringResource(R.string.hour)}"
        else -> stringResource(R.string.never)
    }

    // Rounds only the outer corners of the first and last segment of the paper type selector
    private fun segmentShape(index: Int, lastIndex: Int): RoundedCornerShape = when (index) {
        0 -> RoundedCornerShape(topStart = 15.dp, bottomStart = 15.dp)
        // lastIndex is matched by value in this branch. Because the options list always has at
        // least two entries, index 0 never equals lastIndex, so the first and last segments each
        // round only one side.
        lastIndex -> RoundedCornerShape(topEnd = 15.dp, bottomEnd = 15.dp)
        else -> RoundedCornerShape(0.dp)
    }
}
