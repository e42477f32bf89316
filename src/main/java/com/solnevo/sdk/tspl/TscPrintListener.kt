/*
 * Declares the callbacks for a TSPL printer connection: connected, connect failed or closed, print
 * completion and page progress, device state and details, and print errors.
 */
package com.solnevo.sdk.tspl

import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState

/**
 * TSC TSPL printer event listener.
 */
interface TscPrintListener {
    fun onConnected()
    fun onConnectFailed()
    fun onClosed()
    fun onPrintCompleted()
    fun onPrintState(state: PrinterState, processedPages: Int)
    fun onDeviceState(state: PrinterState)
    fun onDeviceDetails(details: DeviceDetailsBean)
    fun onPrintError(state: PrinterState)
}
