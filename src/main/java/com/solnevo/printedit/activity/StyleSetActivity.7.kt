package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * Screen for editing the style settings of a print item.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    @Composable
    private fun TailSection(state: StyleSetUiState) {
        StyleCard(vertical = 15.dp) {
            SwitchRow(stringResource(R.string.tail), state.isTail, viewModel::setTail)
            // The tail direction and length rows only show while the tail switch is on. Switching
            // it off hides them, but tailDirection and tailOffset stay as they are in state.
            if (state.isTail) {
                Column(modifier = Modifier.padding(start = 15.dp)) {
                    DirectionSegmentRow(
                        title = stringResource(R.string.tail_direction),
                        direction = state.tailDirection,
                        onDirectionChange = viewModel::setTailDirection
                    )
                    DividerLine()
                    // The minus and plus buttons step the tail length by 1 mm each press. Typed
                    // text goes to setTailOffset instead.
                    StepInputRow(
                        stringResource(R.string.tail_length),
                        "(mm)",
                        state.tailOffset,
                        viewModel::setTailOffset,
                        { viewModel.adjustTailOffset(-1.0) },
                        { viewModel.adjustTailOffset(1.0) })
                }
            }
        }
    }

    @Composable
    private fun DirectionSegmentRow(title: String, direction: Int, onDirectionChange: (Int) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyleTitle(title)
            // Direction is an Int code: 0 up, 1 down, 2 left, 3 right, in the order the options
            // list them. The selected value is passed straight back through onDirectionChange, so
            // these codes must match what the view model stores in tailDirection.
            SegmentedControl(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                options = listOf(
                    0 to stringResource(R.string.face_up),
                    1 to stringResource(R.string.face_down),
                    2 to stringResource(R.string.face_left),
                    3 to stringResource(R.string.face_right),
                ),
                selected = direction,
                onSelect = onDirectionChange
            )
        }
    }
}
