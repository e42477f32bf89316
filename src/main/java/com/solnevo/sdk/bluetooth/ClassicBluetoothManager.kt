/*
 * Runs classic Bluetooth discovery and SPP connections on top of the platform adapter. Discovery
 * results come in through one broadcast receiver, which fills a list and forwards each new device
 * to the scan callback; a main-thread timer can stop discovery early. Each connection is a
 * BluetoothConnection that works on its own thread: it stops discovery, pairs the device if
 * needed, opens an RFCOMM socket and then starts a read thread. While pairing, that thread sleeps
 * on a BondWaiter, which the same receiver wakes from bond-state broadcasts. Every callback is
 * posted to the main looper. init() must run first so the receiver is registered, and release()
 * undoes it.
 */
package com.solnevo.sdk.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.solnevo.sdk.util.FileLogUtilSDK
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * 经典蓝牙管理器实现
 * 使用 SPP (Serial Port Profile) 协议进行连接
 */
class ClassicBluetoothManager(private val context: Context) : IBluetoothManager {
    
    companion object {
        private const val TAG = "ClassicBluetooth"
        private const val CONNECTION_TIMEOUT_MS = 10000L
        /**
         * Fixed pause after cancelDiscovery in stopDiscoveryAndWait. The pause plus up to five 100
         * ms polls puts the whole wait between 500 ms and 1000 ms.
         */
        private const val WAIT_SCAN_STOP_MS = 500L
        /**
         * waitForBonding measures this from its own start and checks in 500 ms slices, so one wait
         * makes about 60 checks.
         */
        private const val BOND_TIMEOUT_MS = 30000L // 配对超时时间：30秒
        
        // SPP UUID (Serial Port Profile)
        private val SPP_UUID = java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
    
    /**
     * Null when the device has no Bluetooth hardware; isBluetoothSupported() is just this null
     * check.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Callbacks from the connect, read and scan paths are all posted here, so callers always
     * receive them on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by startScan and read by the receiver; stopScan does not clear it, so the
     * DISCOVERY_FINISHED broadcast after a cancel still reaches this callback.
     */
    private var scanCallback: BluetoothScanCallback? = null
    private var isReceiverRegistered = false
    /**
     * Results of the current scan only; startScan clears the list, and duplicates are kept out by
     * the equality check on BluetoothDeviceInfo.
     */
    private val discoveredDevices = mutableListOf<BluetoothDeviceInfo>()
    /**
     * Keyed by device address; connect() leaves only the entry for the address it is connecting.
     */
    private val connections = ConcurrentHashMap<String, BluetoothConnection>()
    /**
     * Tracks only discoveries started through startScan; stopScan and the DISCOVERY_FINISHED
     * broadcast reset it.
     */
    private var isScanning = false
    /**
     * Kept as a single instance so that removeCallbacks can cancel a timeout posted by an earlier
     * scan.
     */
    private val scanTimeoutRunnable = Runnable { stopScan() }
    
    // 配对状态等待器
    private class BondWaiter {
        /**
         * Written by the receiver on the main thread and read by the connecting thread, so it must
         * be volatile for the wait loop to see it.
         */
        @Volatile
        var isCompleted = false
        /**
         * Last known state; holding BOND_BONDING lets a later BOND_NONE be read as a failed
         * pairing rather than as not started yet.
         */
        @Volatile
        var bondState = BluetoothDevice.BOND_NONE
        /**
         * Monitor the waiting thread sleeps on and the receiver notifies.
         */
        val lock = Object()
    }
    
    /**
     * At most one waiter per address; a second wait for the same address replaces the first entry.
     */
    private val pendingBonds = ConcurrentHashMap<String, BondWaiter>()
    
    // BroadcastReceiver 用于接收蓝牙事件
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        val deviceInfo = BluetoothDeviceInfo(
                            name = it.name,
                            address = it.address,
                            type = BluetoothType.CLASSIC,
                            device = it
                        )
                        // Stops a device that is reported more than once in the same discovery
                        // from reaching onDeviceFound twice.
                        if (!discoveredDevices.contains(deviceInfo)) {
                            discoveredDevices.add(deviceInfo)
                            scanCallback?.onDeviceFound(deviceInfo)
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    FileLogUtilSDK.d("Discovery finished")
                    // Reached when discovery ends by itself and also after cancelDiscovery; the
                    // callback gets a copy, so a later clear() does not change what it holds.
                    isScanning = false
                    scanCallback?.onScanFinished(discoveredDevices.toList())
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    FileLogUtilSDK.d("Discovery started")
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                    val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
                    
                    device?.let {
                        val address = it.address
                        // Only addresses with a waitForBonding in progress are handled; bond
                        // changes for any other device are ignored.
                        val waiter = pendingBonds[address]
                        
                        if (waiter != null) {
                            waiter.bondState = bondState
                            
                            val stateName = when (bondState) {
                                BluetoothDevice.BOND_BONDED -> "已配对"
                                BluetoothDevice.BOND_BONDING -> "配对中"
                                BluetoothDevice.BOND_NONE -> "未配对"
                                else -> "未知状态($bondState)"
                            }
                            FileLogUtilSDK.d("设备配对状态变化: $address, 状态: $stateName", TAG)
                            
                            // Ends the wait on success (BONDED) or on a failed attempt (BONDING to
                            // NONE). A plain BONDING update only records the state and leaves the
                            // waiter asleep. isCompleted is set before notifyAll so the woken loop
                            // exits.
                            if (bondState == BluetoothDevice.BOND_BONDED || 
                                (bondState == BluetoothDevice.BOND_NONE && previousBondState == BluetoothDevice.BOND_BONDING)) {
                                waiter.isCompleted = true
                                synchronized(waiter.lock) {
                                    waiter.lock.notifyAll()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The support check runs on every call, but the receiver is registered only once, so calling
     * init() again is harmless. Without it, scans report no devices and bond waits fall back to
     * 500 ms polling.
     */
    override fun init(): Boolean {
        if (!isBluetoothSupported()) {
            FileLogUtilSDK.e("Bluetooth not supported")
            return false
        }
        
        if (!isReceiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            }
            context.registerReceiver(bluetoothReceiver, filter)
            isReceiverRegistered = true
        }
        
        return true
    }
    
    override fun isBluetoothSupported(): Boolean {
        return bluetoothAdapter != null
    }
    
    override fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled == true
    }
    
    /**
     * The result of enable() is ignored; whether Bluetooth turns on must be checked later with
     * isBluetoothEnabled().
     */
    override fun enableBluetooth() {
        bluetoothAdapter?.enable()
    }
    
    /**
     * Error codes: -1 means Bluetooth is off and -2 means startDiscovery was refused. A
     * scanDuration of 0 or less posts no timer, so the scan runs until the system ends discovery
     * or stopScan is called.
     */
    override fun startScan(scanCallback: BluetoothScanCallback, scanDuration: Long) {
        if (!isBluetoothEnabled()) {
            scanCallback.onScanFailed(-1, "Bluetooth is not enabled")
            return
        }
        
        // A running scan is cancelled first, so starting again restarts discovery with an empty
        // result list.
        if (isScanning) {
            stopScan()
        }
        
        this.scanCallback = scanCallback
        handler.removeCallbacks(scanTimeoutRunnable)
        
        discoveredDevices.clear()
        
        // If startDiscovery returns false, isScanning stays false and no timer is posted.
        if (bluetoothAdapter?.startDiscovery() == true) {
            isScanning = true
            scanCallback.onScanStarted()
            
            if (scanDuration > 0) {
                handler.postDelayed(scanTimeoutRunnable, scanDuration)
            }
        } else {
            scanCallback.onScanFailed(-2, "Failed to start discovery")
        }
    }
    
    /**
     * Cancels discovery only if this manager started it. onScanFinished is not called here; it
     * comes from the DISCOVERY_FINISHED broadcast.
     */
    override fun stopScan() {
        handler.removeCallbacks(scanTimeoutRunnable)
        if (isScanning) {
            bluetoothAdapter?.cancelDiscovery()
            isScanning = false
        }
    }
    
    override fun isScanning(): Boolean {
        return isScanning
    }
    
    /**
     * Returns at once; the result arrives later through connectionCallback on the main thread.
     * Connecting to one address disconnects every other address.
     */
    override fun connect(
        device: BluetoothDeviceInfo,
        connectionCallback: BluetoothConnectionCallback,
        dataCallback: BluetoothDataCallback
    ) {
        // 检查是否已经有该设备的连接对象
        val existingConnection = connections[device.address]
        // At most one connection object exists per address. A live or connecting one is rejected with -3, and a
        // dead one is torn down and removed before it is replaced.
        if (existingConnection != null) {
            if (existingConnection.isConnected() || existingConnection.isConnecting) {
                connectionCallback.onConnectionFailed(device, -3, "Already connected or connecting")
                return
            } else {
                FileLogUtilSDK.d("清理已断开的连接: ${device.address}", TAG)
                existingConnection.disconnect(false)
                connections.remove(device.address)
            }
        }
        
        // 取消该设备之外的其他连接
        val allOtherConnections = connections.filter { it.key != device.address }
        // filter returns a new map, so removing entries from connections below does not touch the
        // map being iterated. Each removed connection reports onDisconnected with isActive true.
        allOtherConnections.forEach { (address, connection) ->
            connection.disconnect(true)
        }
        allOtherConnections.keys.forEach { address ->
            connections.remove(address)
        }
        
        // Registered before connect() starts, so a second connect for the same address in the
        // meantime sees isConnecting and is rejected.
        val connection = BluetoothConnection(device, connectionCallback, dataCallback)
        connections[device.address] = connection
        connection.connect()
    }
    
    override fun disconnect(device: BluetoothDeviceInfo) {
        // Does nothing for an address with no connection.
        connections[device.address]?.disconnect(true)
        connections.remove(device.address)
    }
    
    override fun disconnectAll() {
        connections.values.forEach { it.disconnect(true) }
        connections.clear()
    }
    
    override fun isConnected(device: BluetoothDeviceInfo): Boolean {
        return connections[device.address]?.isConnected() == true
    }
    
    override fun getConnectedDevices(): List<BluetoothDeviceInfo> {
        return connections.values.filter { it.isConnected() }.map { it.device }
    }
    
    /**
     * False if there is no connection, or if it is still connecting and has no output stream yet.
     */
    override fun sendData(device: BluetoothDeviceInfo, data: ByteArray): Boolean {
        return connections[device.address]?.sendData(data) ?: false
    }
    
    /**
     * Scanning and connections are stopped before the receiver is removed. Clearing pendingBonds
     * drops the waiter entries but wakes no waiting thread; those threads go on polling until
     * their timeout.
     */
    override fun release() {
        stopScan()
        disconnectAll()
        pendingBonds.clear()
        
        if (isReceiverRegistered) {
            try {
                context.unregisterReceiver(bluetoothReceiver)
                isReceiverRegistered = false
            } catch (e: Exception) {
                FileLogUtilSDK.e("Error unregistering receiver", TAG, e)
            }
        }
    }
    
    /**
     * One attempt to connect to one device, followed by its session. connect() does the setup on a
     * worker thread and then hands off to a read thread. disconnect() and closeSocket() end the
     * session from any thread, and disconnect() synchronizes on this object.
     */
    private inner class BluetoothConnection(
        val device: BluetoothDeviceInfo,
        private val connectionCallback: BluetoothConnectionCallback,
        private val dataCallback: BluetoothDataCallback
    ) {
        private var socket: BluetoothSocket? = null
        private var inputStream: InputStream? = null
        private var outputStream: OutputStream? = null
        /**
         * Becomes true only after the streams are taken from a connected socket; the read loop and
         * isConnected() depend on it.
         */
        private var isConnected = false
        @Volatile
        var isConnecting = false
        /**
         * Set by disconnect; checked under the same monitor once the socket connects, so a
         * disconnect that arrives during connecting wins.
         */
        @Volatile
        private var isCancelled = false
        private var readThread: Thread? = null
        
        /**
         * Worker thread steps: stop discovery, check the adapter, resolve the device, pair if
         * needed, open the socket, publish the streams, then start reading. Any exception goes to
         * handleConnectionError.
         */
        fun connect() {
            isConnecting = true
            Thread {
                try {
                    handler.post {
                        device.state = BluetoothState.CONNECTING
                        connectionCallback.onConnecting(device)
                    }
                    
                    // Discovery is cancelled before connecting because it is known to slow down or
                    // disturb RFCOMM connections.
                    stopDiscoveryAndWait()
                    
                    if (bluetoothAdapter?.isEnabled != true) {
                        throw IOException("蓝牙适配器未启用")
                    }
                    
                    // Looks the device up by address and falls back to the stored device object;
                    // the check below rejects an object whose address differs.
                    val remoteDevice = bluetoothAdapter?.getRemoteDevice(device.address)
                        ?: device.device
                    
                    if (remoteDevice.address != device.address) {
                        throw IOException("无法获取设备对象: ${device.address}")
                    }
                    
                    val bondState = remoteDevice.bondState
                    var bondStateName = when (bondState) {
                        BluetoothDevice.BOND_BONDED -> "已配对"
                        BluetoothDevice.BOND_BONDING -> "配对中"
                        BluetoothDevice.BOND_NONE -> "未配对"
                        else -> "未知状态($bondState)"
                    }
                    FileLogUtilSDK.d("设备信息 - 地址: ${device.address}, 名称: ${device.name}, 配对状态: $bondStateName", TAG)
                    
                    var finalBondState = bondState
                    // BOND_NONE starts pairing and then waits, and BOND_BONDING only waits.
                    // BOND_BONDED needs no step and goes straight to the socket.
                    when (bondState) {
                        BluetoothDevice.BOND_NONE -> {
                            FileLogUtilSDK.d("设备未配对，开始自动配对: ${device.address}", TAG)
                            handler.post {
                                connectionCallback.onConnecting(device)
                            }
                            
                            // createBond() returns false when pairing cannot even start; that case
                            // fails at once, with no wait.
                            val bondResult = remoteDevice.createBond()
                            if (!bondResult) {
                                throw IOException("无法发起配对请求，请检查设备是否在范围内")
                            }
                            
                            FileLogUtilSDK.d("配对请求已发送，等待配对完成...", TAG)
                            if (!waitForBonding(remoteDevice)) {
                                throw IOException("配对失败，请检查设备是否支持配对或PIN码是否正确")
                            }
                            
                            finalBondState = remoteDevice.bondState
                            bondStateName = when (finalBondState) {
                                BluetoothDevice.BOND_BONDED -> "已配对"
                                BluetoothDevice.BOND_BONDING -> "配对中"
                                BluetoothDevice.BOND_NONE -> "未配对"
                                else -> "未知状态($finalBondState)"
                            }
                            FileLogUtilSDK.d("设备配对成功: ${device.address}", TAG)
                        }
                        BluetoothDevice.BOND_BONDING -> {
                            FileLogUtilSDK.d("设备正在配对中，等待配对完成...", TAG)
                            if (!waitForBonding(remoteDevice)) {
                                throw IOException("配对失败，请重试")
                            }
                            finalBondState = remoteDevice.bondState
                            FileLogUtilSDK.d("设备配对完成: ${device.address}", TAG)
                        }
                    }
                    
                    // waitForBonding returns true only when the device is bonded. This check
                    // therefore matters for an initial state other than the three handled ones.
                    if (finalBondState != BluetoothDevice.BOND_BONDED) {
                        throw IOException("设备未配对，无法连接: ${device.address}")
                    }
                    
                    FileLogUtilSDK.d("创建RFCOMM Socket，UUID: $SPP_UUID", TAG)
                    socket = remoteDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                    
                    if (socket == null) {
                        throw IOException("无法创建蓝牙Socket")
                    }
                    
                    var connected = false
                    
                    // The first attempt uses the SPP service record. If it fails, the socket is
                    // closed and RFCOMM channels 1 and 2 are tried in order through a
                    // createRfcommSocket(int) method found by reflection. The first channel that
                    // connects ends the loop, and each failed channel has its socket closed and
                    // cleared.
                    try {
                        FileLogUtilSDK.d("尝试标准连接方法", TAG)
                        socket?.connect()
                        connected = true
                        FileLogUtilSDK.d("标准连接成功", TAG)
                    } catch (e: IOException) {
                        FileLogUtilSDK.e("标准连接失败，尝试备用方法", TAG, e)
                        
                        try {
                            socket?.close()
                        } catch (closeEx: Exception) {
                            FileLogUtilSDK.e("关闭socket失败", TAG, closeEx)
                        }
                        socket = null
                        
                        for (port in listOf(1, 2)) {
                            try {
                                FileLogUtilSDK.d("尝试使用反射方法连接，端口: $port", TAG)
                                val method = remoteDevice.javaClass.getMethod(
                                    "createRfcommSocket",
                                    Int::class.javaPrimitiveType
                                )
                                socket = method.invoke(remoteDevice, port) as? BluetoothSocket
                                if (socket != null) {
                                    socket?.connect()
                                    connected = true
                                    FileLogUtilSDK.d("使用端口 $port 连接成功", TAG)
                                    break
                                }
                            } catch (e: Exception) {
                                FileLogUtilSDK.e("端口 $port 连接失败", TAG, e)
                                try {
                                    socket?.close()
                                } catch (closeEx: Exception) {
                                }
                                socket = null
                            }
                        }
                    }
                    
                    // connected is true only if one of the attempts above returned from connect();
                    // otherwise every path failed and the summary below is logged and thrown.
                    if (!connected) {
                        val errorMsg = "所有连接方法都失败\n" +
                                       "设备地址: ${device.address}\n" +
                                       "设备名称: ${device.name ?: "未知"}\n" +
                                       "配对状态: $bondStateName\n" +
                                       "请确认:\n" +
                                       "1. 设备已在系统设置中配对\n" +
                                       "2. 设备已开启并在范围内\n" +
                                       "3. 设备支持RFCOMM连接"
                        FileLogUtilSDK.e(errorMsg, TAG)
                        throw IOException(errorMsg)
                    }
                    
                    // Shares the monitor with disconnect(). Either a disconnect already ran, and
                    // isCancelled is seen here, or it runs later and closes the streams published
                    // here.
                    synchronized(this@BluetoothConnection) {
                        if (isCancelled) {
                            closeSocket()
                            // A cancelled attempt quits without a connected or failed callback;
                            // disconnect() already posted onDisconnected.
                            return@Thread
                        }
                        inputStream = socket?.inputStream
                        outputStream = socket?.outputStream
                        
                        isConnected = true
                        isConnecting = false
                    }
                    
                    handler.post {
                        device.state = BluetoothState.CONNECTED
                        connectionCallback.onConnected(device)
                    }
                    
                    // Started after onConnected is posted, so no received data is reported before
                    // the connected event.
                    startReadThread()
                    
                } catch (e: Exception) {
                    handleConnectionError(e)
                }
            }.start()
        }
        
        /**
         * Waits on both broadcasts and polling: the loop wakes on a receiver notify or every 500
         * ms and reads the bond state itself. Returns true only if the final state is BONDED, and
         * false after BONDING went back to NONE. Timeout or interruption throws IOException. The
         * pendingBonds entry is removed on every exit.
         */
        private fun waitForBonding(
            remoteDevice: android.bluetooth.BluetoothDevice,
            timeout: Long = BOND_TIMEOUT_MS
        ): Boolean {
            val bondWaiter = BondWaiter()
            // Starts from the current state. After createBond this may already be BONDING, which
            // lets a polled NONE count as failure even if the broadcast is missed.
            bondWaiter.bondState = remoteDevice.bondState
            pendingBonds[device.address] = bondWaiter
            
            try {
                synchronized(bondWaiter.lock) {
                    val startTime = System.currentTimeMillis()
                    
                    while (!bondWaiter.isCompleted) {
                        // With the 30000 ms default, a device that never leaves BOND_NONE keeps
                        // looping until this point and then throws.
                        if (System.currentTimeMillis() - startTime > timeout) {
                            pendingBonds.remove(device.address)
                            throw IOException("配对超时，请重试")
                        }
                        
                        val currentBondState = remoteDevice.bondState
                        if (currentBondState == BluetoothDevice.BOND_BONDED) {
                            bondWaiter.bondState = BluetoothDevice.BOND_BONDED
                            bondWaiter.isCompleted = true
                            break
                        } else if (currentBondState == BluetoothDevice.BOND_NONE && 
                                   bondWaiter.bondState == BluetoothDevice.BOND_BONDING) {
                            bondWaiter.isCompleted = true
                            break
                        }
                        
                        try {
                            // wait() releases the lock, so the receiver's synchronized notifyAll
                            // can get in while this thread sleeps.
                            bondWaiter.lock.wait(500)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            pendingBonds.remove(device.address)
                            throw IOException("配对过程被中断", e)
                        }
                    }
                }
                
                pendingBonds.remove(device.address)
                val finalBondState = remoteDevice.bondState
                return finalBondState == BluetoothDevice.BOND_BONDED
                
            } catch (e: Exception) {
                pendingBonds.remove(device.address)
                // IOExceptions, such as timeout and interruption, pass through unchanged; any
                // other exception is wrapped so the caller sees only IOException.
                if (e is IOException) {
                    throw e
                }
                throw IOException("等待配对完成时出错: ${e.message}", e)
            }
        }
        
        /**
         * Blocks the connecting thread for 500 ms, then polls up to five times at 100 ms. After
         * about 1000 ms it goes on even if discovery still reports active.
         */
        private fun stopDiscoveryAndWait() {
            val isDiscovering = bluetoothAdapter?.isDiscovering == true
            val shouldStop = isScanning || isDiscovering
            
            if (shouldStop) {
                bluetoothAdapter?.cancelDiscovery()
                
                Thread.sleep(WAIT_SCAN_STOP_MS)
                
                var retryCount = 0
                while (bluetoothAdapter?.isDiscovering == true && retryCount < 5) {
                    Thread.sleep(100)
                    retryCount++
                }
            }
        }
        
        /**
         * The error code is picked from the message text: "timeout" gives -6, "socket" gives -7,
         * and anything else gives -4. For example, "无法创建蓝牙Socket" contains Socket and maps to -7,
         * while the Chinese pairing-timeout message has neither word and maps to -4.
         */
        private fun handleConnectionError(e: Exception) {
            FileLogUtilSDK.e("Connection failed: ${e.message}", TAG, e)
            isConnected = false
            closeSocket()
            // The two-argument remove deletes the entry only if it still maps to this instance, so
            // a newer connection for the same address is kept.
            connections.remove(device.address, this)
            
            val (errorCode, errorMessage) = when {
                e is IOException -> {
                    when {
                        e.message?.contains("timeout", ignoreCase = true) == true -> 
                            -6 to "连接超时，请检查设备是否在范围内"
                        e.message?.contains("socket", ignoreCase = true) == true -> 
                            -7 to "Socket连接失败，请重试"
                        else -> -4 to (e.message ?: "连接失败")
                    }
                }
                else -> -4 to (e.message ?: "未知错误")
            }
            
            handler.post {
                device.state = BluetoothState.DISCONNECTED
                connectionCallback.onConnectionFailed(device, errorCode, errorMessage)
            }
        }
        
        /**
         * isActive reaches onDisconnected unchanged: true when a caller asked for the disconnect
         * and false when a failure was detected here. onDisconnected is posted on every call, even
         * when no connection was ever made.
         */
        fun disconnect(isActive: Boolean) {
            synchronized(this) {
                isCancelled = true
                isConnected = false
                closeSocket()
            }
            handler.post {
                device.state = BluetoothState.DISCONNECTED
                connectionCallback.onDisconnected(device, isActive)
            }
        }
        
        /**
         * Also requires a socket, so it turns false as soon as closeSocket clears it.
         */
        fun isConnected(): Boolean {
            return isConnected && socket != null
        }
        
        /**
         * Writes on the calling thread and blocks until flush returns. Returns false with no
         * callback when there is no stream; a write error reports -5 to dataCallback.
         */
        fun sendData(data: ByteArray): Boolean {
            val stream = outputStream ?: return false
            return try {
                stream.write(data)
                stream.flush()
                handler.post {
                    dataCallback.onDataSent(data)
                }
                true
            } catch (e: Exception) {
                FileLogUtilSDK.e("Send data failed", TAG, e)
                handler.post {
                    dataCallback.onDataSendFailed(data, -5, e.message ?: "Unknown error")
                }
                
                // Disconnects only when the connection is already marked down, for example after
                // the read thread ended; a single failed write on a live connection leaves it
                // open.
                if (!isConnected()) {
                    disconnect(false)
                }
                false
            }
        }
        
        /**
         * Reads into one 1024-byte buffer and copies each chunk before posting it, because the
         * buffer is refilled before the posted callback runs. For example, a read of 7 bytes posts
         * copyOf(7). The loop ends on end of stream, an IOException or isConnected turning false.
         */
        private fun startReadThread() {
            readThread = Thread {
                val buffer = ByteArray(1024)
                var bytes: Int
                
                while (isConnected && !Thread.currentThread().isInterrupted) {
                    try {
                        bytes = inputStream?.read(buffer) ?: -1
                        if (bytes > 0) {
                            val receivedData = buffer.copyOf(bytes)
                            handler.post {
                                dataCallback.onDataReceived(receivedData)
                            }
                        } else if (bytes == -1) {
                            break
                        }
                    } catch (e: IOException) {
                        // After a local disconnect, isConnected is already false, so the
                        // IOException caused by closing the stream is not logged.
                        if (isConnected) {
                            FileLogUtilSDK.e("Read failed", TAG, e)
                        }
                        break
                    }
                }
                
                // Reached when the remote side closed the link or a read failed; it reports a
                // passive disconnect. A local disconnect has already cleared the flag and skips
                // this.
                if (isConnected) {
                    disconnect(false)
                }
            }
            readThread?.start()
        }
        
        /**
         * Each close has its own try, so one failure does not skip the others. The finally block
         * always clears the streams and flags, which makes sendData return false and isConnected()
         * false afterwards.
         */
        private fun closeSocket() {
            try {
                readThread?.interrupt()
                
                inputStream?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        FileLogUtilSDK.e("Close inputStream error", TAG, e)
                    }
                }
                
                outputStream?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        FileLogUtilSDK.e("Close outputStream error", TAG, e)
                    }
                }
                
                socket?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        FileLogUtilSDK.e("Close socket error", TAG, e)
                    }
                }
            } catch (e: Exception) {
                FileLogUtilSDK.e("Close socket error", TAG, e)
            } finally {
                inputStream = null
                outputStream = null
                socket = null
                isConnected = false
                isConnecting = false
            }
        }
    }
}
