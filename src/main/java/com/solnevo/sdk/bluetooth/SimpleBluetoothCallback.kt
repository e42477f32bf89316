/*
 * Gives every scan, connection and data event of BluetoothManagerCallback an empty body, so a
 * subclass or anonymous object overrides only the events it needs. Every event it leaves alone is
 * ignored without error.
 */
package com.solnevo.sdk.bluetooth

/**
 * 空实现的蓝牙回调适配器，方便只需要实现部分回调的情况
 */
open class SimpleBluetoothCallback : BluetoothManagerCallback {
    override fun onDeviceFound(device: BluetoothDeviceInfo) {}
    override fun onScanStarted() {}
    override fun onScanFinished(devices: List<BluetoothDeviceInfo>) {}
    override fun onScanFailed(errorCode: Int, errorMsg: String) {}
    
    override fun onConnecting(device: BluetoothDeviceInfo) {}
    override fun onConnected(device: BluetoothDeviceInfo) {}
    override fun onDisconnected(device: BluetoothDeviceInfo, isActiveDisconnect: Boolean) {}
    override fun onConnectionFailed(device: BluetoothDeviceInfo, errorCode: Int, errorMsg: String) {}
    override fun onMtuChanged(mtu: Int, status: Int) {}
    
    override fun onDataReceived(data: ByteArray) {}
    override fun onDataSent(data: ByteArray) {}
    override fun onDataSendFailed(data: ByteArray, errorCode: Int, errorMsg: String) {}
}
