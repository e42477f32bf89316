/*
 * Renders the "me" screen in Compose: a profile card, three cards of menu rows and a logout
 * button, all driven by the state flow of MeViewModel. Taps either start an activity through a
 * result launcher that refreshes or resyncs the user when it returns, or pass a string menu id to
 * MenuUtil. The same state is read reactively in AppContent and read directly through state.value
 * in openProfile. The local user is also resynced on every resume and on activity click id 0, and
 * MeEvent.UserStateChanged events are forwarded to MainActivity.
 */
package com.alsafen.print.activity.main

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import com.alsafen.print.R
import com.alsafen.print.bean.utils.MenuUtil
import com.alsafen.print.model.MeEvent
import com.alsafen.print.model.MeViewModel
import com.solnevo.base.base.BaseComposeFragment
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.activity.LanguageSelectActivity
import com.solnevo.printedit.activity.UserSettingActivity

class MeFragment : BaseComposeFragment<MeViewModel>() {
    /**
     * viewModels() scopes the model to this fragment, so its state survives configuration changes.
     */
    override val viewModel: MeViewModel by viewModels()

    /**
     * Launchers are registered as fields because the Activity Result API requires registration
     * before the fragment is started; only RESULT_OK refreshes, so a cancelled login leaves the
     * state unchanged.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.refreshUser()
    }
    /**
     * Same rule as login: returning from the user page without RESULT_OK does not refresh.
     */
    private val userLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.refreshUser()
    }
    /**
     * Runs for every result code. When the host is not a MainActivity, the safe cast gives null
     * and the elvis falls back to viewModel.syncLocalUser.
     */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (activity as? MainActivity)?.refreshUserAndSettings() ?: viewModel.syncLocalUser()
    }
    /**
     * The result code is ignored, so the local user is resynced after any return from language
     * selection.
     */
    private val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.syncLocalUser()
    }

    @Composable
    override fun AppContent(innerPadding: PaddingValues) {
        // collectAsState recomposes this content on each new state emission.
        val state by viewModel.state.collectAsState()
        // The background is applied before innerPadding, so the colour also fills the padded area.
        // The column is centered at the top.
        Box(Modifier.fillMaxSize().background(colorResource(R.color.b1)).padding(innerPadding), contentAlignment = Alignment.TopCenter) {
            // widthIn caps the content at 720dp on wide screens. Padding comes after
            // verticalScroll, so it scrolls with the content.
            Column(
                modifier = Modifier.fillMaxWidth().widthIn(max = 720.dp).verticalScroll(rememberScrollState()).padding(start = 10.dp, top = 11.dp, end = 10.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // A tap on the card body goes to openProfile. The trailing lambda is used only by
                // the settings icon.
                ProfileCard(state.isLoggedIn, state.name, state.photoUrl, ::openProfile) {
                    settingLauncher.launch(Intent(requireContext(), UserSettingActivity::class.java))
                }
                MenuCard {
                    MenuRow(R.mipmap.icon_me_language, stringResource(com.solnevo.printedit.R.string.language_select)) {
                        languageLauncher.launch(Intent(requireContext(), LanguageSelectActivity::class.java))
                    }
                }
                MenuCard {
                    // Each row passes a fixed string id to openMenu; what an id opens is decided
                    // in MenuUtil.toMenuId.
                    MenuRow(com.solnevo.printedit.R.drawable.icon_print_connnect, stringResource(com.solnevo.printedit.R.string.printers)) { openMenu("5") }
                    MenuDivider()
                    MenuRow(R.mipmap.icon_me_font, stringResource(com.solnevo.print.R.string.font)) { openMenu("9") }
                    MenuDivider()
                    MenuRow(R.mipmap.icon_me_excel, stringResource(com.solnevo.print.R.string.data_source)) { openMenu("11") }
                    MenuDivider()
                    MenuRow(R.mipmap.icon_me_pdf, "PDF") { openMenu("16") }
                    // The divider sits inside the condition, so when the user list row is hidden
                    // no trailing divider is left under the PDF row.
                    if (state.showUserList) {
                        MenuDivider()
                        MenuRow(R.mipmap.icon_me_users, stringResource(R.string.user_list)) { openMenu("14") }
                    }
                }
                MenuCard {
                    MenuRow(R.mipmap.icon_me_feedback, stringResource(com.solnevo.printedit.R.string.feed_back)) { openMenu("12") }
                    MenuDivider()
                    MenuRow(R.mipmap.icon_me_permissions, stringResource(com.solnevo.printedit.R.string.permissions_manage)) { openMenu("15") }
                    MenuDivider()
                    // Started without a launcher, so nothing is refreshed when the about screen
                    // returns.
                    MenuRow(R.mipmap.icon_me_about, stringResource(com.solnevo.printedit.R.string.about_puqu)) {
                        startActivity(Intent(requireContext(), AboutActivity::class.java))
                    }
                }
                // Shown only while logged in. After logout changes the state, recomposition
                // removes the button.
                if (state.isLoggedIn) {
                    OutlinedButton(
                        onClick = viewModel::logout,
                        modifier = Modifier.align(Alignment.CenterHorizontally).width(151.dp).height(48.dp),
                        shape = RoundedCornerShape(13.dp)
                    ) {
                        Text(
                            stringResource(R.string.logout),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ProfileCard(loggedIn: Boolean, name: String, photoUrl: String, onProfileClick: () -> Unit, onSettingsClick: () -> Unit) {
        // The card has a fixed 75dp height, so the avatar and the two text lines must fit inside
        // it.
        Card(Modifier.fillMaxWidth().height(75.dp), shape = RoundedCornerShape(10.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
            // clickable comes before padding, so the padded edges are also tappable. Taps on the
            // settings image go to its own clickable instead of this row's.
            Row(Modifier.fillMaxSize().clickable(onClick = onProfileClick).padding(start = 13.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                // photoUrl is handed directly to Coil and cropped into a 50dp circle.
                AsyncImage(model = photoUrl, contentDescription = null, modifier = Modifier.size(50.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                Column(Modifier.weight(1f).padding(start = 21.dp)) {
                    // When logged out, the login prompt replaces the name. Long names are cut to
                    // one line with an ellipsis.
                    Text(
                        text = if (loggedIn) name else stringResource(R.string.click_login),
                        color = colorResource(R.color.text1),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The second line switches between the switch-account hint and the login hint,
                    // using the same loggedIn flag.
                    Text(
                        text = if (loggedIn) stringResource(R.string.click_switch_account) else stringResource(R.string.click_login_high),
                        color = colorResource(R.color.me_text1),
                        fontSize = 12.sp
                    )
                }
                Image(painterResource(R.mipmap.icon_me_setting), contentDescription = null, modifier = Modifier.size(24.dp).clickable(onClick = onSettingsClick))
            }
        }
    }

    @Composable
    private fun MenuCard(content: @Composable () -> Unit) {
        // Card content is a column scope, so rows passed here stack vertically inside one white
        // rounded card.
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(13.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) { content() }
    }

    @Composable
    private fun MenuRow(icon: Int, text: String, onClick: () -> Unit) {
        // Each row is 48dp tall and tappable across its full width, including the horizontal
        // padding.
        Row(
            Modifier.fillMaxWidth().height(48.dp).clickable(onClick = onClick).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(22.dp))
            // weight(1f) lets the label take the remaining space, which keeps the arrow icon at
            // the right edge.
            Text(
                text,
                modifier = Modifier.weight(1f).padding(start = 17.dp, end = 12.dp),
                color = colorResource(R.color.text1),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Color.Unspecified disables tinting, so the arrow keeps the drawable's own colours.
            Icon(
                painter = painterResource(R.mipmap.icon_me_next),
                contentDescription = null,
                modifier = Modifier.size(width = 10.dp, height = 16.dp),
                tint = Color.Unspecified
            )
        }
    }

    @Composable
    private fun MenuDivider() {
        // The divider colour comes from a resource, so every card uses the same line colour.
        HorizontalDivider(color = colorResource(R.color.line3))
    }

    private fun openProfile() {
        // Reads the current state value at click time, not a snapshot captured during composition.
        if (viewModel.state.value.isLoggedIn) {
            userLauncher.launch(Intent(requireContext(), UserActivity::class.java))
        } else {
            loginLauncher.launch(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    private fun openMenu(menuId: String) {
        // requireActivity throws if the fragment is not attached, but this is only called from
        // click handlers while the fragment is shown.
        MenuUtil.toMenuId(requireActivity(), menuId)
    }

    override fun handleBaseEvent(event: BaseEvent) {
        // Only UserStateChanged is handled here, and only when the host is MainActivity. Every
        // other event goes to the base handling.
        if (event is MeEvent.UserStateChanged) {
            (activity as? MainActivity)?.onMeUserStateChanged()
        } else {
            super.handleBaseEvent(event)
        }
    }
    override fun onResume() {
        super.onResume()
        // Resyncs on every resume, which also covers returns from screens started with
        // startActivity, such as about.
        viewModel.syncLocalUser()
    }
    override fun onActivityClick(id: Int) {
        super.onActivityClick(id)
        // Only id 0 triggers a resync. Other ids get just the base behaviour.
        if (id == 0) {
            viewModel.syncLocalUser()
        }
    }
}
