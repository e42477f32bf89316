/*
 * Runs a single consumer coroutine that takes print, command, print-end and cancel operations from
 * a bounded channel and writes them in order to a TransportConnectionV2. Callers first reserve a
 * print slot and publish its encoded data later. The consumer awaits that data, then sends the
 * header and payload chunks, waiting for the printer to be writable before each packet. A
 * generation counter is bumped by cancel, release, fault and printer errors, and it stamps each
 * operation so the consumer drops work from an older batch. All mutable state is guarded by
 * stateLock, and every change bumps a revision flow that wakes suspended enqueuers.
 */
package com.solnevo.sdk.printpipeline.v2lite

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.selects.select

private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * Formats each byte as two uppercase hex digits with no separator; for example, bytes 0x0A and
 * 0xFF give "0AFF".
 */
internal fun ByteArray.toLogHexV2Lite(): String = buildString(size * 2) {
    for (byte in this@toLogHexV2Lite) {
        // Masking turns a negative byte such as -1 into 255 before it is split into nibbles.
        val value = byte.toInt() and 0xff
        append(HEX_DIGITS[value ushr 4])
        append(HEX_DIGITS[value and 0x0f])
    }
}

/**
 * V2 打印队列。它只负责有序发送，不处理打印机业务 ACK。
 *
 * `print-end` 在其之前已排队的数据于本地发送排空后通知监听器。
 */
