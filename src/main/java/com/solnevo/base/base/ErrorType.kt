package com.solnevo.base.base

/**网络错误详细类型的密封类*/
sealed class ErrorType(open val displayMessage: String, open val cause: Throwable? = null) {
    /**业务错误状态码*/
    data class BusinessError(
        override val displayMessage: String,
        val code: Int? = null,
        override val cause: Throwable? = null
    ) : ErrorType(displayMessage, cause)

    /**请求错误http状态码*/
    data class HttpError(val httpCode: Int , override val displayMessage:String, val errorBody: String? = null):
        ErrorType(displayMessage, Throwable("HTTP $httpCode: $displayMessage"))

    /***网络状态是断网或者连接建立失败*/
    data class NetworkIOError(override val displayMessage: String, override val cause: Throwable?) :
        ErrorType(displayMessage, cause)

    /**未知类型错误*/
    data class UnknownError(override val displayMessage: String, override val cause: Throwable?) :
        ErrorType(displayMessage, cause)
}
