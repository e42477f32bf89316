/*
 * Shows a screen with one outlined card listing four language choices, each row tied to an integer
 * code and showing a checkbox icon that is checked when the model's selectLanguage value equals
 * that code. Taps pass the row's code to viewModel.onLanguage. The check mark comes from the
 * collected model state, not local state, so it moves only when the model emits a new value. A
 * configuration change also asks the model to refresh its title bar.
 */
package com.solnevo.printedit.activity

import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.LanguageSelectModel

class LanguageSelectActivity : BaseComposeActivity<LanguageSelectModel>() {

    /**
     * The viewModels delegate creates the model lazily and keeps the same instance across activity
     * recreation.
     */
    override val viewModel by viewModels<LanguageSelectModel>()

    /**
     * Android calls this only for configuration changes the activity handles without being
     * recreated; the superclass runs first, then the model refreshes its title bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.refreshTitleBar()
    }

    @Composable
    override fun AppContent() {
        // collectAsState turns the model's flow into Compose state, so each new value recomposes
        // the rows; a value matching none of 0, 1, 2 or 3 leaves every checkbox unchecked.
        val selectLanguage by viewModel.selectLanguage.collectAsState()
        // padding comes before background in the chain, so the grey fill is drawn only inside the
        // 15 dp inset, not across the outer margin.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp)
                .background(color = Color(0xFFF5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            OutlinedCard(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(5.dp),
                colors = CardDefaults.outlinedCardColors(
                    containerColor = colorResource(com.solnevo.base.R.color.white)
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(com.solnevo.base.R.color.line3)
                )
            ) {
                // Code 0 passes a null subtitle, so this row shows only its title line.
                LanguageItem(
                    title = stringResource(R.string.follow_system),
                    subtitle = null,
                    selected = selectLanguage == 0,
                    onClick = { viewModel.onLanguage(0) }
                )

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFE5E5E5)
                )

                LanguageItem(
                    title = "简体中文",
                    subtitle = stringResource(R.string.chinese_simplified),
                    selected = selectLanguage == 1,
                    onClick = { viewModel.onLanguage(1) }
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFE5E5E5)
                )
                // Rows appear in the order 1, 3, 2, so screen position does not follow code order;
                // the native-script titles are fixed strings, while the subtitles come from
                // resources.
                LanguageItem(
                    title = "繁體中文",
                    subtitle = stringResource(R.string.traditional_chinese),
                    selected = selectLanguage == 3,
                    onClick = { viewModel.onLanguage(3) }
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFE5E5E5)
                )
                LanguageItem(
                    title = "English",
                    subtitle = stringResource(R.string.english),
                    selected = selectLanguage == 2,
                    onClick = { viewModel.onLanguage(2) }
                )
            }
        }
    }

    @Composable
    private fun LanguageItem(
        title: String,
        subtitle: String?,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // clickable comes before padding, so the whole 55 dp row, including its 15 dp side insets,
        // reacts to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .clickable(onClick = onClick)
                .padding(horizontal = 15.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column {
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 15.sp
                )
                // A null subtitle skips the second Text entirely instead of leaving an empty line.
                subtitle?.let {
                    Text(
                        text = subtitle,
                        color = Color(0xFF999999),
                        fontSize = 10.sp
                    )
                }
            }
            Box(
                modifier = Modifier.size(30.dp),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified keeps the mipmap's own colours instead of tinting the image
                // with the content colour; the selected flag only chooses which of the two
                // drawables is shown.
                Icon(
                    painter = painterResource(if (selected) R.mipmap.icon_checkbox_press else R.mipmap.icon_checkbox_normal),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
