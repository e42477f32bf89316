/*
 * Uploads a list of multipart image parts in one batch request and reports the result or failure
 * to the callback on the main thread.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.bean.UpLoadImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

internal suspend fun PrintEditApiHelper.batchUploadImages(
    parts: List<MultipartBody.Part>,
    callback: PrintEditApiHelper.ApiCallback<UpLoadImageData>
) {
    try {
        // An empty list fails at once, before any request and without switching to the main
        // thread.
        if (parts.isEmpty()) {
            callback.onError("No valid images to upload")
            return
        }
        val result = performBatchUpload(parts.toTypedArray())

        withContext(Dispatchers.Main) {

            callback.onSuccess(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            callback.onError(e.message ?: "Unknown error")
        }
    }
}
