/*
 * The result of trySend: accepted, full or closed. The print queue retries on full and faults on
 * closed.
 */
package com.solnevo.sdk.printpipeline.v2lite

enum class TransportSendResultV2 {
    ACCEPTED,
    FULL,
    CLOSED,
}
