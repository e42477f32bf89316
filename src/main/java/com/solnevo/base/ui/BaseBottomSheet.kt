/*
 * Shows a modal bottom sheet with no drag handle that opens straight to full expansion, skipping
 * the half-open state. Inside, a column of the requested height stacks a header row, a divider and
 * the caller's content. The header puts the left text at the start, the right text at the end and
 * the bold title between them. Each text reports clicks to its own callback.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bottom sheet with a title row (left button, title, right button), a separator line and the
 * given content; it takes heightRatio of the screen height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    onDismissRequest: () -> Unit,
    heightRatio: Float,
    title: String,
    leftBtnTxt: String,
    rightBtnTxt: String,
    onLeftBtnClick: () -> Unit,
    onRightBtnClick: () -> Unit,
    separatorLineColor: Color = Color.LightGray,
    leftBtnColor: Color = Color.DarkGray,
    centerBtnColor: Color = Color.DarkGray,
    titleColor: Color = Color.Black,
    content: @Composable () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null
    ) {
        // fillMaxHeight takes a fraction of the height the sheet allows, so 0.6 gives 60 percent
        // of it. The content gets whatever the header and divider leave.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(heightRatio)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = leftBtnTxt,
                    color = leftBtnColor,
                    fontSize = 15.sp,
                    modifier = Modifier.clickable(onClick = onLeftBtnClick)
                )
                // Weight 1 gives the title all the width the two texts leave, so it is centred
                // between them. It is centred in the row only when both texts are the same width.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(text = title, color = titleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                // The right text takes centerBtnColor.
                Text(
                    text = rightBtnTxt,
                    color = centerBtnColor,
                    fontSize = 15.sp,
                    modifier = Modifier.clickable(onClick = onRightBtnClick)
                )
            }
            HorizontalDivider(color = separatorLineColor)
            content()
        }
    }
}
