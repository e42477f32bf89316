/*
 * Shows how a caller drives UnifiedBluetoothManager. One manager is built from the context, and
 * init registers a callback that only logs each scan, connection, data and error event. The other
 * methods forward to the manager. Each scan method first checks isBluetoothAvailable and, when it
 * is false, logs and returns, so startScan runs only after that check passes. Call init before
 * scanning or connecting so events reach the logging callback, and call release last.
 */
package com.solnevo.print.bluetooth

import android.content.Context
import android.util.Log

/**
 * 使用示例
 *
 * 这个类展示了如何使用 UnifiedBluetoothManager
 */
class BluetoothManagerExample(private val context: Context) {

    /**
     * Created once per example instance and used by every method below, ending with release().
     */
    private val bluetoothManager = UnifiedBluetoothManager(context)

    companion object {
        private const val TAG = "BluetoothExample"
    }

    /**
     * 初始化并设置回调
     */
    fun init() {
        bluetoothManager.setCallback(object : BluetoothCallback {
            override fun onDeviceFound(device: BluetoothDeviceInfo) {
                Log.d(TAG, "发现设备: ${device.getDisplayName()}, 地址: ${device.address}, 类型: ${device.type}")
            }

            override fun onScanStarted() {
                Log.d(TAG, "开始搜索设备")
            }

            override fun onScanFinished() {
                Log.d(TAG, "搜索结束")
            }

            override fun onConnectionStateChanged(state: BluetoothConnectionState, device: BluetoothDeviceInfo?) {
                Log.d(TAG, "连接状态改变: $state, 设备: ${device?.getDisplayName()}")

                // Logs one line for each of the five connection states; ERROR goes to the error
                // log level, the others to debug.
                when (state) {
                    BluetoothConnectionState.CONNECTED -> {
                        Log.d(TAG, "已连接到: ${device?.getDisplayName()}")
                    }
                    BluetoothConnectionState.DISCONNECTED -> {
                        Log.d(TAG, "已断开连接")
                    }
                    BluetoothConnectionState.CONNECTING -> {
                        Log.d(TAG, "正在连接...")
                    }
                    BluetoothConnectionState.DISCONNECTING -> {
                        Log.d(TAG, "正在断开...")
                    }
                    BluetoothConnectionState.ERROR -> {
                        Log.e(TAG, "连接错误")
                    }
                }
            }

            override fun onDataReceived(data: ByteArray, device: BluetoothDeviceInfo?) {
                Log.d(TAG, "接收到数据: ${data.size} 字节")
                // Decodes the bytes as UTF-8; invalid sequences show up as replacement characters
                // rather than throwing.
                Log.d(TAG, "数据内容: ${data.toString(Charsets.UTF_8)}")
            }

            override fun onDataSent(data: ByteArray) {
                Log.d(TAG, "数据发送成功: ${data.size} 字节")
            }

            // An override cannot restate a default value, so callers that omit errorCode still get
            // the interface default of -1.
            override fun onError(error: String, errorCode: Int) {
                Log.e(TAG, "错误: $error, 错误代码: $errorCode")
            }
        })
    }

    /**
     * 扫描经典蓝牙设备
     */
    fun scanClassicDevices() {
        if (!bluetoothManager.isBluetoothAvailable()) {
            Log.e(TAG, "蓝牙未启用")
            return
        }

        // 只扫描经典蓝牙设备
        bluetoothManager.startScan(BluetoothType.CLASSIC, 12000)
    }

    /**
     * 扫描所有 BLE 设备
     */
    fun scanBleDevices() {
        if (!bluetoothManager.isBluetoothAvailable()) {
            Log.e(TAG, "蓝牙未启用")
            return
        }

        // 只扫描 BLE 设备
        bluetoothManager.startScan(BluetoothType.BLE, 10000)
    }

    /**
     * 扫描所有设备（经典蓝牙 + BLE）
     */
    fun scanAllDevices() {
        if (!bluetoothManager.isBluetoothAvailable()) {
            Log.e(TAG, "蓝牙未启用")
            return
        }

        // 扫描所有类型的设备
        bluetoothManager.startScan(null, 12000)
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        bluetoothManager.stopScan()
    }

    /**
     * 连接设备
     */
    fun connectDevice(device: BluetoothDeviceInfo) {
        bluetoothManager.connect(device)
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        bluetoothManager.disconnect()
    }

    /**
     * 发送数据
     */
    fun sendData(data: ByteArray): Boolean {
        // Returns the manager's result unchanged, so a false from the manager reaches the caller
        // as false.
        return bluetoothManager.sendData(data)
    }

    /**
     * 发送文本
     */
    fun sendText(text: String): Boolean {
        // Kotlin's toByteArray() with no argument encodes as UTF-8, which matches the UTF-8
        // decoding used in onDataReceived.
        return bluetoothManager.sendData(text.toByteArray())
    }

    /**
     * 获取连接状态
     */
    fun getConnectionState(): BluetoothConnectionState {
        return bluetoothManager.getConnectionState()
    }

    /**
     * 获取当前连接的设备
     */
    fun getConnectedDevice(): BluetoothDeviceInfo? {
        return bluetoothManager.getConnectedDevice()
    }

    /**
     * 释放资源
     */
    fun release() {
        bluetoothManager.release()
    }
}
