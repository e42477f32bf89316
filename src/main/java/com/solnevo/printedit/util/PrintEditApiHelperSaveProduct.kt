/*
 * Saves a product by choosing the add or update endpoint, mapping its response flow to a Result,
 * and passing the value or error message to the callback. Errors raised inside the flow go to
 * handleSaveFailure. Exceptions thrown while the request is built or the flow is collected go to
 * reportSaveFailure on the main dispatcher.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.bean.ProductBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

internal suspend fun PrintEditApiHelper.saveProductRequest(
    isEdit: Boolean,
    params: java.util.HashMap<String, String>,
    data: ProductBean,
    callback: PrintEditApiHelper.ApiCallback<PrintEditApiHelper.ProductSaveResult>
) {
    try {
        val resultFlow = if (!isEdit) {
            PQNetWork.apiService.addProduct(params).mapAddProductResult()
        } else {
            // On update, the product id is written into the caller's own params map before the
            // request is sent.
            params["productId"] = data.productId.toString()
            PQNetWork.apiService.updProduct(params).mapUpdProductResult(data)
        }

        resultFlow
            .catch { e -> handleSaveFailure(callback, e) }
            .collect { result ->
                if (result.isSuccess) {
                    callback.onSuccess(result.getOrNull())
                } else {
                    // If the failed Result carries no exception message, the callback gets the
                    // fixed text "未知错误".
                    callback.onError(result.exceptionOrNull()?.message ?: "未知错误")
                }
            }

    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            reportSaveFailure(callback, e)
        }
    }
}
