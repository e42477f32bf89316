/*
 * Received, sent and send-failed data events do nothing unless a subclass overrides them.
 */
package com.solnevo.sdk.bluetooth

/**
 * 空实现的数据回调适配器，方便只需要实现部分回调的情况
 */
open class SimpleDataCallback : BluetoothDataCallback {
    override fun onDataReceived(data: ByteArray) {}
    override fun onDataSent(data: ByteArray) {}
    override fun onDataSendFailed(data: ByteArray, errorCode: Int, errorMsg: String) {}
}
