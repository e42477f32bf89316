/*
 * The nine parts of a crop frame a drag can grab: four corners, four edges and the center.
 */
package com.solnevo.base.crop

internal enum class CropDragHandle {
    TopLeft,
    TopRight,
    BottomRight,
    BottomLeft,
    Top,
    Right,
    Bottom,
    Left,
    Center,
}
