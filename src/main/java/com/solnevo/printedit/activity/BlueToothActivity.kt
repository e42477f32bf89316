/*
 * Shows a screen for choosing a Bluetooth printer: it lists bonded printers, adds or refreshes
 * entries as discovery reports nearby devices, and connects to the printer the user taps or, once,
 * to a remembered or first-found printer. Bonded devices are read on an IO thread into a locked
 * deviceList. The list then reaches the view model only as snapshot copies, and the Compose UI
 * draws whatever screen state the view model exposes. The flags isLoadingDevices,
 * waitingDiscoveryFinish, isUpdatingDeviceList and autoConnect keep one load at a time in step
 * with the discovery broadcasts. initPrintIfNeeded must succeed before any loading or connecting,
 * and it needs the connect permission on Android 12 and later.
 */
package com.solnevo.printedit.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.net.BaseObserver
import com.solnevo.base.net.NetworkApi
import com.solnevo.base.net.ResultException
import com.solnevo.base.utils.MVUtils
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.common.utils.GsonUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.DeviceBean
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.BlueToothViewModel
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.model.BlueToothScreenState
import com.solnevo.printedit.model.BluetoothIssueTip

/**
 * Owns the Bluetooth adapter, the print manager listeners and the scan state, and pushes every UI
 * change through viewModel, which AppContent observes.
 */
