package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateListItem
import com.solnevo.printedit.ui.TemplateState

// Item content for the staggered template grid; each callback is remembered per bean.
internal fun cloudTemplateListItemContent(
    items: List<SavePrintStyleBean>,
    modelState: TemplateState,
    onSetTemplateQuantity: (SavePrintStyleBean, Int) -> Unit,
    onTemplateChecked: (SavePrintStyleBean) -> Unit,
    onEditPrint: (SavePrintStyleBean) -> Unit,
    onItemPrint: (SavePrintStyleBean) -> Unit,
    onItemMore: (SavePrintStyleBean) -> Unit
): @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
    val bean = items[index]
    TemplateListItem(
        modifier = Modifier.fillMaxWidth(),
        modelState = modelState,
        template = bean,
        onSetTemplateQuantity = remember(onSetTemplateQuantity, bean) {
            { quantity: Int -> onSetTemplateQuantity(bean, quantity) }
        },
        onManageClick = if (modelState == TemplateState.DEFAULT) remember(onItemPrint, bean) { { onItemPrint(bean) } }
            else remember(onTemplateChecked, bean) { { onTemplateChecked(bean) } },
        onSelectClick = remember(onEditPrint, bean) { { onEditPrint(bean) } },
        onDetailClick = remember(onItemMore, bean) { { onItemMore(bean) } }
    )
}
