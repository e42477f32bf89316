package com.alsafen.print.activity.print

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alsafen.print.R
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import kotlin.ranges.coerceAtLeast

// Composables that edit a product's print quantity and show the confirmation and print dialogs.
class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {

    /**
     * Edits a single quantity applied to all products, handed back through onConfirm.
     */
    @Composable
    private fun QuantityDialog(
        quantity: Int,
        onDismiss: () -> Unit,
        onConfirm: (Int) -> Unit
    ) {
        // Keyed on quantity, so a new incoming value restarts the edit. Until then, changes stay
        // local, and dismissing the dialog drops them.
        var editingQuantity by remember(quantity) {
            mutableIntStateOf(quantity)
        }
        // Confirm passes the edited value, not the original quantity, so the caller applies the
        // change itself.
        ProductPrintDialog(
            onDismiss = onDismiss,
            title = stringResource(com.solnevo.printedit.R.string.confirm),
            onConfirm = { onConfirm(editingQuantity) }
        ) {
            Text(
                text = stringResource(R.string.modify_print_quantity_title),
                color = colorResource(com.solnevo.printedit.R.color.text1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.all_product_quantity),
                    color = colorResource(com.solnevo.printedit.R.color.text2),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The count never goes below 1. Decrementing at 1 stays at 1, and a typed 0 or
                // negative value becomes 1. Only increment has no upper limit.
                ProductQuantityEditor(
                    quantity = editingQuantity,
                    onDecrement = { editingQuantity = (editingQuantity - 1).coerceAtLeast(1) },
                    onIncrement = { editingQuantity += 1 },
                    onQuantityChange = { editingQuantity = it.coerceAtLeast(1) }
                )
            }
        }
    }

    @Composable
    private fun ConfirmationDialog(
        message: String,
        detail: String,
        confirmText: String,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // confirmText is shown as the dialog's title.
        ProductPrintDialog(
            onDismiss = onDismiss,
            title = confirmText,
            onConfirm = onConfirm
        ) {
            ConfirmationDialogContent(
                message = message,
                detail = detail
            )
        }
    }

    @Composable
    private fun ProductPrintDialog(
        onDismiss: () -> Unit,
        title: String,
        onConfirm: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // With the platform default width turned off, the dialog's width comes from
        // ProductPrintDialogContent rather than the system's dialog width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            ProductPrintDialogContent(
                title = title,
                onDismiss = onDismiss,
                onConfirm = onConfirm,
                content = content
            )
        }
    }
}
