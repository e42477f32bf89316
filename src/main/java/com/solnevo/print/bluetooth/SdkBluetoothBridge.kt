/*
 * Adapts an IBluetoothManager to a BluetoothCallback. Each SDK scan, connection and data event is
 * converted through toInfo into this package's BluetoothDeviceInfo and forwarded to the one
 * callback given by setCallback. The device from the latest connection and the last reported state
 * are kept in fields that only connection events and release change. disconnect and sendData act
 * on that stored device. setCallback should come before startScan or connect, because events that
 * arrive while the callback is null are dropped.
 */
package com.solnevo.print.bluetooth

import com.solnevo.sdk.bluetooth.BluetoothConnectionCallback
import com.solnevo.sdk.bluetooth.BluetoothDataCallback
import com.solnevo.sdk.bluetooth.BluetoothScanCallback
import com.solnevo.sdk.bluetooth.IBluetoothManager
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo as SdkDeviceInfo

/**
 * Drives one com.solnevo.sdk.bluetooth manager with the single-device, single-callback API that
 * UnifiedBluetoothManager uses; ClassicBluetoothManager and BleBluetoothManager differ only in it.
 */
abstract class SdkBluetoothBridge(private val sdk: IBluetoothManager, private val type: BluetoothType) {
    /**
     * Each setCallback replaces the previous listener. While this is null, every event is skipped.
     */
    private var callback: BluetoothCallback? = null
    /**
     * Set by onConnected and cleared on failure, disconnect or release. While it is null, sendData
     * returns false and disconnect does nothing.
     */
    private var connected: SdkDeviceInfo? = null
    /**
     * Holds the last state passed to report; it starts as DISCONNECTED and release resets it to
     * that.
     */
    private var state = BluetoothConnectionState.DISCONNECTED

    fun setCallback(callback: BluetoothCallback) {
        this.callback = callback
    }

    fun isBluetoothAvailable(): Boolean = sdk.isBluetoothSupported() && sdk.isBluetoothEnabled()

    fun startScan(duration: Long) {
        sdk.startScan(object : BluetoothScanCallback {
            override fun onScanStarted() {
                callback?.onScanStarted()
            }
            override fun onDeviceFound(device: SdkDeviceInfo) {
                callback?.onDeviceFound(toInfo(device))
            }
            // The SDK's collected list is dropped, because each device already reached the
            // callback through onDeviceFound.
            override fun onScanFinished(devices: List<SdkDeviceInfo>) {
                callback?.onScanFinished()
            }
            override fun onScanFailed(errorCode: Int, errorMsg: String) {
                // BluetoothCallback takes the message before the code, so the SDK's code/message
                // order is swapped here.
                callback?.onError(errorMsg, errorCode)
            }
        }, duration)
    }

    fun stopScan() = sdk.stopScan()

    fun isScanning(): Boolean = sdk.isScanning()

    fun connect(deviceInfo: BluetoothDeviceInfo) {
        // Without the native BluetoothDevice there is nothing to hand the SDK, so the call reports
        // error -1 and returns without changing the state.
        val device = deviceInfo.nativeDevice ?: run {
            callback?.onError("No device", -1)
            return
        }
        // The SDK descriptor is rebuilt from the caller's fields, but its transport type comes
        // from this bridge through sdkType, not from deviceInfo.
        val target = SdkDeviceInfo(deviceInfo.name, deviceInfo.address, sdkType(), deviceInfo.rssi, device)
        sdk.connect(target, object : BluetoothConnectionCallback {
            override fun onConnecting(device: SdkDeviceInfo) = report(BluetoothConnectionState.CONNECTING, device)
            override fun onConnected(device: SdkDeviceInfo) {
                // The device is stored before report, so a callback that calls sendData or
                // getConnectedDevice inside onConnectionStateChanged already sees it.
                connected = device
                report(BluetoothConnectionState.CONNECTED, device)
            }
            override fun onConnectionFailed(device: SdkDeviceInfo, errorCode: Int, errorMsg: String) {
                connected = null
                // The state becomes ERROR before onError fires, so an error handler that reads
                // getConnectionState sees ERROR.
                report(BluetoothConnectionState.ERROR, device)
                callback?.onError(errorMsg, errorCode)
            }
            override fun onDisconnected(device: SdkDeviceInfo, isActiveDisconnect: Boolean) {
                connected = null
                report(BluetoothConnectionState.DISCONNECTED, device)
            }
            override fun onMtuChanged(mtu: Int, status: Int) {}
        }, object : BluetoothDataCallback {
            override fun onDataReceived(data: ByteArray) {
                // The source is the stored device, so data that arrives while no connection is
                // recorded is reported with a null device.
                callback?.onDataReceived(data, connected?.let { toInfo(it) })
            }
            override fun onDataSent(data: ByteArray) {
                callback?.onDataSent(data)
            }
            override fun onDataSendFailed(data: ByteArray, errorCode: Int, errorMsg: String) {
                callback?.onError(errorMsg, errorCode)
            }
        })
    }

    fun disconnect() {
        // This only asks the SDK to disconnect; connected and state change later, when
        // onDisconnected arrives.
        connected?.let { sdk.disconnect(it) }
    }

    /**
     * Returns false both when nothing is connected and when the SDK refuses the send. Failures
     * after acceptance arrive later through onError.
     */
    fun sendData(data: ByteArray): Boolean = connected?.let { sdk.sendData(it, data) } ?: false

    fun getConnectionState(): BluetoothConnectionState = state

    fun getConnectedDevice(): BluetoothDeviceInfo? = connected?.let { toInfo(it) }

    /**
     * The state is reset directly rather than through report, so the callback gets no DISCONNECTED
     * event; the callback itself stays set.
     */
    fun release() {
        sdk.release()
        connected = null
        state = BluetoothConnectionState.DISCONNECTED
    }

    private fun report(newState: BluetoothConnectionState, device: SdkDeviceInfo) {
        state = newState
        callback?.onConnectionStateChanged(newState, toInfo(device))
    }

    /**
     * Every value other than BLE maps to the SDK's CLASSIC.
     */
    private fun sdkType() = if (type == BluetoothType.BLE) {
        com.solnevo.sdk.bluetooth.BluetoothType.BLE
    } else {
        com.solnevo.sdk.bluetooth.BluetoothType.CLASSIC
    }

    private fun toInfo(device: SdkDeviceInfo) = BluetoothDeviceInfo(
        address = device.address,
        name = device.name,
        type = type,
        rssi = device.rssi,
        isBonded = try {
            // If reading bondState throws SecurityException, the device is reported as not bonded
            // rather than failing the whole conversion.
            device.device.bondState == android.bluetooth.BluetoothDevice.BOND_BONDED
        } catch (_: SecurityException) {
            false
        },
        nativeDevice = device.device
    )
}
