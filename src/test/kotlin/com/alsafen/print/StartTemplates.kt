package com.alsafen.print

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.printedit.activity.BlueToothActivity
import java.util.UUID
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import coil.imageLoader
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.alsafen.print.activity.main.MainActivity
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.activity.CloudTemplateActivity
import com.solnevo.printedit.activity.StyleSetActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.base.PrintApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.solnevo.printedit.R as EditR

/**
 * Jobs 22/24/27 through the screens: "+" -> new blank template (StyleSetActivity) -> the editor,
 * saved to the cloud from its save menu, then the cloud template list (home shortcut 3) lists it
 * and opens it (getTemplateDetail.do) in the editor again. Needs a logged-in user.
 */
object StartTemplates {
    /**
     * The name given in StyleSet, then looked for in the editor, the cloud list and the reopened
     * template.
     */
    private const val NAME = "Walk shelf label"

    /**
     * Needs a logged-in user, since saving to the cloud and listing cloud templates both act for
     * that user.
     */
    fun walk(main: MainActivity, compose: ComposeTestRule) {
        val user = checkNotNull(PrintApplication.getPrintUser()) { "templates walk: no user logged in" }
        println("Templates walk as ${user.username} (id ${user.id})")
        // A device's shared storage is mounted: the app keeps its /pqprint files there (the template picture).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

        step("Home: \"+\", then \"${main.getString(EditR.string.new_blank_template)}\"")
        // The "+" is found by its content description and only among MainActivity's nodes, and the
        // menu entry with the same text is clicked next.
        compose.onNode(hasContentDescription(main.getString(EditR.string.new_blank_template)) and on(main)).performClick()
        click(compose, main, main.getString(EditR.string.new_blank_template))
        val styleIntent = started(main, StyleSetActivity::class.java)
        val styleSet = Robolectric.buildActivity(StyleSetActivity::class.java, styleIntent).setup()
        idle(compose)
        show(compose, styleSet.get())

        step("StyleSet: name \"$NAME\", \"${main.getString(EditR.string.complete)}\"")
        // The first editable field of StyleSet is taken to be the name, and replacing its text
        // clears any default name.
        compose.onAllNodes(hasSetTextAction() and on(styleSet.get())).onFirst().performTextReplacement(NAME)
        click(compose, styleSet.get(), main.getString(EditR.string.complete))
        check(styleSet.get().isFinishing) { "StyleSetActivity stayed open: ${AppStart.visibleTexts(styleSet.get().window.decorView)}" }
        val result = shadowOf(styleSet.get()).resultIntent
        // The result must carry a SavePrintStyleBean under ticketStyle; the cast throws otherwise.
        val style = result.getSerializableExtra("ticketStyle") as SavePrintStyleBean
        check(style.templateName == NAME) { "StyleSet returned ${style.templateName}" }
        styleSet.pause().stop().destroy()
        // The style is handed back to MainActivity, which then opens the editor with it.
        shadowOf(main).receiveResult(styleIntent, Activity.RESULT_OK, result)
        idle(compose)

        // started skips any other intents that MainActivity queued before the editor.
        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(main, TicketPrintEditCompareActivity::class.java)).setup()
        idle(compose)
        show(compose, editor.get())
        check(editor.get().style.templateName == NAME) { "editor opened ${editor.get().style.templateName}" }
        step("Editor: the text tool \"${main.getString(EditR.string.new_text)}\" of the tool grid")
        // Limiting the match to nodes with a scrollable ancestor picks the tool grid's text tool
        // over other nodes with the same description.
        click(compose, editor.get(), hasContentDescription(main.getString(EditR.string.new_text)) and hasAnyAncestor(hasScrollAction()))
        step("Editor: \"${main.getString(EditR.string.save)}\" -> \"${main.getString(EditR.string.cloud_template)}\"")
        // Save opens a menu, which show prints before its cloud entry is tapped.
        click(compose, editor.get(), main.getString(EditR.string.save))
        show(compose, editor.get())
        click(compose, editor.get(), main.getString(EditR.string.cloud_template))
        val savedText = main.getString(EditR.string.template_saved_successfully)
        // The wait needs both a server-assigned templateId and the success toast, because either
        // one can come before the other.
        waitUntil(compose, "\"$savedText\"") {
            editor.get().style.templateId > 0 && ShadowToast.getTextOfLatestToast() == savedText
        }
        val saved = editor.get().style
        println("  saved: templateId ${saved.templateId}, photo ${saved.templatePhoto}; toast \"$savedText\"")
        check(saved.templatePhoto.orEmpty().startsWith(System.getProperty("print.server.url"))) { "template picture not uploaded: ${saved.templatePhoto}" }
        AppStart.screenshot(editor.get().window.decorView, File("target/templates-editor.png"))
        // back fails unless the editor is finishing, and only then is the controller taken down.
        back(compose, editor.get())
        editor.pause().stop().destroy()

