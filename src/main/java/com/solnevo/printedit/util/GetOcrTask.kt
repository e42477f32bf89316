/*
 * Runs one OCR request for a local image: it builds the plain-text form fields and makes the image
 * part on the IO dispatcher. It then sends both and hands each response or flow failure to the
 * helper, which reports to the callback.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.OcrResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GetOcrTask(
    private val helper: PrintEditApiHelper,        // from outer class instance
    private val path: String,
    private val callback: PrintEditApiHelper.ApiCallback<OcrResponse>
) {
    suspend fun execute() {
        val notEmptyMap = hashMapOf(
            "userId" to PrintApplication.getPrintUserId().toString()
                .toRequestBody("text/plain".toMediaTypeOrNull()),
            "appId" to "11"
                .toRequestBody("text/plain".toMediaTypeOrNull()),
        )
        val imagePart = withContext(Dispatchers.IO) {
            helper.makeImagePart(path)
        } ?: run {
            callback.onError("Failed to create image part")
            return
        }
        // Only the second element of the pair is uploaded.
        val pictures = imagePart.let { listOf(it.second) }
        try {
            PQNetWork.imageApiService.getOCR(notEmptyMap, pictures.toTypedArray())
                .catch { helper.reportOcrFailure(callback, it) }
                .collect { helper.handleOcrResult(it, callback) }
        } catch (e: Exception) {
            // Failures that the flow's catch operator does not see, such as those thrown while
            // building the call or inside collect, end up here.
            e.printStackTrace()
            withContext(Dispatchers.Main) { helper.reportOcrFailure(callback, e) }
        }
    }
}
