/*
 * Signs requests whose signatureRequired header reads true. It gathers query, form, JSON and
 * multipart text parameters into a sorted map together with the current timestamp. The entries are
 * joined as key=value pairs with "&", a secret suffix is appended, and md5 hashes the result. The
 * timestamp and the hash are then appended to the URL as query parameters before the request
 * continues. Body values are read by copying the body into an okio Buffer, and requests without
 * the header pass through unchanged.
 */
package com.solnevo.base.netkt

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.solnevo.common.utils.LogUtils
import java.security.MessageDigest
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer

class SignatureInterceptor : Interceptor {
    /**
     * LONG_OR_DOUBLE parses integral JSON numbers as Long and others as Double, so 5 is signed as
     * "5" rather than Gson's default "5.0".
     */
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    val SECRET_KEY = ""

    /**
     * Hashes the UTF-8 bytes of input and joins the formatted digest bytes. On any exception the
     * stack trace is printed and an empty string is returned instead of failing the request.
     */
    fun md5(input: String): String {
        return try {
            val md = MessageDigest.getInstance("")
            val digest = md.digest(input.toByteArray())
            digest.joinToString("") { "".format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        // A missing header, or any value other than case-insensitive "true", skips signing.
        val signatureRequired = originalRequest.header("signatureRequired")?.toBoolean() == true
        if (signatureRequired ) {
            // Keys sort in natural String order, so the signed string does not depend on parameter
            // order. A later source overwrites an earlier key.
            val paramsToSign = sortedMapOf<String, Any>()
            val timestamp = System.currentTimeMillis()
            // Inserted before query and body values, so a query or body parameter named timestamp
            // replaces it in the signed string. For a repeated query name, only its first value is
            // signed.
            paramsToSign["timestamp"] = timestamp

            // 1. 添加 Query Parameters
            originalRequest.url.queryParameterNames.forEach { name ->
                originalRequest.url.queryParameter(name)?.let { value ->
                    paramsToSign[name] = value
                }
            }

            // 2. 添加 Request Body Parameters (处理 JSON, 表单, Multipart)
            val body = originalRequest.body
            if (body != null) {
                // Only the media subtype is matched, so "application/json; charset=utf-8" takes
                // the json branch. Other subtypes and a body without a content type add nothing.
                when (body.contentType()?.subtype) {
                    "x-www-form-urlencoded" -> {
                        // FormBody returns already-decoded names and values, so no parsing is
                        // needed.
                        if (body is FormBody) {
                            for (i in 0 until body.size) {
                                paramsToSign[body.name(i)] = body.value(i)
                            }
                        } else {
                            // 非 FormBody 时从 buffer 读取并自行解析
                            val buffer = Buffer()
                            try {
                                // A failure here is printed, and any pairs already added are still
                                // signed.
                                body.writeTo(buffer)
                                val formParams = buffer.readUtf8().split(*charArrayOf())
                                for (param in formParams) {
                                    val parts = param.split(*charArrayOf(), limit = 2)
                                    if (parts.size == 2) {
                                        // URL解码参与签名的键和值
                                        val key = java.net.URLDecoder.decode(parts[0], "UTF-8")
                                        val value = java.net.URLDecoder.decode(parts[1], "UTF-8")
                                        paramsToSign[key] = value
                                    }
                                }
                            } catch (e: Exception) { e.printStackTrace() }
                        }
                    }
                    "json" -> {
                        try {
                            val buffer = Buffer()
                            body.writeTo(buffer)
                            val jsonString = buffer.readUtf8()
                            // A blank body adds nothing. A top-level array or primitive makes
                            // fromJson throw, and the catch prints it and continues without body
                            // values. Nested objects and arrays enter the string through their
                            // toString.
                            if (jsonString.isNotBlank()) {
                                // 使用 Gson 将 JSON 字符串解析为 Map<String, Any>
                                // 注意：这假设 JSON 的顶层是一个对象 (Map)
                                val type = object : TypeToken<Map<String, Any>>() {}.type
                                val jsonMap: Map<String, Any> = gson.fromJson(jsonString, type)
                                // 将解析的JSON键值对添加到 paramsToSign
                                // Gson会尽力将值转换为合适的类型 (整数为 Long, 小数为 Double, String, Boolean, List, Map)
                                paramsToSign.putAll(jsonMap)
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    "form-data" -> { // Multipart
                        // Matches multipart/form-data, but only MultipartBody instances are read.
                        if (body is MultipartBody) {
                            body.parts.forEach { part ->
                                val contentDisposition = part.headers?.get("Content-Disposition")
                                // Parts without Content-Disposition, or with a filename, are
                                // skipped, so file contents never enter the signature.
                                if (contentDisposition != null && "filename=" !in contentDisposition) { // 只取非文件部分
                                    // Example: form-data; name="title" gives the key title.
                                    val paramName = contentDisposition.substringAfter("name=\"").substringBefore("\"")
                                    val buffer = Buffer()
                                    part.body.writeTo(buffer)
                                    // The whole part body is read as UTF-8 text.
                                    paramsToSign[paramName] = buffer.readUtf8()
                                }
                            }
                        }
                    }
                    // 其他类型 (如 binary, text/plain) 不参与签名
                }
            }

            // 3. 构建待签名字符串
            val paramString = paramsToSign.entries.joinToString("&") { "${it.key}=${it.value}" }
            // Example: {b=2, a=1, timestamp=T} joins as "a=1&b=2&timestamp=T", and the secret is
            // appended after it. Only the part without the secret is logged.
            val signString = paramString +
                    "&secret=$SECRET_KEY"
            LogUtils.i("String to sign: $paramString") // 打印待签名参数（不含密钥）
            val sign = md5(signString)

            // 4. 将时间戳和签名添加到 URL 的 Query Parameters
            val newUrl = originalRequest.url.newBuilder()
                .addQueryParameter("timestamp", timestamp.toString())
                .addQueryParameter("sign", sign)
                .build()

            // Only the URL changes. Headers, including signatureRequired, and the body go on as
            // they were.
            originalRequest = originalRequest.newBuilder().url(newUrl).build()
        }
        return chain.proceed(originalRequest)
    }
}
