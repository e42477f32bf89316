/*
 * Print queue callbacks; every method defaults to a no-op.
 */
package com.solnevo.sdk.printpipeline.v2lite

interface PrintQueueListenerV2 {
    fun onPrinterError() = Unit
    fun onPrintEndDrained() = Unit
    fun onCancelled() = Unit
    fun onFault(message: String) = Unit
}
