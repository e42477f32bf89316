/*
 * Drives whole user journeys of the app under Robolectric: first-run agreement, home shortcuts and
 * banner, shortcut customising, feature switches, language, permissions, help, about and update,
 * feedback, and files shared from other apps. Each test starts through AppStart, taps Compose
 * nodes through the empty compose rule, and clicks classic views found by walking the view tree.
 * Screen changes are followed by reading the intent the shadowed activity started, checking it
 * with opened or openedForResult, and then building that activity from the same intent with
 * Robolectric. Screens a test builds are torn down with pause, stop and destroy before it goes on.
 * The HTTP server behind every screen is a class rule shared by all tests, so job 17 restores the
 * app version it changes.
 */
package com.alsafen.print

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.hasContentDescription
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alsafen.print.databinding.ItemOftenMenuBinding
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.alsafen.print.AppStart.visibleTexts
import com.alsafen.print.AppStart.waitUntil
import com.alsafen.print.activity.main.AboutActivity
import com.alsafen.print.activity.main.LoginActivity
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.main.MenuManageActivity
import com.alsafen.print.activity.main.UserListActivity
import com.alsafen.print.activity.print.ProductListActivity
import com.alsafen.print.bean.utils.MenuUtil
import com.alsafen.print.databinding.ActivityLoginBinding
import com.alsafen.print.view.AgreementDialog
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.utils.LocaleManager
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.activity.CloudTemplateActivity
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.activity.FeedBackActivity
import com.solnevo.printedit.activity.FeedbackListActivity
import com.solnevo.printedit.activity.FontListActivity
import com.solnevo.printedit.activity.HelpActivity
import com.solnevo.printedit.activity.HelpDetailActivity
import com.solnevo.printedit.activity.LanguageSelectActivity
import com.solnevo.printedit.activity.LocalTemplateActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.PdfListActivity
import com.solnevo.printedit.activity.PermissionsManageActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.activity.UserSettingActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.OftenMenuBean
import com.solnevo.printedit.dialog.UpdateDialog
import com.solnevo.printedit.util.CommonUtils
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.print.bean.SavePrintStyleBean
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LabelServer
import java.io.File
import java.time.Duration

