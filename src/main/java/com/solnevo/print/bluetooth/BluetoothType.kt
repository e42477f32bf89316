package com.solnevo.print.bluetooth

/**
 * 蓝牙连接类型
 */
enum class BluetoothType {
    /** 传统蓝牙 (Classic Bluetooth) */
    CLASSIC,

    /** 低功耗蓝牙 (Bluetooth Low Energy) */
    BLE
}
