/*
 * Wraps PQBackgroundView for Compose: the factory creates the view once, and each recomposition
 * hands it the current bgBitmap, which makes it redraw the paper.
 */
package com.solnevo.print.view

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The canvas's paper (PQBackgroundView) in Compose: white, with the background picture over it
 * when one is set.
 */
@Composable
fun PQBackgroundContent(modifier: Modifier = Modifier, bgBitmap: Bitmap?) {
    AndroidView(
        factory = { context -> PQBackgroundView(context) },
        modifier = modifier,
        update = { view -> view.setPaperBackground(bgBitmap) }
    )
}
