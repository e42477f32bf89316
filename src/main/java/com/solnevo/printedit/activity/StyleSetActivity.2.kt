package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * Screen for editing a label's name, optional category and folder, and width and height in
 * millimetres.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    // Name input, plus optional category and folder pickers
    @Composable
    private fun BasicInfoSection(state: StyleSetUiState) {


        StyleInputRow(title = stringResource(R.string.label_name),
            value = state.name,
            hint = stringResource(R.string.add_label_hint),
            width = 15.dp,
            keyboardType = KeyboardType.Text,
            onValueChange = remember(viewModel) { viewModel::basicInfoNameChanged })

        // The category row is left out entirely when showCategory is false, so its click and clear
        // handlers cannot fire.
        if (state.showCategory) {
            StyleTextRow(
                title   = stringResource(R.string.category),
                value   = state.cateName,
                hint    = stringResource(R.string.mydefault),
                width = 15.dp,
                onClick = remember(viewModel) { viewModel::basicInfoCategoryClick },
                onClear = remember(viewModel) { viewModel::basicInfoCategoryClear }
            )
        }
        if (state.showFolder) {
            StyleTextRow(
                title   = stringResource(R.string.folder),
                value   = state.folderName,
                hint    = stringResource(R.string.mydefault),
                width = 15.dp,
                onClick = remember(viewModel) { viewModel::basicInfoFolderClick },
                onClear = remember(viewModel) { viewModel::basicInfoFolderClear }
            )
        }

    }

    // ─────────────────────────────────────────────────
    // Widget - 尺寸（宽高）
    // ─────────────────────────────────────────────────
    @Composable
    private fun SizeSection(state: StyleSetUiState) {
        // The Column takes all width left after the fixed-size NFC icon, so both inputs line up
        // and the icon stays at the right edge.
        StyleCard(15.dp) {
            Row(
                modifier          = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier              = Modifier.weight(1f),
                    verticalArrangement   = Arrangement.Top,
                    horizontalAlignment   = Alignment.Start
                ) {
                    // Width 0.dp here, unlike the 15.dp rows, because the weighted Column already
                    // sets the horizontal space and the card supplies the inset.
                    StyleInputRowContent(
                        title         = stringResource(R.string.label_w),
                        value         = state.widthText,
                        hint          = "40",
                        keyboardType  = KeyboardType.Number,
                        unit          = "mm",
                        width         = 0.dp,
                        onValueChange = remember(viewModel) { viewModel::sizeWidthChanged })

                    DividerLine()
                    StyleInputRowContent(
                        title         = stringResource(R.string.label_h),
                        value         = state.heightText,
                        hint          = "30",
                        keyboardType  = KeyboardType.Number,
                        unit          = "mm",
                        width         = 0.dp,
                        onValueChange = remember(viewModel) { viewModel::sizeHeightChanged })
                }
                // NFC 按钮
                Image(
                    painter            = painterResource(id = R.mipmap.icon_nfc),
                    contentDescription = null,
                    modifier           = Modifier
                        .padding(end = 5.dp)
                        .size(35.dp)
                        .clickable(onClick = remember(viewModel) { viewModel::sizeNfcClick })
                        .padding(5.dp)
                )
            }
        }
    }


}
