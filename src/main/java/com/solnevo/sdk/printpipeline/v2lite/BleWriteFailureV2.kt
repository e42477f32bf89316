/*
 * Exception pairing a failed BLE write's message with a numeric error code.
 */
package com.solnevo.sdk.printpipeline.v2lite

class BleWriteFailureV2(
    val errorCode: Int,
    message: String,
) : Exception(message)
