/*
 * Connects to a Bluetooth printer over a classic or BLE transport and keeps one Session per
 * connection, which holds the transport, a ProtocolBuffer, a PrintQueueV2 and the latest printer
 * state. openPrinter builds the session and its transport. When the transport reports ready,
 * completeConnection creates the queue, marks the session ready and queues a details read.
 * Incoming bytes are cut into state, RFID and details frames; these update session fields and are
 * forwarded to listeners on the main thread. printBitmap checks printer state and reserves a queue
 * slot under a mutex, encodes outside that lock, then publishes; printEnd queues a marker whose
 * drain starts completion polling.
 */
package com.solnevo.sdk.printpipeline.v2lite

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock

import com.solnevo.sdk.Base.PuQuPrint
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import com.solnevo.sdk.ConnectType
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo
import com.solnevo.sdk.bluetooth.BluetoothType

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * V2 Lite 打印管线：通过经典蓝牙或 BLE 连接打印机，按会话管理打印队列、状态查询与设备详情。
 *
 * 写入分包间隔平时为 30 ms，打印机忙碌时为 90 ms。
 */
internal class PuQuPrintLiteV2(context: Context) {

    /**
     * Transports get the application context, which lives as long as the process, instead of the
     * caller's context.
     */
    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failing child, such as a polling job or queue work, from cancelling
     * its siblings; this scope is handed to each PrintQueueV2 and is cancelled only in release.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every listener call goes through dispatchMain on this scope; Main.immediate runs the call at
     * once when already on the main thread, otherwise it is posted.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Guards currentSession, address and the ready/printQueue handoff between openPrinter,
     * completeConnection, handleConnectionClosed and detachCurrentSession.
     */
    private val sessionLock = Any()
    /**
     * Serializes the state check and slot reservation in preparePrintSubmission, so concurrent
     * printBitmap calls reserve in the order they acquire it; bitmap encoding runs after the lock
     * is released.
     */
    private val printSubmissionMutex = Mutex()

    /**
     * Null when no printer is open or after its connection closed; openPrinter replaces it only
     * after detaching the previous session.
     */
    private var currentSession: Session? = null

    /**
     * Set and cleared together with currentSession under sessionLock.
     */
    @Volatile
    var address: String? = null
        private set
    var sleepState: Int = 0

    var connectListener: PuQuPrint.ConnectListener? = null
    var printListener: PuQuPrint.PrintListener? = null
    var deviceDetailListener: PuQuPrint.OnReadDeviceDetailListener? = null
    var onReadRFID: PuQuPrint.OnReadRFID? = null
    var deviceStateListener: PuQuPrint.OnDeviceStateListener? = null

    /**
     * Returns null on devices without Bluetooth; openPrinter reports failed() in that case.
     */
    fun getBluetoothAdapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * A session that has been opened but has not reached onReady counts as not connected, as does
     * a ready session whose transport no longer reports connected.
     */
    fun isConnected(): Boolean = readySession() != null
    fun openPrinter(
        address: String,
        connectType: ConnectType = ConnectType.AUTO,
    ) {
        // The old session is marked activeClose before release, so its own close callback later
        // notifies no listener about the previous printer.
        detachCurrentSession(closeTransport = true)
        val adapter = getBluetoothAdapter()
        if (adapter == null) {
            dispatchMain { connectListener?.failed() }
            return
        }
        // getRemoteDevice throws on a malformed address; that is reported as a connect failure
        // rather than thrown to the caller.
        val device = try {
            adapter.getRemoteDevice(address)
        } catch (e: Exception) {
            dispatchMain { connectListener?.failed() }
            return
        }

        // For AUTO, a name ending in "(BLE)" in any case wins, then DEVICE_TYPE_LE; anything else,
        // including a dual-mode device without that suffix, goes classic. Example: "X1(ble)"
        // resolves to BLE.
        val resolvedType = when (connectType) {
            ConnectType.CLASSIC -> BluetoothType.CLASSIC
            ConnectType.BLE -> BluetoothType.BLE
            ConnectType.AUTO -> {
                val deviceName = device.name
                when {
                    deviceName?.endsWith("(BLE)", ignoreCase = true) == true -> BluetoothType.BLE
                    device.type == BluetoothDevice.DEVICE_TYPE_LE -> BluetoothType.BLE
                    else -> BluetoothType.CLASSIC
                }
            }
        }
        val deviceInfo = BluetoothDeviceInfo(device.name, device.address, resolvedType, device = device)
        // Shared by the session, which writes it on every state frame, and the transport, which
        // reads it through packetGapMillis, so the packet gap switches between 30 ms and 90 ms
        // without recreating the transport.
        val writePacingBusy = AtomicBoolean(false)
        val packetGapMillis = {
            if (writePacingBusy.get()) BUSY_PACKET_PACING_MILLIS else NORMAL_PACKET_PACING_MILLIS
        }
        val transport = when (resolvedType) {
            BluetoothType.CLASSIC -> ClassicTransportV2(appContext, deviceInfo, packetGapMillis)
            BluetoothType.BLE -> BleTransportV2(appContext, deviceInfo, packetGapMillis)
        }
        val session = Session(deviceInfo, resolvedType, transport, writePacingBusy)

        // The session is published before connect, but readySession ignores it until
        // completeConnection sets ready.
        synchronized(sessionLock) {
            currentSession = session
            this.address = address
        }
        // The listener is bound to this Session object, so its callbacks act on it even after a
        // later openPrinter has replaced currentSession.
        transport.connect(createConnectionListener(session))
    }

