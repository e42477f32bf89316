/*
 * Serializes outgoing BLE packets through a bounded queue drained by one coroutine on the IO
 * dispatcher. That coroutine submits each packet, retries busy rejections and, in with-response
 * mode, waits for the write callback before pacing and moving on. Barrier items let callers wait
 * until everything queued ahead of them has been handled. The first failure clears the shared
 * healthy flag, closes the queue and reports through onFault. After that, sends report CLOSED and
 * waiting barriers complete with false.
 */
package com.solnevo.sdk.printpipeline.v2lite

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

internal class BleWriterV2(
    scope: CoroutineScope,
    private val writeMode: BleWriteModeV2,
    private val submitPacket: (ByteArray) -> Boolean,
    private val onFault: (Int, String) -> Unit,
    capacity: Int = DEFAULT_QUEUE_CAPACITY,
    private val maxBusyRetries: Int = DEFAULT_BUSY_RETRIES,
    private val busyRetryDelayMillis: Long = DEFAULT_BUSY_RETRY_DELAY_MILLIS,
    private val callbackTimeoutMillis: Long = DEFAULT_CALLBACK_TIMEOUT_MILLIS,
    private val noResponsePacingMillis: Long = DEFAULT_NO_RESPONSE_PACING_MILLIS,
    private val packetPacingMillis: () -> Long = { 0L },
    private val onPacketPacing: (ByteArray, Long) -> Unit = { _, _ -> },
    private val delayAction: suspend (Long) -> Unit = { delay(it) }
) {
    // Rejects settings the retry, timeout and pacing logic cannot use; a zero callback timeout
    // would make every with-response write time out at once.
    init {
        require(capacity > 0) { "capacity must be positive" }
        require(maxBusyRetries >= 0) { "maxBusyRetries must not be negative" }
        require(busyRetryDelayMillis >= 0L) { "busyRetryDelayMillis must not be negative" }
        require(callbackTimeoutMillis > 0L) { "callbackTimeoutMillis must be positive" }
        require(noResponsePacingMillis >= 0L) { "noResponsePacingMillis must not be negative" }
    }

    private val queue = Channel<BleWriteItemV2>(capacity)
    private val healthy = AtomicBoolean(true)
    private val stateLock = Any()
    // The write between submission and callback, guarded by stateLock so onWriteCallback, running
    // on another thread, sees a consistent phase.
    private var activeWrite: ActiveBleWriteV2? = null

    private val writerJob = scope.launch(Dispatchers.IO) {
        // Buffered items are still delivered after the queue closes, so a barrier reached in order
        // reports the current health. A failed packet breaks the loop, and the finally block fails
        // every barrier left behind.
        try { for (item in queue) { when (item) { is BleWriteItemV2.Data -> { if (!writePacket(item.bytes)) break }; is BleWriteItemV2.Barrier -> item.result.complete(healthy.get()) } } }
        finally { clearActiveWrite(); completeQueuedBarriers(false) }
    }
                    
    // Empty packets are reported ACCEPTED without being queued, so they never reach submitPacket.
    fun trySend(data: ByteArray): TransportSendResultV2 { if (!healthy.get()) return TransportSendResultV2.CLOSED; if (data.isEmpty()) return TransportSendResultV2.ACCEPTED; val offer = queue.trySend(BleWriteItemV2.Data(data)); return when { offer.isSuccess -> TransportSendResultV2.ACCEPTED; offer.isClosed -> TransportSendResultV2.CLOSED; else -> TransportSendResultV2.FULL } }

    // The barrier completes only after the writer handles every item ahead of it. A closed queue,
    // a non-positive timeout or expiry all yield false, while cancellation of the caller still
    // propagates.
    suspend fun awaitDrain(timeoutMillis: Long): Boolean { if (timeoutMillis <= 0L || !healthy.get()) return false; return withTimeoutOrNull(timeoutMillis) { val result = CompletableDeferred<Boolean>(); try { queue.send(BleWriteItemV2.Barrier(result)) } catch (exception: CancellationException) { throw exception } catch (_: Exception) { return@withTimeoutOrNull false }; result.await() } ?: false }
    
    // Queued packets are dropped unwritten and their barriers fail; a packet already inside
    // writePacket is unaffected.
    fun discardPending(): Boolean { while (true) { val received = queue.tryReceive(); val item = received.getOrNull() ?: break; if (item is BleWriteItemV2.Barrier) item.result.complete(false) }; return healthy.get() }

    // A callback arriving while the packet is still being submitted is kept as the early status.
    fun onWriteCallback(status: Int) { if (writeMode != BleWriteModeV2.WITH_RESPONSE || !healthy.get()) return; val waiter = synchronized(stateLock) { val write = activeWrite ?: return; when (write.phase) { BleWritePhaseV2.SUBMITTING -> { if (write.earlyStatus == null) write.earlyStatus = status; null }; BleWritePhaseV2.WAITING_CALLBACK -> write.callbackResult } }; waiter?.complete(status) }

    // Barriers still buffered are failed here as well as in the writer's finally block, whichever
    // drains them first.
    fun close() { healthy.set(false); queue.close(); writerJob.cancel(); completeQueuedBarriers(false) }

    // Switching the phase under stateLock means a callback lands either as earlyStatus or on
    // callbackResult. With maxBusyRetries 20, the 21st consecutive rejection faults after 20
    // delays. A callback timeout faults rather than resubmitting, because the packet was already
    // accepted.
    private suspend fun writePacket(data: ByteArray): Boolean { var retries = 0; while (true) { if (!healthy.get()) return false; val write = ActiveBleWriteV2(); synchronized(stateLock) { if (!healthy.get()) return false; activeWrite = write }; val accepted = try { submitPacket(data) } catch (exception: CancellationException) { throw exception } catch (exception: Exception) { clearActiveWrite(write); val errorCode = (exception as? BleWriteFailureV2)?.errorCode ?: INTERNAL_ERROR; return fault(errorCode, exception.message ?: "BLE 写入提交异常") }; if (!accepted) { clearActiveWrite(write); if (retries++ >= maxBusyRetries) return fault(INTERNAL_ERROR, "BLE 写请求连续繁忙"); delayAction(busyRetryDelayMillis); continue }; if (writeMode == BleWriteModeV2.WITHOUT_RESPONSE) { delayAfterPacket(data, minimumMillis = noResponsePacingMillis); clearActiveWrite(write); return healthy.get() }; val early = synchronized(stateLock) { if (activeWrite !== write || !healthy.get()) return false; val status = write.earlyStatus; write.phase = BleWritePhaseV2.WAITING_CALLBACK; status }; val status = early ?: withTimeoutOrNull(callbackTimeoutMillis) { write.callbackResult.await() }; clearActiveWrite(write); if (status == null) return fault(INTERNAL_ERROR, "BLE 写回调超时，已接受数据禁止重发"); if (status != 0) return fault(status, "BLE 写回调失败，status=$status"); delayAfterPacket(data); return healthy.get() } }

    private suspend fun delayAfterPacket(data: ByteArray, minimumMillis: Long = 0L) {
        // Example: minimumMillis 5 with packetPacingMillis returning -3 gives max(5, 0) = 5 ms.
        val delayMillis = maxOf(minimumMillis, packetPacingMillis().coerceAtLeast(0L))
        // Exceptions from the pacing hook are swallowed so it cannot stop the writer.
        runCatching { onPacketPacing(data, delayMillis) }
        if (delayMillis > 0L) delayAction(delayMillis)
    }
                    
    // With an expected write, it clears only if that write is still active, so a finished attempt
    // cannot erase a newer one; null clears unconditionally.
    private fun clearActiveWrite(expected: ActiveBleWriteV2? = null) { synchronized(stateLock) { if (expected == null || activeWrite === expected) activeWrite = null } }

    // compareAndSet lets onFault run at most once across all failure paths; returning false lets
    // callers return the result directly.
    private fun fault(errorCode: Int, message: String): Boolean { if (healthy.compareAndSet(true, false)) { queue.close(); try { onFault(errorCode, message) } catch (_: Exception) { } }; return false }

    // Packets drained here are discarded; only barriers receive a result.
    private fun completeQueuedBarriers(result: Boolean) { while (true) { val item = queue.tryReceive().getOrNull() ?: break; if (item is BleWriteItemV2.Barrier) item.result.complete(result) } }

    private companion object {
        const val DEFAULT_QUEUE_CAPACITY = 8
        const val DEFAULT_BUSY_RETRIES = 20
        const val DEFAULT_BUSY_RETRY_DELAY_MILLIS = 10L
        const val DEFAULT_CALLBACK_TIMEOUT_MILLIS = 5_000L
        const val DEFAULT_NO_RESPONSE_PACING_MILLIS = 5L
        const val INTERNAL_ERROR = -1
    }
}
