/*
 * Places one guide content element beside a highlighted target rectangle for a GuideStep.
 * Measurement caps the content's width to the room left or right of the target, or across the
 * layout, depending on the alignment, and caps its height to the space between the paddings.
 * Placement anchors the content to the target, adds the shared GuideState offset and clamps it
 * inside the margins.
 */
package com.solnevo.base.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class GuideLayoutMeasurePolicy(
    private val step: GuideStep,
    private val targetPosition: Offset,
    private val targetSize: IntSize,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val guideState: GuideState
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val spaceBetween = 8.dp.toPx()
        val margin = 16.dp.toPx()
        
        // Calculate available space for content
        val availableWidth = when (step.alignment) {
            // Content left of the target gets only the width between the left margin and the gap;
            // for example, with target x at 200px and density 1, 200 - 8 - 16 leaves 176px.
            GuideAlignment.START_TOP, GuideAlignment.START_CENTER, GuideAlignment.START_BOTTOM -> {
                (targetPosition.x - spaceBetween - margin).coerceAtLeast(0f)
            }
            // Content right of the target gets the span from its right edge to the right margin;
            // TOP and BOTTOM alignments use the full width minus both margins.
            GuideAlignment.END_TOP, GuideAlignment.END_CENTER, GuideAlignment.END_BOTTOM -> {
                (constraints.maxWidth - (targetPosition.x + targetSize.width) - spaceBetween - margin).coerceAtLeast(0f)
            }
            else -> {
                (constraints.maxWidth - margin * 2).coerceAtLeast(0f)
            }
        }

        // Height ignores alignment: it is the full height minus both paddings and both margins,
        // floored at zero.
        val availableHeight = (constraints.maxHeight - topPadding.toPx() - bottomPadding.toPx() - margin * 2).coerceAtLeast(0f)
        
        // Apply constraints to the content
        val contentConstraints = constraints.copy(
            maxWidth = availableWidth.roundToInt(),
            maxHeight = availableHeight.roundToInt()
        )
        
        // Only the first measurable is measured and placed; an empty list makes first() throw.
        val placeable = measurables.first().measure(contentConstraints)
        
        val targetLeft: Float = targetPosition.x
        val targetRight: Float = targetPosition.x + targetSize.width
        val targetTop: Float = targetPosition.y
        val targetBottom: Float = targetPosition.y + targetSize.height
        
        val targetCenterX: Float = targetPosition.x + targetSize.width / 2
        val targetCenterY: Float = targetPosition.y + targetSize.height / 2

        // Each pair is the content's top-left corner before offset and clamping; START and END sit
        // beside the target, TOP and BOTTOM above or below it.
        val (unconstrainedX, unconstrainedY) = when (step.alignment) {
            GuideAlignment.START_TOP -> Pair(targetLeft - placeable.width - spaceBetween, targetTop)
            GuideAlignment.START_CENTER -> Pair(targetLeft - placeable.width - spaceBetween, targetCenterY - placeable.height / 2)
            GuideAlignment.START_BOTTOM -> Pair(targetLeft - placeable.width - spaceBetween, targetBottom - placeable.height)
            GuideAlignment.END_TOP -> Pair(targetRight + spaceBetween, targetTop)
            GuideAlignment.END_CENTER -> Pair(targetRight + spaceBetween, targetCenterY - placeable.height / 2)
            GuideAlignment.END_BOTTOM -> Pair(targetRight + spaceBetween, targetBottom - placeable.height)
            GuideAlignment.TOP_CENTER -> Pair(targetCenterX - placeable.width / 2, targetTop - placeable.height - spaceBetween)
            GuideAlignment.TOP_START -> Pair(targetLeft, targetTop - placeable.height - spaceBetween)
            GuideAlignment.TOP_END -> Pair(targetRight - placeable.width, targetTop - placeable.height - spaceBetween)
            GuideAlignment.BOTTOM_CENTER -> Pair(targetCenterX - placeable.width / 2, targetBottom + spaceBetween)
            GuideAlignment.BOTTOM_START -> Pair(targetLeft, targetBottom + spaceBetween)
            GuideAlignment.BOTTOM_END -> Pair(targetRight - placeable.width, targetBottom + spaceBetween)
        }

        return layout(constraints.maxWidth, constraints.maxHeight) {
            // The offset is used only here, so it moves the content without changing its measured
            // size.
            val finalX = unconstrainedX + guideState.offset.x
            val finalY = unconstrainedY + guideState.offset.y
            
            val minX = margin.roundToInt()
            val maxX = constraints.maxWidth - margin.roundToInt() - placeable.width
            val minY = topPadding.toPx().roundToInt() + margin.roundToInt()
            val maxY = constraints.maxHeight - bottomPadding.toPx().roundToInt() - margin.roundToInt()

            // maxOf keeps the range valid when content exceeds the free space: width 400, margin
            // 16 and content 380 give maxX 4 below minX 16, which would make coerceIn throw, so x
            // becomes 16.
            placeable.placeRelative(
                x = finalX.roundToInt().coerceIn(minX, maxOf(maxX, minX)),
                y = finalY.roundToInt().coerceIn(minY, maxOf(maxY - placeable.height, minY))
            )
        }
    }
}