    /**
     * activeClose set by the detach suppresses connectListener.closed() and the transport error
     * report for this session.
     */
    fun closePrinter() {
        detachCurrentSession(closeTransport = true)
    }

    /**
     * Returns 0 once the encoded data is published and -1 otherwise. Errors go to
     * printListener.onErr, except when requestQueue no longer treats the reservation as current;
     * in that case -1 is returned silently.
     */
    suspend fun printBitmap(printPhoto: Bitmap): Int {
        val requestSession = readySession()
            ?: return reportImmediatePrintError(PrinterState(isConnectErr = true))
        val requestQueue = requestSession.printQueue
            ?: return reportSessionPrintError(requestSession, PrinterState(isConnectErr = true))
        // preparePrintSubmission has already reported any error it found, so -1 is returned here
        // without a second report.
        val reservation = preparePrintSubmission(requestSession, requestQueue)
            ?: return -1

        var reservationPublished = false
        try {
            // Runs on Dispatchers.Default with the session's dpi, which stays 200 until a details
            // frame arrives, and the connection's payloadSize.
            val printData = withContext(Dispatchers.Default) {
                BitmapEncoderV2.encode(
                    bitmap = printPhoto,
                    isBle = requestSession.type == BluetoothType.BLE,
                    dpi = requestSession.dpi,
                    transportPayloadSize = requestSession.connection.payloadSize,
                )
            }

            // 位图编码在 printSubmissionMutex 之外进行；编码完成后再发布到已预留的位置，保持 FIFO 顺序。
            reservationPublished = requestQueue.publishPrint(reservation, printData)
            // A failed publish is reported only while the reservation is still current; a stale
            // one returns -1 quietly.
            if (!reservationPublished) {
                if (!requestQueue.isReservationCurrent(reservation)) {
                    return -1
                }
                return reportSessionPrintError(
                    requestSession,
                    requestSession.printerState.copy(isPrintError = true),
                )
            }
            return 0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!requestQueue.isReservationCurrent(reservation)) {
                return -1
            }
            return reportSessionPrintError(
                requestSession,
                requestSession.printerState.copy(isPrintError = true),
            )
        } finally {
            // Any exit without a successful publish, whether by exception, a failed publish or
            // cancellation, hands the slot back through abandonPrint.
            if (!reservationPublished) {
                requestQueue.abandonPrint(reservation)
            }
        }
    }

    /**
     * Returns a reservation only when the session is ready, the printer reports a normal print
     * state and is not waiting. Every null return, except a null from reservePrint, first reports
     * an error; the state and writability checks report only while the reservation is still
     * current.
     */
    private suspend fun preparePrintSubmission(
        requestSession: Session,
        requestQueue: PrintQueueV2,
    ): PrintReservationV2? {
        printSubmissionMutex.withLock {
            if (!isSessionReady(requestSession)) {
                reportSessionPrintError(
                    requestSession,
                    requestSession.printerState.copy(isConnectErr = true),
                )
                return null
            }

            // 最近一次状态响应仍在复用窗口内时，不再随打印预留发送状态查询。
            val preferredStateRequestAt = requestSession.lastStateReturnedAtMillis
            // Example: with the last state at 10_000 and now at 13_500, the age is 3_500, which is
            // within 4_000, so no query is sent; at 14_500 the age is 4_500 and a query is
            // attached. A value of 0L means no state has arrived yet.
            val sharedAgeMillis = SystemClock.elapsedRealtime() - preferredStateRequestAt
            val needsStateRequest =
                preferredStateRequestAt == 0L || sharedAgeMillis > FIRST_IMAGE_STATE_REUSE_MILLIS
            // 只有这里发出的请求会把旧响应标记为 stale；复用旧响应时必须保留它。
            if (needsStateRequest) {
                // Clearing makes awaitRealtimeState wait for a frame that arrives after this
                // request instead of accepting an older one.
                requestSession.latestReturnedState = null
            }

            // The state query, when one is needed, is handed to reservePrint together with the
            // reservation.
            val reservation = requestQueue.reservePrint(
                stateQueryCommand = if (needsStateRequest) controlCommand(STATE_COMMAND) else null,
            ) ?: return null

            var reservationPublished = false
            try {
                // The reservation decides whether to wait up to 3 s for a fresh state frame or to
                // use the cached printerState.
                val returnedState =
                    if (reservation.requiresRealtimeState) {
                        awaitRealtimeState(requestSession, REALTIME_STATE_TIMEOUT_MILLIS)
                    } else {
                        requestSession.printerState
                    }
                // A null result, from a timeout or from the session ending, stops the submission
                // like a non-normal state; it is reported as printerState with isPrintError set.
                if (returnedState?.isNormalPrint != true) {
                    if (requestQueue.isReservationCurrent(reservation)) {
                        reportSessionPrintError(
                            requestSession,
                            returnedState ?: requestSession.printerState.copy(isPrintError = true),
                        )
                    }
                    return null
                }

                // Waits up to 20 s while the printer reports waiting; TIMEOUT, PRINTER_ERROR and
                // SESSION_CLOSED are all reported with the current printerState.
                val writableResult =
                    awaitPrinterWritable(requestSession, PRINTER_WRITABLE_TIMEOUT_MILLIS)
                if (writableResult != PrintWritableResultV2.WRITABLE) {
                    if (requestQueue.isReservationCurrent(reservation)) {
                        reportSessionPrintError(
                            requestSession,
                            requestSession.printerState,
                        )
                    }
                    return null
                }

                // Set before returning so the finally block keeps the reservation; from here
                // printBitmap owns it.
                reservationPublished = true
                return reservation
            } finally {
                if (!reservationPublished) {
                    requestQueue.abandonPrint(reservation)
                }
            }
        }
    }

    /**
     * Does nothing, and reports nothing, when there is no ready session or queue.
     */
    suspend fun printEnd() {
        // 结束标记与位图提交走同一 FIFO。
        readySession()?.printQueue?.enqueuePrintEnd()
    }

    fun cancelPrint() {
        val session = readySession() ?: run {
            reportImmediatePrintError(PrinterState(isConnectErr = true))
            return
        }
        // 取消命令未能送达时恢复取消标记并上报错误。
        session.cancelRequested = true
        // With no queue, or with cancel returning anything but true, the flag is restored before
        // reporting; reportSessionPrintError checks the flag only when the main-thread block runs,
        // so the error still reaches the listener.
        if (session.printQueue?.cancel(byteArrayOf(0x3A, 0x5A, 0x33, 0x00, 0x00, 0x00, 0x00, 0x3A)) != true) {
            session.cancelRequested = false
            reportSessionPrintError(
                session,
                session.printerState.copy(isPrintError = true),
            )
        }
    }

    /**
     * submitControl drops the command silently when no session is ready.
     */
    fun readRFID() {
        submitControl("readRFID", controlCommand(READ_RFID_COMMAND))
    }

    fun readDeviceDetails() {
        submitControl("readDeviceDetails", controlCommand(READ_DETAILS_COMMAND))
    }

    fun readDeviceState() {
        submitControl("readDeviceState", controlCommand(STATE_COMMAND))
    }

    fun setDeviceDetails(dataDetail: DeviceDetailsBean, isTemporary: Boolean) {
        // Each byte packs two settings as 4-bit fields, high nibble first. Example: darkness 3 and
        // speed 5 give 0x35. Larger values lose their upper bits: darkness 17 contributes (17 shl
        // 4) and 0xF0 = 0x10. The last byte differs between temporary and permanent settings.
        val payload = byteArrayOf(
            0x3A, 0x5A,
            (((dataDetail.darkness shl 4) and 0xF0) or (dataDetail.speed and 0x0F)).toByte(),
            (((dataDetail.paperType shl 4) and 0xF0) or (dataDetail.paperFeed and 0x0F)).toByte(),
            (((dataDetail.close shl 4) and 0xF0) or (dataDetail.language and 0x0F)).toByte(),
            ((dataDetail.sound shl 4) and 0xF0).toByte(),
            0x00,
            if (isTemporary) 0xCA.toByte() else 0xDA.toByte(),
        )
        // Only a temporary setting updates the cached details. The copy keeps fields such as
        // battery level and versions from the previous cache, or from dataDetail when nothing is
        // cached, and overwrites the seven settable fields.
        if (isTemporary) readySession()?.let { session ->
            session.deviceDetails = (session.deviceDetails ?: dataDetail).copyDetails().also {
                it.darkness = dataDetail.darkness
                it.speed = dataDetail.speed
                it.paperType = dataDetail.paperType
                it.paperFeed = dataDetail.paperFeed
                it.close = dataDetail.close
                it.language = dataDetail.language
                it.sound = dataDetail.sound
            }
        }
        submitControl("setDeviceDetails", payload)
    }

    fun setDeviceDetails(
        darkness: Int? = null,
        speed: Int? = null,
        paperType: Int? = null,
        paperFeed: Int? = null,
        close: Int? = null,
        language: Int? = null,
        sound: Int? = null,
        isTemporary: Boolean,
    ) {
        // Starts from a copy of the cached details, or defaults, so the cached bean is not
        // mutated; only non-null arguments override, and every other field is resent with its
        // cached value.
        val details = readySession()?.deviceDetails?.copyDetails()
            ?: DeviceDetailsBean()
        darkness?.let { details.darkness = it }
        speed?.let { details.speed = it }
        paperType?.let { details.paperType = it }
        paperFeed?.let { details.paperFeed = it }
        close?.let { details.close = it }
        language?.let { details.language = it }
        sound?.let { details.sound = it }
        setDeviceDetails(details, isTemporary)
    }

    /**
     * Same as printEnd.
     */
    suspend fun isCompleted() {
        printEnd()
    }

    /**
     * Reports to printListener whatever the session state is and always returns -1.
     */
    fun errPrint(state: PrinterState? = null): Int {
        return reportImmediatePrintError(
            state ?: PrinterState(isPrintError = true),
        )
    }

    /**
     * Once the scopes are cancelled, dispatchMain can launch nothing, so listener callbacks still
     * pending are dropped and the instance cannot deliver events again.
     */
    fun release() {
        detachCurrentSession(closeTransport = true)
        mainScope.cancel()
        ioScope.cancel()
    }

    private fun createConnectionListener(session: Session): TransportConnectionListenerV2 {
        return object : TransportConnectionListenerV2 {
            override fun onReady() {
                completeConnection(session)
            }

            override fun onData(data: ByteArray) {
                // One read can yield no frame or several; they are handled in the order they
                // appear in the byte stream.
                for (frame in session.protocol.offer(data)) {
                    when (frame.type) {
                        FrameType.STATE -> handleStateFrame(session, frame.bytes)
                        FrameType.RFID -> handleRfidFrame(session, frame.bytes)
                        FrameType.DETAILS -> handleDetailsFrame(session, frame.bytes)
                    }
                }
            }

            override fun onClosed(failed: Boolean, errorCode: Int, message: String) {
                handleConnectionClosed(session, failed, errorCode, message)
            }
        }
    }

    /**
     * 传输就绪后创建并注册打印队列，再通知连接成功。
     */
    @Synchronized
    private fun completeConnection(session: Session) {
        // Bails out when the session was already released, already has a queue, or its transport
        // dropped before this ran.
        if (session.cancelRequested || session.printQueue != null || !session.connection.isConnected) {
            return
        }

        val createdQueue = PrintQueueV2(
            scope = ioScope,
            connection = session.connection,
            listener = object : PrintQueueListenerV2 {
                // Fires once the end marker from printEnd has been sent.
                override fun onPrintEndDrained() {
                    // 发送队列清空后开始轮询打印完成状态。
                    startPrintCompletionPolling(session)
                }

                // Clearing the flag lets isSessionReady pass again, so the session accepts new
                // prints after a cancel.
                override fun onCancelled() {
                    session.cancelRequested = false
                    dispatchMain { printListener?.onCancel() }
                }

                override fun onPrinterError() {
                    reportSessionPrintError(
                        session,
                        session.printerState,
                    )
                }

                override fun onFault(message: String) {
                    deliverTransportPrintError(session, message)
                }
            },
            awaitWritable = { awaitPrinterWritable(session, PRINTER_WRITABLE_TIMEOUT_MILLIS) },
        )
        // The checks are repeated under sessionLock because releaseSession can run while the queue
        // is being built; in that case the new queue is released instead of installed.
        val shouldStart = synchronized(sessionLock) {
            if (
                session.cancelRequested ||
                session.printQueue != null
            ) {
                false
            } else {
                session.printQueue = createdQueue
                session.ready = true
                true
            }
        }
        if (!shouldStart) {
            createdQueue.release()
            return
        }
        // 连接就绪后经同一队列读取设备详情。
        createdQueue.enqueueCommand(controlCommand(READ_DETAILS_COMMAND))
        dispatchMain { connectListener?.success() }
    }

    private fun handleConnectionClosed(
        session: Session,
        failed: Boolean,
        errorCode: Int,
        message: String,
    ) {
        // Captured under the lock before ready is cleared: false means the connection never
        // completed, so failed() is sent; true sends closed().
        val wasReady: Boolean
        synchronized(sessionLock) {
            wasReady = session.ready
            // The identity check keeps a late close from an old session from clearing a newer
            // session opened afterwards.
            if (currentSession === session) {
                currentSession = null
                address = null
            }
            session.ready = false
        }
        // A transport error is raised only for a failure on a session that had been ready and was
        // not closed through detachCurrentSession.
        if (failed && wasReady && !session.activeClose) {
            deliverTransportPrintError(
                session,
                message.ifBlank { "蓝牙连接已断开" },
            )
        }
        // The transport has already closed, so it is not closed again here.
        releaseSession(session, closeTransport = false)
        // Closes started through closePrinter, openPrinter or release notify no connect listener.
        if (session.activeClose) return

        dispatchMain {
            if (!wasReady) {
                connectListener?.failed()
            } else {
                connectListener?.closed()
            }
        }
    }

    private fun handleStateFrame(session: Session, data: ByteArray) {
        // Bytes 1 and 2 hold flag bits, byte 3 the error code, byte 4 the print state and the high
        // nibble of byte 6 one more field. Seven flags come from bits 0x80 down to 0x02 of byte 1,
        // passed positionally. The three flags from byte 2 are set only when rfidType is 2.
        // Example: byte 6 of 0xA3 gives 10.
        val statusBits1 = data[1].toInt()
        val statusBits2 = data[2].toInt()
        // Masked to 0..255 because Kotlin bytes are signed.
        val rawErrorCode = data[3].toInt() and 0xFF
        val rawPrintState = data[4].toInt() and 0xFF

        val deviceRfidType = session.deviceDetails?.rfidType ?: 0
        val supportsRfid = deviceRfidType == 2
        val state = PrinterState(
            rawPrintState,
            false,
            statusBits1 and 0x80 != 0,
            statusBits1 and 0x40 != 0,
            statusBits1 and 0x20 != 0,
            statusBits1 and 0x10 != 0,
            statusBits1 and 0x08 != 0,
            statusBits1 and 0x04 != 0,
            statusBits1 and 0x02 != 0,
            supportsRfid && statusBits2 and 0x10 != 0,
            supportsRfid && statusBits2 and 0x80 != 0,
            supportsRfid && statusBits2 and 0x08 != 0,
            data[6].toInt().ushr(4) and 0x0F,
            deviceRfidType,
        )
        session.printerState = state
        // 忙闲状态决定分包间隔，每包传输都读取最新值。
        session.writePacingBusy.set(state.isBusy)

        // The error code passed to onPrintingState is forced to 0 whenever the state reports
        // ready.
        val displayedErrorCode = if (state.isReady) 0 else rawErrorCode
        session.latestReturnedState = state
        // Feeds the reuse window checked in preparePrintSubmission.
        session.lastStateReturnedAtMillis = SystemClock.elapsedRealtime()
        dispatchMain {
            printListener?.onPrintingState(state, displayedErrorCode)
            deviceStateListener?.read(state)
        }
    }

    private fun handleRfidFrame(session: Session, data: ByteArray) {
        // The card number is the four bytes at offsets 2 to 5, converted with toLogHexV2Lite.
        val cardNumber = data.copyOfRange(2, 6).toLogHexV2Lite()
        dispatchMain { onReadRFID?.read(cardNumber) }
    }

    private fun handleDetailsFrame(session: Session, data: ByteArray) {
        val details = DeviceDetailsBean()
        // The name is split at its first dash only; "AB-12-34" gives deviceType "AB" and deviceNo
        // "12-34". A name without a dash leaves name, deviceType and deviceNo unset.
        val deviceNameParts = session.device.name?.split("-", limit = 2) ?: emptyList()
        if (deviceNameParts.size == 2) {
            details.name = session.device.name
            details.deviceType = deviceNameParts[0]
            details.deviceNo = deviceNameParts[1]
        }

        // Bit 0x40 takes precedence over 0x20, so a capability of 0x60 gives rfidType 2; that
        // value enables the RFID flags in handleStateFrame.
        val capability = data[14].toInt()
        details.rfidType = when {
            capability and 0x40 != 0 -> 2
            capability and 0x20 != 0 -> 1
            else -> 0
        }
        // Setting nibbles are stored plus one; a byte 3 of 0x21 gives darkness 3 and speed 2.
        // Battery level and warning stay raw.
        details.darkness = (data[3].toInt().ushr(4) and 0x0F) + 1
        details.speed = (data[3].toInt() and 0x0F) + 1
        details.paperType = (data[4].toInt().ushr(4) and 0x0F) + 1
        details.paperFeed = (data[4].toInt() and 0x0F) + 1
        details.close = (data[5].toInt().ushr(4) and 0x0F) + 1
        details.language = (data[5].toInt() and 0x0F) + 1
        details.sound = (data[6].toInt().ushr(4) and 0x0F) + 1
        details.batteryLevel = data[6].toInt() and 0x0F
        details.warning = data[7].toInt().ushr(4) and 0x0F
        // A low nibble of 0x02 selects 300 DPI; any other value selects 200.
        details.point = if (data[7].toInt() and 0x0F == 0x02) 300 else 200

        // Versions use the first two characters that toLogHexV2Lite returns for each byte. A
        // leading '0' in the minor part is dropped: characters 1,2 with 0,5 give "V 1.2.5", and
        // with 1,5 they give "V 1.2.15".
        val hardwareVersion = byteArrayOf(data[8]).toLogHexV2Lite()
        details.hardwareVersion = "V ${hardwareVersion[0]}.${hardwareVersion[1]}"
        val softwareVersionMajor = byteArrayOf(data[9]).toLogHexV2Lite()
        val softwareVersionMinor = byteArrayOf(data[10]).toLogHexV2Lite()
        val softwareMiddle = if (softwareVersionMinor[0] == '0') "" else softwareVersionMinor[0].toString()
        details.softwareVersion =
            "V ${softwareVersionMajor[0]}.${softwareVersionMajor[1]}.$softwareMiddle${softwareVersionMinor[1]}"

        session.deviceDetails = details
        // Later bitmap encodes use this DPI.
        session.dpi = details.point
        dispatchMain { deviceDetailListener?.read(details) }
    }

    private fun startPrintCompletionPolling(session: Session) {
        // Allows one poll per session at a time; an end-marker drain that arrives while polling
        // runs starts nothing.
        if (!session.completionPolling.compareAndSet(false, true)) return

        ioScope.launch {
            try {
                val completionState = awaitPrintCompletionState(session)
                // A ready state completes the job. A returned non-normal state is reported as is;
                // null, from a timeout, a closed session or a failed send, becomes printerState
                // with isPrintError set.
                if (completionState?.isReady == true) {
                    dispatchMain { printListener?.onCompleted() }
                } else {
                    val failureState =
                        completionState ?: session.printerState.copy(isPrintError = true)
                    reportSessionPrintError(
                        session,
                        failureState,
                    )
                }
            } finally {
                session.completionPolling.set(false)
            }
        }
    }

    private suspend fun awaitPrintCompletionState(session: Session): PrinterState? {
        // Each round clears latestReturnedState, sends a state query, waits 500 ms and reads the
        // result, so 20 s allows about 40 rounds. A state that is still normal and not ready keeps
        // polling; a response later than 500 ms is discarded by the next round's clear.
        return withTimeoutOrNull(PRINT_COMPLETION_TIMEOUT_MILLIS) {
            while (isSessionReady(session)) {
                session.latestReturnedState = null
                // The query goes straight to the connection, not through the print queue; any
                // result other than ACCEPTED ends polling with null.
                if (session.connection.trySend(controlCommand(STATE_COMMAND)) != TransportSendResultV2.ACCEPTED) {
                    return@withTimeoutOrNull null
                }
                delay(PRINT_COMPLETION_POLL_MILLIS)
                val state = session.latestReturnedState
                if (state != null && (!state.isNormalPrint || state.isReady)) {
                    return@withTimeoutOrNull state
                }
            }
            null
        }
    }

    private suspend fun awaitRealtimeState(
        session: Session,
        timeoutMillis: Long,
    ): PrinterState? {
        // Sends nothing itself: it checks every 20 ms for whatever state frame lands after the
        // caller cleared latestReturnedState, and returns null on timeout or when the session
        // stops being ready.
        return withTimeoutOrNull(timeoutMillis) {
            while (isSessionReady(session)) {
                session.latestReturnedState?.let { return@withTimeoutOrNull it }
                delay(PRINT_FLOW_POLL_MILLIS)
            }
            null
        }
    }

    private suspend fun awaitPrinterWritable(
        session: Session,
        timeoutMillis: Long,
    ): PrintWritableResultV2 {
        // Reads only the cached printerState, which changes when a state frame arrives. A
        // non-normal state gives PRINTER_ERROR, a state that is not waiting gives WRITABLE, an
        // ended session gives SESSION_CLOSED, and a timeout's null becomes TIMEOUT.
        return withTimeoutOrNull(timeoutMillis) {
            while (isSessionReady(session)) {
                val state = session.printerState
                if (!state.isNormalPrint) {
                    return@withTimeoutOrNull PrintWritableResultV2.PRINTER_ERROR
                }
                if (!state.isWaiting) {
                    return@withTimeoutOrNull PrintWritableResultV2.WRITABLE
                }
                delay(PRINT_FLOW_POLL_MILLIS)
            }
            PrintWritableResultV2.SESSION_CLOSED
        } ?: PrintWritableResultV2.TIMEOUT
    }

    private fun submitControl(name: String, payload: ByteArray) {
        // Silently dropped when no session is ready or it has no queue.
        val queue = readySession()?.printQueue ?: return
        queue.enqueueCommand(payload)
    }

    private fun detachCurrentSession(closeTransport: Boolean): Session? {
        // activeClose and ready are set under the lock, so readySession and isSessionReady reject
        // the session at once; release happens outside the lock.
        val session = synchronized(sessionLock) {
            val detachedSession = currentSession
            if (detachedSession != null) {
                detachedSession.activeClose = true
                detachedSession.ready = false
                currentSession = null
                address = null
            }
            detachedSession
        }
        if (session != null) {
            releaseSession(session, closeTransport)
        }
        return session
    }

    /**
     * 标记会话取消并释放其打印队列；没有队列时按需关闭传输。
     */
    private fun releaseSession(session: Session, closeTransport: Boolean) {
        // This flag makes isSessionReady false, which ends the wait and poll loops, and silences
        // reportSessionPrintError; the reset drops any partial frame.
        session.cancelRequested = true
        session.protocol.reset()
        val queue = session.printQueue
        session.printQueue = null
        // When a queue exists, only queue.release is called here and the connection is not closed
        // directly.
        if (queue != null) {
            queue.release()
            return
        }
        if (closeTransport) {
            session.connection.close()
        }
    }

    private fun deliverTransportPrintError(session: Session, reason: String) {
        // The flag is claimed before activeClose is checked, so at most one transport error per
        // session is delivered, and after that reportSessionPrintError stays silent too.
        if (!session.failureReported.compareAndSet(false, true) || session.activeClose) return
        val state = session.printerState.copy(isConnectErr = true)
        session.printerState = state
        dispatchMain { printListener?.onErr(state) }
    }

    private fun readySession(): Session? {
        // ready is read under the lock; the connection check runs outside it.
        val session = synchronized(sessionLock) {
            currentSession?.takeIf { it.ready }
        } ?: return null
        if (!session.connection.isConnected) {
            return null
        }
        return session
    }

    private fun isSessionReady(session: Session): Boolean =
        session.ready && !session.cancelRequested && session.connection.isConnected

    /**
     * Requests are 8 bytes with the command in the last byte; ProtocolBuffer recognizes responses
     * by that same byte, so controlCommand(STATE_COMMAND) is answered by a STATE frame.
     */
    private fun controlCommand(command: Int): ByteArray =
        byteArrayOf(0x3A, 0x5A, 0x00, 0x00, 0x00, 0x00, 0x00, command.toByte())

    /**
     * Field-by-field copy so that callers can edit details without changing the cached bean.
     */
    private fun DeviceDetailsBean.copyDetails(): DeviceDetailsBean =
        DeviceDetailsBean().also { copy ->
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

    private fun reportImmediatePrintError(state: PrinterState): Int {
        dispatchMain { printListener?.onErr(state) }
        return -1
    }

    /**
     * The flags are checked when the block runs on the main thread, so an error queued just before
     * a cancel or release is dropped.
     */
    private fun reportSessionPrintError(session: Session, state: PrinterState): Int {
        dispatchMain {
            if (!session.cancelRequested && !session.failureReported.get()) {
                printListener?.onErr(state)
            }
        }
        return -1
    }

    /**
     * Only Exception is caught, so an Error thrown by a listener is not swallowed.
     */
    private fun dispatchMain(block: () -> Unit) {
        mainScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // 监听器抛出的异常不影响 SDK 内部流程。
            }
        }
    }

    /** 从接收数据中解析出的一帧：状态、RFID 或设备详情。 */
    internal class Frame(val type: FrameType, val bytes: ByteArray)

    internal enum class FrameType {
        STATE,
        RFID,
        DETAILS,
    }

    /** 拼接跨多次读取的分片，按 0x3A 起始字节切出 8 字节或 16 字节的帧，未完整的尾部留待下次。 */
    internal class ProtocolBuffer {
        /**
         * offer runs on the transport's callback thread, while reset can come from the caller's
         * thread through releaseSession.
         */
        private val lock = Any()
        private var pending = ByteArray(0)

        /**
         * Example: 5 bytes starting with 0x3A give no frame and are kept; 3 more complete 8 bytes
         * ending in STATE_COMMAND, which give one STATE frame. Bytes before a 0x3A are discarded.
         * An 8-byte candidate ending in another byte needs 16 bytes; if byte 15 is not
         * READ_DETAILS_COMMAND, the scan moves one byte on to resynchronize.
         */
        fun offer(received: ByteArray): List<Frame> {
            if (received.isEmpty()) return emptyList()
            synchronized(lock) {
                val work = ByteArray(pending.size + received.size)
                pending.copyInto(work)
                received.copyInto(work, destinationOffset = pending.size)

                val frames = ArrayList<Frame>()
                var cursor = 0
                while (cursor < work.size) {
                    val start = work.indexOf(0x3A, cursor)
                    // With no start byte left, all the remaining bytes are discarded.
                    if (start < 0) { cursor = work.size; break }
                    val remaining = work.size - start
                    // The incomplete frame is kept from its start byte for the next call.
                    if (remaining < 8) { cursor = start; break }

                    val type = when (work[start + 7]) {
                        STATE_COMMAND.toByte() -> FrameType.STATE
                        READ_RFID_COMMAND.toByte() -> FrameType.RFID
                        else -> null
                    }
                    if (type != null) {
                        frames += Frame(type, work.copyOfRange(start, start + 8))
                        cursor = start + 8
                        continue
                    }

                    if (remaining < 16) { cursor = start; break }
                    if (work[start + 15] == READ_DETAILS_COMMAND.toByte()) {
                        frames += Frame(FrameType.DETAILS, work.copyOfRange(start, start + 16))
                        cursor = start + 16
                    } else {
                        cursor = start + 1
                    }
                }
                // Only the unconsumed tail is carried over; it is empty after a clean cut.
                pending = if (cursor < work.size) work.copyOfRange(cursor, work.size) else ByteArray(0)
                return frames
            }
        }

        fun reset() = synchronized(lock) { pending = ByteArray(0) }

        private fun ByteArray.indexOf(value: Int, start: Int): Int {
            for (index in start until size) if (this[index] == value.toByte()) return index
            return -1
        }
    }

    /** 一次连接独享的协议、状态与队列对象。 */
    private class Session(
        val device: BluetoothDeviceInfo,
        val type: BluetoothType,
        val connection: TransportConnectionV2,
        val writePacingBusy: AtomicBoolean,
    ) {
        val protocol = ProtocolBuffer()
        /**
         * Null until completeConnection installs it and again after releaseSession.
         */
        @Volatile var printQueue: PrintQueueV2? = null
        @Volatile var printerState: PrinterState = PrinterState()
        /** 设备详情到达前默认按 200 DPI 编码。 */
        @Volatile var dpi: Int = 200
        /**
         * Once set, it silences every later print error for this session.
         */
        val failureReported = AtomicBoolean(false)
        val completionPolling = AtomicBoolean(false)
        /**
         * Set only by detachCurrentSession; it separates closes this class started from transport
         * drops.
         */
        @Volatile var activeClose = false
        /**
         * Also set by releaseSession, so a released session never becomes ready again.
         */
        @Volatile var cancelRequested = false
        @Volatile var ready = false
        @Volatile var deviceDetails: DeviceDetailsBean? = null
        /**
         * SystemClock.elapsedRealtime()，而不是墙钟时间：手机修改系统时间时，单调时钟依然给出真实的响应年龄
         */
        @Volatile var lastStateReturnedAtMillis = 0L
        /**
         * Null means no state frame has arrived since the last clear; the wait loops depend on
         * this.
         */
        @Volatile var latestReturnedState: PrinterState? = null
    }

    private companion object {
        const val TAG = "PuQuPrintLiteV2"
        private const val BUSY_PACKET_PACING_MILLIS = 90L
        private const val NORMAL_PACKET_PACING_MILLIS = 30L
        /**
         * Age under which a cached state response is reused instead of querying before a print.
         */
        const val FIRST_IMAGE_STATE_REUSE_MILLIS = 4_000L
        const val PRINT_COMPLETION_TIMEOUT_MILLIS = 20_000L
        const val PRINT_COMPLETION_POLL_MILLIS = 500L
        const val PRINTER_WRITABLE_TIMEOUT_MILLIS = 20_000L
        /**
         * Interval of the wait loops in awaitRealtimeState and awaitPrinterWritable.
         */
        const val PRINT_FLOW_POLL_MILLIS = 20L
        const val REALTIME_STATE_TIMEOUT_MILLIS = 3_000L

        /**
         * These bytes both end outgoing requests and identify the matching response frames in
         * ProtocolBuffer.
         */
        const val STATE_COMMAND = 0x0A
        const val READ_RFID_COMMAND = 0x2A
        const val READ_DETAILS_COMMAND = 0x5A
    }
}
