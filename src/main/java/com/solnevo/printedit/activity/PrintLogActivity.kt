/*
 * Renders a searchable, paged list of saved print records with Compose, driven by the screen state
 * that PrintLogModel exposes. Typing, searching, history taps, pull-to-refresh and card buttons
 * are all forwarded to the view model, whose new state then recomposes AppContent. The only
 * screen-local state is showCard, which together with history manage mode decides whether the
 * search-history panel is shown under the search bar; scrolling or tapping the list hides it.
 * Paging starts from composition: once the second-to-last row is visible and no load is running or
 * finished, loadMoreItems is requested. Each record is drawn as a card with a preview, a metadata
 * strip and delete, edit and print actions.
 */
package com.solnevo.printedit.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.solnevo.base.R as BaseR
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.model.PrintLogModel

/**
 * Activity for the print log screen; BaseComposeActivity calls AppContent to supply the Compose
 * content, and every screen action goes through viewModel.
 */
class PrintLogActivity : BaseComposeActivity<PrintLogModel>() {

    /**
     * Obtained through viewModels(), so the model is scoped to this activity and outlives
     * configuration changes; search text and loaded pages live there rather than in composition.
     */
    override val viewModel: PrintLogModel by viewModels()

    /**
     * Builds the screen as a search area above a pull-to-refresh list and wires the list scroll
     * position to both panel hiding and paging; all data comes from the collected state, and all
     * changes go back through the view model.
     */
    @Composable
    override fun AppContent() {
        // Every emission of screenState recomposes this function, and each read of state below
        // sees the latest emitted value.
        val state by viewModel.screenState.collectAsState()

        // Remembered outside the when below, so the scroll position is kept while the list
        // temporarily shows the spinner or the empty state.
        val listState = rememberLazyListState()
        val focusManager = LocalFocusManager.current

        // Manage mode keeps the history panel visible even after the search field loses focus and
        // showCard turns false.
        val isHistoryMode = state.isHistoryInManageMode
        // Local flag set by focus, bar taps and search; cleared by scrolling, tapping the list or
        // submitting a search.
        var showCard by remember { mutableStateOf(false) }

        // The panel is shown only while nothing is typed and there is history to show. Example:
        // showCard false, manage mode true, input "" and history ["a"] gives true; typing "x"
        // hides it regardless of the flags.
        val showHistoryCard = (showCard || isHistoryMode) &&
                state.searchInput.isBlank() && state.searchHistory.isNotEmpty()

        // derivedStateOf re-reads the layout info and the state on every change but only notifies
        // readers when the boolean itself flips, so scrolling does not retrigger paging on each
        // frame.
        val shouldLoadMore by remember {
            derivedStateOf {
                // -1 means no row is laid out, which never reaches the threshold for a non-empty
                // list longer than one item.
                val lastVisibleItem =
                    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // Threshold is one row before the end. Example: 20 styles give lastIndex 19, so
                // this becomes true once row 18 is visible; with a single style the threshold is
                // -1, so it is true at once.
                state.filteredStyles.isNotEmpty() &&
                        lastVisibleItem >= state.filteredStyles.lastIndex - 1
            }
        }

        // Keyed on the scrolling flag, so the effect runs when a scroll starts and when it stops;
        // only a start while the panel is visible does anything.
        LaunchedEffect(listState.isScrollInProgress) {
            if (listState.isScrollInProgress && showHistoryCard) {
                // Focus is cleared only when isDismissedKeyboard reports false for this activity;
                // the panel is closed in either case.
                if (!focusManager.isDismissedKeyboard(this@PrintLogActivity)) {
                    focusManager.clearFocus()
                }

                showCard = false
            }
        }

        // The size key lets the effect run again after a page arrives while the end is still
        // visible; without it a shouldLoadMore that stays true would not request the next page.
        // The loading keys rerun it when a running load finishes.
        LaunchedEffect(
            shouldLoadMore,
            state.filteredStyles.size,
            state.isLoadingMore,
            state.isLastPage,
            state.isLoading
        ) {
            // The guards stop duplicate requests while a page, a refresh or the first load is in
            // flight and stop all requests after the last page.
            if (shouldLoadMore && !state.isLoadingMore && !state.isLastPage && !state.isLoading) {
                viewModel.loadMoreItems()
            }
        }

        // The search area takes its natural height at the top and the refresh box below fills the
        // remaining height.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
        ) {
            // zIndex 1 draws this box, and the history panel inside it, above its later sibling in
            // the column.
            Box(modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)) {

                // The bar is stateless: the text lives in the view model and each keystroke goes
                // through onSearchInputChanged.
                PrintLogSearchBar(
                    s = state.searchInput,
                    onValueChange = viewModel::onSearchInputChanged,
                    onClear = viewModel::onSearchInputCleared,
                    onSearch = {
                        viewModel.onSearchClicked(it)
                        showCard = false
                    },
                    onFocusChange = {
                        showCard = (it)
                    }, onBarTap = {
                        if (state.searchInput.isBlank() && state.searchHistory.isNotEmpty()) {
                            // A bar tap opens the panel only when it would actually be shown, that
                            // is with blank input and non-empty history.
                            showCard = true
                        }
                    }
                )
                if (showHistoryCard) {
                    // The 44dp top padding places the panel just below the 30dp bar and its 8dp
                    // bottom padding.
                    PrintLogSearchHistory(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 44.dp, bottom = 0.dp), // right below the search bar
                        list = state.searchHistory,
                        z = state.isHistoryInManageMode,
                        onItemClick = {
                            viewModel.onSearchHistoryClicked(it)
                            if (!state.isHistoryInManageMode)
                                showCard = false
                        },
                        onClearAll = viewModel::clearAllSearchHistory,
                        onToggleManage = viewModel::onSearchHistoryManage

                    )
                }
            }

            // ---------- Pull to refresh & List ----------
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = { viewModel.onRefresh() },
                modifier = Modifier
                    .weight(1f) // lấp phần còn lại
                    .pointerInput(showHistoryCard) {
                        // Keyed on showHistoryCard, so the gesture detector restarts and reads the
                        // current value whenever the panel appears or disappears.
                        detectTapGestures {
                            // A tap on the list area with the panel visible closes the panel and,
                            // if isDismissedKeyboard reports false, clears focus; taps while the
                            // panel is hidden do nothing here.
                            if (showHistoryCard) {
                                if (!focusManager.isDismissedKeyboard(this@PrintLogActivity)) {
                                    focusManager.clearFocus()
                                }

                                showCard = false
                            }
                        }
                    }
            ) {
                // The spinner covers only the first load with nothing cached; a reload with
                // existing data keeps showing the list or the empty state.
                when {
                    state.isLoading && state.allStyles.isEmpty() -> {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    // Reached when loading has finished or data exists but the current filter
                    // matches nothing; searchQuery, not the typed searchInput, picks the message,
                    // so only a submitted search shows the no-results text.
                    state.filteredStyles.isEmpty() -> {
                        PrintLogEmptyState(searchActive = state.searchQuery.isNotBlank())
                    }
                    else -> {
                        val data = state.filteredStyles

                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Lazy list keys must be unique among the items and stable across
                            // pages so rows keep their state while scrolling and reloading.
                            items(
                                items = data,
                                key = { item ->
                                    when {
                                        // A non-zero id is preferred; when it is 0 the template id
                                        // plus print date is used, and when both are 0 the name,
                                        // date and count are combined.
                                        item.id != 0 -> "print_log_${item.id}"
                                        item.templateId != 0 -> "template_${item.templateId}_${item.printDate}"
                                        else -> "${item.templateName}_${item.printDate}_${item.printNum}"
                                    }
                                }
                            ) { style ->
                                PrintLogCard(
                                    style = style,
                                    function = { viewModel.onItemClicked(style) },
                                    onDeleteClick = { viewModel.onDeleteItemClicked(style) },
                                    onEditClick = { viewModel.onItemClicked(style) },
                                    onPrintClick = { viewModel.onPrintClicked(style) }
                                )
                            }

                            // The footer spinner is an extra item after the data, so its index
                            // also counts in visibleItemsInfo when shouldLoadMore is checked.
                            if (state.isLoadingMore) {
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 8.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stateless search bar: s is the text to show, and every edit, clear, search and focus change
     * is reported to the caller.
     */
    @Composable
    private fun PrintLogSearchBar(
        s: String,
        onValueChange: (String) -> Unit,
        onClear: () -> Unit,
        onSearch: (String) -> Unit,
        onFocusChange: (Boolean) -> Unit,
        onBarTap: () -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        // Shared by the keyboard search action and the search button. It submits the current text,
        // drops focus and then reports false directly, so the caller hides its panel even if the
        // field was not focused.
        val onClick = {
            onSearch(s)
            focusManager.clearFocus()
            onFocusChange(false)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A rounded 30dp pill holding the icon, the field and the clear button; a tap on it is
            // forwarded as onBarTap.
            Row(modifier = Modifier
                .weight(1f)
                .height(30.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = BaseR.color.b1))
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        onBarTap()
                    })
                },
                verticalAlignment = Alignment.CenterVertically) {

                Spacer(Modifier.width(10.dp))

                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "search",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = BaseR.color.text2)
                )
                Spacer(Modifier.width(8.dp))

                // Taking weight 1 gives the field all the width left between the icon and the
                // clear button.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The hint is drawn in the same Box beneath the field only while the text is
                    // empty, acting as a placeholder.
                    if (s.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.print_log_search_hint),
                            color = colorResource(id = BaseR.color.text2),
                            fontSize = 16.sp
                        )
                    }
                    // singleLine with ImeAction.Search makes the keyboard show a search key, which
                    // runs onClick.
                    BasicTextField(
                        value = s,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { onFocusChange(it.isFocused) },
                        textStyle = TextStyle(
                            color = colorResource(id = BaseR.color.text1),
                            fontSize = 15.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { onClick() }),
                        singleLine = true,
                        cursorBrush = SolidColor(
                            colorResource(id = BaseR.color.text1)
                        )
                    )
                }

                Spacer(Modifier.width(8.dp))

                // The clear button exists only while there is text, so the field widens back when
                // it is empty.
                if (s.isNotEmpty()) {
                    IconButton(
                        onClick = { onClear() },
                        modifier = Modifier.size(28.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = "clear",
                            tint = colorResource(id = BaseR.color.text2)
                        )
                    }
                }
            }

            Spacer(Modifier.width(8.dp))

            // Nút Search (tone theme)
            Surface(
                onClick = onClick,
                modifier = Modifier
                    .width(65.dp)
                    .height(30.dp),
                shape = RoundedCornerShape(15.dp),
                color = MaterialTheme.colorScheme.primary
            ) {
                // The button always submits the current text s, including an empty one.
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "search",
                        tint = Color.White
                    )
                }
            }
        }
    }

    /**
     * Floating history panel; z is the manage-mode flag, which adds the clear-all button, swaps
     * the toggle icon and marks each tag with a close icon.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun PrintLogSearchHistory(
        modifier: Modifier = Modifier,
        list: List<String>,
        z: Boolean = false,
        onItemClick: (String) -> Unit,
        onClearAll: () -> Unit,
        onToggleManage: () -> Unit,
    ) {
        // Draws nothing for an empty list, even if the caller decides to show the panel.
        if (list.isEmpty()) return

        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
            shadowElevation = 6.dp,
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Clear-all is offered only in manage mode.
                    if (z) {
                        IconButton(onClick = onClearAll, modifier = Modifier.size(28.dp)) {
                            Icon(imageVector = Icons.Filled.Delete, contentDescription = "clear")
                        }
                    }
                    // The same button enters and leaves manage mode; Done is shown while managing
                    // and Edit otherwise.
                    IconButton(onClick = onToggleManage, modifier = Modifier.size(28.dp)) {
                        Icon(
                            imageVector = if (z) Icons.Filled.Done else Icons.Filled.Edit,
                            contentDescription = "manage"
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                // FlowRow wraps tags onto new lines when they do not fit, with 8dp gaps both ways.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    list.forEach { item ->
                        PrintLogHistoryTag(item, z) { onItemClick(item) }
                    }
                }
            }
        }
    }


    /**
     * One history pill; the whole card receives the tap. With z true a close icon is added, but it
     * has no click of its own, so taps still go to function.
     */
    @Composable
    fun PrintLogHistoryTag(s: String, z: Boolean = false, function: () -> Unit) {
        OutlinedCard(
            modifier = Modifier.height(30.dp),
            shape = RoundedCornerShape(15.dp),
            border = BorderStroke(1.dp, color = colorResource(id = BaseR.color.line3)),
            onClick = function
        ) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Long entries are cut to one line with an ellipsis, so every pill keeps the 30dp
                // height.
                Text(
                    text = s,
                    color = colorResource(id = BaseR.color.text1),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (z) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "delete",
                        modifier = Modifier.size(14.dp),
                        tint = colorResource(id = BaseR.color.text2)
                    )
                }
            }
        }
    }

    /**
     * Centered image and message shown when there is nothing to list; searchActive chooses between
     * the no-results and the no-data text.
     */
    @Composable
    private fun PrintLogEmptyState(searchActive: Boolean) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_list),
                    contentDescription = "empty",
                    modifier = Modifier.size(width = 154.dp, height = 112.dp)
                )
                Spacer(Modifier.height(18.dp))
                Text(
                    text = if (searchActive) stringResource(R.string.no_search_results_found) else stringResource(
                        R.string.no_data
                    ),
                    color = colorResource(id = BaseR.color.text1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }

    /**
     * Card for one saved print record: a preview on top, a 40dp info strip and a row of three
     * actions; a tap on the card itself calls function.
     */
    @Composable
    fun PrintLogCard(
        style: SavePrintStyleBean,
        function: () -> Unit,
        onDeleteClick: () -> Unit,
        onEditClick: () -> Unit,
        onPrintClick: () -> Unit
    ) {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.dp, color = colorResource(id = BaseR.color.line3)),
            onClick = function,
        ) {

            // The column background uses this module's b1 color and shows around the preview image
            // padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.b1))
            ) {
                PreviewImage(style)

                HorizontalDivider(color = colorResource(id = BaseR.color.line3))

                // The strip has a fixed 40dp height, so the name and the metadata row must fit in
                // 11sp lines.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color.White)
                        .padding(horizontal = 18.dp, vertical = 4.dp)
                ) {
                    // A blank template name is shown as "-".
                    Text(
                        text = style.templateName.ifBlank { "-" },
                        color = colorResource(id = BaseR.color.text1),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 11.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The three metadata items share the width equally; the outer two get 20dp
                        // padding towards the middle.
                        MetaText(
                            style.printDate ?: "",
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 20.dp),
                            align = TextAlign.Center
                        )
                        // Size text joins width and height with a star. Example: width 40 and
                        // height 30 give "40*30mm".
                        MetaText(
                            "${style.width}*${style.height}mm",
                            modifier = Modifier.weight(1f),
                            align = TextAlign.Center
                        )
                        // The label and the count are joined with ": ", for example the label
                        // followed by ": 3".
                        MetaText(
                            stringResource(id = R.string.print_num) + ": " + style.printNum,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 20.dp),
                            align = TextAlign.Center
                        )
                    }
                }

                ActionRow(onDeleteClick, onEditClick, onPrintClick)
            }
        }
    }

    /**
     * Shows the record's template photo when there is one, otherwise the template name as large
     * bold text.
     */
    @Composable
    private fun PreviewImage(bean: SavePrintStyleBean) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            contentAlignment = Alignment.Center,
        ) {

            if (bean.templatePhoto != null) {
                val context = LocalContext.current
                // Keyed on the photo value, so the request is rebuilt only when the source
                // changes; size(1024) limits the decoded image size, and the same drawable is used
                // while loading and on error.
                val request = remember(bean.templatePhoto) {
                    ImageRequest.Builder(context)
                        .data(bean.templatePhoto)
                        .placeholder(BaseR.drawable.ic_loading_failed)
                        .error(BaseR.drawable.ic_loading_failed)
                        .crossfade(true)
                        .size(1024)
                        .build()
                }
                // Inside: the crossfade to the loaded picture draws the 24dp placeholder unscaled too,
                // not stretched over the whole picture.
                val painter = rememberAsyncImagePainter(request, contentScale = ContentScale.Inside)

                val contentDes = bean.templateName
                // Until loading succeeds the painter shows the placeholder or error drawable, so
                // the image is limited to 50dp high and not scaled; after success it is fitted to
                // the width, up to 250dp high.
                val isImgValid = painter.state is AsyncImagePainter.State.Success

                Image(
                    painter = painter,
                    contentDescription = contentDes,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = if (isImgValid) 250.dp else 50.dp),
                    contentScale = if (isImgValid) ContentScale.Fit else ContentScale.None
                )
            } else {
                Text(
                    text = bean.templateName,
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Small grey single-line text for the metadata row; a blank value is shown as "-".
     */
    @Composable
    private fun MetaText(
        s: String,
        modifier: Modifier = Modifier,
        align: TextAlign = TextAlign.Start
    ) {

        Text(
            text = s.ifBlank { "-" },
            modifier = modifier,
            color = Color(0xFFCCCCCC),
            fontSize = 10.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 11.sp,
            textAlign = align
        )
    }

    /**
     * Three equal-width buttons for delete, edit and print, separated by short dividers, in a 42dp
     * white row.
     */
    @Composable
    private fun ActionRow(
        onDeleteClick: () -> Unit,
        onEditClick: () -> Unit,
        onPrintClick: () -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ActionButton(
                modifier = Modifier.weight(1f),
                content = { Icon(imageVector = Icons.Filled.Delete, contentDescription = "delete") },
                onClick = onDeleteClick
            )
            VerticalDivider()
            ActionButton(
                modifier = Modifier.weight(1f),
                content = { Icon(imageVector = Icons.Filled.Edit, contentDescription = "edit") },
                onClick = onEditClick
            )
            VerticalDivider()
            ActionButton(
                modifier = Modifier.weight(1f),
                content = { Icon(imageVector = Icons.Filled.Send, contentDescription = "print") },
                onClick = onPrintClick
            )
        }
    }

    /**
     * A 1dp wide, 22dp tall line in the line3 color; ActionRow places it between the action
     * buttons.
     */
    @Composable
    fun VerticalDivider(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .width(1.dp)
                .height(22.dp)
                .background(colorResource(id = BaseR.color.line3))
        )
    }

    /**
     * Fills the whole cell that the caller gives it, so the full weighted area, not just the icon,
     * is clickable.
     */
    @Composable
    private fun ActionButton(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
        onClick: () -> Unit
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
