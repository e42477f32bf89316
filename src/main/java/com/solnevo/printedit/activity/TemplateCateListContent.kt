/*
 * Draws a two-pane category picker. The left column is a fixed 127dp wide and lists every entry of
 * cateList. The weighted right column lists the templateCateMX children of the entry whose id
 * matches cateFId. Taps go to SelectCateAction or SelectCateNameAction, and invoke must run inside
 * a composition.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.solnevo.printedit.model.MainTemplateScreenState

internal class TemplateCateListContent(
    private val mainState: MainTemplateScreenState,
    private val activity: MainTemplateActivity,
) {
    @Composable
    operator fun invoke() {
        // The nested with scopes let cateList, cateFId and cateId resolve against the screen state
        // or the activity without qualifiers.
        with(mainState) {
            with(activity) {
                Row {
                    LazyColumn(
                        modifier = Modifier
                            .width(127.dp)
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        itemsIndexed(cateList) { index, item ->
                            val selected = cateFId == item.templateCateId
                            // Each tap builds a new SelectCateAction and runs it at once.
                            TemplateFCateItem(
                                item,
                                selected,
                                { SelectCateAction(activity, item)() }
                            )
                        }
                    }

                    // Sub-categories of the selected first-level category
                    val fCate =
                        cateList.firstOrNull { it.templateCateId == cateFId }

                    // The right pane appears only if some entry matches cateFId; firstOrNull takes
                    // the first match when ids repeat.
                    if (fCate != null) {
                        // This null check guards the !! below, so a null child list leaves the
                        // right side blank.
                        if (fCate.templateCateMX != null) {
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 20.dp)
                            ) {
                                itemsIndexed(fCate.templateCateMX!!) { index, item ->
                                    val selected = cateId == item.templateCateId
                                    // Right-pane selection compares against cateId, and the tap
                                    // also passes the row index and parent entry.
                                    TemplateCateItem(
                                        item,
                                        selected,
                                        { SelectCateNameAction(index, fCate, item, activity)() }
                                    )
                                    // A divider follows every sub-row, including the last.
                                    HorizontalDivider(color = colorResource(com.solnevo.base.R.color.b1))
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
