package com.solnevo.sdk

/**
 * Enum class representing the available connection types.
 */
enum class ConnectType {
    /**
     * Choose the connection type automatically.
     */
    AUTO,

    /**
     * Use classic Bluetooth connection.
     */
    CLASSIC,

    /**
     * Use Bluetooth Low Energy (BLE) for connection.
     */
    BLE
}
