/*
 * A BLE write queue item: either raw data bytes or a barrier that completes a Boolean deferred.
 */
package com.solnevo.sdk.printpipeline.v2lite

import kotlinx.coroutines.CompletableDeferred

internal sealed interface BleWriteItemV2 {
    class Data(val bytes: ByteArray) : BleWriteItemV2
    class Barrier(val result: CompletableDeferred<Boolean>) : BleWriteItemV2
}
