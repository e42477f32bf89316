/*
 * Keeps one process-wide manager that connects to a single printer at a time and sends connect,
 * print, status and settings calls to whichever driver object matches the current device's numeric
 * deviceType. Connect and close requests are queued on one worker thread. A small state machine
 * (connectState, plus currentDevice and connectingDevice) decides whether a request is skipped,
 * answered from the live link, or starts a new connection. The init block wires every driver's
 * callbacks into shared handlers; a successful connect promotes the pending device, saves it to
 * PrintPreferences and notifies listeners on the main thread. A catalogue of DeviceBean entries,
 * loaded from JSON or supplied by the caller, maps Bluetooth names to device types by the longest
 * matching catalogue name.
 */
package com.solnevo.print.manaer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.R
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.Util.NameUtil
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.DeviceBean
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Base.PuQuPrint
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import com.solnevo.sdk.PuQuPrintManager
import com.solnevo.sdk.old.PuQuPrintManagerOld
import com.solnevo.sdk.old.PuQuPrintOld
import com.solnevo.sdk.tspl.TscPrintListener
import com.solnevo.sdk.tspl.TscPrintManage

import java.io.File
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 当前连接打印机管理器.
 */
class PrintDeviceManager private constructor(context: Context) {

    /**
     * Every callback is delivered on the main thread through postToMain, and each listener call
     * sits in its own try/catch, so one throwing listener does not stop the rest. onPrintingState
     * and onErr come from the type 6 and type 11 drivers, onCancel only from the type 6 driver,
     * and onCompleted also fires directly from printEnd for types other than 6 and 11.
     */
    interface OnPrintListener {
        fun onPrintingState(state: PrinterState?, processedPages: Int)
        fun onErr(state: PrinterState?)
        fun onCancel()
        fun onCompleted()
    }

    /**
     * The state argument is one of the PrintConstants CONNECT_* codes; a device is passed only
     * alongside CONNECT_SUCCESS, and every other code carries null. Registering replays the
     * current state at once.
     */
    interface OnConnectDeviceListener {
        fun onState(state: Int, printDevice: PrintDeviceBean?)
    }

    /**
     * Receives each PrinterState read by the drivers; the latest one is cached on currentDevice
     * and replayed to new listeners while connected.
     */
    interface OnDeviceStateListener {
        fun read(state: PrinterState)
    }

    /**
     * Receives device details from the drivers and from cacheDeviceSettings; the latest copy is
     * cached on currentDevice and replayed to new listeners while connected.
     */
    interface OnDeviceDetailListener {
        fun read(device: DeviceDetailsBean)
    }

    /**
     * The connect paths move DISCONNECTED or CONNECTED to CONNECTING, listenerDeviceSuccess moves
     * CONNECTING to CONNECTED, and clearConnectedSession returns any state to DISCONNECTED.
     */
    private enum class ConnectState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees a fully constructed manager
         * published by another thread.
         */
        @Volatile
        private var instance: PrintDeviceManager? = null

