package com.solnevo.sdk.printpipeline.v2lite

private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * Two uppercase hex digits per byte, e.g. bytes 0x3A 0x0F become "3A0F".
 */
internal fun ByteArray.toLogHexV2Lite(): String = buildString(size * 2) {
    for (byte in this@toLogHexV2Lite) {
        val value = byte.toInt() and 0xff
        append(HEX_DIGITS[value ushr 4])
        append(HEX_DIGITS[value and 0x0f])
    }
}
