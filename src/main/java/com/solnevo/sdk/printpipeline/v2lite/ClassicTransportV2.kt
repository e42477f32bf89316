/*
 * Connects to a classic Bluetooth device over an RFCOMM socket and exposes it as a
 * TransportConnectionV2 with a bounded, paced write queue and a background reader. connect
 * launches a coroutine on the IO scope that stops discovery, ensures the device is bonded and
 * tries the SPP socket and then reflective channel fallbacks. Only after that does it wrap the
 * socket in ClassicIoV2 and report onReady. The fields state, socket, io and listener are guarded
 * by stateLock and move forward only: IDLE, CONNECTING, CONNECTED, CLOSED. finish is the single
 * path to CLOSED: it tears everything down, cancels the scope and fires onClosed at most once, and
 * ClassicIoV2 failures reach it through handleIoFailure.
 */
package com.solnevo.sdk.printpipeline.v2lite

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.solnevo.sdk.bluetooth.BluetoothDeviceInfo
import com.solnevo.sdk.bluetooth.BluetoothState
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * One-shot connection: once it leaves IDLE it can never return there, so reconnecting needs a new
 * instance; packetPacingMillis is passed on to ClassicIoV2, which reads it after every written
 * packet.
 */
internal class ClassicTransportV2(
    context: Context,
    private val deviceInfo: BluetoothDeviceInfo,
    private val packetPacingMillis: () -> Long = { 0L }
) : TransportConnectionV2 {
    private enum class State {
        IDLE,
        CONNECTING,
        CONNECTED,
        CLOSED
    }

    override val payloadSize: Int = CLASSIC_PAYLOAD_SIZE

    // SupervisorJob keeps a failing reader or writer child from cancelling its siblings; finish
    // cancels the whole scope, which ends the connect coroutine and both I/O coroutines.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Null on hardware without Bluetooth, in which case stopDiscovery does nothing.
    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val stateLock = Any()
    private var state = State.IDLE
    // Holds the candidate being connected as well as the connected socket, so finish can close it
    // from another thread and abort a blocking connect().
    private var socket: BluetoothSocket? = null
    private var io: ClassicIoV2? = null
    private var listener: TransportConnectionListenerV2? = null

    override fun connect(listener: TransportConnectionListenerV2) {
        // Only a call made while IDLE is accepted; a second call, or one after close, gets
        // onClosed(true, -4, ...) on the listener passed to it, and the existing connection is
        // left alone.
        val accepted = synchronized(stateLock) {
            if (state != State.IDLE) {
                false
            } else {
                this.listener = listener
                state = State.CONNECTING
                deviceInfo.state = BluetoothState.CONNECTING
                true
            }
        }
        if (!accepted) {
            safeCallback {
                listener.onClosed(true, -4, "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u4e0d\u53ef\u91cd\u590d\u542f\u52a8")
            }
            return
        }

        scope.launch {
            try {
                stopDiscovery()
                ensureBonded(deviceInfo.device)
                val connectedSocket = connectSocket(deviceInfo.device)
                val classicIo = ClassicIoV2(
                    input = connectedSocket.inputStream,
                    output = connectedSocket.outputStream,
                    scope = scope,
                    packetPacingMillis = packetPacingMillis,
                    closeTransport = { closeSocket(connectedSocket) },
                    onData = ::publishData,
                    onFailure = ::handleIoFailure
                )
                // Re-check under the lock because close may have raced the blocking connect:
                // finish sets CLOSED and clears socket, so the fresh io is closed here instead of
                // being installed.
                val accepted = synchronized(stateLock) {
                    if (state == State.CONNECTING && socket === connectedSocket) {
                        io = classicIo
                        state = State.CONNECTED
                        deviceInfo.state = BluetoothState.CONNECTED
                        true
                    } else {
                        false
                    }
                }
                if (!accepted) {
                    classicIo.close()
                    return@launch
                }
                // Started only after state is CONNECTED, because publishData drops bytes in any
                // other state and the first reply would otherwise be lost.
                classicIo.start()
                // A read or write failure right after start may already have closed the
                // connection; onReady is then skipped.
                val callback = synchronized(stateLock) {
                    if (state == State.CONNECTED) listener else null
                }
                safeCallback { callback?.onReady() }
            } catch (error: CancellationException) {
                // 主动 close 已完成最终清理；这里不得把取消误报为连接失败。
            } catch (error: Exception) {
                // Bonding, socket and reflection failures all end here with code -4; if close
                // already ran, finish returns without calling back.
                finish(true, -4, error.message ?: "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u5931\u8d25")
            }
        }
    }

    override fun trySend(data: ByteArray): TransportSendResultV2 {
        // Returns CLOSED both before the connection is ready and after it ends; otherwise ACCEPTED
        // or FULL come from the write queue.
        return connectedIo()?.trySend(data) ?: TransportSendResultV2.CLOSED
    }

    // True only when every accepted packet has been written within the timeout and the link is
    // still up; a drop during the wait yields false.
    override suspend fun awaitDrain(timeoutMillis: Long): Boolean {
        val activeIo = connectedIo() ?: return false
        if (!activeIo.awaitDrain(timeoutMillis)) return false
        return isConnected
    }

    // Removes packets that are still queued; a packet the writer has already taken is still
    // written and counted until it finishes.
    override fun discardPending(): Boolean {
        val activeIo = connectedIo() ?: return false
        activeIo.discardPending()
        return isConnected
    }

    // Also checks io health, so a reader or writer that has closed itself reports false even
    // before finish has moved state to CLOSED.
    override val isConnected: Boolean get() = synchronized(stateLock) {
        state == State.CONNECTED && io?.isHealthy() == true
    }

    // Normal close: the listener gets onClosed(false, 0, "") unless the connection already ended.
    override fun close() {
        finish(false, 0, "")
    }

    private fun connectedIo(): ClassicIoV2? = synchronized(stateLock) {
        if (state == State.CONNECTED) io else null
    }

    // cancelDiscovery returns before discovery stops, so this polls up to 10 times at 100 ms
    // (about one second) and then carries on even if discovery is still running.
    private suspend fun stopDiscovery() {
        val currentAdapter = adapter ?: return
        if (!currentAdapter.isDiscovering) return
        currentAdapter.cancelDiscovery()
        repeat(DISCOVERY_STOP_CHECK_COUNT) {
            currentCoroutineContext().ensureActive()
            if (!adapter.isDiscovering) return
            delay(DISCOVERY_STOP_CHECK_MILLIS)
        }
    }

    // Starts pairing only from BOND_NONE, then polls every 250 ms for up to 30 s. BONDING followed
    // by NONE means pairing was rejected. NONE seen before any BONDING is tolerated, because the
    // state may not have changed yet right after createBond.
    private suspend fun ensureBonded(device: BluetoothDevice) {
        if (device.bondState == BluetoothDevice.BOND_BONDED) return
        if (device.bondState == BluetoothDevice.BOND_NONE && !device.createBond()) {
            throw IOException("\u65e0\u6cd5\u53d1\u8d77\u7ecf\u5178\u84dd\u7259\u914d\u5bf9")
        }
        var observedBonding = device.bondState == BluetoothDevice.BOND_BONDING
        val bonded = withTimeoutOrNull(BOND_TIMEOUT_MILLIS) {
            while (isActive) {
                when (device.bondState) {
                    BluetoothDevice.BOND_BONDED -> return@withTimeoutOrNull true
                    BluetoothDevice.BOND_BONDING -> observedBonding = true
                    BluetoothDevice.BOND_NONE -> if (observedBonding) return@withTimeoutOrNull false
                }
                delay(BOND_STATE_CHECK_MILLIS)
            }
            false
        }
        // Null means the 30 s timeout hit, and false means pairing failed; both abort the connect.
        if (bonded != true) throw IOException("\u7ecf\u5178\u84dd\u7259\u914d\u5bf9\u5931\u8d25\u6216\u8d85\u65f6")
    }

    // Returns the first candidate that connects: the SPP service record, then channel 1, then
    // channel 2. If all fail it throws, with the last exception as the cause; that cause stays
    // null if every candidate merely failed inside connect().
    private suspend fun connectSocket(device: BluetoothDevice): BluetoothSocket {
        var lastError: Exception? = null
        try {
            val candidate = device.createRfcommSocketToServiceRecord(SPP_UUID)
            connectCandidate(candidate)?.let { return it }
        } catch (error: Exception) {
            lastError = error
            currentCoroutineContext().ensureActive()
        }

        // 标准 SPP 失败后，通过反射依次尝试 RFCOMM 端口 1 和 2。
        val fallbackMethod = try {
            // Without this method there is no fallback, so the whole connect fails with the lookup
            // error wrapped.
            device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
        } catch (error: Exception) {
            throw IOException("\u8bbe\u5907\u4e0d\u652f\u6301 RFCOMM \u7aef\u53e3\u56de\u9000", error)
        }
        for (channel in 1..2) {
            currentCoroutineContext().ensureActive()
            ensureConnecting()
            try {
                // A null or non-socket result skips this channel without recording an error.
                val candidate = fallbackMethod.invoke(device, channel) as? BluetoothSocket
                if (candidate != null) {
                    connectCandidate(candidate)?.let { return it }
                }
            } catch (error: Exception) {
                lastError = error
                currentCoroutineContext().ensureActive()
            }
        }
        throw IOException("\u6807\u51c6 SPP \u548c RFCOMM \u7aef\u53e3 1/2 \u5747\u8fde\u63a5\u5931\u8d25", lastError)
    }

    // Publishes the candidate into socket only while CONNECTING, so finish can close it and
    // unblock connect(). On failure it clears socket only if it still points at this candidate,
    // closes it and returns null so the caller tries the next one. If close raced in, it throws
    // cancellation instead of returning.
    private suspend fun connectCandidate(candidate: BluetoothSocket): BluetoothSocket? {
        val capturedInScope = synchronized(stateLock) {
            if (state != State.CONNECTING) return@synchronized false
            socket = candidate
            true
        }
        if (!capturedInScope) {
            closeSocket(candidate)
            throw CancellationException("\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u5df2\u53d6\u6d88")
        }
        try {
            candidate.connect()
            currentCoroutineContext().ensureActive()
            // If close arrived during connect(), finish has already closed this socket, because it
            // was published above.
            ensureConnecting()
            return candidate
        } catch (error: Exception) {
            synchronized(stateLock) {
                if (socket === candidate) socket = null
            }
            closeSocket(candidate)
            currentCoroutineContext().ensureActive()
            ensureConnecting()
            return null
        }
    }

    // The coroutine CancellationException is this same class, so connect's catch treats it as a
    // silent stop rather than a failure.
    private fun ensureConnecting() {
        val active = synchronized(stateLock) { state == State.CONNECTING }
        if (!active) throw CancellationException("\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u5df2\u53d6\u6d88")
    }

    // Runs on the reader coroutine; bytes that arrive outside CONNECTED are dropped.
    private fun publishData(data: ByteArray) {
        val callback = synchronized(stateLock) {
            if (state == State.CONNECTED) listener else null
        }
        safeCallback { callback?.onData(data) }
    }

    private fun handleIoFailure(code: Int, message: String) {
        finish(failed = true, code = code, message = message)
    }

    // The CLOSED check makes repeated or concurrent calls no-ops. Fields are cleared under the
    // lock, but closing and the callback run outside it, so a blocking close or listener code
    // never holds stateLock.
    private fun finish(failed: Boolean, code: Int, message: String) {
        val resources = synchronized(stateLock) {
            if (state == State.CLOSED) return
            state = State.CLOSED
            deviceInfo.state = BluetoothState.DISCONNECTED
            CloseResources(io, socket, listener).also {
                io = null
                socket = null
            }
        }
        // io.close closes the socket through closeTransport; while still connecting there is no
        // io, so the candidate socket is closed directly to abort connect().
        resources.io?.close() ?: closeSocket(resources.socket)
        scope.cancel()
        // The message is blanked for a normal close even if one was passed.
        safeCallback { resources.listener?.onClosed(failed, code, if (failed) message else "") }
    }

    private fun closeSocket(target: BluetoothSocket?) {
        try {
            target?.close()
        } catch (_: Exception) {
        }
    }

    // Listener exceptions are swallowed so they cannot interrupt teardown or kill the reader.
    private inline fun safeCallback(block: () -> Unit) {
        try {
            block()
        } catch (_: Exception) {
        }
    }

    // Snapshot taken under stateLock so teardown works on values that no other thread can swap
    // afterwards.
    private data class CloseResources(
        val io: ClassicIoV2?,
        val socket: BluetoothSocket?,
        val listener: TransportConnectionListenerV2?
    )

    // Pumps queued packets to output on a writer coroutine and input bytes to onData on a reader
    // coroutine. pendingCount counts packets that are queued or being written, so awaitDrain can
    // wait for it to reach zero. closed makes shutdown happen once, whether close is called or
    // either loop fails. Delay and pacing hook are injectable.
    internal class ClassicIoV2(
        private val input: InputStream,
        private val output: OutputStream,
        private val scope: CoroutineScope,
        private val packetPacingMillis: () -> Long = { 0L },
        private val onPacketPacing: (data: ByteArray, intervalMillis: Long) -> Unit = { _, _ -> },
        private val closeTransport: () -> Unit,
        private val onData: (ByteArray) -> Unit,
        private val onFailure: (code: Int, message: String) -> Unit,
        capacity: Int = WRITE_QUEUE_CAPACITY,
        private val readBufferSize: Int = READ_BUFFER_SIZE,
        private val delayAction: suspend (Long) -> Unit = { delay(it) }
    ) {
        init {
            require(capacity > 0) { "capacity must be positive" }
            require(readBufferSize > 0) { "readBufferSize must be positive" }
        }

        // Bounded buffer, so trySend never suspends: with the default of 16 queued packets the
        // next one gets FULL, while one more may be in the writer's hands.
        private val queue = Channel<ByteArray>(capacity)
        private val countLock = Any()
        // Example: 3 accepted gives 3; the writer finishes one, giving 2; discardPending removes
        // the 2 still queued, giving 0.
        private val pendingCount = MutableStateFlow(0)
        private val started = AtomicBoolean(false)
        private val closed = AtomicBoolean(false)
        private var writerJob: Job? = null
        private var readerJob: Job? = null

        fun start() {
            // A second call, or a call after close, does nothing; each loop runs as its own child
            // of the shared scope.
            if (!started.compareAndSet(false, true) || closed.get()) return
            writerJob = scope.launch { runWriter() }
            readerJob = scope.launch { runReader() }
        }

        fun trySend(data: ByteArray): TransportSendResultV2 = synchronized(countLock) {
            if (closed.get()) return@synchronized TransportSendResultV2.CLOSED
            pendingCount.value += 1
            // 关闭与入队共用一把锁，trySend 不会在 close 排空后悄悄滞留 pending>0 的数据。
            val result = queue.trySend(data)
            if (result.isSuccess) {
                TransportSendResultV2.ACCEPTED
            } else {
                // Rolls back the increment made above, because the packet never entered the queue.
                pendingCount.value = (pendingCount.value - 1).coerceAtLeast(0)
                if (result.isClosed) {
                    TransportSendResultV2.CLOSED
                } else {
                    TransportSendResultV2.FULL
                }
            }
        }

        suspend fun awaitDrain(timeoutMillis: Long): Boolean {
            val drained = withTimeoutOrNull(timeoutMillis) {
                pendingCount.first { it == 0 }
                true
            } ?: false
            // closeInternal also resets the count to 0, so the closed check tells a real drain
            // apart from a shutdown.
            return drained && !closed.get()
        }

        fun discardPending() {
            synchronized(countLock) {
                var discarded = 0
                while (queue.tryReceive().isSuccess) discarded += 1
                if (discarded > 0) {
                    pendingCount.value = (pendingCount.value - discarded).coerceAtLeast(0)
                }
            }
        }

        fun isHealthy(): Boolean = started.get() && !closed.get()

        fun close() {
            closeInternal(null, "")
        }

        // The loop ends when closeInternal closes the queue. Pacing: with an interval of 20 ms,
        // each packet is followed by a 20 ms wait after flush, and negative values count as 0.
        // Hook exceptions are ignored.
        private suspend fun runWriter() {
            try {
                for (data in queue) {
                    try {
                        output.write(data)
                        output.flush()
                        val intervalMillis = packetPacingMillis().coerceAtLeast(0L)
                        runCatching { onPacketPacing(data, intervalMillis) }
                        if (intervalMillis > 0L) {
                            delayAction(intervalMillis)
                        }
                    } catch (error: CancellationException) {
                        // Rethrown to the outer catch; the finally still decrements the count.
                        throw error
                    } catch (error: Exception) {
                        closeInternal(ERROR_WRITE, error.message ?: "\u7ecf\u5178\u84dd\u7259\u5199\u5165\u5931\u8d25")
                        return
                    } finally {
                        // Runs on success, failure and cancellation, so every received packet is
                        // uncounted exactly once.
                        completeOne()
                    }
                }
            } catch (_: CancellationException) {
                // 写协程被 close() 取消，属于预期结束。
            }
        }

        private suspend fun runReader() {
            val buffer = ByteArray(readBufferSize)
            try {
                while (currentCoroutineContext().isActive && !closed.get()) {
                    val size = input.read(buffer)
                    // read returns -1 only at end of stream, which is reported as a read failure
                    // with code -21.
                    if (size < 0) throw IOException("\u7ecf\u5178\u84dd\u7259\u8fdc\u7aef\u5df2\u5173\u95ed\u8fde\u63a5")
                    // Copied because buffer is reused by the next read.
                    if (size > 0) safeDataCallback(buffer.copyOf(size))
                }
            } catch (error: CancellationException) {
                // close 会关闭底层 socket 来解除 read 阻塞；这是预期取消。
            } catch (error: Exception) {
                // After close, the exception from the closed socket is expected and is not
                // reported.
                if (!closed.get()) {
                    closeInternal(ERROR_READ, error.message ?: "\u7ecf\u5178\u84dd\u7259\u8bfb\u53d6\u5931\u8d25")
                }
            }
        }

        private inline fun safeDataCallback(data: ByteArray) {
            try {
                onData(data)
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
            }
        }

        // Clamped at zero because closeInternal may already have reset the count while a packet
        // was still being written.
        private fun completeOne() {
            synchronized(countLock) {
                pendingCount.value = (pendingCount.value - 1).coerceAtLeast(0)
            }
        }

        // Order matters: closing the queue makes trySend return CLOSED and ends the writer loop.
        // Draining and zeroing release awaitDrain waiters, closeTransport unblocks read, and only
        // then is the failure reported. A null code means a normal close with no onFailure.
        private fun closeInternal(code: Int?, message: String) {
            if (!closed.compareAndSet(false, true)) return
            queue.close()
            synchronized(countLock) {
                while (queue.tryReceive().isSuccess) Unit
                pendingCount.value = 0
            }
            try {
                closeTransport()
            } catch (_: Exception) {
            }
            writerJob?.cancel()
            readerJob?.cancel()
            // onFailure leads to finish, whose io.close call returns at once because closed is
            // already set.
            code?.let { errorCode ->
                try {
                    onFailure(errorCode, message)
                } catch (error: CancellationException) {
                    throw error
                } catch (_: Exception) {
                    // 故障回调的异常不影响关闭流程。
                }
            }
        }
    }

    private companion object {
        const val BOND_STATE_CHECK_MILLIS = 250L
        const val BOND_TIMEOUT_MILLIS = 30_000L
        const val CLASSIC_PAYLOAD_SIZE = 512
        const val DISCOVERY_STOP_CHECK_COUNT = 10
        const val DISCOVERY_STOP_CHECK_MILLIS = 100L
        const val ERROR_CONNECT = -4
        /**
         * Read and write failure codes travel through onFailure into listener.onClosed.
         */
        const val ERROR_READ = -21
        const val ERROR_WRITE = -20
        const val READ_BUFFER_SIZE = 1024
        const val TAG = "ClassicTransportV2"
        const val WRITE_QUEUE_CAPACITY = 16
        /**
         * The service UUID of the Serial Port Profile, used for the first connection attempt.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
