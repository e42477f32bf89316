/*
 * Pairs a words string with an optional OcrLocation, which is null when omitted.
 */
package com.solnevo.printedit.util

data class OcrWordResult(
    val words: String,
    val location: OcrLocation? = null
)
