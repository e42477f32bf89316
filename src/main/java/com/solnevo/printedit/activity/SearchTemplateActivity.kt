/*
 * Implements a template search screen in Compose. The activity reads its launch extras into
 * SearchTemplateViewModel, then draws a search bar, a template grid with pull-to-refresh and
 * load-more, a search-history overlay and four dialogs, each driven by a StateFlow collected from
 * the view model. User actions go to the view model as direct calls, and the view model answers
 * with TemplateListEvent values handled in handleBaseEvent. Those events either hand the chosen
 * template back to the caller through setResult or open an edit or print screen. dataFile and page
 * are set in initData and are copied onto the event's bean before navigating, so they only take
 * effect once initData has run.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.ui.OptionsMenuPopup
import com.solnevo.base.utils.isScrolledToEnd
import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.model.SearchTemplateScreenState
import com.solnevo.printedit.model.SearchTemplateState
import com.solnevo.printedit.model.SearchTemplateViewModel
import com.solnevo.printedit.model.TemplateListEvent
import com.solnevo.printedit.ui.MoveToBottomContent
import com.solnevo.printedit.ui.TemplateDetailBottomContent
import com.solnevo.printedit.ui.TemplateListDialogContent
import com.solnevo.printedit.ui.TemplateState
import kotlinx.coroutines.delay

/**
 * Overrides the base class's AppContent, AppDialogs and handleBaseEvent hooks, all backed by the
 * one view model declared below.
 */
class SearchTemplateActivity : BaseComposeActivity<SearchTemplateViewModel>() {

    /**
     * Optional value from the launch intent; when it is non-null it replaces the bean's dataFile
     * on a StartEditPrint event before the edit screen opens.
     */
    var dataFile: String? = null

    //从哪一页进来
    var page = -1

