package com.solnevo.print.bluetooth

/**
 * 蓝牙连接状态
 */
enum class BluetoothConnectionState {
    /** 未连接 */
    DISCONNECTED,

    /** 正在连接 */
    CONNECTING,

    /** 已连接 */
    CONNECTED,

    /** 正在断开 */
    DISCONNECTING,

    /** 连接错误 */
    ERROR
}
