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
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlueToothActivity : BaseComposeActivity<BlueToothViewModel>() {
    companion object {
        // Delay after cancelling discovery before acting on the device
        private const val WAIT_SCAN_STOP_MS = 500L

        @JvmStatic
        fun startBlueToothActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BlueToothActivity::class.java))
        }

    }

    override val viewModel: BlueToothViewModel by viewModels()
    private val deviceListLock = Any()
    private val deviceList = ArrayList<PrintDeviceBean>()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var printDeviceManager: PrintDeviceManager? = null
    private var receiverRegistered = false
    private var isLoadingDevices = false
    private var waitingDiscoveryFinish = false
    private var isUpdatingDeviceList = false
    private var autoConnect = true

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
                    if (shouldIgnoreDevice(device)) return

                    updateScannedDevice(device)
                    return
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    if (!waitingDiscoveryFinish) return
                    if (bluetoothAdapter?.isDiscovering == true) return
                    stopRefreshing()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        registerBluetoothReceiver()
        initPrintIfNeeded()
        getDeviceName()
        requestBluetoothPermissions()
    }

    override fun onResume() {
        super.onResume()
        if (printDeviceManager == null) {
            initPrintIfNeeded()
            return
        }
        syncCurrentDeviceState()
    }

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
                        state = screenState,
                        onDisconnectClick = { onCloseDeice() },
                        onAboutClick = { viewModel.onDeviceAboutClicked() },
                        onDeviceSetClick = { viewModel.onDeviceSetClicked() }
                    )
                }

                item {
                    HorizontalDivider()
                }

                if (screenState.devices.isEmpty()) {
                    item {
                        EmptyBluetoothContent(
                            issueTips = screenState.issueTips,
                            onHelpClick = { viewModel.onHelpGuideClicked() },
                            onRetry = { getDevice() }
                        )
                    }
                } else {
                    item {
                        DeviceListCard(
                            devices = screenState.devices,
                            currentDevice = screenState.currentDevice,
                            onDeviceClick = { selectDevice(it) }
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

    fun getDevice() {
        loadDevice(true)
    }

    private fun loadDevice(showRefreshing: Boolean) {
        val hasPermission = PermissionUtil.getBluetoothScanPermissions().all {
            PermissionUtil.selfPermission(this, it)
        }
        if (!hasPermission) {
            stopRefreshing()
            requestBluetoothPermissions()
            return
        }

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
        waitingDiscoveryFinish = false
        if (bluetoothAdapter?.isDiscovering == true) {
            bluetoothAdapter?.cancelDiscovery()
        }

        isUpdatingDeviceList = true
        Observable.fromCallable {
            val adapter = bluetoothAdapter ?: return@fromCallable emptyList<PrintDeviceBean>()
            val pairedList = ArrayList<PrintDeviceBean>()
            for (bluetoothDevice in adapter.bondedDevices) {
                if (shouldIgnoreDevice(bluetoothDevice)) continue
                val printDevice = printDeviceManager?.getPrintDevice(bluetoothDevice)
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
                    synchronized(deviceListLock) {
                        deviceList.clear()
                        deviceList.addAll(data)
                    }
                    viewModel.updateDeviceList(snapshotDeviceList())
                    isUpdatingDeviceList = false
                    val adapter = bluetoothAdapter
                    if (adapter == null) {
                        stopRefreshing()
                        return
                    }

                    if (!adapter.isEnabled) {
                        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        return
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(
                            this@BlueToothActivity,
                            android.Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        stopRefreshing()
                        return
                    }

                    waitingDiscoveryFinish = adapter.startDiscovery()
                    if (!waitingDiscoveryFinish) {
                        stopRefreshing()
                    }
                }

                override fun onFailure(e: ResultException) {
                    isUpdatingDeviceList = false
                    stopRefreshing()
                }
            })
    }

    fun onCloseDeice() {
        printDeviceManager?.closeDeice()
    }

    private val onReadDeviceStateListener = object : PrintDeviceManager.OnDeviceStateListener {
        override fun read(state: PrinterState) {
            viewModel.updateDeviceState(state)
        }

    }
    private val onReadDeviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            viewModel.updateDeviceDetails(device)
        }

    }

    private val onConnectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        override fun onState(state: Int, printDevice: PrintDeviceBean?) {
            when (state) {
                // connected
                110 -> {
                    viewModel.hideConnecting()
                    autoConnect = false
                    viewModel.updateCurrentDevice(printDevice)
                    viewModel.showToastMessage(R.string.printer_connection_successfully)
                }

                // connection failed
                111 -> {
                    viewModel.hideConnecting()
                    viewModel.updateCurrentDevice(null)
                    viewModel.showToastMessage(R.string.printer_connection_failed)
                }

                // disconnected
                112 -> {
                    viewModel.hideConnecting()
                    viewModel.updateCurrentDevice(null)
                }
            }
        }
    }

    private fun initPrintIfNeeded(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !PermissionUtil.selfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            return false
        }

        val manager = printDeviceManager ?: PrintDeviceManager.getInstance(
            PrintApplication.getPrintApplication()
        ).also { printDeviceManager = it }

        if (manager == null) {
            return false
        }

        manager.setDevice(
            GsonUtils.gson.fromJson(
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

    private fun syncCurrentDeviceState() {
        val currentDevice = printDeviceManager?.device
        viewModel.updateCurrentDevice(currentDevice)
        if (currentDevice != null) {
            printDeviceManager?.refreshCurrentDeviceInfo()
        }
    }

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

    private fun registerBluetoothReceiver() {
        if (receiverRegistered) return
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        receiverRegistered = true
    }

    private fun stopDiscoveryAndWait(action: () -> Unit) {
        val adapter = bluetoothAdapter
        if (adapter?.isDiscovering == true) {
            adapter.cancelDiscovery()
            Handler(Looper.getMainLooper()).postDelayed({ action() }, WAIT_SCAN_STOP_MS)
            return
        }
        action()
    }

    private fun stopRefreshing() {
        isLoadingDevices = false
        waitingDiscoveryFinish = false
        viewModel.setRefreshing(false)
    }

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

    private fun shouldIgnoreDevice(device: BluetoothDevice?): Boolean {
        return device == null || device.name.isNullOrEmpty() || device.name.contains("(BLE)")
    }

    private fun isCurrentDevice(device: PrintDeviceBean?, currentDevice: PrintDeviceBean?): Boolean {
        return device != null && currentDevice != null && !device.deviceAddress.isNullOrEmpty() &&
            device.deviceAddress == currentDevice.deviceAddress
    }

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

    private fun snapshotDeviceList(): List<PrintDeviceBean> {
        return synchronized(deviceListLock) {
            deviceList.toList()
        }
    }

    private fun updateScannedDevice(device: BluetoothDevice) {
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
                if (printDevice.deviceType == 0) {
                    changedDevice = null
                } else {
                    deviceList.add(printDevice)
                }
            }
        }

        viewModel.updateDeviceList(snapshotDeviceList())

        val nearestDevice = changedDevice ?: return
        val macAddress = PrintPreferences.getDeviceMac()
        if (!autoConnect) return
        // Auto-connect to the remembered printer, or to the first one found if none is remembered
        if (macAddress.isEmpty() || macAddress.equals(nearestDevice.deviceAddress, ignoreCase = true)) {
            viewModel.showConnecting()
            autoConnect = false
            stopDiscoveryAndWait {
                LogUtils.test("1111")
                manager.setPrintDevice(nearestDevice)
            }
        }
    }

}
