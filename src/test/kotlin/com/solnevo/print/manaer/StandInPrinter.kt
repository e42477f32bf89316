package com.solnevo.print.manaer

import android.bluetooth.BluetoothSocket
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.ByteArrayOutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream

/**
 * Test-side stand-in for a Bluetooth label printer at the far end of Robolectric's shadow RFCOMM
 * socket: one thread reads the bytes the app writes (the socket's output sink) and writes the
 * printer's answers into the socket's input (its input feeder). The same thread does both, and it
 * lives until stop(), since a piped stream fails once the thread on its other end has died.
 */
abstract class StandInPrinter {
    private val pending = ByteArrayOutputStream()
    private lateinit var fromApp: PipedInputStream
    private lateinit var toApp: PipedOutputStream
    /**
     * Volatile because the test thread clears it in stop while the worker reads it on every round.
     */
    @Volatile private var running = true
    private var thread: Thread? = null

    /** Takes the far end of [socket]; attached again (a new socket after the link ended), it leaves the old one. */
    fun attach(socket: BluetoothSocket) {
        stop()
        running = true
        pending.reset()
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
        fromApp = shadow.outputStreamSink
        toApp = shadow.inputStreamFeeder
        thread = Thread({
            val buffer = ByteArray(4096)
            while (running) {
                // Polling available rather than blocking in read lets the loop notice stop within
                // about 2 ms.
                val available = fromApp.available()
                if (available <= 0) {
                    Thread.sleep(2)
                    continue
                }
                val size = fromApp.read(buffer, 0, minOf(available, buffer.size))
                if (size > 0) {
                    pending.write(buffer, 0, size)
                    // For example, 4 bytes left from before plus 10 new ones give 14; if parse
                    // uses 8, the last 6 are put back to wait for more.
                    val work = pending.toByteArray()
                    val used = parse(work)
                    pending.reset()
                    pending.write(work, used, work.size - used)
                }
            }
        }, javaClass.simpleName).apply { isDaemon = true; start() }
    }

    fun stop() {
        running = false
        thread?.join(2_000)
    }

    protected fun reply(bytes: ByteArray) {
        toApp.write(bytes)
        toApp.flush()
    }

    /** Handles the complete frames at the start of [work]; returns how many bytes it used. */
    protected abstract fun parse(work: ByteArray): Int
}

/** One raster the printer received: width in dots, height in rows, and the packed rows. */
class ReceivedRaster(val widthDots: Int, val height: Int, val rowBytes: Int, val data: ByteArray)

/**
 * PuQu V2 printer: answers the control frames `3A 5A 00 00 00 00 00 cmd` (0x0A state, 0x5A
 * details, 0x2A RFID) in the layout PuQuPrintLiteV2.handleStateFrame/handleDetailsFrame/
 * handleRfidFrame read, keeps the settings frames `3A 5A ds pf cl s0 00 DA` (CA: for the next
 * prints only) as PuQuPrintLiteV2.setDeviceDetails writes them, and takes the raster header
 * `3A widthUnits hL hH lenL lenM lenH mode(21)` with its packed rows. [rfidCard] is the tag of the
 * label roll loaded (none: a printer without an RFID reader).
 */
class PuQuV2StandInPrinter(private val rfidCard: ByteArray? = null) : StandInPrinter() {
    /**
     * Copy-on-write lists and volatile fields, because the worker thread writes them while the
     * test thread reads them.
     */
    val rasters = java.util.concurrent.CopyOnWriteArrayList<ReceivedRaster>()
    @Volatile var stateQueries = 0
    @Volatile var detailQueries = 0
    @Volatile var rfidReads = 0
    /** The saved settings, 1-based as the app sends them: darkness, speed, paper, feed, close, language, sound. */
    @Volatile var darkness = 3
    @Volatile var speed = 3
    @Volatile var paperType = 2
    @Volatile var paperFeed = 2
    @Volatile var close = 1
    @Volatile var language = 1
    @Volatile var sound = 1
    /** Darkness, speed and paper of a temporary settings frame (CA: for the next prints only; 0 before one came). */
    @Volatile var printDarkness = 0
    @Volatile var printSpeed = 0
    @Volatile var printPaperType = 0

    override fun parse(work: ByteArray): Int {
        var at = 0
        while (work.size - at >= 8) {
            if (work[at] != 0x3A.toByte()) { at++; continue }
            val mode = work[at + 7].toInt() and 0xFF
            // Byte 1 of a raster header is its width in units and can also be 0x5A (90 units, 720
            // dots), so the mode byte is what tells a control frame from a raster.
            if (work[at + 1] == 0x5A.toByte() && mode !in RASTER_MODES) {
                when (mode) {
                    0x0A -> { stateQueries++; reply(STATE_READY) }
                    0x5A -> { detailQueries++; reply(details()) }
                    // Four tag bytes, or four zeros without a tag, sit between the 3A 5A head and
                    // the 00 2A tail.
                    0x2A -> { rfidReads++; reply(byteArrayOf(0x3A, 0x5A) + (rfidCard ?: ByteArray(4)) + byteArrayOf(0, 0x2A)) }
                    0xDA -> {
                        // Takes the high or low nibble of the frame's byte i; byte 2 = 0x35, for
                        // example, sets darkness 3 and speed 5.
                        fun nibble(i: Int, high: Boolean) = (work[at + i].toInt() shr (if (high) 4 else 0)) and 0x0F
                        darkness = nibble(2, true); speed = nibble(2, false)
                        paperType = nibble(3, true); paperFeed = nibble(3, false)
                        close = nibble(4, true); language = nibble(4, false); sound = nibble(5, true)
                    }
                    0xCA -> {
                        printDarkness = (work[at + 2].toInt() shr 4) and 0x0F; printSpeed = work[at + 2].toInt() and 0x0F
                        printPaperType = (work[at + 3].toInt() shr 4) and 0x0F
                    }
                }
                at += 8
                continue
            }
            if (mode == 21) {
                val widthUnits = work[at + 1].toInt() and 0xFF
                // Height and length are little-endian: 240 rows come as F0 00, and 9600 data bytes
                // as 80 25 00.
                val height = (work[at + 2].toInt() and 0xFF) or ((work[at + 3].toInt() and 0xFF) shl 8)
                val length = (work[at + 4].toInt() and 0xFF) or ((work[at + 5].toInt() and 0xFF) shl 8) or
                    ((work[at + 6].toInt() and 0xFF) shl 16)
                // A raster whose rows have not all arrived leaves its header unconsumed, so the
                // whole frame is parsed again once the rest is in.
                if (work.size - at - 8 < length) break
                val data = work.copyOfRange(at + 8, at + 8 + length)
                // The unit count also serves as bytes per row: 40 units are 320 dots in 40-byte
                // rows.
                rasters += ReceivedRaster(widthUnits * 8, height, widthUnits, data)
                at += 8 + length
                continue
            }
            at++
        }
        return at
    }

