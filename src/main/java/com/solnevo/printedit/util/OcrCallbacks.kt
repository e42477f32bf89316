/*
 * Builds OCR image parts and passes OCR results or errors to the callback, with each reporting
 * helper switching to the main thread so that background coroutines can call it.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.bean.OcrResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

internal suspend fun PrintEditApiHelper.createOcrPart(path: String): Pair<String, MultipartBody.Part> =
    createOcrImagePart(path, "ocr", "fileimg")

internal suspend fun onOcrResult(
    callback: PrintEditApiHelper.ApiCallback<OcrResponse>,
    response: OcrResponse
) {
    withContext(Dispatchers.Main) { callback.onSuccess(response) }
}

/**
 * Accepts any Throwable, not only Exception, so flow errors also reach onError, and a null message
 * falls back to fixed text.
 */
internal suspend fun onOcrFlowError(
    callback: PrintEditApiHelper.ApiCallback<OcrResponse>,
    e: Throwable
) {
    withContext(Dispatchers.Main) { callback.onError(e.message ?: "Request failed") }
}

internal suspend fun onOcrException(
    callback: PrintEditApiHelper.ApiCallback<OcrResponse>,
    e: Exception
) {
    withContext(Dispatchers.Main) { callback.onError(e.message ?: "Unknown error") }
}
