/*
 * Renders one grid cell per saved template by binding the card's generic callbacks to that cell's
 * bean. The grid calls invoke with an index, which looks up the bean and builds a TemplateListItem
 * in the current TemplateState. Each callback passed to the card is created inside remember, so
 * recompositions reuse it until one of its keys changes.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateListItem
import com.solnevo.printedit.ui.TemplateState

// Item content of the staggered template grid: one TemplateListItem per saved template.
class TemplateListItemsContent(
    private val items: List<SavePrintStyleBean>,
    private val modifier: Modifier,
    private val modelState: TemplateState,
    private val onSetTemplateQuantity: (item: SavePrintStyleBean, qty: Int) -> Unit,
    private val onTemplateChecked: (item: SavePrintStyleBean) -> Unit,
    private val onEditPrint: (item: SavePrintStyleBean) -> Unit,
    private val onItemPrint: (item: SavePrintStyleBean) -> Unit,
    private val onItemMore: (item: SavePrintStyleBean) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // The index must lie within items, or get throws IndexOutOfBoundsException, so the grid's
        // item count has to equal items.size.
        val content = items.get(index)
        // modelState is a key of onManageClick, so switching from MANAGE to DEFAULT rebuilds it to
        // print rather than check. The select slot opens the editor and the detail slot opens the
        // more action.
        TemplateListItem(modifier = modifier.fillMaxSize(),
            modelState = modelState,
            template = content,
            onSetTemplateQuantity = remember(onSetTemplateQuantity, content) {
                { qty: Int -> onSetTemplateQuantity(content, qty) }
            },
            onManageClick = remember(onTemplateChecked, onItemPrint, modelState, content) {
                // The card's print button (DEFAULT) and its tap in MANAGE/PRINT share this slot.
                { if (modelState == TemplateState.DEFAULT) onItemPrint(content) else onTemplateChecked(content) }
            },
            onSelectClick = remember(onEditPrint, content) {
                { onEditPrint(content) }
            },
            onDetailClick = remember(onItemMore, content) {
                { onItemMore(content) }
            }
        )
    }
}
