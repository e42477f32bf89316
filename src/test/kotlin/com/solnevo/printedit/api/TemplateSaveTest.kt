package com.solnevo.printedit.api

import com.solnevo.printedit.bean.UpLoadImageData
import com.solnevo.printedit.util.ApiErrorHandler
import com.google.gson.Gson
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saving a template as PrintEditApiHelper does: picture upload, add, then update, each answer
 * checked by ApiErrorHandler.ensureSuccess; then the template is read back.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateSaveTest : LabelServerTestBase() {
    @Test
    fun uploadAddUpdateAndReadBack() = runBlocking {
        val text = "text/plain".toMediaType()
        val part = MultipartBody.Part.createFormData("fileimg", "template1_ab12.png", byteArrayOf(7, 8).toRequestBody("image/*".toMediaType()))
        val uploaded = ApiErrorHandler.ensureSuccess(PQNetWork.imageApiService.batchUploadImages(
            mapOf("appId" to "1".toRequestBody(text), "userId" to "1".toRequestBody(text)), arrayOf(part)).single())
        val url = Gson().fromJson(uploaded.data, UpLoadImageData::class.java).images.single().url

        val params = mutableMapOf("userId" to "1", "templateName" to "Shelf", "width" to "40", "height" to "30",
            "folderId" to "0", "templateContent" to "[]", "templatePhotoUrl" to url)
        val added = ApiErrorHandler.ensureSuccess(PQNetWork.apiService.addTemplate(params).single())
        val id = added.data!!.asJsonObject["templateId"].asInt

        params["templateId"] = "$id"
        params["templateName"] = "Shelf 2"
        val updated = ApiErrorHandler.ensureSuccess(PQNetWork.apiService.updTemplate(params).single())
        assertEquals(id, updated.data!!.asJsonObject["templateId"].asInt)

        val detail = PQNetWork.apiService.getTemplateDetail(mapOf("userId" to "1", "templateId" to "$id", "templateType" to "1")).single()
        assertEquals("Shelf 2", detail.templateName)
        assertEquals(url, detail.templatePhoto)
    }
}
