/*
 * Keeps the settings screen state for the connected print device in one immutable DeviceSetUiState
 * exposed as a StateFlow. refreshDevice builds that state from the device bean, including which
 * controls are visible, and registers two listeners; onCleared removes them. After that, manager
 * callbacks and user actions update the state in place. User edits stay local until
 * saveDeviceDetails packs the visible fields into a DeviceDetailsBean and sends it to the manager.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.DeviceAboutActivity
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceSetModel(application: Application) : BaseComposeModel(application) {

    private val _state = MutableStateFlow(DeviceSetUiState())
    val state: StateFlow<DeviceSetUiState> = _state.asStateFlow()

    private var printDeviceManager: PrintDeviceManager? = null

    /**
     * Overwrites every editable value with what the device reports, so a detail read that arrives
     * after the user edits replaces unsaved changes.
     */
    private val detailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            applyDetails(device)
        }
    }

    /**
     * Changes only the status text and leaves the settings values alone.
     */
    private val stateListener = object : PrintDeviceManager.OnDeviceStateListener {
        override fun read(state: PrinterState) {
            _state.update {
                it.copy(deviceState = PrinterState.getStatusText(app, state))
            }
        }
    }

    override fun initModel() {
        setTitleBar(R.string.machine_set)
        refreshDevice()
    }

    /**
     * With no device the state resets to defaults, which leaves every show flag and hasSettings
     * false. Otherwise the state is rebuilt before the listeners are registered, so callbacks
     * triggered by refreshCurrentDeviceInfo patch a state whose speedMax is already set.
     */
    fun refreshDevice() {
        val manager = ensureManager()
        val device = manager?.device
        if (device == null) {
            _state.value = DeviceSetUiState()
            return
        }

        applyDevice(device)

        manager?.let {
            it.registerDeviceDetailListener(detailListener)
            it.registerDeviceStateListener(stateListener)
            it.refreshCurrentDeviceInfo()
        }
    }

    fun openDeviceAbout() {
        navigateTo(DeviceAboutActivity::class.java)
    }

    /**
     * Values outside 1..4, and options hidden for this device, are ignored without feedback. For
     * example, 4 on a deviceType 8 device does nothing, because showBlackGapPaper is true only for
     * types 5 to 7.
     */
    fun setPaperType(value: Int) {
        val current = _state.value
        // Only accept paper types the connected device supports
        val canSet = when (value) {
            1 -> current.showContinuousPaper
            2,
            3 -> current.showPaperType

            4 -> current.showBlackGapPaper
            else -> false
        }
        if (canSet) _state.update { it.copy(paperType = value) }
    }

    /**
     * Darkness cycles through 1..11. At 11, +1 gives 1, and a default of 0 with -1 gives 11.
     */
    fun adjustDarkness(delta: Int) {
        _state.update { state ->
            state.copy(darkness = state.darkness.next(delta, 11))
        }
    }

    /**
     * speedMax is 4 for deviceType 11 and 5 for every other type.
     */
    fun adjustSpeed(delta: Int) {
        _state.update { state ->
            state.copy(speed = state.speed.next(delta, state.speedMax))
        }
    }

    /**
     * Auto close cycles through 1..7.
     */
    fun adjustAutoClose(delta: Int) {
        _state.update { state ->
            state.copy(autoClose = state.autoClose.next(delta, 7))
        }
    }

    fun setPaperFeedEnabled(enabled: Boolean) {
        _state.update { it.copy(paperFeedEnabled = enabled) }
    }

    fun setSoundEnabled(enabled: Boolean) {
        _state.update { it.copy(soundEnabled = enabled) }
    }

    /**
     * hasSettings is checked first, and it is false after a reset. So when the state was cleared
     * because no device was found, the user sees the unsupported message rather than not
     * connected.
     */
    fun saveDeviceDetails() {
        val current = _state.value
        if (!current.hasSettings) {
            showToast(R.string.not_supported_device)
            return
        }

        val manager = ensureManager()
        if (manager == null || manager.device == null) {
            showToast(R.string.not_connected)
            return
        }

        // Fields whose show flag is false are never assigned and keep DeviceDetailsBean's own
        // defaults.
        val details = DeviceDetailsBean().apply {
            if (current.showDarkness) darkness = current.darkness
            if (current.showSpeed) speed = current.speed
            if (current.showPaperType) paperType = current.paperType
            if (current.showPaperFeed) {
                // Sends 1 for on and 2 for off. When reading, any value other than 1 counts as
                // off.
                paperFeed = if (current.paperFeedEnabled) 1 else 2
            }
            if (current.showSound) {
                sound = if (current.soundEnabled) 1 else 2
            }
            if (current.showAutoClose) close = current.autoClose
        }

        val saved = manager.setDeviceDetailsWithResult(details, false)
        showToast(if (saved) R.string.saved_successfully else R.string.saved_failed)
    }

    /**
     * Visibility needs settings == 1. Types 5 to 7 show everything. Type 8 shows darkness, speed,
     * paper feed and auto close. Type 11 shows darkness, speed, paper feed and sound. Any other
     * type shows nothing.
     */
    private fun applyDevice(device: PrintDeviceBean) {
        val details = device.deviceDetails
        val hasSettings = device.settings == 1
        val showFullSettings = hasSettings && device.deviceType in 5..7
        val showDarknessAndPaperFeed =
            showFullSettings || (hasSettings && device.deviceType == 8) ||
                (hasSettings && device.deviceType == 11)
        val showSound = showFullSettings || (hasSettings && device.deviceType == 11)
        val showAutoClose = showFullSettings || (hasSettings && device.deviceType == 8)

        _state.value = DeviceSetUiState(
            name = device.deviceName.orEmpty(),
            deviceImage = device.deviceImage.orEmpty(),
            deviceState = device.printerState?.let {
                PrinterState.getStatusText(app, it)
            }.orEmpty(),
            darkness = details?.darkness ?: 0,
            speed = (details?.speed ?: 0).coerceAtMost(if (device.deviceType == 11) 4 else 5),
            speedMax = if (device.deviceType == 11) 4 else 5,
            paperType = details?.paperType ?: 0,
            autoClose = details?.close ?: 0,
            paperFeedEnabled = details?.paperFeed == 1,
            soundEnabled = details?.sound == 1,
            hasSettings = showDarknessAndPaperFeed || showSound || showAutoClose || showFullSettings,
            showDarkness = showDarknessAndPaperFeed,
            showSpeed = showDarknessAndPaperFeed,
            showPaperType = showDarknessAndPaperFeed && device.deviceType !in listOf(8, 11),
            showPaperFeed = showDarknessAndPaperFeed,
            showSound = showSound,
            showAutoClose = showAutoClose,
            showContinuousPaper = showFullSettings,
            showBlackGapPaper = showFullSettings
        )
    }

    /**
     * Uses the speedMax from the last applyDevice call, so it depends on refreshDevice having run
     * first.
     */
    private fun applyDetails(details: DeviceDetailsBean) {
        _state.update {
            it.copy(
                darkness = details.darkness,
                speed = details.speed.coerceAtMost(it.speedMax),
                paperType = details.paperType,
                autoClose = details.close,
                paperFeedEnabled = details.paperFeed == 1,
                soundEnabled = details.sound == 1
            )
        }
    }

    /**
     * Fetches the manager on first use and caches it. If it is still null, callers treat that as
     * no device.
     */
    private fun ensureManager(): PrintDeviceManager? {
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(app)
        }
        return printDeviceManager
    }

    // Steps by delta and wraps around within 1..max
    private fun Int.next(delta: Int, max: Int): Int {
        // Wraps only once rather than by modulo. With max 5, 3 + 10 gives 1, not 3.
        val value = this + delta
        return when {
            value > max -> 1
            value < 1 -> max
            else -> value
        }
    }

    /**
     * Removes the listeners only if a manager was obtained.
     */
    override fun onCleared() {
        printDeviceManager?.unregisterDeviceDetailListener(detailListener)
        printDeviceManager?.unregisterDeviceStateListener(stateListener)
        super.onCleared()
    }
}
