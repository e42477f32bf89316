package com.solnevo.print.view

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.pqcanvas.PQCanvasView
import kotlin.ranges.coerceIn

@Composable
fun PQCanvas(
    modifier: Modifier = Modifier,
    state: PQCanvasState,
    style: SavePrintStyleBean,
    onCanvasCreated: (PQCanvasView) -> Unit = {}
) {
    // Restart the gesture detector whenever the lock flag changes
    val isScaleLock = state.isScaleLock

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { state.containerSize = it }
            .pointerInput(isScaleLock) {
                // Checks the live state flag rather than the captured key; keying pointerInput on
                // isScaleLock restarts this block on each change, so gestures are only detected
                // while the flag is true.
                if (state.isScaleLock) {
                    detectTransformGestures { _, pan, zoom, _ ->
                        // Update Compose state directly
                        state.scale = (state.scale * zoom).coerceIn(0.1f, 10.0f)
                        // Pan is added as is, not divided by scale, so at scale 2 a 10px drag
                        // moves the paper 10px on screen.
                        state.offset = state.offset + pan

                        // Sync to legacy view
                        state.syncToLegacyView()
                    }
                }
            }
    ) {
        // Paper area, translated and scaled by the current transform
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // PQCanvasView draws its elements at scale itself (screen pixels per template
                    // unit), so the layer only moves the paper; the paper is laid out at its scaled
                    // size, which the rulers receive too.
                    translationX = state.offset.x
                    translationY = state.offset.y
                }
        ) {
            val bgBitmap = state.canvasView?.bgLayoutBackground
            val paperSize = with(LocalDensity.current) {
                Modifier.size((style.width * state.scale).toDp(), (style.height * state.scale).toDp())
            }

            // Background
            PQBackgroundContent(
                modifier = paperSize,
                bgBitmap = bgBitmap
            )

            // Drawing canvas
            AndroidView(
                factory = { context ->
                    PQCanvasView(context).also {
                        // The factory runs once per AndroidView, so canvasView and onCanvasCreated
                        // are set for the first view only, not on recomposition.
                        state.canvasView = it
                        onCanvasCreated(it)
                    }
                },
                modifier = paperSize,
                update = { view ->
                    // Keep legacy view in sync with Compose state
                    view.scale = state.scale

                    // Rebuild the elements when the print size changes
                    if (view.printW != style.width || view.printH != style.height) {
                        view.printW = style.width
                        view.printH = style.height
                        // Rebuild happens only after printW and printH hold the new size, so
                        // elements are laid out for that size; an unchanged size skips it on every
                        // other recomposition.
                        view.rebuildElements(style.templateContent)
                    }
                }
            )
        }

        // Rulers along the top and left edges
        PQRulerContent(
            modifier = Modifier.fillMaxWidth().height(15.dp),
            scale = state.scale,
            origin = state.offset,
            maxLong = style.width,
            orientation = 0
        )
        // direct 1 marks the vertical ruler, fed the print height in place of printW.
        PQRulerContent(
            modifier = Modifier.fillMaxHeight().width(15.dp),
            scale = state.scale,
            origin = state.offset,
            maxLong = style.height,
            orientation = 1
        )
    }
}
