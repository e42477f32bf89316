/*
 * Drives a TSPL label printer over a classic Bluetooth transport, with at most one session current
 * at a time. Outbound commands go through a bounded per-session channel that a single IO coroutine
 * drains in order. Incoming bytes are read either as the reply to the one outstanding query or as
 * framed print-progress responses that count finished pages. Shared state such as the current
 * session, the cached details, the batch counters and the job queue is guarded by stateLock, and
 * every listener callback is posted to mainScope. The expected call order is openPrinter, wait for
 * onConnected, call printBitmap one or more times, then finishPrintBatch.
 */
package com.solnevo.sdk.tspl

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log

import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo
import com.solnevo.sdk.bluetooth.BluetoothType
import com.solnevo.sdk.printpipeline.v2lite.ClassicTransportV2
import com.solnevo.sdk.printpipeline.v2lite.TransportConnectionListenerV2
import com.solnevo.sdk.printpipeline.v2lite.TransportConnectionV2
import com.solnevo.sdk.printpipeline.v2lite.TransportSendResultV2

import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * Transport callbacks, the writer coroutine and public callers all reach the same fields, so each
 * read-modify-write of shared state takes stateLock. Decisions are made inside the lock, and
 * callbacks and failBatch run after it is released.
 */
class TscPrintManage(context: Context) {

    /**
     * Chooses how handleResponse reads bytes while a query is outstanding. STATE takes one status
     * byte. MODEL collects printable ASCII until a line ending or an idle gap.
     */
    private enum class QueryType {
        STATE,
        MODEL
    }

    /**
     * Tracks one outstanding query. completed is finished by whichever of completeQuery,
     * completeModelResponse, clearTimedOutQuery or a session close gets there first, and that ends
     * the polling loop in awaitQueryResponse. text and lastByteAt are written under stateLock.
     */
    private data class ExpectedResponse(
        val type: QueryType,
        val completed: CompletableDeferred<Unit> = CompletableDeferred(),
        val text: StringBuilder = StringBuilder(),
        var lastByteAt: Long = 0L
    )

    // 写入队列内容    包含 命令 等。 并指定文本带返回值， 检测 标签 机器ID  等信息
    private data class OutboundOperation(
        val bytes: ByteArray,
        val purpose: String,
        val printGeneration: Long? = null,
        val queryType: QueryType? = null
    )

    // 当前有效蓝牙链接 用于处理  操作数据 以及 查询
    private class Session(val connection: TransportConnectionV2) {
        /**
         * trySend on this channel fails once 32 operations are waiting or after the channel is
         * closed. Callers then return false or log instead of suspending.
         */
        val operations = Channel<OutboundOperation>(OPERATION_CAPACITY)
        /**
         * Set only in onReady while the session is still current, and cleared by both close paths.
         * readySession, enqueue and printBitmap refuse to queue work while it is false.
         */
        @Volatile var ready = false
        /**
         * Marks a session that this class closed itself, so a late onReady closes the connection
         * instead of announcing it.
         */
        @Volatile var activeClose = false
        /**
         * Cancelled on close so a writer blocked in delay or awaitQueryResponse stops.
         */
        @Volatile var writerJob: Job? = null
        /**
         * Non-null while the writer waits for a query reply. While it is set, all incoming bytes
         * go to query parsing instead of print-frame assembly.
         */
        var expectedResponse: ExpectedResponse? = null
        /**
         * Keeps at most one query in the channel or in flight. It is set before trySend, put back
         * on failure, and cleared when the reply completes, times out or the session closes.
         */
        var queryQueued = false
        /**
         * failBatch increments this value. An operation stamped with an older value is skipped by
         * consumeOperations, and sendPacketed stops sending it even partway through.
         */
        val printGeneration = AtomicLong(0L)
    }

    // 记录第几张打印
    private data class PrintJob(
        val id: Long,
        val copies: Int,
        val bitmapWidth: Int,
        val bitmapHeight: Int
    )

