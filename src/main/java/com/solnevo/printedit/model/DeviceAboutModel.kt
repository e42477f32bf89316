/*
 * Keeps the details of the connected printer as one immutable UI state exposed through a
 * StateFlow. initModel sets the title bar and calls refreshDevice, which gets the shared manager
 * lazily, fills the state from the cached device, then registers the detail and state listeners
 * and asks the manager to refresh. Listener callbacks merge new readings into the current state
 * with copy, and onCleared unregisters both listeners. With no manager or device, the state resets
 * to its defaults.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.R
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceAboutModel(application: Application) : BaseComposeModel(application) {

    /**
     * Only this model writes the mutable flow; outside readers get the read-only view below.
     */
    private val _state = MutableStateFlow(DeviceAboutUiState())
    val state: StateFlow<DeviceAboutUiState> = _state.asStateFlow()

    private var printDeviceManager: PrintDeviceManager? = null

    /**
     * New detail readings go to applyDetails, which merges them into the current state.
     */
    private val detailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            applyDetails(device)
        }
    }

    /**
     * A state reading changes only the status text; copy keeps every other field.
     */
    private val stateListener = object : PrintDeviceManager.OnDeviceStateListener {
        override fun read(state: PrinterState) {
            _state.update {
                it.copy(
                    deviceState = PrinterState.getStatusText(app, state)
                )
            }
        }
    }

    override fun initModel() {
        setTitleBar(R.string.machine_etails)
        refreshDevice()
    }

    fun refreshDevice() {
        val manager = ensureManager()
        val device = manager?.device
        // With no manager or no connected device, every field falls back to an empty string or
        // zero battery.
        if (manager == null || device == null) {
            _state.value = DeviceAboutUiState()
            return
        }

        // A full snapshot is written first, and later listener readings are merged on top of it.
        applyDevice(device)

        manager.registerDeviceDetailListener(detailListener)
        manager.registerDeviceStateListener(stateListener)
        manager.refreshCurrentDeviceInfo()
    }

    /**
     * Replaces the whole state rather than copying it. For example, with null details, a blank
     * deviceTypeName and a deviceName of "P1", deviceType becomes "P1". A missing battery level
     * becomes 0, and a missing printer state becomes empty text.
     */
    private fun applyDevice(device: PrintDeviceBean) {
        val details = device.deviceDetails
        _state.value = DeviceAboutUiState(
            name = details?.name.orEmpty().ifBlank { device.deviceName.orEmpty() },
            deviceType = details?.deviceType.orEmpty().ifBlank { device.deviceTypeName.orEmpty().ifBlank { device.deviceName.orEmpty() } },
            deviceNo = details?.deviceNo.orEmpty(),
            hardwareVersion = details?.hardwareVersion.orEmpty(),
            softwareVersion = details?.softwareVersion.orEmpty(),
            batteryLevel = details?.batteryLevel ?: 0,
            deviceState = device.printerState?.let { PrinterState.getStatusText(app, it) }.orEmpty(),
            deviceImage = device.deviceImage.orEmpty(),
        )
    }

    // Blank name and type fall back to the connected device, then to the current state.
    private fun applyDetails(details: DeviceDetailsBean) {
        // The device may be null here, and the fallbacks then go straight to the current state.
        val device = printDeviceManager?.device
        // Unlike applyDevice, this keeps deviceState and deviceImage, but it overwrites deviceNo
        // and both versions even when they are empty.
        _state.update { state ->
            state.copy(
                name = details.name.orEmpty().ifBlank { device?.deviceName.orEmpty().ifBlank { state.name } },
                deviceType = details.deviceType.orEmpty()
                    .ifBlank { device?.deviceTypeName.orEmpty().ifBlank { device?.deviceName.orEmpty().ifBlank { state.deviceType } } },
                deviceNo = details.deviceNo.orEmpty(),
                hardwareVersion = details.hardwareVersion.orEmpty(),
                softwareVersion = details.softwareVersion.orEmpty(),
                batteryLevel = details.batteryLevel,
            )
        }
    }

    /**
     * Caches the instance after the first successful lookup, so later calls reuse it.
     */
    private fun ensureManager(): PrintDeviceManager? {
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(app)
        }
        return printDeviceManager
    }

    /**
     * Passes the same listener objects used at registration; both calls are skipped if no manager
     * was ever created.
     */
    override fun onCleared() {
        printDeviceManager?.unregisterDeviceDetailListener(detailListener)
        printDeviceManager?.unregisterDeviceStateListener(stateListener)
        super.onCleared()
    }
}
