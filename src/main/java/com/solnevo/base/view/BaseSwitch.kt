/*
 * Shows BaseSwitchView in Compose at a size set by dimension resources, and pushes checked,
 * enabled and accessibility state into the view on each recomposition.
 */
package com.solnevo.base.view

import android.view.View
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.solnevo.base.R

/**
 * The listener is cleared before isChecked is set, so a state change from Compose does not echo
 * back as a user callback. A null onCheckedChange makes the view non-clickable, non-focusable and
 * hidden from accessibility, and BaseSwitchView then ignores touches.
 */
@Composable
fun BaseSwitch(checked : Boolean,
                 onCheckedChange: ((Boolean) -> Unit)?,
                 modifier: Modifier = Modifier,
                 enabled : Boolean = true,
                 contentDescription: String? = null
) = AndroidView(
    factory = { BaseSwitchView(it) },
    modifier = modifier.size(
        width = dimensionResource(R.dimen.base_switch_width),
        height = dimensionResource(R.dimen.base_switch_height)
    ),
    update = {
        it.setOnCheckedChangeListener(null)
        it.isChecked = checked
        it.isEnabled = enabled
        it.contentDescription = contentDescription
        it.isClickable = onCheckedChange != null
        it.isFocusable = onCheckedChange != null
        it.importantForAccessibility =
            if (onCheckedChange != null) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        it.setOnCheckedChangeListener { _, on -> onCheckedChange?.invoke(on) }
    }
)
