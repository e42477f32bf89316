/*
 * The result of waiting before each print packet: writable, printer error, timeout or closed
 * session.
 */
package com.solnevo.sdk.printpipeline.v2lite

enum class PrintWritableResultV2 {
    WRITABLE,
    PRINTER_ERROR,
    TIMEOUT,
    SESSION_CLOSED,
}
