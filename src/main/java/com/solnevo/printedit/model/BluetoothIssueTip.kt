package com.solnevo.printedit.model

/**
 * 蓝牙问题提示项
 *
 * @property iconRes 图标资源
 * @property titleRes 标题字符串资源
 * @property descRes 描述字符串资源
 */
data class BluetoothIssueTip(
    val iconRes: Int,
    val titleRes: Int,
    val descRes: Int
)
