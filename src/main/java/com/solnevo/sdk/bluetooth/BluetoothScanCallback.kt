package com.solnevo.sdk.bluetooth

/**
 * 蓝牙扫描回调接口
 */
interface BluetoothScanCallback {
    /**
     * 开始扫描
     */
    fun onScanStarted()
    
    /**
     * 发现设备
     */
    fun onDeviceFound(device: BluetoothDeviceInfo)
    
    /**
     * 扫描结束
     */
    fun onScanFinished(devices: List<BluetoothDeviceInfo>)
    
    /**
     * 扫描失败
     */
    fun onScanFailed(errorCode: Int, errorMsg: String)
}
