/*
 * Renders one row of a lazy template list. It casts the item at the given index, builds quantity
 * and delete actions bound to that template, and draws the check item followed by a divider inset
 * 15 dp on each side.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.solnevo.base.R
import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateListRow(
    private val items: List<Any?>,
    private val onSetTemplateQuantity: (Int, Int) -> Unit,
    private val onItemDel: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit by {
    /**
     * This throws ClassCastException if the list holds anything else at this index.
     */
    val bean = items[it] as SavePrintStyleBean
    val setQuantity =
        remember(onSetTemplateQuantity, bean) {
            TemplateQuantityAction(onSetTemplateQuantity, bean)
        }
    val delete =
        remember(onItemDel, bean) {
            TemplateDeleteAction(onItemDel, bean)
        }
    TemplateCheckItem(it, bean, setQuantity, delete)
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 15.dp),
        color = colorResource(R.color.line3),
    )
}
