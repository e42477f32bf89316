package com.solnevo.print.bluetooth

import android.content.Context

/**
 * BLE 蓝牙管理器，基于 com.solnevo.sdk.bluetooth.BleBluetoothManager
 */
class BleBluetoothManager(context: Context) :
    SdkBluetoothBridge(com.solnevo.sdk.bluetooth.BleBluetoothManager(context).apply { init() }, BluetoothType.BLE)
