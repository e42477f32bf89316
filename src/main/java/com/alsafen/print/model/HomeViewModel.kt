/*
 * Drives the home screen by publishing a single immutable HomeScreenState through a StateFlow that
 * every loader and printer callback replaces with copy(). Construction starts the device-name,
 * banner, menu and font loads. loadStyles then picks cloud or local templates, falling back to
 * default templates. initPrint must run after Bluetooth permission is granted: it wires the
 * printer manager's listeners, which keep the connection fields of the state current, and
 * onCleared removes them. Style clicks either fetch template detail over the network or navigate
 * straight to an editor with the stored style.
 */
package com.alsafen.print.model

import android.Manifest
import android.app.Application
import android.os.Build
import com.alsafen.print.bean.utils.MenuUtil
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.utils.MVUtils
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.getLocalizedString
import com.solnevo.common.utils.GsonUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.PrintDeviceBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.OftenMenuBean
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Base.PuQuPrint
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.Bean.PrinterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class HomeViewModel(application: Application) : BaseComposeModel(application) {
    private val _screenState = MutableStateFlow(HomeScreenState())
    val screenState: StateFlow<HomeScreenState> = _screenState.asStateFlow()
    /**
     * Set by ensurePrintListeners so listeners are registered only once, and checked by onCleared
     * so it only unregisters what was registered.
     */
    private var isRegisteListener = false

    /**
     * Stays null until initPrint succeeds, so a device-name response arriving earlier is only
     * cached and not handed to the manager.
     */
    private var printDeviceManager: PrintDeviceManager? = null

    /**
     * Three of these loads run asynchronously through launchDataLoad; getOftenMenus updates the
     * state synchronously.
     */
    init {
        getDeviceName()
        getBanners()
        getOftenMenus()
        getFont()
    }

    /**
     * A saved printer needs both a non-zero device type and a non-empty MAC; either missing means
     * there is nothing to reconnect to.
     */
    private fun hasSavedPrinter(): Boolean =
        PrintPreferences.getDeviceType() != 0 && PrintPreferences.getDeviceMac().isNotEmpty()

    /**
     * Success shows the device, while failed or closed clears the printer fields. The in-progress
     * state shows the device only when one is supplied, and any other state code is ignored.
     */
    private val onConnectDeviceListener = object : PrintDeviceManager.OnConnectDeviceListener {
        override fun onState(connectState: Int, device: PrintDeviceBean?) {
            when (connectState) {
                PrintConstants.CONNECT_SUCCESS, PrintConstants.CONNECT_FAILED, PrintConstants.CONNECT_CLOSED -> {
                    setPrintDevice(if (connectState != PrintConstants.CONNECT_SUCCESS) null else device)
                }
                PrintConstants.CONNECT_CONNECTION -> {
                    device ?: return
                    setPrintDevice(device)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (isRegisteListener) {
            isRegisteListener = false
            printDeviceManager?.unregisterConnectListener(onConnectDeviceListener)
            printDeviceManager?.unregisterDeviceStateListener(onReadDeviceStateListener)
            printDeviceManager?.unregisterDeviceDetailListener(onReadDeviceDetailListener)
        }
        printDeviceManager = null
    }

    /**
     * 加载打印样式
     */
    fun loadStyles() {
        // A user id of 0 means no logged-in user, so only locally stored templates are used.
        if (PrintApplication.getPrintUserId() == 0) {
            getLocalStyle()
        } else {
            getUserTemplate()
        }
    }

    /**
     * 获取本地模板
     */
    fun getLocalStyle() {
        val styleList = TemplateRepository.loadMainStyles()
        // Forms the fallback chain: cloud templates, then local ones (listModel 1), then defaults.
        if (!styleList.isNullOrEmpty()) {
            _screenState.update {
                // 末尾固定追加 id=-1 的项
                it.copy(listModel = 1, styles = styleList + SavePrintStyleBean().apply { id = -1 })
            }
        } else {
            getTemplateDefault()
        }
    }

    /**
     * 获取云端配置模板
     */
    fun getUserTemplate() {
        // Requests the first page of at most 9 of the user's templates.
        val params = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "where" to "",
            "folderId" to "-1",
            "width" to "0",
            "height" to "0",
            "valid" to "-1",
            "sort" to "1",
            "sortmethod" to "1",
            "page" to "0",
            "pageSize" to "9"
        )
        launchDataLoad(showLoadingIndicator = false) {
            // Both a failed request and an empty result fall back to local templates; a non-empty
            // result sets listModel 0.
            PQNetWork.apiService.getTemplateListUser(params).catch {
                getLocalStyle()
            }.collect {
                if (!it.isNullOrEmpty()) {
                    _screenState.update { s ->
                        s.copy(listModel = 0, styles = it + SavePrintStyleBean().apply { id = -1 })
                    }
                } else {
                    getLocalStyle()
                }
            }
        }
    }

    /**
     * 获取默认模板
     */
    fun getTemplateDefault() {
        val params = hashMapOf(
            "appId" to PrintApplication.getAppCode().toString(),
            "sceneType" to "1"
        )
        launchDataLoad(showLoadingIndicator = false) {
            PQNetWork.apiService.getTemplateDefault(params).catch { throwable ->
                handleGlobalError(throwable)
                // On failure the list still holds the trailing id -1 entry, so the screen always
                // has that item even with no templates.
                _screenState.update {
                    it.copy(
                        listModel = 2,
                        styles = mutableListOf(SavePrintStyleBean().apply { id = -1 })
                    )
                }
            }.collect { list ->
                _screenState.update {
                    // listModel 2 marks default templates; getTemplateDetail reads it to choose
                    // templateType.
                    it.copy(listModel = 2, styles = list + SavePrintStyleBean().apply { id = -1 })
                }
            }
        }
    }

    /**
     * 获取 banner
     */
    private fun getBanners() {
        launchDataLoad(showLoadingIndicator = false) {
            val params = hashMapOf(
                "BannerType" to "1"
            )
            PQNetWork.apiService.getBanner(params).collect { list ->
                _screenState.update {
                    it.copy(banners = list)
                }
            }
        }
    }

    /**
     * 设置首页按钮
     */
    fun getOftenMenus() {
        // toMutableList makes a new list, so appending the "more" entry does not change the list
        // MenuUtil returns.
        val menuList = MenuUtil.getHomeMenu().toMutableList()
        menuList.add(
            OftenMenuBean(
                "menu_add",
                getLocalizedString(app, com.solnevo.printedit.R.string.more),
                "icon_menu_more"
            )
        )
        // The print-record switch is read from setting 1 each time the menus are rebuilt.
        _screenState.update { it.copy(oftenMenus = menuList, showPrintRecord = PrintApplication.getSettingValue(1)) }
    }

    /**
     * 字体缓存
     */
    fun getFont() {
        launchDataLoad(showLoadingIndicator = false) {
            val param = ""
            PQNetWork.apiService.getFont(param, "0").catch {
                handleGlobalError(it)
            }.collect {
                    // Caches the whole font list as JSON under "save_font_list"; a failed request
                    // leaves any earlier cache untouched.
                    MVUtils.put(
                        "save_font_list",
                        GsonUtils.gson.toJson(it)
                    ) //缓存字体集合
                }
        }
    }

    //------------------------------------- 打印相关 ------------------------------------------

    fun initPrint() {
        try {
            // On Android 12 and above without BLUETOOTH_CONNECT this returns silently with no
            // listeners registered, so it must be called again once permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !PermissionUtil.selfPermission(
                    app,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) return
            if (printDeviceManager == null) printDeviceManager = PrintDeviceManager.getInstance(getApplication())
            val deviceManager = printDeviceManager ?: return
            ensurePrintListeners(deviceManager)
            // An already connected device is shown directly and no reconnect is attempted.
            deviceManager.device?.let { setPrintDevice(it); return }
            // Only a saved printer is reconnected; otherwise the printer fields are cleared so the
            // screen shows no device.
            if (hasSavedPrinter()) {
                deviceManager.reconnectDevice()
            } else {
                setPrintDevice(null)
            }
        } catch (error: Exception) {
            error.printStackTrace()
            // Combines the exception's string form and message, and offers a copy action through
            // HomeEvent.CopyText.
            val msg = "$error\n${error.message}"
            showTipDialog(
                positiveButtonText = com.solnevo.print.R.string.copy,
                positiveAction = { sendUiEvent(HomeEvent.CopyText(msg)) },
                messageStr = msg
            )
        }
    }

    /** 设备名称列表 */
    private fun getDeviceName() {
        launchDataLoad(showLoadingIndicator = false) {
            val params = hashMapOf(
                "appid" to PrintApplication.getAppCode().toString(),
                "page" to "0",
                "pageSize" to "0"
            )
            PQNetWork.apiService.getBluetoothByWhere(params)
                .collect {
                    // 缓存设备名称集合
                    MVUtils.put("save_print_device", GsonUtils.gson.toJson(it))
                    // Also passes the fetched device names to the printer manager when one exists.
                    printDeviceManager?.setDevice(it)
                }
        }
    }

    /** 设备信息 (打印机) */
    private fun setPrintDevice(device: PrintDeviceBean?) {
        // A device without a name counts as disconnected, and all five printer fields are reset.
        if (device == null || device.deviceName == null) {
            _screenState.update {
                it.copy(deviceName = "", deviceState = "", deviceRfid = 0, isConnected = false, qPrintType = 0)
            }
        } else {
            _screenState.update {
                // deviceRfid starts as the device type and is later replaced by rfidType when the
                // detail listener fires.
                it.copy(isConnected = true, deviceName = device.deviceName, deviceRfid = device.deviceType, qPrintType = device.settings)
            }
            printDeviceManager?.refreshCurrentDeviceInfo()
        }
    }

    /**
     * Forwards each RFID read straight to the share-code lookup, including null or empty reads,
     * which that method ignores.
     */
    private val onReadRFIDListener = object : PuQuPrint.OnReadRFID {
        override fun read(share: String?) {
            LogUtils.i(share)
            getTemplateByShareCode(share)
        }
    }

    private val onReadDeviceDetailListener = object : PrintDeviceManager.OnDeviceDetailListener {
        override fun read(device: DeviceDetailsBean) {
            device ?: return
            // Only the RFID type is taken from the device details.
            _screenState.update { it.copy(deviceRfid = device.rfidType) }
        }
    }

    private val onReadDeviceStateListener = object : PrintDeviceManager.OnDeviceStateListener {
        override fun read(state: PrinterState) {
            state ?: return
            // Converts the raw printer state into localized text for display.
            _screenState.update { it.copy(deviceState = PrinterState.getStatusText(app, state)) }
        }
    }

    /**
     * Idempotent: repeated initPrint calls do not add duplicate listeners.
     */
    private fun ensurePrintListeners(deviceManager: PrintDeviceManager) {
        if (isRegisteListener) return
        isRegisteListener = true
        deviceManager.registerConnectListener(onConnectDeviceListener)
        deviceManager.setOnReadRFID(onReadRFIDListener)
        deviceManager.registerDeviceStateListener(onReadDeviceStateListener)
        deviceManager.registerDeviceDetailListener(onReadDeviceDetailListener)
    }

    fun onReadRfid() {
        printDeviceManager?.readRFID()
    }

    fun onEditStyleClick(style: SavePrintStyleBean) {
        // Cloud templates (isLocal 0) are fetched by id with type 1, which opens the editor; local
        // ones already hold their data.
        if (style.isLocal == 0) {
            getTemplateDetail(style.templateId, 1)
        } else {
            navigateTo(TicketPrintEditCompareActivity::class.java, hashMapOf("ticketStyle" to style))
        }
    }

    fun onPrintStyleClick(style: SavePrintStyleBean) {
        // Type 0 opens the print view once the detail arrives.
        if (style.isLocal == 0) {
            getTemplateDetail(style.templateId, 0)
        } else {
            navigateTo(PrintViewSetCompareActivity::class.java, hashMapOf("ticketStyle" to style))
        }
    }

    /**
     * 获取模板风格 - (RFID)
     */
    fun getTemplateByShareCode(text: String?) {
        if (text.isNullOrEmpty()) return
        // Codes of 8 characters or fewer are used as-is. For example, "x&AB12&y" splits into three
        // parts and yields "AB12". A longer text with fewer than three parts yields an empty code
        // that is still sent.
        val code = if (text.length <= 8) {
            text
        } else {
            val list = text.split("&")
            if (list.size >= 3) list[1] else ""
        }
        launchDataLoad {
            val params = hashMapOf(
                "shareCode" to code,
                "appid" to PrintApplication.getAppCode().toString()
            )
            PQNetWork.apiService.getTemplateByShareCode(params).catch {
                handleGlobalError(it)
            }.collect {
                // Only the first returned template is opened; an empty result does nothing.
                if (!it.isNullOrEmpty()) {
                    navigateTo(TicketPrintEditCompareActivity::class.java, hashMapOf("ticketStyle" to it[0]))
                }
            }
        }
    }

    /**
     * 获取样式详情
     */
    fun getTemplateDetail(templateId: Int, type: Int) {
        launchDataLoad(showLoadingIndicator = true) {
            val params = hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateId" to templateId.toString(),
                "templateType" to if (_screenState.value.listModel == 2) "1" else "2"
            )
            PQNetWork.apiService.getTemplateDetail(params).catch {
                handleGlobalError(it)
            }.collect { styleBean ->
                val cls = if (type == 0) PrintViewSetCompareActivity::class.java else TicketPrintEditCompareActivity::class.java
                navigateTo(cls, hashMapOf("ticketStyle" to styleBean))
            }
        }
    }

}
