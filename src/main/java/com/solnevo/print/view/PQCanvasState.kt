/*
 * Holds Compose-observable zoom, pan and scale-lock values for a canvas, plus the container size
 * that fitToScreen needs before it can compute anything. fitToScreen derives a scale that fits the
 * content inside 90% of the container and an offset that centres it. syncToLegacyView copies only
 * the scale onto the held PQCanvasView. rememberPQCanvasState keeps one instance across
 * recompositions.
 */
package com.solnevo.print.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.solnevo.print.pqcanvas.PQCanvasView

/**
 * PQCanvas 画布状态管理
 */
class PQCanvasState(
    initialScale: Float = 1f,
    initialOffset: Offset = Offset.Zero
) {
    var scale by mutableStateOf(initialScale)
    var offset by mutableStateOf(initialOffset)
    var isScaleLock by mutableStateOf(false)

    // 容器尺寸
    var containerSize by mutableStateOf(IntSize.Zero)

    // 底层 PQCanvasView 引用
    var canvasView: PQCanvasView? = null

    /**
     * 同步 Compose 缩放到 PQCanvasView
     */
    fun syncToLegacyView() {
        canvasView?.scale = scale
    }

    /**
     * 适应屏幕（居中显示，缩放到合适大小）
     */
    fun fitToScreen(contentWidth: Int, contentHeight: Int) {
        // Leaves scale and offset unchanged until a positive container size has been set, for
        // example before the first layout pass.
        if (containerSize.width <= 0 || containerSize.height <= 0) return

        val padding = 0.9f // 留出 10% 边距
        val scaleX = containerSize.width * padding / contentWidth
        val scaleY = containerSize.height * padding / contentHeight

        // Example: a 1000x800 container with 500x200 content gives scaleX 1.8 and scaleY 3.6, so
        // the scale is 1.8 and the offset below is (50, 220).
        scale = minOf(scaleX, scaleY).coerceIn(0.1f, 10f)
        offset = Offset(
            (containerSize.width - contentWidth * scale) / 2f,
            (containerSize.height - contentHeight * scale) / 2f
        )
    }
}

@Composable
fun rememberPQCanvasState(
    initialScale: Float = 1f,
    initialOffset: Offset = Offset.Zero
): PQCanvasState {
    // remember has no keys, so the initial arguments are read only on the first composition and
    // later values are ignored.
    return remember { PQCanvasState(initialScale, initialOffset) }
}
