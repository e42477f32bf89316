/*
 * Backs a screen for creating or editing a label template's print style, exposing the editable
 * fields as a single StateFlow of StyleSetUiState. initialize must run first: it seeds the state
 * from a SavePrintStyleBean, keeps a copy of that bean, and starts the network loads that fill the
 * category and folder menus. After that, the UI changes the state through the setters, the adjust
 * helpers and the bottom sheets, all of which go through update. buildResultStyle then turns the
 * state back into a new bean. For sections the user cannot see, it takes the values from the kept
 * copy instead of the state.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.google.gson.JsonArray
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.net.BaseObserver
import com.solnevo.base.net.NetworkApi
import com.solnevo.base.net.ResultException
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StyleSetViewModel(application: Application) : BaseComposeModel(application) {
    private val _state = MutableStateFlow(StyleSetUiState())
    val state: StateFlow<StyleSetUiState> = _state.asStateFlow()

    /**
     * Copy of the incoming bean, taken after the name default is applied. buildResultStyle reads
     * category, background flag and device settings from it when those sections are hidden; until
     * initialize runs it is a blank bean.
     */
    private var originalStyle: SavePrintStyleBean = SavePrintStyleBean()
    /**
     * Background photo paths as they were on entry. buildBackgroundPhotoOld compares
     * backgroundPhotoNow with the edited photo to decide what to record as the old one.
     */
    private var backgroundPhotoOld: String? = null
    private var backgroundPhotoNow: String? = null
    /**
     * Filled only by successful network callbacks, so both lists stay empty until then and the
     * sheet functions do nothing.
     */
    private val cateMenuItems = mutableListOf<MenuData>()
    private val folderMenuItems = mutableListOf<MenuData>()

    override fun initModel() {
        setTitleBar(title = R.string.add_label)
    }

    /**
     * A null style is treated as a new blank bean. type 0 selects the add title and anything else
     * the edit title. The type is also stored as activityType, which buildBackgroundPhotoOld
     * checks against 1.
     */
    fun initialize(style: SavePrintStyleBean?, type: Int) {
        val barcodeStyle = style ?: SavePrintStyleBean()
        if (barcodeStyle.templateName.isBlank()) {
            barcodeStyle.templateName = getString(R.string.add_label)
        }
        originalStyle = barcodeStyle.copy()
        backgroundPhotoNow = barcodeStyle.backgroundPhoto
        backgroundPhotoOld = barcodeStyle.backgroundPhotoOld
        setTitleBar(
            title = if (type == 0) R.string.add_label else R.string.edit_label
        )
        _state.value = StyleSetUiState(
            name = barcodeStyle.templateName,
            cateName = barcodeStyle.templateCateName ?: "",
            cateId = barcodeStyle.templateCateId,
            folderName = barcodeStyle.folderName ?: "",
            folderId = barcodeStyle.folderId,
            widthText = if (barcodeStyle.width == 0) "40" else barcodeStyle.width.toString(),
            heightText = if (barcodeStyle.height == 0) "30" else barcodeStyle.height.toString(),
            dataFile = barcodeStyle.dataFile ?: "",
            showBackgroundSection = PrintApplication.getPrintUser()?.whetherAgent == 1,
            showFolder = shouldShowFolder(barcodeStyle),
            showCategory = PrintApplication.getSettingValue(0),
            showDeviceSection = PrintApplication.getSettingValue(3),
            isBackground = barcodeStyle.isBackground == 1,
            backgroundPhoto = barcodeStyle.backgroundPhoto ?: "",
            backgroundPhotoDisplay = resolveBackgroundPhoto(barcodeStyle.backgroundPhoto),
            direction = barcodeStyle.direction,
            paperType = barcodeStyle.paperType,
            speed = barcodeStyle.speed,
            darkness = barcodeStyle.darkness,
            horizontalOffset = barcodeStyle.horizontalOffset.toString(),
            verticalOffset = barcodeStyle.verticalOffset.toString(),
            isMirror = barcodeStyle.isMirror == 1,
            mirrorDirection = barcodeStyle.mirrorDirection,
            mirrorOffset = barcodeStyle.mirrorOffset.toString(),
            isTail = barcodeStyle.isTail == 1,
            tailDirection = barcodeStyle.tailDirection,
            tailOffset = barcodeStyle.tailOffset.toString(),
            isInColor = barcodeStyle.isInColor,
            activityType = type
        )
        // Called after the state is assigned because loadRemoteMenus reads showCategory from it.
        loadRemoteMenus()
    }

    /**
     * Returns false for a user id of 0. Because && binds tighter than ||, the first branch is
     * (isMyDefault && !setting 4) || same user. Example: templateId 0, style.userId 7, current
     * user 5, setting 4 false gives true; with setting 4 true it gives false. A local bean that
     * has not been saved yet (isLocal 1, id 0) always shows the folder.
     */
    private fun shouldShowFolder(style: SavePrintStyleBean): Boolean {
        val userId = PrintApplication.getPrintUserId()
        if (userId == 0) return false
        val isMyPrivate = style.isLocal == 0 && userId == style.userId
        val isMyDefault = style.templateId == 0
        return when {
            isMyPrivate || isMyDefault -> isMyDefault && !PrintApplication.getSettingValue(4) || userId == style.userId
            style.isLocal == 1 && style.id == 0 -> true
            else -> false
        }
    }

    private fun resolveBackgroundPhoto(photo: String?): String {
        if (photo.isNullOrBlank()) return ""
        return when {
            MyUtil.isUrl(photo) -> photo
            MyUtil.isFileExists(photo) -> "file://$photo"
            else -> PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + photo
        }
    }

    /**
     * Categories load only when the category row is shown, and folders only for a signed-in user
     * (nonzero id).
     */
    private fun loadRemoteMenus() {
        if (_state.value.showCategory) loadTemplateCategories()
        if (PrintApplication.getPrintUserId() != 0) loadUserFolders()
    }

    private fun loadTemplateCategories() {
        // Requests page 0 with an empty filter and a page size of 1000, so up to 1000 categories
        // come back in one call.
        val params = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "where" to "",
            "pageSize" to "1000",
            "page" to "0"
        )
        PrintNetWorkApi.getPrintNetWork()
            .getTemplateCateByUserId(params)
            .compose(NetworkApi.applySchedulers(object : BaseObserver<JsonArray>() {
                override fun onSuccess(data: JsonArray) {
                    // Clearing first keeps repeated successes from duplicating entries. The id-0
                    // default entry matches the id that clearCate sets.
                    cateMenuItems.clear()
                    cateMenuItems.add(MenuData(0, R.string.mydefault))
                    data.forEach { element ->
                        val jo = element.asJsonObject
                        cateMenuItems.add(
                            MenuData(
                                jo["templateCateId"].asInt,
                                text = jo["templateCateName"].asString
                            )
                        )
                    }
                }

                // Failures are only logged, so the list keeps its previous contents, which is
                // empty if no load has ever succeeded.
                override fun onFailure(e: ResultException) {
                    e.printStackTrace()
                }
            }))
    }

    private fun loadUserFolders() {
        PrintNetWorkApi.getPrintNetWork()
            .getUserFolderTree(PrintApplication.getPrintUserId().toString())
            .compose(NetworkApi.applySchedulers(object : BaseObserver<List<FolderData>>() {
                override fun onSuccess(data: List<FolderData>) {
                    folderMenuItems.clear()
                    folderMenuItems.add(MenuData(0, R.string.mydefault))
                    data.forEach {
                        // A null folder name becomes empty text.
                        folderMenuItems.add(MenuData(it.folderId, text = it.folderName ?: ""))
                    }
                }

                override fun onFailure(e: ResultException) {
                    e.printStackTrace()
                }
            }))
    }

    fun showCategorySheet() {
        if (cateMenuItems.isEmpty()) return
        // A picked item replaces both the id and its display label in one state update.
        showBottomSheet(menuItems = cateMenuItems) { item ->
            update { it.copy(cateId = item.id, cateName = menuText(item)) }
        }
    }

    fun showFolderSheet() {
        if (folderMenuItems.isEmpty()) return
        showBottomSheet(title = R.string.select_the_folder, menuItems = folderMenuItems) { item ->
            update { it.copy(folderId = item.id, folderName = menuText(item)) }
        }
    }

    /**
     * A resource id takes precedence over literal text, so the id-0 default entry shows the
     * R.string.mydefault string.
     */
    private fun menuText(item: MenuData): String = item.textId?.let { getString(it) } ?: item.text

    fun setName(value: String) = update { it.copy(name = value) }
    fun setWidth(value: String) = update { it.copy(widthText = value) }
    fun setHeight(value: String) = update { it.copy(heightText = value) }
    fun setDataFile(value: String) = update { it.copy(dataFile = value) }
    fun clearDataFile() = update { it.copy(dataFile = "") }
    fun clearCate() = update { it.copy(cateId = 0, cateName = "") }
    fun clearFolder() = update { it.copy(folderId = 0, folderName = "") }
    fun toggleMore() = update { it.copy(isMore = !it.isMore) }
    fun setBackgroundEnabled(value: Boolean) = update { it.copy(isBackground = value) }
    fun setBackgroundPhoto(value: String) = update {
        it.copy(
            backgroundPhoto = value,
            backgroundPhotoDisplay = resolveBackgroundPhoto(value)
        )
    }

    fun setDirection(value: Int) = update { it.copy(direction = value) }
    fun setPaperType(value: Int) = update { it.copy(paperType = value) }
    fun setHorizontalOffset(value: String) = update { it.copy(horizontalOffset = value) }
    fun setVerticalOffset(value: String) = update { it.copy(verticalOffset = value) }
    fun setMirrorEnabled(value: Boolean) = update { it.copy(isMirror = value) }
    fun setMirrorDirection(value: Int) = update { it.copy(mirrorDirection = value) }
    fun setMirrorOffset(value: String) = update { it.copy(mirrorOffset = value) }
    fun setTailEnabled(value: Boolean) = update { it.copy(isTail = value) }
    fun setTailDirection(value: Int) = update { it.copy(tailDirection = value) }
    fun setTailOffset(value: String) = update { it.copy(tailOffset = value) }
    fun setInColor(value: Boolean) = update { it.copy(isInColor = value) }

    /**
     * Swaps the raw texts without parsing, so invalid input moves along with them.
     */
    fun exchangeWidthHeight() = update {
        it.copy(widthText = it.heightText, heightText = it.widthText)
    }

    /**
     * Offsets are held as text while editing and parsed only when stepped or saved.
     */
    fun adjustHorizontalOffset(delta: Double) = update {
        it.copy(horizontalOffset = adjustDouble(it.horizontalOffset, delta))
    }

    fun adjustVerticalOffset(delta: Double) = update {
        it.copy(verticalOffset = adjustDouble(it.verticalOffset, delta))
    }

    fun adjustMirrorOffset(delta: Double) = update {
        it.copy(mirrorOffset = adjustDouble(it.mirrorOffset, delta))
    }

    fun adjustTailOffset(delta: Double) = update {
        it.copy(tailOffset = adjustDouble(it.tailOffset, delta))
    }

    /**
     * Speed wraps within 0..5 and darkness within 0..11. For example, speed 5 plus 1 gives 0, and
     * 0 minus 1 gives 5.
     */
    fun adjustSpeed(delta: Int) = update { it.copy(speed = it.speed.loopValue(delta, 0, 5)) }
    fun adjustDarkness(delta: Int) = update { it.copy(darkness = it.darkness.loopValue(delta, 0, 11)) }

    /**
     * MutableStateFlow.update retries the block until its compare-and-set succeeds, so a
     * concurrent change is not overwritten by a stale copy.
     */
    private fun update(block: (StyleSetUiState) -> StyleSetUiState) {
        _state.update(block)
    }

    /**
     * Text that MyUtil.isDouble rejects counts as 0.0, so "abc" stepped by 0.5 gives "0.5". The
     * result comes from Double.toString, so "1" stepped by 1.0 becomes "2.0".
     */
    private fun adjustDouble(value: String, delta: Double): String {
        val base = if (MyUtil.isDouble(value)) value.toDouble() else 0.0
        return (base + delta).toString()
    }

    fun buildResultStyle(): SavePrintStyleBean? {
        val current = state.value
        // A blank name stops the build: a toast is shown and null is returned, so callers must
        // handle null.
        if (current.name.isBlank()) {
            showToast(R.string.add_label_hint)
            return null
        }
        return SavePrintStyleBean().apply {
            templateName = current.name
            // Only whole numbers parse, so "12.5" falls back to 40 for width.
            width = current.widthText.toIntOrNull() ?: 40
            height = current.heightText.toIntOrNull() ?: 30
            folderId = current.folderId
            folderName = current.folderName
            // Hidden sections keep their values from originalStyle, so saving does not overwrite
            // them with defaults the user never saw.
            templateCateId = if (current.showCategory) current.cateId else originalStyle.templateCateId
            templateCateName = if (current.showCategory) current.cateName else originalStyle.templateCateName
            backgroundPhoto = current.backgroundPhoto
            backgroundPhotoOld = buildBackgroundPhotoOld(current)
            isBackground = if (current.showBackgroundSection) if (current.isBackground) 1 else 0 else originalStyle.isBackground
            direction = current.direction
            horizontalOffset = current.horizontalOffset.toDoubleOrZero()
            verticalOffset = current.verticalOffset.toDoubleOrZero()
            isMirror = if (current.isMirror) 1 else 0
            isInColor = current.isInColor
            mirrorDirection = current.mirrorDirection
            mirrorOffset = current.mirrorOffset.toDoubleOrZero()
            tailDirection = current.tailDirection
            tailOffset = current.tailOffset.toDoubleOrZero()
            // Every built bean is marked local and is given the current user id, whatever the
            // source bean had.
            isLocal = 1
            isTail = if (current.isTail) 1 else 0
            paperType = if (current.showDeviceSection) current.paperType else originalStyle.paperType
            darkness = if (current.showDeviceSection) current.darkness else originalStyle.darkness
            speed = if (current.showDeviceSection) current.speed else originalStyle.speed
            dataFile = current.dataFile
            userId = PrintApplication.getPrintUserId()
        }
    }

    // When editing and the background was replaced, remember the previous photo as a full path or URL
    private fun buildBackgroundPhotoOld(current: StyleSetUiState): String? {
        val oldValue = backgroundPhotoOld
        val localNow = backgroundPhotoNow
        // The stored old value is returned unchanged unless all of these hold: this is edit mode
        // (type 1), no old photo has been recorded yet, and a new photo is set.
        if (current.activityType != 1 || oldValue != null || current.backgroundPhoto.isNullOrBlank()) {
            return oldValue
        }
        // An unchanged photo, or a template that had no photo on entry, records nothing new.
        if (localNow.isNullOrBlank() || current.backgroundPhoto == localNow) {
            return oldValue
        }
        return when {
            MyUtil.isFileExists(localNow) -> localNow
            MyUtil.isUrl(localNow) -> localNow
            else -> PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + localNow
        }
    }

    /**
     * Uses the same parse rule as adjustDouble, so a non-numeric offset is saved as 0.0.
     */
    private fun String.toDoubleOrZero(): Double = if (MyUtil.isDouble(this)) toDouble() else 0.0

    // Wraps around to the opposite bound when stepping past min or max
    private fun Int.loopValue(delta: Int, min: Int, max: Int): Int {
        // The overshoot is not carried over. For example, 4 plus 2 with max 5 gives 6, which
        // becomes min 0 rather than 1.
        val next = this + delta
        return when {
            next > max -> min
            next < min -> max
            else -> next
        }
    }
}
