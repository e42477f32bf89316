/*
 * Immutable snapshot of device settings screen values; changes go through data class copy(), and
 * equality compares every field.
 */
package com.solnevo.printedit.model

/**
 * Every field has a default, so DeviceSetUiState() yields empty strings, zero numbers, all flags
 * false, and speedMax 5.
 */
data class DeviceSetUiState(
    val name: String = "",
    val deviceImage: String = "",
    val deviceState: String = "",
    val darkness: Int = 0,
    val speed: Int = 0,
    val speedMax: Int = 5,
    val paperType: Int = 0,
    val autoClose: Int = 0,
    val paperFeedEnabled: Boolean = false,
    val soundEnabled: Boolean = false,
    val hasSettings: Boolean = false,
    val showPaperType: Boolean = false,
    val showContinuousPaper: Boolean = false,
    val showBlackGapPaper: Boolean = false,
    val showDarkness: Boolean = false,
    val showSpeed: Boolean = false,
    val showAutoClose: Boolean = false,
    val showPaperFeed: Boolean = false,
    val showSound: Boolean = false
)
