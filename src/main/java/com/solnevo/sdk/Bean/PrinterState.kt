/*
 * Holds one snapshot of a printer's status flags and derives readiness, busy, waiting and error
 * views from them. fromStateArray builds a snapshot from string flags, and getStatusText turns a
 * snapshot into one localized message. The message is chosen by a fixed priority, so only the
 * highest-ranked condition is reported.
 */
package com.solnevo.sdk.Bean

import android.content.Context
import com.solnevo.sdk.R

data class PrinterState(
    val cacheSize: Int = 60,
    val isConnectErr: Boolean = false,
    val isLackOfPaper: Boolean = false,
    val isBoxCoverOpened: Boolean = false,
    val isAbnormalData: Boolean = false,
    val isLowPower: Boolean = false,
    val isPrinting: Boolean = false,
    val isPrintError: Boolean = false,
    val isCancelPrinting: Boolean = false,
    val isLackConsumables: Boolean = false,
    val isRfidConsumables: Boolean = false,
    val isLackCarbonRibbon: Boolean = false,
    val warningType: Int = 0,
    val rfidType: Int = 0,
    val isPrintPause: Boolean = false
) {
    /**
     * True only when no fault flag is set, nothing is printing and cacheSize is above 20.
     */
    val isReady: Boolean
        get() = isNormalPrint && !isPrinting && !isWaiting
    /**
     * Example: the default cacheSize of 60 is not waiting, while 20 or less is.
     */
    val isWaiting: Boolean
        get() = cacheSize <= 20
    /**
     * Busy covers cacheSize 40 or less, so every waiting state is also busy. For example, 30 is
     * busy but not waiting.
     */
    val isBusy: Boolean
        get() = cacheSize <= 40
    /**
     * isRfidConsumables, isPrintPause and warningType do not affect this check. isCancelPrinting
     * does count as a fault here.
     */
    val isNormalPrint: Boolean
        get() = !(isConnectErr || isCancelPrinting || isLackOfPaper || isBoxCoverOpened ||
                isAbnormalData || isLowPower || isPrintError || isLackConsumables || isLackCarbonRibbon)
    /**
     * Unlike isNormalPrint, this includes isWaiting and leaves out cancel, consumables and ribbon
     * flags.
     */
    val hasError: Boolean
        get() = isConnectErr || isWaiting || isLackOfPaper || isBoxCoverOpened ||
                isAbnormalData || isLowPower || isPrintError

    fun getText(context: Context) = getStatusText(context, this)

    companion object {

        /**
         * 从状态数组构建PrinterState对象
         *
         * ## 参数
         * @param states 状态数组
         * @param isConnectErr 连接状态，表示打印机连接是否异常
         * @param cacheSize 打印缓存大小
         * @param warningType 警告类型，用于标识打印机是否处于警告状态。0为正常
         * @param rfidType RFID类型
         *
         * ## 异常
         * @throws IllegalArgumentException 当状态数组长度小于7时抛出
         *
         */
        fun fromStateArray(
            states: Array<String>,
            isConnectErr: Boolean,
            cacheSize: Int,
            warningType: Int,
            rfidType: Int
        ): PrinterState {
            // Fails with IllegalArgumentException before any index is read.
            require(states.size >= 7) { "状态数组长度必须至少为7" }
            // Indexes 0 to 6 map directly to flags, and index 7 is never read. Indexes 8 to 10 are
            // read only when the array has at least 11 entries, so a 9- or 10-element array leaves
            // those flags false. Any value other than exactly "1" counts as false.
            return PrinterState(
                isLackOfPaper = states[0] == "1",
                isBoxCoverOpened = states[1] == "1",
                isAbnormalData = states[2] == "1",
                isLowPower = states[3] == "1",
                isPrinting = states[4] == "1",
                isPrintError = states[5] == "1",
                isCancelPrinting = states[6] == "1",
                isLackConsumables = if (states.size > 10) states[8] == "1" else false,
                isLackCarbonRibbon = if (states.size > 10) states[9] == "1" else false,
                isRfidConsumables = if (states.size > 10) states[10] == "1" else false,
                cacheSize = cacheSize,
                isConnectErr = isConnectErr,
                warningType = warningType,
                rfidType = rfidType
            )
        }

        fun getStatusText(context: Context, state: PrinterState): String = context.getString(
            when {
                // Any nonzero warningType takes precedence over every flag. An unknown code such
                // as 5 yields the ready text even if paper is missing.
                state.warningType != 0 -> {
                    when (state.warningType) {
                        1 -> R.string.input_voltage_is_too_high
                        2 -> R.string.the_print_head_temperature_is_too_high

                        3 -> R.string.battery_temperature_abnormal
                        else -> R.string.ready
                    }
                }
                state.isLackOfPaper -> R.string.lack_of_paper
                state.isBoxCoverOpened -> R.string.the_box_cover_is_opened
                state.isAbnormalData -> R.string.abnormal_printing_data
                state.isLowPower -> R.string.low_power
                // Must come before the plain printing and error branches, otherwise printing with
                // an error would never show as paused.
                state.isPrinting && state.isPrintError -> R.string.printing_paused
                state.isPrinting -> R.string.printing
                state.isPrintError -> R.string.print_err
                state.isCancelPrinting -> R.string.cancel_printing
                state.isLackConsumables -> R.string.consumables_are_exhausted
                state.isLackCarbonRibbon -> R.string.carbon_ribbon_is_exhausted
                // Waiting and disconnection are checked last, so any physical fault above is
                // reported first.
                state.isWaiting -> R.string.the_printer_is_busy
                state.isConnectErr -> R.string.the_printer_connection_is_disconnected
                else -> R.string.ready
            }
        )

        // Returns an empty string for 0 or unknown codes, whereas getStatusText falls back to the
        // ready text.
        fun getWarningText(context: Context, warning: Int): String {
            return when (warning) {
                1 -> context.getString(R.string.input_voltage_is_too_high)
                2 -> context.getString(R.string.the_print_head_temperature_is_too_high)

                3 -> context.getString(R.string.battery_temperature_abnormal)
                else -> ""
            }
        }
    }


}
