package com.solnevo.sdk.bluetooth

/**
 * 蓝牙总回调接口
 * 组合了所有子回调接口
 */
interface BluetoothManagerCallback : 
    BluetoothScanCallback, 
    BluetoothConnectionCallback, 
    BluetoothDataCallback