class BlueToothActivity : BaseComposeActivity<BlueToothViewModel>() {
    companion object {
        // Delay after cancelling discovery before acting on the device
        private const val WAIT_SCAN_STOP_MS = 500L

        /**
         * Plain launcher with no extras; the screen builds all of its state from the manager and
         * from preferences.
         */
        @JvmStatic
        fun startBlueToothActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BlueToothActivity::class.java))
        }

    }

    override val viewModel: BlueToothViewModel by viewModels()
    /**
     * Guards deviceList, which both the load result and the scan callbacks rewrite; readers take a
     * copy through snapshotDeviceList.
     */
    private val deviceListLock = Any()
    /**
     * Working list of printers on screen; it is never handed to the view model itself, only as a
     * copied snapshot.
     */
    private val deviceList = ArrayList<PrintDeviceBean>()
    /**
     * Taken from the manager in initPrintIfNeeded, so it stays null until the connect permission
     * allows setup.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var printDeviceManager: PrintDeviceManager? = null
    private var receiverRegistered = false
    /**
     * True from the start of a load until stopRefreshing; a second load request while it is set
     * only turns the spinner on.
     */
    private var isLoadingDevices = false
    /**
     * Set only when this screen's startDiscovery returned true, so a discovery-finished broadcast
     * caused by a cancel does not end the refresh.
     */
    private var waitingDiscoveryFinish = false
    /**
     * True while the bonded list is read in the background, so found devices are not merged into a
     * list that is about to be cleared.
     */
    private var isUpdatingDeviceList = false
    /**
     * Allows one automatic connection; it turns off on the first auto attempt or after any
     * successful connection, and nothing here turns it back on.
     */
    private var autoConnect = true

    /**
     * Result of the system enable-Bluetooth prompt. On OK the loading flag is cleared first,
     * because the load that launched the prompt returned without stopRefreshing and loadDevice
     * would otherwise return early; any other result stops the spinner and shows a toast.
     */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            isLoadingDevices = false
            loadDevice(true)
            return@registerForActivityResult
        }
        stopRefreshing()
        viewModel.showToastMessage(R.string.bluetooth_failed_to_open)
    }

    /**
     * Handles both actions registered in registerBluetoothReceiver; every broadcast is dropped
     * while any scan permission is missing.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (PermissionUtil.getBluetoothScanPermissions().any {
                    !PermissionUtil.selfPermission(context, it)
                }) return

            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // Scan results are ignored while the paired list is being rebuilt
                    if (isUpdatingDeviceList) return

                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE
                    ) ?: return
                    // Uses the same filter as the bonded list: null devices, empty names and names
                    // containing (BLE) are skipped.
                    if (shouldIgnoreDevice(device)) return

                    updateScannedDevice(device)
                    return
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // Only a refresh started by this screen's own successful startDiscovery is
                    // ended here.
                    if (!waitingDiscoveryFinish) return
                    // If the adapter still reports discovering, the spinner stays on and
                    // waitingDiscoveryFinish remains set for the next finished broadcast.
                    if (bluetoothAdapter?.isDiscovering == true) return
                    stopRefreshing()
                }
            }
        }
    }

    /**
     * Order matters. The receiver is registered before any scan can start, then the manager is set
     * up (this fails without the connect permission), the device catalogue is fetched from the
     * server, and the permission request leads to the first load through onGranted.
     */
    override fun initData() {
        super.initData()
        registerBluetoothReceiver()
        initPrintIfNeeded()
        getDeviceName()
        requestBluetoothPermissions()
    }

    /**
     * Retries manager setup while it is still missing; otherwise it re-reads the connected device
     * so that changes made while paused show up.
     */
    override fun onResume() {
        super.onResume()
        if (printDeviceManager == null) {
            initPrintIfNeeded()
            return
        }
        syncCurrentDeviceState()
    }

    /**
     * Releases what initPrintIfNeeded and registerBluetoothReceiver acquired; the listeners are
     * object fields, so the same instances that were registered are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            unregisterReceiver(bluetoothReceiver)
            receiverRegistered = false
        }
        printDeviceManager?.apply {
            unregisterConnectListener(onConnectDeviceListener)
            unregisterDeviceStateListener(onReadDeviceStateListener)
            unregisterDeviceDetailListener(onReadDeviceDetailListener)
        }
    }

    /**
     * Draws only from screenState: the current printer card, a divider, then either the
     * empty-state help or the device list, with the pull-to-refresh indicator on top.
     */
    @Composable
    override fun AppContent() {
        val screenState by viewModel.screenState.collectAsState()
        val pullRefreshState = rememberPullToRefreshState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullToRefresh(
                    isRefreshing = screenState.isRefreshing,
                    state = pullRefreshState,
                    enabled = !screenState.isRefreshing,
                    onRefresh = {
                        if (screenState.isRefreshing) return@pullToRefresh
                        getDevice()
                    }
                )
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentPadding = PaddingValues(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    CurrentPrinterCard(
                        screenState = screenState,
                        onDisconnect = { onCloseDeice() },
                        onDeviceAbout = { viewModel.onDeviceAboutClicked() },
                        onDeviceSet = { viewModel.onDeviceSetClicked() }
                    )
                }

                item {
                    HorizontalDivider()
                }

                // An empty device list shows the issue tips with help and retry actions instead of
                // a list card.
                if (screenState.devices.isEmpty()) {
                    item {
                        EmptyBluetoothContent(
                            list = screenState.issueTips,
                            onHelpClick = { viewModel.onHelpGuideClicked() },
                            onRetryClick = { getDevice() }
                        )
                    }
                } else {
                    item {
                        DeviceListCard(
                            devices = screenState.devices,
                            currentDevice = screenState.currentDevice,
                            onClick = { selectDevice(it) }
                        )
                    }
                }
            }

            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = screenState.isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    /**
     * Public entry for refreshes the user starts, by pull or by the retry button; it always asks
     * for the spinner.
     */
    fun getDevice() {
        loadDevice(true)
    }

    /**
     * Runs one refresh: it checks scan permissions, merges with a load already running, ensures
     * the manager, reads bonded devices off the main thread and, on success, starts discovery.
     * Every exit that ends the refresh goes through stopRefreshing so isLoadingDevices resets,
     * except the enable-Bluetooth prompt, whose result handler clears it.
     */
    private fun loadDevice(showRefreshing: Boolean) {
        val hasPermission = PermissionUtil.getBluetoothScanPermissions().all {
            PermissionUtil.selfPermission(this, it)
        }
        // A missing permission ends any spinner and asks again; a grant calls back into
        // loadDevice.
        if (!hasPermission) {
            stopRefreshing()
            requestBluetoothPermissions()
            return
        }

        // A call while a load is running starts no new work; it only turns the spinner on when the
        // caller wants it and it is off.
        if (isLoadingDevices) {
            if (showRefreshing && !viewModel.screenState.value.isRefreshing) {
                viewModel.setRefreshing(true)
            }
            return
        }

        if (!initPrintIfNeeded()) {
            stopRefreshing()
            return
        }

        isLoadingDevices = true
        if (showRefreshing) {
            viewModel.setRefreshing(true)
        }
        // Cleared before the cancel below, so the discovery-finished broadcast the cancel produces
        // cannot call stopRefreshing while the bonded list is still being rebuilt.
        waitingDiscoveryFinish = false
        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter?.cancelDiscovery()
        }

        // Blocks ACTION_FOUND handling until onSuccess or onFailure clears it.
        isUpdatingDeviceList = true
        // Reads bonded devices on the IO scheduler and returns an empty list when there is no
        // adapter. Each bonded device is mapped through the manager, and entries with deviceType 0
        // are left out.
        Observable.fromCallable {
            val adapter = bluetoothAdapter ?: return@fromCallable emptyList<PrintDeviceBean>()
            val pairedList = ArrayList<PrintDeviceBean>()
            for (bluetoothDevice in adapter.bondedDevices) {
                if (shouldIgnoreDevice(bluetoothDevice)) continue
                val printDevice = printDeviceManager?.getPrintDevice(bluetoothDevice)
                // A null mapping passes this check, but the apply below then adds nothing, so null
                // results are skipped too.
                if (printDevice?.deviceType != 0) {
                    printDevice?.apply { pairedList.add(this) }
                }
            }
            pairedList
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<PrintDeviceBean>>() {
                override fun onSuccess(data: List<PrintDeviceBean>) {
                    // The whole list is replaced, so entries added from earlier scans are dropped
                    // on every load.
                    synchronized(deviceListLock) {
                        deviceList.clear()
                        deviceList.addAll(data)
                    }
                    viewModel.updateDeviceList(snapshotDeviceList())
                    // Cleared only after the new list is published, so later ACTION_FOUND updates
                    // merge into it.
                    isUpdatingDeviceList = false
                    val adapter = bluetoothAdapter
                    if (adapter == null) {
                        stopRefreshing()
                        return
                    }

                    // With Bluetooth off the enable prompt is shown and the refresh stays open;
                    // the launcher's result continues it.
                    if (!adapter.isEnabled) {
                        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        return
                    }

                    // On Android 12 and later discovery needs BLUETOOTH_SCAN; without it the
                    // bonded list stays on screen and the refresh ends.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(
                            this@BlueToothActivity,
                            android.Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        stopRefreshing()
                        return
                    }

                    // From here the refresh ends on ACTION_DISCOVERY_FINISHED; if discovery could
                    // not start, it ends at once.
                    waitingDiscoveryFinish = adapter.startDiscovery()
                    if (!waitingDiscoveryFinish) {
                        stopRefreshing()
                    }
                }

                // Also unblocks scan handling, so a failed read still lets found devices be
                // merged.
                override fun onFailure(e: ResultException) {
                    isUpdatingDeviceList = false
                    stopRefreshing()
                }
            })
    }

    /**
     * Asks the manager to close the connection; the card changes only when the CONNECT_CLOSED
     * callback arrives.
     */
    fun onCloseDeice() {
        printDeviceManager?.closeDeice()
    }

    /**
     * Pushes each printer state the manager reports into the view model.
     */
    private val onReadDeviceStateListener = object : PrintDeviceManager.OnDeviceStateListener {
        override fun read(state: PrinterState) {
            viewModel.updateDeviceState(state)
        }

    }
    /**
     * Pushes each device detail report into the view model; the card reads battery level from it.
     */
    private val onReadDeviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            viewModel.updateDeviceDetails(device)
        }

    }

    /**
     * Maps connection results to UI state; every handled branch hides the connecting indicator,
     * and other state values are ignored.
     */
    private val onConnectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        override fun onState(state: Int, printDevice: PrintDeviceBean?) {
            when (state) {
                // connected
                PrintConstants.CONNECT_SUCCESS -> {
                    viewModel.hideConnecting()
                    // Also set on manual connections, so later scan results never switch away from
                    // a printer the user picked.
                    autoConnect = false
                    viewModel.updateCurrentDevice(printDevice)
                    viewModel.showToastMessage(R.string.printer_connection_successfully)
                }

                // connection failed
                PrintConstants.CONNECT_FAILED -> {
                    viewModel.hideConnecting()
                    viewModel.updateCurrentDevice(null)
                    viewModel.showToastMessage(R.string.printer_connection_failed)
                }

                // disconnected
                PrintConstants.CONNECT_CLOSED -> {
                    viewModel.hideConnecting()
                    viewModel.updateCurrentDevice(null)
                }
            }
        }
    }

    /**
     * Returns true only when the connect permission is held on Android 12 and later and the
     * manager has an adapter. Each call reloads the saved catalogue, re-registers the three
     * listeners, unregistering first so repeated calls from onResume and loadDevice never register
     * one twice, and syncs the current device.
     */
    private fun initPrintIfNeeded(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !PermissionUtil.selfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            return false
        }

        // The manager is fetched once and cached in printDeviceManager.
        val manager = printDeviceManager ?: PrintDeviceManager.getInstance(
            PrintApplication.getPrintApplication()
        ).also { printDeviceManager = it }

        if (manager == null) {
            return false
        }

        // Reloads the catalogue that getDeviceName saved under save_print_device, so device
        // lookups can use it before the network call returns.
        manager.setDevice(
            GsonUtils.gson.fromJson<List<DeviceBean>>(
                MVUtils.getString("save_print_device"),
                object : TypeToken<List<DeviceBean>>() {}.type
            )
        )

        bluetoothAdapter = manager.bluetoothAdapter
        manager.apply {
            unregisterConnectListener(onConnectDeviceListener)
            unregisterDeviceStateListener(onReadDeviceStateListener)
            unregisterDeviceDetailListener(onReadDeviceDetailListener)

            registerConnectListener(onConnectDeviceListener)
            registerDeviceStateListener(onReadDeviceStateListener)
            registerDeviceDetailListener(onReadDeviceDetailListener)
        }
        syncCurrentDeviceState()
        return bluetoothAdapter != null
    }

    /**
     * Shows the manager's current device or none; when a device is present it also asks the
     * manager to refresh that device's info.
     */
    private fun syncCurrentDeviceState() {
        val currentDevice = printDeviceManager?.device
        viewModel.updateCurrentDevice(currentDevice)
        if (currentDevice != null) {
            printDeviceManager?.refreshCurrentDeviceInfo()
        }
    }

    /**
     * Tapping the connected printer only refreshes its info; any other printer is connected
     * through the manager after discovery has stopped. Without a manager the tap is ignored.
     */
    private fun selectDevice(device: PrintDeviceBean) {
        val manager = printDeviceManager ?: return
        val currentDevice = manager.device
        if (isCurrentDevice(device, currentDevice)) {
            LogUtils.test("1")
            viewModel.updateCurrentDevice(currentDevice)
            manager.refreshCurrentDeviceInfo()
            return
        }

        stopDiscoveryAndWait {
            LogUtils.test("1111")
            viewModel.showConnecting()
            manager.setPrintDevice(device)
        }
    }

    /**
     * Asks for the scan permission set; a grant starts a load with the spinner, while a denial or
     * a rationale case ends any spinner and shows a toast.
     */
    private fun requestBluetoothPermissions() {
        val permissions = PermissionUtil.getBluetoothScanPermissions()
        PermissionUtil.getInstance()
            .with(this)
            .showPermissionsDialog(
                permissions,
                object : PermissionUtil.PermissionListener {
                    override fun onGranted() {
                        loadDevice(true)
                    }

                    override fun onDenied(deniedPermission: List<String>) {
                        stopRefreshing()
                        viewModel.showToastMessage(com.solnevo.base.R.string.authorization_fails)
                    }

                    override fun onShouldShowRationale(deniedPermission: List<String>) {
                        stopRefreshing()
                        viewModel.showToastMessage(com.solnevo.base.R.string.enable_system_permissions)
                    }
                }
            )
    }

    /**
     * Guarded by receiverRegistered so repeated calls do not register twice; one receiver instance
     * serves both actions.
     */
    private fun registerBluetoothReceiver() {
        if (receiverRegistered) return
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        receiverRegistered = true
    }

    /**
     * Runs action at once when no discovery is running; otherwise it cancels discovery and runs
     * action on the main thread after WAIT_SCAN_STOP_MS, which is 500 ms.
     */
    private fun stopDiscoveryAndWait(action: () -> Unit) {
        val adapter = bluetoothAdapter
        if (adapter?.isDiscovering == true) {
            adapter.cancelDiscovery()
            Handler(Looper.getMainLooper()).postDelayed({ action() }, WAIT_SCAN_STOP_MS)
            return
        }
        action()
    }

    /**
     * The single place that ends a refresh: it clears both loading flags and hides the spinner. It
     * does not cancel a running discovery, so found devices can keep arriving afterwards.
     */
    private fun stopRefreshing() {
        isLoadingDevices = false
        waitingDiscoveryFinish = false
        viewModel.setRefreshing(false)
    }

    /**
     * Fetches the device catalogue for this app, saves it as JSON under save_print_device for
     * initPrintIfNeeded, and hands it to the manager if one exists; failures are ignored and the
     * saved copy stays.
     */
    private fun getDeviceName() {
        PrintNetWorkApi.PrintNetWork.getBluetoothByWhere(
            PrintApplication.getAppCode(), 0, 0
        ).compose(NetworkApi.applySchedulers(object : BaseObserver<List<DeviceBean>>() {
            override fun onSuccess(data: List<DeviceBean>) {
                MVUtils.put("save_print_device", GsonUtils.gson.toJson(data))
                printDeviceManager?.setDevice(data)
            }

            override fun onFailure(e: ResultException) {}
        }))
    }

    /**
     * True for null, unnamed, or names containing (BLE); for example, a name "Printer(BLE)" is
     * skipped, while "Printer" is kept.
     */
    private fun shouldIgnoreDevice(device: BluetoothDevice?): Boolean {
        return device == null || device.name.isNullOrEmpty() || device.name.contains("(BLE)")
    }

    /**
     * Matches by address only, so two devices with null or empty addresses never count as the
     * same.
     */
    private fun isCurrentDevice(device: PrintDeviceBean?, currentDevice: PrintDeviceBean?): Boolean {
        return device != null && currentDevice != null && !device.deviceAddress.isNullOrEmpty() &&
            device.deviceAddress == currentDevice.deviceAddress
    }

    /**
     * Matches when either the listed address or the stored BluetoothDevice's address equals the
     * found address, so an entry whose deviceAddress is unset still matches by its device.
     */
    private fun isSameBluetoothDevice(listedDevice: PrintDeviceBean, found: BluetoothDevice): Boolean {
        return listedDevice.deviceAddress == found.address ||
            listedDevice.bluetoothDevice?.address == found.address
    }

    private fun refreshScannedDeviceInfo(listedDevice: PrintDeviceBean, found: BluetoothDevice) {
        listedDevice.bluetoothDevice = found
        listedDevice.deviceAddress = found.address
        if (!found.name.isNullOrEmpty()) {
            listedDevice.deviceName = found.name
        }
        listedDevice.isPaired = 1
    }

    /**
     * Builds a new bean instead of changing the listed one, so a snapshot already given to the
     * view model keeps the old object. Type, image, details and settings carry over; address and
     * device come from the scan; the name comes from the scan unless it is empty; and isPaired
     * becomes 1.
     */
    private fun copyScannedDeviceInfo(listedDevice: PrintDeviceBean, found: BluetoothDevice): PrintDeviceBean {
        return PrintDeviceBean().apply {
            connectType = listedDevice.connectType
            deviceType = listedDevice.deviceType
            deviceName = found.name.takeUnless { it.isNullOrEmpty() } ?: listedDevice.deviceName
            deviceTypeName = listedDevice.deviceTypeName
            deviceImage = listedDevice.deviceImage
            deviceAddress = found.address
            bluetoothDevice = found
            usbDevice = listedDevice.usbDevice
            deviceDetails = listedDevice.deviceDetails
            settings = listedDevice.settings
            isPaired = 1
        }
    }

    /**
     * Copies under the lock so the view model gets a list that later scan updates cannot change.
     */
    private fun snapshotDeviceList(): List<PrintDeviceBean> {
        return synchronized(deviceListLock) {
            deviceList.toList()
        }
    }

    /**
     * Merges one found device into deviceList and may start the one-time auto-connect. An address
     * match replaces that entry with a fresh copy; otherwise the manager maps the device and it is
     * appended unless its deviceType is 0. changedDevice ends up as the entry that was replaced or
     * added, or null when nothing was.
     */
    private fun updateScannedDevice(device: BluetoothDevice) {
        // Without a manager there is no mapping, so the scan result is dropped.
        val manager = printDeviceManager ?: return
        LogUtils.i("BlueTooth:name=${device.name},address=${device.address}")
        var changedDevice: PrintDeviceBean? = null

        synchronized(deviceListLock) {
            var updated = false
            var index = 0
            while (index < deviceList.size) {
                val listedDevice = deviceList[index]
                LogUtils.i("List:name=${listedDevice.deviceName},address=${listedDevice.deviceAddress}")
                if (isSameBluetoothDevice(listedDevice, device)) {
                    LogUtils.i("isPaired")
                    val paired = listedDevice.isPaired == 1
                    // Replacing the entry at the same index keeps the device's position in the
                    // list.
                    deviceList[index] = copyScannedDeviceInfo(listedDevice, device).also {
                        changedDevice = it
                    }
                    if (!paired) {
                        listedDevice.isPaired = 1
                    }
                    updated = true
                    break
                }
                index++
            }

            if (!updated) {
                val printDevice = manager.getPrintDevice(device)
                changedDevice = printDevice
                printDevice.isPaired = 1
                // Devices of type 0 are neither listed nor auto-connected.
                if (printDevice.deviceType == 0) {
                    changedDevice = null
                } else {
                    deviceList.add(printDevice)
                }
            }
        }

        // Published on every scan result, even when nothing was added.
        viewModel.updateDeviceList(snapshotDeviceList())

        // Auto-connect only considers the entry just updated or added.
        val nearestDevice = changedDevice ?: return
        val macAddress = PrintPreferences.getDeviceMac()
        if (!autoConnect) return
        // Auto-connect to the remembered printer, or to the first one found if none is remembered
        if (macAddress.isEmpty() || macAddress.equals(nearestDevice.deviceAddress, ignoreCase = true)) {
            viewModel.showConnecting()
            // Cleared before the delayed connect runs, so scan results that arrive during the wait
            // cannot start a second attempt. For example, a saved address "AA:BB" still matches a
            // found "aa:bb", because case is ignored.
            autoConnect = false
            stopDiscoveryAndWait {
                LogUtils.test("1111")
                manager.setPrintDevice(nearestDevice)
            }
        }
    }

}

