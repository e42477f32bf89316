/*
 * Shows the cloud template screen: it draws the view model's state flows as a Compose layout with
 * a search row, a folder column, a template list and a bottom bar, and passes user actions to
 * CloudTemplateViewModel. The view model answers with TemplateListEvent values, and
 * handleBaseEvent turns them into navigation. That navigation either hands the chosen template
 * back to the caller through setResult and finish, or opens the edit, print, style or search
 * screen. Results from those screens come back through three result launchers, which update the
 * check list, return a template or reload the list. The dataFile and page extras read in initData
 * are stamped onto templates before editing or printing. The activity keeps its own folder picker
 * sheet in Compose state, apart from the view model's dialogs.
 */
package com.solnevo.printedit.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R as BaseR
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.GuideContent
import com.solnevo.base.ui.OptionsMenuPopup
import com.solnevo.base.ui.TitleBar
import com.solnevo.base.utils.getLocalizedString
import com.solnevo.base.utils.stringResource
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.model.CloudTemplateViewModel
import com.solnevo.printedit.model.SearchTemplateState
import com.solnevo.printedit.model.TemplateListEvent
import com.solnevo.printedit.ui.MoveToBottomContent
import com.solnevo.printedit.ui.TemplateDetailBottomContent
import com.solnevo.printedit.ui.TemplateListDialogContent
import com.solnevo.printedit.ui.TemplateState

/**
 * The view model comes from the viewModels() delegate, so it is scoped to this activity and
 * outlives configuration changes, while the Compose state fields below do not.
 */
class CloudTemplateActivity : BaseComposeActivity<CloudTemplateViewModel>() {
    override val viewModel: CloudTemplateViewModel by viewModels()

    /**
     * Read from the launching intent in initData and null when that extra is absent; it is copied
     * onto a template only when non-null, and replaced by an empty string where a map value must
     * be non-null.
     */
    var dataFile: String? = null
    /**
     * Stays -1 when no page extra was given; every use checks page > 0, so 0 and -1 both leave the
     * template's own pageNumber unchanged.
     */
    var page = -1
    /**
     * Held in mutableStateOf so that writes recompose AppDialogs; this picker only changes which
     * folder is shown and is separate from the view model's move-to-folder sheet.
     */
    private var showFolderPickerBottomSheet by mutableStateOf(false)
    /**
     * Menu entries and the preselected folder id for the picker, filled by
     * showFolderPickerBottomSheet just before the sheet opens.
     */
    private var folderPickerFolders by mutableStateOf<List<MenuData>>(emptyList())
    private var folderPickerSelectedId by mutableStateOf<Int?>(null)

