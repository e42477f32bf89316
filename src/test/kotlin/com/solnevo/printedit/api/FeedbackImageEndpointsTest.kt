/*
 * Uploads a four-byte picture through the image service and fetches it back from the returned URL.
 * It then files feedback carrying that URL and reads it back through both the PrintNetWork list
 * and the PQ detail call.
 */
package com.solnevo.printedit.api

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Image upload (ImageApiService; the bytes come back by URL) and feedback (PQ add/detail, PA list). */
@RunWith(RobolectricTestRunner::class)
class FeedbackImageEndpointsTest : LabelServerTestBase() {
    @Test
    fun uploadPictureAndSendFeedback() = runBlocking {
        val bytes = byteArrayOf(1, 2, 3, 4)
        val part = MultipartBody.Part.createFormData("fileimg", "p1_ab12.png", bytes.toRequestBody("image/*".toMediaType()))
        val text = "text/plain".toMediaType()
        val upload = PQNetWork.imageApiService.batchUploadImages(
            mapOf("appId" to "1".toRequestBody(text), "userId" to "1".toRequestBody(text)), arrayOf(part)).single()
        val url = upload.images.single().url
        // A plain OkHttpClient fetches the URL outside the app's own clients, so the bytes must
        // match exactly what was sent.
        assertArrayEquals(bytes, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        PQNetWork.apiService.addFeedback(mapOf("userId" to "1", "appId" to "1", "content" to "Paper jams", "type" to "1", "picture" to url)).single()
        val list = PrintNetWorkApi.PrintNetWork.getFeedbackList(hashMapOf("userId" to "1", "appId" to "1", "type" to "0", "pageSize" to "300", "page" to "0")).blockingFirst()
        // single() also asserts that exactly one feedback exists for this user and app.
        assertEquals(url, list.single().picture)
        val detail = PQNetWork.apiService.getFeedbackDetail(mapOf("userId" to "1", "feedbackId" to "${list.single().feedbackId}")).single()
        assertEquals("Paper jams", detail.content)
    }
}
