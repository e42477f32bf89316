package com.solnevo.sdk.bluetooth

/**
 * 蓝牙连接回调接口
 */
interface BluetoothConnectionCallback {
    /**
     * 开始连接
     */
    fun onConnecting(device: BluetoothDeviceInfo)
    
    /**
     * 连接成功
     */
    fun onConnected(device: BluetoothDeviceInfo)
    
    /**
     * 连接失败
     */
    fun onConnectionFailed(device: BluetoothDeviceInfo, errorCode: Int, errorMsg: String)
    
    /**
     * 断开连接
     */
    fun onDisconnected(device: BluetoothDeviceInfo, isActiveDisconnect: Boolean)
    
    /**
     * MTU 变化
     */
    fun onMtuChanged(mtu: Int, status: Int)
}
