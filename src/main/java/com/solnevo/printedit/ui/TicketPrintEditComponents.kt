/*
 * Builds the ticket print-edit screen in Compose from view-model flows and a PQCanvas.
 * TicketPrintEditScreen collects the view model's StateFlows and pushes the style, scale lock and
 * choice mode into the canvas state. It routes taps either to the view model or straight to the
 * PQCanvasView held in canvasState.canvasView; that view can be null until the canvas exists, so
 * each handler reaches it through ?. and does nothing before then. Saving copies the canvas
 * elements into the style first, and only then shows the save menu, whose callbacks render the
 * bitmap. The bottom bar splits a remembered tool list into pager pages of eight, and a tapped
 * tool's string id goes to handleBottomItemClick.
 */
package com.solnevo.printedit.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.TopMenuContent
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintEditBean
import com.solnevo.printedit.viewmodel.TicketPrintEditViewModel
import com.solnevo.print.pqcanvas.PQCanvasView
import com.solnevo.print.view.PQCanvas
import com.solnevo.print.view.rememberPQCanvasState

/**
 * 小票打印编辑页面主UI组件
 * 包含顶部工具栏、画布区域和底部控制栏
 */
@Composable
fun TicketPrintEditScreen(
    viewModel: TicketPrintEditViewModel,
    onCanvasReady: (PQCanvasView) -> Unit
) {
    // --- 状态收集 ---
    val style by viewModel.style.collectAsState()       // 核心排版配置
    // Each collectAsState read recomposes this screen when its flow emits, so the LaunchedEffects
    // below restart with the new key.
    val isScaleLock by viewModel.isScaleLock.collectAsState() // 缩放锁定状态
    val choiceMode by viewModel.choiceMode.collectAsState()   // 元素选择模式
    // The page is zero-based: PageController shows currentPage + 1, so page 0 reads as "1".
    val currentPage by viewModel.currentPage.collectAsState() // 当前数据页码

    // --- 画布状态 ---
    val canvasState = rememberPQCanvasState() // 画布状态（含容器尺寸）

    // 监听模板尺寸或容器大小变化，自动缩放至屏幕
    LaunchedEffect(style.templateId, canvasState.containerSize) {
        // The effect restarts only when templateId or the container size changes, and it skips the
        // fit while the width is zero or the container is unmeasured. For example, a 0x0 container
        // before the first layout does nothing, and the next measured size reruns it.
        if (style.width > 0 && canvasState.containerSize.width > 0 && canvasState.containerSize.height > 0) {
            // Fits the template's width and height, taken from the style, into the measured
            // container.
            canvasState.fitToScreen(style.width, style.height)
        }
    }

    // 同步缩放锁定状态至画布
    LaunchedEffect(isScaleLock) {
        // The canvas reads the lock from its state object, so it gets the new value each time the
        // flag flips, not once at start.
        canvasState.isScaleLock = isScaleLock
    }

    // The choice mode reaches the canvas (1: several elements are chosen by tapping them).
    LaunchedEffect(choiceMode) { canvasState.canvasView?.setChoice(choiceMode) }

    // Top bar, then the canvas Box weighted 1f, so it takes whatever height the fixed-size top and
    // bottom bars leave.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)) // 页面灰色背景
    ) {
        // --- 1. 顶部状态栏 ---
        val scaleLayoutText by viewModel.scaleLayoutText.collectAsState()
        // A null templateName shows the fallback title, and the size reads like "58*40mm" for
        // width 58 and height 40. Each keystroke goes to renameStyle, because the field only shows
        // what comes back through style.
        PrintEditTopBar(
            title = style.templateName ?: "编辑模板",
            dimensionText = "${style.width}*${style.height}mm",
            scaleLayoutText = scaleLayoutText,
            isScaleLock = isScaleLock,
            onTitleChange = { viewModel.renameStyle(it) },
            onBack = { viewModel.onBackButtonClicked() },
            onScaleLockToggle = { viewModel.toggleScaleLock() },
            onMoreOptionClick = { viewModel.handleTopMoreOption(it) }
        )

        // --- 2. 画布编辑核心区域 ---
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // 渲染画布
            PQCanvas(
                state = canvasState,
                style = style,
                onCanvasCreated = { view -> onCanvasReady(view) }
            )

            // 数据源翻页控制器
            Box(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 10.dp)) {
                // dataSize is converted with toInt() before it reaches the controller, which takes
                // an Int.
                val dataSize by viewModel.dataSize.collectAsState()
                // The controller sends currentPage - 1 or + 1 without checks, so a left tap on
                // page 0 sends -1. Any range limit is up to setPage.
                PageController(
                    currentPage = currentPage,
                    totalPages = dataSize.toInt(),
                    onPageChange = { viewModel.setPage(it) }
                )
            }
        }

        // --- 3. 底部工具选择区 ---
        PrintEditBottomBar(
            choiceMode = choiceMode,
            onAttribute = { },
            onUndo = { canvasState.canvasView?.undo() },
            onRedo = { canvasState.canvasView?.redo() },
            onAlignment = { },
            onChoiceToggle = { viewModel.toggleChoiceMode() },
            // The chosen elements' lock flips (the scale lock above is the top bar's, not theirs).
            onScaleLockToggle = { canvasState.canvasView?.run { setLock(selectedIndices.none { listViewParams.getOrNull(it)?.isLock == true }) } },
            onItemClick = { id ->
                handleBottomItemClick(id, canvasState.canvasView, viewModel)
            },
            onPrint = { 
                canvasState.canvasView?.let { 
                    // The list is copied into a new ArrayList, so the view model gets its own
                    // list, not the canvas's live one; the element objects themselves are shared.
                    viewModel.preparePrint(ArrayList(it.listViewParams))
                }
            },
            onSave = { 
                val templateName = style.templateName ?: "编辑模板"
                // The elements live in the canvas; the style takes them before it is saved, as for printing,
                // each with its alignment synced for the save (as the other editors' saves do).
                canvasState.canvasView?.let { style.setTemplateContentNonNull(ArrayList(it.listViewParams).onEach { b -> b.syncVertAlignmentForSave() }) }
                viewModel.showSaveMenu(
                    onLocalSave = {
                        canvasState.canvasView?.let {
                            // The bitmap is rendered when a menu option is picked, after the
                            // content sync above, using the style's size and direction.
                            val bitmap = it.getPrintBitmap(style.width, style.height, style.direction, 8)
                            // The name is read from style when the save tap happens, so a null
                            // name saves under the same fallback the title shows.
                            viewModel.saveLocal(templateName, bitmap, it.bgLayoutBackground, 1)
                        }
                    },
                    onCloudSave = { access ->
                        canvasState.canvasView?.let {
                            // Same render as the local save; only the target differs.
                            val bitmap = it.getPrintBitmap(style.width, style.height, style.direction, 8)
                            // access comes from the cloud option the save menu passes back.
                            viewModel.saveCloud(templateName, bitmap, it.bgLayoutBackground, 1, access)
                        }
                    },
                    onSaveAs = {
                        canvasState.canvasView?.let {
                            // Save-as renders the same bitmap but passes no template name.
                            val bitmap = it.getPrintBitmap(style.width, style.height, style.direction, 8)
                            // Only the bitmap and the canvas background go to saveAsNew.
                            viewModel.saveAsNew(bitmap, it.bgLayoutBackground)
                        }
                    }
                )
            },
            onShare = { }
        )
    }
}