    companion object {

        /**
         * Outcome codes picked by handleState inside the lock and acted on after the lock is
         * released.
         */
        private const val DEVICE_STATE_ONLY = 0
        private const val PRINTING = 1
        private const val PAGE_COMPLETED = 2
        private const val PRINT_COMPLETED = 3
        private const val PRINT_ERROR = 4
        /**
         * awaitQueryResponse checks every QUERY_CHECK_MS (20 ms) and gives up after 1.5 s, so an
         * unanswered query blocks the writer for at most about that long.
         */
        private const val QUERY_TIMEOUT_MS = 1_500L
        private const val QUERY_CHECK_MS = 20L
        /**
         * A model reply counts as complete once some text exists and no byte has arrived for 120
         * ms, even if no line ending came.
         */
        private const val MODEL_IDLE_MS = 120L
        /**
         * Stored in details.point by createDeviceDetails.
         */
        private const val DEFAULT_DPI = 200
        /**
         * The only paper types that normalizePaperType keeps. Any other value becomes 0.
         */
        private const val PAPER_CONTINUOUS = 1
        private const val PAPER_GAP = 2
        private const val PAPER_BLACK_MARK = 3
        private const val OPERATION_CAPACITY = 32
        /**
         * Pause before retrying the same chunk when the transport reports FULL.
         */
        private const val QUEUE_FULL_RETRY_MS = 1L
        /**
         * Upper bound used by printBitmap to clamp copies.
         */
        private const val MAX_PRINT_COPIES = 65_535
        /**
         * Used as both the name and the first deviceType of a fresh details object.
         */
        private const val DEVICE_NAME = "ZP"
        private const val TAG = "TscPrintManage"

        // 返回为带花括号，有逗号的 格式 status
        private val RESPONSE_FRAME_START: Byte = '{'.code.toByte()
        private val RESPONSE_FRAME_END: Byte = '}'.code.toByte()
        /**
         * A print response frame is '{', one status byte, ',', an ASCII decimal page count,
         * optionally more comma-separated fields, then '}'.
         */
        private val RESPONSE_FIELD_SEPARATOR: Byte = ','.code.toByte()
        /**
         * This is the smallest valid frame, for example 7B 00 2C 33 7D: '{', status 0, ',', "3",
         * '}'.
         */
        private const val MIN_RESPONSE_FRAME_BYTES = 5
        /**
         * A partial frame that grows past this size is dropped and fails the batch.
         */
        private const val MAX_RESPONSE_FRAME_BYTES = 128

        /**
         * Maps status bits to flags. Bit 0x10 sets both cover-open and print-error, so 0x11 gives
         * lack of paper, cover opened and print error. Pause (0x02) is reported but is not checked
         * by hasHardError, so pause alone never fails a batch.
         */
        internal fun parseState(status: Int): PrinterState {
            val serialNumericError = status and 0x10 != 0
            return PrinterState(
                isAbnormalData = status and 0x04 != 0,
                isLackOfPaper = status and 0x01 != 0,
                isPrintPause = status and 0x02 != 0,
                isBoxCoverOpened = status and 0x20 != 0 || serialNumericError,
                isPrintError = status and 0x80 != 0 || serialNumericError,
                isLackCarbonRibbon = status and 0x08 != 0
            )
        }

        // 是否存在硬件异常
        private fun hasHardError(state: PrinterState): Boolean =
            state.isLackOfPaper ||
                state.isBoxCoverOpened ||
                state.isAbnormalData ||
                state.isPrintError ||
                state.isLackCarbonRibbon
    }

    /**
     * Only the application context is passed on to transports.
     */
    private val appContext = context.applicationContext
    /**
     * Runs writer coroutines. With SupervisorJob, one writer that fails does not cancel the scope
     * for later sessions.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Main.immediate runs a callback at once when the caller is already on the main thread, and
     * posts it otherwise.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Guards currentSession, details, every batch field and print buffer, and each session's
     * expectedResponse and queryQueued.
     */
    private val stateLock = Any()
    private var currentSession: Session? = null
    /**
     * Always replaced with a changed copy instead of being edited in place, and handed to
     * listeners only as copies, so a snapshot never changes after it is read.
     */
    private var details: DeviceDetailsBean = createDeviceDetails()




    /**
     * Read inside each posted block, so a listener swapped after an event is queued still receives
     * that event.
     */
    @Volatile
    var listener: TscPrintListener? = null

    /**
     * True only when the current session has reached onReady and its transport still reports
     * connected.
     */
    val isConnected: Boolean
        get() = synchronized(stateLock) { currentSession?.takeIf(Session::ready) }
            ?.connection?.isConnected == true

    //open连接蓝牙
    fun openPrinter(address: String) {
        // Drops any existing session without an onClosed callback before starting a new one.
        closeCurrentSession(notifyClosed = false)

        // getDefaultAdapter returns null when the device has no Bluetooth, and getRemoteDevice
        // throws on a malformed address. Both cases end in onConnectFailed.
        val device = try {
            BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address)
        } catch (error: Exception) {
            Log.e(TAG, "invalid bluetooth address=$address", error)
            null
        }
        if (device == null) {
            dispatchListener {
                listener?.onConnectFailed()
            }
            return
        }

