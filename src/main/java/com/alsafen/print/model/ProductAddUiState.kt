/*
 * Immutable state snapshot with a default for every field, so ProductAddUiState() gives an empty
 * starting state and updates go through copy.
 */
package com.alsafen.print.model

import android.graphics.Bitmap

data class ProductAddUiState(
    val activityType: Int = 0,
    val fieldValues: Map<ProductField, String> = emptyMap(),
    val imageBitmap: Bitmap? = null,
    val hasImage: Boolean = false,
    val showImageSourceMenu: Boolean = false,
    val showTopMenu: Boolean = false
)
