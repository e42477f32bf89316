/*
 * Builds the size picker as a Compose column: a three-column lazy grid of sizes, then a confirm
 * button. The grid reads sizeHistory and sizeList from the shared MainTemplateScreenState. Cells
 * are laid out in this order: recent-size cells with their full-width title (only when there is
 * history), a full-width title for common sizes, an "all" cell, a two-column TemplateSizeItem
 * cell, and one cell per common size. Confirming calls onConfirmSize on the activity's view model,
 * which acts on whatever selection the cells have stored.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.solnevo.printedit.model.MainTemplateScreenState

class TemplateSizeContent(private val mainState: MainTemplateScreenState, private val activity: MainTemplateActivity) {
    @Composable operator fun invoke() {
        Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the grid the column's remaining height, so the grid scrolls and the
            // spacer and button stay below it.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3), modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f), contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(
                    8.dp
                ), horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val sizeHistoryList = mainState.sizeHistory
                // A null history and an empty history both skip the history title and cells.
                if (sizeHistoryList?.isNotEmpty() == true) {
                    // Spanning maxLineSpan, which is 3 here, puts the title on a row of its own.
                    item(span = { GridItemSpan(maxLineSpan) }) { templateSizeHistoryHeader() }
                    // Each index is rendered by ItemsIndexedSizeNameItem over a fresh mutable copy
                    // of the history, made on every composition of that cell.
                    items(count = sizeHistoryList.size, contentType = ItemsIndexedContentType(sizeHistoryList.toMutableList<Any?>()), itemContent = { ItemsIndexedSizeNameItem(sizeHistoryList.toMutableList(), activity, mainState)(this, it) })
                }
                val sizeList = mainState.sizeList
                // This title is drawn even when the history section is skipped.
                item(span = { GridItemSpan(maxLineSpan) }) { templateSizeHistoryDivider() }
                // The "all" cell takes one column, and the next cell spans two, so together they
                // fill one row (1 + 2 = 3).
                item { templateSizeHeader(activity, mainState) }
                item(span = { GridItemSpan(2) }) { TemplateSizeItem(mainState, activity)(this) }
                items(
                    count = sizeList.size,
                    contentType = ItemsIndexedContentTypeAlt(sizeList.toMutableList<Any?>()),
                    itemContent = { ItemsIndexedLabelSizeItem(sizeList, activity, mainState)(this, it) }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Button(
                onClick = { activity.viewModel.onConfirmSize() },
                modifier = Modifier.size(300.dp, 42.dp),
                shape = RoundedCornerShape(11.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                content = { MainTemplateConfirmLabel() })
        }
    }
}

/** Title of the recently used sizes. */
@Composable
private fun templateSizeHistoryHeader() {
    Text(text = stringResource(com.solnevo.printedit.R.string.recently_used_size_mm), color = colorResource(com.solnevo.base.R.color.text1), fontSize = 14.sp)
}

/** Title of the common sizes, drawn below the history. */
@Composable
private fun templateSizeHistoryDivider() {
    Text(text = stringResource(com.solnevo.printedit.R.string.commonly_used_sizes_mm), color = colorResource(com.solnevo.base.R.color.text1), fontSize = 14.sp)
}

/** The first cell: every size, which clears the size filter on confirm. */
@Composable
private fun templateSizeHeader(activity: MainTemplateActivity, mainState: MainTemplateScreenState) {
    with(activity) {
        // The "all" cell shows as selected exactly when mainState.sizeName is empty.
        SizeItem(stringResource(com.solnevo.printedit.R.string.all), mainState.sizeName.isEmpty(), SizeSelectAction(activity, ""))
    }
}
