/*
 * Runs the template search screen: one `SearchTemplateScreenState` flow holds the query, search
 * history, result list, selection (`checkList`) and folders, and smaller flows drive the bottom
 * sheets and dialogs. `initData` must run first because it picks the source (cloud user templates,
 * local database or the official catalogue) that every later load and item menu branches on. A
 * search saves the query to history and refreshes the list. Each loaded page is merged with the
 * selection through `compareTemplateList`, so checked items keep their mark and print count across
 * reloads. Cloud downloads and local uploads go through items one at a time, pausing on a dialog
 * whenever a name already exists.
 */
package com.solnevo.printedit.model

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.MVUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.db.SavePrintStyleOperate
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.ui.TemplateDetailBottomState
import com.solnevo.printedit.ui.TemplateState
import com.solnevo.printedit.util.PrintEditApiHelper
import com.solnevo.printedit.util.SaveLocalPrintStyle

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 搜索模板页面的ViewModel
 */
class SearchTemplateViewModel(application: Application) : BaseComposeModel(application) {

    // 搜索关键词
    private var keyword: String = ""

    // 分类ID
    private var cateId = 0

    // 当前页码
    private var currentPage = 0

    // 是否是最后一页
    private var isLastPage = false

    // 是否正在加载更多
    private var isLoadingMore = false

    // 底部模板更多操作显示状态
    private val _templateDetailBottomState = MutableStateFlow(TemplateDetailBottomState())
    /**
     * Read-only view for the UI. `onItemMore` makes it visible with the tapped item and the menu
     * for the current source, and `dismissMoreDialog` hides it again.
     */
    val templateDetailBottomState = _templateDetailBottomState.asStateFlow()

    // 底部移动到指定文件夹显示状态
    private val _moveToBottomState = MutableStateFlow(MoveToBottomState())
    /**
     * `onMoveToFolderClick` fills this with the folder menus, the preselected folder and the
     * template id (0 means the whole selection); `dismissMoveToFolders` hides it.
     */
    val moveToBottomState = _moveToBottomState.asStateFlow()

    // 选项菜单弹窗显示状态
    private val _optionsMenuPopupState = MutableStateFlow(OptionsMenuPopupState())
    /**
     * In this class the popup state is only ever hidden, through `dismissMenuPopup`.
     */
    val optionsMenuPopupState = _optionsMenuPopupState.asStateFlow()

    // 模板列表弹窗对话框显示状态
    private val _listDialogState = MutableStateFlow(TemplatesListDialogState())
    /**
     * The dialog keeps its own `checkList`, edited by `onSetDialogListQuantity` and
     * `onDelDialogListItem`; the screen state only sees those edits after `completeDialogList`
     * copies them over.
     */
    val listDialogState = _listDialogState.asStateFlow()

    // 搜索模板页面状态
    private val _screenState = MutableStateFlow(SearchTemplateScreenState())
    /**
     * The main screen state. Every change goes through `update` with `copy`, so collectors always
     * receive a complete new snapshot.
     */
    val screenState = _screenState.asStateFlow()

    init {
        // History is read before any search can run, so `onSearchQueryChanged` and the focus
        // handlers can already decide whether to show it.
        loadSearchHistory()
        // This default only lasts until `initData` writes the mode passed in by the caller.
        setModelStatus(TemplateState.DEFAULT)
    }

    /**
     * 初始化数据
     * @param cateId 分类ID
     * @param modelState 模板状态
     * @param checkList 已选中的模板列表
     * @param state 搜索模板状态
     */
    fun initData(
        cateId: Int,
        modelState: String? = null,
        checkList: ArrayList<SavePrintStyleBean>? = null,
        state: SearchTemplateState? = null
    ) {
        // Only the official-catalogue query uses this, sending it as `templateCateId`.
        this.cateId = cateId
        _screenState.update {
            it.copy(
                modelState = try {
                    if (modelState != null) {
                        TemplateState.valueOf(modelState)
                    } else {
                        TemplateState.BASE
                    }
                } catch (e: Exception) {
                    TemplateState.BASE
                },
                checkList = checkList ?: emptyList(),
                searchTemplateState = state ?: SearchTemplateState.CLOUD
            )
        }
        // Folders are only fetched for the cloud source because the "move to" menu that lists them
        // exists only in the cloud menu.
        if (screenState.value.searchTemplateState == SearchTemplateState.CLOUD)
            getUserFolderTree()
    }

