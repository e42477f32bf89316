package com.solnevo.print.manaer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.solnevo.base.utils.MVUtils
import com.solnevo.common.utils.GsonUtils
import com.solnevo.print.bean.DeviceBean
import com.solnevo.print.view.composecanvas.PrintStyleBitmapRenderer
import com.solnevo.print.view.composecanvas.sampleTemplate
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.api.LabelServerTestBase
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.sdk.Bean.PrinterState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/**
 * Issue 10: from BlueToothActivity, the app finds a stand-in printer of each protocol (a paired
 * device the screen lists from the adapter), connects it when the user taps it in the list, and
 * prints a template's bitmap through PrintDeviceManager.printBitmap as the print screens do. The
 * stand-in sits at the far end of Robolectric's shadow RFCOMM socket; the bytes it received are
 * decoded back to the bitmap's size and dots. The device catalogue comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PrintApplication::class)
class BluetoothPrintTest : LabelServerTestBase() {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<PrintApplication>()
    private lateinit var manager: PrintDeviceManager
    private var scenario: ActivityScenario<BlueToothActivity>? = null
    private var printer: StandInPrinter? = null

    @Before
    fun setUp() {
        // Granted on the shadow application so permission checks for connecting, scanning and
        // location pass.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The manager is a process-wide singleton; each test starts from a fresh one.
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        manager = PrintDeviceManager.getInstance(app)!!
        // The device-name catalogue as the screen saved it from the server (getBluetoothByWhere.do)
        // on an earlier visit; the screen loads it again from the stand-in server on opening.
        MVUtils.put("save_print_device", GsonUtils.gson.toJson(listOf(DeviceBean("PQ-V2", 1, 6), DeviceBean("TSPL", 1, 11))))
    }

    @After
    fun tearDown() {
        scenario?.close()
        manager.closeDeice()
        waitFor("closed") { !manager.hasCurrentDevice() }
        printer?.stop()
    }

    @Test
    fun printsOnPuQuV2Printer() {
        val standIn = PuQuV2StandInPrinter()
        connectFromScreen("PQ-V2-1024", "00:11:22:33:44:01", standIn, expectedType = 6)
        assertEquals(200, waitForValue("details") { manager.device?.deviceDetails }.point)

        val bitmap = templateBitmap()
        // The fourth argument is 1 here and 2 in the TSPL test, where it is expected back as PRINT
        // 2.
        assertTrue("print completed", printAndWait { manager.printBitmap(bitmap, 40, 30, 1, 1, 0) })

        val raster = standIn.rasters.single()
        assertEquals(bitmap.width, raster.widthDots) // 320 dots: already whole bytes at 200 dpi
        assertEquals(bitmap.height, raster.height)
        // 40 bytes per row times 240 rows gives 9600 data bytes, with no padding or trailer.
        assertEquals(raster.rowBytes * bitmap.height, raster.data.size)
        // The PuQu raster marks a dot with a set bit; the TSPL one marks it with a clear bit.
        assertDots(bitmap, raster, blackBitSet = true)
    }

    @Test
    fun printsOnTsplPrinter() {
        val standIn = TsplStandInPrinter("TSPL-TEST")
        connectFromScreen("TSPL-0001", "00:11:22:33:44:02", standIn, expectedType = 11)

        val bitmap = templateBitmap()
        assertTrue("print completed", printAndWait { manager.printBitmap(bitmap, 40, 30, 2, 1, 0) })

        assertTrue(standIn.commands.toString(), "SIZE 40 mm,30 mm" in standIn.commands)
        // 40 is 320 dots / 8 bits per byte and 240 is the row count; the x and y offsets and the
        // last field are 0.
        assertTrue(standIn.commands.toString(), "BITMAP 0,0,40,240,0" in standIn.commands)
        assertTrue(standIn.commands.toString(), "PRINT 2" in standIn.commands)
        val raster = standIn.rasters.single()
        assertEquals(40, raster.rowBytes)
        assertEquals(bitmap.height, raster.height)
        assertDots(bitmap, raster, blackBitSet = false)
    }

    /**
     * Pairs the stand-in, opens the screen, waits for its list to show the printer and taps it,
     * then waits for the screen to show the printer as connected.
     */
    private fun connectFromScreen(name: String, address: String, standIn: StandInPrinter, expectedType: Int) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val remote = adapter.getRemoteDevice(address)
        shadowOf(remote).setName(name)
        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        // Only this one device is bonded, so it is the only one the screen can list from the
        // adapter.
        shadowOf(adapter).setBondedDevices(setOf(remote))
        // The shadow hands the same RFCOMM socket to every caller, so the printer takes its far end.
        standIn.attach(remote.createRfcommSocketToServiceRecord(SPP_UUID))
        printer = standIn

        scenario = ActivityScenario.launch(BlueToothActivity::class.java)
        // Each poll runs the main looper, so work the screen posted can run, then looks for the
        // name; it waits 15 s at most.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(name).performClick()
        waitFor("connected") { manager.hasCurrentDevice() }
        // The device must match the tapped address, and its type must be the catalogue entry whose
        // name the device name starts with: 6 for PQ-V2, 11 for TSPL.
        val connected = manager.device!!
        assertEquals(address, connected.deviceAddress)
        assertEquals(expectedType, connected.deviceType)
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.my_disconnect)).assertExists()
    }

    /** Prints, ends the job as the print screens do, and waits for the printer to report completion. */
    private fun printAndWait(print: () -> Int): Boolean {
        var completed = false
        var error: PrinterState? = null
        // Registered before printing, so a completion reported during the print call is not
        // missed.
        manager.registerPrintListener(object : PrintDeviceManager.OnPrintListener {
            override fun onPrintingState(state: PrinterState?, processedPages: Int) {}
            override fun onErr(state: PrinterState?) { error = state }
            override fun onCancel() {}
            override fun onCompleted() { completed = true }
        })
        assertEquals(0, print())
        manager.printEnd()
        waitFor("print completion") { completed || error != null }
        assertEquals(null, error)
        return completed
    }

    /** A 40 x 30 mm template with a text, a barcode and a QR code, made print-ready at 8 dots/mm. */
    private fun templateBitmap(): Bitmap {
        val style = sampleTemplate()
        // 40 x 30 mm at 8 dots/mm gives 320 x 240 dots, as asserted below.
        val page = PrintStyleBitmapRenderer.render(app, style, 40, 30, 0, 8)
        return PrintStyleBitmapRenderer.preparePrintBitmap(page, style, 8, 0, 0.0, 0.0).also {
            assertEquals(320, it.width)
            assertEquals(240, it.height)
        }
    }

    /** Each received bit against the bitmap's pixel: a dot where the pixel is dark (luminance < 200). */
    private fun assertDots(bitmap: Bitmap, raster: ReceivedRaster, blackBitSet: Boolean) {
        var black = 0
        var dots = 0
        for (y in 0 until bitmap.height) for (x in 0 until raster.rowBytes * 8) {
            // Bits run most significant first: x = 9 reads byte 1 of the row with mask 0x40.
            val bit = raster.data[y * raster.rowBytes + x / 8].toInt() and (0x80 ushr (x % 8)) != 0
            val dot = bit == blackBitSet
            // Padding columns past the bitmap's width count as white, so their bits must show no
            // dot.
            val c = if (x < bitmap.width) bitmap.getPixel(x, y) else Color.WHITE
            // Transparent pixels count as white; otherwise the rounded luminance decides, its
            // weights summing to 1000: grey 128 gives (128000+500)/1000 = 128, dark, and white
            // gives 255, blank.
            val isBlack = Color.alpha(c) != 0 &&
                (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 + 500) / 1000 < 200
            assertEquals("dot at $x,$y", isBlack, dot)
            if (isBlack) black++
            if (dot) dots++
        }
        // Guards against a blank bitmap, on which every comparison would pass with no dots at all.
        assertTrue(black > 0)
        assertEquals(black, dots)
    }

    /** Runs the main looper (its clock too, for the screen's posted delays) until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, while idleFor moves the looper's own clock 10 ms per
        // round so posted delays come due; the sleep gives other threads time to run.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun <T> waitForValue(what: String, value: () -> T?): T {
        var result: T? = null
        // Keeps the last value read, so the one returned is the non-null value that ended the
        // wait.
        waitFor(what) { value().also { result = it } != null }
        return result!!
    }

    private companion object {
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
