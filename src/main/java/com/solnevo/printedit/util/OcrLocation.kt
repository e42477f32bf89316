/*
 * Holds an integer box given by its left-top corner, width and height.
 */
package com.solnevo.printedit.util

data class OcrLocation(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int
)
