/*
 * Wraps a classic Bluetooth manager and a BLE manager behind one process-wide object and forwards
 * each call to one or both of them. Calls that take a device choose the manager from the device's
 * own type. Scan calls choose it from the type argument. Calls with a null type, or that act on
 * everything, go to both. Both managers are created lazily, on first access. init must run before
 * the delegates are initialised, and release tears both down and drops the shared instance, so the
 * next getInstance builds a new object.
 */
package com.solnevo.sdk.bluetooth

import android.content.Context
import java.nio.charset.Charset
import kotlin.text.Charsets

/**
 * 蓝牙管理器
 * 
 * 统一管理传统蓝牙和BLE蓝牙，提供单例访问
 */
class PuQuBluetoothManager private constructor(private val context: Context) {
    
    // 经典蓝牙管理器
    private val classicBluetoothManager: ClassicBluetoothManager by lazy {
        ClassicBluetoothManager(context)
    }
    
    // BLE蓝牙管理器
    private val bleBluetoothManager: BleBluetoothManager by lazy {
        BleBluetoothManager(context)
    }
    
    // 当前使用的蓝牙类型
    private var currentBluetoothType: BluetoothType = BluetoothType.CLASSIC
    
    // 是否已初始化
    private var isInitialized = false
    
    /**
     * 初始化蓝牙管理器
     * @param type 蓝牙类型
     * @return 是否初始化成功
     */
    fun init(type: BluetoothType = BluetoothType.BLE): Boolean {
        // Repeat calls return true straight away, without calling either manager's init again or
        // changing the recorded type, until release clears the flag.
        if (isInitialized) return true
        
        currentBluetoothType = type
        
        // 初始化两种蓝牙管理器，任一成功即视为成功
        val classicInit = classicBluetoothManager.init()
        val bleInit = bleBluetoothManager.init()
        
        // Both init results are stored before the OR, so neither init is skipped by
        // short-circuiting. For example, classic false and BLE true gives true.
        isInitialized = classicInit || bleInit
        return isInitialized
    }
    
    /**
     * 检查指定类型的蓝牙是否支持
     */
    fun isBluetoothSupported(type: BluetoothType): Boolean {
        return when (type) {
            BluetoothType.CLASSIC -> classicBluetoothManager.isBluetoothSupported()
            BluetoothType.BLE -> bleBluetoothManager.isBluetoothSupported()
        }
    }
    
    /**
     * 检查任意蓝牙是否启用
     */
    fun isBluetoothEnabled(): Boolean {
        return classicBluetoothManager.isBluetoothEnabled() || bleBluetoothManager.isBluetoothEnabled()
    }
    
    /**
     * 启用蓝牙
     */
    fun enableBluetooth() {
        // Only the classic manager is asked to enable the adapter; the BLE manager is not called
        // here.
        classicBluetoothManager.enableBluetooth()
    }
    
    /**
     * 开始扫描设备
     * @param type 蓝牙类型
     * @param scanCallback 扫描回调
     * @param scanDuration 扫描持续时间，单位毫秒，默认10秒
     */
    fun startScan(
        type: BluetoothType,
        scanCallback: BluetoothScanCallback,
        scanDuration: Long = 10000
    ) {
        currentBluetoothType = type
        when (type) {
            BluetoothType.CLASSIC -> classicBluetoothManager.startScan(scanCallback, scanDuration)
            BluetoothType.BLE -> bleBluetoothManager.startScan(scanCallback, scanDuration)
        }
    }
    
    /**
     * 停止扫描
     */
    fun stopScan(type: BluetoothType? = null) {
        // 如果指定了类型，只停止该类型的扫描
        if (type != null) {
            // With an explicit type, only that manager stops, and a scan running on the other one
            // carries on.
            when (type) {
                BluetoothType.CLASSIC -> classicBluetoothManager.stopScan()
                BluetoothType.BLE -> bleBluetoothManager.stopScan()
            }
        } else {
            // 否则停止所有类型的扫描
            classicBluetoothManager.stopScan()
            bleBluetoothManager.stopScan()
        }
    }
    
    /**
     * 检查指定类型的蓝牙是否正在扫描
     */
    fun isScanning(type: BluetoothType? = null): Boolean {
        // 如果指定了类型，只检查该类型
        if (type != null) {
            // A null type falls through to the combined check below, which is true if either
            // manager is scanning.
            return when (type) {
                BluetoothType.CLASSIC -> classicBluetoothManager.isScanning()
                BluetoothType.BLE -> bleBluetoothManager.isScanning()
            }
        }
        
        // 否则检查所有类型
        return classicBluetoothManager.isScanning() || bleBluetoothManager.isScanning()
    }
    
