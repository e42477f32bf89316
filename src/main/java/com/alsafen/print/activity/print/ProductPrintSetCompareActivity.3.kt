package com.alsafen.print.activity.print

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsafen.print.R
import com.alsafen.print.model.ProductField
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.ui.BaseBottomSheet

class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {

    // Shows the quantity, delete and clear dialogs and the product edit sheet for the current UI state.
    @Composable
    override fun AppDialogs() {
        val uiState by viewModel.uiState.collectAsState()
        // The value is bound to `dialog` so the DeleteProduct branch can read `dialog.index` after
        // the type check. Every confirm runs its view-model action before setting
        // `printPageDialog` to null, which closes the dialog.
        when (val dialog = printPageDialog) {
            PrintPageDialog.Quantity -> {
                QuantityDialog(
                    current = uiState.allQty,
                    onDismiss = { printPageDialog = null },
                    onConfirm = { viewModel.setAllQty(it); printPageDialog = null }
                )
            }

            is PrintPageDialog.DeleteProduct -> {
                ConfirmationDialog(
                    title = stringResource(R.string.delete_print_product_title),
                    message = stringResource(R.string.delete_print_product_message),
                    confirmText = stringResource(R.string.delete_print_product_confirm),
                    onDismiss = { printPageDialog = null },
                    onConfirm = {
                        viewModel.removeProductAt(dialog.index)
                        printPageDialog = null
                    }
                )
            }

            PrintPageDialog.ClearProducts -> {
                ConfirmationDialog(
                    title = stringResource(R.string.clear_print_products_title),
                    message = stringResource(R.string.clear_print_products_message),
                    confirmText = stringResource(R.string.clear_print_products_confirm),
                    onDismiss = { printPageDialog = null },
                    onConfirm = {
                        viewModel.clearProducts()
                        printPageDialog = null
                    }
                )
            }

            // A null value means no dialog is open, so nothing is drawn.
            null -> Unit
        }

        // The edit sheet depends only on `editingProductIndex`, not on `printPageDialog`, so a
        // dialog and the sheet can be composed at the same time.
        if (uiState.editingProductIndex != null) {
            BaseBottomSheet(
                onDismissRequest = viewModel::dismissProductEditor,
                heightRatio = 0.8f,
                title = stringResource(
                    if (uiState.isAddingProduct) R.string.add_product_information else R.string.modify_product_information
                ),
                leftBtnTxt = stringResource(com.solnevo.printedit.R.string.cancel),
                rightBtnTxt = stringResource(com.solnevo.printedit.R.string.save),
                onLeftBtnClick = viewModel::dismissProductEditor,
                onRightBtnClick = viewModel::saveEditingProduct,

                separatorLineColor = colorResource(com.solnevo.printedit.R.color.line3),
                leftBtnColor = colorResource(com.solnevo.printedit.R.color.text1),
                centerBtnColor = colorResource(com.solnevo.printedit.R.color.text1),
                titleColor = colorResource(com.solnevo.printedit.R.color.color4)
            ) {
                Box(modifier = Modifier.background(colorResource(R.color.b1))) {
                    Box(modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)) {
                        // Field edits go straight to the view model's editing values and are kept
                        // only when Save calls `saveEditingProduct`.
                        ProductFormCard(
                            fieldValues = uiState.editingFieldValues,
                            onFieldChange = viewModel::updateEditingField,
                            onDismiss = ::dismissProductEditor,
                            onFieldAction = ::openBarcodeScanner,
                            onScanBarcode = { openBarcodeScanner(ProductField.CODE) }
                        )
                    }
                }
            }
        }
    }

}
