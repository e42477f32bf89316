package com.solnevo.printedit.util

/**
 * 封装 OCR 处理过程中可能出现的错误。
 */
sealed class OcrError : Exception() {
    /** 识别处理过程中返回的错误。 */
    data class RecognitionError(val errorCode: Int, override val message: String) : OcrError()
    /** 初始化或配置失败。 */
    data class InitializationError(override val message: String) : OcrError()
    /** 网络请求失败。 */
    data class NetworkError(override val message: String) : OcrError()
    /** 文件无效或不存在。 */
    data class InvalidFileError(override val message: String) : OcrError()
    /** 发生了未知或意外的错误。 */
    data class UnknownError(override val message: String) : OcrError()
}
