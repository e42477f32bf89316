/*
 * Lays out the print screen's products top to bottom. Each row's own callbacks become the caller's
 * index-taking ones, so the caller changes its list by position.
 */
package com.alsafen.print.activity.print

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnevo.printedit.bean.ProductBean

/**
 * The print screen's product list: one ProductItemRowContent row per product, each action passed
 * on with the row's index.
 */
@Composable
internal fun ProductPrintSetCompareActivity.ProductListSection(
    products: List<ProductBean>,
    currentPage: Int,
    onPageClick: (Int) -> Unit,
    onEdit: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    onDecreaseQty: (Int) -> Unit,
    onIncreaseQty: (Int) -> Unit,
    onSpecChange: (Int, Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // index is the product's position in products at this composition. So the third row's
        // delete calls onDelete(2), and a quantity change there to 5 calls onSpecChange(2, 5);
        // once an item is removed, the later rows get new indexes.
        products.forEachIndexed { index, bean ->
            ProductItemRowContent(
                onClick = { onPageClick(index) },
                onEdit = { onEdit(index) },
                activity = this@ProductListSection,
                bean = bean,
                onMinus = { onDecreaseQty(index) },
                onPlus = { onIncreaseQty(index) },
                onQtyChanged = { onSpecChange(index, it) },
                onDelete = { onDelete(index) }
            )()
        }
    }
}