    /**
     * 对比模板列表 已选中打印数量 ，初始化列表信息
     * @param templates 模板列表
     * @param checkList 已选中的模板列表
     * @return 处理后的结果
     */
    fun compareTemplateList(
        templates: List<SavePrintStyleBean>,
        checkList: List<SavePrintStyleBean>
    ): List<SavePrintStyleBean> {
        // Each template gets `isCheck` from whether its `templateId` appears in the selection, and
        // `printNum` from that entry, or 1 if there is none. Example: the selection holds id 7
        // with printNum 3; template 7 becomes checked with 3, and template 8 becomes unchecked
        // with 1. Where ids repeat in the selection, `find` takes the first match.
        return templates.map { template ->
            val existingTemplate = checkList.find { template.templateId == it.templateId }
            template.copy(
                isCheck = existingTemplate != null,
                printNum = existingTemplate?.printNum ?: 1
            )
        }
    }

    /**
     * 处理模板选中状态变更
     * @param checkData 选中的模板数据
     * @param dCheck 是否强制设为选中
     */
    fun onTemplateChecked(
        checkData: SavePrintStyleBean,
        dCheck: Boolean = false
    ) {
        // With `dCheck` true the item is forced to checked; with false its current flag is
        // flipped. The decided state also drives the selection list below.
        _screenState.update { currentState ->
            var newCheckState = dCheck
            val updatedList = currentState.templates.map { template ->
                if (template.templateId == checkData.templateId) {
                    // 如果指定了具体的目标状态，使用指定的状态；否则切换当前状态
                    if (!newCheckState) {
                        // The flip only happens while `newCheckState` is still false. Once a match
                        // has set it to true, any later template with the same id is set to true
                        // rather than flipped.
                        newCheckState = !template.isCheck
                    }
                    template.copy(isCheck = newCheckState)
                } else {
                    template
                }
            }
            // If `checkData` is not in the loaded list and `dCheck` is false, `newCheckState`
            // stays false and the item is removed from the selection.
            val newCheckList = if (newCheckState) {
                // This stops the same `templateId` being added to the selection twice.
                if (currentState.checkList.any { it.templateId == checkData.templateId }) {
                    currentState.checkList
                } else {
                    // The bean added is `checkData` exactly as the caller passed it, not the copy
                    // with the updated flag.
                    currentState.checkList + checkData
                }
            } else {
                // Unchecking removes every selection entry with that id.
                currentState.checkList.filter { it.templateId != checkData.templateId }
            }
            currentState.copy(
                templates = updatedList,
                checkList = newCheckList
            )
        }
    }

    /**
     * History appears only while the field is empty and some history exists. Typing the first
     * character hides it.
     */
    fun onSearchQueryChanged(query: String) {
        _screenState.update {
            it.copy(
                searchQuery = query,
                showSearchHistory = query.isEmpty() && it.searchHistory.isNotEmpty()
            )
        }
    }

    /**
     * Losing focus always hides history. Gaining focus shows it under the same empty-field rule as
     * typing.
     */
    fun onSearchFocusChanged(isFocused: Boolean) {
        _screenState.update {
            it.copy(
                showSearchHistory = isFocused && it.searchQuery.isEmpty() && it.searchHistory.isNotEmpty()
            )
        }
    }

    /**
     * A click counts as focus, so it uses the same rule without needing a focus event.
     */
    fun onSearchFieldClicked() {
        _screenState.update {
            it.copy(showSearchHistory = it.searchQuery.isEmpty() && it.searchHistory.isNotEmpty())
        }
    }

    /**
     * After clearing, history is shown whenever any exists, whatever the focus state.
     */
    fun onSearchQueryClear() {
        _screenState.update {
            it.copy(searchQuery = "", showSearchHistory = it.searchHistory.isNotEmpty())
        }
    }

    /**
     * While manage mode is on, tapping a history item deletes it instead of searching (see
     * `onHistoryItemClick`).
     */
    fun onSearchHistoryManage() {
        _screenState.update {
            it.copy(isHistoryInManageMode = !it.isHistoryInManageMode)
        }
    }

    /**
     * Hiding history also leaves manage mode, so the next time the panel opens it is in normal
     * search mode.
     */
    fun hideSearchHistory() {
        _screenState.update {
            it.copy(isHistoryInManageMode = false, showSearchHistory = false)
        }
    }

    /**
     * A blank query shows a toast and loads nothing. Otherwise the query is recorded in history,
     * the panel is closed and page 0 is reloaded.
     */
    fun onSecarch() {
        // The load itself reads `searchQuery` again and trims it. It does not read this field.
        keyword = screenState.value.searchQuery
        if (keyword.isBlank()) {
            showToast(R.string.enter_style_name)
            return
        }
        saveSearchHistory(keyword)
        _screenState.update { it.copy(showSearchHistory = false) }
        loadTemplates()
    }

    private fun loadSearchHistory() {
        // History is stored as a string set, so the stored order comes from that set. The list is
        // read back in the order of the set that MVUtils returns.
        val stringSet = MVUtils.getStringSet("search_template_history")
        _screenState.update {
            it.copy(searchHistory = stringSet!!.toList())
        }
    }

