/*
 * Hosts the template-picking screen: it reads launch extras, asks the view model to load templates
 * for a category, and draws a search bar, category and size filters and a pull-to-refresh
 * staggered grid from the view model's screen state. User actions such as refresh, load-more,
 * column toggle, filter panels and template taps are forwarded to the view model. Chosen templates
 * come back as a TemplateListEvent.StartEditPrint through handleBaseEvent, or as a result from the
 * search screen. Depending on activityType, the choice is either returned to the caller or opened
 * in TicketPrintEditCompareActivity.
 */
package com.solnevo.printedit.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import com.solnevo.printedit.ui.TemplateListItem
import com.solnevo.printedit.ui.TemplateState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.isScrolledToEnd
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.TempCateBean
import com.solnevo.printedit.bean.TemplateCateBean
import com.solnevo.printedit.model.MainTemplateScreenState
import com.solnevo.printedit.model.MainTemplateViewModel
import com.solnevo.printedit.model.SearchTemplateState
import com.solnevo.printedit.model.TemplateListEvent

class MainTemplateActivity : BaseComposeActivity<MainTemplateViewModel>() {

    /**
     * Resolved lazily by the viewModels() delegate, so it is safe to touch from initData and
     * AppContent once the activity exists.
     */
    public override val viewModel: MainTemplateViewModel by viewModels()

    /**
     * Data file name from the launch intent, or null when the extra is absent; in the 1 and 4
     * branches of handleBaseEvent it is copied onto the chosen template.
     */
    var dataFile: String? = null
    /**
     * Starts at -1 but initData overwrites it with the intent extra, which defaults to 0. Only
     * values above 0 are applied as the template's page number, so 0 and -1 both mean no page.
     */
    public var page: Int = -1

