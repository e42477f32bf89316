/*
 * Runs end-to-end Robolectric walks of the app's template screens, driving both Compose nodes and
 * classic views, against one HTTP server that lives for the whole class. Each test seeds its
 * templates either by form POSTs to that server (call, seedCloudTemplate) or straight into the
 * local repository, then walks the UI and checks the result on screen, on the server or in the
 * local store. Screens are chained: a click only records an activity start, and the next screen is
 * built with Robolectric from the intent that started(...) returns, so each step needs the
 * previous click to have fired first. emptyCloud runs before every test so server state from one
 * test does not leak into the next, and the printer field carries one printer connection across
 * the prints of a single test.
 */
package com.alsafen.print

import android.app.Activity
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.SystemClock
import android.view.MotionEvent
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.print.manaer.ReceivedRaster
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import android.content.ClipboardManager
import android.content.ClipData
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.EditText
import com.alsafen.print.activity.print.ChineseSearchListActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import android.view.ViewGroup
import android.widget.TextView
import com.solnevo.base.dialog.PermissionDialog
import com.solnevo.base.dialog.TextDialog
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.activity.LocalTemplateActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.SearchTemplateActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import android.os.Environment
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.alsafen.print.StartTemplates.click
import com.alsafen.print.StartTemplates.idle
import com.alsafen.print.StartTemplates.nodes
import com.alsafen.print.StartTemplates.on
import com.alsafen.print.StartTemplates.passCloudGuide
import com.alsafen.print.StartTemplates.show
import com.alsafen.print.StartTemplates.started
import com.alsafen.print.StartTemplates.step
import com.alsafen.print.StartTemplates.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solnevo.printedit.activity.CloudTemplateActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.SavePrintStyleOperate
import com.solnevo.printedit.db.TemplateRepository
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import server.LabelServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.solnevo.base.R as BaseR
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as EditR