/**
 * Jobs 1 and 11-18 and 31 (first run, home, settings, support, shared files), each from the app's
 * start as a user goes, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the feedback form's buttons lie below Robolectric's default 470dp
class JobsHomeTest {
    /**
     * The empty rule launches no activity; it finds whatever Compose content the activities built
     * by AppStart or Robolectric.buildActivity set, so every compose lookup sees the screen most
     * recently set up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric created
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Job 1: the agreement's links open its pages, cancel closes the app, a start after accepting shows no dialog. */
    @Test
    fun job01FirstRunAgreement() {
        // The controller of the starting screen, with the agreement dialog already shown, as the
        // cast on the next line needs.
        val start = AppStart.firstRunDialog()
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        val text = dialog.findViewById<TextView>(R.id.tv_agreement)!!
        val spanned = text.text as Spanned
        // getSpans gives no promise of text order, so the spans are sorted by where they start;
        // zip then pairs the first link with "agreement" and the second with "privacy".
        val links = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).sortedBy { spanned.getSpanStart(it) }
        check(links.size == 2) { "agreement links: ${links.size}" }
        for ((link, page) in links.zip(listOf("agreement", "privacy"))) {
            link.onClick(text)
            // opened fails unless the newest started intent names MyWebActivity and resolves
            // through the package manager.
            val web = opened(start.get(), MyWebActivity::class.java)
            check(web.getStringExtra("weburl") == PrintAppUtil.getAgreement(page)) { "$page link: ${web.getStringExtra("weburl")}" }
            // Built from the same intent, so the web screen loads exactly the "weburl" extra
            // checked above.
            val screen = Robolectric.buildActivity(MyWebActivity::class.java, web).setup()
            val view = find(screen.get().window.decorView) { it is WebView } as WebView
            check(shadowOf(view).lastLoadedUrl == PrintAppUtil.getAgreement(page)) { "$page page loads ${shadowOf(view).lastLoadedUrl}" }
            // A real HTTP fetch of the page on the test thread: the agreement URL must reach the
            // running server and return HTML with a title.
            check(java.net.URL(PrintAppUtil.getAgreement(page)).readText().contains("<title>")) { "no $page page on the server" }
            // Each web screen is released before the next link is clicked.
            screen.pause().stop().destroy()
        }
        // Cancel must finish the starting activity and leave the first-open flag at 0, so a later
        // start still shows the dialog.
        dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
        check(start.get().isFinishing) { "cancel leaves the app open" }
        check(PrintPreferences.getFirstOpen() == 0) { "cancel stored the agreement" }

        // Accepting stores the flag as 1; the controller is torn down so againToMain starts a
        // fresh activity that reads the stored value.
        AppStart.firstRunToMain().pause().stop().destroy()
        check(PrintPreferences.getFirstOpen() == 1) { "the accepted agreement is not stored" }
        AppStart.againToMain()
    }

    /** Job 11: every shortcut initMenu registers opens its screen; a banner opens its link. */
    @Test
    fun job11HomeShortcutsAndBanner() {
        // Logged in, so the home screen shows the user's stored shortcuts rather than asking to
        // log in.
        val main = AppStart.loggedInToMain().get()
        compose.waitForIdle()
        val home = MenuUtil.getHomeMenu().map { it.id }
        println("Home shortcuts: $home")
        // As drawn: the white title reads on the header; each shortcut's icon has a colour of its own.
        val shot = Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, Bitmap.Config.ARGB_8888).also { main.window.decorView.draw(Canvas(it)) }
        // The first node with the app's name is taken as the header title; its window bounds give
        // where to sample the header.
        val title = compose.onAllNodes(hasText(main.getString(R.string.app_name))).onFirst().fetchSemanticsNode().boundsInWindow
        // Samples 8 px left of the title's left edge at its vertical centre, which is header
        // background beside the text, not a glyph.
        val header = shot.getPixel(title.left.toInt() - 8, title.center.y.toInt())
        // Contrast of white text, relative luminance 1.0, against the sampled colour as in the
        // WCAG formula; 4.5:1 holds when the header's luminance is at most 0.183 (1.05 / 4.5 -
        // 0.05). A header of luminance 0.10 gives 7.0 and passes; one of 0.25 gives 3.5 and fails.
        check(1.05 / (Color.luminance(header) + 0.05) >= 4.5) { "the white title on #${Integer.toHexString(header)}" }
        // The icon is found by a content description equal to the shortcut's name; the unmerged
        // tree is searched because the merged tree can fold a child's semantics into the clickable
        // tile. One centre pixel is taken per icon.
        val icons = home.map { MenuUtil.allMenu[it]!!.name!! }.map { name ->
            compose.onNode(hasContentDescription(name), useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.center.let { shot.getPixel(it.x.toInt(), it.y.toInt()) }
        }
        // distinct() equal to size means no two shortcuts share a centre colour; white would mean
        // the icon drew nothing over its background.
        check(icons.distinct().size == icons.size && Color.WHITE !in icons) { "shortcut icons: ${icons.map(Integer::toHexString)}" }
        // Every shortcut id MenuUtil registers, mapped to the activity its tile must start.
        val screens = mapOf(
            "1" to BarcodeScanningActivity::class.java, "2" to MainTemplateActivity::class.java,
            "3" to CloudTemplateActivity::class.java, "4" to LocalTemplateActivity::class.java,
            "7" to HelpActivity::class.java, "8" to ProductListActivity::class.java, "9" to FontListActivity::class.java,
            "11" to ExcelListActivity::class.java, "16" to PdfListActivity::class.java, "12" to FeedBackActivity::class.java,
            "14" to UserListActivity::class.java, "15" to PermissionsManageActivity::class.java,
        )
        // Key sets must match exactly, so registering or dropping a shortcut in MenuUtil means
        // updating this map.
        check(MenuUtil.allMenu.keys == screens.keys) { "registered shortcuts: ${MenuUtil.allMenu.keys}" }
        for ((id, cls) in screens) {
            val menu = MenuUtil.allMenu[id]!!
            // Tiles on the home screen are tapped through Compose; other ids go through
            // MenuUtil.toMenuId, the call their tile makes once customised.
            if (id in home) {
                // A tile on the home screen: tap it.
                compose.onAllNodes(hasText(menu.name!!) and hasClickAction()).onFirst().performClick()
            } else {
                MenuUtil.toMenuId(main, id) // as its tile (after customising, job 12) does
            }
            idle()
            // Shortcut "1" asks for the camera first; the screen is started only after the grant,
            // so opened finds it only then.
            if (id == "1") grantRequested(main, Manifest.permission.CAMERA)
            // A wrong target or an activity missing from the manifest fails here and names the
            // id's screen.
            val intent = opened(main, cls)
            val screen = Robolectric.buildActivity(cls, intent).setup()
            println("  shortcut $id (${menu.name}) -> ${cls.simpleName}: ${visibleTexts(screen.get().window.decorView).take(6)}")
            screen.pause().stop().destroy()
        }

        // Banners are clickable nodes inside a horizontally scrollable container, which
        // hasScrollActionX matches; the wait covers their load from the server.
        waitUntil("banners") { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollActionX())).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollActionX())).onFirst().performClick()
        idle()
        // The banner starts a plain VIEW intent, not an app activity, so opened cannot check it.
        val link = StartAccount.newest { shadowOf(main).nextStartedActivity }
        // The link must carry the scheme and host the server gives its banners.
        check(link?.action == Intent.ACTION_VIEW && link.dataString!!.startsWith("https://example.com/")) { "banner opened $link" }
    }

    /** Job 12: "More" asks a logged-out user to log in; the order saved there is the home order after the next start. */
    @Test
    fun job12CustomiseShortcuts() {
        // Starts from a first run and logs in on the way, so the user has the default home order
        // checked below.
        val (controller, manage) = openShortcutsFromHome()
        val often = manage.get().findViewById<ViewGroup>(R.id.dg_often)!!
        val all = manage.get().findViewById<ViewGroup>(R.id.dg_all)!!
        val before = MenuUtil.getHomeMenu().map { it.id }
        // A fresh user's home order; the expected saved order below is derived from it.
        check(before == listOf("1", "2", "3", "4")) { "home before: $before" }
        // Take "scan" out, put it back (it goes last), add "help".
        DataBindingUtil.getBinding<ItemOftenMenuBinding>(item(often, MenuUtil.allMenu["1"]!!.name!!))!!.ivSet.performClick()
        idle()
        // Tapping scan in the full grid adds it back at the end of the chosen list.
        item(all, MenuUtil.allMenu["1"]!!.name!!).performClick()
        idle()
        (all as GridView).setSelection(MenuUtil.getAllMenu().indexOfFirst { it.id == "7" }) // scrolled to "help"
        idle()
        item(all, MenuUtil.allMenu["7"]!!.name!!).performClick()
        idle()
        // The title bar's right action saves the order and finishes MenuManageActivity.
        manage.get().findViewById<View>(com.solnevo.base.R.id.layout_right)!!.performClick()
        waitUntil("MenuManageActivity saves and closes") { manage.get().isFinishing }
        // From 1,2,3,4: removing 1 leaves 2,3,4, re-adding 1 puts it last, and adding 7 appends
        // it, giving 2,3,4,1,7.
        val saved = listOf("2", "3", "4", "1", "7")
        // The order is stored as ids joined by commas, so this value reads "2,3,4,1,7".
        check(PrintApplication.getHomeValue() == saved.joinToString(",")) { "saved ${PrintApplication.getHomeValue()}" }
        controller.pause().stop().destroy()
        manage.pause().stop().destroy()

        // The user object is kept to compare identity: the wait below ends only when the start has
        // put a newly fetched user in its place.
        val user = PrintApplication.getPrintUser()
        AppStart.againToMain()
        waitUntil("the start fetches the user from the server") { PrintApplication.getPrintUser() !== user }
        // Passes only if the order saved in MenuManageActivity reached the server and came back
        // with the user.
        check(MenuUtil.getHomeMenu().map { it.id } == saved) { "home order after the start: ${PrintApplication.getHomeValue()}" }
        val names = saved.map { MenuUtil.allMenu[it]!!.name!! }
        compose.waitForIdle()
        // Clickable nodes in tree order, each mapped to the first shortcut name among its texts;
        // nodes without one are dropped.
        val shown = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().mapNotNull { n ->
            names.firstOrNull { name -> visibleTextsOf(n).contains(name) }
        }
        // Only the first five named nodes are compared, so clickable nodes after the tiles do not
        // affect the check.
        check(shown.take(names.size) == names) { "home shows $shown" }
    }

    /** Job 12 at the limit: with 7 shortcuts chosen, tapping a chosen one in the full list takes it out. */
    @Test
    fun job12RemovesAShortcutAtTheLimit() {
        val (controller, manage) = openShortcutsFromHome()
        val often = manage.get().findViewById<GridView>(R.id.dg_often)!!
        val all = manage.get().findViewById<GridView>(R.id.dg_all)!!
        // Finds the id's adapter position, scrolls there so the item exists as a child, then taps
        // it in the full grid.
        val tap = { id: String ->
            all.setSelection((0 until all.adapter.count).first { (all.adapter.getItem(it) as OftenMenuBean).id == id })
            idle()
            item(all, MenuUtil.allMenu[id]!!.name!!).performClick()
            idle()
        }
        // The chosen list before filling; its size sets how many shortcuts are added.
        val chosen = MenuUtil.getHomeMenu().map { it.id }
        (listOf("7", "9", "11", "16") - chosen).take(7 - chosen.size).forEach(tap)
        check(often.adapter.count == 7) { "chosen: ${visibleTexts(often)}" }
        val name = MenuUtil.allMenu[chosen.first()]!!.name!!
        // Tapping a chosen shortcut in the full grid while 7 are chosen must remove it, not be
        // refused by the limit.
        tap(chosen.first())
        // The chosen adapter drops from 7 to 6 and the removed name leaves the grid.
        check(often.adapter.count == 6 && name !in visibleTexts(often)) { "after taking out '$name': ${visibleTexts(often)}" }
        manage.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    /** From the start, taps "More" on the home screen, logs in from its prompt and taps "More" again: the shortcut list opens. */
    private fun openShortcutsFromHome(): Pair<ActivityController<MainActivity>, ActivityController<MenuManageActivity>> {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        compose.waitForIdle()
        val more = main.getString(com.solnevo.printedit.R.string.more)
        // "More" tapped while logged out brings the login prompt instead of the shortcut list.
        compose.onNode(hasText(more) and hasClickAction()).performClick()
        logInFromPrompt(controller)
        // The same tap after logging in starts MenuManageActivity for a result.
        compose.onNode(hasText(more) and hasClickAction()).performClick()
        idle()
        // openedForResult also checks the request code MainActivity passes, 235; the controller
        // comes back too, so the caller can tear down MainActivity.
        return controller to Robolectric.buildActivity(MenuManageActivity::class.java, openedForResult(main, MenuManageActivity::class.java, 235)).setup()
    }

    /** Job 13: Me -> settings switches print records on and products off; the home and the shortcut lists follow. */
    @Test
    fun job13FeatureSwitches() {
        val controller = AppStart.loggedInToMain()
        val main = controller.get()
        val record = main.getString(com.solnevo.print.R.string.print_record)
        // Settings index 1 (print records) starts off and index 2 (products) starts on.
        check(!PrintApplication.getSettingValue(1) && PrintApplication.getSettingValue(2)) { "settings at start: ${PrintApplication.getSettingValue()}" }
        check(!StartAccount.shows(compose, record)) { "print record link shown while off" }
        meTab(main)
        // Clicks the clickable node inside the header row that holds the account-switch text; that
        // path starts UserSettingActivity.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(main.getString(R.string.click_switch_account)))), useUnmergedTree = true)
            .performClick()
        // StartAccount.open returns the started intent and the settings screen built from it;
        // backTo needs both later.
        val (intent, settings) = StartAccount.open(controller, UserSettingActivity::class.java)
        compose.waitForIdle()
        compose.onNode(hasText(settings.get().getString(com.solnevo.printedit.R.string.print_record)) and hasClickAction()).performClick()
        // Each toggle is saved asynchronously, so the wait ends when the stored setting flips.
        waitUntil("print records on") { PrintApplication.getSettingValue(1) }
        compose.onNode(hasText(settings.get().getString(com.solnevo.printedit.R.string.goods_module)) and hasClickAction()).performClick()
        waitUntil("products off") { !PrintApplication.getSettingValue(2) }
        settings.get().onBackPressedDispatcher.onBackPressed()
        // Returns to MainActivity from the settings screen, so the home and menu lists are rebuilt
        // from the changed settings.
        StartAccount.backTo(controller, intent, settings)
        // Waits for the user refetched from the server to carry the saved settings string; the
        // check compares the string as a whole.
        waitUntil("the saved settings come back from the server") {
            PrintApplication.getPrintUser()?.settingValue == "110100"
        }
        // Back to the home tab, where the print record link must now appear.
        compose.onNode(hasText(main.getString(com.solnevo.printedit.R.string.home)) and hasClickAction()).performClick()
        waitUntil("print record link on the home screen") { StartAccount.shows(compose, record) }
        // With products off, the goods shortcut "8" is left out of the full list and of the home
        // list, whatever order was stored.
        check(MenuUtil.getAllMenu().none { it.id == "8" }) { "the goods shortcut is still offered" }
        check(MenuUtil.getHomeMenu().none { it.id == "8" }) { "the goods shortcut is still on the home screen" }
    }

    /** Job 14: Me -> Language -> 简体中文, then 繁體中文: stored, and the open screens show Simplified, then Traditional Chinese. */
    @Test
    fun job14Language() {
        val controller = AppStart.firstRunToMain()
        meTab(controller.get())
        // Each call starts from the Me tab, since chooseLanguage returns to MainActivity on that
        // tab.
        chooseLanguage(controller, "简体中文", "zh", "语言选择", "首页")
        chooseLanguage(controller, "繁體中文", "zh-TW", "語言選擇", "首頁")
    }

    /** Me -> Language -> [choice]: [stored] kept; the language screen shows [title] and the main screen [home]. */
    private fun chooseLanguage(controller: ActivityController<MainActivity>, choice: String, stored: String, title: String, home: String) {
        val main = controller.get()
        compose.onNode(hasText(main.getString(com.solnevo.printedit.R.string.language_select)) and hasClickAction()).performScrollTo().performClick()
        val (intent, language) = StartAccount.open(controller, LanguageSelectActivity::class.java)
        compose.waitForIdle()
        compose.onNode(hasText(choice) and hasClickAction()).performClick()
        // The persisted language tag is checked before any screen is refreshed, so a failure here
        // points at storing.
        waitUntil("$choice stored") { LocaleManager.getPersistedLanguage() == stored }
        // Android 13+ applies a per-app language as a configuration change of the open screens.
        val config = Configuration(app.resources.configuration).apply { setLocales(LocaleList.forLanguageTags(AppCompatDelegate.getApplicationLocales().toLanguageTags())) }
        // visible() after the change attaches the screen's window again, so the view tree is laid
        // out before its texts are read.
        language.configurationChange(config).visible()
        compose.waitForIdle()
        println("Language screen: ${visibleTexts(language.get().window.decorView)}")
        check(visibleTexts(language.get().window.decorView).contains(title)) { "language screen: ${visibleTexts(language.get().window.decorView)}" }
        language.get().onBackPressedDispatcher.onBackPressed()
        // backTo must run before MainActivity gets the same configuration.
        StartAccount.backTo(controller, intent, language)
        controller.configurationChange(config).visible()
        compose.waitForIdle()
        // The Me tab's label is written the same in both scripts, so this check holds for both
        // choices.
        check(visibleTexts(controller.get().window.decorView).containsAll(listOf(home, "我的"))) { "main: ${visibleTexts(controller.get().window.decorView)}" }
    }

    /** Job 15: Me -> Permissions: each row shows its state and asks for its permissions. */
    @Test
    fun job15Permissions() {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        meTab(main)
        compose.onNode(hasText(main.getString(com.solnevo.printedit.R.string.permissions_manage)) and hasClickAction()).performScrollTo().performClick()
        idle()
        val screen = Robolectric.buildActivity(PermissionsManageActivity::class.java, opened(main, PermissionsManageActivity::class.java)).setup()
        val activity = screen.get()
        val granted = activity.getString(com.solnevo.printedit.R.string.authorized)
        // Only the two status words are kept, one per row, in the order the rows appear.
        fun states() = visibleTexts(activity.window.decorView).filter { it == granted || it == activity.getString(com.solnevo.printedit.R.string.unauthorized) }
        println("Permissions: ${states()}")
        // A fresh run must show every row as not granted.
        check(states().none { it == granted }) { "granted before asking: ${states()}" }
        // The rows this Android version shows (location and storage rows are for older versions): what each asks for.
        val asks = listOf(
            listOf(Manifest.permission.BLUETOOTH_CONNECT), listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            listOf(Manifest.permission.CAMERA), listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
        )
        val install = StartAccount.binding<com.solnevo.printedit.databinding.ActivityPermissionsManageBinding>(activity).llInstall
        // Shown clickable rows, leaving out the install row and anything inside the title bar;
        // clickableRows already stops at a clickable parent, so nested buttons are not counted
        // twice.
        val rows = clickableRows(activity.window.decorView).filter { row ->
            row.isShown && row !== install && generateSequence(row) { it.parent as? View }.none { it is com.solnevo.base.view.TitlebarView }
        }.drop(1) // the first opens the system settings
        // Rows must match asks one to one, or the zip below would pair a row with another row's
        // permissions.
        check(rows.size == asks.size) { "rows: ${rows.size}" }
        for ((row, permissions) in rows.zip(asks)) {
            row.performClick()
            idle()
            // Pausing the screen is how a system prompt coming over it looks to the activity.
            screen.pause() // the system's prompt comes over the screen
            // grantRequested asks for a subset of the expected permissions, so the second row may
            // request only BLUETOOTH_SCAN once the first row has granted BLUETOOTH_CONNECT.
            grantRequested(activity, *permissions.toTypedArray())
            // Resumed after the grant, as when the real prompt closes, before the states are read.
            screen.resume()
            idle()
            println("  asked ${shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList()}: ${states()}")
        }
        // Every row shown must end up granted.
        check(states().count { it == granted } == asks.size) { "after granting: ${states()}" }
        install.performClick()
        // The install row opens the system screen that allows installs from unknown sources, not
        // an in-app screen.
        val settings = StartAccount.newest { shadowOf(activity).nextStartedActivity }
        check(settings?.action == android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) { "install row opened $settings" }
    }

    /** Job 16: the help shortcut: its title, the device and tutorials from the server, a tutorial opens HelpDetailActivity; the device row picks another device. */
    @Test
    fun job16Help() {
        val main = AppStart.firstRunToMain().get()
        // The help id, as its tile would call it, without adding the tile to the home screen.
        MenuUtil.toMenuId(main, "7") // the help tile
        idle()
        val help = Robolectric.buildActivity(HelpActivity::class.java, opened(main, HelpActivity::class.java)).setup().get()
        // The screen's data-binding model holds the device name and id the checks below read.
        val model = StartAccount.binding<com.solnevo.printedit.databinding.ActivityHelpBinding>(help).model!!
        val tutorial = "Getting started" // the first tutorial of the stand-in's catalogue
        // The device name and the tutorial list come from the server, so both are awaited before
        // anything is read.
        waitUntil("devices and tutorials") { model.device.get() == "Q30" && visibleTexts(help.window.decorView).contains(tutorial) }
        println("Help: ${visibleTexts(help.window.decorView)}")
        check(visibleTexts(help.window.decorView).containsAll(listOf(help.getString(com.solnevo.printedit.R.string.help), "Q30"))) { "no title or device row" }
        val row = find(help.window.decorView) { it is TextView && it.text.toString() == tutorial && it.isShown }
        // The tutorial's TextView does not take clicks itself; the first ancestor with a click
        // listener is the row.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        val intent = opened(help, HelpDetailActivity::class.java)
        // The typed getSerializableExtra needs API 33, so the deprecated form is kept and its
        // warning suppressed.
        @Suppress("DEPRECATION")
        val bean = intent.getSerializableExtra("data") as com.solnevo.printedit.bean.HelpBean
        val detail = Robolectric.buildActivity(HelpDetailActivity::class.java, intent).setup().get()
        val web = find(detail.window.decorView) { it is WebView } as WebView
        // The detail screen loads the tutorial's own page URL from the server catalogue, and its
        // bean carries the tapped title.
        check(bean.title == tutorial && shadowOf(web).lastLoadedUrl == "https://example.com/help/start") { "tutorial page: ${shadowOf(web).lastLoadedUrl}" }
        check(visibleTexts(detail.window.decorView).contains(tutorial)) { "detail: ${visibleTexts(detail.window.decorView)}" }

        // The device row opens the server's devices; the one tapped is shown and the tabs reload for it.
        generateSequence(textView(help.window.decorView, "Q30")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The picker dialog's list comes from the server, so the wait ends when a device named
        // TSPL is shown.
        val picker = waitForDialog("TSPL")
        generateSequence(textView(picker.window!!.decorView, "TSPL")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Picking a device updates both the model's device id and the shown row.
        waitUntil("the device row shows TSPL") { model.deviceId == "3" && visibleTexts(help.window.decorView).contains("TSPL") }
    }

    /** Job 17: About shows the version and the support contacts from getAppUpdate.do; a newer server version brings UpdateDialog, an equal one not. */
    @Test
    fun job17AboutAndUpdate() {
        // Publishing the app's own version code first means the first start compares equal
        // versions and must not offer an update.
        val version = CommonUtils.getVersionCode(app)
        server.releaseAppVersion(version)
        try {
            aboutAndUpdate(version)
        } finally {
            // The server is shared by the whole class; the finally block restores the version even
            // when a check fails, so other tests can still log in.
            server.releaseAppVersion(1) // the catalogue's version, which every version may log in with
        }
    }

    private fun aboutAndUpdate(version: Int) {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        // The application's call field is filled once the update query has been answered, so the
        // no-dialog check cannot pass just by running too early.
        waitUntil("getAppUpdate.do answered") { com.alsafen.print.base.MyApplication.getMyApplication().call != null }
        check(ShadowDialog.getShownDialogs().none { it is UpdateDialog }) { "UpdateDialog for an equal version" }
        meTab(main)
        compose.onNode(hasText(main.getString(com.solnevo.printedit.R.string.about_puqu)) and hasClickAction()).performScrollTo().performClick()
        idle()
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened(main, AboutActivity::class.java)).setup().get()
        val texts = visibleTexts(about.window.decorView)
        println("About: $texts")
        // The version name and the support phone number must come from the update answer.
        check(texts.any { it.contains(CommonUtils.getVersionName(about)) } && texts.contains("400-000-0000")) { "About: $texts" }
        about.findViewById<View>(R.id.ll_e_mail)!!.performClick()
        // The email row copies the address to the clipboard rather than starting a mail app.
        val clip = (about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        check(clip == "service@vendor.example") { "copied $clip" }
        about.findViewById<View>(R.id.tv_agreement)!!.performClick()
        check(opened(about, MyWebActivity::class.java).getStringExtra("weburl") == PrintAppUtil.getAgreement("agreement"))
        about.findViewById<View>(R.id.ll_call)!!.performClick()
        // The call row hands the number to the dialler with ACTION_DIAL and does not place the
        // call itself.
        val dial = StartAccount.newest { shadowOf(about).nextStartedActivity }
        check(dial?.action == Intent.ACTION_DIAL && dial.dataString == "tel:400-000-0000") { "call row: $dial" }

        // One version above the app's own, so the next start must offer UpdateDialog.
        server.releaseAppVersion(version + 1)
        // MainActivity is torn down first so againToMain runs a new start that queries the server
        // again.
        controller.pause().stop().destroy()
        val main2 = AppStart.againToMain().get()
        waitUntil("UpdateDialog for a newer version") { ShadowDialog.getShownDialogs().any { it is UpdateDialog && it.isShowing } }
        // OK downloads the package from the server and hands it to the installer.
        val update = ShadowDialog.getShownDialogs().last { it is UpdateDialog && it.isShowing }
        textView(update.window!!.decorView, app.getString(com.solnevo.printedit.R.string.confirm)).performClick()
        // OK must close the dialog before the download begins.
        check(!update.isShowing) { "OK left the update dialog open" }
        var install: Intent? = null
        // nextStartedActivity removes what it returns, so the first VIEW intent found is kept and
        // later polls cannot overwrite it; other starts are skipped.
        waitUntil("the package handed to the installer") { install = install ?: shadowOf(main2).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; install != null }
        check(install!!.action == Intent.ACTION_VIEW && install!!.type == "application/vnd.android.package-archive") { "installer: $install" }
        // Reads the handed URI through the content resolver and decodes the first zip entry as
        // text, proving the downloaded file is what the installer gets.
        val apk = main2.contentResolver.openInputStream(install!!.data!!)!!.use { java.util.zip.ZipInputStream(it).run { nextEntry; readBytes().decodeToString() } }
        // The server puts the version number as text into the package's first entry; with version
        // 57 the app must download and hand over "58".
        check(apk == "${version + 1}") { "the package names version $apk" }
    }

    /** Job 18: feedback asks a logged-out user to log in; an empty text is refused; text and a picture are sent; the history lists it. */
    @Test
    fun job18Feedback() {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        meTab(main)
        val feedBack = main.getString(com.solnevo.printedit.R.string.feed_back)
        compose.onNode(hasText(feedBack) and hasClickAction()).performScrollTo().performClick()
        logInFromPrompt(controller)
        compose.onNode(hasText(feedBack) and hasClickAction()).performScrollTo().performClick()
        idle()
        val form = Robolectric.buildActivity(FeedBackActivity::class.java, opened(main, FeedBackActivity::class.java)).setup()
        val activity = form.get()
        compose.waitForIdle()
        val submit = hasText(activity.getString(com.solnevo.printedit.R.string.submit_feedback)) and hasClickAction()
        // Submitting with an empty text must be refused with the describe-your-issue toast.
        compose.onNode(submit).performClick()
        val refused = activity.getString(com.solnevo.printedit.R.string.please_describe_the_issues_and_opinions_you_would_like_to_provide_feedback_on)
        waitUntil("an empty text refused with '$refused'") { ShadowToast.getTextOfLatestToast() == refused }

        val text = "The label feed stops after ten labels."
        // The form has a single node that accepts text, so hasSetTextAction finds it.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        // A feedback type is chosen before sending, along with the text and the picture.
        compose.onNode(hasText(activity.getString(com.solnevo.printedit.R.string.issue)) and hasClickAction()).performClick()
        addPicture(form)
        compose.onNode(submit).performClick()
        val sent = activity.getString(com.solnevo.printedit.R.string.feedback_successful)
        waitUntil("'$sent'") { StartAccount.shows(compose, sent) }
        // Confirming the success dialog finishes the form.
        compose.onNode(hasText(activity.getString(com.solnevo.base.R.string.str_confirm)) and hasClickAction()).performClick()
        waitUntil("the form closes") { activity.isFinishing }
        form.pause().stop().destroy()

        // Feedback again -> "Feedback records" -> the history -> its detail.
        compose.onNode(hasText(feedBack) and hasClickAction()).performScrollTo().performClick()
        idle()
        val again = Robolectric.buildActivity(FeedBackActivity::class.java, opened(main, FeedBackActivity::class.java)).setup().get()
        compose.onNode(hasText(again.getString(com.solnevo.printedit.R.string.query_feedback_records)) and hasClickAction()).performClick()
        idle()
        val list = Robolectric.buildActivity(FeedbackListActivity::class.java, opened(again, FeedbackListActivity::class.java)).setup().get()
        waitUntil("the history lists it") { visibleTexts(list.window.decorView).any { it.contains(text) } }
        check(visibleTexts(list.window.decorView).contains(list.getString(com.solnevo.printedit.R.string.query_feedback_records))) { "no title" }
        // The list row's TextView contains the sent text; its first clickable ancestor opens the
        // record.
        val row = find(list.window.decorView) { it is TextView && it.text.contains(text) }
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        // A history record opens FeedBackActivity again, this time as a detail of the sent record.
        val detailIntent = opened(list, FeedBackActivity::class.java)
        val detail = Robolectric.buildActivity(FeedBackActivity::class.java, detailIntent).setup().get()
        waitUntil("the detail shows the text and the picture") {
            // The detail must show the sent text and hold the one picture added before sending.
            StartAccount.shows(compose, text) && detail.viewModel.screenState.value.pictures.size == 1
        }
    }

    /** Job 31: files shared from another app: .pdf to the PDF list, .xls to the Excel list, .wdfx read as a template into the editor. */
    @Test
    fun job31SharedFiles() {
        val controller = AppStart.firstRunToMain()
        val main = controller.get()
        val dir = File(app.cacheDir, "other-app").apply { mkdirs() }
        // Writes the file into the cache and hands MainActivity a VIEW intent for it through
        // newIntent, as a share from another app arrives.
        fun share(name: String, content: ByteArray) {
            val file = File(dir, name).apply { writeBytes(content) }
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
            idle()
        }
        // A minimal PDF header and end marker; the list must accept it.
        share("labels.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        val pdfIntent = opened(main, PdfListActivity::class.java)
        // The PDF list is told how it was started through the activityType extra, which must be 1.
        check(pdfIntent.getIntExtra("activityType", 0) == 1)
        val pdfList = Robolectric.buildActivity(PdfListActivity::class.java, pdfIntent).setup().get()
        check(visibleTexts(pdfList.window.decorView).contains("PDF")) { "PDF list: ${visibleTexts(pdfList.window.decorView)}" }
        // The shared PDF is copied into the app's PDF folder that SDCardUtil.isExistDir gives.
        check(File(com.solnevo.base.utils.SDCardUtil.isExistDir("/pqprint/pfd/", main), "labels.pdf").isFile) { "the pdf is not copied" }

        // Sixteen zero bytes: the route to the Excel list does not need the sheet to be valid.
        share("prices.xls", ByteArray(16))
        opened(main, ExcelListActivity::class.java)
        check(File(com.solnevo.base.utils.SDCardUtil.isExistDir("/pqprint/excel/", main), "prices.xls").isFile) { "the sheet is not copied" }

        // A template 50 wide and 30 high with one text element; the editor must receive it read
        // into a SavePrintStyleBean.
        share(
            "shelf.wdfx",
            ("<LPAPI><labelName>Shelf</labelName><labelWidth>50</labelWidth><labelHeight>30</labelHeight>" +
                "<Text><x>2</x><y>2</y><width>40</width><height>8</height><content>Shelf A1</content><fontHeight>3</fontHeight></Text></LPAPI>").toByteArray(),
        )
        val editor = opened(main, TicketPrintEditCompareActivity::class.java)
        @Suppress("DEPRECATION")
        val style = editor.getSerializableExtra("ticketStyle") as SavePrintStyleBean
        // Width, height and the single text's content come straight from the template's elements.
        check(style.width == 50 && style.height == 30 && style.templateContent.single().contentText == "Shelf A1") { "template read: ${style.templateName} ${style.templateContent.map { it.contentText }}" }

        // A text in bold with underline (font style 0x05) opens bold and underlined, not struck through.
        share("sale.wdfx", "<LPAPI><labelName>Sale</labelName><labelWidth>50</labelWidth><labelHeight>30</labelHeight><Text><content>Sale</content><fontStyle>0x05</fontStyle></Text></LPAPI>".toByteArray())
        @Suppress("DEPRECATION")
        val text = (opened(main, TicketPrintEditCompareActivity::class.java).getSerializableExtra("ticketStyle") as SavePrintStyleBean).templateContent.single()
        // Bold and underline must be set; strike-through and italic must not.
        check(text.isBold() && text.isUnderLine() && !text.isDeleteline() && !text.isItalic()) { "font style read: bold ${text.isBold()} underline ${text.isUnderLine()} strike ${text.isDeleteline()}" }
    }

    // ---------------------------------------------------------------- steps

    private fun meTab(main: MainActivity) {
        // Waits for idle so the Me tab's rows exist before the caller looks for them.
        compose.onNode(hasText(main.getString(com.solnevo.printedit.R.string.me)) and hasClickAction()).performClick()
        compose.waitForIdle()
    }

    /** The login-gate prompt ("you are not logged in") -> "log in" -> LoginActivity with the seeded account -> back on MainActivity, logged in. */
    private fun logInFromPrompt(controller: ActivityController<MainActivity>) {
        val main = controller.get()
        // The prompt is a dialog whose texts contain the not-logged-in message.
        val prompt = waitForDialog(main.getString(com.solnevo.printedit.R.string.you_are_not_logged))
        textView(prompt.window!!.decorView, main.getString(com.solnevo.printedit.R.string.log_in)).performClick()
        idle()
        // MainActivity starts LoginActivity for a result with request code 231; backTo needs that
        // intent.
        val intent = openedForResult(main, LoginActivity::class.java, 231)
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val form = StartAccount.binding<ActivityLoginBinding>(screen.get())
        // The account the server is seeded with.
        form.etNum.setText("demo@example.com")
        form.etPwd.setText("123456")
        form.tvLogin.performClick()
        waitUntil("LoginActivity closes") { screen.get().isFinishing }
        // Returns the login result to MainActivity, which then takes the logged-in state.
        StartAccount.backTo(controller, intent, screen)
        // A user id other than 0 marks a logged-in user.
        waitUntil("logged in") { PrintApplication.getPrintUserId() != 0 }
        compose.waitForIdle()
    }

    /** "+" -> album (the system picker gives a picture) -> the crop screen crops it -> the form shows it. */
    private fun addPicture(form: ActivityController<FeedBackActivity>) {
        val activity = form.get()
        val picture = File(app.cacheDir, "photo.png")
        // A 64x48 red PNG written to the cache stands as the picture the system picker returns.
        android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
            .let { b -> picture.outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val album = activity.getString(com.solnevo.printedit.R.string.local_photo)
        // The first tap on the album entry only asks for READ_MEDIA_IMAGES; the picker opens on
        // the tap after the grant.
        compose.onNode(hasText("+") and hasClickAction()).performClick()
        compose.onNode(hasText(album) and hasClickAction()).performClick()
        idle()
        grantRequested(activity, Manifest.permission.READ_MEDIA_IMAGES)
        compose.onNode(hasText("+") and hasClickAction()).performClick()
        compose.onNode(hasText(album) and hasClickAction()).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The album opens the system picker with ACTION_PICK and request code 204.
        check(pick?.intent?.action == Intent.ACTION_PICK && pick.requestCode == 204) { "album: ${pick?.intent}" }
        // Feeds the picker's answer back as if the user chose the PNG.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The chosen picture goes on to a crop screen started with request code 206.
        check(crop?.requestCode == 206) { "crop: ${crop?.intent}" }
        // AppStart.cropScreen runs the crop screen and delivers its result to the form.
        AppStart.cropScreen(activity, crop.intent)
        idle()
        waitUntil("the picture on the form") { activity.viewModel.screenState.value.pictures.size == 1 }
    }

    // ---------------------------------------------------------------- helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Checks that from's newest started intent targets cls and that cls is declared, so each hop
     * fails with the screens named.
     */
    private fun opened(from: Activity, cls: Class<*>): Intent {
        val intent = StartAccount.newest { shadowOf(from).nextStartedActivity }
        check(intent?.component?.className == cls.name) { "${from.javaClass.simpleName} opened $intent, not ${cls.simpleName}" }
        // resolveActivity returns null for an activity the manifest does not declare, which on a
        // device would crash the start.
        check(from.packageManager.resolveActivity(intent, 0) != null) { "${cls.simpleName} is not in the manifest" }
        return intent
    }

    /**
     * Like opened, but for a start that expects a result, and it checks the request code too.
     */
    private fun openedForResult(from: Activity, cls: Class<*>, code: Int): Intent {
        val started = StartAccount.newest { shadowOf(from).nextStartedActivityForResult }
        check(started?.intent?.component?.className == cls.name && started.requestCode == code) { "${from.javaClass.simpleName} opened ${started?.intent} (${started?.requestCode})" }
        // Takes the newest plain start as well, so a later opened reads only starts made after
        // this one.
        StartAccount.newest { shadowOf(from).nextStartedActivity }
        return started.intent
    }

    /** The system's permission prompt, answered "allow". */
    private fun grantRequested(activity: Activity, vararg expected: String) {
        // Robolectric records the last requestPermissions call; answering it is what the system
        // prompt does.
        val request = shadowOf(activity).lastRequestedPermission
        // Only those not granted yet are asked for.
        check(request != null && request.requestedPermissions.isNotEmpty() && expected.toSet().containsAll(request.requestedPermissions.toList())) {
            "asked for ${request?.requestedPermissions?.toList()}, not ${expected.toList()}"
        }
        // The grant is recorded on the application too, so later permission checks by the screen
        // pass.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The activity's callback receives every asked permission as granted, as after "allow".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }

    /**
     * Waits for a showing dialog with a text containing the given words, then returns it.
     */
    private fun waitForDialog(text: String): Dialog {
        waitUntil("a dialog with '$text'") {
            ShadowDialog.getShownDialogs().any { it.isShowing && visibleTexts(it.window!!.decorView).any { t -> t.contains(text) } }
        }
        // The last matching dialog, which is the newest when several hold the same text.
        return ShadowDialog.getShownDialogs().last { it.isShowing && visibleTexts(it.window!!.decorView).any { t -> t.contains(text) } }
    }

    /**
     * Searches only the grid's current children, so an item scrolled off must be brought into view
     * first.
     */
    private fun item(grid: ViewGroup, name: String): View =
        (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { visibleTexts(it).contains(name) }
            ?: error("no '$name' in the grid: ${visibleTexts(grid)}")

    /**
     * Needs an exact text match, not a substring, to pick the button or row intended.
     */
    private fun textView(root: View, text: String): View =
        find(root) { it is TextView && it.text.toString() == text } ?: error("no '$text' in ${visibleTexts(root)}")

    /**
     * Stops at the first clickable view on each branch, so a clickable row's inner buttons are not
     * returned apart.
     */
    private fun clickableRows(v: View): List<View> =
        if (v.hasOnClickListeners()) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { clickableRows(v.getChildAt(it)) } else emptyList()

    /**
     * Depth-first in child order, so the first match in layout order is returned, or null when
     * none matches.
     */
    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Matches a node with a horizontal scroll range, which a horizontally scrolling container has.
     */
    private fun hasScrollActionX() = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange)

    /**
     * A node's own text entries as strings; a node without the Text property gives an empty list,
     * not null.
     */
    private fun visibleTextsOf(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.map { it.text } ?: emptyList()

    companion object {
        // A class rule starts the server once for all tests in the class and closes it after the
        // last one.
        @ClassRule @JvmField
        val serverRule = StandInServer()
        // Reads the server from the rule each time, so tests can change its answers, such as the
        // app version.
        val server: LabelServer get() = serverRule.server
    }
}
