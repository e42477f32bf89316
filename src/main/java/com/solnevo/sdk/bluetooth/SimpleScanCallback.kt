/*
 * Scan start, found, finished and failed events are ignored unless a subclass overrides the ones
 * it needs.
 */
package com.solnevo.sdk.bluetooth

/**
 * 空实现的扫描回调适配器，方便只需要实现部分回调的情况
 */
open class SimpleScanCallback : BluetoothScanCallback {
    override fun onDeviceFound(device: BluetoothDeviceInfo) {}
    override fun onScanStarted() {}
    override fun onScanFinished(devices: List<BluetoothDeviceInfo>) {}
    override fun onScanFailed(errorCode: Int, errorMsg: String) {}
}
