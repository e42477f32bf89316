package com.solnevo.printedit.model

import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.printedit.R
import com.solnevo.sdk.Bean.DeviceDetailsBean

/**
 * 蓝牙打印设备选择页屏幕状态（UI 数据层）
 *
 * - currentDevice: 当前选中设备（可为 null）
 * - devices: 设备列表
 * - deviceDetails: 当前设备详情（来自 PrintDeviceBean）
 * - deviceStateText: 设备状态文案（根据 PrinterState 生成）
 * - isRefreshing: 刷新中
 * - issueTips: 问题排查建议项
 */
data class BlueToothScreenState(
    val currentDevice: PrintDeviceBean? = null,
    val devices: List<PrintDeviceBean> = emptyList(),
    val deviceDetails: DeviceDetailsBean? = null,
    val deviceStateText: String = "",
    val isRefreshing: Boolean = false,
    val issueTips: List<BluetoothIssueTip> = listOf(
        BluetoothIssueTip(
            iconRes = R.mipmap.iocn_bluetooth_open,
            titleRes = R.string.printer_is_turned_on,
            descRes = R.string.printer_is_turned_on1
        ),
        BluetoothIssueTip(
            iconRes = R.mipmap.icon_bluetooth_only,
            titleRes = R.string.printer_connection_not_reached_the_upper_limit,
            descRes = R.string.printer_connection_not_reached_the_upper_limit1
        ),
        BluetoothIssueTip(
            iconRes = R.mipmap.icon_bluetooth_nearby,
            titleRes = R.string.printer_is_located_near_the_phone,
            descRes = R.string.printer_is_located_near_the_phone1
        )
    )
)
