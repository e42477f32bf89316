/*
 * Drives the local template list screen. Templates are read from TemplateRepository into one
 * screen state flow, and selection, print quantities, sorting and column layout are derived by
 * copying that state with update. A separate dialog state holds an editable snapshot of the
 * selection, which only completeDialogList writes back. A third state feeds the per-template
 * bottom sheet menu. The mode set by setModelStatus decides the title bar buttons and clears the
 * selection on entering print or manage mode. Uploads run one template at a time, suspending on a
 * remote name check, an optional overwrite dialog and the upload callback.
 */
package com.solnevo.printedit.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.ui.TemplateDetailBottomState
import com.solnevo.printedit.ui.TemplateState
import com.solnevo.printedit.util.PrintEditApiHelper
import com.solnevo.printedit.util.SaveLocalPrintStyle
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 本地模板列表 ViewModel
 */
class LocalTemplateViewModel(application: Application) : BaseComposeModel(application) {

    /**
     * Backs the bottom sheet opened by onItemMore, holding the tapped template and its four menu
     * actions.
     */
    private val _templateDetailBottomState = MutableStateFlow(TemplateDetailBottomState())
    val templateDetailBottomState: StateFlow<TemplateDetailBottomState> = _templateDetailBottomState.asStateFlow()

    /**
     * Backs the selected-templates dialog; its checkList is a snapshot taken when the dialog opens
     * and is edited apart from the screen selection.
     */
    private val _listDialogState = MutableStateFlow(TemplatesListDialogState())
    val listDialogState: StateFlow<TemplatesListDialogState> = _listDialogState.asStateFlow()

