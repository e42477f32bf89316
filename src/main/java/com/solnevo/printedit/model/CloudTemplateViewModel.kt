/*
 * Acts as the single state holder for the cloud template screen, covering the template list, the
 * folders, selection, printing and download, and the first-run guide. Each piece of UI reads one
 * StateFlow: the screen, the item bottom menu, the folder popup, the template-list dialog, the
 * move-to sheet and the guide. The private MutableStateFlows behind them are changed only through
 * update or copy. A template's selection is held in two places: the isCheck flag on the visible
 * templates, and checkList. checkList can also hold templates outside the current folder. The
 * dialog edits its own copy of checkList, which completeDialogList writes back. Network and
 * storage work runs inside launchDataLoad, through request helpers that receive this model.
 */
package com.solnevo.printedit.model

import android.app.Application
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.GuideAlignment
import com.solnevo.base.ui.GuideState
import com.solnevo.base.ui.GuideStep
import com.solnevo.base.utils.MVUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.printedit.ui.TemplateDetailBottomState
import com.solnevo.printedit.ui.TemplateState
import com.solnevo.printedit.util.SaveLocalPrintStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import com.solnevo.base.R as BaseR
import com.solnevo.print.R as PrintR

/**
 * 云端模板/标签页面的ViewModel。
 * 它是模板和文件夹管理功能的唯一事实来源。
 */
