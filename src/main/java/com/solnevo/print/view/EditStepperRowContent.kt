/*
 * Lays out one editing row: an optional seek bar that fills the free width, then a stepper of
 * fixed width that shows value and forwards minus, plus and text-tap callbacks.
 */
package com.solnevo.print.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange

internal class EditStepperRowContent(
    private val sliderValue: Float?, // nullable props
    private val sliderRange: ClosedFloatingPointRange<Float>?, // nullable props
    private val onSliderChange: ((Float) -> Unit)?, // nullable callback
    private val onSliderFinished: () -> Unit,
    private val value: String,
    private val onMinus: () -> Unit,
    private val onPlus: () -> Unit,
    private val onTextClick: () -> Unit,
    private val stepperWidth: Dp
) {
    @Composable
    operator fun RowScope.invoke() {
        // The bar is shown only when the slider value, range and change callback are all non-null;
        // a single null among them drops the bar.
        if (sliderValue != null && sliderRange != null && onSliderChange != null) {
            NativeSeekBar(
                sliderValue,
                sliderRange,
                onSliderChange,
                onSliderFinished,
                Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
        } else {
            // With no bar, this weighted spacer takes the free width so the stepper still sits at
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The second argument is an empty lambda, so that callback does nothing in this row.
        EditStepper(
            value,
            {},
            onMinus,
            onPlus,
            onTextClick,
            Modifier.width(stepperWidth)
        )
    }
}
