/*
 * Lists the four connection states a device entry can report.
 */
package com.solnevo.sdk.bluetooth

/**
 * Bluetooth connection state
 */
enum class BluetoothState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
