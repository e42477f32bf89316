package com.solnevo.printedit.exception

/**
 * 接口调用失败：errMsg 为服务端或本地给出的错误信息
 */
class AppException(val errMsg: String?, cause: Throwable? = null) : Exception(errMsg, cause)
