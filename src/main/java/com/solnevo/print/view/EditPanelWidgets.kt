/*
 * Stateless Compose controls for the edit panel. Each one draws what its arguments say and reports
 * taps or drags only through its callbacks, so the caller must store the change and recompose.
 * Every selection is shown in the one blue selectedColor. NativeSeekBar hosts a platform SeekBar
 * and converts between its 0 to 1000 progress and a float range in both directions. The font rows
 * share one layout, and FontListItem adds group headers and download state.
 */
package com.solnevo.print.view

import android.widget.SeekBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.solnevo.print.R
import com.solnevo.print.bean.FontBean
import com.solnevo.sdk.Base.PrintConstants

/**
 * The small controls of the edit panel (EditTextBottomComposeDialog): option groups, steppers,
 * seek bar, colour choices and font rows.
 */
private val selectedColor = Color(0xFF1E88E5)

/** One picture-and-label choice of the colour tab; a border marks the selected one. */
@Composable
internal fun ColorOption(iconRes: Int, label: String, selected: Boolean, onClick: () -> Unit) {
    // The outer padding spaces the cards apart, while the border and click area enclose the inner
    // padding, so the whole bordered card takes the tap.
    Column(
        modifier = Modifier
            .padding(6.dp)
            .border(1.dp, if (selected) selectedColor else Color.LightGray, RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(iconRes), contentDescription = label, modifier = Modifier.size(56.dp))
        Text(text = label, fontSize = 12.sp, color = if (selected) selectedColor else Color.DarkGray)
    }
}

/** A row of choices, one of them selected. */
@Composable
internal fun <T> EditOptionGroup(
    options: List<T>,
    selectedOption: T,
    modifier: Modifier,
    onOptionSelected: (T) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Options are compared with ==, so every option equal to selectedOption is highlighted;
        // labels come from toString().
        options.forEach { option ->
            val selected = option == selectedOption
            Text(
                text = option.toString(),
                fontSize = 13.sp,
                color = if (selected) Color.White else Color.DarkGray,
                modifier = Modifier
                    .background(if (selected) selectedColor else Color(0xFFF0F0F0), RoundedCornerShape(4.dp))
                    .clickable { onOptionSelected(option) }
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            )
        }
    }
}

/** Minus, value, plus; tapping the value opens the number input. */
@Composable
internal fun EditStepper(
    value: String,
    onValueChange: (String) -> Unit,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
    onTextClick: () -> Unit,
    modifier: Modifier
) {
    // The border wraps the whole stepper, so minus, value and plus read as one control.
    Row(
        modifier = modifier.border(1.dp, Color.LightGray, RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("-", fontSize = 18.sp, modifier = Modifier.clickable(onClick = onMinus).padding(horizontal = 10.dp, vertical = 4.dp))
        // The value takes all the width left between the two signs; tapping it calls onTextClick
        // instead of editing in place.
        Text(
            value,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f).clickable(onClick = onTextClick)
        )
        Text("+", fontSize = 18.sp, modifier = Modifier.clickable(onClick = onPlus).padding(horizontal = 10.dp, vertical = 4.dp))
    }
}

/** The platform SeekBar, mapped onto the given range in 1000 steps. */
@Composable
internal fun NativeSeekBar(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    modifier: Modifier
) {
    // A zero or reversed range becomes a span of 1, so the mappings below never divide by zero.
    val span = (range.endInclusive - range.start).takeIf { it > 0f } ?: 1f
    // factory builds the bar once, and update runs on each recomposition. The listener therefore
    // always holds the latest range and callbacks before progress is set from the value, which is
    // first clamped into the range.
    AndroidView(
        modifier = modifier,
        factory = { context -> SeekBar(context).apply { max = 1000 } },
        update = { bar ->
            bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress set by update arrives with fromUser false and is ignored, so
                    // redrawing never feeds back into onValueChange. For a range of 0 to 255,
                    // progress 500 gives 127.5.
                    if (fromUser) onValueChange(range.start + span * progress / 1000f)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                // This fires once when the finger lifts, so callers can commit the value there
                // instead of on every move.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onValueChangeFinished()
                }
            })
            bar.progress = (((value.coerceIn(range) - range.start) / span) * 1000f).toInt()
        }
    )
}

/** The default-font row at the top of the font list. */
@Composable
internal fun DefaultFontItem(isDefault: Boolean, onClick: () -> Unit) {
    // Uses the plain font row without download state; isDefault alone decides the check mark.
    FontRow(stringResource(R.string.default_font), isDefault, onClick)
}

/** One font of the list: chosen when downloaded, otherwise its progress or a download mark. */
@Composable
internal fun FontListItem(item: FontBean, isChecked: Boolean, onClick: () -> Unit, onProgressClick: () -> Unit) {
    // Type 1 entries are the group headers of the list.
    if (item.type == 1) {
        // A header is plain text: it is not clickable and has no check mark.
        Text(item.fontName, fontSize = 12.sp, color = Color.Gray, modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
        return
    }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(item.fontName, fontSize = 14.sp, color = if (isChecked) selectedColor else Color.DarkGray, modifier = Modifier.weight(1f))
        // The inner clickable takes taps on the progress or download text for onProgressClick; the
        // rest of the row calls onClick.
        if (!item.isExist) {
            // Progress above 0 shows as a percentage; 0 or less shows the download label.
            Text(
                if (item.progress > 0) "${item.progress}%" else stringResource(R.string.download),
                fontSize = 12.sp,
                color = selectedColor,
                modifier = Modifier.clickable(onClick = onProgressClick).padding(4.dp)
            )
        } else if (isChecked) {
            // A checked font that is not downloaded yet shows its name in blue but gets no check
            // mark.
            Text("✓", color = selectedColor)
        }
    }
}

/**
 * Same layout as the downloaded rows of FontListItem, with no download state.
 */
@Composable
private fun FontRow(name: String, isChecked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, fontSize = 14.sp, color = if (isChecked) selectedColor else Color.DarkGray, modifier = Modifier.weight(1f))
        if (isChecked) Text("✓", color = selectedColor)
    }
}

/** Smallest font size, in scaled units, the size step may reach: text boxes go down to 1, others 5. */
internal fun minimumFontSizeMillimeters(viewType: Int): Float =
    if (viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.FIELDTEXTTYPE || viewType == PrintConstants.TIMETYPE || viewType == PrintConstants.SEQUENCETYPE) 1f else 5f
