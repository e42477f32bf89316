package com.solnevo.sdk.bluetooth

/**
 * 蓝牙数据收发回调接口
 */
interface BluetoothDataCallback {
    /**
     * 收到数据
     */
    fun onDataReceived(data: ByteArray)
    
    /**
     * 发送数据成功
     */
    fun onDataSent(data: ByteArray)
    
    /**
     * 发送数据失败
     */
    fun onDataSendFailed(data: ByteArray, errorCode: Int, errorMsg: String)
}
