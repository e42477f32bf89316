/*
 * Selects whether a BLE write is sent with or without a response.
 */
package com.solnevo.sdk.printpipeline.v2lite

internal enum class BleWriteModeV2 {
    WITH_RESPONSE,
    WITHOUT_RESPONSE,
}
