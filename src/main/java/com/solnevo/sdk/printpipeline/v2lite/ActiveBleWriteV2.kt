/*
 * Tracks one in-flight BLE write: its phase, a deferred for the callback status code, and an
 * optional early status.
 */
package com.solnevo.sdk.printpipeline.v2lite

import kotlinx.coroutines.CompletableDeferred

internal enum class BleWritePhaseV2 {
    SUBMITTING,
    WAITING_CALLBACK,
}

internal class ActiveBleWriteV2(
    val callbackResult: CompletableDeferred<Int> = CompletableDeferred(),
    var phase: BleWritePhaseV2 = BleWritePhaseV2.SUBMITTING,
    var earlyStatus: Int? = null,
)
