/*
 * Renders one cell of the home screen's staggered grid, picking the entry in items by index. An
 * entry whose id is -1 becomes an outlined card with a ListModelMenuClick handler built from the
 * fragment and screen state. Every other entry becomes a TemplateListItem in HOME mode, wired to
 * PrintStyleClick for select and EditStyleClick for detail.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.HomeScreenState
import com.solnevo.base.R
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateListItem
import com.solnevo.printedit.ui.TemplateState

internal class AppContentItemLambda(
    private val items: List<SavePrintStyleBean>,
    private val screenStateDelegate: State<HomeScreenState>,
    private val fragment: HomeNewFragment,
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
            // index must lie within items, or the list lookup throws, so the grid's item count has
            // to match items.size.
            val item = items[index]
            // Only an id of exactly -1 takes the card branch; any other id, including other
            // negatives, goes to the template branch.
            if (item.id == -1) {
                // Remembered against the state holder and fragment, so recomposition reuses one
                // click object instead of building a new one on each pass.
                val onClick = remember(screenStateDelegate, fragment) {
                    ListModelMenuClick(fragment, screenStateDelegate)
                }
                OutlinedCard(
                    onClick = onClick,
                    modifier = Modifier
                        .height(130.dp)
                        .padding(horizontal = 5.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(13.dp),
                    colors = CardDefaults.outlinedCardColors(
                        containerColor = colorResource(id = R.color.b1)
                    ),
                    border = BorderStroke(1.dp, colorResource(id = R.color.line3))
                ) {
                    // The card body comes from a shared singleton composable that receives this
                    // card's ColumnScope.
                    HomeNewFragmentComposableSingletons.allCardContent(this)
                }
            } else {
                // The item is also a key, so a different bean at this index gets fresh open and
                // edit handlers.
                val onOpen = remember(fragment, item) {
                    PrintStyleClick(fragment, item)
                }
                val onEdit = remember(fragment, item) {
                    EditStyleClick(fragment, item)
                }
                // Remembered with no keys, so the same NoOpClick reference is kept for the life of
                // this cell.
                val onNoPrint = remember { NoOpClick }
                TemplateListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    modelState = TemplateState.HOME,
                    template = item,
                    onSelectClick = onOpen,
                    onDetailClick = onEdit,
                    onManageClick = onNoPrint,
                )
            }
    }
}
