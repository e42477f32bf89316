package com.solnevo.printedit.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solnevo.base.netkt.exception.ApiException

/**
 * Checks the server's answer envelope ({"returnCode" or "code", "data", "message"}).
 */
object ApiErrorHandler {

    private const val SUCCESS_CODE = 10001

    /** The "data" part of a successful answer. */
    data class SuccessPayload(val data: JsonElement?)

    /**
     * The answer's data when its code is 10001; otherwise throws ApiException with the code and
     * the server's message.
     */
    fun ensureSuccess(payload: Any): SuccessPayload {
        val tree: JsonElement = payload as? JsonElement
            ?: (payload as? String)?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
            ?: Gson().toJsonTree(payload)
        // The Flow services hand over what SimplifiedGsonResponseBodyConverter has already checked
        // and unwrapped (a bean, a JsonObject or a String of JSON): with no code in it, it is the data.
        val json = tree as? JsonObject
        if (json == null || (!json.has("returnCode") && !json.has("code"))) return SuccessPayload(tree)
        val codeElement = json.get("returnCode")?.takeUnless { it.isJsonNull } ?: json.get("code")
        val code = codeElement?.takeUnless { it.isJsonNull }?.asInt ?: SUCCESS_CODE
        val data = json.get("data")
        if (code != SUCCESS_CODE) {
            val messageElement = json.get("message") ?: json.get("errorMsg") ?: data
            val message = when {
                messageElement == null || messageElement.isJsonNull -> "未知的服务器业务错误"
                messageElement.isJsonPrimitive -> messageElement.asString
                else -> messageElement.toString()
            }
            throw ApiException(code, message)
        }
        return SuccessPayload(data)
    }
}
