/*
 * Wraps the callback-based OCR SDK in suspend functions that return Kotlin Result values instead
 * of throwing. Call initialize first: it requests an access token and sets isInitialized, which
 * both recognize functions check before doing any work. Each recognize function validates the file
 * path, then switches to the main dispatcher and suspends until the SDK calls back once. A success
 * result becomes a list of strings or OcrWordResult items, and an SDK error becomes an OcrError.
 * release clears the flag, so later recognize calls fail until initialize succeeds again.
 */
package com.solnevo.printedit.util

import android.content.Context
import android.text.TextUtils
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.baidu.ocr.sdk.model.Word
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * OCR识别工具类
 * 基于百度AI OCR SDK，提供初始化、文本识别及结果处理功能
 */
object OcrHelper {
    // 初始化状态标记（线程安全）
    @Volatile
    var isInitialized: Boolean = false
        private set

    // 缓存密钥信息
    @Volatile
    private var apiKey: String? = null
    @Volatile
    private var secretKey: String? = null

    /**
     * 初始化OCR服务（异步转同步，结合协程）
     * @param context 上下文
     * @param ak 百度AI控制台的API Key
     * @param sk 百度AI控制台的Secret Key
     * @return Result<Unit> 成功返回Unit，失败返回对应异常
     */
    suspend fun initialize(context: Context, ak: String, sk: String): Result<Unit> = withContext(Dispatchers.Main) {
        // The coroutine stays suspended until the SDK calls onResult or onError, and that callback
        // resumes it with the Result.
        suspendCancellableCoroutine { continuation ->
            if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
                continuation.resume(Result.failure(OcrError.InitializationError("AK或SK不能为空")))
                return@suspendCancellableCoroutine
            }

            apiKey = ak
            secretKey = sk

            // The SDK is created with the application context, and recognize calls later get this
            // same instance through getInstance(null).
            OCR.getInstance(context.applicationContext).initAccessTokenWithAkSk(
                object : OnResultListener<AccessToken> {
                    override fun onResult(result: AccessToken?) {
                        // The flag is set before resuming, so code that runs right after
                        // initialize returns sees it as true.
                        isInitialized = true
                        continuation.resume(Result.success(Unit))
                    }

                    override fun onError(error: OCRError?) {
                        // A failed re-initialize also clears a flag set by an earlier success, so
                        // recognize calls are refused from then on.
                        isInitialized = false
                        val msg = error?.message ?: "初始化失败"
                        continuation.resume(Result.failure(OcrError.InitializationError(msg)))
                    }
                },
                context.applicationContext,
                ak,
                sk
            )

            // The handler does nothing, so a cancelled caller stops waiting but the SDK request is
            // not stopped.
            continuation.invokeOnCancellation {
                // 取消时无需清理
            }
        }
    }

    /**
     * 识别图片中的文本（支持是否开启方向检测）
     * @param imagePath 本地图片文件路径
     * @param detectDirection 是否开启图像方向检测，默认true
     * @return Result<List<String>> 成功返回文本列表，失败返回对应异常
     */
    suspend fun recognizeBasic(imagePath: String, detectDirection: Boolean = true): Result<List<String>> {
        // These checks run on the caller's dispatcher and return before any switch to the main
        // thread or any SDK call.
        if (!isInitialized) {
            return Result.failure(OcrError.InitializationError("OCR未初始化，请先调用initialize()"))
        }

        val imageFile = File(imagePath)
        // A directory path exists but is not a file, so it is rejected here too.
        if (!imageFile.exists() || !imageFile.isFile) {
            return Result.failure(OcrError.InvalidFileError("图片文件不存在: $imagePath"))
        }

        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val param = GeneralParams().apply {
                    isDetectDirection = detectDirection
                    this.imageFile = imageFile
                }

                OCR.getInstance(null).recognizeGeneralBasic(param, object : OnResultListener<GeneralResult> {
                    override fun onResult(result: GeneralResult?) {
                        // Texts keep the SDK's order; a null result or word list gives an empty
                        // list that still counts as success.
                        val texts = mutableListOf<String>().apply {
                            result?.wordList?.forEach { word ->
                                add(word.words)
                            }
                        }
                        continuation.resume(Result.success(texts))
                    }

                    override fun onError(error: OCRError?) {
                        // If the SDK passes a null error, the result is RecognitionError(-1,
                        // "识别失败").
                        val errorCode = error?.errorCode ?: -1
                        val errorMsg = error?.message ?: "识别失败"
                        continuation.resume(Result.failure(
                            OcrError.RecognitionError(errorCode, errorMsg)
                        ))
                    }
                })

                continuation.invokeOnCancellation {
                    // 取消时无需清理
                }
            }
        }
    }

    /**
     * 识别图片中的文本（带位置信息）
     * @param imagePath 本地图片文件路径
     * @param detectDirection 是否开启图像方向检测，默认true
     * @return Result<List<OcrWordResult>> 成功返回带位置的文本列表，失败返回对应异常
     */
    suspend fun recognizeWithLocation(imagePath: String, detectDirection: Boolean = true): Result<List<OcrWordResult>> {
        if (!isInitialized) {
            return Result.failure(OcrError.InitializationError("OCR未初始化，请先调用initialize()"))
        }

        val imageFile = File(imagePath)
        if (!imageFile.exists() || !imageFile.isFile) {
            return Result.failure(OcrError.InvalidFileError("图片文件不存在: $imagePath"))
        }

        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val param = GeneralParams().apply {
                    isDetectDirection = detectDirection
                    this.imageFile = imageFile
                }

                // The try wraps only the recognizeGeneral call, so this catch handles a
                // NoSuchMethodError thrown while making that call.
                try {
                    OCR.getInstance(null).recognizeGeneral(param, object : OnResultListener<GeneralResult> {
                        override fun onResult(result: GeneralResult?) {
                            val wordResults = mutableListOf<OcrWordResult>().apply {
                                result?.wordList?.forEach { word ->
                                    val location = if (word is Word) {
                                        word.location?.let { loc ->
                                            OcrLocation(
                                                loc.left,
                                                loc.top,
                                                loc.width,
                                                loc.height
                                            )
                                        }
                                    } else {
                                        null
                                    }
                                    // Every entry is added, even one whose location is null, so
                                    // the output list is as long as the SDK's word list.
                                    add(OcrWordResult(word.words, location))
                                }
                            }
                            continuation.resume(Result.success(wordResults))
                        }

                        override fun onError(error: OCRError?) {
                            val errorCode = error?.errorCode ?: -1
                            val errorMsg = error?.message ?: "识别失败"
                            continuation.resume(Result.failure(
                                OcrError.RecognitionError(errorCode, errorMsg)
                            ))
                        }
                    })
                } catch (e: NoSuchMethodError) {
                    // SDK版本不支持recognizeGeneral时，返回友好的错误信息
                    continuation.resume(Result.failure(
                        OcrError.UnknownError("当前SDK版本不支持位置信息，请升级或使用recognizeBasic()")
                    ))
                }

                continuation.invokeOnCancellation {
                    // 取消时无需清理
                }
            }
        }
    }

    /**
     * 释放OCR资源
     */
    fun release(context: Context) {
        // The SDK is released only when it auto-caches the token, but the flag below is cleared in
        // both cases.
        if (OCR.getInstance(context).isAutoCacheToken) {
            OCR.getInstance(context).release()
        }
        isInitialized = false
    }
}
