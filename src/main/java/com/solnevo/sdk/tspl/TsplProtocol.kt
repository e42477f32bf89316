/*
 * Builds TSPL command bytes as US-ASCII. It can build a block of settings alone, or a full label
 * job that packs a bitmap into a 1-bit raster between a text header and a PRINT footer. Both
 * builders use the same three private helpers, so they write the same paper, speed and density
 * lines.
 */
package com.solnevo.sdk.tspl

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.IOException

object TsplProtocol {
    val STATUS_QUERY: ByteArray = byteArrayOf(0x1B, '!'.code.toByte(), '?'.code.toByte())
    val MODEL_QUERY: ByteArray = "~!T\r\n".toByteArray(Charsets.US_ASCII)

    fun settings(paperType: Int, speed: Int, darkness: Int) = buildString {
        appendPaper(paperType)
        appendSpeed(speed)
        appendDensity(darkness)
    }.toByteArray(Charsets.US_ASCII)

    @Throws(IOException::class)
    fun printBitmap(bitmap: Bitmap, widthMm: Int, heightMm: Int, copies: Int, paperType: Int, speed: Int, darkness: Int): ByteArray {
        // Width times height is computed as a Long so it cannot overflow before the range check,
        // and a zero-sized bitmap fails the check.
        val pixelCount = bitmap.width.toLong() * bitmap.height
        require(pixelCount in 1L..Int.MAX_VALUE.toLong()) { "bitmap dimensions are invalid" }
        val pixels = IntArray(pixelCount.toInt())
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Rows are padded to whole bytes, so a width of 10 takes 2 bytes and the last 6 bits stay
        // white.
        val rowBytes = (bitmap.width + 7) / 8
        val rasterLength = rowBytes.toLong() * bitmap.height
        require(rasterLength <= Int.MAX_VALUE.toLong()) { "bitmap raster is too large" }
        // Set bits are white; black pixels clear their bit.
        val raster = ByteArray(rasterLength.toInt()) { 0xFF.toByte() }
        for (y in 0 until bitmap.height) {
            val sourceOffset = y * bitmap.width
            val targetOffset = y * rowBytes
            for (x in 0 until bitmap.width) if (isBlack(pixels[sourceOffset + x])) {
                val index = targetOffset + x / 8
                // Bits are filled most significant first, so x = 9 clears mask 0x40 in byte 1.
                val bit = 1 shl (7 - (x % 8))
                raster[index] = (raster[index].toInt() and bit.inv()).toByte()
            }
        }
        val header = buildString {
            append("SIZE $widthMm mm,$heightMm mm\r\n")
            appendPaper(paperType); appendSpeed(speed); appendDensity(darkness)
            append("DIRECTION 0,0\r\nSET RESPONSE ON\r\nSET TEAR OFF\r\nREFERENCE 0,0\r\nCLS\r\n")
            // The width here is given in bytes, not dots, and the raw raster bytes follow this
            // header directly.
            append("BITMAP 0,0,$rowBytes,${bitmap.height},0,")
        }.toByteArray(Charsets.US_ASCII)
        val footer = "\r\nPRINT $copies\r\n".toByteArray(Charsets.US_ASCII)
        return ByteArrayOutputStream(header.size + raster.size + footer.size).apply { write(header); write(raster); write(footer) }.toByteArray()
    }

    private fun StringBuilder.appendPaper(paperType: Int) = when (paperType) {
        1 -> append("GAP 0 mm,0 mm\r\n")
        2 -> append("GAP 2 mm,0 mm\r\n")
        3 -> append("BLINE 2 mm,0 mm\r\n")
        else -> this
    }

    /**
     * Levels above 4 print at SPEED 4, and levels of 0 or below add no line.
     */
    private fun StringBuilder.appendSpeed(level: Int) = when (level.coerceIn(0, 4)) {
        1 -> append("SPEED 1.5\r\n"); 2 -> append("SPEED 2\r\n"); 3 -> append("SPEED 3\r\n"); 4 -> append("SPEED 4\r\n"); else -> this
    }

    /**
     * Level 0 adds no line. Other levels map 1..11 to DENSITY 5..15, so 3 gives 7, negative levels
     * give 5 and levels above 11 give 15.
     */
    private fun StringBuilder.appendDensity(level: Int) = if (level == 0) this else append(
        "DENSITY ${(level.coerceIn(1, 11) + 4)}\r\n"
    )

    // Opaque pixel whose luminance falls below the threshold.
    private fun isBlack(pixel: Int): Boolean {
        // A fully transparent pixel (alpha 0) counts as white whatever its colour.
        if ((pixel ushr 24) == 0) return false
        // The 299/587/114 weights sum to 1000, and adding 500 rounds the division. For example,
        // grey 128 gives 128, which is below 200 and so black, while white 255 is not.
        return (((pixel ushr 16) and 0xFF) * 299 + ((pixel ushr 8) and 0xFF) * 587 + (pixel and 0xFF) * 114 + 500) / 1000 < 200
    }
}
