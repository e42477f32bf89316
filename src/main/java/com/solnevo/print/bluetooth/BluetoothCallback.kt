package com.solnevo.print.bluetooth

/**
 * 蓝牙回调接口
 *
 * 注意：所有方法都提供了默认实现
 * - Kotlin：可以只重写需要的方法
 */
interface BluetoothCallback {

    /**
     * 设备发现回调
     *
     * @param device 发现的设备信息
     */
    fun onDeviceFound(device: BluetoothDeviceInfo) {
        // 默认空实现，回调方可以选择性重写
    }

    /**
     * 开始扫描
     */
    fun onScanStarted() {
        // 默认空实现
    }

    /**
     * 扫描完成
     */
    fun onScanFinished() {
        // 默认空实现
    }

    /**
     * 连接状态变化
     *
     * @param state 连接状态
     * @param device 设备信息
     */
    fun onConnectionStateChanged(state: BluetoothConnectionState, device: BluetoothDeviceInfo?) {
        // 默认空实现
    }

    /**
     * 接收到数据
     *
     * @param data 收到的数据
     * @param device 设备信息
     */
    fun onDataReceived(data: ByteArray, device: BluetoothDeviceInfo?) {
        // 默认空实现
    }

    /**
     * 数据发送成功
     *
     * @param data 发送的数据
     */
    fun onDataSent(data: ByteArray) {
        // 默认空实现
    }

    /**
     * 错误回调
     *
     * @param error 错误信息
     * @param errorCode 错误码
     */
    fun onError(error: String, errorCode: Int = -1) {
        // 默认空实现
    }
}
