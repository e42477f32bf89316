/*
 * Builds the user settings screen in Compose from the state exposed by UserSettingModel. A first
 * card holds up to four switch rows, and a second card holds a pair of save-location choices. Each
 * row reports a user change by calling viewModel.updateSetting with an integer key and a boolean
 * value. The screen redraws from viewModel.state, so a row only changes what it shows once the
 * model publishes new state. SettingsCard, SettingSwitchRow, SaveLocationRow and SettingDivider
 * are private layout helpers that share the colour resources line3, text1 and text2.
 */
package com.solnevo.printedit.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.base.view.BaseSwitch
import com.solnevo.printedit.R
import com.solnevo.printedit.model.UserSettingModel

/**
 * The type argument to BaseComposeActivity must match the viewModel property, which is the only
 * model this screen reads from or writes to.
 */
class UserSettingActivity : BaseComposeActivity<UserSettingModel>() {
    /**
     * The viewModels() delegate gives an activity-scoped instance that survives configuration
     * changes, so the settings state is not rebuilt on rotation.
     */
    override val viewModel: UserSettingModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call makes this a no-op when the theme provides no action bar.
        supportActionBar?.hide()
    }

    @Composable
    override fun AppContent() {
        // collectAsState subscribes to the model's state flow, and every new value recomposes the
        // whole column.
        val state by viewModel.state.collectAsState()

        // verticalScroll comes before padding, so the 15.dp inset scrolls with the content rather
        // than staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
                .verticalScroll(rememberScrollState())
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsCard {
                // The keys passed to updateSetting pair with the rows as follows: 1 is print
                // record, 0 is template background, 3 is template print options and 2 is product
                // module.
                SettingSwitchRow(stringResource(R.string.print_record), state.printRecordEnabled) {
                    viewModel.updateSetting(1, it)
                }
                SettingDivider()
                SettingSwitchRow(
                    stringResource(R.string.LabelBackGround),
                    state.templateBackgroundEnabled
                ) {
                    viewModel.updateSetting(0, it)
                }
                SettingDivider()
                SettingSwitchRow(
                    stringResource(R.string.template_printing_optiions),
                    state.templatePrintOptionsEnabled
                ) {
                    viewModel.updateSetting(3, it)
                }
                // The divider sits inside the check, so hiding the product row leaves no trailing
                // divider under the template print options row.
                if (state.productModuleVisible) {
                    SettingDivider()
                    SettingSwitchRow(
                        stringResource(R.string.goods_module),
                        state.productModuleEnabled
                    ) {
                        viewModel.updateSetting(2, it)
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            SettingsCard {
                Text(
                    text = stringResource(R.string.template_save_as),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(horizontal = 15.dp, vertical = 15.dp),
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Both rows read the single saveLocally flag, so exactly one of them appears
                // selected. Cloud sends key 4 with false and local sends key 4 with true.
                SaveLocationRow(stringResource(R.string.cloud), !state.saveLocally) {
                    viewModel.updateSetting(4, false)
                }
                SaveLocationRow(stringResource(R.string.local), state.saveLocally) {
                    viewModel.updateSetting(4, true)
                }
            }
        }
    }

    /**
     * Wraps content in a full-width white outlined card with a 1.dp line3 border. The content
     * lambda runs in ColumnScope, so children stack vertically.
     */
    @Composable
    private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            content()
        }
    }

    /**
     * The whole 55.dp row is toggleable, so a tap anywhere on it calls onCheckedChange with the
     * negated value. For example, when checked is false, a tap passes true.
     */
    @Composable
    private fun SettingSwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .toggleable(
                    value = checked,
                    role = Role.Switch,
                    onValueChange = onCheckedChange
                )
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The row's toggleable modifier carries the click handling, and the switch only
            // receives the checked value and null.
            BaseSwitch(checked, null)
        }
    }

    /**
     * A radio-style row in which the title and checkbox are right-aligned. onClick takes no
     * argument because the caller already knows which value this row stands for.
     */
    @Composable
    private fun SaveLocationRow(title: String, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .toggleable(
                    value = selected,
                    role = Role.RadioButton,
                    // Only an unselected row reacts; a selected one stays selected.
                    onValueChange = { if (!selected) onClick() }
                )
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes up all free width and pushes the text and checkbox to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = title,
                color = colorResource(R.color.text2),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null onCheckedChange makes the Material3 checkbox display-only, so taps are
            // handled by the row's toggleable instead.
            Checkbox(
                checked = selected,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.color3),
                    uncheckedColor = colorResource(R.color.line3)
                )
            )
        }
    }

    /**
     * Thin line3-coloured separator placed between switch rows inside a settings card.
     */
    @Composable
    private fun SettingDivider() {
        HorizontalDivider(
            color = colorResource(R.color.line3)
        )
    }
}
