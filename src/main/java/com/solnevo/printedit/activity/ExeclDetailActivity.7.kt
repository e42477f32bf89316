package com.solnevo.printedit.activity

import android.view.WindowManager
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

@Composable
private fun ExcelQuantityPopup(
    title: String,
    value: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // Edits stay local until confirmed; changes to value after the first composition are not
    // picked up here.
    var text by remember { mutableStateOf(value) }
    val density = LocalDensity.current
    // Keyed on density because the pixel margins are derived from it.
    val popupPositionProvider = remember(density) {
        // Places the popup below the anchor's right edge when it fits above the reserved
        // bottom area, otherwise above the anchor; the result is clamped inside the window.
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                val margin = with(density) { 12.dp.roundToPx() }
                val keyboardReservedBottom = with(density) { 100.dp.roundToPx() }
                val visibleBottom = windowSize.height - keyboardReservedBottom

                val preferredBelowY = anchorBounds.bottom
                val preferredAboveY = anchorBounds.top - popupContentSize.height
                val y = when {
                    // Below is chosen only if the whole popup ends above the 100 dp reserved
                    // strip, so a raised keyboard is less likely to cover the field being edited.
                    preferredBelowY + popupContentSize.height <= visibleBottom -> preferredBelowY
                    else -> preferredAboveY
                }

                val maxX = (windowSize.width - popupContentSize.width - margin).coerceAtLeast(margin)
                // The popup's left edge starts at the anchor's right edge and is pulled back so
                // the popup stays inside the window. Example: window 1080 px wide, popup 600 px,
                // margin 36 px gives maxX 444, so an anchor ending at 900 yields x 444.
                val x = anchorBounds.right.coerceIn(margin, maxX)
                // When the popup is taller than the window minus both margins, maxY falls below
                // margin and is raised to margin, so coerceIn never gets an inverted range and the
                // popup is pinned to the top margin.
                val maxY = (windowSize.height - popupContentSize.height - margin).coerceAtLeast(margin)
                val safeY = y.coerceIn(margin, maxY)

                return IntOffset(x, safeY)
            }
        }
    }
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
    ) {
        Surface(
            modifier = Modifier.width(251.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            shadowElevation = 8.dp
        ) {
            ExcelQuantityPopupContent(
                title = title,
                value = text,
                onValueChange = { text = it },
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )
        }
    }
}
