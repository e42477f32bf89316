/*
 * Gives all five BluetoothConnectionCallback events empty bodies, so a subclass overrides only the
 * ones it handles, and the rest do nothing.
 */
package com.solnevo.sdk.bluetooth

/**
 * 空实现的连接回调适配器，方便只需要实现部分回调的情况
 */
open class SimpleConnectionCallback : BluetoothConnectionCallback {
    override fun onConnecting(device: BluetoothDeviceInfo) {}
    override fun onConnected(device: BluetoothDeviceInfo) {}
    override fun onDisconnected(device: BluetoothDeviceInfo, isActiveDisconnect: Boolean) {}
    override fun onConnectionFailed(device: BluetoothDeviceInfo, errorCode: Int, errorMsg: String) {}
    override fun onMtuChanged(mtu: Int, status: Int) {}
}
