/*
 * Handles the result of saving an edited product. On success it stores the returned id, inserts or
 * replaces the product in the shared mutable list, clears the editing draft and publishes a new UI
 * state. On error it only hides loading and shows the message. The list passed in is mutated in
 * place before a copy of it goes into the state.
 */
package com.alsafen.print.model

import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.util.PrintEditApiHelper
import kotlinx.coroutines.flow.update

internal class ProductSaveCallback(
    private val editedProduct: ProductBean,
    private val viewModel: ProductPrintSetViewModel,
    private val index: Int,
    private val products: MutableList<ProductBean>
) :
    PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult> {
    override fun onSuccess(result: PrintEditApiHelper.ProductSaveResult) {
        editedProduct.productId = result.productId
        viewModel.hideLoading()
        var targetIndex = index
        // An index of -1 means a new product, which is appended and becomes the current page.
        // Otherwise the slot is overwritten; saving at index 3 replaces slot 3 and keeps page 3
        // current.
        if (index == -1) {
            products.add(viewModel.prepareIncomingProduct(editedProduct))
            targetIndex = products.lastIndex
        } else {
            products[targetIndex] = viewModel.prepareIncomingProduct(editedProduct)
        }
        viewModel.editingProductDraft = null
        // Cached page bitmaps are dropped and the refresh version is bumped, so pages render again
        // with the saved product.
        viewModel._uiState.update { state ->
            state.copy(
                products = products.toList(),
                editingProduct = null,
                pageBitmaps = emptyMap(),
                currentPage = targetIndex,
                pageRefreshVersion = state.pageRefreshVersion + 1
            )
        }
        // The toast text is the state field returned by the save result.
        viewModel.showToast(result.state)
    }

    override fun onError(message: String) {
        viewModel.hideLoading()
        viewModel.showToast(message)
    }
}
