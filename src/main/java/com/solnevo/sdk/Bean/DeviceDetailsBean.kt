package com.solnevo.sdk.Bean

/**
 * A fresh instance reports null text fields, zero flags, battery -1 and 200 points until each
 * value is set.
 */
class DeviceDetailsBean {
    var name: String? = null    // 打印机型号
    var deviceType: String? = null    // 蓝牙/串口/wifi
    var deviceNo: String? = null    // 条码/sn识别码
    var hardwareVersion: String? = null    // 硬件版本
    var softwareVersion: String? = null    // 软件版本
    var language: Int = 0    // 打印机语言
    var paperType: Int = 0 // 纸张类型
    var paperFeed: Int = 0     // 是否缺纸
    var darkness: Int = 0      // 打印浓度
    var close: Int = 0        // 是否合盖
    var warning: Int = 0    // 切刀报警
    /**
     * JvmField exposes rfidType to Java as a plain public field, so Java callers use the field
     * directly and there are no getRfidType or setRfidType accessors.
     */
    @JvmField
    var rfidType: Int = 0    // RFID类型
    var speed: Int = 0     // 打印速度
    var sound: Int = 0     // 提示音
    var batteryLevel: Int = -1    // 电池电量，-1不支持,0~100耗材电量
    var point: Int = 200     // 打印点数
}
