/*
 * An OkHttp interceptor that encrypts outgoing JSON request bodies and decrypts flagged responses
 * with the session key from CryptoUtils. A request whose body has the JSON media type and
 * non-empty content gets its Base64 ciphertext as the new body and a marker header. The chain then
 * proceeds. If a successful response carries the response header set to "true", its body is read
 * in full, decrypted with the same key and rebuilt as plain text. Any failure to encrypt or
 * decrypt is logged, and the call carries on without that step.
 */
package com.solnevo.base.netkt

import android.util.Log
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class EncryptionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        // Reading the key this way may create a random key on first use; the same key object
        // serves both the request and its response.
        val secretKey = CryptoUtils.getCurrentSecretKey()

        if (secretKey == null) {
            // 没有密钥时不进行加密，直接放行
            return chain.proceed(originalRequest)
        }

        // 1. 拦截请求，加密请求体
        val originalRequestBody = originalRequest.body
        // contentType() is compared by equality with MEDIA_TYPE_JSON, so bodies with any other
        // content type, or none, go out unencrypted.
        if (originalRequestBody != null && originalRequestBody.contentType() == MEDIA_TYPE_JSON) {
            val requestBodyString = requestBodyToString(originalRequestBody)
            // An empty string covers both an empty body and a read failure in requestBodyToString,
            // and neither case is encrypted.
            if (requestBodyString.isNotEmpty()) {
                val encryptedRequestBodyString = CryptoUtils.encrypt(requestBodyString, secretKey)
                if (encryptedRequestBodyString != null) {
                    // The Base64 ciphertext is sent under the JSON media type; only the added
                    // header marks it as encrypted.
                    val newRequestBody =
                        encryptedRequestBodyString.toRequestBody(MEDIA_TYPE_JSON)
                    // newBuilder keeps the URL and the other headers, and header() replaces any
                    // existing value with that name.
                    originalRequest = originalRequest.newBuilder()
                        .header(
                            HEADER_CONTENT_ENCRYPTED,
                            "true"
                        ) // 标记请求体已加密 (自定义Header)
                        .method(
                            originalRequest.method,
                            newRequestBody
                        )
                        .build()
                    Log.d("EncryptionInterceptor", "请求体已加密")
                } else {
                    Log.e(
                        "EncryptionInterceptor",
                        "请求体加密失败!"
                    )
                    // 加密失败时发送未加密的原始请求
                }
            }
        }

        // 2. 发出实际的请求并获取服务器响应
        val response = chain.proceed(originalRequest)

        // 3. 拦截响应，解密响应体
        // 检查响应是否成功，以及响应头是否指示响应体已加密
        if (response.isSuccessful && response.header(HEADER_RESPONSE_ENCRYPTED) == "true") {
            val originalResponseBody = response.body
            if (originalResponseBody != null) {
                // string() buffers the entire body and closes its source, which is why a new body
                // has to be built for the returned response.
                val encryptedResponseBodyString = originalResponseBody.string() // 读取加密的响应体
                if (encryptedResponseBodyString.isNotEmpty()) {
                    val decryptedResponseBodyString =
                        CryptoUtils.decrypt(encryptedResponseBodyString, secretKey)
                    if (decryptedResponseBodyString != null) {
                        val newResponseBody =
                            decryptedResponseBodyString.toResponseBody(originalResponseBody.contentType())
                        Log.d("EncryptionInterceptor", "响应体已解密")
                        // 返回一个使用解密后内容构建的新Response对象
                        return response.newBuilder()
                            .body(newResponseBody)
                            .build()
                    }
                    Log.e(
                        "EncryptionInterceptor",
                        "响应体解密失败!"
                    )
                }
            }
        }
        // 其余情况返回原始响应
        return response
    }

    /**
     * 从 RequestBody 中读取字符串内容，读取失败时返回空字符串。
     */
    private fun requestBodyToString(requestBody: RequestBody): String {
        try {
            val buffer = Buffer()
            // writeTo copies the body into an in-memory Buffer; an IOException here yields an
            // empty string, so the request is sent unencrypted.
            requestBody.writeTo(buffer)
            return buffer.readString(UTF8)
        } catch (e: IOException) {
            Log.e("EncryptionInterceptor", "读取请求体失败", e)
            return ""
        }
    }

    companion object {
        private val UTF8: Charset = Charset.forName("UTF-8")

        // 定义自定义Header的常量
        private const val HEADER_CONTENT_ENCRYPTED = "X-Content-Encrypted"
        private const val HEADER_RESPONSE_ENCRYPTED = "X-Response-Encrypted"

        // MediaType for JSON data
        private val MEDIA_TYPE_JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