    // region Result Launchers
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing data intent skips the whole branch, so an OK result with no extras changes
            // nothing here.
            result.data?.let {
                // In PRINT or MANAGE mode the search screen returns the whole selection made
                // there, and that list is handed to the view model so both screens agree on what
                // is checked.
                if (viewModel.screenState.value.modelState == TemplateState.PRINT || viewModel.screenState.value.modelState == TemplateState.MANAGE) {
                    // The as? cast gives null when the extra is missing or is not a List, and then
                    // setCheckList is not called.
                    val checkList = it.getSerializableExtra("checkList") as? List<SavePrintStyleBean>
                    checkList?.let { viewModel.setCheckList(it) }
                } else if (activityType == 0 || activityType == 2 || activityType == 3) {
                    // In the picking modes 0, 2 and 3 one template chosen in search is forwarded
                    // straight to this activity's own caller, and the screen closes.
                    val bean = it.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
                    bean?.let {
                        val resultIntent = Intent()
                        resultIntent.putExtra("ticketStyle", it)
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

    /**
     * The edit screen's result code and data are ignored; any return reloads the templates so
     * changes made there show up in the list.
     */
    private val printEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.loadTemplates()
    }

    /**
     * StyleSetActivity returns a newly set up template for a folder, which is opened in the editor
     * at once; that editor's return then reloads the list through printEditLauncher.
     */
    private val folderNewPrintLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                val bean = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
                bean?.let {
                    // Only a positive page from the launching intent overrides the page number of
                    // the new template.
                    if (page > 0) it.pageNumber = page
                    // dataFile is replaced by an empty string because the map's values are typed
                    // Any and cannot hold null.
                    navigateTo(
                        TicketPrintEditCompareActivity::class.java,
                        hashMapOf<String, Any>("ticketStyle" to it, "dataFile" to (dataFile ?: "")),
                        printEditLauncher
                    )
                }
            }
        }
    }
    // endregion

    private fun showFolderPickerBottomSheet(folders: List<FolderData>, selectedFolderId: Int?) {
        // Each folder becomes a menu entry whose id is the folderId, and a null folder name shows
        // as empty text; the id comes back in onConfirm and goes to onFolderSelected.
        val menuList = folders.map { folder ->
            MenuData(id = folder.folderId, text = folder.folderName ?: "")
        }
        folderPickerFolders = menuList
        folderPickerSelectedId = selectedFolderId
        // The flag is set after the list and selection, so the sheet in AppDialogs opens with both
        // already in place.
        showFolderPickerBottomSheet = true
    }

    private fun dismissFolderPickerBottomSheet() {
        // Only hides the sheet; the menu list and selected id stay as they are until the next open
        // replaces them.
        showFolderPickerBottomSheet = false
    }

    override fun initData() {
        super.initData()
        // A missing extra gives null here, and for page the -1 default, which the page > 0 checks
        // treat as "no page".
        dataFile = intent.getStringExtra("dataFile")
        page = intent.getIntExtra("page", -1)
    }

    @Composable
    override fun AppContent() {
        // collectAsState makes this composable recompose whenever the view model emits a new
        // screen, guide or title bar state.
        val screenState by viewModel.screenState.collectAsState()
        val guideState by viewModel.guideState.collectAsState()
        val titleBarState by viewModel.titleBarState.collectAsState()
        // Only one guide step is current at a time, so at most one of these four flags is true and
        // only that target reports its bounds.
        val showFolderGuide = guideState.show && guideState.currentStep?.id == "folder_guide"
        val showTemplateGuide = guideState.show && guideState.currentStep?.id == "template_guide"
        val showBatchPrintGuide = guideState.show && guideState.currentStep?.id == "batch_print_guide"
        val showManageGuide = guideState.show && guideState.currentStep?.id == "manage_guide"

        val density = LocalDensity.current
        
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(
                titleRes = R.string.cloud_template,
                backgroundColor = Color.White,
                showBack = titleBarState.showBackButton,
                leftMenus = titleBarState.startActions,
                rightMenus = titleBarState.endActions,
                onBack = { finish() },
                modifier = if (showManageGuide) {
                    // The title bar reports its position in root coordinates and its size, so the
                    // guide can highlight it, and it reports again whenever its layout changes.
                    Modifier.onGloballyPositioned { coordinates ->
                        viewModel.onGuideTargetPositioned(
                            position = coordinates.positionInRoot(),
                            size = coordinates.size
                        )
                    }
                } else {
                    Modifier
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Logged-out users see only the login button; the search row, lists and bottom bar
                // are not composed at all.
                if (screenState.isLogin) {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Whatever the search bar passes to onQuery is not used; a query
                                // opens SearchTemplateActivity through startSearch.
                                CloudTemplateList.SearchBar(onQuery = { startSearch() })
                            }
                            // Switches between one and two columns; the icon shows category when
                            // the count is 2 and window otherwise.
                            IconButton(
                                modifier = Modifier
                                    .size(30.dp),
                                onClick = {
                                    viewModel.toggleColumnCount()
                                }
                            ) {
                                Icon(
                                    modifier = Modifier
                                        .size(30.dp),
                                    imageVector = if (screenState.columnCount == 2) {
                                        ImageVector.vectorResource(R.drawable.category)
                                    } else {
                                        ImageVector.vectorResource(R.drawable.window)
                                    },
                                    contentDescription = "",
                                    tint = colorResource(R.color.text_black)
                                )
                            }
                        }
                        // weight(1f) gives the list area the height left over after the search
                        // row, the divider and the bottom bar.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 0.dp,
                                    top = 10.dp,
                                    end = 0.dp,
                                    bottom = 0.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxSize(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The folder column is only shown in the single-column layout
                                if (screenState.columnCount != 2) {
                                    // The folder column is composed only when the count is not 2,
                                    // so in the two-column layout folders can be reached only
                                    // through the picker opened by onShowFolder.
                                    CloudTemplateList.FolderList(
                                        modifier = if (showFolderGuide) {
                                            Modifier.onGloballyPositioned { coordinates ->
                                                viewModel.onGuideTargetPositioned(
                                                    position = coordinates.positionInRoot(),
                                                    size = coordinates.size
                                                )
                                            }
                                        } else Modifier,
                                        folders = screenState.folders,
                                        selectedFolderId = screenState.selectedFolderId,
                                        onFolderClick = { viewModel.onFolderSelected(it.folderId) },
                                        onAddFolderClick = { viewModel.onAddFolderClicked() },
                                        onMoreOptionsClick = { folder, anchorBounds ->
                                            viewModel.onFolderMoreOptionsClick(folder, anchorBounds)
                                        }
                                    )
                                }
                                // weight(1f) fills the width beside the folder column, or the full
                                // width when that column is hidden.
                                CloudTemplateList.TemplateList(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight(),
                                    listModifier = if (showTemplateGuide) {
                                        Modifier.onGloballyPositioned { coordinates ->
                                            viewModel.onGuideTargetPositioned(
                                                position = coordinates.positionInRoot(),
                                                size = coordinates.size
                                            )
                                        }
                                    } else Modifier,
                                    modelState = screenState.modelState,
                                    isRefreshing = screenState.isRefreshing,
                                    onRefresh = { viewModel.loadTemplates() },
                                    templates = screenState.templates,
                                    sortField = screenState.selectSortId,
                                    selectedSortField = screenState.selectSortId,
                                    sortOrder = screenState.selectSortOrder,
                                    onShowFolder = { showFolderPickerBottomSheet(screenState.folders, screenState.selectedFolderId) },
                                    onSortSelected = { sortId -> viewModel.onSortClicked(sortId) },
                                    onTemplateChecked = { ticketStyle -> viewModel.onTemplateChecked(ticketStyle) },
                                    onSetTemplateQuantity = { ticketStyle, quantity -> viewModel.onSetTemplateQuantity(ticketStyle, quantity) },
                                    onEditPrint = { ticketStyle -> viewModel.onEditPrint(ticketStyle) },
                                    onItemPrint = { ticketStyle -> viewModel.onItemPrint(ticketStyle) },
                                    onItemMore = { ticketStyle -> viewModel.onItemMore(ticketStyle) }
                                )
                            }
                        }
                        HorizontalDivider(color = colorResource(BaseR.color.line3))
                        CloudTemplateList.BottomBar(
                            modifier = if (showBatchPrintGuide) {
                                // The bottom bar passes half its width as aOffset, converted to
                                // dp; a bar 1080 px wide at density 3 gives 540 px, which is 180
                                // dp.
                                Modifier.onGloballyPositioned { coordinates ->
                                    viewModel.onGuideTargetPositioned(
                                        position = coordinates.positionInRoot(),
                                        size = coordinates.size,
                                        aOffset = with(density) { (coordinates.size.width / 2).toDp() }
                                    )
                                }
                            } else Modifier,
                            modelState = screenState.modelState,
                            allSelected = screenState.isAllSelected,
                            onSelectAllToggle = { viewModel.onSelectAllToggle() },
                            checkList = screenState.checkList,
                            onPrintClick = { viewModel.onPrintClicked() },
                            onDownloadClick = { viewModel.onDownloadTemplatesClick() },
                            onDelClick = { viewModel.onBatchDeleteTemplatesClicked() },
                            onMoveClick = { viewModel.onMoveToFolderClick(0, 0) },
                            onShowTemplateListDialog = { viewModel.onShowTemplateListDialog() }
                        )
                    }
                } else {
                    // Shown instead of the whole template UI when screenState.isLogin is false;
                    // the click goes to viewModel.toLogin.
                    Button(
                        modifier = Modifier
                            .size(185.dp, 40.dp)
                            .align(Alignment.Center),
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary
                        ),
                        onClick = { viewModel.toLogin() }
                    ) {
                        Text(
                            modifier = Modifier,
                            text = stringResource(com.solnevo.printedit.R.string.free_forever),
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun AppDialogs() {
        val guideState by viewModel.guideState.collectAsState()
        val moveToBottomState by viewModel.moveToBottomState.collectAsState()
        val templateDetailBottomState by viewModel.templateDetailBottomState.collectAsState()
        val optionsMenuPopupState by viewModel.optionsMenuPopupState.collectAsState()
        val listDialogState by viewModel.listDialogState.collectAsState()

        // The activity-local folder filter: confirm hides the sheet first and then selects the
        // folder, and a null choice maps to folder id 0.
        MoveToBottomContent(
            show = showFolderPickerBottomSheet,
            titleId = R.string.select_the_folder,
            folders = folderPickerFolders,
            selectedId = folderPickerSelectedId,
            onConfirm = { folder ->
                dismissFolderPickerBottomSheet()
                viewModel.onFolderSelected(folder?.id ?: 0)
            },
            onDismissRequest = { dismissFolderPickerBottomSheet() },
            onCancel = { dismissFolderPickerBottomSheet() }
        )

        // The view model's move sheet: confirm moves the template whose id is in moveToBottomState
        // into the chosen folder, or 0 for no choice, and then asks the view model to close the
        // sheet.
        MoveToBottomContent(
            show = moveToBottomState.show,
            titleId = null,
            folders = moveToBottomState.folders,
            selectedId = moveToBottomState.initiallySelectedId,
            onConfirm = { folder ->
                viewModel.moveToFolder(folder?.id ?: 0, moveToBottomState.templateId)
                viewModel.dismissMoveToFolders()
            },
            onDismissRequest = { viewModel.dismissMoveToFolders() },
            onCancel = { viewModel.dismissMoveToFolders() }
        )

        // The popup's visibility, items, modifier and offset all come from optionsMenuPopupState,
        // so this call only draws what the view model has set up.
        OptionsMenuPopup(
            expanded = optionsMenuPopupState.show,
            menuItems = optionsMenuPopupState.menuItems,
            modifier = optionsMenuPopupState.modifier,
            offset = optionsMenuPopupState.popupOffset,
            onDismissRequest = { viewModel.dismissMenuPopup() }
        )

        TemplateDetailBottomContent(
            visible = templateDetailBottomState.show,
            data = templateDetailBottomState.data,
            menuItems = templateDetailBottomState.menuItems,
            onCancel = { viewModel.dismissMoreDialog() },
            onDismissRequest = { viewModel.dismissMoreDialog() }
        )

        // Quantity changes and deletions in the dialog go to the view model one by one; confirm
        // commits the list with completeDialogList before closing it.
        TemplateListDialogContent(
            visible = listDialogState.show,
            checkList = listDialogState.checkList,
            onSetTemplateQuantity = { ticketStyle, quantity ->
                viewModel.onSetDialogListQuantity(ticketStyle, quantity)
            },
            onItemDel = { ticketStyle ->
                viewModel.onDelDialogListItem(ticketStyle)
            },
            onCancel = { viewModel.dismissListDialog() },
            onConfirm = {
                viewModel.completeDialogList()
                viewModel.dismissListDialog()

            },
            onDismissRequest = { viewModel.dismissListDialog() }
        )

        // Next and dismiss move through or end the guide steps whose targets report their bounds
        // in AppContent.
        GuideContent(
            guideState = guideState,
            onNext = { viewModel.nextGuideStep() },
            onDismiss = { viewModel.dismissGuide() }
        )
    }

    // region Helper Methods
    fun saveCopyShareCode(shareCode: String) {
        // The clipboard gets the share code wrapped in a localized text; the raw code and the
        // current time are also stored in PrintApplication.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, getString(com.solnevo.printedit.R.string.tag_sharing_password3, shareCode))
        clipboard.setPrimaryClip(clip)
        PrintApplication.setShareCode(shareCode)
        PrintApplication.setShareCodeTime(System.currentTimeMillis())
        ToastUtils.shortToast(getLocalizedString(this, com.solnevo.printedit.R.string.copy_successfully))
    }
    // endregion

    override fun handleBaseEvent(event: BaseEvent) {
        // The base class handles its events first; events from other types reach the empty else
        // branch and are ignored here.
        super.handleBaseEvent(event)
        when (event) {
            is TemplateListEvent.StartEditPrint -> {
                // In picking modes the template is put on this activity's own launching intent,
                // and that intent is returned as the result to the caller.
                if (activityType == 0 || activityType == 2 || activityType == 3) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (viewModel.activityType.value == 1 || viewModel.activityType.value == 4) {
                    if (dataFile != null) {
                        // dataFile is copied only when present, so a template keeps its own
                        // dataFile when none was passed in.
                        event.data.dataFile = dataFile
                    }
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
                // Printing follows the same split: picking modes return the template, and every
                // other mode opens the print screen.
                if (activityType == 0 || activityType == 2 || activityType == 3) {
                    intent.putExtra("ticketStyle", event.data)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    if (page > 0) {
                        event.data.pageNumber = page
                    }
                    // No launcher is passed here, so returning from the print screen does not
                    // reload the list.
                    navigateTo(PrintViewSetCompareActivity::class.java, hashMapOf("ticketStyle" to event.data))
                }
            }

            is TemplateListEvent.StartFolderNewPrint -> {
                // The style screen's result is handled by folderNewPrintLauncher, which then opens
                // the editor for the new template.
                navigateTo(
                    StyleSetActivity::class.java,
                    hashMapOf("ticketStyle" to event.data),
                    folderNewPrintLauncher
                )
            }

            is TemplateListEvent.SaveShareCode -> {
                // The share code from the view model is copied to the clipboard, stored and
                // confirmed with a toast.
                saveCopyShareCode(event.data)
            }

            else -> {}
        }
    }

    fun startSearch() {
        // A new ArrayList is filled from the current check list, so the search screen gets its own
        // copy instead of the list held in the screen state.
        val checkList = ArrayList<SavePrintStyleBean>()
        if (viewModel.screenState.value.checkList.isNotEmpty()) {
            checkList.addAll(viewModel.screenState.value.checkList)
        }
        // The mode is passed by name, and the result returns through searchLauncher, which either
        // updates the check list or forwards a picked template.
        navigateTo(
            SearchTemplateActivity::class.java,
            hashMapOf(
                "activityType" to activityType,
                "searchTemplateState" to SearchTemplateState.CLOUD,
                "modelState" to viewModel.screenState.value.modelState.name,
                "checkList" to checkList
            ),
            searchLauncher
        )
    }

    override fun onResume() {
        super.onResume()
        // Login status is checked again each time the screen comes back to the foreground, for
        // example after the login flow started by toLogin.
        viewModel.updataLogin()
    }

    @Preview(showBackground = true)
    @Composable
    fun SearchBarPreview() {
        // Preview of the search bar alone, with a query handler that does nothing.
        CloudTemplateList.SearchBar(onQuery = {})
    }
}
