/*
 * Receives transport events: readiness, incoming bytes, and closure with a failure flag, code and
 * message.
 */
package com.solnevo.sdk.printpipeline.v2lite

interface TransportConnectionListenerV2 {
    fun onReady()
    fun onData(data: ByteArray)
    fun onClosed(failed: Boolean, errorCode: Int, message: String)
}
