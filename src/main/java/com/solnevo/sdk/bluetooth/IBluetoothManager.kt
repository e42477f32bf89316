/*
 * Declares the contract of a Bluetooth manager: support and enable checks, timed scanning reported
 * through a scan callback, and per-device connection with separate connection and data callbacks.
 * It also covers sending bytes, connection queries and release.
 */
package com.solnevo.sdk.bluetooth

/**
 * Implementations cannot restate the scanDuration default of 10000; callers using this type get
 * that value when they omit it.
 */
interface IBluetoothManager {
    /**
     * 初始化蓝牙管理器
     */
    fun init(): Boolean
    
    /**
     * 检查蓝牙是否可用
     */
    fun isBluetoothSupported(): Boolean
    
    /**
     * 检查蓝牙是否已启用
     */
    fun isBluetoothEnabled(): Boolean
    
    /**
     * 启用蓝牙
     */
    fun enableBluetooth()
    
    /**
     * 开始扫描
     */
    fun startScan(scanCallback: BluetoothScanCallback, scanDuration: Long = 10000)
    
    /**
     * 停止扫描
     */
    fun stopScan()
    
    /**
     * 连接到指定设备
     */
    fun connect(
        device: BluetoothDeviceInfo,
        connectionCallback: BluetoothConnectionCallback,
        dataCallback: BluetoothDataCallback
    )
    
    /**
     * 断开指定设备
     */
    fun disconnect(device: BluetoothDeviceInfo)
    
    /**
     * 断开所有设备
     */
    fun disconnectAll()
    
    /**
     * 发送数据到指定设备
     */
    fun sendData(device: BluetoothDeviceInfo, data: ByteArray): Boolean
    
    /**
     * 检查设备是否已连接
     */
    fun isConnected(device: BluetoothDeviceInfo): Boolean
    
    /**
     * 获取所有已连接的设备
     */
    fun getConnectedDevices(): List<BluetoothDeviceInfo>
    
    /**
     * 获取扫描状态
     */
    fun isScanning(): Boolean
    
    /**
     * 释放资源
     */
    fun release()
}