    /**
     * 保存搜索记录，最新的在最前，最多保留15条
     */
    private fun saveSearchHistory(query: String) {
        // Blank queries are never stored.
        if (query.isBlank()) return
        val history = _screenState.value.searchHistory.toMutableList()
        // Removing before inserting moves a repeated query to the front instead of adding it
        // twice. Example: ["a","b","c"] plus "b" gives ["b","a","c"].
        history.remove(query)
        history.add(0, query)
        // Caps the list at 15: a 16th entry drops the oldest one, at the end.
        val newHistory = if (history.size > 15) history.take(15) else history
        // The stored form is a set, while the in-memory state keeps the newest-first list built
        // above.
        MVUtils.putSet("search_template_history", newHistory.toSet())
        _screenState.update { it.copy(searchHistory = newHistory) }
    }

    /**
     * Persists the remaining entries and updates the list. It leaves `showSearchHistory` as it is,
     * even when the list becomes empty.
     */
    fun deleteSearchHistoryItem(item: String) {
        val history = _screenState.value.searchHistory.toMutableList()
        history.remove(item)
        MVUtils.putSet("search_template_history", history.toSet())
        _screenState.update { it.copy(searchHistory = history) }
    }

    fun clearAllSearchHistory() {
        // Removes the stored key entirely rather than storing an empty set, and also leaves manage
        // mode and hides the panel.
        MVUtils.removeKey("search_template_history")
        _screenState.update {
            it.copy(
                isHistoryInManageMode = false,
                searchHistory = emptyList(),
                showSearchHistory = false
            )
        }
    }

    /**
     * In manage mode a tap deletes the entry. Otherwise the entry becomes the query and a full
     * search runs, which also moves it to the front of the history.
     */
    fun onHistoryItemClick(item: String) {
        if (_screenState.value.isHistoryInManageMode) {
            deleteSearchHistoryItem(item)
            return
        }
        _screenState.update { it.copy(searchQuery = item, showSearchHistory = false) }
        onSecarch()
    }

    /**
     * No-argument form used after searches and after every rename, copy, move or delete: it always
     * reloads from page 0.
     */
    fun loadTemplates() {
        loadTemplates(true)
    }

    /**
     * These flags stop two page requests overlapping and stop requests after an empty page. For
     * the local source `isLastPage` is already true, so this never loads more.
     */
    fun loadMoreTemplates() {
        if (!isLoadingMore && !isLastPage) {
            loadTemplates(false)
        }
    }

