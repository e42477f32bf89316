package com.solnevo.print.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * 蓝牙设备信息
 */
data class BluetoothDeviceInfo(
    /** 设备地址 */
    val address: String,

    /** 设备名称 */
    val name: String?,

    /** 设备类型 */
    val type: BluetoothType,

    /** 信号强度 */
    val rssi: Int = 0,

    /** 是否已配对 */
    val isBonded: Boolean = false,

    /** 原始 BluetoothDevice 对象 */
    val nativeDevice: BluetoothDevice? = null
) {
    /**
     * 获取显示名称
     */
    fun getDisplayName(): String = name ?: address
}