    /**
     * Single source for the list screen: mode, templates, selection, sort and refresh flags. Every
     * change goes through update with copy, so collectors receive whole states.
     */
    private val _screenState = MutableStateFlow(CloudTemplateScreenState())
    val screenState: StateFlow<CloudTemplateScreenState> = _screenState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so the title bar setup and first load happen at
     * construction.
     */
    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        setTitleBar(R.string.local_template)
        // Set before loading so the title bar buttons exist while the list is still empty.
        setModelStatus(TemplateState.DEFAULT)
        launchDataLoad(true) {
            loadTemplates()
        }
    }

    /**
     * Each mode sets both title slots, so no button from the previous mode remains. DEFAULT keeps
     * the current selection, while PRINT and MANAGE clear it on entry.
     */
    fun setModelStatus(state: TemplateState) {
        _screenState.update { it.copy(modelState = state) }
        when (state) {
            TemplateState.DEFAULT -> {
                setEndTitleItem(mutableListOf(MenuData(textId = com.solnevo.base.R.string.str_manage, action = {
                    setModelStatus(TemplateState.MANAGE)
                })))
                setStartTitleItem(emptyList())
                setShowBackButton(true)
            }

            TemplateState.PRINT -> {
                setStartTitleItem(
                    mutableListOf(
                        MenuData(
                            textId = R.string.cancel,
                            action = { setModelStatus(TemplateState.DEFAULT) })
                    )
                )
                setEndTitleItem(emptyList())
                setShowBackButton(false)
                clearCheck()
            }

            TemplateState.MANAGE -> {
                setEndTitleItem(
                    mutableListOf(
                        MenuData(
                            textId = com.solnevo.base.R.string.str_out,
                            action = { setModelStatus(TemplateState.DEFAULT) })
                    )
                )
                setStartTitleItem(emptyList())
                setShowBackButton(true)
                clearCheck()
            }

            else -> {
                // Any other state is rewritten to DEFAULT by calling this method again, so
                // modelState does not stay on an unhandled value.
                setModelStatus(TemplateState.DEFAULT)
            }
        }
    }

    /**
     * Clears the selection in all three places it is kept (checkList, isAllSelected and each
     * template's isCheck) so they cannot disagree.
     */
    fun clearCheck() {
        _screenState.update {
            it.copy(
                checkList = emptyList<SavePrintStyleBean>(),
                isAllSelected = false,
                templates = it.templates.map { t -> t.copy(isCheck = false) }
            )
        }
    }

    fun onShowTemplateListDialog() {
        // Copies the current selection, so quantity edits and removals in the dialog do not touch
        // the screen until completeDialogList runs.
        _listDialogState.update { it.copy(show = true, checkList = _screenState.value.checkList) }
    }

    /**
     * Writes the dialog's edited selection back to the screen without closing the dialog; calling
     * dismissListDialog alone drops the edits.
     */
    fun completeDialogList() {
        val checkList = _listDialogState.value.checkList
        val templates = compareTemplateList(_screenState.value.templates, checkList)
        _screenState.update {
            it.copy(
                templates = templates,
                checkList = checkList,
                isAllSelected = templates.isNotEmpty() && templates.all { s -> s.isCheck }
            )
        }
    }

    /**
     * Rebuilds each template's isCheck and printNum from the selection, matched by templateId.
     * Example: checkList holds id 5 with printNum 3, so template 5 becomes checked with 3 and
     * template 6 becomes unchecked with printNum 1. Quantities of unselected templates are always
     * reset to 1.
     */
    fun compareTemplateList(
        templates: List<SavePrintStyleBean>,
        checkList: List<SavePrintStyleBean>
    ): List<SavePrintStyleBean> {
        return templates.map { template ->
            val match = checkList.find { it.templateId == template.templateId }
            template.copy(isCheck = match != null, printNum = match?.printNum ?: 1)
        }
    }

    /**
     * With dCheck false the tapped template toggles; with dCheck true it is forced to checked. If
     * no template has that id, check keeps the dCheck value, so a false call only removes the id
     * from checkList.
     */
    fun onTemplateChecked(checkData: SavePrintStyleBean, dCheck: Boolean = false) {
        _screenState.update { state ->
            var check = dCheck
            val newTemplates =
                state.templates.map { s ->
                    if (s.templateId == checkData.templateId) {
                        // check is captured from inside map so the same value decides both the row
                        // flag and the checkList change below.
                        check = if (check) true else !s.isCheck
                        s.copy(isCheck = check)
                    } else {
                        s
                    }
                }

            val newCheckList = if (check) {
                // Keeps checkList free of duplicate ids when a template is forced on twice.
                if (state.checkList.any { it.templateId == checkData.templateId }) {
                    state.checkList
                } else {
                    // Appends the bean as passed in, not the updated copy from newTemplates.
                    state.checkList + checkData
                }
            } else {
                state.checkList.filter { it.templateId != checkData.templateId }
            }

            state.copy(
                templates = newTemplates,
                checkList = newCheckList,
                isAllSelected = newTemplates.isNotEmpty() && newTemplates.all { it.isCheck }
            )
        }
    }

    /**
     * Tapping the active sort flips its order between 0 and 1. Tapping another sort selects it
     * with order 0. Either way the list is reloaded.
     */
    fun onSortClicked(sortId: Int) {
        if (_screenState.value.selectSortId == sortId) {
            _screenState.update {
                it.copy(
                    selectSortOrder = if (it.selectSortOrder == 0) 1 else 0,
                )
            }
        } else {
            _screenState.update { it.copy(selectSortId = sortId, selectSortOrder = 0) }
        }
        loadTemplates()
    }

    fun loadTemplates() {
        // The flag is cleared only after the query and the 200 ms delay below.
        _screenState.update { it.copy(isRefreshing = true) }
        // Maps the UI sort index to the repository sortType; for example, selectSortId 2 gives
        // sortType 3, and any unknown index gives 0.
        val sortBy = when (screenState.value.selectSortId) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 0
        }
        // selectSortOrder 1 means ascending, so the default 0 queries with isDesc true.
        val asc = screenState.value.selectSortOrder == 1
        launchDataLoad(false) {
            val list = TemplateRepository.searchLocalStyles(
                name = "",
                dataFile = "",
                sortType = sortBy,
                isDesc = !asc
            )
            // Mutates each loaded bean in place, and the list that map returns is not used.
            // Matching by templateId in compareTemplateList depends on this copy of id.
            list.map { it.templateId = it.id }
            // Re-applies the current selection so checks and quantities survive a reload or
            // re-sort.
            val templates = compareTemplateList(list, _screenState.value.checkList)
            // Keeps the refreshing flag visible for at least 200 ms after the query returns.
            delay(200)
            _screenState.update {
                it.copy(
                    isRefreshing = false,
                    templates = templates,
                    isAllSelected = templates.isNotEmpty() && templates.all { t -> t.isCheck })
            }
        }
    }

    /**
     * Quantities below 1 are stored as 1: 0 or -3 become 1, and 4 stays 4. Both lists are updated
     * so the row and the selection show the same count.
     */
    fun onSetTemplateQuantity(templateId: Int, quantity: Int) {
        _screenState.update {
            it.copy(
                templates = it.templates.map { s ->
                    if (s.templateId == templateId) s.copy(printNum = if (quantity <= 0) 1 else quantity) else s
                },
                checkList = it.checkList.map { s ->
                    if (s.templateId == templateId) s.copy(printNum = if (quantity <= 0) 1 else quantity) else s
                },
            )
        }
    }

    /**
     * Applies the same clamping as onSetTemplateQuantity, but only to the dialog snapshot.
     */
    fun onSetDialogListQuantity(templateId: Int, quantity: Int) {
        _listDialogState.update {
            it.copy(
                checkList = it.checkList.map { s ->
                    if (s.templateId == templateId) s.copy(printNum = if (quantity <= 0) 1 else quantity) else s
                }
            )
        }
    }

    /**
     * Removes the item only from the dialog snapshot; the screen selection changes when
     * completeDialogList runs.
     */
    fun onDelDialogListItem(templateId: Int) {
        _listDialogState.update {
            it.copy(checkList = it.checkList.filterNot { s -> s.templateId == templateId })
        }
    }

    fun dismissListDialog() {
        _listDialogState.update { it.copy(show = false) }
    }

    fun onEditPrint(data: SavePrintStyleBean) {
        sendUiEvent(TemplateListEvent.StartEditPrint(data))
    }

    fun onItemPrint(data: SavePrintStyleBean) {
        sendUiEvent(TemplateListEvent.StartPrint(data))
    }

    fun dismissMoreDialog() {
        _templateDetailBottomState.update { it.copy(show = false) }
    }

    fun onItemMore(data: SavePrintStyleBean) {
        // Menu ids 0 to 3 are rename, copy, upload and delete. Each action works on the tapped
        // bean data, and the list is published through the bottom sheet state at the end.
        val menuList = mutableListOf(
            MenuData(0, action = {
                showInputDialog(hint = R.string.enter_laber_name, initialValue = data.templateName, title = R.string.rename, positiveAction = {
                    if (it.isEmpty()) {
                        // Returning from the lambda keeps the input dialog open so the user can
                        // correct the name.
                        showToast(R.string.enter_laber_name)
                        return@showInputDialog
                    }

                    if (TemplateRepository.getStyleIdByName(it, data.id) != -1) {
                        // Rename checks the name with the template's own id, while copy below
                        // checks with -1. A result other than -1 means the name is already taken.
                        showToast(R.string.style_name_cannot_be_repeated)
                        return@showInputDialog
                    }
                    data.templateName = it
                    // The listed bean is a copy (compareTemplateList), not the loaded row: its row is
                    // rewritten by id, as save() would insert it as a new template.
                    data.update(data.id.toLong())
                    loadTemplates()
                    dismissInputDialog()
                })
            }, textId = R.string.rename, iconRes = R.drawable.ic_rename),
            MenuData(1, action = {
                var rname = data.templateName
                var isSave = false
                while (!isSave) {
                    // Suffixes are stacked until the repository reports no match: from "Label",
                    // the candidates are "Label-1", then "Label-1-1", and so on.
                    rname += "-1"
                    if (TemplateRepository.getStyleIdByName(rname, -1) == -1) {
                        isSave = true
                    }
                }
                showInputDialog(hint = R.string.enter_laber_name,initialValue = rname, title = com.solnevo.print.R.string.copy, positiveAction = {
                    if (it.isEmpty()) {
                        showToast(R.string.enter_laber_name)
                        return@showInputDialog
                    }
                    if (TemplateRepository.getStyleIdByName(it, -1) != -1) {
                        // The typed name is checked again, since the user may have changed the
                        // suggested free name.
                        showToast(R.string.style_name_cannot_be_repeated)
                        return@showInputDialog
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher. The tapped bean itself is renamed and its id
                        // set to 0 before SaveLocalPrintStyle receives it, then the list is
                        // reloaded.
                        data.templateName = it
                        data.id = 0
                        SaveLocalPrintStyle(app, data)
                        loadTemplates()
                        dismissInputDialog()
                    }

                })
            }, textId = com.solnevo.print.R.string.copy, iconRes = R.drawable.ic_copy),
            MenuData(2, action = {
                if (PrintApplication.getPrintUserId() == 0) {
                    // A user id of 0 is treated as logged out, so the user is offered the ARouter
                    // login route instead of the upload.
                    showTipDialog(message = R.string.you_are_not_logged,
                        title = R.string.tips, positiveButtonText = R.string.log_in, positiveAction = {
                            ARouter.getInstance().build("/app/LoginActivity").navigation()
                            dismissTipDialog()
                        }, negativeButtonText = R.string.cancel)
                    return@MenuData
                }
                showTipDialog(message = R.string.batch_upload_context,
                    title = R.string.batch_upload, positiveButtonText = com.solnevo.base.R.string.str_confirm, positiveAction = {
                        uploadSelectedTemplates(listOf(data))
                        dismissTipDialog()
                    }, negativeButtonText = com.solnevo.base.R.string.str_cancel)
            }, textId = R.string.batch_upload, iconRes = R.drawable.ic_to_cloud),
            MenuData(3, action = {
                showTipDialog(
                    message = R.string.Are_you_delete_template,
                    title = R.string.confirm_the_deletion,
                    positiveAction = {
                        batchDeleteTemplates(listOf(data))
                        dismissTipDialog()
                    }, negativeButtonText = android.R.string.cancel)
            }, textId = com.solnevo.print.R.string.del, iconRes = R.drawable.ic_del)
        )
        // The menu is rebuilt on every call, so its actions hold the template tapped this time.
        _templateDetailBottomState.update {
            it.copy(
                show = true,
                data = data,
                menuItems = menuList
            )
        }
    }

    fun getRname(name: String) {
        val arr = name.split("-")
        var no = if (arr.size > 1) arr.last().toIntOrNull() ?: 0 else 0
        val baseName = if (arr.size > 1) name.substring(0, name.length - arr.last().length - 1) else name
        var rname = ""
        while (rname.isEmpty()) {
            no++
            if (TemplateRepository.getStyleIdByName("$baseName-$no", -1) == -1) {
                rname = "$baseName-$no"
            }
        }
    }

    /**
     * The count in the message is fixed when the dialog is shown, while the list to delete is read
     * again from checkList when the user confirms.
     */
    fun onDeleteTemplatesClicked() {
        if (_screenState.value.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        showTipDialog(message = R.string.confirm_deletion_templates,
            title = R.string.confirm_the_deletion, positiveButtonText = com.solnevo.base.R.string.str_confirm, positiveAction = {
                batchDeleteTemplates(_screenState.value.checkList)
                dismissTipDialog()
            }, negativeButtonText = com.solnevo.base.R.string.str_cancel,
            messageFormatArgs = listOf(_screenState.value.checkList.size.toString()))
    }

    /**
     * Deletes each row, then drops the deleted ids from checkList before reloading, so deleted
     * templates do not stay selected.
     */
    fun batchDeleteTemplates(delList: List<SavePrintStyleBean>) {
        delList.forEach {
            TemplateRepository.deleteStyle(it)
        }
        _screenState.update { it.copy(checkList = it.checkList.filter { s -> delList.none { d -> d.templateId == s.templateId } }) }
        loadTemplates()
    }

    /**
     * Toggles from the stored flag. With an empty list isAllSelected stays false, so each toggle
     * tries to select all again and finds nothing to select.
     */
    fun onSelectAllToggle() {
        _screenState.update { uiState ->
            val isAllSelected = !uiState.isAllSelected
            val selectedList = mutableListOf<SavePrintStyleBean>()
            if (isAllSelected) {
                // Takes the templates as they were before the isCheck copy below, so their
                // printNum values carry over into the selection.
                selectedList.addAll(uiState.templates)
            }
            uiState.copy(
                isAllSelected = isAllSelected && uiState.templates.isNotEmpty(),
                templates = uiState.templates.map { it.copy(isCheck = isAllSelected) },
                checkList = selectedList,
            )
        }
    }

    /**
     * The first tap in DEFAULT only enters print mode, which clears the selection. In any other
     * mode the tap prints the current selection.
     */
    fun onPrintClicked() {
        if (_screenState.value.modelState == TemplateState.DEFAULT) {
            setModelStatus(TemplateState.PRINT)
        } else {
            val checkList = _screenState.value.checkList
            if (checkList.isEmpty()) {
                sendUiEvent(BaseEvent.ShowMessage("请选择要打印的模版"))
                return
            }
            // Passes activityType 1 and the selected beans, each with its printNum, to the compare
            // activity.
            navigateTo(
                PrintViewSetCompareActivity::class.java, hashMapOf(
                    "activityType" to 1,
                    "ticketContentList" to checkList,
                )
            )
        }
    }

    /**
     * Checks run in order: empty selection, then login (user id 0), then a confirmation dialog
     * before anything is uploaded.
     */
    fun onUploadTemplatesClick() {
        if (_screenState.value.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        if (PrintApplication.getPrintUserId() == 0) {
            showTipDialog(message = R.string.you_are_not_logged,
                title = R.string.tips, positiveButtonText = R.string.log_in, positiveAction = {
                    ARouter.getInstance().build("/app/LoginActivity").navigation()
                    dismissTipDialog()
                }, negativeButtonText = R.string.cancel)
            return
        }
        showTipDialog(message = R.string.batch_upload_context,
            title = R.string.batch_upload, positiveButtonText = com.solnevo.base.R.string.str_confirm, positiveAction = {
                uploadSelectedTemplates(_screenState.value.checkList)
                dismissTipDialog()
            }, negativeButtonText = com.solnevo.base.R.string.str_cancel)
    }

    /**
     * 上传选中的模板
     */
    private fun uploadSelectedTemplates(templates: List<SavePrintStyleBean>) {
        // Templates are handled one after another. Each waits for the name lookup, a possible
        // overwrite choice and the upload before the next one starts.
        launchDataLoad {
            val errorList = mutableListOf<String>()

            // 遍历并处理每一项
            for (template in templates) {
                // 检查远程是否存在同名模板
                val remoteId = checkRemoteTemplateId(template.templateName)
                // The remote id found by name is stored on a copy of the template. It is 0 when no
                // remote template has this name or the lookup failed.
                val uploadTemplate = template.copy()
                uploadTemplate.templateId = remoteId

                var canUpload = true

                // A template the user skips is not counted as a failure.
                if (remoteId > 0) {
                    // 如果存在同名，挂起等待用户选择：覆盖或跳过
                    canUpload = awaitUserConflictResolution(template.templateName)
                }

                if (canUpload) {
                    val success = performTemplateUpload(uploadTemplate)
                    // Only failed names are collected; they are joined with commas into the error
                    // message.
                    if (!success) errorList.add(template.templateName)
                }
            }

            // 处理上传结果提示
            if (errorList.isNotEmpty()) {
                showTipDialog(message = R.string.local_template_updata_error,
                    title = R.string.tips, positiveButtonText = com.solnevo.base.R.string.str_confirm,
                    messageFormatArgs = listOf(errorList.joinToString(",")))
            } else {
                showTipDialog(message = R.string.saved_successfully,
                    title = R.string.tips, positiveButtonText = com.solnevo.base.R.string.str_confirm)
            }
            // 清空选中状态
            clearCheck()
        }
    }


    /**
     * 检查远程模板 ID
     */
    private suspend fun checkRemoteTemplateId(name: String): Int {
        // Starts at 0, so a failed or empty lookup reads as no remote template.
        var templateId = 0
        try {
            PQNetWork.apiService.getTemplateIdByTemplateName(
                PrintApplication.getPrintUserId().toString(),
                name
            ).collect {
                // If the flow emits more than once, the last value wins.
                templateId = it.get("templateId").asInt
            }
        } catch (e: Exception) {
            // Any failure in the request or in reading the field is swallowed, and 0 is returned.
            e.printStackTrace()
        }
        return templateId
    }

    /**
     * Replaces only checkList, leaving the templates' isCheck flags and isAllSelected as they are.
     */
    fun setCheckList(checkList: List<SavePrintStyleBean>) {
        _screenState.update { it.copy(checkList = checkList) }
    }

    /**
     * 等待用户对“模板名称重复”的决策
     * @param name 模板名称
     * @return true 表示点击了“替换”(覆盖)，false 表示点击了“跳过”
     */
    private suspend fun awaitUserConflictResolution(name: String): Boolean = suspendCancellableCoroutine { continuation ->
        showTipDialog(
            R.string.tips,
            R.string.tips_up_style,
            messageFormatArgs = listOf(name),
            positiveButtonText = R.string.replace,
            positiveAction = {
                dismissTipDialog()
                if (continuation.isActive) continuation.resume(true)
            },
            negativeButtonText = R.string.skip,
            negativeAction = {
                if (continuation.isActive) continuation.resume(false)
            }
        )
    }

    /**
     * 执行具体的上传逻辑
     * @return true 表示上传成功，false 表示上传失败
     */
    private suspend fun performTemplateUpload(template: SavePrintStyleBean): Boolean = suspendCancellableCoroutine { continuation ->
        val helper = PrintEditApiHelper()

        // Resumes the suspension with true on onSuccess and false on onError. The isActive checks
        // prevent resuming after cancellation or a second time.
        helper.submit(template, 0, object : PrintEditApiHelper.ApiCallback<SavePrintStyleBean> {
            override fun onSuccess(style: SavePrintStyleBean) {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }

            override fun onError(msg: String) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        })
    }

    /**
     * Switches between one and two columns; any other stored value becomes 1.
     */
    fun toggleColumnCount() {
        _screenState.update {
            it.copy(columnCount = if (it.columnCount == 1) 2 else 1)
        }
    }
}
