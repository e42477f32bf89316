package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * This screen only renders state and forwards every edit to StyleSetViewModel. It holds no values
 * of its own.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    // Horizontal and vertical print offsets, each with a text input and -1/+1 mm steppers.
    @Composable
    private fun OffsetSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            // The steppers change the offset by exactly 1.0 mm per tap. Typed text goes through
            // updateHorizontalOffset instead.
            StepInputRow(
                stringResource(R.string.horizontal_offset),
                "(mm)",
                state.horizontalOffset,
                getViewModel()::updateHorizontalOffset,
                { getViewModel().adjustHorizontalOffset(-1.0) },
                { getViewModel().adjustHorizontalOffset(1.0) }
            )
            // The divider separates the two offset rows inside one card.
            DividerLine()
            StepInputRow(
                stringResource(R.string.vertical_offset),
                "(mm)",
                state.verticalOffset,
                getViewModel()::updateVerticalOffset,
                { getViewModel().adjustVerticalOffset(-1.0) },
                { getViewModel().adjustVerticalOffset(1.0) }
            )
        }
    }

    // Mirror switch; direction and offset are only shown while mirroring is on.
    @Composable
    private fun MirrorSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            SwitchRow(
                stringResource(R.string.mirror),
                state.isMirror,
                getViewModel()::updateMirror
            )
            // Turning mirroring off removes the direction and offset rows from composition, so
            // they cannot be edited. The state still holds their last values.
            if (state.isMirror) {
                // The 15 dp start padding indents these rows under the switch, marking them as
                // sub-options of mirroring.
                Column(modifier = Modifier.padding(start = 15.dp)) {
                    DirectionSegmentRow(
                        stringResource(R.string.mirror_direction),
                        state.mirrorDirection,
                        getViewModel()::updateMirrorDirection
                    )
                    DividerLine()
                    // The mirror offset uses the same 1.0 mm step as the print offsets.
                    StepInputRow(
                        stringResource(R.string.mirror_offset),
                        "(mm)",
                        state.mirrorOffset,
                        getViewModel()::updateMirrorOffset,
                        { getViewModel().adjustMirrorOffset(-1.0) },
                        { getViewModel().adjustMirrorOffset(1.0) }
                    )
                }
            }
        }
    }

}
