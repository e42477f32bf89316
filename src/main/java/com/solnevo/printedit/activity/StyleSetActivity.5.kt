package com.solnevo.printedit.activity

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

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    @Composable
    private fun PaperTypeSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            // The options are shown in list order, so continuous paper (code 1) sits last. The
            // selection is matched by the key in state.paperType, not by its position in the list.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyleTitle(stringResource(R.string.paper_type))
                // Keys are the printer's paper type codes
                SegmentedControl(
                    Modifier
                        .padding(start = 10.dp)
                        .weight(1f),
                    listOf(
                        0 to stringResource(R.string.auto),
                        2 to stringResource(R.string.gap_paper),
                        3 to stringResource(R.string.black_label_paper),
                        4 to stringResource(R.string.black_gap_paper),
                        1 to stringResource(R.string.continuous_paper)
                    ),
                    state.paperType,
                    viewModel::setPaperType
                )
            }
        }
    }

    @Composable
    private fun DeviceValueSection(state: StyleSetUiState) {
        // In both rows a stored 0 shows the "auto" label, and the buttons only ask the view model
        // to step by one. Any limits on the range are left to adjustSpeed and adjustDarkness.
        StyleCard(15.dp) {
            StepDisplayRow(
                stringResource(R.string.print_speed),
                if (state.speed == 0) stringResource(R.string.auto) else state.speed.toString(),
                { viewModel.adjustSpeed(-1) },
                { viewModel.adjustSpeed(1) }
            )
            // For density, 0 shows "auto". Any other value is shown plus 4, so a stored 3 appears
            // as 7. A non-zero value is never shown as 0 here.
            DividerLine()
            // Density is displayed offset by 4 from the stored value
            StepDisplayRow(
                stringResource(R.string.print_density),
                if (state.darkness == 0) stringResource(R.string.auto) else (state.darkness + 4).toString(),
                { viewModel.adjustDarkness(-1) },
                { viewModel.adjustDarkness(1) }
            )
        }
    }
}