internal class PrintQueueV2(
    private val scope: CoroutineScope,
    private val connection: TransportConnectionV2,
    private val listener: PrintQueueListenerV2 = object : PrintQueueListenerV2 {},
    private val awaitWritable: suspend () -> PrintWritableResultV2 = {
        PrintWritableResultV2.WRITABLE
    },
    private val operationCapacity: Int = 15,
    private val resumeFreeSlotCount: Int = 5,
    private val drainTimeoutMillis: Long = 60_000L,
    private val fullRetryMillis: Long = 1L,
) {
    // Each operation records the generation that was current when it was enqueued; the consumer
    // skips ordinary operations whose generation is no longer current.
    private sealed interface Operation {
        val generation: Long

        /**
         * stateQueryCommand is non-null only for the first print of a batch.
         */
        class Print(
            override val generation: Long,
            val reservation: PrintReservationV2,
            val stateQueryCommand: ByteArray?,
        ) : Operation

        class Command(
            override val generation: Long,
            val bytes: ByteArray,
        ) : Operation

        class PrintEnd(
            override val generation: Long,
        ) : Operation

        /**
         * Cancel bypasses the consumer's staleness skip; processCancel checks the generation
         * itself.
         */
        class Cancel(
            override val generation: Long,
            val bytes: ByteArray,
        ) : Operation
    }

    init {
        require(operationCapacity > 0) { "operationCapacity must be positive" }
        // resumeFreeSlotCount must fit within the capacity, otherwise a waiting enqueuer could
        // never reach the required number of free slots.
        require(resumeFreeSlotCount in 1..operationCapacity) {
            "resumeFreeSlotCount must be within operationCapacity"
        }
        require(drainTimeoutMillis > 0) { "drainTimeoutMillis must be positive" }
        require(fullRetryMillis >= 0) { "fullRetryMillis must not be negative" }
    }

    // The channel has one slot beyond operationCapacity. Ordinary enqueues stop at
    // operationCapacity through queuedOperationCount, which leaves room for a Cancel sent with
    // trySend.
    private val operations = Channel<Operation>(operationCapacity + 1)
    private val stateLock = Any()
    // 队列状态每次变化都会递增，等待入队的协程据此唤醒。
    private val queueStateRevision = MutableStateFlow(0L)
    // Becomes false on release or fault and is never set back to true, so the queue cannot be
    // reused after either.
    private var accepting = true
    // True from cancel() until processCancel has drained the cancel bytes; ordinary enqueues are
    // refused in the meantime.
    private var cancelling = false
    // Reservations and operations stamped with an older value are treated as stale.
    private var generation = 0L
    // Counts ordinary operations in the channel, excluding Cancel. It is decremented on dequeue
    // and reset whenever the channel is drained.
    private var queuedOperationCount = 0
    // Open from a print reservation until the next print-end, or until the queue empties, so only
    // the first print of a batch sends its state query.
    private var printBatchOpen = false
    // The reservation the consumer is currently handling. cancel, release and fault complete it
    // with null, which unblocks processPrint's await.
    private var activeReservation: PrintReservationV2? = null
    // Set while processPrintEnd waits for the drain; cancel completes it to stop that wait.
    private var activePrintEndInterrupt: CompletableDeferred<Unit>? = null
    private val consumerJob: Job

    init {
        consumerJob = scope.launch { consumeOperations() }
    }

    // Suspends until there is room, then enqueues a Print operation and returns its reservation.
    // It returns null if the queue is released or cancelling, if the generation changes while
    // waiting, or if the send fails.
    suspend fun reservePrint(stateQueryCommand: ByteArray? = null): PrintReservationV2? {
        require(stateQueryCommand == null || stateQueryCommand.isNotEmpty()) {
            "stateQueryCommand must be null or non-empty"
        }
        val expectedGeneration = synchronized(stateLock) {
            // Because synchronized is inline, this return exits reservePrint itself.
            if (!accepting || cancelling) return null
            generation
        }
        return enqueueOrdinaryWhenAvailable(expectedGeneration) {
            // The query is copied so later changes by the caller cannot alter the queued bytes.
            val queryBytes = stateQueryCommand
                ?.takeUnless { printBatchOpen }
                ?.copyOf()
            val reservation = PrintReservationV2(
                owner = this,
                generation = generation,
                result = CompletableDeferred(),
                requiresRealtimeState = queryBytes != null,
            )
            val operation = Operation.Print(
                generation = generation,
                reservation = reservation,
                stateQueryCommand = queryBytes,
            )
            if (!enqueueLocked(operation)) {
                null
            } else {
                printBatchOpen = true
                reservation
            }
        }
    }

    /**
     * 发布 [reservation] 对应的打印数据。
     *
     * 若 [cancel] 已推进代际，旧 reservation 无法被发布。
     */
    fun publishPrint(reservation: PrintReservationV2, data: PrintDataV2): Boolean =
        synchronized(stateLock) {
            // complete() returns false once the deferred is completed, whether by an earlier
            // publish or by a null from cancel or abandon, so each reservation can be published at
            // most once.
            accepting &&
                !cancelling &&
                reservation.owner === this &&
                reservation.generation == generation &&
                reservation.result.complete(data)
        }

    /**
     * 仅当 [reservation] 仍属于当前打印代际且队列可接收它时返回 true。
     */
    fun isReservationCurrent(reservation: PrintReservationV2): Boolean =
        synchronized(stateLock) {
            accepting &&
                !cancelling &&
                reservation.owner === this &&
                reservation.generation == generation
        }

    /** 仅当 [reservation] 属于本队列且尚未发布时，以空数据完成它。 */
    fun abandonPrint(reservation: PrintReservationV2): Boolean {
        // Completing with null makes processPrint skip this slot without sending anything. It
        // returns false if data was already published or the slot was already completed.
        if (reservation.owner !== this) return false
        return reservation.result.complete(null)
    }

    /**
     * 返回 false 表示队列不可接收或容量不足。
     */
    fun enqueueCommand(command: ByteArray): Boolean {
        require(command.isNotEmpty()) { "command must not be empty" }
        // Unlike prints, commands never suspend: a full queue returns false at once.
        synchronized(stateLock) {
            if (!canEnqueueLocked()) return false
            return enqueueLocked(
                Operation.Command(generation = generation, bytes = command.copyOf()),
            )
        }
    }

    // Waits for room the same way reservePrint does. Closing the batch here makes the next
    // reservation attach its state query again.
    suspend fun enqueuePrintEnd(): Boolean {
        val expectedGeneration = synchronized(stateLock) {
            if (!accepting || cancelling) return false
            generation
        }
        return enqueueOrdinaryWhenAvailable(expectedGeneration) {
            val operation = Operation.PrintEnd(expectedGeneration)
            if (!enqueueLocked(operation)) {
                null
            } else {
                printBatchOpen = false
                true
            }
        } == true
    }

    // A repeated call while a cancel is in progress returns true without queuing another Cancel.
    // It returns false after release, or when the Cancel cannot enter the channel.
    fun cancel(cancelCommand: ByteArray): Boolean {
        require(cancelCommand.isNotEmpty()) { "cancelCommand must not be empty" }
        var interruptedPrintEnd: CompletableDeferred<Unit>? = null
        var cancelEnqueueFailed = false
        val accepted = synchronized(stateLock) {
            if (!accepting) {
                false
            } else if (cancelling) {
                true
            } else {
                cancelling = true
                printBatchOpen = false
                // The bump makes queued ordinary operations stale, and publishPrint then rejects
                // outstanding reservations.
                generation += 1
                signalQueueStateChangedLocked()
                // The interrupt is captured under the lock but completed after the lock is
                // released.
                interruptedPrintEnd = activePrintEndInterrupt
                // Unblocks a processPrint that is awaiting data for the active reservation.
                activeReservation?.result?.complete(null)
                // 取消操作不计入普通队列容量。
                operations.trySend(
                    Operation.Cancel(generation = generation, bytes = cancelCommand.copyOf()),
                ).isSuccess.also { sent ->
                    if (!sent) {
                        // The generation stays bumped; the fault below then shuts the queue.
                        cancelling = false
                        cancelEnqueueFailed = true
                    }
                }
            }
        }
        interruptedPrintEnd?.complete(Unit)
        if (cancelEnqueueFailed) fault("取消指令无法进入打印队列")
        return accepted
    }

    // Only the first call, made while the queue is accepting, does the teardown. It closes the
    // channel, completes queued reservations with null, cancels the consumer and closes the
    // connection.
    fun release() {
        val shouldRelease = synchronized(stateLock) {
            if (!accepting) return@synchronized false
            accepting = false
            cancelling = false
            printBatchOpen = false
            generation += 1
            signalQueueStateChangedLocked()
            activeReservation?.result?.complete(null)
            true
        }
        if (!shouldRelease) return
        // Closing the channel first makes any later trySend fail, and then the buffered operations
        // are drained.
        operations.close()
        completeQueuedReservations()
        consumerJob.cancel()
        connection.close()
    }

    private suspend fun consumeOperations() {
        try {
            for (operation in operations) {
                // The count is decremented before processing, so enqueuers waiting for free slots
                // can proceed while this operation runs.
                markDequeued(operation)
                if (operation !is Operation.Cancel && !isCurrentGeneration(operation.generation)) {
                    // A stale Print's deferred is completed with null before the operation is
                    // skipped.
                    if (operation is Operation.Print) operation.reservation.result.complete(null)
                    finishOperation(operation)
                    continue
                }
                try {
                    when (operation) {
                        is Operation.Print -> processPrint(operation)
                        is Operation.Command -> sendWithBackpressure(
                            bytes = operation.bytes,
                            operationGeneration = operation.generation,
                        )
                        is Operation.PrintEnd -> processPrintEnd(operation)
                        is Operation.Cancel -> processCancel(operation)
                    }
                } finally {
                    // Runs even when processing throws or is cancelled, so activeReservation and
                    // the batch flag are always updated.
                    finishOperation(operation)
                }
                // Stops the loop once release or fault has turned accepting off.
                if (!isAccepting()) return
            }
        } catch (cancelled: CancellationException) {
            // Coroutine cancellation, for example from release cancelling consumerJob, is rethrown
            // instead of being reported as a fault. On the JVM, kotlinx's CancellationException is
            // this class.
            throw cancelled
        } catch (error: Exception) {
            // Any other exception shuts the queue through fault.
            fault(error.message ?: "打印队列异常")
        }
    }

    private suspend fun processPrint(operation: Operation.Print) {
        operation.stateQueryCommand?.let { query ->
            if (!sendWithBackpressure(query, operation.generation)) return
        }
        // A null result, from an abandoned, cancelled or stale slot, ends the print with nothing
        // more sent.
        val data = operation.reservation.result.await() ?: return
        if (!sendPrintPacket(data.header, operation.generation)) return
        var offset = 0
        while (offset < data.payload.size) {
            // For example, a 2500-byte payload with chunkSize 1024 is sent as packets of 1024,
            // 1024 and 452 bytes.
            val end = minOf(offset + data.chunkSize, data.payload.size)
            val packet = data.payload.copyOfRange(offset, end)
            if (!sendPrintPacket(packet, operation.generation)) return
            offset = end
        }
    }

    /** 打印数据每个逻辑包发送前等待打印机可写。 */
    private suspend fun sendPrintPacket(bytes: ByteArray, operationGeneration: Long): Boolean {
        // The check runs before awaitWritable, so a stale packet never waits on the printer.
        if (!isCurrentGeneration(operationGeneration)) return false
        when (val writable = awaitWritable()) {
            PrintWritableResultV2.WRITABLE ->
                return sendWithBackpressure(bytes, operationGeneration)
            // Printer error and timeout both tear down the current batch, and the method then
            // returns false.
            PrintWritableResultV2.PRINTER_ERROR,
            PrintWritableResultV2.TIMEOUT,
            -> stopCurrentPrintForPrinterError(operationGeneration, writable)
            // A closed session ends the print without raising a fault here.
            PrintWritableResultV2.SESSION_CLOSED -> return false
        }
        return false
    }

    /** 仅清理产生该结果的打印代际，旧代际的结果不影响 cancel/release 后的新批次。 */
    private fun stopCurrentPrintForPrinterError(
        operationGeneration: Long,
        result: PrintWritableResultV2,
    ) {
        val accepted = synchronized(stateLock) {
            if (!accepting || generation != operationGeneration) return@synchronized false
            generation += 1L
            printBatchOpen = false
            activeReservation?.result?.complete(null)
            // Drains every pending operation and completes each Print deferred with null.
            // accepting stays true, so a new batch can follow.
            while (true) {
                val pending = operations.tryReceive().getOrNull() ?: break
                if (pending is Operation.Print) pending.reservation.result.complete(null)
            }
            queuedOperationCount = 0
            signalQueueStateChangedLocked()
            true
        }
        if (!accepted) return
        // Pending transport data is discarded outside the lock. If discarding fails, the queue
        // faults instead of reporting a printer error.
        if (!connection.discardPending()) {
            fault("打印机状态错误后无法安全清理待发送数据: $result")
            return
        }
        safeListenerCall { listener.onPrinterError() }
    }

    private suspend fun processPrintEnd(operation: Operation.PrintEnd) {
        // Registers an interrupt under the lock so cancel can see it. The method returns at once
        // if the operation went stale before it started.
        val interrupt = synchronized(stateLock) {
            if (!accepting || generation != operation.generation) return@synchronized null
            CompletableDeferred<Unit>().also { activePrintEndInterrupt = it }
        } ?: return
        val drained = try {
            coroutineScope {
                // coroutineScope keeps drainWaiter as a child coroutine, so it cannot outlive this
                // block.
                val drainWaiter = async { connection.awaitDrain(drainTimeoutMillis) }
                select<Boolean?> {
                    drainWaiter.onAwait { drained -> drained }
                    interrupt.onAwait {
                        // 被取消中断时只停止本次 print-end 的排空等待。
                        drainWaiter.cancel()
                        null
                    }
                }
            }
        } finally {
            synchronized(stateLock) {
                // The slot is cleared only if it still holds this interrupt.
                if (activePrintEndInterrupt === interrupt) activePrintEndInterrupt = null
            }
        }
        // A null result means cancel interrupted the wait; the cancel path does its own
        // notification.
        if (drained == null) return
        // Drops the result if the generation moved on during the wait.
        if (!isCurrentGeneration(operation.generation)) return
        if (!drained) {
            // Passing the generation keeps a stale drain failure from faulting a newer batch.
            fault("打印结束前等待本地发送排空失败", operation.generation)
            return
        }
        // 本地发送已排空后通知监听器。
        safeListenerCall { listener.onPrintEndDrained() }
    }

    // Discards pending transport data, sends the cancel bytes and waits for them to drain, then
    // ends the cancelling state and notifies the listener. A failed discard or drain faults the
    // queue.
    private suspend fun processCancel(operation: Operation.Cancel) {
        if (!isCurrentGeneration(operation.generation)) return
        if (!connection.discardPending()) {
            fault("取消时无法安全清理待发送数据")
            return
        }
        // A false result means the scope ended or the transport closed, and the closed case has
        // already faulted.
        if (!sendWithBackpressure(operation.bytes, operation.generation, ignoreCancellation = true)) {
            return
        }
        if (!connection.awaitDrain(drainTimeoutMillis)) {
            fault("取消指令本地传输结果不确定")
            return
        }
        val notify = synchronized(stateLock) {
            // If release or fault intervened, the flags stay as they left them and no callback
            // fires.
            if (generation != operation.generation || !accepting) return@synchronized false
            cancelling = false
            signalQueueStateChangedLocked()
            true
        }
        if (notify) safeListenerCall { listener.onCancelled() }
    }

    // Retries trySend until it is accepted. FULL waits fullRetryMillis, or only yields when that
    // is 0, and then retries. CLOSED faults the queue and returns false. The method also returns
    // false when the scope is no longer active, or when the generation goes stale unless
    // ignoreCancellation is set.
    private suspend fun sendWithBackpressure(
        bytes: ByteArray,
        operationGeneration: Long,
        ignoreCancellation: Boolean = false,
    ): Boolean {
        while (scope.isActive) {
            // ignoreCancellation lets the cancel bytes keep retrying even if accepting or the
            // generation has changed.
            if (!ignoreCancellation && !isCurrentGeneration(operationGeneration)) return false
            when (connection.trySend(bytes)) {
                TransportSendResultV2.ACCEPTED -> return true
                TransportSendResultV2.FULL -> {
                    if (fullRetryMillis == 0L) yield() else delay(fullRetryMillis)
                }
                TransportSendResultV2.CLOSED -> {
                    fault("蓝牙连接或发送队列已关闭")
                    return false
                }
            }
        }
        return false
    }

    /**
     * 普通任务在容量满时只等待队列状态变化，不做轮询。
     *
     * 一旦因容量不足而等待，需空闲容量回升到 [resumeFreeSlotCount] 才继续入队。
     * 等待期间不持有 [stateLock]；在容量出现后，仍需重新校验取消/释放及代际。
     */
    private suspend fun <T> enqueueOrdinaryWhenAvailable(
        expectedGeneration: Long,
        enqueueLocked: () -> T?,
    ): T? {
        // For example, with capacity 15 and resumeFreeSlotCount 5, the first attempt needs 1 free
        // slot. Once it has waited on a full queue, it continues only when 5 slots are free, that
        // is, with at most 10 operations queued.
        var waitForResumeSlots = false
        while (true) {
            val observedRevision = synchronized(stateLock) {
                // These returns exit enqueueOrdinaryWhenAvailable itself, because synchronized is
                // inline.
                if (!accepting || cancelling || generation != expectedGeneration) return null
                val requiredFreeSlots =
                    if (waitForResumeSlots) resumeFreeSlotCount else 1
                val freeSlotCount = operationCapacity - queuedOperationCount
                if (freeSlotCount >= requiredFreeSlots) return enqueueLocked()
                waitForResumeSlots = true
                queueStateRevision.value
            }
            // The revision was read under the lock, so a change made after the lock is released is
            // not missed: first() returns at once if the value already differs.
            queueStateRevision.first { it != observedRevision }
        }
    }

    // The caller must hold stateLock; the count and revision change only when trySend succeeds.
    private fun enqueueLocked(operation: Operation): Boolean {
        val accepted = operations.trySend(operation).isSuccess
        if (accepted) {
            queuedOperationCount += 1
            signalQueueStateChangedLocked()
        }
        return accepted
    }

    private fun signalQueueStateChangedLocked() {
        // Each increment wakes coroutines suspended in enqueueOrdinaryWhenAvailable.
        queueStateRevision.value += 1L
    }

    // Applies the same one-free-slot test as the first attempt of the waiting path, but without
    // suspending.
    private fun canEnqueueLocked(): Boolean =
        accepting && !cancelling && queuedOperationCount < operationCapacity

    private fun markDequeued(operation: Operation) {
        synchronized(stateLock) {
            // A Cancel was never counted, so it is not decremented. The greater-than-zero guard
            // keeps the count from going negative if a reset happened between the receive and this
            // call.
            if (operation !is Operation.Cancel && queuedOperationCount > 0) {
                queuedOperationCount -= 1
                signalQueueStateChangedLocked()
            }
            if (operation is Operation.Print) activeReservation = operation.reservation
        }
    }

    private fun finishOperation(operation: Operation) {
        synchronized(stateLock) {
            // activeReservation is cleared only if it still points at this operation's
            // reservation.
            if (operation is Operation.Print &&
                activeReservation === operation.reservation
            ) {
                activeReservation = null
            }
            // Closes the batch once the queue is empty after a current-generation operation, so
            // the next reservePrint attaches its state query again.
            if (accepting &&
                !cancelling &&
                operation.generation == generation &&
                queuedOperationCount == 0
            ) {
                printBatchOpen = false
            }
        }
    }

    private fun isCurrentGeneration(operationGeneration: Long): Boolean =
        synchronized(stateLock) {
            // Always false after release or fault, whatever the generation.
            accepting && operationGeneration == generation
        }

    private fun isAccepting(): Boolean = synchronized(stateLock) { accepting }

    // Shuts the queue permanently like release, but notifies onFault and does not cancel
    // consumerJob. The consumer exits at its accepting check or when the closed channel runs dry.
    // With expectedGeneration set, a fault from an older generation is ignored.
    private fun fault(message: String, expectedGeneration: Long? = null) {
        val shouldFault = synchronized(stateLock) {
            // Because synchronized is inline, these returns exit fault itself.
            if (!accepting) return
            if (expectedGeneration != null && generation != expectedGeneration) return
            accepting = false
            cancelling = false
            printBatchOpen = false
            generation += 1
            signalQueueStateChangedLocked()
            activeReservation?.result?.complete(null)
            true
        }
        if (!shouldFault) return
        operations.close()
        completeQueuedReservations()
        safeListenerCall { listener.onFault(message) }
        connection.close()
    }

    // Empties the channel and completes every Print deferred with null so no caller waits on it,
    // then zeroes the count and closes the batch.
    private fun completeQueuedReservations() {
        while (true) {
            val operation = operations.tryReceive().getOrNull() ?: break
            if (operation is Operation.Print) operation.reservation.result.complete(null)
        }
        synchronized(stateLock) {
            queuedOperationCount = 0
            printBatchOpen = false
            signalQueueStateChangedLocked()
        }
    }

    // 监听器由调用方提供，其异常不能影响队列内部状态。
    private fun safeListenerCall(block: () -> Unit) {
        runCatching(block)
    }
}
