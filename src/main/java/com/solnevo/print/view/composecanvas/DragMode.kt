/*
 * Names the three ways a canvas drag gesture can act on an element.
 */
package com.solnevo.print.view.composecanvas

internal enum class DragMode {
    MOVE,
    RESIZE,
    HANDLE
}