    /**
     * Must run before startBarcode is used, because it is where the lateinit scanLauncher gets
     * assigned.
     */
    override fun initData() {
        super.initData()

        dataFile = intent.getStringExtra("dataFile")
        val cateId = intent.getIntExtra("cateId", 0)
        page = intent.getIntExtra("page", 0)

        // Registered here rather than as a property like searchLauncher. Any call to startBarcode
        // before initData would hit an uninitialised lateinit.
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled scans and results without data are ignored; only the "barCode" string
            // extra is passed on, and it may still be null.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                viewModel.onScanResult(it.data?.getStringExtra("barCode"))
            }
        }

        // Starts the first load for the category from the intent; with no "cateId" extra this is
        // category 0.
        viewModel.initialize(cateId)
    }

    @Composable
    override fun AppContent() {
        // Reading the StateFlow through collectAsState makes AppContent recompose whenever the
        // view model publishes a new MainTemplateScreenState.
        val state = viewModel.mainState.collectAsState().value
        MainAppContent(state)
    }

    /**
     * Assigned in initData, not at construction; see the note there.
     */
    private lateinit var scanLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The safe cast yields null when the extra is missing or of another type, and then
                // nothing happens.
                val ticketStyle =
                    result.data?.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
                // Only activity types 0, 2 and 3 forward the searched template to the caller and
                // close. For every other type a successful search result is dropped here.
                if (ticketStyle != null && (activityType == 0 || activityType == 2 || activityType == 3)) {
                    val intent = Intent()
                    intent.putExtra("ticketStyle", ticketStyle)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

     /**
      * Opens the search screen seeded with a default category derived from activityType: type 2
      * searches from category 5, type 3 from category 154, and types 0, 1, 4 or any other value
      * from category 0. The search state is always SearchTemplateState.MAIN.
      */
     fun startSearch() {
         // 根据页面类型确定搜索的默认分类
         val cateId = if (activityType == 2) {
             5
        } else if (activityType == 3) {
            154
        } else {
            0
        }

        val args = hashMapOf<String, Any>(
            "activityType" to activityType,
            "searchTemplateState" to SearchTemplateState.MAIN,
            "cateId" to cateId
        )
        // Launching through searchLauncher is what routes the chosen template back into the
        // callback above.
        navigateTo(SearchTemplateActivity::class.java, args, searchLauncher)
    }

     /**
      * Asks for the camera permission first; the scanner only starts after it is granted, and its
      * result arrives in the scanLauncher callback set in initData.
      */
     fun startBarcode() {
        PermissionUtil.getInstance().with(this@MainTemplateActivity).showPermissionsDialog(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionUtil.PermissionListener {
                // Uses scanLauncher, so this path requires initData to have run already.
                override fun onGranted() {
                    val intent = Intent(
                        this@MainTemplateActivity,
                        BarcodeScanningActivity::class.java
                    )
                    scanLauncher.launch(intent)
                }

                // Refusal only shows a toast; the scanner is not opened.
                override fun onDenied(deniedPermission: MutableList<String>) {
                    ToastUtils.shortToast(getString(R.string.authorization_fails))
                }

                // The rationale case also just shows a toast, with a different message from the
                // plain refusal.
                override fun onShouldShowRationale(deniedPermission: MutableList<String>) {
                    ToastUtils.shortToast(getString(R.string.enable_system_permissions))
                }
            }
        )
    }

    /**
     * The base handling runs first; this override only acts on StartEditPrint and ignores every
     * other event.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        super.handleBaseEvent(event)
        when (event) {
            is TemplateListEvent.StartEditPrint -> {
                when (activityType) {
                    // Return mode: the template is put into this activity's own launching intent,
                    // which is handed back as the result before the screen closes.
                    0, 2, 3 -> {
                        intent.putExtra("ticketStyle", event.data)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    // Edit mode: the activity stays open and pushes the compare screen, after
                    // stamping the template with this screen's data file and page.
                    1, 4 -> {
                        // The data file is only overwritten when one was supplied, so a null
                        // dataFile leaves the template's own value in place.
                        dataFile?.let {
                            event.data.dataFile = dataFile!!
                        }
                        // Example: a "page" extra of 3 sets pageNumber to 3, while the default 0
                        // keeps the template's existing page number.
                        if (page > 0) {
                            event.data.pageNumber = page
                        }
                        navigateTo(
                            TicketPrintEditCompareActivity::class.java,
                            hashMapOf("ticketStyle" to event.data)
                        )
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * Wraps the grid in pull-to-refresh and triggers paging. The scroll state is created here and
     * passed down, so the end-of-list check and the grid observe the same position.
     */
    @Composable
    private fun TemplateList(
        list: List<SavePrintStyleBean>,
        isRefreshing: Boolean,
        columnCount: Int,
        modifier: Modifier = Modifier
    ) {

        // 共享的滚动 State
        val scrollState = rememberLazyStaggeredGridState()

        // isScrolledToEnd yields a state, so shouldLoadMore changes only when the grid reaches or
        // leaves the end.
        val shouldLoadMore by scrollState.isScrolledToEnd()
        // Keyed on the flag, the effect restarts only when it flips. loadMoreTemplates therefore
        // runs once each time the end is reached, not on every recomposition.
        LaunchedEffect(shouldLoadMore) {
            if (shouldLoadMore) {
                viewModel.loadMoreTemplates()
            }
        }

        // Whether the spinner shows comes entirely from isRefreshing in the screen state.
        // onRefresh only asks for a reload; the view model must clear the flag again.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                viewModel.loadTemplates()
            },
            modifier = modifier
        ) {
            templateGrid(
                list = list,
                columnCount = columnCount,
                state = scrollState,
            )
        }

    }


    /** The official templates in a staggered grid; a tap opens the template for printing. */
    @Composable
    fun templateGrid(list: List<SavePrintStyleBean>, columnCount: Int, state: LazyStaggeredGridState) {
        // Fixed column count comes from the state, so toggling the count in the view model re-lays
        // out the grid with the same scroll state.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(columnCount),
            state = state,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are addressed by index without keys. Each click reads list[index] from the
            // list captured in that composition.
            items(list.size) { index ->
                TemplateListItem(
                    modifier = Modifier.fillMaxWidth(),
                    modelState = TemplateState.BASE,
                    template = list[index],
                    onSelectClick = { viewModel.onEditPrint(list[index]) },
                )
            }
        }
    }

    /**
     * The outer content fills the remaining height with a weighted white column. The filter row is
     * left out for activity type 3, and the grid sits in a Box so the category and size panels can
     * be drawn over it.
     */
    @Composable
    fun MainAppContent(mainState: MainTemplateScreenState) {

        Column {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .weight(1f)
            ) {
                // 主体内容区域
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The search bar takes all width not used by the toggle button; its two
                    // callbacks open the text search and the barcode scanner.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        CloudTemplateList.SearchBar({ startSearch() }, { startBarcode() })
                    }

                    // Tapping only asks the view model to change columnCount; the icon shown is
                    // chosen from the current state.
                    IconButton(
                        onClick = { viewModel.toggleColumnCount() },
                        modifier = Modifier.size(30.dp)
                    ) {
                        LayoutToggleIcon(mainState)
                    }
                }

                // With activity type 3 neither the category nor the size filter is offered.
                if (activityType != 3) {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Opens or closes the category panel through the view model; the card's
                        // label comes from CateDropdownRow and the current state.
                        OutlinedCard(
                            onClick = { viewModel.onShowCate() },
                            modifier = Modifier
                                .weight(1f)
                                .height(30.dp),
                            shape = RoundedCornerShape(15.dp),
                            colors = CardDefaults.outlinedCardColors(
                                containerColor = Color(
                                    color = 0xFFFFF5F3
                                )
                            ),
                            border = BorderStroke(
                                width = 1.dp,
                                color = colorResource(R.color.color4)
                            )
                        ) {
                            CateDropdownRow(mainState)
                        }

                        Spacer(Modifier.width(8.dp))

                        // Same styling as the category card, but it drives the size panel through
                        // onShowSize.
                        OutlinedCard(
                            onClick = { viewModel.onShowSize() },
                            modifier = Modifier
                                .weight(1f)
                                .height(30.dp),
                            shape = RoundedCornerShape(15.dp),
                            colors = CardDefaults.outlinedCardColors(
                                containerColor = Color(
                                    color = 0xFFFFF5F3
                                )
                            ),
                            border = BorderStroke(
                                width = 1.dp,
                                color = colorResource(R.color.color4)
                            )
                        ) {
                            SizeDropdownRow(mainState)

                        }
                    }
                }

                // Children of this Box are stacked in order, so the panels overlay the grid. When
                // both flags are set the size panel is drawn above the category panel.
                Box(modifier = Modifier) {
                    val list = mainState.templates
                    TemplateList(list, mainState.isRefreshing, mainState.columnCount, Modifier.fillMaxSize())

                    // The panel is present only while showCate is true; closing it means the view
                    // model clearing that flag.
                    if (mainState.showCate) {
                        TemplateCateList(mainState)
                    }
                    if (mainState.showSize) {
                        TemplateSize(mainState)
                    }

                }

            }

        }

    }

    /**
     * Full-screen translucent black scrim with a 350dp white panel at its top. A tap on the scrim
     * calls the same onShowSize that the size card uses.
     */
    @Composable
    fun TemplateSize(mainState: MainTemplateScreenState) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable { viewModel.onShowSize() }
                .background(Color(0x50000000))
        ) {
            HorizontalDivider(color = colorResource(R.color.line3))

            // The empty clickable consumes taps inside the panel so they do not fall through to
            // the scrim's click handler.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { }
                    .height(350.dp),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 15.dp,
                    bottomEnd = 15.dp
                ),
                color = Color.White
            ) {
                // TemplateSizeContent returns a composable function, which is invoked immediately
                // here to emit the panel content.
                TemplateSizeContent(mainState, this@MainTemplateActivity)()
            }
        }
    }

    /**
     * Same scrim-and-panel layout as TemplateSize, driven by onShowCate and filled by
     * TemplateCateListContent.
     */
    @Composable
    fun TemplateCateList(mainState: MainTemplateScreenState) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable { viewModel.onShowCate() }
                .background(Color(0x50000000))
        ) {
            HorizontalDivider(color = colorResource(R.color.line3))

            // As in TemplateSize, this swallows taps so choosing inside the panel does not trigger
            // the scrim.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { }
                    .height(350.dp),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 15.dp,
                    bottomEnd = 15.dp
                ),
                color = Color.White
            ) {
                // The returned composable is invoked at once, as for the size panel.
                TemplateCateListContent(mainState, this@MainTemplateActivity)()
            }
        }
    }

    /**
     * Row for a top-level category: when selected it gets a white background, a 3dp bar in the
     * primary colour at its start and semibold centred text.
     */
    @Composable
    fun TemplateFCateItem(
        cate: TempCateBean,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(onClick = onClick)
                .background(
                    if (selected) Color.White else Color.Transparent
                )
        ) {
            // The accent bar exists only for the selected row; unselected rows show just the name
            // on a transparent background.
            if (selected) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(24.dp)
                        .align(Alignment.CenterStart)
                        .background(MaterialTheme.colorScheme.primary)
                )
            }
            Text(
                text = cate.templateCateName,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.text1),
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }

    /**
     * Pill-shaped size choice whose look for the selected state is left to SizeItemText; the click
     * is handed straight to the caller.
     */
    @Composable
    fun SizeItem(sizeName: String, selected: Boolean, onClick: () -> Unit) {
        Surface(
            modifier = Modifier
                .height(30.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(15.dp),
            color = MaterialTheme.colorScheme.background
        ) {
            SizeItemText(selected, sizeName)
        }
    }

    /**
     * Row for a sub-category: text is start-aligned and turns primary-coloured and semibold when
     * selected, with a check icon at the end.
     */
    @Composable
    fun TemplateCateItem(cate: TemplateCateBean, selected: Boolean, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(onClick = onClick)
                .background(
                    if (selected) Color.White else Color.Transparent
                )
        ) {

            // The icon has an empty description, so accessibility services get no label for the
            // selected mark.
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            Text(
                text = cate.templateCateName,
                modifier = Modifier.align(Alignment.CenterStart),
                color = if (selected) MaterialTheme.colorScheme.primary else colorResource(R.color.text1),
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )

        }
    }

    /**
     * Preview that builds a screen state from mock data and renders it through MainAppContent.
     */
    @Composable
    @Preview
    fun MainTemplateActivityPreview() {
        // A single list of nine sub-categories shared by every mock parent category below.
        val childCate = arrayListOf(
            TemplateCateBean(1, "子分类 1"),
            TemplateCateBean(2, "子分类 2"),
            TemplateCateBean(3, "子分类 3"),
            TemplateCateBean(4, "子分类 4"),
            TemplateCateBean(5, "子分类 5"),
            TemplateCateBean(6, "子分类 6"),
            TemplateCateBean(7, "子分类 7"),
            TemplateCateBean(8, "子分类 8"),
            TemplateCateBean(9, "子分类 9")
        )

        val mockData = listOf(
            SavePrintStyleBean().apply { templateName = "示例模板 1" },
            SavePrintStyleBean().apply { templateName = "示例模板 2" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" },
            SavePrintStyleBean().apply { templateName = "示例模板 3" }
        )

        // Nine mock parent categories, ids 1 to 9, all pointing at the same childCate list
        // instance.
        val templates = mutableListOf(
            TempCateBean().apply {
                templateCateId = 1
                templateCateName = "示例分类 1"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 2
                templateCateName = "示例分类 2"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 3
                templateCateName = "示例分类 3"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 4
                templateCateName = "示例分类 4"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 5
                templateCateName = "示例分类 5"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 6
                templateCateName = "示例分类 6"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 7
                templateCateName = "示例分类 7"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 8
                templateCateName = "示例分类 8"
                templateCateMX = childCate
            },
            TempCateBean().apply {
                templateCateId = 9
                templateCateName = "示例分类 9"
                templateCateMX = childCate
            }
        )
        // Passes the mock templates as the grid contents and the mock categories as cateList; the
        // first three arguments are positional.
        val state = MainTemplateScreenState(false, 2, 3, templates = mockData, cateList = templates)
        MainAppContent(state)
    }
}
