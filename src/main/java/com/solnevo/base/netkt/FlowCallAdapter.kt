package com.solnevo.base.netkt

import com.solnevo.base.netkt.exception.HttpCallException
import com.solnevo.common.utils.LogUtils
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * [Call] 到 [Flow] 的核心适配器
 *
 * @param R 响应体的类型
 * @param responseType 响应体的具体 [Type]
 * @param isNullable 响应体是否可以为空
 */
class FlowCallAdapter<R>(
    private val responseType: Type,
    private val isNullable: Boolean,
) : CallAdapter<R, Flow<R>> {

    /**
     * 返回响应体的类型
     * Retrofit 使用此类型来确定如何解析响应
     */
    override fun responseType(): Type = responseType

    /**
     * 将 Retrofit 的 [Call] 转换为 [Flow]
     */
    override fun adapt(call: Call<R>): Flow<R> = flow {
        // Kept outside the try so that emit at the end runs after all catch blocks; exceptions
        // thrown by the downstream collector are then not logged or rewrapped here.
        var result: R? = null
        // Nothing is sent when adapt returns; the call is enqueued only once the flow is
        // collected.
        try {
            // 使用 suspendCancellableCoroutine 将基于回调的 API 转换为挂起函数
            val response = suspendCancellableCoroutine<Response<R>> { continuation ->
                // 当 Flow 被取消时，取消底层的 Call
                continuation.invokeOnCancellation { call.cancel() }

                // enqueue runs the request asynchronously, and the coroutine stays suspended until
                // one of the two callbacks resumes it.
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        continuation.resume(response)
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        LogUtils.e("FlowCallAdapter onFailure: ${t.message}")
                        // Rethrows the failure at the suspension point, where the catch blocks
                        // below classify it.
                        continuation.resumeWithException(t)
                    }
                })
            }

            if (!response.isSuccessful) {
                // Reads the error body as text; the full text goes into the exception, while the
                // log keeps only its first 500 characters.
                val errorBodyText = response.errorBody()?.string() ?: ""
                LogUtils.e("FlowCallAdapter HttpError: ${response.code()} ${response.message()}. Body: ${errorBodyText.take(500)}")
                throw HttpCallException(response.code(), response.message(), errorBodyText)
            }

            val body = response.body()

            // For example, a 204 with no body emits Unit when the response type is Unit or Void,
            // and null when the type is nullable.
            if (body == null && response.code() == 204) { // 204 No Content
                when {
                    responseType == Unit::class.java || responseType == Void::class.java ->
                        result = Unit as R
                    isNullable -> result = null as R
                    else -> {
                        LogUtils.w("FlowCallAdapter: Non-nullable type $responseType received HTTP 204 with null body.")
                        result = body as R
                    }
                }
            } else if (body == null && !isNullable) {
                LogUtils.e("FlowCallAdapter: Non-nullable type $responseType received null body for successful response ${response.code()}")
                val errorMessage = "Response body was null for non-nullable type $responseType (HTTP ${response.code()})"
                throw IOException(errorMessage)
            } else {
                // A non-null body, or a null body for a nullable type, is passed on as is.
                result = body as R
            }
        } catch (httpException: HttpException) {
            LogUtils.e("FlowCallAdapter adapt HttpException: ${httpException.code()} ${httpException.message()}")
            // Converts to the same HttpCallException shape as the non-successful branch above,
            // with the code, message and error text.
            val errorBody = httpException.response()?.errorBody()?.string() ?: ""
            throw HttpCallException(httpException.code(), httpException.message(), errorBody)
        } catch (ioException: IOException) {
            LogUtils.e("FlowCallAdapter adapt IOException: ${ioException.message}")
            throw ioException
        } catch (e: CancellationException) {
            // This catch must stay before the generic one, so cancellation propagates and is not
            // wrapped as an IOException.
            throw e
        } catch (e: Exception) {
            LogUtils.e("FlowCallAdapter adapt Exception: ${e.message}")
            // Other exceptions are wrapped with their original as the cause.
            throw IOException("Unexpected error during API call adaptation: ${e.message}", e)
        }
        emit(result as R)
    }
}
