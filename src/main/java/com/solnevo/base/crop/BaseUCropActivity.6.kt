package com.solnevo.base.crop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@Composable
private fun ScalePanel(
    state: CropEditorState,
    color: Color,
    tickColor: Color,
    onStateChange: (CropEditorState) -> Unit
) {
    // Each horizontal pixel of drag changes scale by 0.006, so a 100 px drag adds 0.6; the result
    // is clamped to 0.2..6. The label shows scale as a rounded percent, e.g. 1.25 becomes "125%".
    HorizontalWheel(
        modifier = Modifier.fillMaxSize(),
        label = "${(state.scale * 100).roundToInt()}%",
        textColor = color,
        // The wheel's ticks always use this fixed dark color.
        tickColor = Color(0xFF20242F),
        onDrag = { delta ->
            onStateChange(state.copy(scale = (state.scale + delta * 0.006f).coerceIn(0.2f, 6f)))
        }
    )
}

@Composable
private fun CropRoundIconButton(
    label: String,
    color: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .size(50.dp)
            .clickable(
                onClickLabel = label,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
private fun HorizontalWheel(
    modifier: Modifier,
    label: String,
    textColor: Color,
    tickColor: Color,
    onDrag: (Float) -> Unit
) {
    // pointerInput(Unit) never restarts its block, so the drag handler reads the latest onDrag
    // through this state. Without it, drags would keep applying to the state captured on first
    // composition.
    val latestOnDrag by rememberUpdatedState(onDrag)
    Box(
        modifier = modifier.pointerInput(Unit) {
            detectDragGestures { change, dragAmount ->
                change.consume()
                // Only horizontal movement is reported; vertical drag is ignored.
                latestOnDrag(dragAmount.x)
            }
        },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            modifier = Modifier.align(Alignment.TopCenter),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .align(Alignment.BottomCenter)
        ) {
            val center = size.width / 2f
            val y = size.height * 0.56f
            // The 31 ticks from -15 to 15 are spaced width/30 apart, so the outer ticks sit
            // exactly on the left and right edges.
            val spacing = size.width / 30f
            for (index in -15..15) {
                val x = center + index * spacing
                val distance = abs(index) / 15f
                // Alpha fades from 0.8 at the center to 0.25 at the edges.
                drawLine(
                    color = tickColor.copy(alpha = (1f - distance) * 0.55f + 0.25f),
                    start = Offset(x, y - 8.dp.toPx()),
                    end = Offset(x, y + 8.dp.toPx()),
                    strokeWidth = if (index == 0) 0f else 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
            }
            // Drawn after the ticks so this indicator covers the hairline center tick.
            drawLine(
                color = textColor,
                start = Offset(center, y - 17.dp.toPx()),
                end = Offset(center, y + 17.dp.toPx()),
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round
            )
        }
    }
}
