/*
 * Serializes a request object to JSON through the given Gson type adapter and wraps the UTF-8
 * bytes as an OkHttp request body.
 */
package com.solnevo.base.netkt.factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * Request Body Converter: 将请求参数对象转换为 Gson 序列化的 JSON
 */
class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        private val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // Both writers are closed before the buffer is read, which flushes all buffered characters
        // into it; reading earlier could drop output.
        OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8).use { writer ->
            gson.newJsonWriter(writer).use { jsonWriter ->
                adapter.write(jsonWriter, value)
            }
        }
        // Reading drains the buffer into a byte string that the body then sends.
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