        step("Home: \"${main.getString(EditR.string.cloud)}\" shortcut")
        click(compose, main, main.getString(EditR.string.cloud))
        val cloud = Robolectric.buildActivity(CloudTemplateActivity::class.java, started(main, CloudTemplateActivity::class.java)).setup()
        // The guide must be tapped through first, since it covers the list on a first visit.
        passCloudGuide(compose, cloud.get())
        waitUntil(compose, "\"$NAME\" in the cloud list") { nodes(compose, cloud.get(), hasText(NAME)).isNotEmpty() }
        show(compose, cloud.get())
        // The card shows the template's picture, which Coil fetches from the server.
        waitUntil(compose, "the card's picture") { cloud.get().imageLoader.memoryCache?.keys.orEmpty().any { it.key == saved.templatePhoto } }
        AppStart.screenshot(cloud.get().window.decorView, File("target/templates-cloud.png"))

        step("Cloud list: tap the picture of \"$NAME\"")
        // The card's picture carries the template's name as its content description.
        click(compose, cloud.get(), hasContentDescription(NAME))
        // peek leaves the intent in the queue, so started below can still take it.
        waitUntil(compose, "the editor opened from the cloud list") { shadowOf(cloud.get()).peekNextStartedActivity() != null }
        val reopened = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(cloud.get(), TicketPrintEditCompareActivity::class.java)).setup()
        idle(compose)
        show(compose, reopened.get())
        val read = reopened.get().style
        // The reopened template must have the id given by the save and the same name.
        check(read.templateId == saved.templateId && read.templateName == NAME) { "opened ${read.templateId} ${read.templateName}" }
        val content = read.templateContent.map { "${it.viewType}:${it.contentText}" }
        check(content.size == 1 && read.templateContent[0].viewType == 111) { "opened content $content" }
        println("  opened: templateId ${read.templateId} \"${read.templateName}\" ${read.width}x${read.height}mm, content $content, picture ${read.templatePhoto}, from ${System.getProperty("print.server.url")}")
        back(compose, reopened.get())
        reopened.pause().stop().destroy()
        cloud.pause().stop().destroy()
        // Runs the looper once more after the last screen closes, before the next walk.
        idle(compose)
    }

    internal fun step(text: String) = println("Step: $text")

    /** Nodes of this activity's windows (its Compose roots and their dialogs) only. */
    internal fun on(activity: Activity) = SemanticsMatcher("on ${activity.javaClass.simpleName}") { activityOf((it.root as? View)?.context) === activity }

    /**
     * Follows the chain of base contexts, so a dialog's themed wrapper around the activity gives
     * that activity; an application context or null gives null.
     */
    internal fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /**
     * With atLeastOneRootRequired false, an activity with no Compose root yet gives an empty list
     * instead of an error, so polling can call this early.
     */
    internal fun nodes(compose: ComposeTestRule, activity: Activity, matcher: SemanticsMatcher) =
        compose.onAllNodes(matcher and on(activity)).fetchSemanticsNodes(atLeastOneRootRequired = false)

    internal fun click(compose: ComposeTestRule, activity: Activity, text: String) = click(compose, activity, hasText(text))

    /** A tap on the node itself (its own bounds, not those of the merged clickable around it). */
    internal fun click(compose: ComposeTestRule, activity: Activity, matcher: SemanticsMatcher) {
        // If several nodes match, the first in the unmerged tree is tapped.
        compose.onAllNodes(matcher and on(activity), useUnmergedTree = true).onFirst().performClick()
        idle(compose)
    }

    /** The top bar's back arrow of the editor (its content description). */
    internal fun back(compose: ComposeTestRule, activity: Activity) {
        // Limited to this activity's nodes, so the back arrow of another open screen is never
        // tapped.
        compose.onAllNodes(hasContentDescription("返回") and on(activity)).onFirst().performClick()
        idle(compose)
        check(activity.isFinishing) { "${activity.javaClass.simpleName} did not close" }
    }

    /** The next activity that [from] started, of class [cls]. */
    internal fun started(from: Activity, cls: Class<*>): Intent {
        // Discards intents of other classes, newest first, until one of cls turns up; the
        // checkNotNull throws once the queue is empty.
        while (true) {
            val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.simpleName} started no ${cls.simpleName}" }
            if (intent.component?.className == cls.name) return intent
        }
    }

    internal fun idle(compose: ComposeTestRule) {
        // Each round moves the looper clock forward by 50 ms and also sleeps 50 ms of real time,
        // so that work on other threads can finish and post back to the main looper; four rounds
        // give about 200 ms of each.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        compose.waitForIdle()
    }

    /**
     * Each poll idles first, so a condition that depends on posted work is checked after that work
     * has had a chance to run.
     */
    internal fun waitUntil(compose: ComposeTestRule, what: String, done: () -> Boolean) = AppStart.waitUntil(what) { idle(compose); done() }

    /** The stand-in printer paired, listed by BlueToothActivity and tapped there; waits until the app has connected it. */
    internal fun connectPrinter(compose: ComposeTestRule, intent: Intent, name: String, address: String, standIn: PuQuV2StandInPrinter = PuQuV2StandInPrinter()): PuQuV2StandInPrinter {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val remote = adapter.getRemoteDevice(address)
        shadowOf(remote).setName(name)
        // Marking the device as bonded and making it the adapter's only bonded device lets the
        // screen list it as the one paired printer.
        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(remote))
        // The shadow hands the same RFCOMM socket to every caller, so the printer takes its far end.
        standIn.attach(remote.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
        // The manager may still hold the device of an earlier start in this JVM; each walk's printer is new.
        val bluetooth = Robolectric.buildActivity(BlueToothActivity::class.java, intent).setup()
        val screen = bluetooth.get()
        step("Bluetooth: tap \"$name\"")
        // The list may fill only after the screen has been set up, so it is polled until the name
        // appears.
        waitUntil(compose, "\"$name\" listed") { nodes(compose, screen, hasText(name)).isNotEmpty() }
        click(compose, screen, name)
        val manager = PrintDeviceManager.getInstance(screen)!!
        // Connected means the manager has a current device and that device's details are set, not
        // just a device being chosen.
        waitUntil(compose, "\"$name\" connected") { manager.hasCurrentDevice() && manager.device?.deviceDetails != null }
        // The Bluetooth screen is closed here; the connection stays with PrintDeviceManager.
        bluetooth.pause().stop().destroy()
        return standIn
    }

    /** The cloud list's first-visit guide: its four steps shown in turn, tapped through ("Next", then "Got it"). */
    internal fun passCloudGuide(compose: ComposeTestRule, cloud: Activity) {
        // Waits for each step's text before tapping: steps 1 to 3 (i from 0 to 2) get Next, and
        // step 4 (i = 3) gets the Got it text.
        listOf(EditR.string.folder_guide, EditR.string.template_guide, EditR.string.batch_print_guide, EditR.string.manage_guide).forEachIndexed { i, text ->
            waitUntil(compose, "the guide's step ${i + 1}") { nodes(compose, cloud, hasText(cloud.getString(text))).isNotEmpty() }
            click(compose, cloud, cloud.getString(if (i < 3) EditR.string.next else EditR.string.knew))
        }
        // If the Got it text is still present after the last tap, the guide did not close.
        check(nodes(compose, cloud, hasText(cloud.getString(EditR.string.knew))).isEmpty()) { "the guide stayed" }
    }

    /**
     * Prints the screen's visible texts without idling first, so callers idle beforehand when they
     * need the settled screen.
     */
    internal fun show(compose: ComposeTestRule, activity: Activity) {
        println("Screen: ${activity.javaClass.simpleName}")
        AppStart.visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }
}
