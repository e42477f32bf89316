package com.solnevo.printedit.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.solnevo.base.data.MenuData
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.bean.FontBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.composecanvas.PrintEditorController
import com.solnevo.printedit.R
import com.solnevo.printedit.ui.SaveWarningDialogContent
import com.solnevo.printedit.ui.SaveWarningDialogState
import com.solnevo.printedit.ui.TicketPrintEditScreen
import com.solnevo.printedit.viewmodel.TicketPrintEditViewModel
import java.io.File

/**
 * The label editor: reads the "ticketStyle" extra (a SavePrintStyleBean) into its view model and
 * shows TicketPrintEditScreen; the save, permission, photo and font helpers of this package act on it.
 */
class TicketPrintEditCompareActivity : BaseComposeActivity<TicketPrintEditViewModel>() {

    public override val viewModel: TicketPrintEditViewModel by viewModels()

    val style: SavePrintStyleBean
        get() = viewModel.style.value

    val rlPrint by lazy { PrintEditorController(this) }

    var saveWarningState by mutableStateOf(SaveWarningDialogState(folders = defaultSaveWarningFolders()))

    var fontDownloadCancelled = false

    override fun initData() {
        super.initData()
        viewModel.loadInitialData(intent.extras)
    }

    @Composable
    override fun AppContent() {
        TicketPrintEditScreen(viewModel = viewModel, onCanvasReady = {})
    }

    @Composable
    override fun AppDialogs() {
        SaveWarningDialogContent(
            state = saveWarningState,
            onTextChange = { saveWarningState = saveWarningState.copy(text = it) },
            onFolderClick = { saveWarningState = saveWarningState.copy(showFolderSheet = true) },
            onCancel = { saveWarningState = saveWarningState.copy(show = false) },
            onConfirm = {
                val state = saveWarningState
                saveWarningState = state.copy(show = false)
                if (state.isLocal) submitLocal(state.text, state.type)
                else submit(state.text, state.folderId, state.folderName, 0, state.type)
            },
            onDismissRequest = { saveWarningState = saveWarningState.copy(show = false) }
        )
    }

    fun defaultSaveWarningFolders(): List<MenuData> = listOf(MenuData.createWithTextId(0, R.string.mydefault))

    fun loadTemplateBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }

    fun loadElementBitmap(path: String?): Bitmap? = loadTemplateBitmap(path)

    fun showSaveAsWarning(text: String, type: Int) {
        saveWarningState = saveWarningState.copy(show = true, text = text, isLocal = true, type = type)
    }

    fun showSaveWarning(text: String, folderId: Int, folderName: String, isLocal: Boolean, type: Int) {
        saveWarningState = saveWarningState.copy(
            show = true, text = text, folderId = folderId, folderName = folderName, isLocal = isLocal, type = type
        )
    }

    fun showSaveModeSheet() {
        viewModel.showSaveMenu(
            onLocalSave = { submitLocal(style.templateName ?: "", 1) },
            onCloudSave = { submit(style.templateName ?: "", style.folderId, style.folderName ?: "", 1, it) },
            onSaveAs = { viewModel.saveAsNew(null, loadBackgroundBitmap()) }
        )
    }

    fun showLoginDialog() {
        ARouter.getInstance().build("/app/LoginActivity").navigation(this, 231)
    }

    fun submitLocal(text: String, type: Int) {
        viewModel.saveLocal(text, null, loadBackgroundBitmap(), type)
    }

    fun submit(text: String, folderId: Int, folderName: String, type: Int, isShared: Int) {
        style.folderId = folderId
        style.folderName = folderName
        viewModel.saveCloud(text, null, loadBackgroundBitmap(), type, isShared)
    }

    fun downloadFontByIndex(fonts: List<FontBean>, index: Int, totalCount: Int) {
        if (index >= fonts.size) {
            viewModel.hideLoading()
            return
        }
        val font = fonts[index]
        val fontPath = "/pqprint/font/" + DownloadUtil.getNameFromUrl(font.downUrl)
        if (SDCardUtil.isFontFileValid(fontPath, this)) {
            downloadFontByIndex(fonts, index + 1, totalCount)
            return
        }
        val baseProgress = index * 100 / totalCount
        val listener = FontDownloadListener(
            font.downUrl, baseProgress, totalCount, this, font, index, fontPath,
            (index + 1) * 100 / totalCount, fonts
        )
        DownloadUtil.get().setOnDownloadTaskListener(listener)
        DownloadUtil.get().enqueue(DownloadTask(font.downUrl, "/pqprint/font/", tag = font), this)
    }
}
