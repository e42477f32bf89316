package com.solnevo.base.netkt.factory

import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.common.utils.LogUtils
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

/**
 * 自定义 Gson 响应体转换器，用于处理服务器返回的原始 JSON 数据。
 * 此转换器会检查响应中的特定字段（如 "returnCode", "code", "data", "message"）
 * 并根据这些字段的值来决定如何解析和抛出异常。
 */
class SimplifiedGsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val type: Type
) : Converter<ResponseBody, T> {

    companion object {
        const val FIELD_RETURN_CODE: String = "returnCode"
        const val FIELD_RETURN_CODE1: String = "code"
        const val FIELD_DATA = "data"
        const val FIELD_MESSAGE = "message"
        const val FIELD_ERROR_MSG_ALT: String = "errorMsg"

        const val SUCCESS_CODE = 10001 // 成功响应码
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // The body can be read only once, and use closes it even when parsing then fails.
        val json = value.use { it.string() }
        LogUtils.i("原始响应: $json")
        try {
            // Malformed JSON throws JsonSyntaxException, and a non-object top level can fail as
            // IllegalStateException; both are rethrown below as IOException.
            val jsonObject = gson.fromJson(json, JsonObject::class.java)

            // 尝试获取 "returnCode" 字段
            var returnCodeElement = jsonObject.get(FIELD_RETURN_CODE)
            // "returnCode" takes priority, and "code" is read only when it is absent or JSON null.
            if (returnCodeElement == null || returnCodeElement.isJsonNull) {
                // 如果 "returnCode" 不存在，尝试获取 "code" 字段
                returnCodeElement = jsonObject.get(FIELD_RETURN_CODE1)
                if (returnCodeElement == null || returnCodeElement.isJsonNull) {
                    throw IOException("响应中缺少 '$FIELD_RETURN_CODE' 字段或其值为null: $json")
                }
            }
            // A non-numeric code throws NumberFormatException, which the catches below do not
            // convert.
            val internalCode = returnCodeElement!!.asInt

            val dataElement: JsonElement? =
                jsonObject.get(FIELD_DATA)

            // Only the exact value 10001 counts as success; any other code throws ApiException.
            if (internalCode == SUCCESS_CODE) {
                // 针对 type 为 Unit 或 java.lang.Void 的特殊处理
                // 执行 when 表达式，根据 type 进行不同的返回操作
                when (type) {
                    // 如果 type 是 Unit::class.java，直接返回 Unit
                    Unit::class.java -> return Unit as T

                    // 其他类型则根据 SDK 版本进行处理
                    else -> {
                        // 检查 Android SDK 版本是否大于等于 28 (Android 9 Pie)
                        // 并且 type 的类型名是 "java.lang.Void" (通常用于处理 Java 的 void 返回类型)
                        // 如果满足条件，则返回 Unit
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && type.typeName == "java.lang.Void") {
                            // Void results are returned as Unit, so whatever is in "data" is
                            // ignored for them.
                            return Unit as T
                        }
                    }
                }
                // 'data' 字段缺失、为 null，或期望 String 时为空字符串，均视为无数据
                if (dataElement == null || dataElement.isJsonNull || (type == String::class.java && dataElement.asString.isEmpty())) {
                    // 1. 尝试使用 message 字段作为数据
                    val messageElement = jsonObject.get(FIELD_MESSAGE)
                    // When data is empty, a non-null "message" is parsed into the target type, so
                    // for String the message text becomes the result.
                    if (messageElement != null && !messageElement.isJsonNull) {
                        // 如果 message 字段存在，尝试将其转换为 type 类型
                        // 例如，如果 type 是 String.class，则返回 message 的字符串值
                        return gson.fromJson(messageElement, type)
                    }

                    // 2. 如果 message 字段也不存在，尝试将 data 字段转换为 type 类型
                    //    即使它是 JsonNull，让 Gson 的适配器处理 (例如返回 null 或默认值)
                    if (type is Class<*> && type.declaredFields.isEmpty() && !type.isPrimitive) { // 类没有任何声明字段，可能是一个空类或标记类
                        // With dataElement null or JsonNull, Gson returns null here rather than an
                        // instance.
                        return gson.fromJson(dataElement, type) as T
                    }

                    // 3. 如果类型是 String，交给 Gson 解析 data 字段
                    if (type == String::class.java) {
                        return gson.fromJson(dataElement, type)
                    }

                    // 4. 对于其他可空的引用类型 (例如 MyObject?)
                    //    Gson 的 fromJson 在遇到 JsonNull 时通常会返回 null。
                    if (type.typeName.endsWith("?") && type is Class<*>) { // 判断是否为可空的 Kotlin 类型
                        return gson.fromJson(
                            dataElement,
                            type
                        ) as T // dataElement 可能是 null 或者 JsonNull，Gson会处理
                    }
                }
                // 用 data 字段解析业务数据
                return gson.fromJson(dataElement, type)

            } else {
                // 业务失败
                val messageElement = jsonObject.get(FIELD_MESSAGE)
                    ?: jsonObject.get(FIELD_ERROR_MSG_ALT)
                    ?: dataElement // Fallback to data if message and errorMsg are absent

                // The message comes from "message", then "errorMsg", then "data"; e.g.
                // {"code":500,"errorMsg":"x"} gives ApiException(500, "x").
                val errorMessage: String =
                    if (messageElement != null && !messageElement.isJsonNull) {
                        if (messageElement.isJsonPrimitive) { // 处理 message/errorMsg 可能是字符串或数字的情况
                            messageElement.asString
                        } else {
                            // Objects and arrays are passed on as raw JSON text.
                            messageElement.toString() // 对于非基本类型 (如对象、数组)，转换为其 JSON 字符串表示
                        }
                    } else {
                        "未知的服务器业务错误"
                    }
                // 抛出包含内部错误码和服务器消息的 ApiException。
                throw ApiException(internalCode, errorMessage)
            }
        } catch (e: JsonSyntaxException) {
            LogUtils.e("JSON解析错误: ${e.message}")
            // The full response text is embedded in the message, so the exception may carry large
            // payloads.
            throw IOException("JSON响应解析失败: $json", e)
        } catch (e: IllegalStateException) {
            // 捕获 JSON 元素类型与预期不符的错误
            LogUtils.e("JSON元素类型错误: ${e.message}")
            throw IOException("响应中JSON元素类型不匹配: $json", e)
        }
    }
}
