package com.alsafen.print.activity.print

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.printedit.bean.ProductBean

class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {

    // region Compose UI

    @Composable
    private fun EmptyProductListCard() {
        Surface(
            shape = RoundedCornerShape(15.dp),
            color = Color.White,
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier.padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "商品列表暂无商品，请点击右上角添加...",
                    color = Color.Gray,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }

    @Composable
    private fun ProductListSection(
        list: List<ProductBean>,
        selectedIndex: Int,
        onItemClick: (Int) -> Unit,
        onItemDelete: (Int) -> Unit,
        onItemCopy: (Int) -> Unit,
        onItemLabelPrint: (Int) -> Unit,
        onItemReceiptPrint: (Int) -> Unit,
        onItemBatteryLabelPrint: (Int, Int) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list draws an empty column.
            list.forEachIndexed { index, bean ->
                if (index > 0) {
                    Spacer(modifier = Modifier.height(5.dp))
                }
                // Each lambda is remembered on its callback and index, so recomposition passes the
                // row the same instance until one of those changes. A moved item gets a new lambda
                // bound to its new position.
                val stableOnClick = remember(onItemClick, index) { { onItemClick(index) } }
                val stableOnDelete = remember(onItemDelete, index) { { onItemDelete(index) } }
                val stableOnCopy = remember(onItemCopy, index) { { onItemCopy(index) } }
                val stableOnLabel = remember(onItemLabelPrint, index) { { onItemLabelPrint(index) } }
                val stableOnReceipt = remember(onItemReceiptPrint, index) { { onItemReceiptPrint(index) } }
                // Binds the row's index here, so the row only supplies the value; the parent gets
                // (index, value).
                val stableOnBattery = remember(onItemBatteryLabelPrint, index) { { value: Int -> onItemBatteryLabelPrint(index, value) } }
                ProductItemRow(
                    bean,
                    index == selectedIndex,
                    stableOnClick,
                    stableOnDelete,
                    stableOnCopy,
                    stableOnLabel,
                    stableOnReceipt,
                    stableOnBattery
                )
            }
        }
    }
    // endregion

}
