package com.solnevo.sdk.bluetooth

/**
 * Bluetooth type enum
 */
enum class BluetoothType {
    /**
     * Selects the classic radio path rather than low energy.
     */
    CLASSIC,
    BLE
}
