/*
 * Holds the user's scale, rotation and offset edits, defaulting to no change.
 */
package com.solnevo.base.crop

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset

@Immutable
internal data class CropEditorState(
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val offset: Offset = Offset.Zero,
)
