/*
 * Wraps a classic Bluetooth manager and a BLE manager behind one API, so callers can scan, connect
 * and send without choosing a stack for each call. Both inner managers report to forwarding
 * callbacks that pass every event to the single outer callback. Connection-bound calls (send,
 * state and device queries, disconnect) go to whichever stack the last connect() selected, as
 * recorded in currentType. Scanning, availability and release act on both stacks unless a type is
 * given.
 */
package com.solnevo.print.bluetooth

import android.content.Context

/**
 * 统一的蓝牙管理器
 * 自动处理经典蓝牙和BLE蓝牙
 */
class UnifiedBluetoothManager(context: Context) {

    companion object {
        private const val TAG = "UnifiedBluetoothManager"
    }

    /**
     * Both managers are created and given forwarding callbacks in init. Events from either one
     * reach the same outer callback, so listeners cannot tell which stack raised an event except
     * through the device info.
     */
    private val classicManager = ClassicBluetoothManager(context)
    private val bleManager = BleBluetoothManager(context)

    /**
     * Set only by connect() and cleared on a DISCONNECTED event from the selected stack or disconnect(); while null,
     * send, state and device queries answer as not connected.
     */
    private var currentType: BluetoothType? = null
    /**
     * Outer listener; it may be null, and each forwarded event is then dropped without error.
     */
    private var callback: BluetoothCallback? = null

    init {
        // The forwarders look up the callback field on every event, so a later setCallback() takes
        // effect for events already in flight from either stack.
        classicManager.setCallback(object : BluetoothCallback {
            override fun onScanStarted() {
                callback?.onScanStarted()
            }
            override fun onDeviceFound(device: BluetoothDeviceInfo) {
                callback?.onDeviceFound(device)
            }
            override fun onScanFinished() {
                callback?.onScanFinished()
            }
            override fun onConnectionStateChanged(state: BluetoothConnectionState, device: BluetoothDeviceInfo?) {
                // A DISCONNECTED event clears the selection only when it comes from the stack
                // currently selected. A late disconnect from the stack just switched away from
                // therefore leaves the new connection's routing intact.
                if (state == BluetoothConnectionState.DISCONNECTED && currentType == BluetoothType.CLASSIC) {
                    currentType = null
                }
                callback?.onConnectionStateChanged(state, device)
            }
            override fun onDataReceived(data: ByteArray, device: BluetoothDeviceInfo?) {
                callback?.onDataReceived(data, device)
            }
            override fun onDataSent(data: ByteArray) {
                callback?.onDataSent(data)
            }
            override fun onError(error: String, errorCode: Int) {
                callback?.onError(error, errorCode)
            }
        })

        bleManager.setCallback(object : BluetoothCallback {
            override fun onScanStarted() {
                callback?.onScanStarted()
            }
            override fun onDeviceFound(device: BluetoothDeviceInfo) {
                callback?.onDeviceFound(device)
            }
            override fun onScanFinished() {
                callback?.onScanFinished()
            }
            override fun onConnectionStateChanged(state: BluetoothConnectionState, device: BluetoothDeviceInfo?) {
                // BLE counterpart of the classic rule: only the selected stack's DISCONNECTED
                // event clears currentType.
                if (state == BluetoothConnectionState.DISCONNECTED && currentType == BluetoothType.BLE) {
                    currentType = null
                }
                callback?.onConnectionStateChanged(state, device)
            }
            override fun onDataReceived(data: ByteArray, device: BluetoothDeviceInfo?) {
                callback?.onDataReceived(data, device)
            }
            override fun onDataSent(data: ByteArray) {
                callback?.onDataSent(data)
            }
            override fun onError(error: String, errorCode: Int) {
                callback?.onError(error, errorCode)
            }
        })
    }

    fun setCallback(callback: BluetoothCallback?) {
        this.callback = callback
    }

    fun isBluetoothAvailable(): Boolean {
        // Reports true if either stack reports availability, so a true result does not promise
        // that both scan modes will work.
        return classicManager.isBluetoothAvailable() || bleManager.isBluetoothAvailable()
    }

    /**
     * A null type scans both stacks at once with the same duration. Their started, found and
     * finished events all arrive on the one callback and may interleave.
     */
    fun startScan(type: BluetoothType? = null, duration: Long = 12000L) {
        when (type) {
            BluetoothType.CLASSIC -> classicManager.startScan(duration)
            BluetoothType.BLE -> bleManager.startScan(duration)
            null -> {
                classicManager.startScan(duration)
                bleManager.startScan(duration)
            }
        }
    }

    fun stopScan(type: BluetoothType? = null) {
        when (type) {
            BluetoothType.CLASSIC -> classicManager.stopScan()
            BluetoothType.BLE -> bleManager.stopScan()
            null -> {
                classicManager.stopScan()
                bleManager.stopScan()
            }
        }
    }

    fun connect(deviceInfo: BluetoothDeviceInfo) {
        // Switching stacks first disconnects the old one, so only one stack holds a connection.
        // Connecting again on the same stack skips this step and leaves any existing link to that
        // stack's manager.
        if (currentType != null && currentType != deviceInfo.type) {
            disconnect()
        }
        // The type is set before the stack's connect is called. State and device queries are
        // routed to the new stack at once, even while it is still connecting.
        currentType = deviceInfo.type
        when (deviceInfo.type) {
            BluetoothType.CLASSIC -> classicManager.connect(deviceInfo)
            BluetoothType.BLE -> bleManager.connect(deviceInfo)
        }
    }

    fun disconnect() {
        when (currentType) {
            BluetoothType.CLASSIC -> classicManager.disconnect()
            BluetoothType.BLE -> bleManager.disconnect()
            null -> {}
        }
        // Cleared even when the stack's disconnect emits no DISCONNECTED event, so later sends
        // fail fast through the null branch.
        currentType = null
    }

    fun sendData(data: ByteArray): Boolean {
        return when (currentType) {
            BluetoothType.CLASSIC -> classicManager.sendData(data)
            BluetoothType.BLE -> bleManager.sendData(data)
            null -> {
                // With no selected stack, nothing is sent: the listener gets error code -1 and the
                // method returns false.
                callback?.onError("未连接", -1)
                false
            }
        }
    }

    fun getConnectionState(): BluetoothConnectionState {
        return when (currentType) {
            BluetoothType.CLASSIC -> classicManager.getConnectionState()
            BluetoothType.BLE -> bleManager.getConnectionState()
            null -> BluetoothConnectionState.DISCONNECTED
        }
    }

    fun getConnectedDevice(): BluetoothDeviceInfo? {
        return when (currentType) {
            BluetoothType.CLASSIC -> classicManager.getConnectedDevice()
            BluetoothType.BLE -> bleManager.getConnectedDevice()
            null -> null
        }
    }

    fun isScanning(): Boolean {
        return classicManager.isScanning() || bleManager.isScanning()
    }

    fun release() {
        // Disconnects and stops both scans before releasing the inner managers, so neither is
        // released while still connected or scanning.
        disconnect()
        stopScan()
        classicManager.release()
        bleManager.release()
    }

    /**
     * Calls made directly on the exposed managers bypass currentType, so connections opened
     * through them are not reflected by this class's routing.
     */
    fun getClassicManager(): ClassicBluetoothManager = classicManager
    fun getBleManager(): BleBluetoothManager = bleManager
}
