/*
 * Flags for the user settings. Every toggle defaults to off, while product module visibility
 * defaults to on.
 */
package com.solnevo.printedit.model

data class UserSettingUiState(
    val templateBackgroundEnabled: Boolean = false,
    val printRecordEnabled: Boolean = false,
    val productModuleEnabled: Boolean = false,
    val templatePrintOptionsEnabled: Boolean = false,
    val saveLocally: Boolean = false,
    val productModuleVisible: Boolean = true
)
