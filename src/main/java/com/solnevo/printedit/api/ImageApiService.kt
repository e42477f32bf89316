/*
 * Declares the two multipart calls to the image server, a batch image upload and text recognition,
 * each sending form fields as request bodies plus an array of file parts.
 */
package com.solnevo.printedit.api

import com.solnevo.printedit.bean.OcrResponse
import com.solnevo.printedit.bean.UpLoadImageData
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface ImageApiService {
    @Headers(
        "signatureRequired:false",
        "x-api-key:YOUR_API_KEY",
    )
    /**
     * Each map entry is sent as its own part, and so is every element of file.
     */
    @Multipart
    @POST("api/resimagecloudstyle/uploadImageRes.do")
    fun batchUploadImages(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: Array<MultipartBody.Part>
    ): Flow<UpLoadImageData>

    /**
     * 文字识别
     */
 @Headers(
        "signatureRequired:false",
        "x-api-key:YOUR_API_KEY",
    )
    @Multipart
    @POST("api/resimageocr/getOCRByGLMOCR.do")
    fun getOCR(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: Array<MultipartBody.Part>
    ): Flow<OcrResponse>
}