/**
 * Card for the current printer: a device row with image, name, state text, about icon and battery
 * when a device is set, then an action row, which is all that shows when none is. Clicks leave
 * only through the three callbacks.
 */
@Composable
fun CurrentPrinterCard(
    screenState: BlueToothScreenState,
    onDisconnect: () -> Unit,
    onDeviceAbout: () -> Unit,
    onDeviceSet: () -> Unit,
) {
    val currentDevice = screenState.currentDevice
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, colorResource(R.color.line3)),
    ) {
        Column(modifier = Modifier) {
            // The device row and its divider appear only when a device is connected; the action
            // row below is always shown.
            currentDevice?.let { bean ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(start = 15.dp, end = 25.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Falls back to the print icon when the device has no image URL.
                    DeviceImage(
                        imageUrl = bean.deviceImage,
                        fallback = com.solnevo.print.R.drawable.icon_print,
                        modifier = Modifier.size(30.dp, 40.dp),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                    ) {
                        Text(
                            text = bean.deviceName ?: stringResource(R.string.unknown_bluetooth),
                            fontSize = 15.sp,
                            color = colorResource(R.color.text2),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The state line is skipped when empty, so the name stays vertically
                        // centered in the 60.dp row.
                        if (screenState.deviceStateText.isNotEmpty()) {
                            Text(
                                text = screenState.deviceStateText,
                                fontSize = 11.sp,
                                color = colorResource(R.color.text3),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                    // The about icon and the settings chip below both appear only when settings is
                    // exactly 1.
                    if (bean.settings == 1) {
                        Image(
                            painter = painterResource(R.mipmap.icon_bluetooth_about),
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .padding(10.dp)
                                .clickable(onClick = onDeviceAbout),
                        )
                    }
                    // The battery icon is drawn only when details exist and the level is positive,
                    // so a level of 0 or below hides it instead of showing an empty battery.
                    screenState.deviceDetails?.let { deviceDetails ->
                        if (deviceDetails.batteryLevel > 0) {
                            // Only positive levels reach here, so BatteryIcon's level-0 image
                            // appears only for levels above 4.
                            BatteryIcon(level = deviceDetails.batteryLevel)
                        }
                    }
                }
                HorizontalDivider(color = colorResource(R.color.line3))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // With a device connected this text is empty, but it still takes the weighted
                // space so the chips stay pushed to the right edge.
                Text(
                    text = if (currentDevice == null) stringResource(R.string.now_bluetooth) else "",
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    color = colorResource(R.color.text1),
                )
                // With no device the chip is a plain label with no click handler; only the
                // disconnect and settings chips are clickable.
                if (currentDevice == null) {
                    StatusChip(
                        text = stringResource(R.string.not_connected),
                        containerColor = colorResource(R.color.b1),
                        contentColor = colorResource(R.color.text3),
                        modifier = Modifier.size(75.dp, 25.dp),
                        fontSize = 13.sp,
                    )
                } else {
                    // The disconnect chip only forwards the click; the card clears when the
                    // manager reports the closed connection.
                    StatusChip(
                        text = stringResource(R.string.my_disconnect),
                        containerColor = colorResource(R.color.b1),
                        contentColor = colorResource(R.color.text2),
                        modifier = Modifier
                            .size(75.dp, 25.dp)
                            .clickable(onClick = onDisconnect),
                        fontSize = 13.sp,
                    )
                    if (currentDevice.settings == 1) {
                        StatusChip(
                            text = stringResource(R.string.my_set),
                            containerColor = colorResource(R.color.colorPrimary),
                            contentColor = colorResource(R.color.line1),
                            modifier = Modifier
                                .size(75.dp, 25.dp)
                                .clickable(onClick = onDeviceSet),
                            fontSize = 13.sp,
                            borderColor = colorResource(R.color.line1),
                        )
                    }
                }
            }
        }
    }
}

/**
 * One row for a listed device: image, status chip, name, an optional address and a chevron, with
 * the whole row as the click target.
 */
@Composable
private fun BluetoothDeviceItem(
    device: PrintDeviceBean,
    isCurrent: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(0.dp),
        color = Color.White,
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp).padding(start = 15.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Treats both null and empty names as unknown, unlike the current printer card,
                // which only falls back on null and would show an empty name as blank.
                val name = device.deviceName.takeIf { !it.isNullOrEmpty() } ?: stringResource(R.string.unknown_bluetooth)
                // Status order matters: the current device always reads as connected, even if
                // isPaired is 0; otherwise isPaired == 0 selects the paired label and any other
                // value selects the may-connect label.
                val status = if (isCurrent) R.string.connected
                else if (device.isPaired == 0) R.string.paired
                else R.string.may_connected
                // The chip color follows the same three branches as the status label above; change
                // both together so text and color stay matched.
                val color = if (isCurrent) colorResource(R.color.text7)
                else if (device.isPaired == 0) colorResource(R.color.text3) else colorResource(R.color.color2)

                // With scrollOffset 5 dp, the fallback bluetooth icon is padded inside its 28 by
                // 36 dp box; an image loaded from the URL ignores that offset.
                DeviceImage(
                    imageUrl = device.deviceImage,
                    fallback = com.solnevo.print.R.drawable.icon_bluetooth,
                    modifier = Modifier.size(28.dp, 36.dp),
                    scrollOffset = 5.dp,
                )

                Spacer(modifier = Modifier.width(15.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        StatusChip(
                            text = stringResource(status),
                            containerColor = color,
                            contentColor = Color.White,
                            modifier = Modifier.size(52.dp, 18.dp),
                            fontSize = 10.sp,
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = name,
                            fontSize = 15.sp,
                            color = colorResource(R.color.text2),
                            maxLines = 1,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The address line is omitted when the address is null or empty, so such rows
                    // show only the name line.
                    if (!device.deviceAddress.isNullOrEmpty()) {
                        Text(
                            text = device.deviceAddress,
                            fontSize = 12.sp,
                            color = colorResource(R.color.text3),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Image(
                    painter = painterResource(com.solnevo.print.R.drawable.icon_next),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp, 26.dp)
                )
            }
            HorizontalDivider(color = colorResource(R.color.line3))
        }
    }
}

/**
 * Wraps all rows in one bordered card. A row is current when isListCurrentDevice finds a matching
 * address, not the same object, so a replaced copy of the connected printer still shows as
 * connected.
 */
@Composable
fun DeviceListCard(
    devices: List<PrintDeviceBean>,
    currentDevice: PrintDeviceBean?,
    onClick: (PrintDeviceBean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, colorResource(R.color.line3))
    ) {
        Column(modifier = Modifier) {
            // Each device gets its own row in the order given; an empty list renders an empty card
            // with only its border.
            devices.forEach { bean ->
                val isCurrent = bean.isListCurrentDevice(currentDevice)
                // Remembered per item, keyed on both the callback and the bean, so the lambda
                // passed down stays the same across recompositions until either changes; a new
                // bean at the same position gets a fresh lambda bound to it.
                val onItemClick = remember(onClick, bean) { { onClick(bean) } }
                BluetoothDeviceItem(
                    device = bean,
                    isCurrent = isCurrent,
                    onClick = onItemClick
                )
            }
        }
    }
}

/**
 * Shown when no devices are listed: the issue tips, a clickable help line and a retry button,
 * stacked and centered with 8 dp spacing.
 */
@Composable
fun EmptyBluetoothContent(
    list: List<BluetoothIssueTip>,
    onHelpClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tips are drawn in list order; an empty list leaves only the help link and the retry
        // button.
        list.forEach{
            IssueTipCard(it)
        }
        Text(
            text = stringResource(R.string.to_the_help_guide),
            fontSize = 12.sp,
            color = colorResource(R.color.text1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clickable(onClick = onHelpClick)
        )
        // Fixed at 120 by 40 dp, so a long retry label is constrained to that size.
        Button(
            onClick = onRetryClick,
            modifier = Modifier.size(120.dp, 40.dp),
            shape = RoundedCornerShape(15.dp)
        ) {
            Text(
                text = stringResource(R.string.search_retry),
            )
        }
    }
}

/**
 * Draws one tip from its icon, title and description resources; the row is at least 52 dp tall and
 * grows for longer text.
 */
@Composable
private fun IssueTipCard(tip: BluetoothIssueTip) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        color = Color.White
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(52.dp)
                .padding(10.dp, 6.dp)
        ) {
            Image(
                painter = painterResource(id = tip.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .padding(horizontal = 0.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = stringResource(tip.titleRes),
                    fontSize = 15.sp,
                    color = colorResource(R.color.text1),
                )

                Text(
                    text = stringResource(tip.descRes),
                    fontSize = 12.sp,
                    color = colorResource(R.color.text3),
                )
            }
        }
    }
}

/**
 * Fixed-size label with text centered in the size it is given. Line height equals the font size
 * and font padding is off, so small text stays centered in chips as short as 18 dp; overflow is
 * clipped on one line instead of ellipsized, and a border is drawn only when borderColor is set.
 */
@Composable
private fun StatusChip(
    text: String,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 11.sp,
    borderColor: Color? = null,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        color = containerColor,
        border = borderColor?.let { BorderStroke(1.dp, it) },
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = contentColor,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                lineHeight = fontSize,
                maxLines = 1,
                overflow = TextOverflow.Clip,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
    }
}

