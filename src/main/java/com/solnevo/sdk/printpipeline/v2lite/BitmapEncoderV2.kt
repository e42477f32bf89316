/*
 * Converts an image into a one-bit-per-pixel raster with an eight-byte job header, packaged as
 * PrintDataV2. encode copies pixels out of an Android Bitmap and hands them to encodeArgb.
 * encodeArgb checks the size against the protocol's limits and packs dark pixels into bytes. For
 * BLE it then replaces the raster with per-row records that merge identical consecutive rows and
 * strip blank bytes at both ends. Last it builds the header, picks a mode byte from transport and
 * density, and picks the chunk size the print queue uses to split the payload.
 */
package com.solnevo.sdk.printpipeline.v2lite

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.ranges.coerceIn

object BitmapEncoderV2 {
    /**
     * 0xFFFFFF (16,777,215) is the largest size the header's three size bytes can hold.
     */
    private const val MAX_PAYLOAD_SIZE = 0xffffff

    fun encode(
        bitmap: Bitmap,
        isBle: Boolean,
        dpi: Int,
        transportPayloadSize: Int,
    ): PrintDataV2 {
        require(!bitmap.isRecycled) { "bitmap must not be recycled" }
        // The product is computed as a Long, so an oversized bitmap is rejected here instead of
        // overflowing the IntArray size.
        require(1L <= bitmap.width.toLong() * bitmap.height &&
            bitmap.width.toLong() * bitmap.height < 0x80000000L) { "bitmap pixel count exceeds array capacity" }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return encodeArgb(bitmap.width, bitmap.height, pixels, isBle, dpi, transportPayloadSize)
    }

    internal fun encodeArgb(
        width: Int,
        height: Int,
        pixels: IntArray,
        isBle: Boolean,
        dpi: Int,
        transportPayloadSize: Int,
    ): PrintDataV2 {
        require(width > 0 && height > 0) { "bitmap dimensions must be positive" }
        require(dpi == 200 || dpi == 300) { "only 200dpi and 300dpi are supported" }
        // Height is written as two little-endian header bytes, so 65535 is the ceiling.
        require(height <= 65535) { "bitmap height exceeds protocol capacity" }
        val highDensity = dpi == 300
        val headerDivisor = if (highDensity) 12 else 8
        // Width is rounded up to a multiple of 24 px at 300 dpi, so it divides by both 12 and 8,
        // and to a multiple of 8 px at 200 dpi. For example, 100 px becomes 120 px at 300 dpi
        // (header units 10, 15 bytes per row) and 104 px at 200 dpi (header units 13, 13 bytes per
        // row).
        val alignment = if (highDensity) 24L else 8L
        val alignedWidth = ((width.toLong() + alignment - 1L) / alignment) * alignment
        require(alignedWidth <= Int.MAX_VALUE.toLong()) { "aligned bitmap width exceeds integer capacity" }
        val alignedWidthPx = alignedWidth.toInt()
        val headerWidthUnits = alignedWidthPx / headerDivisor
        // The width unit count is stored in a single header byte.
        require(headerWidthUnits <= 255) { "bitmap width exceeds protocol header capacity" }
        val widthBytes = alignedWidthPx / 8
        if (isBle) {
            // BLE row records store the left and right padding in one byte each, and either can
            // equal widthBytes.
            require(widthBytes <= 255) { "bitmap width exceeds BLE row-header capacity" }
        }
        require(width.toLong() * height <= Int.MAX_VALUE.toLong()) {
            "bitmap pixel count exceeds array capacity"
        }
        require(pixels.size == width * height) { "pixels size does not match bitmap dimensions" }
        require(widthBytes.toLong() * height <= Int.MAX_VALUE.toLong()) { "packed bitmap exceeds array capacity" }
        // On classic transport the raw raster is the payload, so its size is checked before
        // allocation; a BLE payload is checked after compression instead.
        if (!isBle) {
            require(widthBytes.toLong() * height <= MAX_PAYLOAD_SIZE) {
                "bitmap payload exceeds 24-bit protocol capacity"
            }
        }
        // Bits past the real width are never set, so the padding prints white.
        var packed = ByteArray(widthBytes * height)
        for (y in 0 until height) {
            val pixelRow = y * width
            val byteRow = y * widthBytes
            for (x in 0 until width) {
                if (isBlack(pixels[pixelRow + x])) {
                    val index = byteRow + (x / 8)
                    // Bit 7 of each byte is the leftmost pixel; for example, x = 10 sets mask 0x20
                    // in byte 1 of its row.
                    packed[index] = (packed[index].toInt() or (1 shl (7 - (x % 8)))).toByte()
                }
            }
        }
        if (isBle) {
            packed = compressRows(packed, widthBytes, height)
        }
        require(packed.size <= MAX_PAYLOAD_SIZE) { "bitmap payload exceeds 24-bit protocol capacity" }
        // One of four mode values, chosen by transport and density.
        val mode = when {
            isBle && highDensity -> 6
            isBle -> 5
            highDensity -> 22
            else -> 21
        }
        // Layout: a fixed lead byte, width units, height low and high bytes, payload size as three
        // little-endian bytes, then the mode.
        val header = byteArrayOf(
            58,
            headerWidthUnits.toByte(),
            (height and 0xff).toByte(),
            (height ushr 8 and 0xff).toByte(),
            (packed.size and 0xff).toByte(),
            (packed.size ushr 8 and 0xff).toByte(),
            (packed.size ushr 16 and 0xff).toByte(),
            mode.toByte(),
        )
        val chunkSize = if (isBle) {
            // BLE chunks follow the transport's payload size, clamped to the range 1..512.
            transportPayloadSize.coerceIn(1, 512)
        } else {
            // Classic chunks grow with the aligned width; for example, 384 px gives 768, 160 px
            // gives 384 and 200 px gives 512.
            when {
                alignedWidthPx >= 480 -> 1024
                alignedWidthPx >= 320 -> 768
                alignedWidthPx <= 160 -> 384
                else -> 512
            }
        }
        return PrintDataV2(header, packed, chunkSize)
    }

