/*
 * Builds two pieces of a Compose crop editor toolbar: a selectable aspect-ratio label and a
 * rotation panel. Neither holds state of its own. RotatePanel reads rotation from the given
 * CropEditorState and reports each change through onStateChange as a copy with only rotation
 * replaced, so the caller must feed the new state back in for the panel to update. The ratio item
 * also takes its selection flag and both colours from the caller.
 */
package com.solnevo.base.crop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

/**
 * Shows one aspect-ratio choice as bold single-line text in activeColor when selected and
 * inactiveColor otherwise. The whole full-height box is the click target, not just the text.
 */
@Composable
internal fun CropAspectRatioItem(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (selected) activeColor else inactiveColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        // Dot under the selected ratio
        if (selected) {
            // The dot sits in the same Box as the text, so it overlaps the bottom of the label
            // area rather than pushing the text up. drawCircle with no radius given fills the 8dp
            // canvas.
            Canvas(
                modifier = Modifier
                    .size(8.dp)
                    .align(Alignment.BottomCenter)
            ) {
                drawCircle(
                    color = activeColor
                )
            }
        }
    }
}

/**
 * Lays out reset, a drag wheel and a quarter-turn button in one row; the wheel's weight of 1f
 * gives it all the width the two buttons leave. Only dragging is clamped. The 90° tap uses
 * Kotlin's %, which keeps the sign of the left side, so from -300 a tap gives -210.
 */
@Composable
internal fun RotatePanel(
    state: CropEditorState,
    activeColor: Color,
    inactiveColor: Color,
    onStateChange: (CropEditorState) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reset sets rotation to exactly 0 and leaves every other field of the state unchanged.
        CropRoundIconButton(
            label = stringResource(R.string.crop_reset),
            color = inactiveColor,
            onClick = {
                onStateChange(
                    state.copy(
                        rotation = 0f
                    )
                )
            }
        ) {
            CropModeIcon(
                mode = CropMode.Rotate,
                tint = inactiveColor,
                modifier = Modifier.size(28.dp)
            )
        }

        // The label formats the normalizeRotation result to one decimal, so 12.345 reads "12.3°".
        // String.format uses the default locale, so some devices show a comma instead of a point.
        // Drag example: at 350, a delta of 100 adds 18 to give 368, which the clamp cuts to 360.
        HorizontalWheel(
            modifier = Modifier
                .weight(1f)
                .height(64.dp),
            label = "${String.format("%.1f°", normalizeRotation(state.rotation))}",
            textColor = activeColor,
            tickColor = Color(0xFF20242F),
            onDrag = { delta ->
                // Wheel movement is scaled down to degrees and kept within one full turn either way
                onStateChange(
                    state.copy(
                        rotation = (state.rotation + delta * 0.18f).coerceIn(-360f, 360f)
                    )
                )
            }
        )

        // Adds a quarter turn, wrapping past a full turn. From 300 the result is 30, not 390, so
        // repeated taps keep turning the image.
        CropRoundIconButton(
            label = "90°",
            color = inactiveColor,
            onClick = {
                onStateChange(
                    state.copy(
                        rotation = (state.rotation + 90f) % 360f
                    )
                )
            }
        ) {
            // This button shows a text label instead of an icon, in the same inactiveColor as the
            // reset button.
            Text(
                text = "90°",
                color = inactiveColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