/** Jobs 26-30 from the app's start: Chinese lookup, cloud and local templates, search, share codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsTemplatesTest {
    /**
     * Empty: it sets no content of its own; every node the tests query belongs to an activity that
     * Robolectric builds, so queries add on(activity) to pick one screen while several are alive.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The server lives for the class: each test starts with demo@example.com's (user 1) cloud empty. */
    @Before
    fun emptyCloud() {
        // Reads the templateId of every entry in the "data" array of user 1's template list.
        val ids = call("getTemplateListUser.do", "userId" to "1").getAsJsonArray("data").map { it.asJsonObject.get("templateId").asInt }
        // Deletes them all in one call as a comma-joined list, for example "7,9"; with no
        // templates the list is sent empty.
        call("delTemplateAndRes.do", "userId" to "1", "templateIds" to ids.joinToString(","))
        // Deletes each folder found at the top level of the "data" array, one call per folderId;
        // nested entries are not visited here.
        call("getUserFolderTree.do", "userId" to "1").getAsJsonArray("data").forEach { call("deleteFolder.do", "userId" to "1", "folderId" to it.asJsonObject.get("folderId").asString) }
    }

    /** Job 26: the editor's Chinese lookup finds a character (getChineseSearch.do); its fields, bound to the chosen text, show and print. */
    @Test
    fun chineseLookup() {
        // loggedInToMain returns the controller; get() gives the running home activity.
        val main = AppStart.loggedInToMain().get()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Seeded on the server (the cloud save is job 24's); the cloud list opens it in the editor.
        seedCloudTemplate("Pinyin card")
        click(compose, main, main.getString(EditR.string.cloud))
        // The click above only recorded the start; the cloud list is built and set up here from
        // that intent, and later steps talk to this instance.
        val cloud = Robolectric.buildActivity(CloudTemplateActivity::class.java, started(main, CloudTemplateActivity::class.java)).setup().get()
        passCloudGuide(compose, cloud)
        waitUntil(compose, "\"Pinyin card\" listed") { nodes(compose, cloud, hasText("Pinyin card")).isNotEmpty() }
        click(compose, cloud, hasContentDescription("Pinyin card"))
        // Opening the editor happens after the tap has been handled, so this waits for the started
        // activity before started(cloud, ...) reads it.
        waitUntil(compose, "the editor opened") { shadowOf(cloud).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(cloud, TicketPrintEditCompareActivity::class.java)).setup().get()
        idle(compose)
        // The editor's canvas must exist once it is set up; checkNotNull fails the test otherwise.
        val c = checkNotNull(editor.canvas)
        // The seeded content holds exactly one text element (contentText is the template name), so
        // index 0 is that text.
        val text = c.listViewParams[0]
        step("Editor: tap the text \"${text.contentText}\", print it")
        // Both events share one timestamp, which makes them a tap rather than a drag.
        val now = SystemClock.uptimeMillis()
        // The tap lands 5 units right and 2 down from the text's origin, converted to view pixels
        // by c.scale; with the seeded x 2, y 2 that is (7, 4) times the scale, inside the 40 by 8
        // box.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { c.dispatchTouchEvent(MotionEvent.obtain(now, now, it, (text.x + 5) * c.scale, (text.y + 2) * c.scale, 0)) }
        // selectedIndex 0 shows that the tap chose the text at index 0.
        check(c.selectedIndex == 0) { "the text not chosen" }
        // This print is the baseline: the label with the template's own text, before any lookup.
        val before = printLabel(editor)

        // The matcher is kept because it is used both to scroll to the lookup tool and to click
        // it.
        val tool = hasContentDescription(editor.getString(EditR.string.chinese_search))
        step("Editor: the tool \"${editor.getString(EditR.string.chinese_search)}\" (the tools' second page)")
        // The tool sits off screen, so the first scrollable container that also holds the "new
        // text" tool is scrolled until the lookup tool is reachable.
        compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasContentDescription(editor.getString(EditR.string.new_text))) and on(editor))
            .onFirst().performScrollToNode(tool)
        click(compose, editor, tool)
        // The intent is kept because receiveResult below must be given the same intent the editor
        // started.
        val lookupIntent = started(editor, ChineseSearchListActivity::class.java)
        val lookup = Robolectric.buildActivity(ChineseSearchListActivity::class.java, lookupIntent).setup().get()

        step("Lookup: \"中\", search")
        lookup.findViewById<EditText>(R.id.et_sel)!!.setText("中")
        // The search row is tapped as a plain view click; the lookup screen is a classic view
        // screen, not Compose.
        lookup.findViewById<View>(R.id.ll_sel)!!.performClick()
        // Polls the lookup's visible texts until the reading "zhōng" appears.
        AppStart.waitUntil("\"中\" found") { "zhōng" in AppStart.visibleTexts(lookup.window.decorView) }
        println("  lookup shows ${AppStart.visibleTexts(lookup.window.decorView)}")

        step("Lookup: add the fields")
        // Adding finishes the lookup with its result intent, which the next two checks read.
        lookup.findViewById<View>(R.id.tv_add)!!.performClick()
        check(lookup.isFinishing) { "the lookup stayed open" }
        @Suppress("UNCHECKED_CAST")
        val fields = shadowOf(lookup).resultIntent.getSerializableExtra("dataList") as ArrayList<ArrayList<String>>
        // Two fields are expected: a label row "拼音1" and the looked-up value "zhōng".
        check(fields == listOf(listOf("拼音1"), listOf("zhōng"))) { "fields $fields" }
        // Robolectric does not deliver activity results by itself; this hands the lookup's result
        // to the editor as its activity result.
        shadowOf(editor).receiveResult(lookupIntent, Activity.RESULT_OK, shadowOf(lookup).resultIntent)
        idle(compose)
        // The chosen text now resolves through the canvas data context to the looked-up value,
        // which shows it is bound to the field.
        check(c.dataContext.resolveContent(text) == "zhōng") { "the canvas shows \"${c.dataContext.resolveContent(text)}\"" }
        step("Editor: print the label again")
        val after = printLabel(editor)
        // The label now prints the looked-up "zhōng", narrower than the template's "Pinyin card".
        println("  printed ink ${inkWidth(before)} dots wide before the lookup, ${inkWidth(after)} after")
        // The new ink must be present and under three quarters of the old width; with 300 dots
        // before, any width from 1 to 224 passes.
        check(inkWidth(after) in 1 until inkWidth(before) * 3 / 4) { "printed ${inkWidth(after)} dots wide, ${inkWidth(before)} before" }
        // Closes the print device connection and stops the printer so neither outlives this test.
        PrintDeviceManager.getInstance(editor)?.closeDeice()
        printer?.stop()
    }

    /**
     * Null until the first printLabel connects a printer; JUnit makes a new test instance per
     * test, so each test starts without one.
     */
    private var printer: PuQuV2StandInPrinter? = null

    /** The editor's "print label" -> the print screen -> "start print" (the stand-in printer connected on the first print); the label it received. */
    private fun printLabel(editor: Activity): ReceivedRaster {
        // Grants the Bluetooth and location permissions on the shadowed application before the
        // print screen runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadowed default adapter is switched on for the connection step.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        click(compose, editor, editor.getString(EditR.string.print_label))
        // Keeps the controller rather than the activity so the print screen can be torn down at
        // the end.
        val print = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(editor, PrintViewSetCompareActivity::class.java)).setup()
        val start = editor.getString(EditR.string.start_print)
        // The preview counts as drawn once the view model's progress dialog state no longer shows.
        waitUntil(compose, "the preview drawn") { !print.get().viewModel.progressDialogState.value.show }
        // Only the first print of a test connects: tapping start without a printer leads to the
        // Bluetooth screen, and connectPrinter connects there to the named device and address.
        if (printer == null) {
            click(compose, print.get(), start)
            printer = StartTemplates.connectPrinter(compose, started(print.get(), BlueToothActivity::class.java), "PQ-V2-1024", "00:11:22:33:44:01")
        }
        // Counts the rasters already received, so the wait below notices exactly one new label
        // even on the second print.
        val count = printer!!.rasters.size
        click(compose, print.get(), start)
        waitUntil(compose, "the label printed") { printer!!.rasters.size > count }
        // Tears down the print screen so a later printLabel builds a fresh one from the next
        // intent.
        print.pause().stop().destroy()
        // The label just printed is the newest raster.
        return printer!!.rasters.last()
    }

    /** The width of the printed dots, from the leftmost to the rightmost dark column. */
    private fun inkWidth(r: ReceivedRaster): Int {
        // Rows are packed 8 dots to a byte, leftmost dot in the high bit: column 10 of row y is
        // byte y * rowBytes + 1 under mask 0x20. A column counts as dark when any row sets its
        // bit.
        val dark = (0 until r.widthDots).filter { x -> (0 until r.height).any { y -> r.data[y * r.rowBytes + x / 8].toInt() and (0x80 shr (x % 8)) != 0 } }
        // Width spans the first to the last dark column inclusive; dark columns 12 to 87 give 76.
        // A blank label gives 0.
        return if (dark.isEmpty()) 0 else dark.last() - dark.first() + 1
    }

    /** Job 27: folders made, renamed, deleted; a template moved, copied, shared, downloaded and deleted. */
    @Test
    fun cloudTemplatesAndFolders() {
        val main = AppStart.loggedInToMain().get()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Seeded on the server: saving a template to the cloud is job 24's (StartTemplates walks it).
        val id = seedCloudTemplate("Shelf A")

        step("Home: \"${main.getString(EditR.string.cloud)}\" shortcut")
        click(compose, main, main.getString(EditR.string.cloud))
        val cloud = Robolectric.buildActivity(CloudTemplateActivity::class.java, started(main, CloudTemplateActivity::class.java)).setup().get()
        passCloudGuide(compose, cloud)
        waitUntil(compose, "\"Shelf A\" in the cloud list") { nodes(compose, cloud, hasText("Shelf A")).isNotEmpty() }
        // Renders the cloud list at this point of the walk.
        show(compose, cloud)

        step("New folder \"Walk folder\"")
        click(compose, cloud, cloud.getString(EditR.string.new_folder))
        input(compose, cloud, "Walk folder")
        waitUntil(compose, "the folder listed") { nodes(compose, cloud, hasText("Walk folder")).isNotEmpty() }
        // single() depends on emptyCloud having left no folders, so the new one is the only
        // folder; any other count fails here.
        val folderId = call("getUserFolderTree.do", "userId" to userId())
            .getAsJsonArray("data").single().asJsonObject.get("folderId").asInt

        step("Folder menu: rename to \"Walk shelf\"")
        click(compose, cloud, hasContentDescription("更多选项"))
        click(compose, cloud, cloud.getString(EditR.string.rename))
        input(compose, cloud, "Walk shelf")
        waitUntil(compose, "the folder renamed") { nodes(compose, cloud, hasText("Walk shelf")).isNotEmpty() }

        step("Template menu: move to \"Walk shelf\"")
        templateMenu(compose, cloud, EditR.string.move_to)
        // The sheet's row (the folder column behind it shows the same name first).
        compose.onAllNodes(hasText("Walk shelf") and on(cloud), useUnmergedTree = true).onLast().performClick()
        click(compose, cloud, cloud.getString(BaseR.string.str_confirm))
        // Polls the server's template detail until its folderId is the new folder's.
        waitUntil(compose, "moved on the server") { detail(id).get("folderId").asInt == folderId }

        step("Template menu: copy")
        templateMenu(compose, cloud, PrintR.string.copy)
        // The copy is listed under the original name with "(1)" appended.
        waitUntil(compose, "the copy listed") { nodes(compose, cloud, hasText("Shelf A(1)")).isNotEmpty() }

        step("Template menu: share, copy the code")
        templateMenu(compose, cloud, EditR.string.share)
        // The share code is read from the server's detail for the template, not from the screen.
        val code = detail(id).get("shareCode").asString
        click(compose, cloud, cloud.getString(EditR.string.copy_password))
        // Reads the first item of the primary clip the copy button set.
        val clip = (cloud.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The clipboard must hold the formatted share string resource with that code filled in.
        check(clip == cloud.getString(EditR.string.tag_sharing_password3, code)) { "clipboard: $clip" }

        step("Template menu: download to local")
        templateMenu(compose, cloud, EditR.string.batch_download)
        click(compose, cloud, cloud.getString(BaseR.string.str_confirm))
        // getStyleIdByName returns the given -1 when no local style has that name, so this waits
        // until one does.
        waitUntil(compose, "saved locally") { TemplateRepository.getStyleIdByName("Shelf A", -1) != -1 }

        step("Template menu: delete")
        templateMenu(compose, cloud, PrintR.string.del)
        click(compose, cloud, cloud.getString(BaseR.string.str_confirm))
        waitUntil(compose, "deleted from the list") { nodes(compose, cloud, hasText("Shelf A")).isEmpty() }
        check(call("getTemplateDetail.do", "templateId" to "$id").get("returnCode").asInt != 10001) { "template $id still on the server" }

        step("Folder menu: delete")
        click(compose, cloud, hasContentDescription("更多选项"))
        click(compose, cloud, cloud.getString(PrintR.string.del))
        click(compose, cloud, cloud.getString(BaseR.string.str_confirm))
        waitUntil(compose, "the folder gone") { nodes(compose, cloud, hasText("Walk shelf")).isEmpty() }
        // The folder tree's data array must be empty on the server after the delete.
        check(call("getUserFolderTree.do", "userId" to userId()).getAsJsonArray("data").isEmpty) { "folder still on the server" }
    }

    /** Job 28: local templates listed (home "All"), renamed, uploaded to the cloud and deleted. */
    @Test
    fun localTemplates() {
        // Seeded in the local store: saving a template locally is the editor's (job 24).
        seedLocalTemplate("Local A")
        // Both are stored before the home screen starts, so home can list them when it opens.
        seedLocalTemplate("Local B")
        val main = AppStart.loggedInToMain().get()

        step("Home: the local templates, \"${main.getString(EditR.string.all)}\"")
        show(compose, main)
        waitUntil(compose, "home lists \"Local A\"") { nodes(compose, main, hasText("Local A")).isNotEmpty() }
        // Scrolls home's list to its "All" card and taps it, which starts the local templates
        // screen.
        allTemplates(main)
        val local = Robolectric.buildActivity(LocalTemplateActivity::class.java, started(main, LocalTemplateActivity::class.java)).setup().get()
        waitUntil(compose, "the list") { nodes(compose, local, hasText("Local B")).isNotEmpty() }
        show(compose, local)

        step("\"Local A\": rename to \"Local C\"")
        templateMenu(compose, local, EditR.string.rename, "Local A")
        input(compose, local, "Local C")
        // The rename is checked in the store: the new name must be found.
        waitUntil(compose, "renamed") { TemplateRepository.getStyleIdByName("Local C", -1) != -1 }
        // The old name must be gone; on failure the message lists every stored style through
        // searchLocalStyles with empty filters.
        check(TemplateRepository.getStyleIdByName("Local A", -1) == -1) {
            "stored: ${TemplateRepository.searchLocalStyles("", "", 0, false).map { "${it.id} ${it.templateName}" }}"
        }

        step("\"Local C\": upload to the cloud")
        templateMenu(compose, local, EditR.string.batch_upload, "Local C")
        click(compose, local, local.getString(BaseR.string.str_confirm))
        // Waits for the success text before looking on the server.
        waitUntil(compose, "\"${local.getString(EditR.string.saved_successfully)}\"") { nodes(compose, local, hasText(local.getString(EditR.string.saved_successfully))).isNotEmpty() }
        // Looks up the uploaded template's server id by name for the current user.
        val uploaded = call("getTemplateIdByTemplateName.do", "userId" to userId(), "templateName" to "Local C").getAsJsonObject("data").get("templateId").asInt
        check(uploaded > 0) { "\"Local C\" not on the server" }
        // Dismisses the success dialog so the next menu can be reached.
        click(compose, local, local.getString(BaseR.string.str_confirm))

        step("\"Local B\": delete")
        templateMenu(compose, local, PrintR.string.del, "Local B")
        click(compose, local, local.getString(BaseR.string.str_confirm))
        waitUntil(compose, "deleted") { nodes(compose, local, hasText("Local B")).isEmpty() }
        // The delete is checked in the store as well as on screen.
        check(TemplateRepository.getStyleIdByName("Local B", -1) == -1) { "\"Local B\" still stored" }
    }

    /**
     * The other version's template store (SavePrintStyleOperate; its cloud list's download and its print screen's log
     * save through saveStyle): a template downloaded (no preview) is listed whole, a rename saved over it leaves one
     * template, and a print of it is logged with its name, count and preview.
     */
    @Test
    fun otherVersionsTemplateStoreKeepsWhatItSaves() {
        // firstRunToMain leaves the app without a login; the store here is used directly, with no
        // screen walk.
        val main = AppStart.firstRunToMain().get()
        val store = SavePrintStyleOperate.getInstance()
        // A lambda so that each check runs the query again; the checks expect "shelf" to list
        // "Shelf B" and then "Shelf C".
        val listed = { store.getPrintStyleLikeName("shelf", "", 0, true) }
        // A new local bean with no preview; the check right below expects it listed once with
        // width 40.
        store.saveStyle(main, SavePrintStyleBean("Shelf B", 0, 40, 30).apply { isLocal = 1 }, null, null, null, 0, 0)
        check(listed().map { "${it.templateName} ${it.width}" } == listOf("Shelf B 40")) { "listed ${listed().map { "${it.id} ${it.templateName} ${it.width}" }}" }
        val preview = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        // Saves the listed bean itself with its name changed and a preview; the check expects one
        // template, now named "Shelf C".
        store.saveStyle(main, listed().single().apply { templateName = "Shelf C" }, preview, null, null, 1, 0)
        check(listed().map { it.templateName } == listOf("Shelf C")) { "after the rename: ${listed().map { "${it.id} ${it.templateName}" }}" }
        // Saves a copy of the listed bean with the preview; the log check expects the 2 passed
        // here as the logged print count.
        store.saveStyle(main, SavePrintStyleBean(listed().single()), preview, null, null, 3, 2)
        val log = store.getPrintLog()
        // The log must hold one entry, "Shelf C" with count 2, whose photo path names an existing
        // file.
        check(log.map { "${it.templateName} ${it.printNum}" } == listOf("Shelf C 2") && java.io.File(log.single().templatePhoto!!).exists()) { "log ${log.map { "${it.templateName} ${it.printNum} ${it.templatePhoto}" }}" }
    }

    /** Job 28's upload of a name the cloud has already: "Skip" leaves the cloud's template, "Replace" overwrites that one. */
    @Test
    fun localUploadOfANameTheCloudHas() {
        // Seeded in the local store (the editor's local save is job 24's).
        seedLocalTemplate("Local A")
        val main = AppStart.loggedInToMain().get()
        allTemplates(main)
        val local = Robolectric.buildActivity(LocalTemplateActivity::class.java, started(main, LocalTemplateActivity::class.java)).setup().get()
        waitUntil(compose, "\"Local A\" listed") { nodes(compose, local, hasText("Local A")).isNotEmpty() }
        // Seeded on the server: a cloud template of that name, 40 mm wide (the local one is 50).
        val id = seedCloudTemplate("Local A", width = "40")
        // A lambda so each poll asks the server again for the cloud templates that match "Local
        // A".
        val cloudCopies = { call("getTemplateListUser.do", "userId" to userId(), "where" to "Local A").getAsJsonArray("data").map { it.asJsonObject } }

        // Each answer is paired with the width the cloud copy must end with: skip keeps the
        // cloud's 40, replace writes the local 50.
        for ((answer, width) in listOf(EditR.string.skip to 40, EditR.string.replace to 50)) {
            step("\"Local A\": upload, \"${local.getString(answer)}\"")
            templateMenu(compose, local, EditR.string.batch_upload, "Local A")
            click(compose, local, local.getString(BaseR.string.str_confirm))
            // The same-name question is recognised by its answer button's text.
            waitUntil(compose, "the same-name question") { nodes(compose, local, hasText(local.getString(answer))).isNotEmpty() }
            click(compose, local, local.getString(answer))
            val saved = local.getString(EditR.string.saved_successfully)
            waitUntil(compose, "\"$saved\"") { nodes(compose, local, hasText(saved)).isNotEmpty() }
            click(compose, local, local.getString(BaseR.string.str_confirm))
            // Exactly one cloud template of that name must remain, with the seeded id, so replace
            // overwrites it in place rather than adding another.
            waitUntil(compose, "the cloud's \"Local A\" $width mm wide") { cloudCopies().single().let { it.get("templateId").asInt == id && it.get("width").asInt == width } }
        }
    }

    /** Job 29: the search screen over local, cloud and official templates; its history kept, then cleared. */
    @Test
    fun searchTemplatesWithHistory() {
        // Seeded in the local store (the editor's local save is job 24's).
        seedLocalTemplate("Local A")
        val main = AppStart.loggedInToMain().get()

        step("Home \"${main.getString(EditR.string.all)}\" -> local templates -> search \"Local\"")
        show(compose, main)
        waitUntil(compose, "home lists \"Local A\"") { nodes(compose, main, hasText("Local A")).isNotEmpty() }
        allTemplates(main)
        val local = Robolectric.buildActivity(LocalTemplateActivity::class.java, started(main, LocalTemplateActivity::class.java)).setup().get()
        // The search made here is what the cloud search later has to show in its history.
        search(local, "Local", "Local A")

        step("Home \"${main.getString(EditR.string.cloud)}\" -> search: the history shows \"Local\"; search \"Shelf\"")
        // Seeded on the server (the cloud save is job 24's).
        seedCloudTemplate("Shelf A")
        click(compose, main, main.getString(EditR.string.cloud))
        val cloud = Robolectric.buildActivity(CloudTemplateActivity::class.java, started(main, CloudTemplateActivity::class.java)).setup().get()
        passCloudGuide(compose, cloud)
        // The before hook runs after the field is focused and before typing, when only history can
        // show "Local".
        val cloudSearch = search(cloud, "Shelf", "Shelf A") { check(nodes(compose, it, hasText("Local")).isNotEmpty()) { "no history in ${AppStart.visibleTexts(it.window.decorView)}" } }

        step("Clear the history: \"管理\", \"删除\"")
        // The first node described as "清除" on the search screen is tapped.
        compose.onAllNodes(hasContentDescription("清除") and on(cloudSearch)).onFirst().performClick()
        idle(compose)
        click(compose, cloudSearch, "管理")
        click(compose, cloudSearch, "删除")
        // Neither the earlier query nor "Local" may remain visible after the clear.
        check(nodes(compose, cloudSearch, hasText("Shelf")).isEmpty() && nodes(compose, cloudSearch, hasText("Local")).isEmpty()) { "history still shown" }

        step("Home \"${main.getString(EditR.string.official)}\" -> search \"Price\": no history left")
        click(compose, main, main.getString(EditR.string.official))
        val official = Robolectric.buildActivity(MainTemplateActivity::class.java, started(main, MainTemplateActivity::class.java)).setup().get()
        // The hook checks that "Shelf" is gone from history on the official search as well, before
        // the query is typed.
        search(official, "Price", "Price tag 50x30") { check(nodes(compose, it, hasText("Shelf")).isEmpty()) { "history kept after clearing" } }
    }

    /** Job 30: a share code made and copied from the cloud list; another user's code on the clipboard opens that template. */
    @Test
    fun shareCodes() {
        // The controller is kept so home can be paused and resumed later.
        val controller = AppStart.loggedInToMain()
        val main = controller.get()
        step("Home: the clipboard consent")
        // Home starts with exactly one PermissionDialog shown; single() fails on none or several.
        ShadowDialog.getShownDialogs().filterIsInstance<PermissionDialog>().single().findViewById<View>(BaseR.id.tv_confirm)!!.performClick()
        // Confirming stores 1 as the clipboard preference.
        check(PrintPreferences.getPasteboardOpen() == 1)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Seeded on the server (the cloud save is job 24's); "Gift tag" is another user's.
        val id = seedCloudTemplate("Shelf A")
        // Owned by user 4242, not the logged-in user, so its share code belongs to someone else.
        val theirs = seedCloudTemplate("Gift tag", user = "4242")

        step("Cloud list: \"Shelf A\" -> share -> copy the code")
        click(compose, main, main.getString(EditR.string.cloud))
        val cloud = Robolectric.buildActivity(CloudTemplateActivity::class.java, started(main, CloudTemplateActivity::class.java)).setup().get()
        passCloudGuide(compose, cloud)
        waitUntil(compose, "\"Shelf A\" listed") { nodes(compose, cloud, hasText("Shelf A")).isNotEmpty() }
        templateMenu(compose, cloud, EditR.string.share)
        click(compose, cloud, cloud.getString(EditR.string.copy_password))
        val code = detail(id).get("shareCode").asString
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip must equal the share string resource filled with this template's code.
        check(clipboard.primaryClip!!.getItemAt(0).text.toString() == main.getString(EditR.string.tag_sharing_password3, code))

        step("Home again: its own code is left alone")
        // Pausing and resuming makes home show again, which is when it reads the clipboard.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // home reads the clipboard half a second after it shows
        idle(compose)
        // No TextDialog may appear for the user's own code, and the clipboard must still hold
        // text.
        check(ShadowDialog.getLatestDialog() !is TextDialog && clipboard.primaryClip!!.getItemAt(0).text.isNotEmpty()) { "home took its own code" }

        step("Another user's code pasted: home offers the shared template")
        val theirCode = detail(theirs).get("shareCode").asString
        clipboard.setPrimaryClip(ClipData.newPlainText(null, main.getString(EditR.string.tag_sharing_password3, theirCode)))
        controller.pause().resume()
        // Waits until the latest dialog is a TextDialog that is showing and mentions "Gift tag".
        waitUntil(compose, "the shared template dialog") {
            (ShadowDialog.getLatestDialog() as? TextDialog)?.takeIf { it.isShowing }?.let { "Gift tag" in AppStart.visibleTexts(it.window!!.decorView) } == true
        }
        val dialog = ShadowDialog.getLatestDialog()
        println("  dialog: ${AppStart.visibleTexts(dialog.window!!.decorView)}")
        // The dialog is a classic view, so its button is found by text in its view tree.
        textView(dialog.window!!.decorView, main.getString(EditR.string.view_template)).performClick()
        idle(compose)
        val editor = started(main, TicketPrintEditCompareActivity::class.java)
        // The editor receives the template as the "ticketStyle" extra.
        val opened = editor.getSerializableExtra("ticketStyle") as SavePrintStyleBean
        // The opened template must be the other user's, by both id and name.
        check(opened.templateId == theirs && opened.templateName == "Gift tag") { "opened ${opened.templateId} ${opened.templateName}" }
        // After the template opens, the clipboard text is expected to be empty.
        check(clipboard.primaryClip!!.getItemAt(0).text.isEmpty()) { "clipboard not cleared" }
    }

    /** The home list's last card, "All" (below the templates), which opens the list they came from. */
    private fun allTemplates(main: Activity) {
        val all = hasText(main.getString(EditR.string.all))
        // Scrolls the first scrollable container that holds "Local A" until the "All" card is in
        // view.
        compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText("Local A")) and on(main)).onFirst().performScrollToNode(all)
        click(compose, main, all)
    }

    /** The search bar of [list] -> SearchTemplateActivity: [query] typed and searched until [found] shows. */
    private fun search(list: Activity, query: String, found: String, before: (Activity) -> Unit = {}): Activity {
        // Waits for the search bar's hint text before tapping it.
        waitUntil(compose, "the search bar") { nodes(compose, list, hasText(list.getString(EditR.string.search_for_template_name))).isNotEmpty() }
        click(compose, list, list.getString(EditR.string.search_for_template_name))
        val search = Robolectric.buildActivity(SearchTemplateActivity::class.java, started(list, SearchTemplateActivity::class.java)).setup().get()
        idle(compose)
        // The first node that accepts text on the search screen is taken as the query field.
        val field = compose.onAllNodes(hasSetTextAction() and on(search)).onFirst()
        field.performClick()
        idle(compose)
        show(compose, search)
        // Runs after the field is focused and shown, before typing, so checks here see only the
        // history.
        before(search)
        // Replaces any text already in the field with the query.
        field.performTextReplacement(query)
        click(compose, search, hasContentDescription("搜索"))
        // Waits until the result names found; this blocks until it appears.
        waitUntil(compose, "\"$found\" found") { nodes(compose, search, hasText(found)).isNotEmpty() }
        show(compose, search)
        return search
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     */
    private fun textView(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) return root
        // A child subtree without a match throws; runCatching swallows that and moves on to the
        // next sibling, while a match returns out of textView from inside the inline lambda.
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return textView(root.getChildAt(i), text) }
        // Reached only when neither the root nor any child matched.
        error("no \"$text\"")
    }

    private fun seedLocalTemplate(name: String) {
        // A 50 by 30 template with no content, stored without a preview.
        TemplateRepository.saveStyleForJava(RuntimeEnvironment.getApplication(), SavePrintStyleBean(name, 0, 50, 30), null, null, 0, 1)
    }

    /** The "more" button on the card of the template [name], then the item [menu] of its sheet. */
    private fun templateMenu(compose: ComposeTestRule, activity: Activity, menu: Int, name: String = "Shelf A") {
        // Scrolls the first scrollable container that has a "更多" button until the card named is in
        // view.
        compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasContentDescription("更多")) and on(activity)).onFirst().performScrollToNode(hasText(name))
        // Picks the "更多" node under a clickable ancestor that also shows the name, so the button
        // belongs to that card; the unmerged tree is needed because a clickable card merges its
        // children's semantics.
        compose.onAllNodes(hasContentDescription("更多") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(name))) and on(activity), useUnmergedTree = true)
            .onFirst().performScrollTo().performClick()
        idle(compose)
        click(compose, activity, activity.getString(menu))
    }

    /** Types [text] into the open input dialog and confirms it. */
    private fun input(compose: ComposeTestRule, activity: Activity, text: String) {
        // The first text field on the activity is taken as the dialog's input.
        compose.onAllNodes(hasSetTextAction() and on(activity)).onFirst().performTextReplacement(text)
        idle(compose)
        click(compose, activity, activity.getString(BaseR.string.str_confirm))
    }

    /**
     * The current user's id as a string, ready for form parameters.
     */
    private fun userId() = PrintApplication.getPrintUserId().toString()

    /**
     * Returns only the "data" object of the template detail.
     */
    private fun detail(id: Int) = call("getTemplateDetail.do", "templateId" to "$id").getAsJsonObject("data")

    /**
     * Posts one template whose content is a single text element showing the name, and returns its
     * server id; by default it is the current user's and 50 wide, as wide as seedLocalTemplate's.
     */
    private fun seedCloudTemplate(name: String, user: String = userId(), width: String = "50"): Int = call(
        "addTemplateAddMirror.do", "userId" to user, "templateName" to name, "width" to width, "height" to "30",
        "folderId" to "0", "templateContent" to "[{\"viewType\":111,\"viewTag\":1,\"contentText\":\"$name\",\"x\":2,\"y\":2,\"width\":40,\"height\":8,\"fontSize\":3}]"
    ).getAsJsonObject("data").get("templateId").asInt

    /** One form POST to the stand-in server, as the app's clients send them. */
    private fun call(endpoint: String, vararg params: Pair<String, String>): JsonObject {
        // The base URL comes from the server held by the class rule, with the endpoint appended.
        val c = URL(server.url() + endpoint).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Writes a form body: keys as given, values UTF-8 form-encoded, joined by "&";
        // "templateName" to "Local A" becomes templateName=Local+A.
        c.outputStream.use { o -> o.write(params.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }.toByteArray()) }
        // Parses the whole response body as one JSON object; with HttpURLConnection an error
        // status makes inputStream throw.
        return c.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }

    companion object {
        /**
         * A class rule, so the server starts once for all tests in the class and is shared by
         * them.
         */
        @ClassRule @JvmField
        val serverRule = StandInServer()
        /**
         * The rule's server, read on each use.
         */
        val server: LabelServer get() = serverRule.server
    }
}
