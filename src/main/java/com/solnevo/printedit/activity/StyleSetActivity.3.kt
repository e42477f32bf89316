package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    @Composable
    private fun DataSourceRow(state: StyleSetUiState) {
        // The built-in product data file is shown with a localized label
        val rawText = if (state.dataFile == "product_data") {
            // The string resource id is passed through as a nullable Int to match the helper's
            // parameter type.
            stringResource(R.string.product_list as Int?)
        } else {
            state.dataFile
        }
        // The hint is empty because value always has text, either the localized label or the file
        // name.
        StyleTextRow(
            title = stringResource(com.solnevo.print.R.string.data_source),
            value = rawText,
            hint = "",
            15.dp,
            onClick = ::dataSourceRowClick,
            onClear = viewModel::dataSourceRowClear
        )
    }

    @Composable
    private fun BackgroundSection(state: StyleSetUiState) {
        // Returns before drawing anything, so a hidden section leaves no card and no empty space.
        if (!state.showBackgroundSection) return
        StyleCard(15.dp) {
            val backgroundTitle = stringResource(R.string.LabelBackGround)
            SwitchRow(
                title = backgroundTitle,
                checked = state.isBackground,
                onCheckedChange = viewModel::backgroundSwitchChanged
            )
            // The upload area and preview are drawn only while the switch is on. Turning it off
            // hides them without clearing backgroundPhotoDisplay.
            if (state.isBackground) {
                // The click handler is on this outer box, so both the placeholder and the loaded
                // preview open the photo picker.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                        .clickable(onClick = ::backgroundPhotoClick),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A blank path, including one that is only whitespace, counts as no image and
                    // shows the upload placeholder instead of loading an empty model.
                    if (state.backgroundPhotoDisplay.isBlank()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(110.dp)
                                .background(colorResource(R.color.b1), RoundedCornerShape(5.dp))
                                .border(1.dp, colorResource(R.color.line1), RoundedCornerShape(5.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.click_upload_template_background),
                                color = colorResource(R.color.text9),
                                fontSize = 15.sp
                            )
                        }
                    } else {
                        // The preview is capped at 200dp high and scaled with Fit, so tall images
                        // shrink instead of cropping. Short images keep their own height.
                        AsyncImage(
                            model = state.backgroundPhotoDisplay,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 200.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }

}