        /**
         * Returns null on Android 12 and later while BLUETOOTH_CONNECT is not granted, so every
         * caller must handle null. Otherwise double-checked locking on the companion creates one
         * instance; only the first successful caller's context is used, and later contexts matter
         * only for the permission check.
         */
        @JvmStatic
        fun getInstance(context: Context): PrintDeviceManager? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return null
                }
            }
            return instance ?: synchronized(this) {
                instance ?: PrintDeviceManager(context).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity
     * passed to getInstance.
     */
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards the check-then-set of connectState and connectingDevice in the connect paths, and the
     * ignoredCloseEvents counter.
     */
    private val stateLock = Any()
    /**
     * A single thread runs connect, switch and close requests one at a time in the order they were
     * submitted. For example, closeDeice queued after setPrintDevice runs only after that connect
     * attempt has been started.
     */
    private val workerExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * A separate thread for status polling, so ticks are not held up behind connection work on
     * workerExecutor.
     */
    private val pollingExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * The drivers are picked by deviceType: 1 q00, 2 q80, 3 ipos, 4 the static
     * DeviceConnFactoryManager slot 0, 5 and 7 puQuPrintManagerOld, 6 puQuPrintManager, 8
     * cPrintManager, 9 izmPrintManager, 10 jxPrintManager, 11 tscPrintManage.
     */
    private val q80PrintManager = Q80PrintManager.getInstance(appContext)
    private val puQuPrintManagerOld = PuQuPrintManagerOld(appContext)
    private val puQuPrintManager = PuQuPrintManager(appContext)
    private val q00PrintManager = Q00PrintManager()
    private val jxPrintManager = JXPrintManager(appContext)
    private val iposPrintManager = IPOSPrintManager(appContext)
    private val cPrintManager = CPrintManager()
    private val izmPrintManager = IZMPrintManager()
    private val tscPrintManage = TscPrintManage(appContext)

    /**
     * Taken from puQuPrintManager and used by safeRemoteDevice to turn saved MAC strings back into
     * BluetoothDevice objects; it may be null.
     */
    val bluetoothAdapter: BluetoothAdapter? = puQuPrintManager.bluetoothAdapter
    /**
     * Single calls are synchronized by the wrapper, but the clear-and-refill and the loops over
     * the list are done inside synchronized(devices), because iteration is not covered by the
     * wrapper.
     */
    private val devices: MutableList<DeviceBean> = Collections.synchronizedList(mutableListOf())
    /**
     * Copy-on-write lets the main-thread forEach loops walk a snapshot while listeners register or
     * unregister, even from inside a callback.
     */
    private val printListeners = CopyOnWriteArrayList<OnPrintListener>()
    private val connectDeviceListeners = CopyOnWriteArrayList<OnConnectDeviceListener>()
    private val deviceStateListeners = CopyOnWriteArrayList<OnDeviceStateListener>()
    private val deviceDetailListeners = CopyOnWriteArrayList<OnDeviceDetailListener>()

    /**
     * The device of the established link: set in listenerDeviceSuccess, and cleared on close,
     * failure or a switch to another printer.
     */
    @Volatile private var currentDevice: PrintDeviceBean? = null
    /**
     * The target of the pending attempt; listenerDeviceSuccess promotes it to currentDevice.
     */
    @Volatile private var connectingDevice: PrintDeviceBean? = null
    @Volatile private var connectState: ConnectState = ConnectState.DISCONNECTED
    /**
     * Zero means no error has been recorded. printBitmap stores a driver's nonzero code or 1 here
     * but never resets it to 0, so a value stays until setPrintState overwrites it.
     */
    @Volatile private var printStateCode: Int = 0
    @Volatile private var pollingFuture: ScheduledFuture<*>? = null
    /**
     * Counts polling ticks so details are requested on every fifth one; reset on every start and
     * stop.
     */
    @Volatile private var detailPollingTick = 0
    /**
     * Number of upcoming driver close callbacks to swallow; raised before a deliberate close and
     * lowered in listenerDeviceClosed.
     */
    @Volatile private var ignoredCloseEvents = 0
    /**
     * Set to 200 on connect, clear and switch, and replaced by DeviceDetailsBean.point whenever
     * details arrive.
     */
    @Volatile var printPoint: Int = 200

    /**
     * Every driver's connect success, failure and close callbacks funnel into the same three
     * handlers, so the state handling does not depend on the driver. The catalogue is loaded last
     * by addDevice.
     */
    init {
        // The type 11 driver reports connection, status, details and print progress through one
        // listener object.
        tscPrintManage.listener = object : TscPrintListener {
            override fun onConnected() {
                listenerDeviceSuccess()
            }

            override fun onConnectFailed() {
                listenerDeviceFailed()
            }

            override fun onClosed() {
                listenerDeviceClosed()
            }

            override fun onDeviceState(state: PrinterState) {
                listenerDeviceState(state)
            }

            override fun onDeviceDetails(details: DeviceDetailsBean) {
                listenerDeviceDetail(details)
            }

            override fun onPrintState(state: PrinterState, processedPages: Int) {
                listenerPrintState(state, processedPages)
            }

            override fun onPrintError(state: PrinterState) {
                listenerPrintErr(state)
            }

            override fun onPrintCompleted() {
                listenerPrintCompleted()
            }
        }
        // Detail callbacks from the type 8, type 5/7 and type 6 drivers all feed
        // listenerDeviceDetail, which also updates currentDevice and printPoint.
        cPrintManager.setOnReadDeviceDetailListener { bean -> listenerDeviceDetail(bean!!) }
        puQuPrintManagerOld.setDeviceDetailListener { bean -> listenerDeviceDetail(bean!!) }
        puQuPrintManagerOld.setDeviceStateListener(object : PuQuPrintOld.OnDeviceStateListener {
            override fun read(data: PrinterState) {
                listenerDeviceState(data)
            }
        })
        puQuPrintManager.setDeviceDetailListener(object : PuQuPrint.OnReadDeviceDetailListener {
            override fun read(device: DeviceDetailsBean?) {
                listenerDeviceDetail(device!!)
            }
        })
        puQuPrintManager.setDeviceStateListener(object : PuQuPrint.OnDeviceStateListener {
            override fun read(state: PrinterState) {
                listenerDeviceState(state)
            }
        })
        puQuPrintManager.setPrintListener(object : PuQuPrint.PrintListener {
            override fun onErr(state: PrinterState) {
                listenerPrintErr(state)
            }

            override fun onCancel() {
                listenerPrintCancel()
            }

            override fun onPrintingState(state: PrinterState, processedPages: Int) {
                listenerPrintState(state, processedPages)
            }

            override fun onCompleted() {
                listenerPrintCompleted()
            }
        })
        // The type 8, 10, 9 and 1 drivers register only success and failure, with no close
        // callback; this matches reportsClosedEvent, which counts deliberate closes only for types
        // 2, 5 to 7 and 11.
        cPrintManager.setConnectSuccess { listenerDeviceSuccess() }
        cPrintManager.setConnectFailed { listenerDeviceFailed() }
        jxPrintManager.setConnectSuccess { listenerDeviceSuccess() }
        jxPrintManager.setConnectFailed { listenerDeviceFailed() }
        izmPrintManager.setConnectSuccess { listenerDeviceSuccess() }
        izmPrintManager.setConnectFailed { listenerDeviceFailed() }
        q00PrintManager.setConnectSuccess { listenerDeviceSuccess() }
        q00PrintManager.setConnectFailed { listenerDeviceFailed() }
        q80PrintManager.setConnectListener(object : Q80PrintManager.ConnectListener {
            override fun success() {
                listenerDeviceSuccess()
            }

            override fun failed() {
                listenerDeviceFailed()
            }

            override fun closed() {
                listenerDeviceClosed()
            }
        })
        puQuPrintManagerOld.setConnectListener(object : PuQuPrintOld.ConnectListener {
            override fun success() {
                printPoint = 200
                listenerDeviceSuccess()
            }

            override fun failed() {
                listenerDeviceFailed()
            }

            override fun closed() {
                listenerDeviceClosed()
            }
        })
        puQuPrintManager.setConnectListener(object : PuQuPrint.ConnectListener {
            override fun success() {
                printPoint = 200
                listenerDeviceSuccess()
            }

            override fun failed() {
                listenerDeviceFailed()
            }

            override fun closed() {
                listenerDeviceClosed()
            }
        })
        // Fills the catalogue from the bundled JSON during construction, so getPrintDevice can
        // match names right away.
        addDevice()
    }

    /**
     * Replaces the whole catalogue with the caller's list, minus removed entries, and then appends
     * the built-in entries. A null or empty list leaves only "15P3" and "ZP".
     */
    fun setDevice(data: List<DeviceBean>?) {
        synchronized(devices) {
            devices.clear()
            if (!data.isNullOrEmpty()) {
                devices.addAll(data.filterNot { isRemovedEscOrCpclDevice(it.androidType, it.deviceName) })
            }
            ensureBuiltInDevices()
        }
    }

    /**
     * Same as setDevice but reads the list from the "BluetoothDevice" JSON through MyUtil.getJson;
     * Gson returns null for empty input, which is handled by the isNullOrEmpty check.
     */
    fun addDevice() {
        val localDevices = Gson().fromJson<List<DeviceBean>>(
            MyUtil.getJson(appContext, "BluetoothDevice"),
            object : TypeToken<List<DeviceBean>>() {}.type
        )
        synchronized(devices) {
            devices.clear()
            if (!localDevices.isNullOrEmpty()) {
                devices.addAll(localDevices.filterNot { isRemovedEscOrCpclDevice(it.androidType, it.deviceName) })
            }
            ensureBuiltInDevices()
        }
    }

    /**
     * Duplicate registrations are ignored. contains and add are separate steps, so two threads
     * registering the same listener at once could both add it.
     */
    fun registerPrintListener(onPrintListener: OnPrintListener) {
        if (!printListeners.contains(onPrintListener)) {
            printListeners.add(onPrintListener)
        }
    }

    fun unregisterPrintListener(onPrintListener: OnPrintListener) {
        printListeners.remove(onPrintListener)
    }

    /**
     * Besides registering, replays the current connect state to this listener alone, so a late
     * registrant learns of an existing link.
     */
    fun registerConnectListener(onConnectDeviceListener: OnConnectDeviceListener) {
        if (!connectDeviceListeners.contains(onConnectDeviceListener)) {
            connectDeviceListeners.add(onConnectDeviceListener)
        }
        dispatchConnectSnapshot(onConnectDeviceListener)
    }

    fun unregisterConnectListener(onConnectDeviceListener: OnConnectDeviceListener) {
        connectDeviceListeners.remove(onConnectDeviceListener)
    }

    /**
     * Replays the cached PrinterState to this listener if a device is connected and a state has
     * been read.
     */
    fun registerDeviceStateListener(onDeviceStateListener: OnDeviceStateListener) {
        if (!deviceStateListeners.contains(onDeviceStateListener)) {
            deviceStateListeners.add(onDeviceStateListener)
        }
        dispatchStateSnapshot(onDeviceStateListener)
    }

    fun unregisterDeviceStateListener(onDeviceStateListener: OnDeviceStateListener) {
        deviceStateListeners.remove(onDeviceStateListener)
    }

    /**
     * Replays the cached device details to this listener if a device is connected and details have
     * been read.
     */
    fun registerDeviceDetailListener(onDeviceDetailListener: OnDeviceDetailListener) {
        if (!deviceDetailListeners.contains(onDeviceDetailListener)) {
            deviceDetailListeners.add(onDeviceDetailListener)
        }
        dispatchDetailSnapshot(onDeviceDetailListener)
    }

    fun unregisterDeviceDetailListener(onDeviceDetailListener: OnDeviceDetailListener) {
        deviceDetailListeners.remove(onDeviceDetailListener)
    }

    /**
     * Null means disconnect. Otherwise the caller's bean is copied and completed on the worker
     * thread, so this returns before any connection work starts and the result arrives through the
     * connect listeners.
     */
    fun setPrintDevice(printConnect: PrintDeviceBean?) {
        if (printConnect == null) {
            closeDeice()
            return
        }
        workerExecutor.execute {
            // An unusable target (type 0 after derivation, or a removed ESC/CPCL model) ends the
            // request silently, with no state change and no callback.
            val target = prepareDeviceForConnect(printConnect) ?: return@execute
            synchronized(stateLock) {
                // Already linked to the same address: replay success with the existing
                // currentDevice and refresh its info instead of reconnecting.
                if (connectState == ConnectState.CONNECTED && sameDevice(currentDevice, target) && isConnectDevice()) {
                    postToMain {
                        connectDeviceListeners.forEach { it.onState(PrintConstants.CONNECT_SUCCESS, currentDevice) }
                    }
                    refreshCurrentDeviceInfo()
                    return@execute
                }
                // A second request for the device already being connected is dropped, so the
                // transport is not opened twice.
                if (connectState == ConnectState.CONNECTING && sameDevice(connectingDevice, target)) {
                    return@execute
                }
                // The target is claimed while the lock is still held, so a concurrent request sees
                // CONNECTING and is dropped by the check above.
                connectingDevice = target
                connectState = ConnectState.CONNECTING
            }

            // Switching printers: drop the old link first and ignore its close callback
            currentDevice?.let { existingDevice ->
                if (!sameDevice(existingDevice, target)) {
                    // Only drivers that report a close get the counter raised; otherwise their
                    // close callback for the old link would clear connectingDevice and discard the
                    // new attempt.
                    if (reportsClosedEvent(existingDevice)) ignoreNextCloseEvent()
                    closeTransport(existingDevice)
                    clearCurrentConnectionForSwitch()
                    try {
                        // Pauses 200 ms between closing the old link and opening the new one. An
                        // interrupt restores the flag instead of dropping it, so the executor can
                        // still see it.
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            // Opens the transport for the new target; the outcome comes later through
            // listenerDeviceSuccess or listenerDeviceFailed.
            beginConnect(target)
        }
    }

    /**
     * Builds a connectable bean from a scanned Bluetooth device, with connectType 1, by matching
     * the device name against the catalogue. When nothing matches, deviceType keeps
     * PrintDeviceBean's default, and prepareDeviceForConnect derives it with getDeviceType if that
     * is 0.
     */
    fun getPrintDevice(device: BluetoothDevice): PrintDeviceBean {
        val printDevice = PrintDeviceBean()
        synchronized(devices) {
            var deviceBean: DeviceBean? = null
            val nameUtil = NameUtil(device.name)
            // Type 0 is passed so only the name rules of isRemovedEscOrCpclDevice apply; removed
            // models skip catalogue matching.
            if (!isRemovedEscOrCpclDevice(0, device.name)) {
                val quYu = ArrayList<DeviceBean>()
                for (deviceName in devices) {
                    if (nameUtil.isStart(deviceName.deviceName)) {
                        quYu.add(deviceName)
                    }
                }
                if (quYu.isNotEmpty()) {
                    deviceBean = quYu[0]
                    // Among several entries accepted by isStart, the longest catalogue name wins
                    // and the earlier one wins a tie (strict <). For example, with "Q00" (3 chars)
                    // and "Q00-Q" (5 chars) both matching, "Q00-Q" is chosen.
                    if (quYu.size > 1) {
                        var maxLen = quYu[0].deviceName.length
                        for (m in 1 until quYu.size) {
                            val len = quYu[m].deviceName.length
                            if (maxLen < len) {
                                deviceBean = quYu[m]
                                maxLen = len
                            }
                        }
                    }
                }
            }
            if (deviceBean != null) {
                printDevice.deviceType = deviceBean.androidType
                printDevice.settings = deviceBean.settings
                printDevice.deviceImage = deviceBean.dispImage
                printDevice.deviceTypeName = deviceBean.deviceName
                // The catalogue type is overridden with 7 when the Bluetooth name is shorter than
                // 12 characters; a null name counts as length 0, so it also gets 7.
                if (nameUtil.isStart("PQ00")) {
                    if ((device.name?.length ?: 0) < 12) printDevice.deviceType = 7
                }
            }
        }
        printDevice.connectType = 1
        printDevice.deviceName = device.name
        printDevice.deviceAddress = device.address
        printDevice.bluetoothDevice = device
        return printDevice
    }

    /**
     * Derives a type from the name alone. Branches are tested top to bottom, so order decides
     * overlaps: a name passing both isStart("Q00-Q") and isStart("Q00") gets 6, not 1. "ZP1"/"ZP2"
     * yield 0 before the general "ZP" rule can yield 11, and connectType 3 counts only when no
     * earlier name rule matched.
     */
    fun getDeviceType(printConnect: PrintDeviceBean): Int {
        val nameUtil = NameUtil(printConnect.deviceName)
        return when {
            nameUtil.isStart("80DC") -> 5
            nameUtil.isStart("PQ00") -> {
                // Names shorter than 12 by NameUtil.length() get 7, longer ones 6.
                if (nameUtil.length() < 12) 7 else 6
            }
            nameUtil.isStart("TQ30") ||
                nameUtil.isStart("Q00-Q") ||
                nameUtil.isStart("Q20-Q") ||
                nameUtil.isStart("Q30-Q") ||
                nameUtil.isStart("AQ00") ||
                nameUtil.isStart("AQ20") ||
                nameUtil.isStart("PB5802") ||
                nameUtil.isStart("NT-8220") ||
                nameUtil.isStart("PD11") ||
                nameUtil.isStart("NS-60") ||
                nameUtil.isStart("D28") ||
                nameUtil.isStart("L221") ||
                (nameUtil.isStart("Q1") && !nameUtil.isStart("Q10")) ||
                nameUtil.isStart("Q00-V") ||
                nameUtil.isStart("Q20-V") ||
                nameUtil.isStart("AQ00-V") ||
                nameUtil.isStart("AQ20-V") -> 6
            nameUtil.isStart("Q00") ||
                nameUtil.isStart("Q10") ||
                nameUtil.isStart("Q20") ||
                nameUtil.isStart("Q30") ||
                nameUtil.isStart("Q40") ||
                nameUtil.isStart("NS-E10") ||
                nameUtil.isStart("E10") -> 1
            nameUtil.isStart("Q80") ||
                nameUtil.isStart("D10") ||
                nameUtil.isStart("MHT") -> 2
            nameUtil.isStart("Virtual") -> 4
            printConnect.connectType == 3 -> 3
            nameUtil.isStart("PQ02") -> 7
            nameUtil.isStart("15P1") -> 8
            nameUtil.isStart("ID051") -> 9
            nameUtil.isStart("MP58") ||
                nameUtil.isStart("MP20") ||
                nameUtil.isStart("M243") -> 10
            nameUtil.isStart("ZP1") ||
                nameUtil.isStart("ZP2") -> 0
            nameUtil.isStart("ZP") -> 11
            else -> 0
        }
    }

    /**
     * Asks the current type's driver whether its link is up rather than reading connectState, so
     * it can be true while the state machine still says CONNECTING. Type 3 always reports true;
     * type 4 requires slot 0 and its port to exist.
     */
    fun isConnectDevice(): Boolean {
        val printDevice = currentDevice ?: return false
        return when (printDevice.deviceType) {
            1 -> q00PrintManager.isPrinterConnected
            2 -> q80PrintManager.isConnect
            3 -> true
            4 -> DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] != null &&
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].mPort != null
            5, 7 -> puQuPrintManagerOld.isConnected
            6 -> puQuPrintManager.isConnected
            8 -> cPrintManager.isConnect
            9 -> izmPrintManager.isConnect
            10 -> jxPrintManager.isConnect
            11 -> tscPrintManage.isConnected
            else -> false
        }
    }

    /**
     * Returns currentDevice at once if a link is up. Otherwise it rebuilds the saved device from
     * preferences, queues a connect and returns null immediately, so the caller learns the outcome
     * through the connect listeners. It also returns null when nothing usable is saved.
     */
    fun reconnectDevice(): PrintDeviceBean? {
        if (isConnectDevice()) return currentDevice
        val savedDevice = buildSavedDevice() ?: return null
        workerExecutor.execute {
            synchronized(stateLock) {
                if (connectState == ConnectState.CONNECTED && sameDevice(currentDevice, savedDevice) && isConnectDevice()) {
                    return@execute
                }
                if (connectState == ConnectState.CONNECTING && sameDevice(connectingDevice, savedDevice)) {
                    return@execute
                }
                connectingDevice = savedDevice
                connectState = ConnectState.CONNECTING
            }
            LogUtils.test("123123")
            beginConnect(savedDevice)
        }
        return null
    }

    /**
     * Overload by parameter type: only stores the details on the current device, without notifying
     * listeners or touching printPoint.
     */
    fun setDevice(deviceDetails: DeviceDetailsBean) {
        currentDevice?.let { device ->
            device.setDeviceDetails(deviceDetails)
        }
    }

    /**
     * Non-null only while the driver itself reports the link as up.
     */
    val device: PrintDeviceBean? get() = if (isConnectDevice()) currentDevice else null

    /**
     * Based on the state machine, not the driver, so it can differ from isConnectDevice after a
     * link drops on a driver with no close callback.
     */
    fun hasCurrentDevice(): Boolean = connectState == ConnectState.CONNECTED && currentDevice != null

    fun isConnecting(): Boolean = connectState == ConnectState.CONNECTING

    fun getCurrentConnectState(): String = connectState.name

    /**
     * Always queued, with no fast return. Unlike reconnectDevice it has no CONNECTING check, so a
     * pending attempt to the same saved device is started again.
     */
    fun connectDevice() {
        workerExecutor.execute {
            val savedDevice = buildSavedDevice() ?: return@execute
            synchronized(stateLock) {
                if (connectState == ConnectState.CONNECTED && sameDevice(currentDevice, savedDevice) && isConnectDevice()) {
                    return@execute
                }
                connectingDevice = savedDevice
                connectState = ConnectState.CONNECTING
            }
            beginConnect(savedDevice)
        }
    }

    /**
     * The key is the device name as used in UsbManager's device map; this returns null if the
     * service is unavailable or no device has that name.
     */
    fun getUsbDeviceFromName(context: Context, usbName: String): UsbDevice? {
        return (context.getSystemService(Context.USB_SERVICE) as? UsbManager)?.deviceList?.get(usbName)
    }

    /**
     * Queued on the worker so it runs after any pending connect request. connectingDevice is
     * cleared first, so a late success callback finds no device and returns. Preferences are
     * wiped, so reconnectDevice and connectDevice find nothing saved afterwards, and
     * CONNECT_CLOSED is posted here rather than by the swallowed driver callback.
     */
    fun closeDeice() {
        workerExecutor.execute {
            val activeDevice = currentDevice
            connectingDevice = null
            stopStatePolling()
            if (activeDevice != null) {
                if (reportsClosedEvent(activeDevice)) ignoreNextCloseEvent()
                closeTransport(activeDevice)
            }
            clearConnectedSession(true)
            postConnectState(PrintConstants.CONNECT_CLOSED, null)
        }
    }

    fun setOnUpDataLoad(onUpDataLoad: PuQuPrintOld.OnUpDataLoad) {
        puQuPrintManagerOld.setOnUpDataLoad(onUpDataLoad)
    }

    fun setOnReadRFID(onReadRFID: PuQuPrint.OnReadRFID) {
        puQuPrintManager.setOnReadRFID(onReadRFID)
    }

    /**
     * Rotates 90° clockwise about the centre, then shifts the result into a height-by-width
     * bitmap. For a 100×40 input, pivot (50,20) gives tx=70 and ty=-30, so postTranslate(40-70,
     * 0+30) yields x'=40-y and y'=x: (0,0) maps to (40,0) and (100,40) to (0,100), filling a
     * 40×100 output.
     */
    fun adjustPhotoRotation90(bm: Bitmap): Bitmap {
        val m = Matrix().apply {
            setRotate(90f, bm.width / 2f, bm.height / 2f)
        }
        val temp = FloatArray(9)
        m.getValues(temp)
        m.postTranslate(bm.height - temp[2], 0 - temp[5])
        val bm1 = Bitmap.createBitmap(bm.height, bm.width, Bitmap.Config.ARGB_8888)
        Canvas(bm1).drawBitmap(bm, m, Paint())
        return bm1
    }

    /**
     * Stores any code; -1 additionally cancels the running job on types 5 and 6, and every other
     * type only stores it.
     */
    fun setPrintState(printState: Int) {
        printStateCode = printState
        currentDevice?.let { device ->
            when (device.deviceType) {
                5 -> if (printState == -1) puQuPrintManagerOld.cancelPrint()
                6 -> if (printState == -1) puQuPrintManager.cancelPrint()
            }
        }
    }

    fun getPrintState(): Int = printStateCode

    /**
     * Types 6 and 11 let their driver finish the job; every other type reports completion to the
     * print listeners immediately. Nothing happens without a current device.
     */
    @Throws(InterruptedException::class)
    fun printEnd() {
        val printDevice = currentDevice ?: return
        when (printDevice.deviceType) {
            6 -> puQuPrintManager.printEnd()
            11 -> tscPrintManage.finishPrintBatch()
            else -> listenerPrintCompleted()
        }
    }

    fun setSleepState(sleepState: Boolean) {
        val printDevice = currentDevice ?: return
        if (!isConnectDevice()) return
        when (printDevice.deviceType) {
            6 -> puQuPrintManager.setSleepState(sleepState)
        }
    }

    /**
     * Prints num copies, with values below 1 treated as 1, on the current driver and returns
     * printStateCode. Because that code is never reset to 0 here, an earlier error or
     * setPrintState value is returned even after a successful print. With no live link the code
     * becomes 1.
     */
    fun printBitmap(bitmap: Bitmap, w: Int, h: Int, num: Int, total: Int, position: Int): Int {
        var printType = num
        if (printType < 1) {
            printType = 1
        }
        val printDevice = currentDevice
        if (printDevice != null && isConnectDevice()) {
            Log.i("qsb", "printDevice.getDeviceType()=" + printDevice.deviceType)
            when (printDevice.deviceType) {
                1 -> {
                    // This driver receives the copy count through its print parameters instead of
                    // a loop.
                    val param = q00PrintManager.getPrintParam(printType, 0)
                    q00PrintManager.printBitmap(bitmap, param)
                }
                // Rotating twice turns the image 180°; w and h are passed unchanged because two
                // rotations restore the original width and height.
                2 -> q80PrintManager.printBitmap(w, h, adjustPhotoRotation90(adjustPhotoRotation90(bitmap)), printType)
                3 -> repeat(printType) { iposPrintManager.printBitmap(bitmap) }
                // Type 4 prints only when slot 0 is in TSC command mode; otherwise it shows a
                // toast and leaves printStateCode unchanged.
                4 -> if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].currentPrinterCommand == PrinterCommand.TSC) {
                    repeat(printType) { DeviceConnFactoryManager.printBitmap(w, h, bitmap) }
                } else {
                    Toast.makeText(appContext, appContext.getString(R.string.set_to_label_mode), Toast.LENGTH_LONG).show()
                }
                5 -> {
                    // Stops at the first nonzero driver result and stores it. For example, with
                    // num 3, if the second copy returns 2, the third is never sent and 2 is
                    // returned.
                    for (i in 0 until printType) {
                        val state = puQuPrintManagerOld.printBitmapOld(bitmap)
                        if (state != 0) {
                            printStateCode = state
                            break
                        }
                    }
                }
                6 -> {
                    for (i in 0 until printType) {
                        val state = puQuPrintManager.printBitmap(bitmap)
                        LogUtils.i("state=$state")
                        if (state != 0) {
                            printStateCode = state
                            break
                        }
                    }
                }
                // These drivers take the copy count themselves and report only success or failure,
                // which is mapped to code 1.
                7 -> {
                    if (!puQuPrintManagerOld.printBitmapBNB(bitmap, printType)) printStateCode = 1
                }
                8 -> {
                    if (!cPrintManager.printBitmap(bitmap, printType)) printStateCode = 1
                }
                9 -> {
                    // This driver also receives total and position, passed straight through from
                    // the caller.
                    if (!izmPrintManager.printBitmap(bitmap, printType, total, position)) printStateCode = 1
                }
                10 -> {
                    for (i in 0 until printType) {
                        if (!jxPrintManager.printBitmap(bitmap)) {
                            printStateCode = 1
                            break
                        }
                    }
                }
                11 -> {
                    if (!tscPrintManage.printBitmap(bitmap, w, h, printType)) printStateCode = 1
                }
            }
        } else {
            printStateCode = 1
        }
        return printStateCode
    }

    /**
     * Only type 7 supports it; true means the file was handed to the driver, and progress goes to
     * the listener set through setOnUpDataLoad.
     */
    fun upFirmware(file: File): Boolean {
        val printDevice = currentDevice ?: return false
        if (!isConnectDevice()) return false
        if (printDevice.deviceType == 7) {
            puQuPrintManagerOld.upData(file)
            return true
        }
        return false
    }

    /**
     * Only type 6 issues a read; the return value is false on every path.
     */
    fun readRFID(): Boolean {
        val printDevice = currentDevice ?: return false
        if (!isConnectDevice()) return false
        if (printDevice.deviceType == 6) {
            puQuPrintManager.readRFID()
        }
        return false
    }

    /**
     * Returns without effect unless a link is up. Details arrive later through the driver's detail
     * callback and listenerDeviceDetail.
     */
    fun readDeviceDetails() {
        val printDevice = requireConnectedDevice() ?: return
        requestDeviceDetails(printDevice)
    }

    /**
     * Only types 5, 6, 7 and 11 can report status; other types are ignored.
     */
    fun readDeviceState() {
        val printDevice = requireConnectedDevice() ?: return
        if (!supportsDeviceState(printDevice)) return
        when (printDevice.deviceType) {
            5, 7 -> puQuPrintManagerOld.readDeviceState()
            6 -> puQuPrintManager.readDeviceState()
            11 -> tscPrintManage.readDeviceState()
        }
    }

    /**
     * Called after a connect succeeds and when setPrintDevice finds the same device already
     * linked: it reads status where supported, then details.
     */
    fun refreshCurrentDeviceInfo() {
        val printDevice = requireConnectedDevice() ?: return
        if (supportsDeviceState(printDevice)) {
            when (printDevice.deviceType) {
                5, 7 -> puQuPrintManagerOld.readDeviceState()
                6 -> puQuPrintManager.readDeviceState()
                11 -> tscPrintManage.readDeviceState()
            }
        }
        requestDeviceDetails(printDevice)
    }

    /**
     * Same as setDeviceDetailsWithResult but discards whether the type accepted the settings.
     */
    fun setDeviceDetails(deviceDetails: DeviceDetailsBean, isTemporary: Boolean) {
        setDeviceDetailsWithResult(deviceDetails, isTemporary)
    }

    /**
     * With isTemporary true the settings go to the printer only. With false they are also merged
     * into the cached details (types 5 to 8) or saved to preferences by address (type 11). Types 5
     * to 8 return true once the driver is called; type 11 returns the driver's own result; other
     * types return false.
     */
    fun setDeviceDetailsWithResult(deviceDetails: DeviceDetailsBean, isTemporary: Boolean): Boolean {
        val printDevice = currentDevice ?: return false
        if (!isConnectDevice()) return false
        return when (printDevice.deviceType) {
            5, 7 -> {
                puQuPrintManagerOld.setDeviceDetails(deviceDetails, isTemporary)
                if (!isTemporary) {
                    cacheDeviceSettings(printDevice, deviceDetails)
                }
                true
            }
            6 -> {
                puQuPrintManager.setDeviceDetails(deviceDetails, isTemporary)
                if (!isTemporary) {
                    cacheDeviceSettings(printDevice, deviceDetails)
                }
                true
            }
            8 -> {
                cPrintManager.setDeviceDetails(deviceDetails)
                if (!isTemporary) {
                    cacheDeviceSettings(printDevice, deviceDetails)
                }
                true
            }
            // saveTsplDeviceSettings saves currentDevice's cached details, not the argument, so
            // what is saved is whatever the type 11 driver has reported back by then.
            11 -> saveTsplDeviceSettings(printDevice, isTemporary) {
                tscPrintManage.setDeviceDetails(deviceDetails)
            }
            else -> false
        }
    }

    /**
     * Like printBitmap but reports success as a Boolean and never touches printStateCode. Type 4
     * uses the ticket path without the TSC mode check.
     */
    fun printTicket(bitmap: Bitmap, w: Int, h: Int, num: Int, interval: Long): Boolean {
        val printType = num.coerceAtLeast(1)
        val printDevice = currentDevice ?: return false
        if (!isConnectDevice()) return false
        return when (printDevice.deviceType) {
            1 -> {
                val param = q00PrintManager.getPrintParam(printType, 0)
                q00PrintManager.printBitmap(bitmap, param)
                true
            }
            2 -> {
                q80PrintManager.printBitmap(w, h, adjustPhotoRotation90(adjustPhotoRotation90(bitmap)), printType)
                true
            }
            3 -> {
                repeat(printType) { iposPrintManager.printBitmap(bitmap) }
                true
            }
            4 -> {
                repeat(printType) { DeviceConnFactoryManager.printTicket(bitmap) }
                true
            }
            5 -> {
                var success = true
                repeat(printType) {
                    success = puQuPrintManagerOld.printBitmapOld(bitmap) == 0
                    // The return inside the inline repeat exits printTicket itself with false at
                    // the first failing copy.
                    if (!success) return false
                }
                success
            }
            6 -> {
                var success = true
                repeat(printType) {
                    success = puQuPrintManager.printBitmap(bitmap) == 0
                    if (!success) return false
                }
                success
            }
            7 -> {
                puQuPrintManagerOld.printBitmapBNB(bitmap, printType)
            }
            11 -> {
                tscPrintManage.printBitmap(bitmap, w, h, printType)
            }
            else -> true
        }
    }

    /**
     * Both checks are needed: currentDevice may be set while the driver reports the link down.
     */
    private fun requireConnectedDevice(): PrintDeviceBean? {
        val printDevice = currentDevice ?: return null
        if (!isConnectDevice()) return null
        return printDevice
    }

    private fun supportsDeviceState(device: PrintDeviceBean): Boolean {
        return device.deviceType in 5..7 || device.deviceType == 11
    }

    /**
     * Type 6 reads details only when the device's settings flag is 1.
     */
    private fun shouldReadDeviceDetails(device: PrintDeviceBean): Boolean {
        return device.deviceType == 6 && device.settings == 1
    }

    /**
     * Types 5 and 7 are also gated on settings == 1, types 8 and 11 always read, and every other
     * type does nothing.
     */
    private fun requestDeviceDetails(device: PrintDeviceBean) {
        when (device.deviceType) {
            5, 7 -> if (device.settings == 1) {
                puQuPrintManagerOld.readDeviceDetails()
            }
            6 -> if (shouldReadDeviceDetails(device)) {
                puQuPrintManager.readDeviceDetails()
            }
            8 -> cPrintManager.readDeviceDetails()
            11 -> tscPrintManage.readDeviceDetails()
        }
    }

    /**
     * Runs on the worker thread after the state is set to CONNECTING. Most types report back
     * asynchronously through driver callbacks. Type 3, type 4, and any missing device or address
     * call the success or failure handler synchronously here; the failure handler's guard passes
     * because connectingDevice is set.
     */
    private fun beginConnect(device: PrintDeviceBean) {
        LogUtils.test("2")
        postConnectState(PrintConstants.CONNECT_CONNECTION, null)
        when (device.deviceType) {
            1 -> {
                val bluetoothDevice = device.bluetoothDevice
                if (bluetoothDevice != null) {
                    q00PrintManager.openPrinter(bluetoothDevice)
                } else {
                    listenerDeviceFailed()
                }
            }
            2 -> {
                val bluetoothDevice = device.bluetoothDevice
                if (bluetoothDevice != null) {
                    q80PrintManager.openPrinter(bluetoothDevice)
                } else {
                    listenerDeviceFailed()
                }
            }
            // Type 3 has no transport to open and is reported connected at once, matching
            // isConnectDevice returning true for it.
            3 -> listenerDeviceSuccess()
            4 -> if (device.bluetoothDevice != null) {
                connectGprinter(device)
            } else {
                listenerDeviceFailed()
            }
            5, 7 -> openAddressDevice(device) { puQuPrintManagerOld.openPrinter(it) }
            6 -> openAddressDevice(device) { puQuPrintManager.openPrinter(it) }
            8 -> openAddressDevice(device) { cPrintManager.openPrinter(it) }
            9 -> {
                val bluetoothDevice = device.bluetoothDevice
                if (bluetoothDevice != null) {
                    izmPrintManager.openPrinter(bluetoothDevice)
                } else {
                    listenerDeviceFailed()
                }
            }
            10 -> openAddressDevice(device) { jxPrintManager.openPrinter(it) }
            11 -> openAddressDevice(device) { tscPrintManage.openPrinter(it) }
            else -> listenerDeviceFailed()
        }
    }

    /**
     * Configures slot 0 of the static DeviceConnFactoryManager by MAC address and reports success
     * right after openPort returns; isConnectDevice for type 4 then depends on mPort.
     */
    private fun connectGprinter(device: PrintDeviceBean) {
        DeviceConnFactoryManager.Build()
            .setId(0)
            .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
            .setMacAddress(device.deviceAddress)
            .build()
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].openPort()
        listenerDeviceSuccess()
    }

    /**
     * Type 3 has nothing to close. For type 4, mPort is set to null so that isConnectDevice
     * reports the link as down afterwards.
     */
    private fun closeTransport(device: PrintDeviceBean?) {
        val activeDevice = device ?: return
        when (activeDevice.deviceType) {
            1 -> q00PrintManager.closePrinter()
            2 -> q80PrintManager.closePrinter()
            4 -> {
                val manager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]
                manager?.reader?.cancel()
                manager?.mPort?.closePort()
                if (manager != null) {
                    manager.mPort = null
                }
            }
            5, 7 -> puQuPrintManagerOld.closePrinter()
            6 -> puQuPrintManager.closePrinter()
            8 -> cPrintManager.closePrinter()
            9 -> izmPrintManager.closePrinter()
            10 -> jxPrintManager.closePrinter()
            11 -> tscPrintManage.closePrinter()
        }
    }

    /**
     * Shared by the drivers that connect by address string; a null or empty address fails the
     * attempt immediately.
     */
    private fun openAddressDevice(device: PrintDeviceBean, action: (String) -> Unit) {
        val address = device.deviceAddress
        if (!address.isNullOrEmpty()) {
            action(address)
        } else {
            listenerDeviceFailed()
        }
    }

    /**
     * Promotes the pending device, or keeps currentDevice when none is pending, and returns when
     * both are null, as happens after closeDeice. The saved preference fields are exactly what
     * buildSavedDevice reads back. It runs on whatever thread the driver calls back on and writes
     * the volatile fields without stateLock.
     */
    private fun listenerDeviceSuccess() {
        val connectedDevice = connectingDevice ?: currentDevice ?: return
        currentDevice = connectedDevice
        connectingDevice = null
        connectState = ConnectState.CONNECTED
        printPoint = 200

        PrintPreferences.setDeviceMac(connectedDevice.deviceAddress)
        PrintPreferences.setDeviceType(connectedDevice.deviceType)
        PrintPreferences.setDeviceSet(connectedDevice.settings)
        PrintPreferences.setDeviceImage(connectedDevice.deviceImage ?: "")
        PrintPreferences.setDeviceTypeName(connectedDevice.deviceTypeName ?: "")

        // Stored type 11 settings are pushed to the driver before polling starts and before
        // listeners hear of the connection.
        restoreTsplDeviceSettings(connectedDevice)
        // Polling is started only for type 11 here.
        if (connectedDevice.deviceType == 11) {
            startStatePolling()
        }
        postConnectState(PrintConstants.CONNECT_SUCCESS, connectedDevice)
        refreshCurrentDeviceInfo()
    }

    /**
     * Returns when nothing is connected or pending. It then swallows one expected close. For
     * example, when switching from a type 6 printer to another printer, the old link's close
     * callback is consumed here; otherwise clearConnectedSession would null connectingDevice, and
     * the new link's success callback would find no device. Preferences are kept so a later
     * reconnect can restore the device.
     */
    private fun listenerDeviceClosed() {
        if (connectState == ConnectState.DISCONNECTED && currentDevice == null && connectingDevice == null) return
        if (consumeIgnoredCloseEvent()) return
        stopStatePolling()
        clearConnectedSession(false)
        postConnectState(PrintConstants.CONNECT_CLOSED, null)
    }

    /**
     * Unlike the close handler this does not consume an ignored close, and preferences are kept
     * for a later reconnect.
     */
    private fun listenerDeviceFailed() {
        if (connectState == ConnectState.DISCONNECTED && currentDevice == null && connectingDevice == null) return
        stopStatePolling()
        clearConnectedSession(false)
        postConnectState(PrintConstants.CONNECT_FAILED, null)
    }

    /**
     * Print events are relayed to the main thread; each listener call is isolated by its own
     * try/catch.
     */
    private fun listenerPrintCompleted() {
        postToMain {
            printListeners.forEach {
                try {
                    it.onCompleted()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun listenerPrintCancel() {
        postToMain {
            printListeners.forEach {
                try {
                    it.onCancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun listenerPrintErr(data: PrinterState?) {
        postToMain {
            printListeners.forEach {
                try {
                    it.onErr(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun listenerPrintState(data: PrinterState?, page: Int) {
        postToMain {
            printListeners.forEach {
                try {
                    it.onPrintingState(data, page)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The state is cached on currentDevice before posting, so dispatchStateSnapshot can replay it
     * to later registrants.
     */
    private fun listenerDeviceState(data: PrinterState) {
        currentDevice?.printerState = data
        postToMain {
            deviceStateListeners.forEach {
                try {
                    it.read(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The details are cached on the device and their point value becomes printPoint before
     * listeners run.
     */
    private fun listenerDeviceDetail(data: DeviceDetailsBean) {
        currentDevice?.deviceDetails = data
        printPoint = data.point
        postToMain {
            deviceDetailListeners.forEach {
                try {
                    it.read(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun postConnectState(state: Int, printDevice: PrintDeviceBean?) {
        postToMain {
            connectDeviceListeners.forEach {
                try {
                    it.onState(state, printDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * On the main thread the block runs inline before this returns; from any other thread it is
     * queued, so listeners see events in posting order.
     */
    private fun postToMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * connectState is read when the block runs, not when the listener registered, so a change made
     * in between is what gets replayed. DISCONNECTED replays nothing.
     */
    private fun dispatchConnectSnapshot(listener: OnConnectDeviceListener) {
        postToMain {
            when (connectState) {
                ConnectState.CONNECTED -> runListenerSafely { listener.onState(PrintConstants.CONNECT_SUCCESS, currentDevice) }
                ConnectState.CONNECTING -> runListenerSafely { listener.onState(PrintConstants.CONNECT_CONNECTION, null) }
                ConnectState.DISCONNECTED -> {}
            }
        }
    }

    /**
     * Both a cached state and a CONNECTED state machine are required; otherwise nothing is
     * replayed.
     */
    private fun dispatchStateSnapshot(listener: OnDeviceStateListener) {
        val state = currentDevice?.printerState ?: return
        if (!hasCurrentDevice()) return
        postToMain { runListenerSafely { listener.read(state) } }
    }

    private fun dispatchDetailSnapshot(listener: OnDeviceDetailListener) {
        val detail = currentDevice?.deviceDetails ?: return
        if (!hasCurrentDevice()) return
        postToMain { runListenerSafely { listener.read(detail) } }
    }

    private inline fun runListenerSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any earlier poll, then runs a tick at once and 3 s after each tick ends. The counter
     * reaches 5 on the fifth tick, about 12 s in, so details are requested then and every fifth
     * tick after. Type 8 polls only details.
     */
    private fun startStatePolling() {
        stopStatePolling()
        detailPollingTick = 0
        val device = currentDevice ?: return
        if (device.deviceType != 6 && device.deviceType != 8 && device.deviceType != 11) return
        // Poll the state every 3 seconds; details are refreshed every fifth tick
        pollingFuture = pollingExecutor.scheduleWithFixedDelay({
            val activeDevice = currentDevice ?: return@scheduleWithFixedDelay
            // When the link is gone the task cancels its own future from inside, which ends
            // polling without waiting for a disconnect callback.
            if (connectState != ConnectState.CONNECTED || !isConnectDevice()) {
                stopStatePolling()
                return@scheduleWithFixedDelay
            }
            when (activeDevice.deviceType) {
                6 -> {
                    puQuPrintManager.readDeviceState()
                    detailPollingTick++
                    if (shouldReadDeviceDetails(activeDevice) && detailPollingTick % 5 == 0) {
                        requestDeviceDetails(activeDevice)
                    }
                }
                8 -> {
                    detailPollingTick++
                    if (detailPollingTick % 5 == 0) {
                        requestDeviceDetails(activeDevice)
                    }
                }
                11 -> {
                    tscPrintManage.readDeviceState()
                    detailPollingTick++
                    if (detailPollingTick % 5 == 0) {
                        requestDeviceDetails(activeDevice)
                    }
                }
            }
        }, 0, 3, TimeUnit.SECONDS)
    }

    /**
     * cancel(true) interrupts a tick that is running, and the tick count restarts from 0 for the
     * next session.
     */
    private fun stopStatePolling() {
        pollingFuture?.cancel(true)
        pollingFuture = null
        detailPollingTick = 0
    }

    /**
     * Only closeDeice passes true. Wiping the preferences leaves type 0 and an empty MAC, which
     * buildSavedDevice rejects, so the reconnect paths do nothing afterwards.
     */
    private fun clearConnectedSession(clearPreferences: Boolean) {
        currentDevice = null
        connectingDevice = null
        connectState = ConnectState.DISCONNECTED
        printPoint = 200
        if (clearPreferences) {
            PrintPreferences.setDeviceMac("")
            PrintPreferences.setDeviceType(0)
            PrintPreferences.setDeviceSet(0)
            PrintPreferences.setDeviceImage("")
            PrintPreferences.setDeviceTypeName("")
        }
    }

    /**
     * Clears only the old link. connectState stays CONNECTING and connectingDevice stays the new
     * target, and the saved preferences stay until the new success overwrites them.
     */
    private fun clearCurrentConnectionForSwitch() {
        currentDevice = null
        printPoint = 200
    }

    /**
     * Rebuilds the last connected device from preferences, or returns null when nothing usable is
     * saved. Type 3 returns early with a localized name. Other types resolve the MAC through the
     * adapter, fall back to the MAC as the name, derive a type from the name when it is 0, and
     * then refine the result from the catalogue.
     */
    private fun buildSavedDevice(): PrintDeviceBean? {
        val deviceType = PrintPreferences.getDeviceType()
        val deviceMac = PrintPreferences.getDeviceMac()
        val deviceImage = PrintPreferences.getDeviceImage()
        val deviceTypeName = PrintPreferences.getDeviceTypeName()
        if (isRemovedEscOrCpclDevice(deviceType, deviceTypeName)) return null
        if (deviceType == 0 && deviceMac.isNullOrEmpty()) return null

        val printDevice = PrintDeviceBean().apply {
            this.deviceType = deviceType
            settings = PrintPreferences.getDeviceSet()
            this.deviceImage = deviceImage
            this.deviceTypeName = deviceTypeName
            deviceAddress = deviceMac
        }

        if (deviceType == 3) {
            printDevice.deviceName = appContext.getString(R.string.iposprinter)
            return printDevice
        }

        val remoteDevice = safeRemoteDevice(deviceMac)
        if (remoteDevice != null) {
            printDevice.bluetoothDevice = remoteDevice
            printDevice.deviceName = remoteDevice.name ?: deviceMac
        } else if (!deviceMac.isNullOrEmpty()) {
            printDevice.deviceName = deviceMac
        }

        if (printDevice.deviceType == 0 && !printDevice.deviceName.isNullOrEmpty()) {
            printDevice.deviceType = getDeviceType(printDevice)
        }

        synchronized(devices) {
            // An exact match on the saved catalogue name wins outright and overrides type,
            // settings, image and catalogue name.
            val matchedByName = devices.firstOrNull { !deviceTypeName.isNullOrEmpty() && it.deviceName == deviceTypeName }
            if (matchedByName != null) {
                printDevice.deviceType = matchedByName.androidType
                printDevice.settings = matchedByName.settings
                printDevice.deviceImage = matchedByName.dispImage
                printDevice.deviceTypeName = matchedByName.deviceName
                // Leaves only the synchronized block; the method continues and returns
                // printDevice.
                return@synchronized
            }

            val nameUtil = NameUtil(printDevice.deviceName)
            val quYu = devices.filter {
                !printDevice.deviceName.isNullOrEmpty() && nameUtil.isStart(it.deviceName)
            }
            // A prefix match picks the longest accepted catalogue name, as in getPrintDevice. It
            // overrides type and settings, but keeps a saved image or catalogue name when one is
            // present.
            if (quYu.isNotEmpty()) {
                var matched = quYu[0]
                if (quYu.size > 1) {
                    var maxLen = matched.deviceName.length
                    for (m in 1 until quYu.size) {
                        val len = quYu[m].deviceName.length
                        if (maxLen < len) {
                            matched = quYu[m]
                            maxLen = len
                        }
                    }
                }
                printDevice.deviceType = matched.androidType
                printDevice.settings = matched.settings
                if (printDevice.deviceImage.isNullOrEmpty()) {
                    printDevice.deviceImage = matched.dispImage
                }
                if (printDevice.deviceTypeName.isNullOrEmpty()) {
                    printDevice.deviceTypeName = matched.deviceName
                }
            }
        }

        return printDevice
    }

    /**
     * Works on a copy so the caller's bean is not changed. It resolves a missing BluetoothDevice
     * from the address, derives a type when it is 0, and fills a missing name from the device or
     * address. It returns null for type 0 or a removed model.
     */
    private fun prepareDeviceForConnect(source: PrintDeviceBean): PrintDeviceBean? {
        val target = copyDevice(source)
        if (target.bluetoothDevice == null && !target.deviceAddress.isNullOrEmpty()) {
            target.bluetoothDevice = safeRemoteDevice(target.deviceAddress)
        }
        if (target.deviceType == 0 && !target.deviceName.isNullOrEmpty()) {
            target.deviceType = getDeviceType(target)
        }
        if (target.deviceName.isNullOrEmpty()) {
            target.deviceName = target.bluetoothDevice?.name ?: target.deviceAddress
        }
        if (target.deviceType == 0 || isRemovedEscOrCpclDevice(target.deviceType, target.deviceName)) return null
        return target
    }

    /**
     * printerState is not among the copied fields, so a fresh target starts with no cached state.
     */
    private fun copyDevice(source: PrintDeviceBean): PrintDeviceBean {
        return PrintDeviceBean().apply {
            connectType = source.connectType
            deviceType = source.deviceType
            deviceName = source.deviceName
            deviceTypeName = source.deviceTypeName
            deviceImage = source.deviceImage
            deviceAddress = source.deviceAddress
            bluetoothDevice = source.bluetoothDevice
            usbDevice = source.usbDevice
            deviceDetails = source.deviceDetails
            settings = source.settings
            isPaired = source.isPaired
        }
    }

    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed MAC string, which is turned
     * into null here, as are a null address and a missing adapter.
     */
    private fun safeRemoteDevice(address: String?): BluetoothDevice? {
        if (address.isNullOrEmpty()) return null
        return try {
            bluetoothAdapter?.getRemoteDevice(address)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Identity is by address only: a first device with a null or empty address never matches, so
     * such devices always count as different.
     */
    private fun sameDevice(first: PrintDeviceBean?, second: PrintDeviceBean?): Boolean {
        return first != null &&
            second != null &&
            !first.deviceAddress.isNullOrEmpty() &&
            first.deviceAddress == second.deviceAddress
    }

    /**
     * These are the types whose drivers have a close callback wired in init (2, 5 to 7 and 11);
     * only for them does a deliberate close need to be counted as ignored.
     */
    private fun reportsClosedEvent(device: PrintDeviceBean): Boolean {
        return device.deviceType == 2 || device.deviceType in 5..7 || device.deviceType == 11
    }

    /**
     * The catalogue always holds "15P3" (type 8) and "ZP" (type 11).
     */
    private fun ensureBuiltInDevices() {
        // Called under the devices lock by both loaders. The check is by exact name, so a loaded
        // entry already named "15P3" or "ZP" is kept as it is.
        if (devices.none { it.deviceName == "15P3" }) {
            devices.add(DeviceBean("15P3", 1, 8))
        }
        if (devices.none { it.deviceName == "ZP" }) {
            devices.add(DeviceBean("ZP", 1, 11))
        }
    }

    /**
     * Settings are looked up by device address and applied only when some were saved for that
     * address.
     */
    private fun restoreTsplDeviceSettings(device: PrintDeviceBean) {
        if (device.deviceType != 11) return
        val storedSettings = PrintPreferences.getTsplDeviceSettings(device.deviceAddress)
        if (storedSettings != null) {
            tscPrintManage.restoreDeviceDetails(storedSettings)
        }
    }

    /**
     * Inline, so the setter runs in place. Only a successful, non-temporary change saves
     * currentDevice's cached details under this device's address.
     */
    private inline fun saveTsplDeviceSettings(device: PrintDeviceBean, isTemporary: Boolean, setter: () -> Boolean): Boolean {
        val saved = setter()
        if (saved && !isTemporary) {
            currentDevice?.deviceDetails?.let { PrintPreferences.setTsplDeviceSettings(device.deviceAddress, it) }
        }
        return saved
    }

    /**
     * Types 12 and 13, and names accepted by isStart("ZP1") or isStart("ZP2"), are filtered from
     * the catalogue and from scans, and refused for connecting or restoring.
     */
    private fun isRemovedEscOrCpclDevice(deviceType: Int, deviceName: String?): Boolean {
        val nameUtil = NameUtil(deviceName)
        return deviceType in 12..13 || nameUtil.isStart("ZP1") || nameUtil.isStart("ZP2")
    }

    /**
     * Zero in any field means unchanged, so a cached field can never be set to 0 this way. For
     * example, cached darkness 8 with changed darkness 0 and speed 3 keeps darkness 8 and sets
     * speed to 3. The merged result is broadcast, which also sets printPoint from its point value.
     */
    private fun cacheDeviceSettings(device: PrintDeviceBean, changed: DeviceDetailsBean) {
        val current = device.deviceDetails ?: DeviceDetailsBean()
        if (changed.darkness != 0) current.darkness = changed.darkness
        if (changed.speed != 0) current.speed = changed.speed
        if (changed.paperType != 0) current.paperType = changed.paperType
        if (changed.paperFeed != 0) current.paperFeed = changed.paperFeed
        if (changed.close != 0) current.close = changed.close
        if (changed.language != 0) current.language = changed.language
        if (changed.sound != 0) current.sound = changed.sound
        device.deviceDetails = current
        listenerDeviceDetail(current)
    }

    /**
     * The counter is changed only under stateLock, so concurrent increments and decrements are not
     * lost.
     */
    private fun ignoreNextCloseEvent() {
        synchronized(stateLock) {
            ignoredCloseEvents++
        }
    }

    /**
     * Returns true and uses up one ignored close when any are pending; at zero it returns false
     * without going negative.
     */
    private fun consumeIgnoredCloseEvent(): Boolean {
        return synchronized(stateLock) {
            if (ignoredCloseEvents <= 0) {
                false
            } else {
                ignoredCloseEvents--
                true
            }
        }
    }
}
