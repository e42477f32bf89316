/*
 * Holds one discovered Bluetooth device: its name, address, transport type, signal strength,
 * platform handle and mutable connection state. Equality and hashing use only the address, so
 * entries differing in rssi or state count as duplicates.
 */
package com.solnevo.sdk.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Bluetooth device info — compares equal strictly by address.
 */
data class BluetoothDeviceInfo(
    val name: String?,
    val address: String,
    val type: BluetoothType,
    val rssi: Int = 0,
    val device: BluetoothDevice,
    var state: BluetoothState = BluetoothState.DISCONNECTED
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothDeviceInfo) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }
}
