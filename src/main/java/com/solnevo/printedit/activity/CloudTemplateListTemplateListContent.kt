/*
 * Lays out the cloud template list: a header row with a sort control and a folder icon, then one
 * grid cell for each template. Every user action goes straight up through the callback parameters,
 * and the function keeps no state of its own. The quantity callback is adapted from the (bean,
 * quantity) shape the item content uses to the (templateId, quantity) shape the caller supplies.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.ui.TemplateState

/**
 * Body of CloudTemplateList.TemplateList: a header with the sort item and the folder button, then
 * the templates in a staggered grid of 160dp-wide columns (TemplateGrid).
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
    // Adaptive(160.dp) fits as many columns of at least 160dp as the width allows, so a 360dp-wide
    // grid gets two columns. SortItem takes weight(1f), which fills the header row and pushes the
    // 20dp folder icon to its end.
    TemplateGrid(StaggeredGridCells.Adaptive(160.dp), listModifier, header = {
        CloudTemplateList.SortItem(Modifier.weight(1f), sortField, sortName, selectedSortField, sortOrder, onSortSelected)
        Image(
            painter = painterResource(id = R.mipmap.icon_folder_un),
            contentDescription = "",
            modifier = Modifier.size(20.dp).clickable { onShowFolder() }
        )
    }) {
        // Items are addressed by index only, with no keys. cloudTemplateListItemContent builds
        // each cell from the same templates list, so count must stay equal to templates.size.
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
