package com.solnevo.base.utils

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints

/**
 * Children are composed twice, so content must tolerate being invoked with different modifiers in
 * one pass.
 */
@Composable
fun StaggeredGridWithDynamicHeight(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        // Subcompose children (measurables)
        val preMeasurables = subcompose("preMeasure") {
            content(Modifier) // Pass a default modifier for pre-measurement
        }

        // Measure all children with unbounded height (Constraints.Infinity)
        val prePlaceables = preMeasurables.map {
            // Unbounded height lets each child report its natural height before the sum is fixed.
            it.measure(constraints.copy(maxHeight = Constraints.Infinity))
        }

        // Sum of the heights of all children
        val totalHeight = prePlaceables.sumOf { it.height }

        // Use the calculated height as a fixed height for the content modifier
        val contentModifier = Modifier.height(totalHeight.toDp())

        // Subcompose again with the height modifier applied
        val finalMeasurables = subcompose("finalMeasure") {
            // Every child receives the summed height; with three children of 40px each, all get
            // 120px.
            content(contentModifier)  // Apply the height to the modifier
        }

        // Measure all finalMeasurables with the incoming constraints
        val finalPlaceables = finalMeasurables.map { it.measure(constraints) }

        // Calculate total width (maximum of all children)
        val totalWidth = finalPlaceables.maxOfOrNull { it.width } ?: 0

        // Layout the measured placeables
        layout(totalWidth, totalHeight) {
            // All children are placed at the origin and overlap, and the layout height equals the
            // summed height.
            finalPlaceables.forEach { placeable ->
                placeable.placeRelative(0, 0)
            }
        }
    }
}