    /**
     * The details reply: the settings zero-based (the app adds 1), battery 5, 200 dpi (byte 7 low
     * nibble 1), versions 1.0 / 1.2.1, byte 14 the RFID reader (0x20) when a tag is loaded.
     */
    private fun details(): ByteArray {
        // Turns two 1-based settings into one byte of zero-based nibbles: darkness 3 and speed 3
        // give 0x22.
        fun pair(high: Int, low: Int) = ((((high - 1) and 0x0F) shl 4) or ((low - 1) and 0x0F)).toByte()
        // Byte 6 packs sound (zero-based) over battery 5, so with sound 1 it is 0x05; the reply is
        // 16 bytes and ends in 0x5A.
        return byteArrayOf(
            0x3A, 0x5A, 0, pair(darkness, speed), pair(paperType, paperFeed), pair(close, language),
            (((sound - 1) and 0x0F) shl 4 or 0x05).toByte(), 0x01, 0x10, 0x12, 0x01, 0, 0, 0,
            if (rfidCard != null) 0x20 else 0, 0x5A
        )
    }

    private companion object {
        val RASTER_MODES = setOf(5, 6, 21, 22)
        // Byte 4 is the free cache (60: neither waiting nor busy); no fault bits set.
        val STATE_READY = byteArrayOf(0x3A, 0, 0, 0, 60, 0, 0, 0x0A)
    }
}

/**
 * TSPL printer: answers `ESC ! ?` with one status byte (0: ready), `~!T` with its model line, and
 * each page of `PRINT n` with a `{status,count}` response frame, as TscPrintManage parses them;
 * keeps the command lines and the `BITMAP x,y,rowBytes,height,mode,` raster.
 */
class TsplStandInPrinter(private val model: String) : StandInPrinter() {
    val commands = java.util.concurrent.CopyOnWriteArrayList<String>()
    val rasters = java.util.concurrent.CopyOnWriteArrayList<ReceivedRaster>()

    override fun parse(work: ByteArray): Int {
        var at = 0
        while (at < work.size) {
            if (work[at] == 0x1B.toByte()) {
                // An ESC sequence is taken as three bytes; fewer wait for the next read, and
                // sequences other than ESC ! ? are dropped without a reply.
                if (work.size - at < 3) break
                if (work[at + 1] == '!'.code.toByte() && work[at + 2] == '?'.code.toByte()) reply(byteArrayOf(0))
                at += 3
                continue
            }
            val lineEnd = (at until work.size).firstOrNull { work[it] == '\n'.code.toByte() }
            // ISO-8859-1 maps each byte to one character, so lengths in this string equal byte
            // counts, which the raster start below depends on.
            val text = String(work, at, (lineEnd ?: work.size) - at, Charsets.ISO_8859_1)
            val bitmap = BITMAP.find(text)
            // Binary rows follow the BITMAP header's last comma on the same line, so the header is
            // matched here before any newline is needed; it must start the line.
            if (bitmap != null && bitmap.range.first == 0) {
                val rowBytes = bitmap.groupValues[1].toInt()
                val height = bitmap.groupValues[2].toInt()
                val start = at + bitmap.value.length
                if (work.size - start < rowBytes * height) break
                // The trailing comma is dropped, so the kept command reads like BITMAP
                // 0,0,40,240,0.
                commands += bitmap.value.trimEnd(',')
                rasters += ReceivedRaster(rowBytes * 8, height, rowBytes, work.copyOfRange(start, start + rowBytes * height))
                at = start + rowBytes * height
                continue
            }
            if (lineEnd == null) break
            val line = text.trim()
            at = lineEnd + 1
            if (line.isEmpty()) continue
            commands += line
            when {
                line == "~!T" -> reply("$model\r\n".toByteArray(Charsets.US_ASCII))
                line.startsWith("PRINT ") -> {
                    val copies = line.removePrefix("PRINT ").trim().toInt()
                    // Each page gets a frame with a zero status byte and its page number, so PRINT
                    // 2 sends two frames, page 1 then page 2.
                    for (page in 1..copies) reply("{\u0000,$page}".toByteArray(Charsets.ISO_8859_1))
                }
            }
        }
        return at
    }

    private companion object {
        val BITMAP = Regex("BITMAP \\d+,\\d+,(\\d+),(\\d+),\\d+,")
    }
}
