package com.solnevo.base.crop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

@Composable
private fun CropModeStateItem(
    modifier: Modifier = Modifier,
    mode: CropMode,
    label: String,
    selected: Boolean,
    color1: Color,
    color2: Color,
    onClick: () -> Unit
) {
    // color1 tints the selected icon and color2 the others; the label text is always white.
    val iconTint = if (selected) color1 else color2
    Box(
        modifier = modifier
            .height(72.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CropModeIcon(
                mode = mode,
                tint = iconTint,
                modifier = Modifier.size(30.dp)
            )
            // Only the selected item shows its label; unselected items show just the icon, inside
            // the same fixed 72dp height.
            if (selected) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = label,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
private fun CropModeIcon(
    mode: CropMode,
    tint: Color,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = mode.iconRes),
        contentDescription = stringResource(mode.labelRes),
        modifier = modifier,
        tint = tint
    )
}

@Composable
private fun CropRatioPanel(
    options: List<CropAspectRatioOption>,
    selectedIndex: Int,
    color1: Color,
    color2: Color,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is by list position, so selectedIndex must index into options; a value outside
        // the range leaves every item unselected.
        options.forEachIndexed { index, option ->
            val label = if (option.useSourceRatio) {
                stringResource(R.string.crop_original_ratio)
            } else {
                option.label
            }
            // Caching the lambda per onSelect and index keeps the same instance across
            // recompositions, so an item only recomposes when its own inputs change.
            val onClick = remember(onSelect, index) { { onSelect(index) } }
            CropAspectRatioItem(
                modifier = Modifier.weight(1f),
                label = label,
                selected = index == selectedIndex,
                color1 = color1,
                color2 = color2,
                onClick = onClick
            )
        }
    }
}
