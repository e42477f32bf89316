package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.ui.TemplateState

/**
 * Body of CloudTemplateList.TemplateList: a header with the sort item and the folder button, then
 * the templates in a staggered grid.
 */
@Composable
internal fun templateListContent(
    templates: List<SavePrintStyleBean>,
    listModifier: Modifier,
    sortOrder: Int,
    modelState: TemplateState,
    onSetTemplateQuantity: (Int, Int) -> Unit,
    onTemplateChecked: (SavePrintStyleBean) -> Unit,
    onEditPrint: (SavePrintStyleBean) -> Unit,
    onItemPrint: (SavePrintStyleBean) -> Unit,
    onItemMore: (SavePrintStyleBean) -> Unit,
    onShowFolder: () -> Unit,
    sortField: Int,
    selectedSortField: Int,
    onSortSelected: (Int) -> Unit,
    sortName: String
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(30.dp).padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CloudTemplateList.SortItem(Modifier.weight(1f), sortField, sortName, selectedSortField, sortOrder, onSortSelected)
            Image(
                painter = painterResource(id = R.mipmap.icon_folder_un),
                contentDescription = "",
                modifier = Modifier.size(20.dp).clickable { onShowFolder() }
            )
        }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(160.dp),
            modifier = listModifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(
                count = templates.size,
                itemContent = cloudTemplateListItemContent(
                    templates, modelState,
                    { bean, quantity -> onSetTemplateQuantity(bean.templateId, quantity) },
                    onTemplateChecked, onEditPrint, onItemPrint, onItemMore
                )
            )
        }
    }
}