        val connection = ClassicTransportV2(
            context = appContext,
            deviceInfo = BluetoothDeviceInfo(device.name, device.address, BluetoothType.CLASSIC, device = device),
            packetPacingMillis = { 0L }
        )
        val session = Session(connection)
        // Details and batch state are reset before the new session is published, so settings or
        // pages from the previous printer never carry over.
        synchronized(stateLock) {
            details = createDeviceDetails()
            clearBatchLocked()
            deviceTypeQueryPending = false
            currentSession = session
        }
        // Connecting happens outside the lock. The session stays not ready, and rejects work,
        // until onReady.
        connection.connect(createConnectionListener(session))
    }

    // 断开连接
    fun closePrinter() {
        // Unlike the silent close in openPrinter, this close reports onClosed.
        closeCurrentSession(notifyClosed = true)
    }

    /**
     * Returns true only when the encoded job was queued. Progress then arrives through
     * onPrintState and ends with onPrintCompleted or onPrintError.
     */
    fun printBitmap(bitmap: Bitmap, widthMm: Int, heightMm: Int, copies: Int): Boolean {
        val session = readySession() ?: return false
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) return false
        // Settings are read once, so one job is encoded with a consistent paper type, speed and
        // darkness even if setDeviceDetails runs meanwhile.
        val snapshot = synchronized(stateLock) { details.copy() }
        // For example, 0 copies becomes 1 and 100000 becomes 65535. The clamped value is used both
        // for encoding and for page counting.
        val normalizedCopies = copies.coerceIn(1, MAX_PRINT_COPIES)
        // Encoding runs outside the lock so that converting the bitmap does not block callbacks.
        val bytes = try {
            TsplProtocol.printBitmap(
                bitmap = bitmap,
                widthMm = widthMm.coerceAtLeast(1),
                heightMm = heightMm.coerceAtLeast(1),
                copies = normalizedCopies,
                paperType = snapshot.paperType,
                speed = snapshot.speed,
                darkness = snapshot.darkness
            )
        } catch (error: Exception) {
            Log.e(TAG, "encode bitmap failed ${bitmap.width}x${bitmap.height}", error)
            return false
        }
        val accepted: Boolean
        synchronized(stateLock) {
            // The session is checked again because it may have closed or been replaced while the
            // bitmap was being encoded.
            if (currentSession !== session || !session.ready) return false
            // The sequence advances before trySend, so a rejected job still uses up an id.
            printJobSequence += 1L
            val job = PrintJob(printJobSequence, normalizedCopies, bitmap.width, bitmap.height)
            val operation = OutboundOperation(
                bytes,
                "print job=${job.id}",
                session.printGeneration.get()
            )
            accepted = session.operations.trySend(operation).isSuccess
            if (!accepted) return false
            // The first accepted job of a batch resets the counters. Later jobs add to the same
            // batch until it completes or fails.
            if (!batchActive) {
                batchActive = true
                awaitingBatchCompletion = false
                pendingPages = 0
                processedPages = 0
            }
            // Counts copies, not jobs. Jobs of 3 and 2 copies make pendingPages 5, and each
            // completed-page response lowers it by one.
            pendingPages += normalizedCopies
            // Responses are matched to jobs in queue order. The first job becomes active, and the
            // rest wait in printQueue.
            if (activePrintJob == null) {
                activePrintJob = job
                activePrintJobRemaining = job.copies
            } else {
                printQueue.addLast(job)
            }
            Log.i(
                TAG,
                "enqueue job=${job.id} bitmap=${job.bitmapWidth}x${job.bitmapHeight} " +
                    "copies=${job.copies} bytes=${bytes.size} responseQueued=${printQueue.size} " +
                    "pendingPages=$pendingPages"
            )
        }
        return true
    }

    /**
     * Signals that no more jobs will be added to the batch. If every page has already been
     * reported, the batch completes here; otherwise handleState completes it when pendingPages
     * reaches 0. With no batch active, onPrintCompleted fires at once.
     */
    fun finishPrintBatch() {
        val complete = synchronized(stateLock) {
            if (!batchActive) return@synchronized true
            awaitingBatchCompletion = true
            pendingPages == 0
        }
        if (complete) completeBatch()
    }

    /**
     * Skipped during a batch, because while a query is outstanding every incoming byte is read as
     * its reply and print frames would be lost.
     */
    fun readDeviceState() {
        val session = readySession() ?: return
        val accepted = synchronized(stateLock) {
            if (currentSession !== session || batchActive || session.queryQueued) {
                false
            } else {
                session.queryQueued = true
                // queryQueued is claimed before the send so that a concurrent requestDeviceType
                // cannot queue a second query, and it is released if the channel rejects this one.
                session.operations.trySend(
                    OutboundOperation(TsplProtocol.STATUS_QUERY, "status query", queryType = QueryType.STATE)
                ).isSuccess.also { if (!it) session.queryQueued = false }
            }
        }
        if (!accepted) Log.d(TAG, "skip status query while printing or another query is pending")
    }

    /**
     * Returns the cached details at once, then marks a model query as wanted. The query is sent
     * now if the session is idle, or later when a batch or query finishes and calls
     * requestDeviceType.
     */
    fun readDeviceDetails() {
        val cached = synchronized(stateLock) { details.copy() }
        dispatchListener {
            listener?.onDeviceDetails(cached)
        }
        requestDeviceType(markPending = true)
    }

    /**
     * Only changes the local cache, and nothing is sent to the printer. For example, a darkness of
     * 15 becomes 11 and a speed of 9 becomes 4.
     */
    fun restoreDeviceDetails(cached: DeviceDetailsBean) {
        synchronized(stateLock) {
            details = details.copy().apply {
                darkness = cached.darkness.coerceIn(0, 11)
                speed = normalizeSpeed(cached.speed)
                paperType = normalizePaperType(cached.paperType)
            }
        }
    }

    /**
     * A zero field means unchanged. The cache is updated and listeners notified only after the
     * settings command was queued, so a false return leaves the cached details untouched.
     */
    fun setDeviceDetails(newDetails: DeviceDetailsBean): Boolean {
        val bytes = TsplProtocol.settings(
            newDetails.paperType,
            newDetails.speed,
            newDetails.darkness
        )
        // When the encoder returns no bytes, this reports success without queueing, updating the
        // cache or notifying.
        if (bytes.isEmpty()) return true
        if (!enqueue(OutboundOperation(bytes, "device settings"))) return false
        val snapshot = synchronized(stateLock) {
            details = details.copy().apply {
                if (newDetails.paperType != 0) paperType = normalizePaperType(newDetails.paperType)
                if (newDetails.speed != 0) speed = normalizeSpeed(newDetails.speed)
                // Darkness is clamped to 1..11 here, whereas restoreDeviceDetails allows 0,
                // because here 0 already means leave unchanged.
                if (newDetails.darkness != 0) darkness = newDetails.darkness.coerceIn(1, 11)
            }
            details.copy()
        }
        dispatchListener {
            listener?.onDeviceDetails(snapshot)
        }
        return true
    }

    /**
     * Jobs queued behind activePrintJob, in FIFO order.
     */
    private val printQueue = ArrayDeque<PrintJob>()
    /**
     * Holds a partial response frame across onData calls.
     */
    private val printResponseBuffer = ArrayList<Byte>()
    private var activePrintJob: PrintJob? = null
    /**
     * Copies of the active job not yet reported as finished.
     */
    private var activePrintJobRemaining = 0
    private var printJobSequence = 0L
    private var batchActive = false
    /**
     * Set by finishPrintBatch. Completion requires both this flag and pendingPages reaching 0.
     */
    private var awaitingBatchCompletion = false
    private var pendingPages = 0
    /**
     * Not reset by clearBatchLocked, only when a new batch starts, so a late reader still sees the
     * last batch's count.
     */
    private var processedPages = 0
    /**
     * Set by readDeviceDetails. It stays set until a model query is actually queued or the session
     * closes.
     */
    private var deviceTypeQueryPending = false

    /**
     * Each listener is bound to one session, so callbacks from a replaced or closed session are
     * ignored or only close that connection.
     */
    private fun createConnectionListener(session: Session): TransportConnectionListenerV2 {
        return object : TransportConnectionListenerV2 {
            override fun onReady() {
                // The writer is started only while the session is still current and was not closed
                // by this class, so a late onReady can never revive it.
                val current = synchronized(stateLock) {
                    (currentSession === session && !session.activeClose).also { active ->
                        if (active) {
                            session.ready = true
                            session.writerJob = ioScope.launch {
                                consumeOperations(session)
                            }
                        }
                    }
                }
                if (current) {
                    // Rechecked on the main thread so that onConnected is not delivered after a
                    // close that happened in between.
                    dispatchCurrentSession(session) { listener?.onConnected() }
                } else {
                    // A stale connection that became ready after being replaced is shut down.
                    session.connection.close()
                }
            }

            override fun onData(data: ByteArray) {
                if (isCurrentSession(session)) handleResponse(session, data)
            }

            override fun onClosed(failed: Boolean, errorCode: Int, message: String) {
                // handleTransportClosed ignores sessions that are no longer current.
                handleTransportClosed(session, failed, errorCode, message)
            }
        }
    }

    // 检测队列内容，发现有就 拉取数据 发送
    private suspend fun consumeOperations(session: Session) {
        // The only writer for a session. Operations are sent strictly in queue order, and a query
        // blocks the next operation until its reply, idle gap or timeout.
        try {
            // The loop ends when the channel is closed by either close path.
            for (operation in session.operations) {
                if (!isCurrentSession(session)) return
                val printGeneration = operation.printGeneration
                if (
                    printGeneration != null &&
                    printGeneration != session.printGeneration.get()
                ) {
                    // This print operation belongs to a batch that has since failed, so none of it
                    // is sent.
                    continue
                }
                val expectedResponse = operation.queryType?.let(::ExpectedResponse)
                if (expectedResponse != null) {
                    val ready = synchronized(stateLock) {
                        if (currentSession !== session || !session.ready) {
                            false
                        } else {
                            // expectedResponse is set before the bytes are sent so that a fast
                            // reply is already routed to query parsing.
                            session.expectedResponse = expectedResponse
                            true
                        }
                    }
                    if (!ready) return
                }
                // false means the transport closed or the coroutine was cancelled before all bytes
                // went out, so the writer stops.
                if (!sendPacketed(session, operation)) return
                if (expectedResponse != null) {
                    awaitQueryResponse(session, expectedResponse)
                }
            }
        } catch (_: CancellationException) {
            // The writer job is cancelled when the session is closed.
        } catch (error: Exception) {
            Log.e(TAG, "TSPL operation consumer failed", error)
            session.connection.close()
        }
    }

    /**
     * Splits the bytes into payloadSize chunks. For example, 1000 bytes with a payload of 244 go
     * out as 244, 244, 244, 244 and 24. A generation change returns true so the writer moves on,
     * while CLOSED or cancellation returns false.
     */
    private suspend fun sendPacketed(session: Session, operation: OutboundOperation): Boolean {
        var offset = 0
        while (offset < operation.bytes.size && currentCoroutineContext().isActive) {
            val printGeneration = operation.printGeneration
            if (printGeneration != null && printGeneration != session.printGeneration.get()) {
                return true
            }
            val end = minOf(offset + session.connection.payloadSize, operation.bytes.size)
            when (
                session.connection.trySend(
                    operation.bytes.copyOfRange(offset, end)
                )
            ) {
                TransportSendResultV2.ACCEPTED -> offset = end
                // The same offset is retried, so a rejected chunk is rebuilt and resent after the
                // pause.
                TransportSendResultV2.FULL -> delay(QUEUE_FULL_RETRY_MS)
                TransportSendResultV2.CLOSED -> return false
            }
        }
        Log.d(TAG, "tx queued purpose=${operation.purpose} bytes=${operation.bytes.size}")
        // Cancellation can leave the loop early. offset is then short of the size and the result
        // is false.
        return offset == operation.bytes.size
    }

    /**
     * Polls instead of suspending on completed, because the idle rule for model replies and the
     * timeout both depend on elapsed time.
     */
    private suspend fun awaitQueryResponse(session: Session, expected: ExpectedResponse) {
        val startedAt = SystemClock.elapsedRealtime()
        while (currentCoroutineContext().isActive && !expected.completed.isCompleted) {
            val modelIdle = synchronized(stateLock) {
                // The identity check skips a reply that was already completed or cleared by a
                // close.
                expected.type == QueryType.MODEL &&
                    session.expectedResponse === expected &&
                    expected.text.isNotEmpty() &&
                    SystemClock.elapsedRealtime() - expected.lastByteAt >= MODEL_IDLE_MS
            }
            if (modelIdle) {
                completeModelResponse(session, expected)
                return
            }
            // For example, a STATE query that gets no byte is cleared after about 1500 ms, and the
            // writer then continues.
            if (SystemClock.elapsedRealtime() - startedAt >= QUERY_TIMEOUT_MS) {
                clearTimedOutQuery(session, expected)
                return
            }
            delay(QUERY_CHECK_MS)
        }
    }

    private fun handleResponse(session: Session, data: ByteArray) {
        if (data.isEmpty()) return
        Log.d(TAG, "rx bytes=${data.size} hex=${data.toHexString()}")
        // Read under the lock, then used outside it. Each completion path checks identity again
        // before acting.
        val expected = synchronized(stateLock) { session.expectedResponse }
        if (expected == null) {
            // With no query outstanding, every byte is treated as part of a print response frame.
            for (byte in data) handlePrintResponseByte(byte)
            return
        }

        when (expected.type) {
            QueryType.STATE -> {
                // The first byte that is not CR or LF is the status, and the rest of the chunk is
                // ignored. A chunk of only CR and LF keeps the query waiting.
                val raw = data.firstOrNull { it != '\r'.code.toByte() && it != '\n'.code.toByte() }
                if (raw != null) {
                    handleState(raw.toInt() and 0xFF, isPrintResponse = false)
                    completeQuery(session, expected)
                }
            }
            QueryType.MODEL -> {
                val receivedLineEnding = synchronized(stateLock) {
                    // The reply was already completed, cleared or replaced, so these bytes are
                    // dropped.
                    if (session.expectedResponse !== expected) return
                    var received = false
                    for (byte in data) {
                        // CR or LF marks the end only once some text exists. Other non-printable
                        // bytes are dropped.
                        when (val value = byte.toInt() and 0xFF) {
                            '\r'.code, '\n'.code -> received = expected.text.isNotEmpty()
                            in 0x20..0x7E -> expected.text.append(value.toChar())
                        }
                    }
                    // Advancing lastByteAt restarts the 120 ms idle window.
                    if (expected.text.isNotEmpty()) expected.lastByteAt = SystemClock.elapsedRealtime()
                    received
                }
                if (receivedLineEnding) completeModelResponse(session, expected)
            }
        }
    }

    /**
     * Builds frames one byte at a time. A finished frame or an overflow is handled after the lock
     * is released, because failBatch and handleState take the lock themselves.
     */
    private fun handlePrintResponseByte(byte: Byte) {
        var discardOversizedFrame = false
        val completedFrame = synchronized(stateLock) {
            // Outside a batch, a byte that does not continue a partial frame is dropped.
            if (!batchActive && printResponseBuffer.isEmpty()) return
            when {
                printResponseBuffer.isEmpty() -> {
                    // Bytes before '{' are discarded, so noise between frames is skipped.
                    if (byte == RESPONSE_FRAME_START) printResponseBuffer.add(byte)
                    null
                }
                else -> {
                    printResponseBuffer.add(byte)
                    when {
                        // A '}' before five bytes have been collected is kept as data. For
                        // example, "{0}" stays buffered and the frame waits for a later '}'.
                        byte == RESPONSE_FRAME_END &&
                            printResponseBuffer.size >= MIN_RESPONSE_FRAME_BYTES -> {
                            printResponseBuffer.toByteArray().also { printResponseBuffer.clear() }
                        }
                        printResponseBuffer.size > MAX_RESPONSE_FRAME_BYTES -> {
                            discardOversizedFrame = true
                            printResponseBuffer.clear()
                            null
                        }
                        else -> null
                    }
                }
            }
        }
        when {
            discardOversizedFrame -> failBatch("print response exceeded " +
                "$MAX_RESPONSE_FRAME_BYTES bytes"
            )
            completedFrame != null -> handlePrintResponseFrame(completedFrame)
        }
    }

    /**
     * Checks the frame layout, reads the count, and passes the status byte on as a print response.
     */
    private fun handlePrintResponseFrame(frame: ByteArray) {
        if (
            frame.size < MIN_RESPONSE_FRAME_BYTES ||
            frame.first() != RESPONSE_FRAME_START ||
            frame[2] != RESPONSE_FIELD_SEPARATOR ||
            frame.last() != RESPONSE_FRAME_END
        ) {
            failBatch("invalid print response hex=${frame.toHexString()}")
            return
        }
        // The count runs up to the next comma or to '}'. For example, {00,12,5} gives "12", and
        // {00,7} gives "7".
        val countEnd = (3 until frame.lastIndex).firstOrNull { index ->
            frame[index] == RESPONSE_FIELD_SEPARATOR
        } ?: frame.lastIndex
        val countText = frame.copyOfRange(3, countEnd).toString(Charsets.US_ASCII)
        val count = countText.toIntOrNull()
        if (count == null) {
            failBatch("invalid print response count='$countText'")
            return
        }
        val status = frame[1].toInt() and 0xFF
        val expectedCount = synchronized(stateLock) {
            // The page number expected within the active job. With 3 copies and 3 remaining it is
            // 1, and after one page it is 2.
            activePrintJob?.let { it.copies - activePrintJobRemaining + 1 }
        }
        Log.i(
            TAG,
            "print response status=0x%02X count=$count expected=$expectedCount".format(status)
        )
        // A mismatch is only logged. Page accounting still advances by one for each non-printing
        // response.
        if (status == 0 && expectedCount != null && count != expectedCount) {
            Log.w(TAG, "print response count mismatch expected=$expectedCount actual=$count")
        }
        handleState(status, isPrintResponse = true)
    }

    /**
     * Every status is reported to the listener. Only print responses move the batch counters,
     * while a query reply can only fail a running batch.
     */
    private fun handleState(status: Int, isPrintResponse: Boolean) {
        val state = parseState(status)
        dispatchListener {
            listener?.onDeviceState(state)
        }
        if (!isPrintResponse) {
            // Even a plain status reply that shows a hard error during a batch fails that batch.
            if (hasHardError(state) && synchronized(stateLock) { batchActive }) {
                failBatch("printer was not ready before printing status=0x%02X".format(status), state)
            }
            return
        }

        var completedPage = 0
        val action = synchronized(stateLock) {
            when {
                // A hard error takes priority over the printing flag.
                batchActive && hasHardError(state) -> PRINT_ERROR
                state.isPrinting -> PRINTING
                else -> {
                    val active = activePrintJob
                    if (batchActive && active != null) {
                        // Each non-printing, error-free response counts as one finished page of
                        // the active job.
                        pendingPages = (pendingPages - 1).coerceAtLeast(0)
                        processedPages += 1
                        completedPage = processedPages
                        activePrintJobRemaining = (activePrintJobRemaining - 1).coerceAtLeast(0)
                        if (activePrintJobRemaining == 0) {
                            // When the active job's copies are used up, the next queued job
                            // becomes active. For example, jobs of 2 and 1 copies finish after
                            // three responses.
                            activePrintJob = printQueue.pollFirst()
                            activePrintJobRemaining = activePrintJob?.copies ?: 0
                            Log.i(
                                TAG,
                                "complete job=${active.id} responseQueued=${printQueue.size}"
                            )
                        }
                        if (awaitingBatchCompletion && pendingPages == 0) {
                            PRINT_COMPLETED
                        } else {
                            PAGE_COMPLETED
                        }
                    } else if (awaitingBatchCompletion) {
                        PRINT_COMPLETED
                    } else {
                        DEVICE_STATE_ONLY
                    }
                }
            }
        }
        when (action) {
            DEVICE_STATE_ONLY -> Unit
            PRINTING -> dispatchListener {
                // processedPages is read when the callback runs, not when the event was decided.
                val pages = synchronized(stateLock) { processedPages }
                listener?.onPrintState(state, pages)
            }
            PAGE_COMPLETED -> dispatchListener {
                listener?.onPrintState(state, completedPage)
            }
            PRINT_COMPLETED -> {
                // Falls back to processedPages when this response did not finish a page.
                val total = completedPage.takeIf { it > 0 }
                    ?: synchronized(stateLock) { processedPages }
                dispatchListener {
                    listener?.onPrintState(state, total)
                }
                completeBatch()
            }
            PRINT_ERROR -> failBatch("printer fault status=0x%02X".format(status), state)
        }
    }

    /**
     * Clears the batch before notifying, then sends any model query that was deferred while
     * printing.
     */
    private fun completeBatch() {
        synchronized(stateLock) { clearBatchLocked() }
        dispatchListener {
            listener?.onPrintCompleted()
        }
        requestDeviceType(markPending = false)
    }

    /**
     * Incrementing the generation makes the writer skip queued print data. discardPending is also
     * asked to drop whatever the transport still holds.
     */
    private fun failBatch(reason: String, state: PrinterState? = null) {
        Log.e(TAG, reason)
        val session = synchronized(stateLock) {
            currentSession.also {
                // The batch is cleared even when no session is current.
                it?.printGeneration?.incrementAndGet()
                clearBatchLocked()
            }
        }
        session?.connection?.discardPending()
        dispatchListener {
            listener?.onPrintError(
                state ?: PrinterState(0, !isConnected, isPrintError = true)
            )
        }
        requestDeviceType(markPending = false)
    }

    /**
     * The identity check makes a late reply after a timeout or close a no-op.
     */
    private fun completeQuery(session: Session, expected: ExpectedResponse) {
        val completed = synchronized(stateLock) {
            if (currentSession !== session || session.expectedResponse !== expected) false else {
                session.expectedResponse = null
                session.queryQueued = false
                expected.completed.complete(Unit)
                true
            }
        }
        if (completed) requestDeviceType(markPending = false)
    }

    /**
     * The reply is trimmed, and an empty result leaves deviceType unchanged. The query is still
     * completed either way, so the writer continues.
     */
    private fun completeModelResponse(session: Session, expected: ExpectedResponse) {
        val snapshot = synchronized(stateLock) {
            if (currentSession !== session || session.expectedResponse !== expected) return
            expected.text.toString().trim().takeIf(String::isNotEmpty)?.let { model ->
                details = details.copy().apply { deviceType = model }
                details.copy()
            }.also {
                session.expectedResponse = null
                session.queryQueued = false
                expected.completed.complete(Unit)
            }
        }
        if (snapshot != null) {
            dispatchListener {
                listener?.onDeviceDetails(snapshot)
            }
        }
        requestDeviceType(markPending = false)
    }

    /**
     * A timed-out model query that has partial text is accepted as the model instead of being
     * dropped.
     */
    private fun clearTimedOutQuery(session: Session, expected: ExpectedResponse) {
        if (expected.type == QueryType.MODEL && expected.text.isNotEmpty()) {
            completeModelResponse(session, expected)
            return
        }
        val cleared = synchronized(stateLock) {
            if (currentSession !== session || session.expectedResponse !== expected) false else {
                session.expectedResponse = null
                session.queryQueued = false
                expected.completed.complete(Unit)
                true
            }
        }
        if (cleared) {
            Log.w(TAG, "${expected.type} query timed out")
            requestDeviceType(markPending = false)
        }
    }

    /**
     * markPending records the request even when it cannot be sent yet. It is sent only with a
     * ready session, no batch and no other query, and the flag is cleared once the channel accepts
     * it.
     */
    private fun requestDeviceType(markPending: Boolean) {
        val session = readySession() ?: return
        synchronized(stateLock) {
            if (markPending) deviceTypeQueryPending = true
            if (!deviceTypeQueryPending || currentSession !== session ||
                batchActive || session.queryQueued
            ) return
            session.queryQueued = true
            val accepted = session.operations.trySend(
                OutboundOperation(TsplProtocol.MODEL_QUERY, "model query", queryType = QueryType.MODEL)
            ).isSuccess
            if (accepted) {
                deviceTypeQueryPending = false
            } else {
                session.queryQueued = false
            }
        }
    }

    /**
     * The session is checked again under the lock because it may close between readySession and
     * the send.
     */
    private fun enqueue(operation: OutboundOperation): Boolean {
        val session = readySession() ?: return false
        return synchronized(stateLock) {
            currentSession === session && session.ready &&
                session.operations.trySend(operation).isSuccess
        }
    }

    /**
     * The transport check runs outside the lock, after the session is read.
     */
    private fun readySession(): Session? {
        return synchronized(stateLock) {
            currentSession?.takeIf(Session::ready)
        }?.takeIf { it.connection.isConnected }
    }

    /**
     * The writer and onData use this check to stop working for a session that was replaced or
     * closed.
     */
    private fun isCurrentSession(session: Session): Boolean =
        synchronized(stateLock) {
            currentSession === session && session.ready && !session.activeClose
        }

    /**
     * Clears state only when the closing session is still current, so a close from a replaced
     * session changes nothing.
     */
    private fun handleTransportClosed(session: Session, failed: Boolean, code: Int, message: String) {
        val close = synchronized(stateLock) {
            if (currentSession !== session) null else {
                currentSession = null
                val wasReady = session.ready
                val batchWasActive = batchActive
                session.ready = false
                // Completing the deferred lets a writer blocked in awaitQueryResponse leave its
                // loop.
                session.expectedResponse?.completed?.complete(Unit)
                session.expectedResponse = null
                session.queryQueued = false
                clearBatchLocked()
                deviceTypeQueryPending = false
                Triple(wasReady, batchWasActive, Unit)
            }
        } ?: return
        session.operations.close()
        session.writerJob?.cancel()
        Log.w(TAG, "transport closed failed=$failed code=$code message=$message")
        // A session that never became ready is reported as a failed connect instead of a close.
        if (!close.first) {
            dispatchListener {
                listener?.onConnectFailed()
            }
            return
        }
        // A transport failure during an active batch reports onPrintError before onClosed.
        if (failed && close.second) {
            dispatchListener {
                listener?.onPrintError(PrinterState(0, true, isPrintError = true))
            }
        }
        dispatchListener {
            listener?.onClosed()
        }
    }

    /**
     * State is cleared and activeClose set before the connection is closed, so the callbacks that
     * follow find the session no longer current and do nothing.
     */
    private fun closeCurrentSession(notifyClosed: Boolean) {
        val session = synchronized(stateLock) {
            val current = currentSession ?: return
            currentSession = null
            current.activeClose = true
            current.ready = false
            current.expectedResponse?.completed?.complete(Unit)
            current.expectedResponse = null
            current.queryQueued = false
            clearBatchLocked()
            deviceTypeQueryPending = false
            current
        }
        // Closing the channel ends the writer's loop, and cancelling the job interrupts any delay
        // or wait it is in.
        session.operations.close()
        session.writerJob?.cancel()
        session.connection.close()
        if (notifyClosed) {
            dispatchListener {
                listener?.onClosed()
            }
        }
    }

    /**
     * Must be called while holding stateLock. processedPages is deliberately kept.
     */
    private fun clearBatchLocked() {
        batchActive = false
        awaitingBatchCompletion = false
        pendingPages = 0
        activePrintJob = null
        activePrintJobRemaining = 0
        printQueue.clear()
        printResponseBuffer.clear()
    }

    private fun normalizePaperType(value: Int): Int = when (value) {
        PAPER_CONTINUOUS, PAPER_GAP, PAPER_BLACK_MARK -> value
        else -> 0
    }

    /**
     * 0 means no speed is set. For example, 7 becomes 4 and -3 becomes 1.
     */
    private fun normalizeSpeed(value: Int): Int = when (value) {
        0 -> 0
        else -> value.coerceIn(1, 4)
    }

    /**
     * Copies each field one by one into a new object, so snapshots handed to listeners do not
     * share the cached instance.
     */
    private fun DeviceDetailsBean.copy(): DeviceDetailsBean = DeviceDetailsBean().also { copy ->
        copy.name = name
        copy.deviceType = deviceType
        copy.deviceNo = deviceNo
        copy.rfidType = rfidType
        copy.warning = warning
        copy.hardwareVersion = hardwareVersion
        copy.softwareVersion = softwareVersion
        copy.batteryLevel = batteryLevel
        copy.darkness = darkness
        copy.speed = speed
        copy.paperType = paperType
        copy.paperFeed = paperFeed
        copy.close = close
        copy.language = language
        copy.sound = sound
        copy.point = point
    }

    /**
     * The starting state for each new session and for the class itself.
     */
    private fun createDeviceDetails(): DeviceDetailsBean = DeviceDetailsBean().also {
        it.name = DEVICE_NAME
        it.deviceType = DEVICE_NAME
        it.point = DEFAULT_DPI
    }

    /**
     * An exception thrown by a listener is logged instead of propagating into mainScope.
     */
    private inline fun safeListenerCall(crossinline block: () -> Unit) {
        try {
            block()
        } catch (error: Exception) {
            Log.e(TAG, "listener callback failed", error)
        }
    }

    /**
     * Every callback is posted through mainScope, so listeners run on the main thread.
     */
    private fun dispatchListener(block: () -> Unit) {
        mainScope.launch { safeListenerCall(block) }
    }

    /**
     * Used for onConnected so the callback is dropped if the session closed before the main thread
     * ran it.
     */
    private fun dispatchCurrentSession(session: Session, block: () -> Unit) {
        mainScope.launch {
            if (isCurrentSession(session)) safeListenerCall(block)
        }
    }

    /**
     * Formats bytes as space-separated upper-case hex pairs for log output.
     */
    private fun ByteArray.toHexString(): String =
        joinToString(separator = " ") { "%02X".format(it.toInt() and 0xFF) }
}