    // Luminance threshold: darker than 200 of 255 prints as a black dot. A fully transparent
    // pixel (the print bitmap's background) stays white whatever its colour channels hold.
    private fun isBlack(pixel: Int): Boolean = (pixel ushr 24) != 0 && (
        ((pixel ushr 16) and 0xff) * 299 +
            ((pixel ushr 8) and 0xff) * 587 +
            (pixel and 0xff) * 114 +
            500
    ) / 1000 < 200

    /**
     * Walks the rows top to bottom and counts how many following rows are byte-identical, capped
     * at 65535 because the count takes two bytes. It writes one record per run; 300 identical rows
     * become one record with count bytes 0x2C, 0x01.
     */
    private fun compressRows(packed: ByteArray, widthBytes: Int, height: Int): ByteArray {
        val output = ByteArrayOutputStream()
        var row = 0
        while (row < height) {
            var repeats = 1
            while (repeats < 65535 && row + repeats < height &&
                rowsEqual(packed, row, row + repeats, widthBytes)
            ) {
                repeats++
            }
            writeCompressedRow(output, packed, row * widthBytes, widthBytes, repeats)
            // The size is checked after each record, so an oversized result fails early.
            require(output.size() <= MAX_PAYLOAD_SIZE) { "bitmap payload exceeds 24-bit protocol capacity" }
            row += repeats
        }
        return output.toByteArray()
    }

    private fun rowsEqual(packed: ByteArray, firstRow: Int, secondRow: Int, widthBytes: Int): Boolean {
        val first = firstRow * widthBytes
        val second = secondRow * widthBytes
        for (index in 0 until widthBytes) {
            if (packed[first + index] != packed[second + index]) return false
        }
        return true
    }

    /**
     * Each record holds a fixed lead byte, the repeat count (low, high), the leading zero-byte
     * count, the trailing zero-byte count, then the bytes in between. For example, the 6-byte row
     * 00 00 FF 01 00 00 writes paddings 2 and 2 and the payload FF 01.
     */
    private fun writeCompressedRow(
        output: ByteArrayOutputStream,
        packed: ByteArray,
        rowOffset: Int,
        widthBytes: Int,
        repeatedRows: Int,
    ) {
        var leftPadding = 0
        while (leftPadding < widthBytes && packed[rowOffset + leftPadding].toInt() == 0) leftPadding++
        // An all-blank row is encoded as zero left padding and a full-width right padding.
        val rightPadding = if (leftPadding == widthBytes) {
            leftPadding = 0
            widthBytes
        } else {
            var trailing = 0
            var index = widthBytes - 1
            // Stops at leftPadding, so the trailing count never overlaps the leading one.
            while (index >= leftPadding && packed[rowOffset + index].toInt() == 0) {
                trailing++
                index--
            }
            trailing
        }
        output.write(60)
        output.write(repeatedRows and 0xff)
        output.write(repeatedRows ushr 8 and 0xff)
        output.write(leftPadding)
        output.write(rightPadding)
        val payloadBytes = widthBytes - leftPadding - rightPadding
        // A blank row writes no payload bytes.
        if (payloadBytes > 0) output.write(packed, rowOffset + leftPadding, payloadBytes)
    }
}
