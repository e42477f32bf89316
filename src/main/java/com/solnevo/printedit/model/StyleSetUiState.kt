package com.solnevo.printedit.model

/**
 * UI state for style settings page
 */
data class StyleSetUiState(
    val name: String = "",
    val cateName: String = "",
    val cateId: Int = 0,
    val folderName: String = "",
    val folderId: Int = 0,
    val widthText: String = "40",
    val heightText: String = "30",
    val dataFile: String = "",
    val showCategory: Boolean = false,
    val showFolder: Boolean = false,
    val showBackgroundSection: Boolean = false,
    val showDeviceSection: Boolean = false,
    val isBackground: Boolean = true,
    val backgroundPhoto: String = "",
    val backgroundPhotoDisplay: String = "",
    val direction: Int = 0,
    val isMore: Boolean = false,
    val paperType: Int = 0,
    val speed: Int = 0,
    val darkness: Int = 0,
    val horizontalOffset: String = "0.0",
    val verticalOffset: String = "0.0",
    val isMirror: Boolean = false,
    val mirrorDirection: Int = 0,
    val mirrorOffset: String = "0.0",
    val isTail: Boolean = false,
    val tailDirection: Int = 0,
    val tailOffset: String = "0.0",
    val isInColor: Boolean = false,
    val activityType: Int = 0
)
