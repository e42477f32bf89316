/*
 * Ties a reserved print slot to its queue, its generation and a deferred that later receives the
 * data or null.
 */
package com.solnevo.sdk.printpipeline.v2lite

import kotlinx.coroutines.CompletableDeferred

class PrintReservationV2 internal constructor(
    internal val owner: PrintQueueV2,
    internal val generation: Long,
    internal val result: CompletableDeferred<PrintDataV2?>,
    internal val requiresRealtimeState: Boolean,
)
