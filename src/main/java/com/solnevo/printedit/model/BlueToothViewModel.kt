/*
 * Keeps the Bluetooth printer picker's screen state in one StateFlow, which setters replace with
 * copies through update. Selecting a device pulls its details from the bean. Clearing the
 * selection blanks the details and the status text. Loading, toast and navigation calls go through
 * to the base model.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.DeviceAboutActivity
import com.solnevo.printedit.activity.DeviceSetActivity
import com.solnevo.printedit.activity.HelpActivity
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 蓝牙设备管理 ViewModel
 *
 * 使用 StateFlow 维护 BlueToothScreenState。
 *
 * ## 提供的能力：
 * - 更新设备列表（updateDeviceList）
 * - 选择当前设备（updateCurrentDevice）
 * - 更新设备详情（updateDeviceDetails）
 * - 更新设备状态文案（updateDeviceState）
 */
class BlueToothViewModel(application: Application) : BaseComposeModel(application) {

    private val _screenState = MutableStateFlow(BlueToothScreenState())
    val screenState: StateFlow<BlueToothScreenState> = _screenState.asStateFlow()

    override fun initModel() {
        setTitleBar(R.string.select_printer)
    }

    fun setRefreshing(refreshing: Boolean) = _screenState.update { it.copy(isRefreshing = refreshing) }

    fun updateDeviceList(devices: List<PrintDeviceBean>) = _screenState.update { it.copy(devices = devices) }
    fun updateCurrentDevice(device: PrintDeviceBean?) {
        _screenState.update {
            // For a non-null device the old status text is kept, so a previous device's text stays
            // until updateDeviceState runs. A null device gives empty text and null details.
            it.copy(currentDevice = device, deviceDetails = device?.deviceDetails, deviceStateText = if (device == null) "" else it.deviceStateText)
        }
        // 无当前设备时清空详情与状态文案
        if (device == null) {
            _screenState.update { it.copy(deviceDetails = null, deviceStateText = "") }
        }
    }
    fun updateDeviceDetails(details: DeviceDetailsBean) = _screenState.update {
        val cur = it.currentDevice
        // The details are also written into the selected bean itself, so selecting that bean again
        // later reads them back. With no selection, only the state copy changes.
        cur?.deviceDetails = details
        it.copy(currentDevice = it.currentDevice, deviceDetails = details)
    }
    fun updateDeviceState(state: PrinterState) = _screenState.update {
        // The text is resolved with the application context when this is called.
        it.copy(deviceStateText = PrinterState.getStatusText(getApplication(), state))
    }

    fun showConnecting() = showLoading(R.string.connect_printer_wait_moment)
    fun hideConnecting() = hideLoading()
    fun showToastMessage(messageRes: Int) = showToast(messageRes)

    fun onHelpGuideClicked() = navigateTo(HelpActivity::class.java)
    fun onDeviceAboutClicked() = navigateTo(DeviceAboutActivity::class.java)
    fun onDeviceSetClicked() = navigateTo(DeviceSetActivity::class.java)
}
