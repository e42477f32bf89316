package com.solnevo.print.manaer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.print.bean.DeviceBean
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.sdk.Bean.PrinterState
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo
import com.solnevo.sdk.bluetooth.BluetoothScanCallback
import com.solnevo.sdk.bluetooth.ClassicBluetoothManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * Prints a small bitmap through PrintDeviceManager.printBitmap on a stand-in printer of each
 * protocol. The printer is found by the app's discovery code (ClassicBluetoothManager, from the
 * ACTION_FOUND broadcast a real adapter sends) and connected by PrintDeviceManager, which opens
 * it through ClassicTransportV2 over Robolectric's shadow RFCOMM socket. The bytes the stand-in
 * received are decoded back to the bitmap's size and dots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrintApplication::class)
class BluetoothPrintTest {
    private val app get() = ApplicationProvider.getApplicationContext<PrintApplication>()
    private lateinit var manager: PrintDeviceManager
    private var printer: StandInPrinter? = null

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The manager is a process-wide singleton; each test starts from a fresh one.
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        manager = PrintDeviceManager.getInstance(app)!!
        // The device-name catalogue the app loads from the server (getBluetoothByWhere.do).
        manager.setDevice(listOf(DeviceBean("Q00-Q", 1, 6), DeviceBean("ZP", 1, 11)))
    }

    @After
    fun tearDown() {
        manager.closeDeice()
        waitFor("closed") { !manager.hasCurrentDevice() }
        printer?.stop()
    }

    @Test
    fun printsOnPuQuV2Printer() {
        val standIn = PuQuV2StandInPrinter()
        val device = connect("Q00-Q1024", "00:11:22:33:44:01", standIn, expectedType = 6)
        assertEquals(200, waitForValue("details") { manager.device?.deviceDetails }.point)

        val bitmap = testBitmap(45, 30)
        val completed = printAndWait { manager.printBitmap(bitmap, 40, 30, 1, 1, 0) }
        assertTrue("print completed on ${device.deviceName}", completed)

        val raster = standIn.rasters.single()
        assertEquals(48, raster.widthDots) // 45 dots aligned up to whole bytes at 200 dpi
        assertEquals(bitmap.height, raster.height)
        assertEquals(raster.rowBytes * bitmap.height, raster.data.size)
        assertDots(bitmap, raster, blackBitSet = true)
    }

    @Test
    fun printsOnTsplPrinter() {
        val standIn = TsplStandInPrinter("ZP-TEST")
        connect("ZP-TEST01", "00:11:22:33:44:02", standIn, expectedType = 11)

        val bitmap = testBitmap(45, 30)
        val completed = printAndWait { manager.printBitmap(bitmap, 40, 30, 2, 1, 0) }
        assertTrue("print completed", completed)

        assertTrue(standIn.commands.toString(), "SIZE 40 mm,30 mm" in standIn.commands)
        assertTrue(standIn.commands.toString(), "BITMAP 0,0,6,30,0" in standIn.commands)
        assertTrue(standIn.commands.toString(), "PRINT 2" in standIn.commands)
        val raster = standIn.rasters.single()
        assertEquals(6, raster.rowBytes)
        assertEquals(bitmap.height, raster.height)
        assertDots(bitmap, raster, blackBitSet = false)
    }

    /** Pairs the stand-in, finds it by discovery and connects it through the manager. */
    private fun connect(name: String, address: String, standIn: StandInPrinter, expectedType: Int): PrintDeviceBean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val remote = adapter.getRemoteDevice(address)
        shadowOf(remote).setName(name)
        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(remote))
        // The shadow hands the same RFCOMM socket to every caller, so the printer takes its far end.
        standIn.attach(remote.createRfcommSocketToServiceRecord(SPP_UUID))
        printer = standIn

        val found = ArrayList<BluetoothDeviceInfo>()
        val scanner = ClassicBluetoothManager(app)
        assertTrue(scanner.init())
        scanner.startScan(object : BluetoothScanCallback {
            override fun onScanStarted() {}
            override fun onDeviceFound(device: BluetoothDeviceInfo) { found += device }
            override fun onScanFinished(devices: List<BluetoothDeviceInfo>) {}
            override fun onScanFailed(errorCode: Int, errorMsg: String) {}
        }, 0)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, remote))
        shadowOf(Looper.getMainLooper()).idle()
        scanner.stopScan()
        scanner.release()

        val printDevice = manager.getPrintDevice(found.single { it.address == address }.device)
        assertEquals(expectedType, printDevice.deviceType)
        var connected: PrintDeviceBean? = null
        manager.registerConnectListener(object : PrintDeviceManager.OnConnectDeviceListener {
            override fun onState(state: Int, printDevice: PrintDeviceBean?) {
                if (state == 110) connected = printDevice
            }
        })
        manager.setPrintDevice(printDevice)
        waitFor("connected") { connected != null }
        assertEquals(address, connected!!.deviceAddress)
        return connected!!
    }

    /** Prints, ends the job as the print screens do, and waits for the printer to report completion. */
    private fun printAndWait(print: () -> Int): Boolean {
        var completed = false
        var error: PrinterState? = null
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

    /** A frame with a filled block and a diagonal, so both dot positions and counts are checked. */
    private fun testBitmap(width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height) { Color.WHITE }
        for (y in 0 until height) for (x in 0 until width) {
            val frame = x == 0 || y == 0 || x == width - 1 || y == height - 1
            if (frame || x == y || (x in 30..40 && y in 5..12)) pixels[y * width + x] = Color.BLACK
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    private fun assertDots(bitmap: Bitmap, raster: ReceivedRaster, blackBitSet: Boolean) {
        var black = 0
        var dots = 0
        for (y in 0 until bitmap.height) for (x in 0 until raster.rowBytes * 8) {
            val bit = raster.data[y * raster.rowBytes + x / 8].toInt() and (0x80 ushr (x % 8)) != 0
            val dot = bit == blackBitSet
            val isBlack = x < bitmap.width && bitmap.getPixel(x, y) == Color.BLACK
            assertEquals("dot at $x,$y", isBlack, dot)
            if (isBlack) black++
            if (dot) dots++
        }
        assertTrue(black > 0)
        assertEquals(black, dots)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> waitForValue(what: String, value: () -> T?): T {
        var result: T? = null
        waitFor(what) { value().also { result = it } != null }
        return result!!
    }

    private companion object {
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