class CloudTemplateViewModel(
    application: Application
) : BaseComposeModel(application) {

    // --- 1. 核心UI状态 (StateFlow) ---

    // 模板详情底部菜单状态
    private val _templateDetailBottomState =
        MutableStateFlow(TemplateDetailBottomState())
    val templateDetailBottomState = _templateDetailBottomState.asStateFlow()

    // 列表项选项菜单状态
    private val _optionsMenuPopupState = MutableStateFlow(OptionsMenuPopupState())
    val optionsMenuPopupState: StateFlow<OptionsMenuPopupState> = _optionsMenuPopupState.asStateFlow()

    // 选择模板列表弹窗状态
    private val _listDialogState = MutableStateFlow(TemplatesListDialogState())
    val listDialogState: StateFlow<TemplatesListDialogState> = _listDialogState.asStateFlow()

    // 移动文件夹弹窗状态
    private val _moveToBottomState = MutableStateFlow<MoveToBottomState>(MoveToBottomState())
    val moveToBottomState: StateFlow<MoveToBottomState> = _moveToBottomState.asStateFlow()

    // 主屏幕状态
    internal val _screenState = MutableStateFlow(CloudTemplateScreenState())
    val screenState: StateFlow<CloudTemplateScreenState> = _screenState.asStateFlow()

    // 新手引导状态
    private val _guideState = MutableStateFlow(GuideState())
    val guideState = _guideState.asStateFlow()

    /**
     * Each step's currentStep is 1-based, so nextGuideStep uses it directly as the index of the
     * following entry. From step 2 (index 1) it shows index 2, "batch_print_guide". From step 4
     * the test 4 < 4 fails and the guide is dismissed.
     */
    private val guideSteps = listOf(
        GuideStep("folder_guide", R.string.folder_guide, currentStep = 1, totalSteps = 4, confirm = R.string.next, alignment = GuideAlignment.END_TOP),
        GuideStep("template_guide", R.string.template_guide, currentStep = 2, totalSteps = 4, confirm = R.string.next, alignment = GuideAlignment.TOP_CENTER),
        GuideStep("batch_print_guide", R.string.batch_print_guide, currentStep = 3, totalSteps = 4, confirm = R.string.next, alignment = GuideAlignment.TOP_END),
        GuideStep("manage_guide", R.string.manage_guide, currentStep = 4, totalSteps = 4, confirm = R.string.knew, alignment = GuideAlignment.BOTTOM_END)
    )

    /**
     * Runs once per model instance, so the first login check and the first load happen as soon as
     * the screen's model is created.
     */
    init {
        loadInitialData()
    }

    // --- 1. 引导功能专属函数 ---

    /**
     * 启动引导流程。
     * 这个函数会检查引导是否已经显示过，如果是，则不执行任何操作。
     */
    fun startGuide() {
        // 检查是否已有标记
        if (!MVUtils.getBoolean("cloud_template_guide")) {
            // 如果没有，就从第一步引导（"文件夹"介绍）开始
            showGuideStep(0)
        }
    }

    /**
     * 显示指定索引的指南步骤。
     * @param stepIndex 要显示的步骤在 guideSteps 列表中的索引。
     */
    private fun showGuideStep(stepIndex: Int) {
        // 检查索引是否有效，防止数组越界崩溃
        if (stepIndex in guideSteps.indices) {
            // 使用 update 原子操作来更新状态
            _guideState.update {
                // copy keeps the target position, size and offsets already measured, and replaces
                // only visibility and the step.
                it.copy(
                    show = true,
                    currentStep = guideSteps[stepIndex],
                )
            }
        } else {
            // 如果索引超出范围（例如，尝试显示第5步），就认为引导已结束。
            dismissGuide()
        }
    }

    /**
     * 移动到下一个引导步骤。
     * 它依赖 showGuideStep 来处理状态更新。
     */
    fun nextGuideStep() {
        // 1. 获取当前步骤的序号（从 1 开始）。
        //    如果当前没有可见的步骤，currentIndex 将是 0，这有助于从第一步开始。
        val currentIndex = _guideState.value.currentStep?.currentStep ?: 0

        // 2. 当前序号从 1 开始，正好等于下一步在 guideSteps 中的索引
        val nextStepIndex = currentIndex

        // 3. 决策：检查是否存在下一步。
        if (nextStepIndex < (_guideState.value.currentStep?.totalSteps ?: 0)) {
            // 4. 如果存在，调用 showGuideStep 函数来显示它。
            showGuideStep(nextStepIndex)
        } else {
            // 5. 否则，说明已经是最后一步，调用 dismissGuide。
            dismissGuide()
        }
    }

    /**
     * 关闭引导。
     */
    fun dismissGuide() {
        // Clearing currentStep makes any later nextGuideStep read 0 for both the index and the
        // step total, so it dismisses again instead of advancing.
        _guideState.update {
            it.copy(show = false, currentStep = null)
        }
        // Persisting the flag is what makes startGuide a no-op on later visits. Every path that
        // ends the guide, including an out-of-range step, goes through here.
        MVUtils.put("cloud_template_guide", true)
    }


    /**
     * 当 UI 通知目标的位置和大小已测量完毕时调用。
     */
    fun onGuideTargetPositioned(
        position: Offset,
        size: IntSize,
        vOffset: Offset = Offset.Zero,
        aOffset: Dp = 0.dp
    ) {
        // Measuring a target keeps the guide's visibility and its current step as they are.
        _guideState.update {
            // The UI measures the element the current step points at and reports it here. Only the
            // geometry fields change, so a late measurement cannot reopen a guide that was already
            // dismissed.
            it.copy(
                show = it.show,
                currentStep = it.currentStep,
                targetPosition = position,
                targetSize = size,
                offset = vOffset,
                arrowOffset = aOffset,
            )
        }
    }





    // --- 3. 初始化与数据加载 ---

    private fun loadInitialData() {
        val model = this
        // If the user has just become logged in, updataLogin already loads folders and templates
        // itself, and the block below then loads them again.
        updataLogin()
        launchDataLoad(true) {
            getUserFolderTree()
            // Resets to the root folder (id 0) before loading, so the first list always comes from
            // the root and not from a folder left in state.
            _screenState.update { it.copy(selectedFolderId = 0) }
            // loadTemplates returns at once when no user id is set, so a logged-out start ends
            // with the folder request only.
            model.loadTemplates()
        }
    }


    // --- 4. UI 交互事件处理器 ---

    /**
     * 切换页面模式，并更新标题栏按钮。
     */
    fun setModelStatus(state: TemplateState) {
        // The mode is written before the title bar is rebuilt. For an unhandled value, the else
        // branch therefore briefly stores that value and then overwrites it with DEFAULT through
        // the recursive call.
        _screenState.update { it.copy(modelState = state) }
        val model = this

        when (state) {

            // Only DEFAULT keeps the current selection. MANAGE and PRINT both call clearCheck, so
            // each of those modes starts with nothing checked.
            TemplateState.DEFAULT -> {
                setEndTitleItem(
                    mutableListOf(
                        MenuData(textId = BaseR.string.str_manage, action = {
                            model.setModelStatus(TemplateState.MANAGE)
                        })
                    )
                )
                setStartTitleItem(emptyList())
                setShowBackButton(true)
            }

            TemplateState.MANAGE -> {
                // 进入管理模式
                setEndTitleItem(
                    mutableListOf(
                        MenuData(textId = BaseR.string.str_cancel, action = {
                            model.setModelStatus(TemplateState.DEFAULT)
                        })
                    )
                )
                setStartTitleItem(emptyList())
                setShowBackButton(true)
                // Entering manage mode drops any selection made while printing, so batch actions
                // only see items checked in this mode.
                clearCheck()
            }

            TemplateState.PRINT -> {
                //属于打印状态
                setStartTitleItem(
                    mutableListOf(
                        MenuData(textId = BaseR.string.str_out, action = {
                            model.setModelStatus(TemplateState.DEFAULT)
                        })
                    )
                )
                setEndTitleItem(emptyList())
                // Print mode hides the back button and puts its exit action on the start side. The
                // only way out is the "out" item, which returns to DEFAULT.
                setShowBackButton(false)
                clearCheck()
            }

            else -> { setModelStatus(TemplateState.DEFAULT) }
        }
    }

    /**
     * Resets all three parts of the selection together, the list, the per-item flags and the
     * select-all flag, because the UI reads them independently.
     */
    fun clearCheck() {
        _screenState.update { state ->
            state.copy(
                checkList = emptyList(),
                templates = state.templates.map { it.copy(isCheck = false) },
                isAllSelected = false
            )
        }
    }

    /**
     * 选择文件夹
     */
    fun onFolderSelected(folderId: Int) {
        // The folder id must be stored before loadTemplates, because loadTemplates reads its
        // parameters from the current state value.
        _screenState.update { it.copy(selectedFolderId = folderId) }
        loadTemplates()
    }

    /**
     * 显示选择模板列表弹窗
     */
    fun onShowTemplateListDialog() {
        // The dialog gets a snapshot of the selection. Quantity edits and removals in the dialog
        // stay there until completeDialogList copies them back.
        _listDialogState.update {
            it.copy(
                show = true,
                checkList = _screenState.value.checkList,
            )
        }
    }

    /**
     * Does not hide the dialog, so callers dismiss it separately.
     */
    fun completeDialogList() {
        val list = _listDialogState.value.checkList
        // For example, with templates A and B and a dialog list [A with printNum 3], A becomes
        // checked with 3 copies. B becomes unchecked with printNum 1, and isAllSelected is false.
        val compareList = compareTemplateList(_screenState.value.templates, list)
        _screenState.update {
            it.copy(
                checkList = list,
                isAllSelected = compareList.isNotEmpty() && compareList.filter { !it.isCheck }.isEmpty(),
                templates = compareList
            )
        }
    }

    /**
     * Matches by templateId only. Any template not in checkList has its printNum reset to 1, so a
     * count set earlier on an unselected item is lost.
     */
    fun compareTemplateList(
        templates: List<SavePrintStyleBean>,
        checkList: List<SavePrintStyleBean>
    ): List<SavePrintStyleBean> {
        return templates.map { data ->
            val checkItem = checkList.find { it.templateId == data.templateId }
            data.copy(
                isCheck = checkItem != null,
                printNum = checkItem?.printNum ?: 1
            )
        }
    }

    /**
     * 模板项被选中
     * @param checkData 切换选中状态的项
     * @param dCheck 为 true 时强制选中，否则对该项取反
     */
    fun onTemplateChecked(checkData: SavePrintStyleBean, dCheck: Boolean = false) {
        // isCheck starts at dCheck and is overwritten only when a visible template matches. If the
        // item is not in the current list, dCheck alone decides: false removes it from checkList
        // and true adds it.
        _screenState.update { state ->
            var isCheck = dCheck
            val newTemplates = state.templates.map { template ->
                if (template.templateId == checkData.templateId) {
                    isCheck = when {
                        !isCheck -> {
                            // Example: template A is unchecked and dCheck is false, so isCheck
                            // becomes true. A is then appended to checkList below.
                            !template.isCheck   // 没有传数据 去反操作 其他的 拿 自己去对比
                        }

                        else -> {
                            true                    //传了数据
                        }
                    }
                    template.copy(isCheck = isCheck)
                } else {
                    template
                }
            }
            val newCheckList = if (isCheck) {
                // The appended object is checkData as passed in, not the copied template, so its
                // printNum and other fields come from the caller. A templateId already present is
                // not added twice.
                if (state.checkList.any { it.templateId == checkData!!.templateId }) state.checkList else state.checkList + checkData!!
            } else {
                state.checkList.filterNot { it.templateId == checkData!!.templateId }
            }
            // Select-all requires a non-empty list with every visible item checked, so an empty
            // folder never shows as all selected.
            state.copy(
                checkList = newCheckList,
                templates = newTemplates,
                isAllSelected = newTemplates.isNotEmpty() && newTemplates.filter { !it.isCheck }.isEmpty()
            )
        }
    }


    /***
     * 点击排序
     * */
    fun onSortClicked(sortId: Int) {
        val state = _screenState.value
        // Example: with sort 2 active and order 0, tapping 2 gives order 1 and tapping 2 again
        // gives order 0. Tapping 3 switches to sort 3 with order 0.
        if (state.selectSortId == sortId) {
            // 如果点击的是当前排序项，则反转排序顺序
            _screenState.update { it.copy(selectSortOrder = if (it.selectSortOrder == 0) 1 else 0) }
        } else {
            // 如果点击的是非当前排序项，则更改排序项并重置排序顺序
            _screenState.update {
                it.copy(
                    selectSortId = sortId,
                    selectSortOrder = 0,
                )
            }
        }
        // Reloads after either branch, so every tap refetches the list.
        loadTemplates()
    }

    /**
     * 检查当前登陆的用户是否有变化
     * **/
    fun updataLogin() {
        // A print user id of 0 is treated as logged out. Logging out only flips isLogin and leaves
        // loaded templates and folders in state.
        if (PrintApplication.getPrintUserId() == 0) {
            if (_screenState.value.isLogin) {
                _screenState.update { it.copy(isLogin = false) }
            }
        } else if (!_screenState.value.isLogin) {
            // This runs only on the change to logged in, so calling updataLogin again while still
            // logged in does nothing. The guide is offered once per login change, subject to its
            // persisted flag.
            startGuide()
            _screenState.update { it.copy(isLogin = true) }
            setModelStatus(TemplateState.DEFAULT)
            getUserFolderTree()
            _screenState.update { it.copy(selectedFolderId = 0) }
            loadTemplates()
        }
    }

    fun toLogin() {
        // Navigates by ARouter path. Login status is not reread here, so the caller is expected to
        // call updataLogin once it returns.
        ARouter.getInstance().build("/app/LoginActivity").navigation()
    }

    // --- 5. 数据加载与操作函数 (公共方法) ---

    fun loadTemplates() {
        // Without a user there is nothing to load, and the current list is left as it is.
        if (PrintApplication.getPrintUserId() == 0) return
        val model = this
        // Sort and folder are captured before launching, so the request uses the values at call
        // time even if state changes while it is queued.
        val selectSortId = screenState.value.selectSortId
        val selectSortOrder = screenState.value.selectSortOrder
        val selectedFolderId = screenState.value.selectedFolderId
        launchDataLoad(false) {
            // The search text is always empty here, so this path never filters by name.
            var search = ""
            LoadTemplatesRequest(search, selectedFolderId, selectSortId, selectSortOrder, model).run()
        }
    }

    /**
     * Replaces only the list. The isCheck flags on templates and isAllSelected are left unchanged,
     * so the caller keeps them consistent.
     */
    fun setCheckList(checkList: List<SavePrintStyleBean>) {
        _screenState.update { it.copy(checkList = checkList) }
    }

    /**
     * 设置打印数量
     * @param templateId 打印模板id
     * @param quantity 打印数量
     * */
    fun onSetTemplateQuantity(
        templateId: Int,
        quantity: Int
    ) {
        // The count is written to both the visible item and its checkList entry, so printing uses
        // the same number the list shows.
        _screenState.update {
            it.copy(
                templates = it.templates.map { data ->
                    if (data.templateId == templateId) {
                        // Counts below 1 clamp to 1: -3 or 0 become 1, and 5 stays 5.
                        data.copy(printNum = if (quantity <= 0) 1 else quantity)
                    } else data
                },
                checkList = it.checkList.map { data ->
                    if (data.templateId == templateId) {
                        data.copy(printNum = if (quantity <= 0) 1 else quantity)
                    } else data
                },
            )
        }
    }

    fun onSetDialogListQuantity(
        templateId: Int,
        quantity: Int
    ) {
        // Changes only the dialog's copy, and completeDialogList carries it to the screen. The
        // same clamp applies: 0 becomes 1.
        _listDialogState.update {
            it.copy(
                checkList = (it.checkList.map { data ->
                    if (data.templateId == templateId) {
                        data.copy(printNum = if (quantity <= 0) 1 else quantity)
                    } else data
                })
            )
        }
    }


    /**
     * Hides the sheet but keeps its folders and templateId, so reopening through
     * onMoveToFolderClick replaces them.
     */
    fun dismissMoveToFolders(){
        _moveToBottomState.update { it.copy(show = false, ) }
    }

    /**
     * 从列表中删除项
     * @param templateId 要删除项的 ID
     **/
    fun onDelDialogListItem(templateId: Int) {
        // Removes the item from the dialog's copy only. The screen selection changes only when
        // completeDialogList runs.
        _listDialogState.update {
            it.copy(
                checkList = it.checkList.filter { data -> data.templateId != templateId }
            )
        }
    }

    fun dismissMenuPopup() {
        _optionsMenuPopupState.update { it.copy(show = false) }
    }

    /// Dialog
    fun dismissListDialog() {
        _listDialogState.update { it.copy(show = false) }
    }


    /// 标签编辑点击回调
    fun onEditPrint(data: SavePrintStyleBean) {
        // The second argument tells getTemplateDetail which action follows: 1 for edit and 0 for
        // print.
        getTemplateDetail(data.templateId, 1)
    }

    /// 标签打印点击回调
    fun onItemPrint(data: SavePrintStyleBean) {
        getTemplateDetail(data.templateId, 0)
    }

    /// 标签更多点击回调
    fun onItemMore(data: SavePrintStyleBean) {
        // Builds the per-item menu fresh on each tap. Every action closes over this item's data,
        // so the menu always targets the template that was tapped.
        val model = this
        // Move passes this template's id, so moveToFolder moves just this item and ignores
        // checkList. The current folder is offered as the initial selection.
        val menuDatas = mutableListOf(
            MenuData(0, R.string.rename, iconRes = R.drawable.ic_rename, action = {
                model.showInputDialog(
                    title = R.string.rename,
                    initialValue = data.templateName,
                    hint = R.string.enter_laber_name,
                    negativeButtonText = R.string.cancel,
                    positiveAction = { text -> model.renameTemplate(data.templateId, text) }
                )
            }),
            MenuData(1, R.string.move_to, iconRes = R.drawable.ic_move, action = {
                model.onMoveToFolderClick(
                    model.screenState.value.selectedFolderId ?: 0,
                    data.templateId
                )
            }),
            MenuData(2, PrintR.string.copy, iconRes = R.drawable.ic_copy, action = {
                model.copyTemplate(data.templateId)
            }),
            MenuData(3, R.string.share, iconRes = R.drawable.ic_share, action = {
                model.showTipDialog(R.string.tag_sharing_password, R.string.tag_sharing_password3,
                    null,
                    listOf(data.shareCode ?: ""),
                    R.string.copy_password, {
                        // A null share code is sent as an empty string, so the event always
                        // carries a value.
                        model.sendUiEvent(TemplateListEvent.SaveShareCode(data.shareCode ?: ""))
                        model.dismissTipDialog()
                    }, R.string.cancel)
            })
        )

        // 根据不同的应用版本，条件性地添加菜单项
        if (PrintApplication.getAppCode() != 9) {
            // "下载到本地" 菜单项
            menuDatas.add(
                MenuData(4, R.string.batch_download, iconRes = R.drawable.ic_to_local, action = {
                    model.showTipDialog(R.string.batch_download, R.string.batch_download_context,
                        null, emptyList(),
                        BaseR.string.str_confirm, {
                            // Passing the templateId makes batchDownload work on this single item
                            // instead of the checked list.
                            model.batchDownload(1, data.templateId)
                            model.dismissTipDialog()
                        }, BaseR.string.str_cancel)
                })
            )
        }

        // "删除" 菜单项
        menuDatas.add(
            MenuData(5, PrintR.string.del, iconRes = R.drawable.ic_del, action = {
                model.showTipDialog(
                    R.string.confirm_the_deletion,
                    R.string.Are_you_delete_template,
                    null,
                    emptyList(),
                    positiveAction = {
                        model.batchDeleteTemplates(listOf(data.templateId))
                        model.dismissTipDialog()
                    },
                    negativeButtonText = android.R.string.cancel
                )
            })
        )
        // The item data, menu and visibility are set in one update, so the sheet never shows a
        // menu built for another item.
        _templateDetailBottomState.update { it.copy(data = data, show = true, menuItems = menuDatas) }
    }

    /**
     * Only hides the sheet. The data and menuItems stay until the next onItemMore replaces them.
     */
    fun dismissMoreDialog() {
        _templateDetailBottomState.update { it.copy(show = false) }
    }

    fun onBatchDeleteTemplatesClicked() {
        val state = _screenState.value
        // With nothing checked, only a toast is shown, so no confirmation dialog opens.
        if (state.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        val model = this
        // The count shown is taken when the dialog opens, but the ids to delete are read again
        // when it is confirmed.
        showTipDialog(
            R.string.confirm_the_deletion,
            R.string.confirm_deletion_templates,
            null,
            listOf(_screenState.value.checkList.size.toString()),
            BaseR.string.str_confirm,
            positiveAction = {
                model.batchDeleteTemplates(_screenState.value.checkList.map { data -> data.templateId })
                model.dismissTipDialog()
            },
            BaseR.string.str_cancel
        )
    }

    fun batchDeleteTemplates(checkIds: List<Int>) {
        val model = this
        launchDataLoad(true) {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "storeId" to 0,
                "templateIdList" to checkIds,
            )
            // A mutable copy of the ids is passed, so the caller's list is not handed on.
            batchDeleteRequest(checkIds.toMutableList())
        }
    }

    /**
     * Toggles relative to isAllSelected, not to the individual flags. Items checked in other
     * folders stay in checkList either way.
     */
    fun onSelectAllToggle() {
        val state = _screenState.value
        val isSelect = !state.isAllSelected
        val findList = mutableListOf<SavePrintStyleBean>()
        // Example: checkList holds X from another folder and visible A, and visible B is
        // unchecked. Selecting gives [X, A, B]. Deselecting gives [X].
        if (!state.isAllSelected) {
            findList.addAll(state.checkList)
            findList.addAll(state.templates.filter { data -> !data.isCheck })
        } else {
            // Deselecting removes only the visible templates and keeps selections made in other
            // folders.
            findList.addAll(state.checkList.filterNot { data ->
                state.templates.any { it.templateId == data.templateId }
            })
        }
        // templates is rebuilt from the state read at entry, so any change made between that read
        // and this update is overwritten.
        _screenState.update {
            it.copy(
                isAllSelected = isSelect && state.templates.isNotEmpty(),
                checkList = findList,
                templates = state.templates.map { data -> data.copy(isCheck = isSelect) }
            )
        }
    }

    fun onPrintClicked() {
        // In DEFAULT the first tap only switches to print mode, and printing starts on a later
        // tap.
        if (_screenState.value.modelState== TemplateState.DEFAULT) {
            setModelStatus(TemplateState.PRINT)
            return
        }
        // In any other mode, including MANAGE, a non-empty selection goes straight to printing.
        val state = _screenState.value
        if (state.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        batchPrint()
    }

    /**
     * 批量打印
     * **/
    fun batchPrint() {
        // Printing goes through the download path with type 0 and uses the checked list, because
        // no templateId is passed.
        batchDownload(0)
    }


    // --- 6. 文件夹管理事件处理器 (公共方法) ---

    fun onAddFolderClicked() {
        val model = this
        // The entered text is passed on as typed. No length or empty-name check happens here.
        showInputDialog(
            title = R.string.new_folder,
            hint = R.string.please_enter_a_folder_name,
            negativeButtonText = R.string.cancel,
            positiveAction = { text -> model.addFolder(text) }
        )
    }

    fun addFolder(name: String) {
        val model = this
        launchDataLoad {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "title" to name,
                "type" to "0"
            )
            // Only the name is passed to addFolderRequest.
            addFolderRequest(name)
        }
    }

    fun deleteFolder(folderId: Int) {
        val model = this
        launchDataLoad(true) {
            // The request object is invoked as a function with this model, so any state changes go
            // through the model.
            DeleteFolderRequest(folderId, model)()
        }
    }

    fun renameFolder(folderId: Int, name: String) {
        val model = this
        launchDataLoad(true) {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "templateFolderId" to folderId.toString(),
                "title" to name,
                "type" to "1"
            )
            // The request object receives the folder id, the new name and this model.
            RenameFolderRequest(folderId, name, model).run()
        }
    }

    fun getUserFolderTree() {
        val model = this
        launchDataLoad {
            // catch handles errors from the API flow and hands them to FolderTreeCatch with the
            // collector as receiver. The items that come through go to FolderTreeCollector.
            PQNetWork.apiService.getUserFolderTree(PrintApplication.getPrintUserId().toString())
                .catch { e -> FolderTreeCatch(model).invoke(this, e) }
                .collect(FolderTreeCollector(model))
        }
    }

    fun onMoveToFolderClick(folderId: Int, templateId: Int) {
        // A templateId of 0 means a batch move of checkList, so the batch form needs at least one
        // checked template. A single-item move skips this check.
        if (templateId == 0 && _screenState.value.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        // Folder menu items use folderId as their id, so the selected item maps back to a folder.
        // A missing name shows as an empty string.
        val menuList = _screenState.value.folders.map {
            MenuData(it.folderId, text = it.folderName ?: "")
        }
        // templateId is stored with the sheet so the later moveToFolder call can tell a single
        // move from a batch move.
        _moveToBottomState.update { it.copy(show = true, folders = menuList, initiallySelectedId =  folderId, templateId = templateId) }
    }

    fun moveToFolder(folderId: Int, templateId: Int) {
        val model = this
        // A non-zero templateId moves that one item. Otherwise the checked ids are read at this
        // moment, not when the sheet was opened.
        val templateIds =
            if (templateId != 0) mutableListOf(templateId) else _screenState.value.checkList.map { it.templateId }.toMutableList()
        launchDataLoad(true) {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "templateFolderId" to folderId,
                "templateIdList" to templateIds
            )
            MoveToFolderRequest(templateIds, folderId, model).run()
        }
    }

    fun onFolderMoreOptionsClick(folderId: Int, anchorCoordinatesPx: Offset) {
        val model = this
        // The folder is looked up in the current state. Its name is captured now and used by the
        // rename and delete actions below.
        val item = _screenState.value.folders.first { data -> data.folderId == folderId } ?: return
        val options = mutableListOf(
            MenuData(0, R.string.rename, iconRes = R.drawable.ic_rename,
                action = {
                    model.showInputDialog(
                        R.string.rename,
                        initialValue = item.folderName,
                        hint = R.string.please_enter_a_folder_name,
                        positiveAction = { text -> model.renameFolder(folderId, text) }
                    )
                }),
            MenuData(0, R.string.add_label, iconRes = R.drawable.ic_template_file,
                action = {
                    // 新建一个归属于该文件夹的空白标签
                    val bean = SavePrintStyleBean()
                    bean.folderId = item.folderId
                    bean.folderName = item.folderName
                    model.sendUiEvent(TemplateListEvent.StartFolderNewPrint(bean))
                }),
            MenuData(1, PrintR.string.del, iconRes = R.drawable.ic_del,
                action = {
                    model.showTipDialog(
                        R.string.confirm_the_deletion,
                        R.string.tip_del_folder,
                        null,
                        listOf(item.folderName ?: ""),
                        positiveAction = {
                            model.deleteFolder(folderId)
                            model.dismissTipDialog()
                        },
                        negativeButtonText = android.R.string.cancel
                    )
                })
        )
        // The pixel anchor is truncated to whole pixels for IntOffset, for example (120.7, 48.2)
        // becomes (120, 48). The popup width is fixed at 151dp.
        _optionsMenuPopupState.update { it.copy(show = true, menuItems = options, popupOffset = IntOffset(anchorCoordinatesPx.x.toInt(), anchorCoordinatesPx.y.toInt()), modifier = Modifier.width(151.dp)) }
        val folder = _screenState.value.folders.find { data -> data.folderId == folderId}
    }

    fun onDownloadTemplatesClick() {
        val state = _screenState.value
        // Same guard as batch delete: an empty selection gets a toast and no dialog.
        if (state.checkList.isEmpty()) {
            showToast(R.string.please_select_a_template)
            return
        }
        val model = this
        showTipDialog(
            R.string.batch_download, R.string.batch_download_context,
            null,
            emptyList(),
            BaseR.string.str_confirm, {
                // Type 1 is the download-to-local path, as opposed to type 0 used for printing.
                // The ids come from checkList when confirmed.
                model.batchDownload(1)
                model.dismissTipDialog()
            }, BaseR.string.str_cancel
        )
    }

    fun renameTemplate(templateId: Int, name: String) {
        val model = this
        launchDataLoad {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "templateName" to name,
                "storeId" to 0,
                "templateId" to templateId
            )
            // The id and the new name go to renameTemplateRequest.
            renameTemplateRequest(templateId, name)
        }
    }

    fun getTemplateDetail(templateId: Int, type: Int) {
        val model = this
        launchDataLoad(true) {
            // The type chosen by onEditPrint or onItemPrint is forwarded unchanged to the request.
            TemplateDetailRequest(templateId, type, model)()
        }
    }

    fun batchDownload(type: Int,templateId: Int = 0) {
        // A templateId of 0, the default, means "use checkList". The list is taken before
        // launching, so later selection changes do not affect this run.
        val list = if (templateId != 0) mutableListOf(templateId) else _screenState.value.checkList.map { it.templateId }.toMutableList()
        val model = this
        launchDataLoad(true) {
            // templateId is passed along with the list, so the request can tell a single-item call
            // from a batch call.
            batchDownloadRequest(list, templateId, type)
        }
    }


    /**
     * Walks styleList one item at a time by recursion and handles at most one dialog at a time. An
     * empty list, or a pos past the end, goes straight to the success tip.
     */
    fun checkName(styleList: List<SavePrintStyleBean>,pos:Int) {
        if (pos >= styleList.size) {
            showTipDialog(R.string.tips, R.string.template_saved_successfully)
            return
        }
        val item = styleList[pos]
        // A null name is looked up as an empty string, and -1 is the "not found" result.
        val id = TemplateRepository.getStyleIdByName(item.templateName ?: "", -1)
        if (id != -1){
            // Reusing the existing local id means checkNameSaveStep will replace that stored style
            // instead of adding a duplicate.
            item.id = id
            showTipDialog(R.string.tips,
                R.string.tips_up_style,
                null,
                listOf(item.templateName),
                R.string.replace,
                positiveAction = {
                    dismissTipDialog()
                    launchDataLoad{
                        //替换
                        checkNameSaveStep(item, styleList, pos)
                    }
                },
                R.string.skip,{
                    // Skip leaves this item unsaved and continues with the next one. Example: with
                    // two items where the first name exists, skip moves to pos 1. If that name is
                    // new, it is saved, and pos 2 shows the success tip.
                    checkName(styleList, pos+1)
                }
            )
            return
        }
        // 本地没有同名模板，直接保存
        launchDataLoad {
            // The save runs before recursing, so items are stored in list order.
            SaveLocalPrintStyle(app, item)
            checkName(styleList, pos + 1)
        }
    }
    fun copyTemplate(templateId: Int) {
        val model = this
        launchDataLoad(true) {
            val map = mapOf(
                "printUserId" to PrintApplication.getPrintUserId().toString(),
                "storeId" to 0.toString(),
                "templateId" to templateId.toString()
            )
            // The request object receives the id and this model.
            CopyTemplateRequest(templateId, model)()
        }
    }

    /**
     * 切换列数
     * **/
    fun toggleColumnCount() {
        // Toggles between one and two columns. Any value other than 1 becomes 1, so 2 or 3 both
        // give 1.
        _screenState.update { it.copy(columnCount = if (it.columnCount == 1) 2 else 1) }
    }
}
