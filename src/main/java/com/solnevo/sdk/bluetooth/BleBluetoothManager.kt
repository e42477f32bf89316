package com.solnevo.sdk.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/**
 * BLE 蓝牙管理器实现
 * 使用 GATT：第一个同时带可写与通知特征的服务承载数据
 */
@SuppressLint("MissingPermission")
class BleBluetoothManager(private val context: Context) : IBluetoothManager {

    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private var scanCallback: BluetoothScanCallback? = null
    private val discoveredDevices = mutableListOf<BluetoothDeviceInfo>()
    private val connections = ConcurrentHashMap<String, BleConnection>()
    private var isScanning = false
    private val stopScanRunnable = Runnable { stopScan() }

    private val leScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val deviceInfo = BluetoothDeviceInfo(
                name = result.device.name,
                address = result.device.address,
                type = BluetoothType.BLE,
                rssi = result.rssi,
                device = result.device
            )
            if (!discoveredDevices.contains(deviceInfo)) {
                discoveredDevices.add(deviceInfo)
                scanCallback?.onDeviceFound(deviceInfo)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            isScanning = false
            scanCallback?.onScanFailed(errorCode, "BLE scan failed")
        }
    }

    override fun init(): Boolean = bluetoothAdapter != null

    override fun isBluetoothSupported(): Boolean = bluetoothAdapter != null

    override fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled == true

    override fun enableBluetooth() {
        bluetoothAdapter?.enable()
    }

    override fun startScan(scanCallback: BluetoothScanCallback, scanDuration: Long) {
        val scanner = bluetoothAdapter?.bluetoothLeScanner
        if (!isBluetoothEnabled() || scanner == null) {
            scanCallback.onScanFailed(-1, "Bluetooth is not enabled")
            return
        }
        if (isScanning) {
            stopScan()
        }
        this.scanCallback = scanCallback
        discoveredDevices.clear()
        scanner.startScan(leScanCallback)
        isScanning = true
        scanCallback.onScanStarted()
        handler.removeCallbacks(stopScanRunnable)
        if (scanDuration > 0) {
            handler.postDelayed(stopScanRunnable, scanDuration)
        }
    }

    override fun stopScan() {
        if (isScanning) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(leScanCallback)
            isScanning = false
            scanCallback?.onScanFinished(discoveredDevices.toList())
        }
    }

    override fun isScanning(): Boolean = isScanning

    override fun connect(
        device: BluetoothDeviceInfo,
        connectionCallback: BluetoothConnectionCallback,
        dataCallback: BluetoothDataCallback
    ) {
        connections[device.address]?.close()
        val connection = BleConnection(device, connectionCallback, dataCallback)
        connections[device.address] = connection
        connectionCallback.onConnecting(device)
        connection.gatt = device.device.connectGatt(context, false, connection)
    }

    override fun disconnect(device: BluetoothDeviceInfo) {
        connections.remove(device.address)?.close()
    }

    override fun disconnectAll() {
        connections.values.forEach { it.close() }
        connections.clear()
    }

    override fun sendData(device: BluetoothDeviceInfo, data: ByteArray): Boolean =
        connections[device.address]?.sendData(data) == true

    override fun isConnected(device: BluetoothDeviceInfo): Boolean =
        connections[device.address]?.writeCharacteristic != null

    override fun getConnectedDevices(): List<BluetoothDeviceInfo> =
        connections.values.filter { it.writeCharacteristic != null }.map { it.device }

    override fun release() {
        stopScan()
        disconnectAll()
        scanCallback = null
    }

    private inner class BleConnection(
        val device: BluetoothDeviceInfo,
        private val connectionCallback: BluetoothConnectionCallback,
        private val dataCallback: BluetoothDataCallback
    ) : BluetoothGattCallback() {
        var gatt: BluetoothGatt? = null
        @Volatile
        var writeCharacteristic: BluetoothGattCharacteristic? = null
        private var closedByUser = false

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                val wasReady = writeCharacteristic != null
                writeCharacteristic = null
                gatt.close()
                connections.remove(device.address, this)
                handler.post {
                    if (wasReady) connectionCallback.onDisconnected(device, closedByUser)
                    else connectionCallback.onConnectionFailed(device, status, "BLE connect failed")
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            for (service in gatt.services) {
                val write = service.characteristics.firstOrNull {
                    it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                } ?: continue
                service.characteristics.firstOrNull {
                    it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
                }?.let { gatt.setCharacteristicNotification(it, true) }
                writeCharacteristic = write
                handler.post { connectionCallback.onConnected(device) }
                return
            }
            handler.post { connectionCallback.onConnectionFailed(device, -3, "No writable BLE service") }
            close()
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            connectionCallback.onMtuChanged(mtu, status)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            characteristic.value?.let { dataCallback.onDataReceived(it) }
        }

        fun sendData(data: ByteArray): Boolean {
            val characteristic = writeCharacteristic
            val target = gatt
            if (characteristic == null || target == null) {
                dataCallback.onDataSendFailed(data, -1, "Not connected")
                return false
            }
            characteristic.value = data
            val ok = target.writeCharacteristic(characteristic)
            if (ok) dataCallback.onDataSent(data) else dataCallback.onDataSendFailed(data, -2, "Write failed")
            return ok
        }

        fun close() {
            closedByUser = true
            gatt?.disconnect()
        }
    }
}