/**
 * 画布容器组件
 */
@Composable
fun CanvasContainer(onCanvasReady: (PQCanvasView) -> Unit, isScaleLock: Boolean, choiceMode: Int) {
    // The factory runs once per created view, while update reruns on each recomposition with
    // changed arguments and pushes the lock and choice mode into the view.
    AndroidView(
        factory = {
            PQCanvasView(it).apply {
                // The callback gets the view inside apply, before AndroidView attaches or lays it
                // out.
                onCanvasReady(this)
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            view.setScaleLock(isScaleLock)
            view.setChoice(choiceMode)
        }
    )
}

/**
 * Shows a left arrow, a page label and a right arrow; it holds no state and reports the wanted
 * page through onPageChange. With currentPage 0 and totalPages 3 the label reads "1/4". With
 * totalPages 0 the slash part is dropped and it reads "1".
 */
@Composable
fun PageController(
    currentPage: Int,
    totalPages: Int,
    onPageChange: (Int) -> Unit
) {
    // The fixed 45dp height and padding keep the arrows and label on one line, centered.
    Row(
        modifier = Modifier
            .height(45.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // 左翻箭头
        Image(
            painter = painterResource(id = com.solnevo.print.R.mipmap.icon_edit_dialog_left),
            contentDescription = "上翻",
            modifier = Modifier
                .clickable { onPageChange(currentPage - 1) }
                .padding(start = 20.dp, top = 10.dp, bottom = 10.dp)
                .size(width = 20.dp, height = 10.dp),
            contentScale = ContentScale.Fit
        )

        // 页码显示
        Text(
            text = "${currentPage + 1}${if (totalPages > 0) "/${totalPages + 1}" else ""}",
            modifier = Modifier.width(80.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1
        )

        // 右翻箭头
        Image(
            painter = painterResource(id = com.solnevo.print.R.mipmap.icon_edit_dialog_left),
            contentDescription = "下翻",
            modifier = Modifier
                .graphicsLayer(rotationZ = 180f)
                .clickable { onPageChange(currentPage + 1) }
                .padding(start = 20.dp, top = 10.dp, bottom = 10.dp)
                .size(width = 20.dp, height = 10.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Stateless top bar apart from the menu flag: back button, editable title with the size below it,
 * a lock toggle and a "more" dropdown. Every action is a callback to the caller.
 */
@Composable
fun PrintEditTopBar(
    title: String,
    dimensionText: String,
    scaleLayoutText: String,
    isScaleLock: Boolean,
    onTitleChange: (String) -> Unit,
    onBack: () -> Unit,
    onScaleLockToggle: () -> Unit,
    onMoreOptionClick: (Int) -> Unit
) {
    // Lives only in this bar. It is cleared on dismiss and before an item's id is forwarded, so
    // the menu closes on either.
    var showMenu by remember { mutableStateOf(false) }

    // The title column is weighted 1f, so it fills whatever the back button and the right-hand
    // buttons leave.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 返回按钮
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onBack() }
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has no click of its own; the full-height padded Row around it is the tap
            // target.
            Image(
                painter = painterResource(id = com.solnevo.print.R.mipmap.icon_title_return1),
                contentDescription = "返回",
                modifier = Modifier.size(width = 12.dp, height = 24.dp),
                contentScale = ContentScale.Fit
            )
        }

        // 标题
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A controlled field: it shows only title. If onTitleChange does not lead to a new
            // title, typed text disappears on the next recomposition.
            BasicTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // Small grey line under the title, with the size text built by the caller.
            Text(
                text = dimensionText,
                color = Color(0xFF999999),
                fontSize = 10.sp
            )
        }

        // 比例/锁定按钮
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The whole padded Box is clickable in both states, so the tap area stays the same
            // whichever icon is shown.
            Box(
                modifier = Modifier
                    .clickable { onScaleLockToggle() }
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                // Locked shows the ratio icon with scaleLayoutText; unlocked shows only the
                // smaller unlock icon.
                if (isScaleLock) {
                    // A Box stacks its children, so this image and the text below are drawn on top
                    // of each other, both centered.
                    Image(
                        painter = painterResource(id = com.solnevo.print.R.mipmap.icon_scale_layout),
                        contentDescription = "比例",
                        modifier = Modifier.size(25.dp)
                    )
                    // The text comes from the view model's scaleLayoutText flow, collected by the
                    // screen.
                    Text(
                        text = scaleLayoutText,
                        color = Color(0xFF333333),
                        fontSize = 9.sp
                    )
                } else {
                    // This icon comes from the printedit module's resources, unlike the lock icon,
                    // which comes from the print module.
                    Image(
                        painter = painterResource(id = com.solnevo.printedit.R.mipmap.icon_unlock),
                        contentDescription = "解锁",
                        modifier = Modifier.size(15.dp)
                    )
                }
            }

            // 更多按钮 (带下拉菜单)
            Box(contentAlignment = Alignment.TopEnd) {
                // Only this icon opens the menu; the padding is applied after clickable, so it
                // widens the tap area.
                Image(
                    painter = painterResource(id = com.solnevo.base.R.mipmap.icon_title_more),
                    contentDescription = "更多",
                    modifier = Modifier
                        .clickable { showMenu = true }
                        .padding(10.dp)
                )

                // Remembered with no keys, so the list is built once while this bar stays in the
                // composition.
                val menuItems = remember {
                    // The ids 0 to 3 follow the list order: add label, open template, rename, save
                    // as. The screen passes them to handleTopMoreOption.
                    listOf(
                        MenuData.createWithTextId(0, com.solnevo.printedit.R.string.add_label),
                        MenuData.createWithTextId(1, com.solnevo.printedit.R.string.open_template),
                        MenuData.createWithTextId(2, com.solnevo.printedit.R.string.rename),
                        MenuData.createWithTextId(3, com.solnevo.printedit.R.string.save_as)
                    )
                }

                // On a pick the menu is closed first, then only the item's id goes out.
                TopMenuContent(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false },
                    menuItems = menuItems,
                    onItemClick = { 
                        showMenu = false
                        onMoreOptionClick(it.id)
                    }
                )
            }
        }
    }
}

/**
 * Three stacked sections: a row of seven icon buttons, a paged grid of tools, and the
 * print/save/share row. The only state here is the pager state and the remembered tool list; every
 * action goes out through a callback.
 */
@Composable
fun PrintEditBottomBar(
    choiceMode: Int,
    onAttribute: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onAlignment: () -> Unit,
    onChoiceToggle: () -> Unit,
    onScaleLockToggle: () -> Unit,
    onItemClick: (String) -> Unit,
    onPrint: () -> Unit,
    onSave: () -> Unit,
    onShare: () -> Unit
) {
    // 底部工具栏
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
    ) {
        // 顶部功能按钮行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each button gets weight 1f, so the seven share the row width equally.
            TopIconBtn(Modifier.weight(1f), com.solnevo.printedit.R.drawable.icon_main_set, stringResource(com.solnevo.printedit.R.string.my_set), onAttribute)
            TopIconBtn(Modifier.weight(1f), com.solnevo.print.R.mipmap.icon_print_withdraw, stringResource(com.solnevo.printedit.R.string.withdraw), onUndo)
            TopIconBtn(Modifier.weight(1f), com.solnevo.print.R.mipmap.icon_print_restore, stringResource(com.solnevo.printedit.R.string.restore), onRedo)
            TopIconBtn(Modifier.weight(1f), com.solnevo.print.R.mipmap.icon_print_edit_alignment, stringResource(com.solnevo.printedit.R.string.alignment), onAlignment)
            // The icon follows the mode value: 0 gives the multiple-choice icon, 1 the all-choice
            // icon, and any other value the single-choice icon.
            val choiceRes = when(choiceMode) {
                0 -> com.solnevo.print.R.drawable.icon_print_multiple_choice
                1 -> com.solnevo.print.R.drawable.icon_print_all_choice
                else -> com.solnevo.print.R.drawable.icon_print_single_choice
            }
            // The label uses the same mapping as the icon, so the two always match.
            val choiceText = when(choiceMode) {
                0 -> stringResource(com.solnevo.printedit.R.string.multiple_choice)
                1 -> stringResource(com.solnevo.printedit.R.string.all_choice)
                else -> stringResource(com.solnevo.printedit.R.string.single_choice)
            }
            // The next mode is chosen by the view model's toggle, not here.
            TopIconBtn(Modifier.weight(1f), choiceRes, choiceText, onChoiceToggle)
            // This button and the next call the same callback. The screen's handler locks the
            // selection when none of the selected elements is locked, and unlocks it otherwise.
            // For example, with indices [0, 2] where element 2 is locked, none{} is false, so
            // setLock(false) runs.
            TopIconBtn(Modifier.weight(1f), com.solnevo.print.R.mipmap.icon_print_lock, stringResource(com.solnevo.printedit.R.string.lock), onScaleLockToggle)
            // Calls the same toggle as the lock button, so its effect depends only on the
            // selection, not on which button is tapped.
            TopIconBtn(Modifier.weight(1f), com.solnevo.print.R.mipmap.icon_print_unlock, stringResource(com.solnevo.printedit.R.string.unlock), onScaleLockToggle)
        }

        // --- 分页网格区域 (Pager) ---
        val appCode = PrintApplication.getAppCode()
        // Used only to resolve the tool names into strings while the list is built.
        val context = LocalContext.current
        // Rebuilt only when appCode changes. The names are resolved once, at build time. The base
        // list has 12 tools, and appCode 1 brings it to 15.
        val printEditList = remember(appCode) {
            // Local helper that turns a name resource, an icon and a string id into a bean.
            fun tool(name: Int, res: Int, id: String) = PrintEditBean(context.getString(name), res, id)
            // The order here is the order on the pager pages. LOGO is a fixed label, not a string
            // resource.
            mutableListOf(
                tool(com.solnevo.printedit.R.string.new_text, com.solnevo.print.R.mipmap.icon_print_new_text, "new_text"),
                tool(com.solnevo.printedit.R.string.new_barcode, com.solnevo.print.R.mipmap.icon_print_new_barcode, "new_barcode"),
                tool(com.solnevo.printedit.R.string.new_qrcode, com.solnevo.print.R.mipmap.icon_print_new_qrcode, "new_qrcode"),
                tool(com.solnevo.printedit.R.string.new_sheet, com.solnevo.print.R.mipmap.icon_print_new_sheet, "new_sheet"),
                tool(com.solnevo.printedit.R.string.new_picture, com.solnevo.print.R.mipmap.icon_print_new_picture, "new_picture"),
                tool(com.solnevo.printedit.R.string.scanning, com.solnevo.print.R.mipmap.icon_print_new_scanning, "scanning"),
                tool(com.solnevo.printedit.R.string.new_sequence, com.solnevo.print.R.mipmap.icon_print_new_sequence, "new_sequence"),
                tool(com.solnevo.printedit.R.string.new_time1, com.solnevo.print.R.mipmap.icon_print_new_date, "new_time"),
                tool(com.solnevo.printedit.R.string.new_arc_text, com.solnevo.print.R.mipmap.icon_print_new_arc_text, "new_arc_text"),
                tool(com.solnevo.printedit.R.string.new_shape, com.solnevo.print.R.mipmap.icon_print_new_shape, "new_shape"),
                tool(com.solnevo.printedit.R.string.new_line, com.solnevo.print.R.mipmap.icon_print_new_line, "new_line"),
                PrintEditBean("LOGO", com.solnevo.print.R.mipmap.icon_print_new_logo, "new_logo")
            ).apply {
                // Only appCode 1 gets these three tools. They are appended after LOGO, so with 12
                // base tools they land on the second page.
                if (appCode == 1) {
                    add(tool(com.solnevo.printedit.R.string.chinese_search, com.solnevo.printedit.R.mipmap.icon_print_chinese_search, "chinese_search"))
                    add(tool(com.solnevo.printedit.R.string.new_speech_recognition, com.solnevo.print.R.mipmap.icon_print_new_speech, "new_speech_recognition"))
                    add(tool(com.solnevo.printedit.R.string.new_pictures_recognition, com.solnevo.print.R.mipmap.icon_print_new_pictures, "new_pictures_recognition"))
                }
            }
        }

        // The pager's currentPage also drives the dot indicator below.
        val pagerState = rememberPagerState()
        
        // A fixed 165dp rounded, bordered box; the dots are overlaid at its bottom centre.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(165.dp)
            .padding(horizontal = 15.dp)
            .background(Color.White, RoundedCornerShape(15.dp))
            .border(1.dp, Color(0xFFCBCBCB), RoundedCornerShape(15.dp))
        ) {
            // The page count is the tool count divided by 8, rounded up: 12 tools give 19 / 8 = 2
            // pages, 15 tools give 22 / 8 = 2, and an empty list gives 0.
            HorizontalPager(
                count = (printEditList.size + 7) / 8,
                modifier = Modifier.fillMaxSize(),
                state = pagerState
            ) { pageIndex ->
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // 每页最多显示 8 项
                    val startIndex = pageIndex * 8
                    // Four fixed columns fit eight items in two rows. Page 1 of a 12-tool list
                    // drops 8 and keeps items 8 to 11, so the last page can hold fewer than eight.
                    val displayItems = printEditList.drop(startIndex).take(8)
                    // Each tool reports only its string id, which the screen maps in
                    // handleBottomItemClick.
                    items(displayItems) { item ->
                        ToolItem(item, onItemClick)
                    }
                }
            }

            // 底部小圆点指示器
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Uses the same rounding as the pager count, so there is one dot per page.
                val totalPages = (printEditList.size + 7) / 8
                for (i in 0 until totalPages) {
                    val modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .size(9.dp)
                    // The current page gets a filled dot, and the other pages get white dots with
                    // a coloured ring.
                    if (pagerState.currentPage == i) {
                        Box(modifier = modifier.background(Color(0xFFDF978B), CircleShape))
                    } else {
                        Box(modifier = modifier
                            .background(Color.White, CircleShape)
                            .border(1.dp, Color(0xFFDF978B), CircleShape)
                        )
                    }
                }
            }
        }

        // 底部操作条 (打印、保存、分享)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Print and save each take weight 1f, so they split the width left after the spacer
            // and the fixed-size share icon.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(37.dp)
                    .background(Color(0xFFDF978B), RoundedCornerShape(15.dp))
                    .clickable { onPrint() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(id = com.solnevo.print.R.mipmap.icon_print_edit_print), null, Modifier.size(22.dp))
                Spacer(Modifier.width(2.dp))
                Text(stringResource(com.solnevo.printedit.R.string.print_label), color = Color.White, fontSize = 14.sp)
            }
            // Fixed gap between the two weighted buttons.
            Spacer(Modifier.width(17.dp))
            // Same look as the print button. The tap goes to onSave, which syncs the canvas
            // content into the style before the save menu opens.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(37.dp)
                    .background(Color(0xFFDF978B), RoundedCornerShape(15.dp))
                    .clickable { onSave() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(id = com.solnevo.print.R.mipmap.icon_print_edit_save), null, Modifier.size(22.dp))
                Spacer(Modifier.width(2.dp))
                Text(stringResource(com.solnevo.printedit.R.string.save), color = Color.White, fontSize = 14.sp)
            }
            // The padding comes before clickable, so only the inner 20dp of the 50dp icon responds
            // to taps.
            Image(
                painter = painterResource(id = com.solnevo.print.R.mipmap.icon_print_share),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(15.dp)
                    .clickable { onShare() }
            )
        }
    }
}

