/*
 * Draws one list row by taking the item at the given index and passing it to the activity's
 * PrintLogCard. Each of the four callbacks captures that item and calls the matching view-model
 * handler.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.solnevo.print.bean.SavePrintStyleBean

internal class PrintLogItemContent(
    private val items: List<SavePrintStyleBean>,
    private val activity: PrintLogActivity,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // p2 is the row index into items; p1 and p4 are not read here.
        val item: SavePrintStyleBean = this.items[p2]
        // The callbacks are positional: the first and third both go to onItemClicked, the second
        // to onDeleteItemClicked and the fourth to onPrintClicked, so reordering PrintLogCard's
        // parameters silently rewires them.
        this.activity.PrintLogCard(
            item,
            { this.activity.viewModel.onItemClicked(item) },
            { this.activity.viewModel.onDeleteItemClicked(item) },
            { this.activity.viewModel.onItemClicked(item) },
            { this.activity.viewModel.onPrintClicked(item) },
            p3,
            SavePrintStyleBean.`$stable`,
        )
    }
}
