/*
 * Renders one colour-type choice in a lazy list by passing a fixed image, a localized label, a
 * selected flag and a click handler to ColorOption.
 */
package com.solnevo.print.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solnevo.print.R

internal class ColorTypeBlackAndWhiteItem(
    private val context: Context,
    private val selectedType: Int,
    private val onTypeSelected: (Int) -> Unit
) {

    // Colour type code 2: black and white
    @Composable
    operator fun LazyItemScope.invoke() {
        // The item is selected only while selectedType equals 2. A click always reports 2, and the
        // caller must rebuild the item for the highlight to move.
        ColorOption(
            R.drawable.image_color4,
            context.getString(R.string.black_and_white),
            selectedType == 2,
            { onTypeSelected(2) }
        )
    }
}