/**
 * The caller's modifier, which carries the row weight, is extended with full height and a click.
 * The label also serves as the icon's content description.
 */
@Composable
fun TopIconBtn(modifier: Modifier, icon: Int, text: String, onClick: () -> Unit) {
    // The click sits on the full-height Column, so the icon, the label and the space around them
    // all respond.
    Column(
        modifier = modifier.fillMaxHeight().clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painterResource(icon), text, Modifier.size(18.dp))
        Text(text, Modifier.padding(top = 2.dp), color = Color(0xFF333333), fontSize = 10.sp)
    }
}

/**
 * One tool cell: icon over label. The padding follows clickable, so the padded area responds to
 * taps too.
 */
@Composable
fun ToolItem(item: PrintEditBean, onItemClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onItemClick(item.id) }
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tool name also serves as the image's content description.
        Image(painterResource(id = item.res), item.name, Modifier.size(35.dp))
        Text(item.name, Modifier.padding(top = 4.dp), color = Color(0xFF333333), fontSize = 11.sp)
    }
}

/**
 * 处理底部工具栏各项功能点击
 */
private fun handleBottomItemClick(id: String, canvasView: PQCanvasView?, viewModel: TicketPrintEditViewModel) {
    // The whole mapping sits inside canvasView?.let, so before the canvas exists even the
    // view-model actions (menus and events) are skipped. An id with no branch matches nothing and
    // does nothing. Creation ids call newView with a fixed code; the picture, OCR and scanning ids
    // open view-model menus; chinese_search and new_logo send UI events; and
    // new_speech_recognition only shows a short toast.
    canvasView?.let { view ->
        when(id) {
            "new_text" -> view.newView(111)
            "new_arc_text" -> view.newView(124)
            "new_barcode" -> view.newView(112)
            "new_line" -> view.newView(116)
            "new_sheet" -> view.newView(117)
            "new_time" -> view.newView(123)
            "new_shape" -> view.newView(210)
            "new_sequence" -> view.newView(101)
            "new_pictures_recognition" -> viewModel.showOcrMenu()
            "chinese_search" -> viewModel.sendUiEvent(TicketPrintEditViewModel.TicketEditEvent.RequestChineseSearch)
            "new_logo" -> viewModel.sendUiEvent(TicketPrintEditViewModel.TicketEditEvent.RequestLogo)
            "new_picture" -> viewModel.showImageMenu()
            "new_speech_recognition" -> Toast.makeText(view.context, "KT版本暂不支持语音识别", Toast.LENGTH_SHORT).show()
            "new_qrcode" -> view.newView(113)
            "scanning" -> viewModel.showScanningMenu()
        }
    }
}
