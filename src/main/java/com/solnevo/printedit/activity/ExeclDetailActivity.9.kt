package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solnevo.printedit.R
import kotlinx.coroutines.launch

// A modal bottom sheet that lists the pages of a workbook, with a close button and a
// control that scrolls the list further down.
@Composable
private fun ExcelPageSheet(
    initialPage: Int,
    allPage: Int,
    onDismiss: () -> Unit,
    onSelected: (Int) -> Unit,
) {
    // The list opens scrolled to initialPage as its first visible item. The value is only used
    // when the state is first created, so later changes to initialPage do not move the list.
    val listState = rememberLazyListState(initialPage)
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // The scroll step is fixed in dp and converted to pixels with the current density, because
    // animateScrollBy takes pixels.
    val scrollDistance = with(androidx.compose.ui.platform.LocalDensity.current) { 192.dp.toPx() }
    // Skipping the partial state makes the sheet open fully expanded.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        // The default drag handle is turned off, so this 30dp row draws its own handle bar in the
        // centre and a close icon at the end. The icon also calls onDismiss.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 15.dp)
                    .size(width = 38.dp, height = 3.dp)
                    .clip(CircleShape)
                    .background(androidx.compose.ui.res.colorResource(id = R.color.line3)),
            )
            Icon(
                painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_excel_close),
                contentDescription = androidx.compose.ui.res.stringResource(id = R.string.cancel),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .size(28.dp)
                    .clickable(onClick = onDismiss)
                    .padding(5.dp),
                tint = Color.Unspecified,
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 240.dp),
            state = listState,
        ) {
            // One row for each page index from 0 to allPage - 1. The list is empty when allPage is
            // 0.
            items(allPage) { index ->
                ExcelPageSheetItem(index = index, onSelected = onSelected)
            }
        }
        // canScrollForward is read during composition, so this block recomposes when the list
        // reaches its end, which disables the click and hides the arrow together.
        val canScrollForward = listState.canScrollForward
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(Color.White.copy(alpha = 0.85f))
                .clickable(enabled = canScrollForward) {
                    // Each tap scrolls by 192dp, less than the list's 240dp cap, so some of the
                    // rows already on screen stay visible after the scroll.
                    scope.launch { listState.animateScrollBy(scrollDistance) }
                },
            contentAlignment = Alignment.Center,
        ) {
            if (listState.canScrollForward) {
                Icon(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_excel_collapse),
                    contentDescription = androidx.compose.ui.res.stringResource(id = R.string.excel_more_pages),
                    modifier = Modifier.size(16.dp),
                    tint = androidx.compose.ui.res.colorResource(id = R.color.line3),
                )
            }
        }
    }
}