    //编辑页返回后重新加载模板
    private val printEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.loadTemplates()
        }

    /**
     * Public because the base class declares it; viewModels() ties the instance to this activity
     * so it survives configuration changes.
     */
    public override val viewModel: SearchTemplateViewModel by viewModels()

    /**
     * Reads the launch extras and passes them in one viewModel.initData call. Missing extras fall
     * back to defaults: cateId becomes 0, modelState becomes null, and checkList and searchState
     * become null because the safe casts yield null for an absent extra or one of another type.
     * page is overwritten from its initial -1 with 0 when the "page" extra is absent.
     */
    override fun initData() {
        super.initData()
        dataFile = intent.getStringExtra("dataFile")
        page = intent.getIntExtra("page",0)
        val cateId = intent.getIntExtra("cateId", 0)
        val modelState = intent.getStringExtra("modelState")
        // Only the ArrayList type is checked at runtime; the element type is erased, which is why
        // the unchecked warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        val checkList =  intent.getSerializableExtra("checkList") as? ArrayList<SavePrintStyleBean>
        val searchState = intent.getSerializableExtra("searchTemplateState") as? SearchTemplateState
        viewModel.initData(cateId, modelState, checkList, searchState)
    }


    @Composable
    override fun AppContent() {
        // Each new screen state emitted by the view model recomposes the content through this
        // delegate.
        val state by viewModel.screenState.collectAsState()
        // 拦截返回键
        // BackHandler(true)，拦截返回事件
        BackHandler(true) {
            // System back goes to the same viewModel.onBack call as the back icon in SearchBar, so
            // both ways of leaving share one path.
            viewModel.onBack(this@SearchTemplateActivity)
        }

        // History callbacks are passed in as method references, while the layout toggle and the
        // field-click callback are wired inside SearchAppContent itself.
        SearchAppContent(
            screenState = state,
            onHistoryItemClick = viewModel::onHistoryItemClick,
            onClearAllHistory = viewModel::clearAllSearchHistory,
            onSearchHistoryManage = viewModel::onSearchHistoryManage,
            onHideSearchHistory = viewModel::hideSearchHistory,
        )

        // The dialogs are composed on every pass of AppContent, and each one reads its own flow
        // for visibility.
        AppDialogs()
    }

    /**
     * Collects four independent dialog flows and always composes all four dialogs. Visibility
     * comes only from each state's show flag, so closing any dialog means calling its matching
     * dismiss method on the view model.
     */
    @Composable
    override fun AppDialogs() {

        // 收集各个对话框的状态
        val moveToBottomState by viewModel.moveToBottomState.collectAsState()
        val templateDetailBottomState by viewModel.templateDetailBottomState.collectAsState()
        val optionsMenuPopupState by viewModel.optionsMenuPopupState.collectAsState()
        val templatesListDialogState by viewModel.listDialogState.collectAsState()

        // onConfirm maps a null selection to folder id 0 and moves the template id held in
        // moveToBottomState, then dismisses. For example, confirming with nothing picked calls
        // moveToFolder(0, templateId). All three close paths end in dismissMoveToFolders.
        MoveToBottomContent(
            show = moveToBottomState.show,
            titleId = null,
            folders = moveToBottomState.folders,
            selectedId = moveToBottomState.initiallySelectedId,
            onConfirm = { menuData ->
                // 用户点击保存按钮，执行移动操作
                val targetFolderId = menuData?.id ?: 0
                viewModel.moveToFolder(
                    folderId = targetFolderId,
                    templateId = moveToBottomState.templateId // 从 State 中获取 templateId
                )
                viewModel.dismissMoveToFolders()
            },
            onCancel = {
                // 用户点击取消按钮或外部，关闭弹窗
                viewModel.dismissMoveToFolders()
            },
            onDismissRequest = {
                // 用户点击遮罩层，也关闭弹窗
                viewModel.dismissMoveToFolders()
            }
        )

        // The popup's modifier and offset are taken from the view-model state rather than fixed
        // here, so the view model decides where it appears.
        OptionsMenuPopup(
            expanded = optionsMenuPopupState.show,
            menuItems = optionsMenuPopupState.menuItems,
            modifier = optionsMenuPopupState.modifier,
            offset = optionsMenuPopupState.popupOffset
        ) {
            // The trailing lambda only hides the popup through the view model.
            viewModel.dismissMenuPopup()
        }

        // Cancel and outside dismissal both call dismissMoreDialog, so the two ways of closing
        // behave the same.
        TemplateDetailBottomContent(
            visible = templateDetailBottomState.show,
            data = templateDetailBottomState.data,
            menuItems = templateDetailBottomState.menuItems,
            onCancel = {  viewModel.dismissMoreDialog() },
            onDismissRequest = {
                viewModel.dismissMoreDialog()
            }
        )




        // Quantity edits and deletions forward the item to the view model as they happen. Only
        // confirm calls completeDialogList, and it does so before hiding the dialog; cancel and
        // outside dismissal just hide it.
        TemplateListDialogContent(
            visible = templatesListDialogState.show,
            checkList = templatesListDialogState.checkList,
            onSetTemplateQuantity = { item, quantity ->
                viewModel.onSetDialogListQuantity(item, quantity)
            },
            onItemDel = { item ->
                viewModel.onDelDialogListItem(item)
            },
            onCancel = {
                viewModel.dismissListDialog()
            },
            onConfirm = {
                viewModel.completeDialogList()
                viewModel.dismissListDialog()
            }
            ,
            onDismissRequest = {
                viewModel.dismissListDialog()
            }
        )
    }

    /**
     * Lets the base class handle shared events first, then branches the two template events on
     * activityType from the base class. Other event types, and activityType values not matched
     * below, do nothing here.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        super.handleBaseEvent(event)

        when (event) {
            is TemplateListEvent.StartEditPrint -> {
                // For activityType 0, 2 or 3, the bean is stored under "ticketStyle" on this
                // activity's own launch intent and returned with RESULT_OK. The caller therefore
                // also gets back the extras it sent.
                if (activityType == 0 || activityType == 2 ||activityType == 3) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (activityType == 1 || activityType == 4) {
                    // Overrides the bean's dataFile only when one was passed in.
                    dataFile?.let {
                        event.data.dataFile = it
                    }
                    //page 大于0时带入页码
                    if (page > 0) {
                        // Only a positive page is applied, so both the default 0 and the initial
                        // -1 leave pageNumber untouched. For example, page = 3 sets pageNumber to
                        // 3.
                        event.data.pageNumber = page
                    }
                    val intentData = hashMapOf<String, Any>("ticketStyle" to event.data)
                    // Launching through printEditLauncher makes any return from the edit screen
                    // reload the templates, whatever its result code.
                    navigateTo(TicketPrintEditCompareActivity::class.java, intentData, printEditLauncher)
                }
            }

            is TemplateListEvent.StartPrint -> {
                // Only activityType 0 returns the bean to the caller. Every other value opens the
                // print screen without a launcher, so returning from it does not trigger a reload.
                if (activityType == 0) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    if (page > 0) {
                        // Same rule as for editing: only a positive page is copied onto the bean.
                        event.data.pageNumber = page
                    }
                    navigateTo(
                        PrintViewSetCompareActivity::class.java,
                        hashMapOf<String, Any>("ticketStyle" to event.data)
                    )
                }
            }

        }

    }

    /**
     * 搜索栏
     */
    @Composable
    fun SearchBar(
        query: String,
        showSearchHistory: Boolean,
        columnCount: Int,      // 当前列数，用于显示图标
        onToggleLayout: () -> Unit,  // 切换布局回调
        onSearchFieldClick: () -> Unit
    ) {
        // Despite its name this is a FocusRequester. remember keeps the same instance across
        // recompositions so it stays attached to the text field below.
        val isFocused = remember { FocusRequester() }
        // 使用 LaunchedEffect 监听搜索历史状态变化
        LaunchedEffect(showSearchHistory) {
            // The effect restarts on every change of showSearchHistory, but only the switch to
            // true requests focus; hiding the history does not clear focus here.
            if (showSearchHistory) {
                delay(100)  // 等搜索框UI创建完成
                isFocused.requestFocus()  // 获取焦点，弹出软键盘
            }
        }
        //column方式，搜索框放置在 LazyGridList 上面，
        Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart){
            Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically){
                // The clip comes before clickable, so the press ripple is circular. It calls the
                // same onBack as the system back key.
                Box(modifier = Modifier.size(30.dp).clip(CircleShape).clickable(role = Role.Button, onClickLabel = "返回") { viewModel.onBack(this@SearchTemplateActivity) }, contentAlignment = Alignment.Center){
                    Icon(Icons.Filled.ArrowBackIosNew, contentDescription = "", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurface)
                    //返回图标
                }


                // The pointer block listens in the Initial pass, so it sees each press before the
                // text field does. awaitFirstDown does not consume the press, so the field still
                // receives it and gains focus. onSearchFieldClick fires on every press inside the
                // pill, including presses on the clear button.
                Row(modifier = Modifier.weight(1f).height(30.dp).clip(RoundedCornerShape(20.dp)).background(colorResource(com.solnevo.print.R.color.b1)).pointerInput(Unit) {
                        awaitEachGesture {
                            awaitFirstDown(pass = PointerEventPass.Initial)
                            onSearchFieldClick()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically) {

                    // 前置搜索图标
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(imageVector = Icons.Filled.Search, contentDescription = "搜索图标",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(com.solnevo.base.R.color.text1))
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically), contentAlignment = Alignment.TopStart) {
                        val textFieldTextStyle = TextStyle(
                            color = colorResource(com.solnevo.base.R.color.text1),
                            fontSize = 15.sp
                        )

                        // The field is controlled: the text shown is query from the screen state.
                        // Each keystroke must go through onSearchQueryChanged and come back as a
                        // new searchQuery, or the typed text will not appear.
                        BasicTextField(value = query,
                            onValueChange = { newText ->
                                // 用户输入时更新ViewModel的状态
                                viewModel.onSearchQueryChanged(newText)
                            },
                            modifier = Modifier.fillMaxWidth().focusRequester(isFocused).onFocusChanged { focusState ->
                                // 当搜索框获得或失去焦点时通知 ViewModel
                                viewModel.onSearchFocusChanged(focusState.isFocused)
                            },
                            textStyle = textFieldTextStyle,
                            // 设置输入法动作为 "Search"
                            // 这决定了键盘右下角按钮的外观和行为
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Search),
                            // 设置当用户按下键盘 "Search" 按钮时执行的操作
                            keyboardActions = KeyboardActions(
                                onSearch = {
                                    // 用户通常会点击键盘上的“搜索”按钮来触发操作。
                                    viewModel.onSecarch()
                                }
                            ),
                            singleLine = true,
                            // 设置光标颜色
                            cursorBrush = SolidColor(LocalContentColor.current),
                        )
                        //自定义搜索框占位符
                        if (query.isEmpty()) {
                            // The placeholder shares the Box with the field and is composed only
                            // while query is empty, so it disappears with the first character.
                            Text(
                                text = stringResource(com.solnevo.printedit.R.string.search_for_template_name),
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = colorResource(com.solnevo.base.R.color.text2),
                                    fontSize = 15.sp
                                )
                            )
                        }
                    }
                    // 清除按钮（仅在输入内容时显示）
                    if (query.isNotEmpty()) {
                        // Shown only for a non-empty query; clearing is left to the view model,
                        // which updates query through the screen state.
                        IconButton(onClick = { viewModel.onSearchQueryClear() }, modifier = Modifier.size(28.dp)) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = "清除",
                                modifier = Modifier.size(20.dp),
                                tint = colorResource(com.solnevo.base.R.color.text2))
                        }
                    }


                }
                Spacer(modifier = Modifier.width(8.dp))
                // The button calls the same onSecarch as the keyboard's Search action, so both
                // ways of searching share one entry point.
                Surface(
                    onClick = { viewModel.onSecarch() },
                    modifier = Modifier.width(65.dp).height(30.dp),
                    shape = RoundedCornerShape(15.dp),
                    color = MaterialTheme.colorScheme.primary // 使用主题色，也可自定义颜色
                ){
                    Row(
                        modifier = Modifier.fillMaxSize(), // 填充 Surface
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ){
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = "搜索",
                            tint = Color.White
                        )
                        // 可选：添加搜索文字
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(text = "搜索", color = Color.White)
                    }
                    // 搜索按钮

                }

                // 布局切换按钮
                IconButton(onClick = onToggleLayout,
                    modifier = Modifier.size(30.dp)) {
                    // The icon shows the layout the tap will switch to: a grid icon while in one
                    // column, a list icon otherwise.
                    Icon(
                        imageVector = if (columnCount == 1) Icons.Default.GridView else Icons.AutoMirrored.Filled.ViewList,
                        contentDescription = "切换布局",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }

        }
    }

    //根据state判断显示List还是搜索记录，List部分也可以动态调整列数
    @Composable
    fun SearchAppContent(
        screenState: SearchTemplateScreenState,
        onHistoryItemClick: (String) -> Unit,
        onClearAllHistory: () -> Unit,
        onSearchHistoryManage: () -> Unit,
        onHideSearchHistory: () -> Unit
    ) {
        // Stacks the search bar above a weighted Box, so the list area takes all the height the
        // bar leaves.
        Column (modifier = Modifier.background(MaterialTheme.colorScheme.background).fillMaxSize()){
            val searchQuery = screenState.searchQuery
            val showSearchHistory = screenState.showSearchHistory
            val columnCount = screenState.columnCount

            // 搜索栏
            SearchBar(
                query = searchQuery,
                showSearchHistory = showSearchHistory,
                columnCount = columnCount, // 传递当前列数
                onToggleLayout = viewModel::toggleColumnCount, // 传递切换逻辑
                onSearchFieldClick = viewModel::onSearchFieldClicked,
            )

            // 主内容区域（使用 Box 并设置权重，确保它填充剩余空间）
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart){
                // 模板列表（包含下拉刷新和滚动监听）
                TemplateList(
                    list = screenState.templates,
                    refreshing = screenState.isRefreshing,
                    columnCount = screenState.columnCount, // 传递列数
                    modifier = Modifier.fillMaxSize(),
                    modelState = screenState.modelState,
                    showSearchHistory = screenState.showSearchHistory,
                    onHideSearchHistory = onHideSearchHistory

                )

                // The history is composed after TemplateList in the same Box, so it overlays the
                // top of the list instead of pushing it down. The list stays composed, which keeps
                // its scroll position while the history is visible.
                if (showSearchHistory){
                    //showSearchHistory 控制历史记录显示隐藏
                    SearchHistoryList(isInManageMode = screenState.isHistoryInManageMode, history = screenState.searchHistory, onItemClick = onHistoryItemClick, onClearAll = onClearAllHistory, onSearchHistoryManage = onSearchHistoryManage)

                }
            }

        }
    }


    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun SearchHistoryList(
        isInManageMode: Boolean = false, // 需要状态来控制按钮显示和交互
        history: List<String>,
        onItemClick: (String) -> Unit,
        onClearAll: () -> Unit,
        onSearchHistoryManage: () -> Unit,
    ) {
        // Shared by the delete and manage text buttons so both have the same tight horizontal
        // padding.
        val textButtonPadding = PaddingValues(horizontal = 4.dp)
        val textButtonModifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
        // An empty history returns before anything is drawn, so not even the header appears while
        // showSearchHistory is true.
        if (history.isEmpty()) return
        //  使用 Surface 包裹内容
        Surface(
            modifier = Modifier.fillMaxWidth(),
            // 设置 Surface 的形状为只有底部有圆角
            shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
            color = Color.White,
        ) {
            Column {

                Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // “搜索记录” 标题
                    Text(text = "搜索记录",
                        modifier = Modifier,
                        color = colorResource(com.solnevo.base.R.color.text1),
                    )

                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    // “删除”按钮（仅在管理模式显示）
                    if (isInManageMode) {
                        TextButton(
                            onClick = onClearAll,
                            contentPadding = textButtonPadding,
                            modifier = textButtonModifier
                        ) {
                            Text(text = "删除", color = Color.Red)
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // “管理”按钮
                    TextButton(
                        onClick = onSearchHistoryManage,
                        contentPadding = textButtonPadding,
                        modifier = textButtonModifier
                    ) {
                        // One callback serves both states; the label follows isInManageMode, so
                        // the view model has to flip that flag for the text to change between "完成"
                        // and "管理".
                        Text(text = if (isInManageMode) "完成" else "管理",
                            color = colorResource(com.solnevo.base.R.color.text3) // 文字颜色
                        )
                    }
                }

                // 历史标签列表 (使用 FlowRow 自动换行)
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),  // 标签水平间距
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Each entry becomes a tag that passes its own string back on tap. Duplicate
                    // strings produce duplicate tags, and tapping a tag calls onItemClick even in
                    // manage mode.
                    history.forEach { historyItem ->
                        HistoryTag(
                            text = historyItem,
                            selected = false,
                            onClick = { onItemClick(historyItem) }
                        )

                    }
                }
            }
        }

    }

    /**
     * Draws one history entry as an outlined card 30dp high with rounded corners; text longer than
     * two lines is cut off with an ellipsis.
     */
    @Composable
    fun HistoryTag(text: String, selected: Boolean = false, onClick: () -> Unit) {
        OutlinedCard(
            onClick = onClick,
            // 边框
            border = BorderStroke(1.dp, colorResource(com.solnevo.base.R.color.line3)),
            // 更圆润
            shape = RoundedCornerShape(15.dp),
            modifier = Modifier.height(30.dp)
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
                style = MaterialTheme.typography.labelMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis // 如果文本过长，显示省略号
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TemplateList(
        list: List<SavePrintStyleBean>,
        refreshing: Boolean,
        columnCount: Int = 2,
        modifier: Modifier = Modifier,
        modelState: TemplateState,
        showSearchHistory: Boolean = false,  // 添加默认值
        onHideSearchHistory: () -> Unit = {} // 添加默认值
    ) {
        // 1. 创建 ListState，用于控制和观察 LazyList 的滚动状态
        val listState = rememberLazyStaggeredGridState()
        // A FocusManager, not a keyboard controller. Clearing focus takes it off the search field,
        // which in turn reports onSearchFocusChanged(false) to the view model.
        val keyboardController = LocalFocusManager.current
        // 2. 检测是否滚动到底部
        val shouldLoadMore by listState.isScrolledToEnd()

        //isScrollInProgress
        // 滚动时隐藏搜索历史并清除焦点
        val isScrolling = listState.isScrollInProgress
        // Keyed on isScrolling, so it runs at every start and stop of a scroll. Only a start while
        // the history is shown hides the history and drops focus.
        LaunchedEffect(isScrolling) {
            if (isScrolling && showSearchHistory) {
                onHideSearchHistory()
                keyboardController.clearFocus()
            }
        }

        // 3. 监听 shouldLoadMore 状态，一旦它变为 true，就执行加载更多的操作
        // LaunchedEffect 的协程作用域会绑定在它所在的 Composable 上
        LaunchedEffect(shouldLoadMore) {
            // Keyed on shouldLoadMore, so loadMoreTemplates runs once each time the flag turns
            // true, not repeatedly while the list stays at its end. Another load needs the flag to
            // go false and then true again.
            if (shouldLoadMore) {
                viewModel.loadMoreTemplates();
            }
        }

        // The refresh indicator follows refreshing from the screen state, so the view model must
        // reset isRefreshing when loadTemplates finishes, or the spinner keeps showing.
        PullToRefreshBox(
            isRefreshing = refreshing, // 设置刷新状态
            onRefresh = {
                viewModel.loadTemplates() // 处理刷新逻辑
            },
            modifier = modifier.pointerInput(showSearchHistory) {
                // 当 showSearchHistory 变化时重新注册监听
                if (!showSearchHistory) return@pointerInput

                // The pointerInput block restarts whenever showSearchHistory changes, and returns
                // at once while it is false. With history shown, each first touch is read in the
                // Initial pass with requireUnconsumed = false and is not consumed, so the list and
                // its items still receive the same touch.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)

                    if (showSearchHistory) {
                        onHideSearchHistory()
                        keyboardController.clearFocus()
                    }
                }
            }
        ) {
            // 根据columnCount显示不同布局
            if (columnCount == 1) {
                // Both branches pass the same listState, so the scroll position and load-more
                // detection carry over when the column count changes.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(1),
                    state = listState, // 在这里将 ListState 传递给底层的 LazyColumn
                ) {
                    // Items are addressed by index only, with no keys. The quantity callback
                    // passes bean.templateId, while the check callback passes the whole bean.
                    items(
                        count = list.size,
                        itemContent = cloudTemplateListItemContent(
                            list, modelState,
                            { bean, quantity -> viewModel.onSetTemplateQuantity(bean.templateId, quantity) },
                            { td -> viewModel.onTemplateChecked(td) }, viewModel::onEditPrint, viewModel::onItemPrint, viewModel::onItemMore
                        )
                    )
                }
            } else {
                // StaggeredGridCells.Fixed requires a positive count, so columnCount must be at
                // least 1; any value other than 1 takes this branch.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(columnCount),
                    state = listState, // 在这里将 ListState 传递给底层的 LazyColumn
                ) {
                    items(
                        count = list.size,
                        itemContent = cloudTemplateListItemContent(
                            list, modelState,
                            { bean, quantity -> viewModel.onSetTemplateQuantity(bean.templateId, quantity) },
                            { td -> viewModel.onTemplateChecked(td) }, viewModel::onEditPrint, viewModel::onItemPrint, viewModel::onItemMore
                        )
                    )
                }
            }

        }
    }
}
