/*
 * Builds the Compose pieces of a cloud template screen: a bottom action bar, a search bar, a
 * folder sidebar with its items, a pull-to-refresh template list and a sort header item. Each
 * composable takes its data and callbacks from the caller; only FolderListItem keeps local state,
 * the window position of its more button. The bottom bar changes with TemplateState: DEFAULT shows
 * just the print button, PRINT adds selection controls, a size-consistency banner and a
 * view-templates link, and MANAGE swaps print for download, move and delete. FolderList and
 * TemplateList build their inner content through FolderListContent and templateListContent,
 * passing their callbacks through.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardControlKey
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.ui.TemplateState

/**
 * A stateless holder for these composables; it has no fields, so every call depends only on its
 * arguments.
 */
data object CloudTemplateList {

    /**
     * 主界面的最底部的操作栏
     */
    @Composable
    fun BottomBar(
        modifier: Modifier = Modifier,
        modelState: TemplateState,
        allSelected: Boolean,
        onSelectAllToggle: () -> Unit,
        checkList: List<SavePrintStyleBean>,
        onPrintClick: () -> Unit,
        onDownloadClick: () -> Unit,
        onDelClick: () -> Unit,
        onMoveClick: () -> Unit,
        onShowTemplateListDialog: () -> Unit,
    ) {
        // The column stacks the optional mismatch banner above the fixed-height action row, so the
        // banner pushes the bar taller rather than covering it.
        Column(modifier = modifier) {

            // Starts true only in PRINT mode with at least one checked template, then is reset and
            // set true again only if every checked template matches the first in size and
            // direction; the result gates the print button's enabled state and color.
            var printSizeKo = modelState == TemplateState.PRINT && checkList.isNotEmpty()
            if (printSizeKo){
                // Index 0 is safe here because the branch runs only when checkList is not empty;
                // the first template is the reference the others are compared to.
                val width = checkList[0].width
                val height = checkList[0].height
                val direction = checkList[0].direction
                // none with a negated test means every item matches; for sizes 50x30, 50x30 and
                // 60x40 the third breaks it and checkWidthHeight becomes false.
                val checkWidthHeight = checkList.none { it.width != width || it.height != height }
                val checkDirection = checkList.none { it.direction != direction }
                // Reset before the branch so that only the fully consistent case can turn it back
                // to true.
                printSizeKo = false

                // Both checks failing gives template_is_inconsistent_in_size2, a size mismatch
                // alone gives template_is_inconsistent_in_size, a direction mismatch alone gives
                // template_is_inconsistent_in_size1; for example, equal sizes but one differing
                // direction picks the last of these and leaves printSizeKo false.
                val stringResId =
                    if (!checkWidthHeight && !checkDirection) R.string.template_is_inconsistent_in_size2 else if (!checkWidthHeight) R.string.template_is_inconsistent_in_size else if (!checkDirection) R.string.template_is_inconsistent_in_size1 else {
                        printSizeKo = true
                        -1
                    }
                // The banner shows only on a mismatch, so the -1 placeholder id from the
                // consistent branch is never passed to stringResource.
                if (!printSizeKo) {
                    Box(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary)) {
                        Text(text = stringResource(stringResId),  modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 3.dp).wrapContentHeight(Alignment.CenterVertically)
                            .background(MaterialTheme.colorScheme.primary), color = Color.White,
                            fontSize = 11.sp, textAlign = TextAlign.Center, lineHeight = 11.sp)
                    }
                }
            }
            // The 57dp row holds selection controls on the left and actions on the right, split by
            // the weighted spacer below.
            Row(
                modifier = Modifier.height(57.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Select-all and the selection count are hidden in DEFAULT and shown in every
                // other state.
                if (modelState != TemplateState.DEFAULT) {
                    Spacer(modifier = Modifier.width(10.dp))

                    IconButton(
                        onClick = onSelectAllToggle,
                        modifier = Modifier.size(34.dp)
                    ) {
                        // The icon inside the toggle is drawn from allSelected; the toggle itself
                        // only reports the tap through onSelectAllToggle.
                        CloudTemplateListBottomBarSelectAll(allSelected)
                    }
                    Text(
                        text = stringResource(R.string.select_all),
                        color = colorResource(id = com.solnevo.base.R.color.text3),
                        fontSize = 11.sp
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The count is omitted when nothing is checked, instead of showing zero.
                    if (checkList.isNotEmpty()){
                        Text(
                            text = stringResource(R.string.selected_items,checkList.size),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 11.sp
                        )
                    }
                }

                // Takes all leftover width so the action buttons that follow are pushed to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))

                // Uses the same condition as printSizeKo before its reset, so the link stays
                // visible even when sizes mismatch and the selection can still be inspected.
                if (modelState == TemplateState.PRINT && checkList.isNotEmpty()){
                    Row(
                        modifier = Modifier.clickable {
                            onShowTemplateListDialog.invoke()
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.view_templates),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 11.sp
                        )
                        Icon(
                            imageVector = Icons.Filled.KeyboardControlKey,
                            contentDescription = "top",
                            modifier = Modifier.size(15.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    Spacer(modifier = Modifier.width(5.dp))
                }
                when (modelState) {
                    // In DEFAULT the print button is always enabled; in PRINT it is enabled only
                    // for a non-empty, consistent selection, so an empty selection leaves it
                    // disabled with the background color.
                    TemplateState.PRINT, TemplateState.DEFAULT -> {
                        Surface(
                            onClick = {
                                onPrintClick.invoke()
                            },
                            modifier = Modifier.size(127.dp, 30.dp),
                            enabled = printSizeKo || modelState == TemplateState.DEFAULT,
                            shape = RoundedCornerShape(15.dp),
                            color = if (printSizeKo || modelState == TemplateState.DEFAULT) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background
                        ) {
                            // The label receives both the mode and printSizeKo, so it follows the
                            // same enabled rule as the surface.
                            CloudTemplateListBottomBarPrintButton(modelState, printSizeKo)
                        }
                    }

                    TemplateState.MANAGE -> {
                        // The download button is left out when getAppCode returns 9; move and
                        // delete are shown in MANAGE regardless.
                        if (PrintApplication.getAppCode() != 9){
                            Surface(
                                onClick = {
                                    onDownloadClick.invoke()
                                },
                                modifier = Modifier
                                    .width(57.dp)
                                    .height(30.dp),
                                shape = RoundedCornerShape(15.dp),
                                color = MaterialTheme.colorScheme.background,
                                content = { ComposableSingletonsCloudTemplateActivity.downloadLabel() }
                            )
                            // The spacer sits inside the condition so its gap disappears together
                            // with the download button.
                            Spacer(modifier = Modifier.width(5.dp))
                        }

                        Surface(
                            onClick = {
                                onMoveClick.invoke()
                            },
                            modifier = Modifier
                                .width(57.dp)
                                .height(30.dp),
                            shape = RoundedCornerShape(15.dp),
                            color = MaterialTheme.colorScheme.background,
                            content = { ComposableSingletonsCloudTemplateActivity.moveLabel() }
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Surface(
                            onClick = {
                                onDelClick.invoke()
                            },
                            modifier = Modifier
                                .width(57.dp)
                                .height(30.dp),
                            shape = RoundedCornerShape(15.dp),
                            color = MaterialTheme.colorScheme.background,
                            content = { ComposableSingletonsCloudTemplateActivity.deleteLabel() }
                        )
                    }

                    else -> {}
                }

                // Keeps a 10dp margin after the last button, matching the left margin in the
                // selection states.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    /**
     * 主界面的搜索栏
     */
    @Composable
    fun SearchBar(
        onQuery: () -> Unit,
        onQrClick:(()->Unit)?=null
    ) {
        // The search bar is not a text field: the whole rounded pill is one click target that
        // calls onQuery, and the text is a fixed hint.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 搜索框背景框
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // This handler covers the whole pill except the QR icon, whose own clickable
                    // handles taps on it.
                    onQuery.invoke()
                }.height(30.dp).clip(RoundedCornerShape(20.dp))
                    .background(colorResource(com.solnevo.print.R.color.b1)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // Leading inset before the search icon inside the pill.
                Spacer(modifier = Modifier.width(8.dp))
                // 搜索图标
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "搜索图标",
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF585858)
                )
                // 搜索文字
                Text(
                    text = stringResource(R.string.search_for_template_name),
                    modifier = Modifier.weight(1f)
                        .padding(horizontal = 8.dp),
                    style = TextStyle(
                        color = colorResource(id = com.solnevo.base.R.color.text3), fontSize = 15.sp
                    )
                )

                // The QR icon and its trailing spacer appear only when a callback is given; with
                // the default null the hint text fills the space.
                onQrClick?.let {click->
                    // 二维码图标
                    Icon(
                        painter = painterResource(id = R.mipmap.main_qr2),
                        contentDescription = "搜索图标",
                        modifier = Modifier.size(28.dp).padding(6.dp).clickable {
                            // The icon's own clickable sits inside the pill's, so a tap on the
                            // icon runs this callback rather than onQuery.
                            click.invoke()
                        },
                        tint = MaterialTheme.colorScheme.onSurface
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }

            }

        }

    }

    /**
     * 文件夹列表界面
     */
    @Composable
    fun FolderList(
        folders: List<FolderData>,
        selectedFolderId: Int?,
        onFolderClick: (FolderData) -> Unit,
        onAddFolderClick: () -> Unit,
        onMoreOptionsClick: (folderId: Int, position: Offset) -> Unit,
        modifier: Modifier = Modifier
    ) {

        // The sidebar has a fixed 127dp width, fills the available height and rounds only its
        // top-end corner.
        Surface(
            modifier = modifier.width(127.dp).fillMaxHeight(), shape = RoundedCornerShape(
                topEnd = 13.dp
            ), color = MaterialTheme.colorScheme.background
        ) {
            // FolderListContent is called with the arguments and its result is invoked right away,
            // so the folder content is emitted inside this Surface.
            FolderListContent(onAddFolderClick, folders, selectedFolderId, onFolderClick, onMoreOptionsClick)()
        }

    }

    // ====================   文件夹项  =====================
    @Composable
    fun FolderListItem(
        folder: FolderData,
        checked: Boolean,
        onClick: () -> Unit,
        onMoreOptionsClick: (folderId: Int, position: Offset) -> Unit
    ) {

        // Holds the more button's last window position; it is null until the button is first laid
        // out and is refreshed on every layout pass, so a moved button reports its current spot.
        var threeDotsCoordinates by remember { mutableStateOf<Offset?>(null) }

        // The whole 99dp cell is clickable, and a checked item gets a white background plus a 3dp
        // primary bar at its start edge.
        Box(
            modifier = Modifier.fillMaxWidth().height(99.dp).clickable { onClick.invoke() }
                .background(if (checked) Color.White else Color.Transparent)
        ) {
            // 选中时左侧标记
            if (checked) {
                Box(
                    modifier = Modifier.align(Alignment.CenterStart).width(3.dp).height(38.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
            }

            // 中央区域：文件夹图标 + 文件名
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = if (checked) R.mipmap.icon_folder_ck else R.mipmap.icon_folder_un),
                    contentDescription = folder.folderName,
                    modifier = Modifier.size(49.dp)
                )
                // Folder id 0 always shows the localized default-folder name; other folders show
                // folderName, and a null name falls back to an empty string.
                Text(
                    text = (if (folder.folderId == 0)
                        stringResource(R.string.default_folder)
                    else folder.folderName)
                        ?: "",
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = if (checked) colorResource(id = com.solnevo.base.R.color.text1) else colorResource(id = com.solnevo.base.R.color.text3),
                    fontSize = 11.sp,
                    fontWeight = if (checked) FontWeight.Medium else FontWeight.Normal
                )
            }

            // 右侧更多操作按钮
            if (folder.folderId != 0) {
                // Folder id 0 gets no more button, so the default folder never reaches
                // onMoreOptionsClick; a tap before the first layout finds no coordinates and is
                // ignored.
                IconButton(
                    onClick = e@ {
                        // 传递文件夹id和按钮坐标
                        threeDotsCoordinates?.let { it1 ->
                            onMoreOptionsClick(folder.folderId, it1)
                        }
                    },
                    modifier = Modifier.align(Alignment.TopEnd).size(32.dp).onGloballyPositioned { coordinates ->
                        // 获取按钮在窗口中的坐标
                        threeDotsCoordinates = coordinates.positionInWindow()
                    }
                ) {
                    // The button's icon comes from a shared singleton, so every item shows the
                    // same icon.
                    ComposableSingletonsCloudTemplateActivity.moreOptionsIcon()
                }
            }

        }
    }

    /**
     * 主界面模板列表界面
     */
    @Composable
    fun TemplateList(
        modifier: Modifier = Modifier,
        listModifier: Modifier = Modifier,
        modelState: TemplateState,
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
        templates: List<SavePrintStyleBean>,
        sortField: Int = 0,
        selectedSortField: Int = 1,
        sortOrder: Int = 1,
        sortName: String = "",
        onSortSelected: (Int) -> Unit,
        onShowFolder: () -> Unit,
        onTemplateChecked: (SavePrintStyleBean) -> Unit,
        onSetTemplateQuantity: (Int,qualitity:Int) -> Unit,
        onEditPrint: (SavePrintStyleBean) -> Unit,
        onItemPrint: (SavePrintStyleBean) -> Unit,
        onItemMore: (SavePrintStyleBean) -> Unit
    ) {

        // Shows the refresh indicator while isRefreshing is true and calls onRefresh on pull; the
        // list itself comes from templateListContent, whose arguments are positional, so their
        // order must be kept in step with that function and not with this signature.
        PullToRefreshBox(
            isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier, content = {
                templateListContent(
                    templates, listModifier, sortOrder, modelState, onSetTemplateQuantity, onTemplateChecked,
                    onEditPrint, onItemPrint, onItemMore, onShowFolder, sortField, selectedSortField,
                    onSortSelected, sortName
                )
            }
        )

    }

    /**
     * 分类排序线条
     */
    @Composable
    fun SortItem(
        modifier: Modifier,
        sortId: Int,
        name: String,
        selectedSortId: Int,
        sortOrder: Int,
        onSortSelected: (Int) -> Unit
    ) {

        // Only the item whose id equals selectedSortId is highlighted and shows the arrow.
        val isSelected = sortId == selectedSortId
        Row(
            modifier = modifier.clickable {
                // Reports only this item's own id; toggling the order or switching field is left
                // to the caller.
                onSortSelected(sortId)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected label uses onSurface, and the others use the text3 resource color.
            Text(
                text = name,
                color = if (isSelected) MaterialTheme.colorScheme.onSurface else colorResource(id = com.solnevo.base.R.color.text3),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
            // The icon box keeps a fixed 11dp size, so the row's width does not change when the
            // arrow appears or disappears.
            Box(
                modifier = Modifier.size(11.dp)
                    .padding(top = 10.dp)
            ) {
                if (isSelected){
                    // A sortOrder of 1 turns the arrow 180 degrees; any other value leaves it
                    // unrotated.
                    Icon(
                        painter = painterResource(R.mipmap.icon_sort),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                            .rotate(if ( sortOrder == 1) 180f else 0f)
                    )
                }
            }
        }
    }

}