/**
 * Decorative only: both branches pass a null contentDescription, and the caller's modifier sets
 * the size in both.
 */
@Composable
private fun DeviceImage(
    imageUrl: String?,
    fallback: Int,
    modifier: Modifier = Modifier,
    scrollOffset: Dp = 0.dp,
) {
    // A missing or empty URL shows the local fallback directly; otherwise the fallback is also
    // used as placeholder while loading and as the error image, so the slot is never blank.
    if (imageUrl.isNullOrEmpty()) {
        Image(
            painter = painterResource(fallback),
            contentDescription = null,
            modifier = modifier.padding(scrollOffset),
            contentScale = ContentScale.Fit,
        )
    } else {
        // Loaded by Coil from the URL, with ContentScale.Fit keeping the whole image inside the
        // given size.
        AsyncImage(
            model = imageUrl,
            placeholder = painterResource(fallback),
            error = painterResource(fallback),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Maps levels 1 to 4 to their icons and anything else, including 0, negatives and values over 4,
 * to the level-0 icon; for example, level 5 shows the level-0 image.
 */
@Composable
private fun BatteryIcon(level: Int) {
    Image(
        painter = painterResource(
            id = when (level) {
                1 -> R.drawable.icon_battery_level1
                2 -> R.drawable.icon_battery_level2
                3 -> R.drawable.icon_battery_level3
                4 -> R.drawable.icon_battery_level4
                else -> R.drawable.icon_battery_level0
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(26.dp, 14.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * True only when this item has a non-empty address equal to the current device's address; a null
 * receiver, a null current device, or two items with null or empty addresses never match, so
 * nameless unknown devices are not all shown as connected.
 */
private fun PrintDeviceBean?.isListCurrentDevice(currentDevice: PrintDeviceBean?): Boolean {
    val address = this?.deviceAddress
    val currentAddress = currentDevice?.deviceAddress
    // A null current address never matches, because address is non-empty whenever this comparison
    // runs.
    return !address.isNullOrEmpty() && address == currentAddress
}
