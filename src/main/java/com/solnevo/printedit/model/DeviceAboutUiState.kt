/*
 * Immutable about-screen snapshot; its all-empty defaults double as the state shown when no device
 * is connected.
 */
package com.solnevo.printedit.model

data class DeviceAboutUiState(
    val name: String = "",
    val deviceType: String = "",
    val deviceNo: String = "",
    val hardwareVersion: String = "",
    val softwareVersion: String = "",
    val batteryLevel: Int = 0,
    val deviceState: String = "",
    val deviceImage: String = "",
)
