/*
 * The transport the print queue writes through: a non-blocking trySend, a suspending drain wait,
 * discarding of pending data, and close.
 */
package com.solnevo.sdk.printpipeline.v2lite

interface TransportConnectionV2 {
    val isConnected: Boolean
    val payloadSize: Int

    fun connect(listener: TransportConnectionListenerV2)

    fun trySend(data: ByteArray): TransportSendResultV2

    suspend fun awaitDrain(timeoutMillis: Long): Boolean

    fun discardPending(): Boolean

    fun close()
}
