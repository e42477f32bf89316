/*
 * Shows the locally saved print templates in Compose, taking all screen data from
 * LocalTemplateViewModel's state flows and passing every user action back to that view model as a
 * callback. The view model replies with base events, and handleBaseEvent uses activityType to pick
 * the response: return the chosen template to the caller as a "ticketStyle" extra and finish, or
 * open an edit or print screen. The "dataFile" and "page" extras read in initData are copied onto
 * the template before editing or printing. Two result launchers, one for the editor and one for
 * search, reload the list or take over a selection when those screens return. They are created as
 * property initializers because registerForActivityResult must be called before the activity is
 * started.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardControlKey
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.model.LocalTemplateViewModel
import com.solnevo.printedit.model.SearchTemplateState
import com.solnevo.printedit.model.TemplateListEvent
import com.solnevo.printedit.ui.TemplateDetailBottomContent
import com.solnevo.printedit.ui.TemplateListDialogContent
import com.solnevo.printedit.ui.TemplateState

class LocalTemplateActivity : BaseComposeActivity<LocalTemplateViewModel>() {

    /**
     * viewModels() scopes the view model to this activity, so its state outlives recomposition and
     * configuration changes.
     */
    override val viewModel: LocalTemplateViewModel by viewModels()

    /**
     * Holds the "dataFile" launch extra. When it is non-null it overwrites the template's dataFile
     * before the editor opens; when it is null the template keeps its own value.
     */
    var dataFile: String? = null
    /**
     * Stays -1 only until initData runs; after that a missing "page" extra gives 0. Only values
     * above 0 are written to a template's pageNumber, so both defaults leave the template's page
     * unchanged.
     */
    var page: Int = -1

    /**
     * Calls super first and then reads the launch extras. handleBaseEvent is the only reader of
     * these values, and only when it opens the editor or print screens.
     */
    override fun initData() {
        super.initData()
        dataFile = intent.getStringExtra("dataFile")
        page = intent.getIntExtra("page", 0)
    }

    @Composable
    override fun AppContent() {
        // collectAsState makes the whole layout recompose each time the view model emits a new
        // screen state.
        val screenState by viewModel.screenState.collectAsState()
        Column {

            // 顶部内容整体
            Column(
                modifier = Modifier
                    .background(color = Color.White)
                    .weight(1f)
            ) {

                // 顶部搜索和布局控制
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the search bar all the row width left over after the fixed
                    // 30dp column button.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The callback does not read any query text. It only opens the separate
                        // SearchTemplateActivity through startSearch, whose result is handled in
                        // searchLauncher.
                        CloudTemplateList.SearchBar(onQuery = {
                            startSearch()
                        })
                    }
                    // Tapping asks the view model to change columnCount. The icon below then
                    // redraws from the new state value rather than from any local state.
                    IconButton(
                        onClick = { viewModel.toggleColumnCount() },
                        modifier = Modifier.size(30.dp)
                    ) {
                        // The values 2 and 3 have their own icons. Any other count, for example 1,
                        // falls through to the style1 icon. Color.Unspecified keeps the drawable's
                        // own colors.
                        when (screenState.columnCount) {
                            2 -> {
                                Icon(
                                    painterResource(R.drawable.ic_pt_icon_same_style2),
                                    "2",
                                    modifier = Modifier.size(17.dp),
                                    tint = Color.Unspecified
                                )
                            }

                            3 -> {
                                Icon(
                                    painterResource(R.drawable.ic_pt_icon_same_style3),
                                    "3",
                                    modifier = Modifier.size(17.dp),
                                    tint = Color.Unspecified
                                )
                            }

                            else -> {
                                Icon(
                                    painterResource(R.drawable.ic_pt_icon_same_style1),
                                    "1",
                                    modifier = Modifier.size(17.dp),
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }
                }

                // 列表
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each list callback forwards straight to the view model, and the changes come
                    // back through screenState on the next emission.
                    TemplateList(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        modelState = screenState.modelState,
                        templates = screenState.templates,
                        refreshing = screenState.isRefreshing,
                        columnCount = screenState.columnCount,
                        selectSortId = screenState.selectSortId,
                        selectSortOrder = screenState.selectSortOrder,
                        onSortSelected = { viewModel.onSortClicked(it) },
                        onTemplateChecked = { viewModel.onTemplateChecked(it) },
                        onSetTemplateQuantity = { index, quantity ->
                            viewModel.onSetTemplateQuantity(index, quantity)
                        },
                        onEditPrint = { viewModel.onEditPrint(it) },
                        onItemPrint = { viewModel.onItemPrint(it) },
                        onItemMore = { viewModel.onItemMore(it) }
                    )
                }

                // 底部栏, 只在管理时候显示
                if (screenState.modelState == TemplateState.MANAGE) {
                    // The divider and the bar are composed together, so the divider appears only
                    // when the bar does.
                    HorizontalDivider(color = colorResource(com.solnevo.base.R.color.line3))
                    BottomBar(
                        modelState = screenState.modelState,
                        selectAll = screenState.isAllSelected,
                        onSelectAllToggle = { viewModel.onSelectAllToggle() },
                        checkList = screenState.checkList,
                        onPrintClick = { viewModel.onPrintClicked() },
                        onUploadClick = { viewModel.onUploadTemplatesClick() },
                        onDelClick = { viewModel.onDeleteTemplatesClicked() },
                        onShowTemplateListDialog = { viewModel.onShowTemplateListDialog() }
                    )
                }
            }
        }
    }

    @Composable
    override fun AppDialogs() {
        // Both dialog states are collected here and used to drive the visibility of their dialogs.
        val detailState by viewModel.templateDetailBottomState.collectAsState()
        // 列表弹框
        val listDialogState by viewModel.listDialogState.collectAsState()
        // On confirm, completeDialogList applies the quantity and deletion edits made in the
        // dialog, and only then is the dialog dismissed. Cancel and outside dismissal only call
        // dismissListDialog.
        TemplateListDialogContent(
            visible = listDialogState.show,
            checkList = listDialogState.checkList,
            onSetTemplateQuantity = { index, qty ->
                viewModel.onSetDialogListQuantity(index, qty)
            },
            onItemDel = {
                viewModel.onDelDialogListItem(it)
            },
            onCancel = {
                viewModel.dismissListDialog()
            },
            onConfirm = {
                viewModel.completeDialogList()
                viewModel.dismissListDialog()
            },
            onDismissRequest = {
                viewModel.dismissListDialog()
            }
        )

        // 更多菜单
        TemplateDetailBottomContent(
            visible = detailState.show,
            data = detailState.data,
            menuItems = detailState.menuItems,
            onDismissRequest = { viewModel.dismissMoreDialog() },
            onCancel = { viewModel.dismissMoreDialog() }
        )
    }

    /**
     * Draws the footer for selection actions, and its content depends on modelState. In MANAGE it
     * shows upload and delete buttons. In PRINT it shows a size warning, a "view templates" link
     * and an express print button. In other states it shows a batch print button. The select-all
     * controls are hidden only in DEFAULT.
     */
    @Composable
    fun BottomBar(
        modelState: TemplateState,
        selectAll: Boolean,
        onSelectAllToggle: () -> Unit,
        checkList: List<SavePrintStyleBean>,
        onPrintClick: () -> Unit,
        onUploadClick: () -> Unit,
        onDelClick: () -> Unit,
        onShowTemplateListDialog: () -> Unit
    ) {
        Column {
            // Starts true only in PRINT with at least one checked template. The block below then
            // narrows it to whether every checked template has the same size as the first one.
            var primaryColorBg = modelState == TemplateState.PRINT && checkList.size > 0
            if (primaryColorBg) {
                val width = checkList[0].width
                val height = checkList[0].height
                // For example, checked sizes 40x30, 40x30 and 50x30 leave the 50x30 entry in the
                // filter. The list is then non-empty, so primaryColorBg becomes false and the
                // warning banner is shown.
                val templateInconsistentList = checkList.filter {
                    it.width != width || it.height != height
                }
                primaryColorBg = templateInconsistentList.isEmpty()
                if (!primaryColorBg) {
                    Text(
                        stringResource(R.string.template_is_inconsistent_in_size),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(21.dp)
                            .wrapContentHeight(align = Alignment.CenterVertically)
                            .background(color = MaterialTheme.colorScheme.primary),
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Row(
                modifier = Modifier
                    .height(57.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (modelState != TemplateState.DEFAULT) {
                    // 全选（仅在非默认状态显示）
                    Spacer(modifier = Modifier.width(10.dp))
                    // When selected, the icon is tinted with the primary color. When unselected,
                    // Color.Unspecified keeps the drawable's colors.
                    IconButton(
                        onClick = onSelectAllToggle,
                        modifier = Modifier.size(34.dp)
                    ) {
                        if (selectAll) {
                            Icon(
                                painter = painterResource(R.drawable.print_icon_choose_g),
                                contentDescription = "select all",
                                tint = MaterialTheme.colorScheme.primary
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.ic_tiket_print_order_check),
                                contentDescription = "select all",
                                tint = Color.Unspecified
                            )
                        }
                    }
                    Text(
                        stringResource(R.string.select_all),
                        color = colorResource(com.solnevo.base.R.color.text3),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The selected count is shown only when at least one template is checked, so
                    // an empty selection shows no "0 selected" text.
                    if (checkList.size > 0) {
                        Text(
                            stringResource(R.string.selected_items, checkList.size),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 11.sp
                        )
                    }
                }
                // This weighted spacer takes the remaining width and pushes the action buttons to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The link is shown under the same PRINT-with-selection condition as the size
                // check. Tapping it calls onShowTemplateListDialog, which opens the list dialog
                // composed in AppDialogs.
                if (modelState == TemplateState.PRINT && checkList.size > 0) {
                    Row(
                        modifier = Modifier
                            .clickable { onShowTemplateListDialog() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.view_templates),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 11.sp
                        )
                        Icon(
                            Icons.Filled.KeyboardControlKey,
                            "top",
                            modifier = Modifier.size(15.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    Spacer(modifier = Modifier.width(5.dp))

                }
                // MANAGE gets two fixed 57x30dp pill buttons. Every other state gets the single
                // print button in the else branch.
                if (modelState == TemplateState.MANAGE) {
                    Surface(
                        onClick = { onUploadClick() },
                        modifier = Modifier
                            .width(57.dp)
                            .height(30.dp),
                        shape = RoundedCornerShape(15.dp),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.print_upload_template),
                            contentDescription = "upload",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .padding(horizontal = 25.dp, vertical = 7.dp)
                                .size(15.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(5.dp))
                    Surface(
                        onClick = { onDelClick() },
                        modifier = Modifier
                            .width(57.dp)
                            .height(30.dp),
                        shape = RoundedCornerShape(15.dp),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.print_bg_del),
                            contentDescription = "del",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .padding(horizontal = 25.dp, vertical = 7.dp)
                                .size(15.dp)
                        )
                    }
                } else {
                    // DEFAULT always gets the primary background. Any other state gets the primary
                    // background only when primaryColorBg is true. For example, PRINT with an
                    // empty selection or mixed sizes gets the background color with primary text.
                    Surface(
                        onClick = { onPrintClick() },
                        modifier = Modifier
                            .size(width = 127.dp, height = 30.dp),
                        shape = RoundedCornerShape(15.dp),
                        color = if (!primaryColorBg && modelState != TemplateState.DEFAULT) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.primary
                    ) {
                        val textColor: Color
                        // PRINT shows express print text, colored to contrast with the background
                        // chosen above. All other states show batch print in white, which matches
                        // the primary background they get in DEFAULT.
                        if (modelState == TemplateState.PRINT) {
                            textColor = if (!primaryColorBg) MaterialTheme.colorScheme.primary else Color.White
                            Text(
                                stringResource(R.string.express_print_template),
                                color = textColor,
                                modifier = Modifier.padding(vertical = 6.dp)
                            )
                        } else {
                            textColor = Color.White
                            Text(
                                stringResource(R.string.batch_print),
                                color = textColor,
                                modifier = Modifier.padding(vertical = 6.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    @Composable
    fun TemplateList(
        modifier: Modifier = Modifier,
        modelState: TemplateState,
        templates: List<SavePrintStyleBean>,
        refreshing: Boolean,
        columnCount: Int = 2,
        selectSortId: Int = 0,
        selectSortOrder: Int = 1,
        onSortSelected: (Int) -> Unit,
        onTemplateChecked: (SavePrintStyleBean) -> Unit,
        onSetTemplateQuantity: (index: Int, qty: Int) -> Unit,
        onEditPrint: (SavePrintStyleBean) -> Unit,
        onItemPrint: (SavePrintStyleBean) -> Unit,
        onItemMore: (SavePrintStyleBean) -> Unit
    ) {
        // Pulling down calls viewModel.loadTemplates directly instead of going through a
        // parameter. The spinner follows the refreshing flag from screen state.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = { viewModel.loadTemplates() },
            modifier = modifier
        ) {
            // The same modifier, with its weight and fillMaxHeight, is passed both to the refresh
            // box and to the content inside it.
            TemplateListContent(
                templates = templates,
                modifier = modifier,
                columnCount = columnCount,
                modelState = modelState,
                onSetTemplateQuantity = onSetTemplateQuantity,
                onTemplateChecked = onTemplateChecked,
                onEditPrint = onEditPrint,
                onItemPrint = onItemPrint,
                onItemMore = onItemMore,
                selectSortId = selectSortId,
                selectSortOrder = selectSortOrder,
                onSortSelected = onSortSelected
            )
        }
    }

    /**
     * Calls super first, then handles the two template events raised by the view model. Any other
     * event is left to the base class.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        super.handleBaseEvent(event)
        when (event) {
            is TemplateListEvent.StartEditPrint -> {
                // For activityType 0, 2 and 3, the template is added to this activity's own launch
                // intent and returned as the result. Because of that, the original extras such as
                // dataFile and page go back to the caller too.
                if (activityType == 0 || activityType == 2 || activityType == 3) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (activityType == 1 || activityType == 4) {
                    dataFile?.let { event.data.dataFile = it }
                    if (page > 0) {
                        event.data.pageNumber = page
                    }
                    navigateTo(
                        TicketPrintEditCompareActivity::class.java,
                        hashMapOf("ticketStyle" to event.data),
                        printEditLauncher
                    )
                }
            }

            is TemplateListEvent.StartPrint -> {
                // Unlike StartEditPrint, the else branch here covers every activityType other than
                // 0, 2 and 3. It applies only the page, not dataFile.
                if (activityType == 0 || activityType == 2 || activityType == 3) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    if (page > 0) {
                        event.data.pageNumber = page
                    }
                    // This navigation passes no launcher, so coming back from the print settings
                    // screen does not reload the list.
                    navigateTo(
                        PrintViewSetCompareActivity::class.java,
                        hashMapOf("ticketStyle" to event.data),
                    )
                }
            }
        }
    }

    /**
     * Sends the current activityType and the mode, as its enum name string, to the search screen
     * so it can behave the same way. SearchTemplateState.LOCAL selects the local template source.
     */
    fun startSearch() {
        navigateTo(
            SearchTemplateActivity::class.java,
            hashMapOf(
                "activityType" to activityType,
                "modelState" to viewModel.screenState.value.modelState.name,
                "searchTemplateState" to SearchTemplateState.LOCAL,
            ),
            searchLauncher
        )
    }

    /** 打印设置/新建编辑 返回刷新列表 */
    private val printEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Reloads on every return, whatever the result code, so edits and new templates show up in
        // the list.
        viewModel.loadTemplates()
    }

    /** 搜索本地模板 */
    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a RESULT_OK result that carries data can change the selection or forward a
        // template. In other cases only the reload at the end is reached.
        if (it.resultCode == RESULT_OK) {
            it.data?.let { data ->
                if (viewModel.screenState.value.modelState == TemplateState.PRINT
                    || viewModel.screenState.value.modelState == TemplateState.MANAGE
                ) {
                    // In PRINT or MANAGE mode, the search screen's "checkList" replaces the view
                    // model's selection. A value that is not a List is ignored and the selection
                    // stays as it was.
                    val checkList = data.getSerializableExtra("checkList")
                    if (checkList is List<*>) {
                        viewModel.setCheckList(checkList as List<SavePrintStyleBean>)
                    }
                } else if (activityType == 0 || activityType == 2 || activityType == 3) {
                    // In other modes, for activityType 0, 2 and 3, a template picked in search is
                    // passed on to this activity's caller in a new Intent, and the activity
                    // finishes. A missing or non-matching extra changes nothing.
                    val ticketStyle = data.getSerializableExtra("ticketStyle")
                    if (ticketStyle is SavePrintStyleBean) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("ticketStyle", ticketStyle)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }

        if (activityType != 0 || activityType != 2 || activityType != 3) {
            viewModel.loadTemplates()
        }
    }
}
