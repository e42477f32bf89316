// ExcelCard from another version of ExeclDetailActivity (uncalled; needs ExcelCardHead/ExcelCardList/
// ExcelCardProgressDialog and a drawer-dock state this version lacks): kept out of the build, see README.
package com.solnevo.printedit.activity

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelDetailViewModel
import com.solnevo.printedit.util.ExcelDetailSnapshot
import java.io.File
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.solnevo.printedit.model.ExcelDetailUiState
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.max
import androidx.compose.foundation.ScrollState
import com.solnevo.printedit.model.ExcelVisibleRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import android.view.WindowManager
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.shape.CircleShape

/**
 * Builds the full-screen Excel detail card: a column holding the head and the list, with the
 * progress dialog stacked over it in a Box. A pointer observer on the column turns each press into
 * scroll-state reports. By comparing the press with the earlier Y in state.lastPressY, it decides
 * whether to flip the drawer dock through onToggleDrawerDock. The list reports its window bounds
 * to state.onRectChanged and into containerTop, which the observer reads on later presses. Every
 * action goes out through the callbacks, and containerTop is the only state the card keeps itself.
 */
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
    // The hosting view serves two purposes: it is passed to ExcelCardList, and its height sets the
    // half-screen threshold below.
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    // Remembered across recompositions, but it is never read or set anywhere in this composable.
    val isHandingLoadMore = remember { mutableStateOf(false) }

    // Density is needed only for the Dp round trip on the next line.
    val density = LocalDensity.current
    // Converting to Dp and back to px gives the same pixel count as view.height. This is the
    // height of the hosting view, not necessarily the device screen.
    val screenHeightPx = with(density) { view.height.toDp().toPx() }
    // Holds the window Y of the list's top edge. It is 0f until the first layout, so a press
    // before then is tested with its local Y alone.
    var containerTop by remember { mutableFloatStateOf(0f) }
    // The pointerInput block is keyed only on screenHeightPx, so it is not restarted when state
    // changes. Reading currentState inside the gesture loop gives the latest lastPressY and
    // isDrawerDock, not the values captured when the block first started.
    val currentState by rememberUpdatedState(state)

    // The Box lets ExcelCardProgressDialog, added after the column, draw on top of the head and
    // the list.
    Box(modifier = Modifier.fillMaxSize()) {
        // The observer is attached to the whole column, so presses on the head count as well as
        // presses on the list. Keying pointerInput on screenHeightPx restarts it with the new
        // threshold when the view height changes.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(screenHeightPx) {
                    // Each pass of awaitEachGesture handles one press, then waits until every
                    // pointer is up before the next pass. Nothing here consumes events, so
                    // scrolling and clicks still work as usual.
                    awaitEachGesture {
                        // Waits on the Final pass, so this sees the press only after children such
                        // as list items and buttons have had their turn. Taps still reach them
                        // while this observer runs.
                        val down = awaitFirstDown(pass = PointerEventPass.Final)
                        // This is read before onScrollStateChanged reports the new start Y. The
                        // comparison below therefore uses the value the state held when this press
                        // arrived.
                        val lastY = currentState.lastPressY
                        // This is a pixel Y local to the column that the observer is attached to.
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
                            // The direction is reported as isDown with a null Y. For example, with
                            // a first press at local Y 300, containerTop 800 and a 2000 px view,
                            // the call is onScrollStateChanged(true, null).
                            onScrollStateChanged(isDown, null)
                        } else {
                            // A press above the previous one counts as upward. The dock flips only
                            // when the direction disagrees with the current state: upward while
                            // docked, or downward while undocked. Agreeing presses leave it as is.
                            val isUp = gestureStartY < lastY
                            // With lastY 900 and a press at 400, isUp is true, and the dock
                            // toggles only if isDrawerDock is true. With lastY 400 and a press at
                            // 900, isUp is false, and the dock toggles only when undocked. An
                            // equal Y counts as downward because the test is strict less-than.
                            if ((isUp && currentState.isDrawerDock) || (!isUp && !currentState.isDrawerDock)) {
                                // This block never writes lastPressY. The next comparison uses
                                // whatever value the state holds by then.
                                onToggleDrawerDock()
                            }
                        }
                    }
                }
                .background(
                    colorResource(
                        id = if (state.isEditState) {
                            // isEditState picks the translucency colour resource. It is read from
                            // state, so it follows each recomposition.
                            R.color.translucency
                        } else {
                            // When not editing, the column uses the background2 colour resource.
                            R.color.background2
                        },
                    ),
                ),
        ) {
            // The head comes first in the column, so it sits above the list.
            ExcelCardHead(
                state = state,
                onBackClick = onBackClick,
            )
            // onPositionChanged drops the position and forwards only the centre of the rect to
            // onLongClick. loadMoreArgs wraps onLoadMoreClick with the current contentData and a
            // copy of state that carries the same loadAbnormal, isLoadUp and isLoadDown values.
            // onLoadMoreClick is also passed unwrapped. onGloballyPositioned runs on every layout
            // pass, so both state.onRectChanged and containerTop are refreshed each time the list
            // moves or resizes.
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
        // The dialog is placed after the column in the Box, so it draws above both the head and
        // the list, and it takes the whole state.
        ExcelCardProgressDialog(
            state = state,
        )
    }
}

