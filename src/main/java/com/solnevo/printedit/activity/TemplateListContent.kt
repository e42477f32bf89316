/*
 * Lays out a template list as a fixed-height header row above a staggered grid. TemplateGrid owns
 * that layout and is shared by the local and cloud lists. TemplateListContent fills it for the
 * local list: the header gets a sort-direction control, and the grid gets one item per template.
 * The items helper reports quantity changes per bean, and TemplateListContent turns each into a
 * (templateId, quantity) call for its caller. The other item callbacks pass through unchanged.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateState

/**
 * Body of LocalTemplateActivity.TemplateList: the sort direction of the selected sort item, then
 * the templates in a staggered grid of columnCount columns.
 */
@Composable
internal fun TemplateListContent(
    templates: List<SavePrintStyleBean>,
    modifier: Modifier,
    columnCount: Int,
    modelState: TemplateState,
    onSetTemplateQuantity: (Int, Int) -> Unit,
    onTemplateChecked: (SavePrintStyleBean) -> Unit,
    onEditPrint: (SavePrintStyleBean) -> Unit,
    onItemPrint: (SavePrintStyleBean) -> Unit,
    onItemMore: (SavePrintStyleBean) -> Unit,
    selectSortId: Int,
    selectSortOrder: Int,
    onSortSelected: (Int) -> Unit
) {
    // Fixed(columnCount) gives exactly columnCount equal-width columns. The Compose staggered grid
    // requires that count to be positive.
    TemplateGrid(StaggeredGridCells.Fixed(columnCount), modifier, header = {
        // The call passes no sort names: only the selected item's direction arrow is shown,
        // and clicking it flips the order.
        CloudTemplateList.SortItem(Modifier, selectSortId, "", selectSortId, selectSortOrder, onSortSelected)
    }) {
        // The item renderer is built inside the grid's item-declaration block. Its quantity
        // callback receives a bean, so the lambda reads bean.templateId before calling
        // onSetTemplateQuantity.
        val itemsContent = TemplateListItemsContent(
            templates, Modifier, modelState,
            { bean, quantity -> onSetTemplateQuantity(bean.templateId, quantity) },
            onTemplateChecked, onEditPrint, onItemPrint, onItemMore
        )
        // Declares one item per template, with indices 0 until templates.size, so an empty list
        // shows only the header row. itemsContent takes the item scope as its first argument,
        // which is why it is called as invoke(this, index).
        items(count = templates.size) { index -> itemsContent.invoke(this, index) }
    }
}

/**
 * Body of both template lists (local and cloud): a header row, then the templates in a staggered
 * grid of the given columns; each list passes its own header and items.
 */
@Composable
internal fun TemplateGrid(
    columns: StaggeredGridCells,
    modifier: Modifier,
    header: @Composable RowScope.() -> Unit,
    content: LazyStaggeredGridScope.() -> Unit
) {
    // The Column always fills the available space, whatever modifier the caller passes; that
    // modifier is applied to the grid only.
    Column(modifier = Modifier.fillMaxSize()) {
        // The header row is 30 dp tall with 10 dp padding on each side, and its children run from
        // the start edge, centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().height(30.dp).padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = header
        )
        // modifier.fillMaxSize() keeps the caller's modifiers and then fills the space the header
        // leaves. Items get 8 dp of outer padding and 8 dp gaps both across and down.
        LazyVerticalStaggeredGrid(
            columns = columns,
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = content
        )
    }
}
