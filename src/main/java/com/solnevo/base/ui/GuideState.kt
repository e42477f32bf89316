/*
 * Immutable snapshot of a guide overlay: visibility, current step, and the target's position,
 * size, corner radius and offsets; defaults give a hidden guide with no step.
 */
package com.solnevo.base.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

data class GuideState(
    val show: Boolean = false,
    val currentStep: GuideStep? = null,
    val targetPosition: Offset = Offset.Zero,
    val targetSize: IntSize = IntSize.Zero,
    val targetCornerRadius: Dp = 5.dp,
    val offset: Offset = Offset.Zero,
    val arrowOffset: Dp = 0.dp,
)
