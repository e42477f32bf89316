package com.solnevo.print.bluetooth

import android.content.Context

/**
 * 经典蓝牙管理器（SPP），基于 com.solnevo.sdk.bluetooth.ClassicBluetoothManager
 */
class ClassicBluetoothManager(context: Context) :
    SdkBluetoothBridge(com.solnevo.sdk.bluetooth.ClassicBluetoothManager(context).apply { init() }, BluetoothType.CLASSIC)
