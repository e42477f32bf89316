package com.alsafen.print

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.main.StartActivity
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.print.manaer.StandInPrinter
import com.solnevo.print.manaer.TsplStandInPrinter
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.DeviceAboutActivity
import com.solnevo.printedit.activity.DeviceSetActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import server.LabelServer
import java.time.Duration
import java.util.UUID
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as EditR

/**
 * Jobs 19-21 from the app's start: the home printer card opens BlueToothActivity, which lists the
 * printers named by the server's device catalogue and connects the one tapped through the app's
 * own transport to a stand-in printer (at the far end of Robolectric's shadow RFCOMM socket); the
 * printer's settings and details screens; an RFID label read on the printer opens its template.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsPrinterTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Read on each use, so it follows the application Robolectric creates for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var printer: StandInPrinter? = null

    @Before
    fun newProcess() {
        // Runs before any activity exists, so the app builds its manager afresh.
        newManager()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun end() {
        PrintDeviceManager.getInstance(app)?.closeDeice()
        // A null manager counts as closed, since null != true.
        AppStart.waitUntil("the printer closed") { PrintDeviceManager.getInstance(app)?.hasCurrentDevice() != true }
        // Stopped only after the app has let go of the device.
        printer?.stop()
    }

    @Test
    fun job19FindsConnectsReconnectsAndDisconnectsPrinter() {
        // Paired before the app starts, so the device is already bonded when the printer screen
        // lists it.
        pair("PQ-V2-1024", PuQuV2StandInPrinter())
        var main = AppStart.firstRunToMain()
        val screen = connect(main, "PQ-V2-1024")
        assertEquals(app.getString(EditR.string.printer_connection_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(texts(screen.get()).contains(app.getString(EditR.string.connected)))
        // Scan results: a printer of the catalogue is listed as one to connect; other devices are not.
        found("TSPL-0002", "00:11:22:33:44:02")
        // A name outside the catalogue, which must stay unlisted.
        found("Headset 7", "00:11:22:33:44:03")
        waitFor("the found printer listed") { "TSPL-0002" in texts(screen.get()) }
        assertTrue(texts(screen.get()).contains(app.getString(EditR.string.may_connected)))
        assertFalse("Headset 7" in texts(screen.get()))
        // After close(), main is resumed and its home card should show the connected printer.
        close(screen, main)
        waitFor("the home card shows the printer") { "PQ-V2-1024" in texts(main.get()) }

        // A new process: the saved printer must connect again with no tap.
        main = startAgain(main)
        waitFor("the saved printer connected again") { "PQ-V2-1024" in texts(main.get()) }

        // The card's text is now the printer's name.
        val again = openPrinters(main, "PQ-V2-1024")
        StartTemplates.click(compose, again.get(), app.getString(EditR.string.my_disconnect))
        waitFor("disconnected") { app.getString(EditR.string.not_connected) in texts(again.get()) }
        close(again, main)
        waitFor("the home card shows no printer") { app.getString(PrintR.string.printer_not_connected) in texts(main.get()) }
        // Disconnecting clears the stored address, which then reads as "".
        assertEquals("", PrintPreferences.getDeviceMac())
    }

    @Test
    fun job19BluetoothOffIsReported() {
        // Switched off after @Before enabled it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val main = AppStart.firstRunToMain()
        // While no device is connected, the home card's text is printer_not_connected.
        val screen = openPrinters(main, app.getString(PrintR.string.printer_not_connected))
        // The screen asks the system to switch Bluetooth on; the user declines.
        val ask = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)
        // The system sends a null data intent on cancel.
        shadowOf(screen.get()).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        StartTemplates.idle(compose)
        assertEquals(app.getString(EditR.string.bluetooth_failed_to_open), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job20SettingsGoToPrinterAndInfoShowsItsReply() {
        val standIn = pair("PQ-V2-1024", PuQuV2StandInPrinter())
        val main = AppStart.firstRunToMain()
        // Connects and returns to home, leaving the link open for the settings screen.
        close(connect(main, "PQ-V2-1024"), main)
        // Home card "My settings": the settings the printer reported (density 3 shows as 7, speed 3).
        StartTemplates.click(compose, main.get(), app.getString(EditR.string.my_set))
        var set = open(main.get(), DeviceSetActivity::class.java)
        // The settings arrive from the printer after the screen opens.
        waitFor("the printer's settings") { texts(set.get()).containsAll(listOf("7", "3")) }
        // Index 0 raises the density shown from 7 to 8; index 1 raises the speed from 3 to 4.
        plus(set.get(), 0)
        plus(set.get(), 1)
        StartTemplates.click(compose, set.get(), app.getString(EditR.string.black_label_paper))
        StartTemplates.click(compose, set.get(), app.getString(EditR.string.complete))
        assertEquals(app.getString(EditR.string.saved_successfully), ShadowToast.getTextOfLatestToast())
        // Raw values: a shown density of 8 is sent as 4, the same offset as 3 shown as 7;
        // black-label paper goes as type 3.
        waitFor("the settings frame at the printer") { standIn.darkness == 4 && standIn.speed == 4 && standIn.paperType == 3 }
        set.pause().stop().destroy()

        // Opened again, the screen shows what the printer answers now.
        val queries = standIn.detailQueries
        StartTemplates.click(compose, main.get(), app.getString(EditR.string.my_set))
        set = open(main.get(), DeviceSetActivity::class.java)
        // The query count must rise, so the values come from a fresh reply and not from what the
        // screen kept.
        waitFor("the printer's new settings") { standIn.detailQueries > queries && texts(set.get()).containsAll(listOf("8", "4")) }

        // Its header opens the details screen: the printer's details reply.
        StartTemplates.click(compose, set.get(), "PQ-V2-1024")
        val about = open(set.get(), DeviceAboutActivity::class.java)
        // The details reply is split across several texts, all of which must show.
        waitFor("the printer's details") { texts(about.get()).containsAll(listOf("PQ", "V2-1024", "V 1.0", "V 1.2.1")) }
    }

    /** ZP printers take their settings as TSPL commands; the details screen shows the model the printer answers. */
    @Test
    fun job20ZpPrinterSettingsGoAsTspl() {
        val standIn = pair("ZP-L0001", TsplStandInPrinter("ZP-L 203dpi"))
        // The screen stays open; the settings tap is made on the printer screen, not on home.
        val screen = connect(AppStart.firstRunToMain(), "ZP-L0001")
        StartTemplates.click(compose, screen.get(), app.getString(EditR.string.my_set))
        val set = open(screen.get(), DeviceSetActivity::class.java)
        plus(set.get(), 0)
        plus(set.get(), 1)
        StartTemplates.click(compose, set.get(), app.getString(EditR.string.complete))
        assertEquals(app.getString(EditR.string.saved_successfully), ShadowToast.getTextOfLatestToast())
        // After one "+" each, these two commands must be among those the printer received.
        waitFor("TSPL settings at the printer") { standIn.commands.containsAll(listOf("SPEED 1.5", "DENSITY 5")) }
        StartTemplates.click(compose, set.get(), "ZP-L0001")
        val about = open(set.get(), DeviceAboutActivity::class.java)
        waitFor("the model the printer answered") { "ZP-L 203dpi" in texts(about.get()) }
    }

    @Test
    fun job21ReadsRfidLabelAndOpensItsTemplate() {
        // The label roll's tag holds the code the server knows for its official template (501).
        val standIn = pair("PQ-V2-1024", PuQuV2StandInPrinter(rfidCard = byteArrayOf(0x0F, 0xF1.toByte(), 0xCE.toByte(), 0x01)))
        val main = AppStart.firstRunToMain()
        close(connect(main, "PQ-V2-1024"), main)
        val identify = app.getString(EditR.string.identify_rfid)
        // The RFID action shows on home only once a printer is connected.
        waitFor("\"$identify\" on home") { identify in texts(main.get()) }
        StartTemplates.click(compose, main.get(), identify)
        waitFor("the template opened") { shadowOf(main.get()).peekNextStartedActivity() != null }
        // The tap reads the tag exactly once.
        assertEquals(1, standIn.rfidReads)
        val editor = open(main.get(), TicketPrintEditCompareActivity::class.java)
        // The editor's style carries the template that the server returned for the tag.
        assertEquals(501, editor.get().style.templateId)
        assertEquals("Price tag 50x30", editor.get().style.templateName)
    }

    /** A printer the phone is paired with, [standIn] at the far end of its RFCOMM socket. */
    private fun <T : StandInPrinter> pair(name: String, standIn: T): T {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Always the same address, which startAgain() looks up again.
        val device = adapter.getRemoteDevice(ADDRESS)
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        // Replaces the bonded set with this one device.
        shadowOf(adapter).setBondedDevices(setOf(device))
        standIn.attach(device.createRfcommSocketToServiceRecord(SPP_UUID))
        printer = standIn
        return standIn
    }

    /** A device the screen's scan finds (not paired). */
    private fun found(name: String, address: String) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        // The broadcast a Bluetooth scan sends for each device it finds; this device stays
        // unbonded.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /** Home printer card (its text [cardText]) -> BlueToothActivity; the Bluetooth permissions it asks for are allowed. */
    private fun openPrinters(main: ActivityController<MainActivity>, cardText: String): ActivityController<BlueToothActivity> {
        StartTemplates.click(compose, main.get(), cardText)
        // Main leaves the foreground as the printer screen comes up.
        main.pause()
        val screen = open(main.get(), BlueToothActivity::class.java)
        // Runs only if the screen asked; Robolectric keeps the last request.
        shadowOf(screen.get()).lastRequestedPermission?.let { request ->
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            // An IntArray of zeros: 0 is PERMISSION_GRANTED, so every permission reads as granted.
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        StartTemplates.idle(compose)
        return screen
    }

    /** Opens the printer screen from the home card and taps [name] in its list: connected. */
    private fun connect(main: ActivityController<MainActivity>, name: String): ActivityController<BlueToothActivity> {
        val screen = openPrinters(main, app.getString(PrintR.string.printer_not_connected))
        waitFor("$name listed") { name in texts(screen.get()) }
        StartTemplates.click(compose, screen.get(), name)
        // The disconnect button shows only once the printer is connected.
        waitFor("$name connected") { app.getString(EditR.string.my_disconnect) in texts(screen.get()) }
        return screen
    }

    private fun close(screen: ActivityController<*>, main: ActivityController<MainActivity>) {
        // Mirrors the back step: the screen is destroyed before main resumes.
        screen.pause().stop().destroy()
        main.resume()
        StartTemplates.idle(compose)
    }

    /** The activity of class [cls] that [from] started, built as the system would. */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls, StartTemplates.started(from, cls)).setup().also { StartTemplates.idle(compose) }

    /** The [index]th "+" of the settings screen (density, speed, ...). */
    private fun plus(activity: Activity, index: Int) {
        // Unmerged tree, so each "+" is its own node; the index follows the order of the settings
        // on screen.
        compose.onAllNodes(hasText("+") and StartTemplates.on(activity), useUnmergedTree = true)[index].performClick()
        StartTemplates.idle(compose)
    }

    /**
     * The app's process ends (the system closes its Bluetooth link; a new process has a new
     * PrintDeviceManager and socket) and the app starts again from its launcher.
     */
    private fun startAgain(main: ActivityController<MainActivity>): ActivityController<MainActivity> {
        main.pause().stop().destroy()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
        // Closes the link, as the system does when the process ends.
        device.createRfcommSocketToServiceRecord(SPP_UUID).close()
        newManager()
        ShadowBluetoothDevice.reset()
        printer!!.attach(device.createRfcommSocketToServiceRecord(SPP_UUID))
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        // Advances the main looper by two seconds so the start screen's delayed work runs and
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return open(start.get(), MainActivity::class.java)
    }

    /** PrintDeviceManager is a process-wide singleton, which Robolectric keeps from test to test. */
    private fun newManager() =
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * The texts the activity shows in its View tree.
     */
    private fun texts(activity: Activity) = AppStart.visibleTexts(activity.window.decorView)

    /**
     * Waits through the compose rule, which keeps the looper and Compose moving.
     */
    private fun waitFor(what: String, done: () -> Boolean) = StartTemplates.waitUntil(compose, what, done)

    companion object {
        // One address for every paired printer in these tests.
        private const val ADDRESS = "00:11:22:33:44:01"
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server
    }
}
