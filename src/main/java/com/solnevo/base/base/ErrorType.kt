package com.solnevo.base.base

/**网络错误详细类型的密封类*/
sealed class ErrorType(open val displayMessage: String, open val cause: Throwable? = null) {
    /**业务错误状态码*/
    data class BusinessError(
        val message: String,
        val code: Int? = null,
        override val cause: Throwable? = null
    ) : ErrorType(message, cause)

    /**请求错误http状态码*/
    data class HttpError(val code: Int , val message:String, val errorBody: String? = null):
        ErrorType(message, Throwable("HTTP $code: $message"))

    /***网络状态是断网或者连接建立失败*/
    data class NetworkIOError(val message: String, override val cause: Throwable?) :
        ErrorType(message, cause)

    /**未知类型错误*/
    data class UnknownError(val message: String, override val cause: Throwable?) :
        ErrorType(message, cause)
}
