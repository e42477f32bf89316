/*
 * Declares the callback contracts for a print SDK, nested in one holder class: print progress and
 * errors, device status, device details, RFID reads, and connection outcomes.
 */
package com.solnevo.sdk.Base

import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState

/**
 * The private constructor blocks outside instantiation, so the class only namespaces the nested
 * interfaces.
 */
class PuQuPrint private constructor() {


    /**
     * 打印过程回调
     */
    interface PrintListener {
        //代表在打印过程中出错

        fun onErr(state: PrinterState)


        /**
         * 打印状态
         *
         * @param state 当前打印机状态
         * @param processedPages 表示当前打印完成的页
         */
        fun onPrintingState(state: PrinterState, processedPages: Int)

        //代表着整个打印任务的完成
        fun onCompleted()

        //代表取消了任务
        fun onCancel()
    }

    /**
     * 回调设备状态
     */
    interface OnDeviceStateListener {
        fun read(printerState: PrinterState)
    }

    interface OnReadDeviceDetailListener {
        /**
         * The device can arrive as null, so implementers must check it before reading fields.
         */
        fun read(device: DeviceDetailsBean?)
    }

    interface OnReadRFID {
        fun read(share: String?)
    }

    interface ConnectListener {

        fun success()

        fun closed()

        fun failed()

    }


}
