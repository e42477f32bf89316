/*
 * Holds the current drag mode and whether a transform has begun.
 */
package com.solnevo.print.view.composecanvas

internal class DragModeState {
    var mode = DragMode.MOVE
    var transformStarted = false

    fun reset() {
        mode = DragMode.MOVE
        transformStarted = false
    }
}
