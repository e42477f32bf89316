package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelDetailUiState

@Composable
private fun ExcelSearchBar(
    state: ExcelDetailUiState,
    onOpenColumns: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onSelectClick: () -> Unit,
    onQrClick: () -> Unit,
) {
    // The search pill takes all width left after the fixed 35 dp QR button and its 8 dp gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, end = 25.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Row(
            modifier = Modifier
                .height(35.dp)
                .weight(1f)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = R.color.b1)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Fixed 80 dp column picker. Long column names are cut to one line with an ellipsis
            // instead of widening the field.
            Row(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .clickable(onClick = onOpenColumns)
                    .padding(start = 5.dp, end = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.selectedColumnName,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.text1),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Image(
                    modifier = Modifier.size(10.dp),
                    painter = painterResource(id = R.mipmap.icon_down),
                    contentDescription = null,
                )
            }
            BasicTextField(
                value = state.searchText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                onValueChange = onSearchTextChange,
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text1),
                    fontSize = 12.sp,
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.color4)),
                decorationBox = { innerTextField ->
                    if (state.searchText.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.search_context),
                            color = colorResource(id = R.color.text3),
                            fontSize = 12.sp,
                        )
                    }
                    innerTextField()
                },
            )
            // The clear button exists only while there is search text, so the field grows to fill
            // its space when empty.
            if (state.searchText.isNotEmpty()) {
                // Padding is applied after clickable, so the whole 30 dp box is the tap target
                // while the icon is inset by 8 dp.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            onClearSearch()
                        }
                        .padding(8.dp),
                    painter = painterResource(id = R.drawable.icon_edit_mydel),
                    contentDescription = null,
                )
            }
            Image(
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .clickable {
                        onSelectClick()
                    }
                    .padding(8.dp),
                painter = painterResource(id = R.mipmap.icon_sel),
                contentDescription = null,
            )
        }
        // The first padding is outside the clickable as spacing. The second insets the icon inside
        // the 35 dp tap area.
        Image(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(35.dp)
                .clickable {
                    onQrClick()
                }
                .padding(6.dp),
            painter = painterResource(id = R.mipmap.main_qr2),
            contentDescription = null,
        )
    }
}

@Composable
private fun ExcelCard(
    state: ExcelDetailUiState,
    onToggleDrawerDock: () -> Unit,
    onExcelContentDetailClick: (com.solnevo.printedit.model.ExcelContentDetail, Int) -> Unit,
    onExcelContentDetailDeleteClick: (com.solnevo.printedit.model.ExcelContentDetail, Int) -> Unit,
    onLoadMoreClick: (isUp: Boolean, currentList: List<com.solnevo.printedit.model.ExcelContentDetail>, currentState: ExcelDetailUiState) -> Unit,
    onListReachedBottom: () -> Unit,
    onLoadMoreFailureDismissed: (Int) -> Unit,
    onLongClick: (Offset) -> Unit,
    onScrollStateChanged: (Boolean, Float?) -> Unit,
    onBackClick: () -> Unit,
    onPrintComplete: () -> Unit,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    // Remembered across recompositions, but it is never read or set anywhere in this composable.
    val isHandingLoadMore = remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // Converting to Dp and back to px gives the same pixel count as view.height. This is the
    // height of the hosting view, not necessarily the device screen.
    val screenHeightPx = with(density) { view.height.toDp().toPx() }
    var containerTop by remember { mutableFloatStateOf(0f) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(screenHeightPx) {
                    awaitEachGesture {
                        // Waits on the Final pass, so this sees the press only after children such
                        // as list items and buttons have had their turn. Taps still reach them
                        // while this observer runs.
                        val down = awaitFirstDown(pass = PointerEventPass.Final)
                        val lastY = state.lastPressY
                        val gestureStartY = down.position.y

                        // Every new press first reports a non-scrolling state along with its start
                        // Y, before the direction or position is worked out.
                        onScrollStateChanged(false, gestureStartY)

                        // Compares in window coordinates: containerTop is the list container's
                        // window top, so adding the local press Y gives a window Y, tested against
                        // half the view height. With a 2000 px view, a press 300 px into a
                        // container whose top is 800 lands at 1100 and counts as the lower half.
                        val isDown = containerTop + gestureStartY >= screenHeightPx / 2

                        // With no earlier press recorded there is nothing to compare against, so
                        // only the half-of-screen position is reported and the dock state is left
                        // alone.
                        if (lastY == null) {
                            onScrollStateChanged(isDown, null)
                        } else {
                            // A press above the previous one counts as upward. The dock flips only
                            // when the direction disagrees with the current state: upward while
                            // docked, or downward while undocked. Agreeing presses leave it as is.
                            val isUp = gestureStartY < lastY
                            if ((isUp && state.isDrawerDock) || (!isUp && !state.isDrawerDock)) {
                                onToggleDrawerDock()
                            }
                        }
                    }
                }
                .background(
                    colorResource(
                        id = if (state.isEditState) {
                            R.color.translucency
                        } else {
                            R.color.background2
                        },
                    ),
                ),
        ) {
            ExcelCardHead(
                state = state,
                onBackClick = onBackClick,
            )
            ExcelCardList(
                state = state,
                view = view,
                onPositionChanged = { position, rect ->
                    onLongClick(rect.center)
                },
                onExcelContentDetailClick = onExcelContentDetailClick,
                onExcelContentDetailDeleteClick = onExcelContentDetailDeleteClick,
                onLoadMoreClick = onLoadMoreClick,
                loadMoreArgs = {
                    onLoadMoreClick(
                        it,
                        state.contentData,
                        state.copy(
                            loadAbnormal = state.loadAbnormal,
                            isLoadUp = state.isLoadUp,
                            isLoadDown = state.isLoadDown,
                        ),
                    )
                },
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        val rect = coordinates.boundsInWindow()
                        // Hands the window bounds of the list to the state on every layout pass.
                        state.onRectChanged(rect)
                        // Kept as Compose state so the next press sees the current window position
                        // of the list after layout moves it.
                        containerTop = rect.top
                    },
                onListReachedBottom = onListReachedBottom,
                onLoadMoreFailureDismissed = onLoadMoreFailureDismissed,
            )
        }
        ExcelCardProgressDialog(
            state = state,
        )
    }
}