    fun loadTemplates(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh resets paging and empties the list first, because the cloud and catalogue
            // loaders append their results to the current list.
            currentPage = 0
            isLastPage = false
            _screenState.update { it.copy(isRefreshing = true, templates = emptyList()) }
        } else {
            isLoadingMore = true
        }
        // The source branch is chosen from the state at the time the block runs. Reloads reuse
        // whatever text is in the search field.
        launchDataLoad(true) {
            val searchText = screenState.value.searchQuery.trim()
            if (screenState.value.searchTemplateState == SearchTemplateState.CLOUD) {
                // Cloud request for the user's own templates: `page` is the counter before this
                // load increments it, and each page holds 30 items.
                val params = hashMapOf(
                    "appId" to PrintApplication.getAppCode().toString(),
                    "userId" to PrintApplication.getPrintUserId().toString(),
                    "where" to searchText,
                    "folderId" to "-1",
                    "width" to "0",
                    "height" to "0",
                    "valid" to "-1",
                    "sort" to "1",
                    "sortmethod" to "0",
                    "page" to currentPage.toString(),
                    "pageSize" to "30"
                )
                getTemplatesRecursive(params)
            } else if (screenState.value.searchTemplateState == SearchTemplateState.LOCAL) {
                // 本地模板一次性加载完
                isLastPage = true
                locadTemplates(searchText)
            } else if (screenState.value.searchTemplateState == SearchTemplateState.MAIN) {
                // Official-catalogue request, filtered by the `cateId` from `initData`, at 100
                // items per page.
                val params = hashMapOf(
                    "appId" to PrintApplication.getAppCode().toString(),
                    "typeId" to "1",
                    "where" to searchText,
                    "width" to "0",
                    "height" to "0",
                    "templateCateId" to cateId.toString(),
                    "page" to currentPage.toString(),
                    "pageSize" to "100"
                )
                getTemplatesOffice(params)
            }
        }
    }

    /**
     * Collects the user-template flow. Each emission appends one page merged with the current
     * selection, then advances paging.
     */
    private fun getTemplatesRecursive(params: Map<String, String>) {
        launchDataLoad(false) {
            PQNetWork.apiService.getTemplateListUser(params)
                .catch { e ->
                    e.printStackTrace()
                    // On failure only the loading flags are cleared. The list and page counter
                    // stay as they were, so the next `loadMoreTemplates` asks for the same page
                    // again.
                    isLoadingMore = false
                    _screenState.update { it.copy(isRefreshing = false) }
                }
                .collect { result ->
                    val templates = result
                    // Only an empty page ends paging. With 45 templates, page 0 gives 30 and page
                    // 1 gives 15, and only the empty page 2 sets this flag.
                    isLastPage = templates.isEmpty()
                    // The page number advances only after a successful result.
                    currentPage++
                    _screenState.update {
                        it.copy(
                            isRefreshing = false,
                            templates = it.templates + compareTemplateList(templates, it.checkList)
                        )
                    }
                    // Cleared after the list is updated, so a new load-more cannot start before
                    // this page is in place.
                    isLoadingMore = false
                }
        }
    }

    private fun getTemplatesOffice(params: Map<String, String>) {
        launchDataLoad(false) {
            // Same flow as the cloud loader, but against the official catalogue endpoint.
            PQNetWork.apiService.getTemplateListOffice(params)
                .catch { e ->
                    e.printStackTrace()
                    isLoadingMore = false
                    _screenState.update { it.copy(isRefreshing = false) }
                }
                .collect { result ->
                    val templates = result
                    // As with the cloud loader, only an empty page stops further paging.
                    isLastPage = templates.isEmpty()
                    currentPage++
                    _screenState.update {
                        it.copy(
                            isRefreshing = false,
                            templates = it.templates + compareTemplateList(templates, it.checkList)
                        )
                    }
                    isLoadingMore = false
                }
        }
    }

    /**
     * 按关键词搜索本地模板
     */
    private suspend fun locadTemplates(keyword: String) {
        // Local search returns the whole match set in one call, with no paging.
        val list = TemplateRepository.searchLocalStyles(keyword, "", 0, true)
        // 本地模板以数据库ID作为模板ID
        list.forEach { it.templateId = it.id }
        // The two waits put 400 ms between the query returning and the list being shown.
        delay(200)
        delay(200)
        _screenState.update {
            // The list is replaced, not appended, because local results always come as one
            // complete set.
            it.copy(isRefreshing = false, templates = compareTemplateList(list, it.checkList))
        }
        // Clears the flag here because the local branch has no flow error handler to do it.
        isLoadingMore = false
    }

    fun setModelStatus(modelState: TemplateState) {
        _screenState.update { it.copy(modelState = modelState) }
    }

    /**
     * Unchecks every loaded item and empties the selection in one update, so the two never
     * disagree.
     */
    fun clearCheck() {
        _screenState.update { state ->
            state.copy(
                templates = state.templates.map { it.copy(isCheck = false) },
                checkList = emptyList()
            )
        }
    }

    /**
     * Writes the quantity to both the selection and the visible list so a later
     * `compareTemplateList` keeps it. Unlike `onSetDialogListQuantity`, the value is not limited
     * here.
     */
    fun onSetTemplateQuantity(id: Int, quantity: Int) {
        _screenState.update { state ->
            val newCheckList = state.checkList.map {
                if (it.templateId == id) it.copy(printNum = quantity) else it
            }
            val newTemplates = state.templates.map {
                if (it.templateId == id) it.copy(printNum = quantity) else it
            }
            state.copy(templates = newTemplates, checkList = newCheckList)
        }
    }

    fun onBack(activity: FragmentActivity) {
        // A result is only returned in MANAGE or PRINT mode with a non-empty selection. In every
        // other case the activity finishes without setting one.
        if ((_screenState.value.modelState == TemplateState.MANAGE
                    || _screenState.value.modelState == TemplateState.PRINT)
            && _screenState.value.checkList != null
            && _screenState.value.checkList.isNotEmpty()
        ) {
            val intent = Intent()
            // The caller reads the selection under the key "checkList".
            intent.putExtra("checkList", _screenState.value.checkList as ArrayList<SavePrintStyleBean>)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        // Finishes in every case, after any result has been set.
        activity.finish()
    }

    fun onEditPrint(data: SavePrintStyleBean) {
        // Local items already hold their full data, so they go straight to the editor. Cloud items
        // first load their detail (type 1 means edit).
        if (screenState.value.searchTemplateState == SearchTemplateState.LOCAL) {
            sendUiEvent(TemplateListEvent.StartEditPrint(data))
            return
        }
        getTemplateDetail(data.templateId, 1)
    }

    fun onItemPrint(data: SavePrintStyleBean) {
        // Same split as `onEditPrint`, but cloud items load their detail with type 0, which opens
        // printing.
        if (screenState.value.searchTemplateState == SearchTemplateState.LOCAL) {
            sendUiEvent(TemplateListEvent.StartPrint(data))
            return
        }
        getTemplateDetail(data.templateId, 0)
    }

    /**
     * 获取云端模板详情
     * @param type 1 编辑，0 打印
     */
    private fun getTemplateDetail(templateId: Int, type: Int = 1) {
        // A null detail is ignored and errors are only printed, so on failure nothing opens and no
        // message is shown.
        launchDataLoad(true) {
            PQNetWork.apiService.getTemplateDetail(hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateId" to templateId.toString()
            ))
                .catch { e -> e.printStackTrace() }
                .collect { result ->
                    val template = result ?: return@collect
                    // Any type other than 1 is handled as print.
                    if (type == 1) {
                        sendUiEvent(TemplateListEvent.StartEditPrint(template))
                    } else {
                        sendUiEvent(TemplateListEvent.StartPrint(template))
                    }
                }
        }
    }

    fun onItemMore(data: SavePrintStyleBean) {
        val menus = mutableListOf<MenuData>()
        // The menu depends on the source: the cloud source gets six actions, local gets four, and
        // the official catalogue gets only copy.
        when (screenState.value.searchTemplateState) {
            SearchTemplateState.CLOUD -> {
                menus.addAll(
                    listOf(
                        MenuData(0, R.string.rename, iconRes = R.drawable.ic_rename) {
                            // The input dialog's confirm button sends the new name to the server.
                            // The dialog is closed later by `renameTemplate`, and only if the call
                            // succeeds.
                            showInputDialog(
                                title = R.string.rename,
                                initialValue = data.templateName,
                                hint = R.string.enter_laber_name,
                                negativeButtonText = R.string.cancel,
                                positiveAction = { s ->
                                    renameTemplate(data.templateId, s)
                                }
                            )
                        },
                        MenuData(1, R.string.move_to, iconRes = R.drawable.ic_move) {
                            // Preselects the folder currently chosen on the screen, or 0 when none
                            // is chosen.
                            val selectedFolderId = screenState.value.selectedFolderId
                            // Passing a real `templateId` moves only this item, not the selection.
                            onMoveToFolderClick(selectedFolderId ?: 0, data.templateId)
                        },
                        MenuData(2, com.solnevo.print.R.string.copy, iconRes = R.drawable.ic_copy) {
                            copyTemplate(data.templateId)
                        },
                        MenuData(3, R.string.share, iconRes = R.drawable.ic_share) {
                            // Shows the share code, or an empty string if there is none. "Copy
                            // password" hands the same value to the UI as a `SaveShareCode` event.
                            showTipDialog(
                                R.string.tag_sharing_password,
                                R.string.tag_sharing_password3,
                                messageFormatArgs = listOf(data.shareCode ?: ""),
                                positiveButtonText = R.string.copy_password,
                                positiveAction = {
                                    sendUiEvent(TemplateListEvent.SaveShareCode(data.shareCode ?: ""))
                                    dismissTipDialog()
                                },
                                negativeButtonText = R.string.cancel
                            )
                        },
                        MenuData(4, R.string.batch_download, iconRes = R.drawable.ic_to_local) {
                            // Confirming downloads only this template. Passing its id, rather than
                            // 0, keeps the selection untouched.
                            showTipDialog(
                                R.string.batch_download,
                                R.string.batch_download_context,
                                positiveButtonText = com.solnevo.base.R.string.str_confirm,
                                positiveAction = {
                                    batchDownload(data.templateId)
                                    dismissTipDialog()
                                },
                                negativeButtonText = com.solnevo.base.R.string.str_cancel
                            )
                        },
                        MenuData(5, com.solnevo.print.R.string.del, iconRes = R.drawable.ic_del) {
                            // Confirming deletes just this template on the server, then removes it
                            // from the selection and reloads.
                            showTipDialog(
                                R.string.confirm_the_deletion,
                                R.string.Are_you_delete_template,
                                positiveAction = {
                                    batchDeleteTemplates(listOf(data.templateId))
                                    dismissTipDialog()
                                },
                                negativeButtonText = android.R.string.cancel
                            )
                        }
                    )
                )
            }

            SearchTemplateState.LOCAL -> {
                menus.addAll(
                    listOf(
                        MenuData(0, R.string.rename, iconRes = R.drawable.ic_rename) {
                            // A local rename is checked and saved on the device, with no network
                            // call.
                            showInputDialog(
                                title = R.string.rename,
                                initialValue = data.templateName,
                                hint = R.string.enter_laber_name,
                                positiveAction = { s ->
                                    if (s.isEmpty()) {
                                        // An empty name keeps the dialog open with a prompt.
                                        showToast(R.string.enter_laber_name)
                                        return@showInputDialog
                                    }
                                    if (TemplateRepository.getStyleIdByName(s, data.id) != -1) {
                                        showToast(R.string.style_name_cannot_be_repeated)
                                        return@showInputDialog
                                    }
                                    data.templateName = s
                                    data.save()
                                    loadTemplates()
                                    dismissInputDialog()
                                }
                            )
                        },
                        MenuData(1, com.solnevo.print.R.string.copy, iconRes = R.drawable.ic_copy) {
                            // 生成一个不重复的模板名称作为默认名称
                            var templateName = data.templateName
                            // Keeps adding "-1" until no style has that name. Example: "Label"
                            // becomes "Label-1", or "Label-1-1" if "Label-1" is taken.
                            var isUnique = false
                            while (!isUnique) {
                                templateName = templateName + "-1"
                                if (TemplateRepository.getStyleIdByName(templateName, -1) == -1) {
                                    isUnique = true
                                }
                            }
                            // The generated name only fills in the field. The name actually saved
                            // is checked again below, because the user may change it.
                            showInputDialog(
                                title = com.solnevo.print.R.string.copy,
                                initialValue = templateName,
                                hint = R.string.enter_laber_name,
                                positiveAction = { s ->
                                    if (s.isEmpty()) {
                                        showToast(R.string.enter_laber_name)
                                        return@showInputDialog
                                    }
                                    if (TemplateRepository.getStyleIdByName(s, -1) != -1) {
                                        showToast(R.string.style_name_cannot_be_repeated)
                                        return@showInputDialog
                                    }
                                    viewModelScope.launch(Dispatchers.IO) {
                                        data.copy(templateName = s).save()
                                        withContext(Dispatchers.Main) {
                                            loadTemplates()
                                            dismissInputDialog()
                                        }
                                    }
                                }
                            )
                        },
                        MenuData(2, R.string.batch_upload, iconRes = R.drawable.ic_to_cloud) {
                            // A user id of 0 is treated as not logged in. The user is offered the
                            // login screen, and no upload starts.
                            if (PrintApplication.getPrintUserId() == 0) {
                                showTipDialog(
                                    R.string.tips,
                                    R.string.you_are_not_logged,
                                    positiveButtonText = R.string.log_in,
                                    positiveAction = {
                                        ARouter.getInstance().build("/app/LoginActivity").navigation()
                                        dismissTipDialog()
                                    },
                                    negativeButtonText = R.string.cancel
                                )
                                // Leaves only this click handler, so the upload dialog below is
                                // not shown.
                                return@MenuData
                            }
                            showTipDialog(
                                R.string.batch_upload,
                                R.string.batch_upload_context,
                                positiveButtonText = com.solnevo.base.R.string.str_confirm,
                                positiveAction = {
                                    uploadSelectedTemplates(listOf(data))
                                    dismissTipDialog()
                                },
                                negativeButtonText = com.solnevo.base.R.string.str_cancel
                            )
                        },
                        MenuData(3, com.solnevo.print.R.string.del, iconRes = R.drawable.ic_del) {
                            showTipDialog(
                                R.string.confirm_the_deletion,
                                R.string.Are_you_delete_template,
                                positiveAction = {
                                    val deleteList = listOf(data)
                                    for (style in deleteList) {
                                        // Deletes from the local database first. The screen state
                                        // is then updated without a network call.
                                        TemplateRepository.deleteStyle(style)
                                    }
                                    _screenState.update { state ->
                                        state.copy(
                                            checkList = state.checkList.filter { checked ->
                                                deleteList.find { it.templateId == checked.templateId } == null
                                            }
                                        )
                                    }
                                    loadTemplates()
                                    dismissTipDialog()
                                },
                                negativeButtonText = android.R.string.cancel
                            )
                        }
                    )
                )
            }

            SearchTemplateState.MAIN -> {
                // The official catalogue only offers copy, which uses the same server copy call as
                // the cloud menu.
                menus.add(MenuData(0, com.solnevo.print.R.string.copy, iconRes = R.drawable.ic_copy) {
                    copyTemplate(data.templateId)
                })
            }
        }
        // Opens the bottom sheet with the tapped item and the menu built above.
        _templateDetailBottomState.update { it.copy(true, data, menus) }
    }

    fun dismissMoreDialog() {
        _templateDetailBottomState.update { it.copy(false) }
    }

    /**
     * Only a successful server reply closes the input dialog and reloads. On error the dialog
     * stays open and the error is only printed.
     */
    fun renameTemplate(templateId: Int, name: String) {
        launchDataLoad {
            PQNetWork.apiService.updTemplateByType(hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "typeId" to "1",
                "templateId" to templateId.toString(),
                "value" to name
            ))
                .catch { e -> e.printStackTrace() }
                .collect {
                    dismissInputDialog()
                    loadTemplates()
                }
        }
    }

    /**
     * After a successful copy the list reloads from page 0, so the new copy can appear in the
     * results.
     */
    fun copyTemplate(templateId: Int) {
        launchDataLoad(true) {
            PQNetWork.apiService.copyTemplate(hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateId" to templateId.toString()
            ))
                .catch { e -> e.printStackTrace() }
                .collect {
                    loadTemplates()
                }
        }
    }

    /**
     * 显示移动到文件夹弹窗
     * @param templateId 为0时移动已选中的模板
     */
    fun onMoveToFolderClick(folderId: Int, templateId: Int) {
        // A `templateId` of 0 means "move the selection", which needs at least one checked item.
        if (templateId == 0 && screenState.value.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        // Each folder becomes a menu entry whose id is its `folderId`, with an empty label when it
        // has no name.
        val folderMenus = _screenState.value.folders.map { folder ->
            MenuData(folder.folderId, text = folder.folderName ?: "")
        }
        _moveToBottomState.update { it.copy(true, folderMenus, folderId, templateId) }
    }

    /**
     * The same id rule as `onMoveToFolderClick`: a non-zero id moves just that item, and 0 moves
     * the whole selection.
     */
    fun moveToFolder(folderId: Int, templateId: Int) {
        val templateIds = if (templateId != 0) {
            mutableListOf(templateId)
        } else {
            _screenState.value.checkList.map { it.templateId }.toMutableList()
        }
        launchDataLoad(true) {
            PQNetWork.apiService.batchMoveTemplatesToFolder(hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateIds" to templateIds.joinToString(","),
                "targetFolderId" to folderId.toString()
            ))
                .catch { e -> e.printStackTrace() }
                .collect {
                    // The sheet closes and the list reloads only on success. On failure the sheet
                    // stays open.
                    dismissMoveToFolders()
                    loadTemplates()
                }
        }
    }

    fun dismissMoveToFolders() {
        _moveToBottomState.update { it.copy(false) }
    }

    /**
     * Switches between one and two columns. Any other stored value becomes 1.
     */
    fun toggleColumnCount() {
        _screenState.update {
            it.copy(columnCount = if (it.columnCount == 1) 2 else 1)
        }
    }

    /**
     * Stores the folder list exactly as returned. It is read later when the move-to sheet is
     * built.
     */
    fun getUserFolderTree() {
        launchDataLoad {
            PQNetWork.apiService.getUserFolderTree(PrintApplication.getPrintUserId().toString())
                .catch { e -> e.printStackTrace() }
                .collect { result ->
                    val folders = result
                    _screenState.update { it.copy(folders = folders) }
                }
        }
    }

    /**
     * Only after the server confirms the delete are the removed ids taken out of the selection.
     * Then the list reloads.
     */
    fun batchDeleteTemplates(checkIds: List<Int>) {
        launchDataLoad(true) {
            PQNetWork.apiService.batchDeleteTemplates(hashMapOf(
                "action" to "batchDelTemplate",
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateIds" to checkIds.joinToString(",")
            ))
                .catch { e -> e.printStackTrace() }
                .collect {
                    _screenState.update { state ->
                        state.copy(checkList = state.checkList.filter { it.templateId !in checkIds })
                    }
                    loadTemplates()
                }
        }
    }

    /**
     * 下载云端模板到本地
     * @param templateId 为0时下载已选中的模板
     */
    fun batchDownload(templateId: Int = 0) {
        // A non-zero id downloads only that template, and 0 downloads the whole selection.
        val templateIds = if (templateId != 0) {
            mutableListOf(templateId)
        } else {
            _screenState.value.checkList.map { it.templateId }.toMutableList()
        }
        launchDataLoad(true) {
            PQNetWork.apiService.getBatchTemplateDetail(hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateIds" to templateIds.joinToString(","),
                "templateType" to "2"
            ))
                .catch { e -> e.printStackTrace() }
                .collect { result ->
                    val styles = result
                    // The selection is cleared only for a batch download of checked items.
                    if (templateId == 0) {
                        clearCheck()
                    }
                    // Starts the one-at-a-time save chain at the first returned style.
                    checkNameAndSaveLocal(styles, 0)
                }
        }
    }

    /**
     * 逐个保存模板到本地，重名时询问是否覆盖
     */
    internal fun checkNameAndSaveLocal(styleList: List<SavePrintStyleBean>, pos: Int) {
        // Reaching the end shows the success tip. An empty result list goes straight here.
        if (pos >= styleList.size) {
            showTipDialog(R.string.tips, R.string.template_saved_successfully)
            return
        }
        val printStyle = styleList[pos]
        // -1 means no local style has this name. Any other value is the id of the local style with
        // the same name.
        val existingId = SavePrintStyleOperate.getInstance().getPrintStyleByName(printStyle.templateName, -1)
        if (existingId != -1) {
            // The existing record's id is set on the bean before it is saved.
            printStyle.id = existingId
            showTipDialog(
                R.string.tips,
                R.string.tips_up_style,
                messageFormatArgs = listOf(printStyle.templateName),
                positiveAction = {
                    dismissTipDialog()
                    launchDataLoad {
                        // The next item is only handled after this save, so each name-conflict
                        // dialog appears alone and in list order.
                        SaveLocalPrintStyle(app, printStyle)
                        checkNameAndSaveLocal(styleList, pos + 1)
                    }
                },
                negativeButtonText = R.string.skip,
                negativeAction = {
                    dismissTipDialog()
                    checkNameAndSaveLocal(styleList, pos + 1)
                }
            )
            return
        }
        // No conflict: save at once, then move on to the next item.
        launchDataLoad {
            SaveLocalPrintStyle(app, printStyle)
            checkNameAndSaveLocal(styleList, pos + 1)
        }
    }

    fun uploadSelectedTemplates(templates: List<SavePrintStyleBean>) {
        // One coroutine uploads the templates in order. Each name check, conflict prompt and
        // upload finishes before the next template starts.
        launchDataLoad {
            for (template in templates) {
                // A positive id means the cloud already has a template with this name.
                val remoteId = checkRemoteTemplateId(template.templateName)
                val uploadTemplate = if (remoteId > 0) {
                    // 云端已有同名模板，由用户决定覆盖或跳过
                    if (!awaitUserConflictResolution(template.templateName)) continue
                    // The upload uses a copy with the cloud id, so the local bean keeps its own
                    // `templateId`.
                    template.copy().also { it.templateId = remoteId }
                } else {
                    template
                }
                // The loop goes on to the next template whether this upload succeeded or failed.
                performTemplateUpload(uploadTemplate)
            }
        }
    }

    /**
     * 查询云端同名模板的ID，出错时返回0
     */
    private suspend fun checkRemoteTemplateId(name: String): Int {
        var templateId = 0
        // Any failure is printed and leaves the id at 0, which the caller treats as "no conflict".
        try {
            PQNetWork.apiService.getTemplateIdByTemplateName(PrintApplication.getPrintUserId().toString(), name)
                .collect { result ->
                    templateId = result.get("data")?.asInt ?: 0
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return templateId
    }

    /**
     * 等待用户选择替换（true）或跳过（false）
     */
    private suspend fun awaitUserConflictResolution(name: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            showTipDialog(
                R.string.tips,
                R.string.tips_up_style,
                messageFormatArgs = listOf(name),
                positiveButtonText = R.string.replace,
                positiveAction = {
                    dismissTipDialog()
                    if (continuation.isActive) {
                        // The `isActive` check makes sure the continuation is resumed at most
                        // once, since resuming twice throws, and skips it if the coroutine was
                        // cancelled.
                        continuation.resume(true)
                    }
                },
                negativeButtonText = R.string.skip,
                negativeAction = {
                    dismissTipDialog()
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            )
        }

    /**
     * Turns the helper's callback into a suspend call. It resumes with true on success and false
     * on error, with the same guard against a second or late resume.
     */
    private suspend fun performTemplateUpload(template: SavePrintStyleBean): Boolean =
        suspendCancellableCoroutine { continuation ->
            PrintEditApiHelper().submit(template, 0, object : PrintEditApiHelper.ApiCallback<SavePrintStyleBean> {
                override fun onSuccess(data: SavePrintStyleBean) {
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

    fun dismissMenuPopup() {
        _optionsMenuPopupState.update { it.copy(false) }
    }

    fun dismissListDialog() {
        _listDialogState.update { it.copy(false) }
    }

    /**
     * Quantities of 0 or less become 1. For example, 0 and -2 both give 1, and 4 stays 4.
     */
    fun onSetDialogListQuantity(templateId: Int, quantity: Int) {
        _listDialogState.update { state ->
            state.copy(
                checkList = state.checkList.map {
                    if (it.templateId == templateId) {
                        it.copy(printNum = if (quantity <= 0) 1 else quantity)
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * Removes the entry from the dialog's list only. The screen changes after
     * `completeDialogList`.
     */
    fun onDelDialogListItem(templateId: Int) {
        _listDialogState.update { state ->
            state.copy(checkList = state.checkList.filter { it.templateId != templateId })
        }
    }

    /**
     * Makes the dialog's list the screen selection and re-marks the loaded templates against it.
     * The dialog is not hidden here.
     */
    fun completeDialogList() {
        val checkList = _listDialogState.value.checkList
        val templates = compareTemplateList(_screenState.value.templates, checkList)
        _screenState.update { it.copy(templates = templates, checkList = checkList) }
    }
}