    /**
     * 连接指定设备
     * @param device 要连接的设备
     * @param connectionCallback 连接回调
     * @param dataCallback 数据回调
     */
    fun connect(
        device: BluetoothDeviceInfo,
        connectionCallback: BluetoothConnectionCallback,
        dataCallback: BluetoothDataCallback
    ) {
        // 使用设备自身的类型
        val deviceType = device.type
        
        // 根据设备类型调用对应的管理器
        when (deviceType) {
            // The manager is chosen from device.type, not from the type last passed to startScan,
            // so a BLE device goes to the BLE manager even after a classic scan.
            BluetoothType.CLASSIC -> classicBluetoothManager.connect(device, connectionCallback, dataCallback)
            BluetoothType.BLE -> bleBluetoothManager.connect(device, connectionCallback, dataCallback)
        }
    }
    
    /**
     * 断开指定设备的连接
     */
    fun disconnect(device: BluetoothDeviceInfo) {
        // 使用设备自身的类型
        val deviceType = device.type
        
        // 根据设备类型调用对应的管理器
        when (deviceType) {
            BluetoothType.CLASSIC -> classicBluetoothManager.disconnect(device)
            BluetoothType.BLE -> bleBluetoothManager.disconnect(device)
        }
    }
    
    /**
     * 断开所有连接
     */
    fun disconnectAll() {
        classicBluetoothManager.disconnectAll()
        bleBluetoothManager.disconnectAll()
    }
    
    /**
     * 检查设备是否已连接
     */
    fun isConnected(device: BluetoothDeviceInfo): Boolean {
        // 使用设备自身的类型
        val deviceType = device.type
        
        // 根据设备类型调用对应的管理器
        return when (deviceType) {
            BluetoothType.CLASSIC -> classicBluetoothManager.isConnected(device)
            BluetoothType.BLE -> bleBluetoothManager.isConnected(device)
        }
    }
    
    /**
     * 获取已连接的设备列表
     * @param type 蓝牙类型，如果为null则返回所有类型的已连接设备
     */
    fun getConnectedDevices(type: BluetoothType? = null): List<BluetoothDeviceInfo> {
        return when (type) {
            BluetoothType.CLASSIC -> classicBluetoothManager.getConnectedDevices()
            BluetoothType.BLE -> bleBluetoothManager.getConnectedDevices()
            // With a null type, the classic list comes first and the BLE list follows, joined with
            // plus into a new list, and no duplicates are removed.
            null -> classicBluetoothManager.getConnectedDevices() + bleBluetoothManager.getConnectedDevices()
        }
    }
    
    /**
     * 发送数据到指定设备
     * @param device 目标设备
     * @param data 要发送的字节数组
     * @return 是否发送成功
     */
    fun sendData(device: BluetoothDeviceInfo, data: ByteArray): Boolean {
        // 使用设备自身的类型
        val deviceType = device.type
        
        // 根据设备类型调用对应的管理器
        return when (deviceType) {
            BluetoothType.CLASSIC -> classicBluetoothManager.sendData(device, data)
            BluetoothType.BLE -> bleBluetoothManager.sendData(device, data)
        }
    }
    
    /**
     * 发送文本数据到指定设备
     * @param device 目标设备
     * @param text 要发送的文本内容
     * @param charset 文本编码，默认为UTF-8
     * @return 是否发送成功
     */
    fun sendText(
        device: BluetoothDeviceInfo,
        text: String,
        charset: Charset = Charsets.UTF_8
    ): Boolean {
        // The text is encoded and then sent through sendData, so it is routed the same way as raw
        // bytes. An empty string becomes an empty array, which is still passed on.
        val data = text.toByteArray(charset)
        return sendData(device, data)
    }
    
    /**
     * 释放资源
     */
    fun release() {
        classicBluetoothManager.release()
        bleBluetoothManager.release()
        isInitialized = false
        // Clearing the singleton makes the next getInstance build a fresh manager. Any reference
        // kept from before still points to this released object.
        instance = null
    }
    
    companion object {
        // 单例实例
        @Volatile
        private var instance: PuQuBluetoothManager? = null
        
        /**
         * 获取蓝牙管理器单例
         */
        fun getInstance(context: Context): PuQuBluetoothManager {
            // Double-checked locking: the first read skips the lock, and the second read inside
            // synchronized ensures only one thread constructs the object. @Volatile makes the new
            // instance visible to other threads.
            return instance ?: synchronized(this) {
                // The application context is stored so the singleton does not keep a caller's
                // Activity alive. Once an instance exists, the context passed to later calls is
                // ignored.
                instance ?: PuQuBluetoothManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
