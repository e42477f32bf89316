/*
 * Maps a count of clockwise quarter turns to the arrow icon that shows the print direction.
 */
package com.solnevo.print.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 打印方向图标：direction 为顺时针旋转的 90 度次数，0 向上、1 向右、2 向下、3 向左。
 */
fun printDirectionIcon(direction: Int): ImageVector = when (((direction % 4) + 4) % 4) {
    1 -> Icons.AutoMirrored.Filled.KeyboardArrowRight
    2 -> Icons.Filled.KeyboardArrowDown
    3 -> Icons.AutoMirrored.Filled.KeyboardArrowLeft
    else -> Icons.Filled.KeyboardArrowUp
}
