/*
 * Exposes OCR setup and recognition to Java callers as static, fire-and-forget calls, each
 * launching its own coroutine on GlobalScope and reporting through a callback interface.
 * Recognition runs OcrHelper on the IO dispatcher, then resumes on the main dispatcher to hand the
 * callback either a result list or an error string. Initialization runs on the main dispatcher and
 * delivers its outcome through a main-looper Handler post. Calls are independent: nothing here
 * orders an initialize call before a recognition call, or ties any call to a lifecycle.
 */
package com.solnevo.printedit.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * OCR Java/Kotlin桥接工具类
 * 
 * 功能：
 * - 自动启动协程执行OCR操作
 * - 自动切换线程（IO线程执行识别，主线程回调）
 * - 提供回调接口供Java层使用
 * 
 * 使用场景：
 * - Java层调用OCR功能时使用
 * - 避免在Java层手动启动协程和管理线程
 */
object OcrBridgeHelper {
    
    /**
     * 初始化回调接口
     * Java层可以通过此接口接收初始化结果
     */
    interface InitCallback {
        /**
         * 初始化完成回调
         * @param success 是否成功
         * @param errorMessage 错误消息（如果失败）
         */
        fun onComplete(success: Boolean, errorMessage: String?)
    }
    
    /**
     * 基础OCR识别回调接口
     * Java层可以通过此接口接收识别结果
     */
    interface RecognizeBasicCallback {
        /**
         * 识别完成回调
         * @param words 识别结果列表（成功时非null）
         * @param errorMessage 错误消息（失败时非null）
         */
        fun onComplete(words: List<String>?, errorMessage: String?)
    }
    
    /**
     * 带位置信息的OCR识别回调接口
     * Java层可以通过此接口接收识别结果
     */
    interface RecognizeLocationCallback {
        /**
         * 识别完成回调
         * @param results 识别结果列表（成功时非null）
         * @param errorMessage 错误消息（失败时非null）
         */
        fun onComplete(results: List<OcrWordResult>?, errorMessage: String?)
    }
    
    /**
     * 异步初始化OCR服务
     * 
     * @param context 应用上下文
     * @param apiKey OCR API Key
     * @param secretKey OCR Secret Key
     * @param callback 初始化完成回调
     */
    @JvmStatic
    fun initializeAsync(
        context: Context,
        apiKey: String,
        secretKey: String,
        callback: InitCallback?
    ) {
        // 启动协程，在主线程执行
        GlobalScope.launch(Dispatchers.Main) {
            // The try catches thrown exceptions as well as failed Results, so both reach the
            // callback as a false outcome.
            try {
                // 调用挂起方法初始化
                val result = OcrHelper.initialize(context, apiKey, secretKey)
                
                // 通过Handler在主线程回调
                mainHandler.post {
                    // Posting defers the callback to a later main-looper message, so it runs after
                    // this coroutine body has returned, even though the coroutine is already on
                    // the main dispatcher.
                    if (result.isSuccess) {
                        callback?.onComplete(true, null)
                    } else {
                        val exception = result.exceptionOrNull()
                        // If the exception or its message is null, the fixed fallback text is
                        // used, so errorMessage is never null when success is false.
                        callback?.onComplete(false, exception?.message ?: "初始化失败")
                    }
                }
            } catch (e: Exception) {
                // 捕获所有异常，避免崩溃
                mainHandler.post {
                    // Same deferred delivery as the normal path; the fallback covers exceptions
                    // created without a message.
                    callback?.onComplete(false, e.message ?: "初始化异常")
                }
            }
        }
    }
    
    /**
     * 异步执行基础OCR识别
     * 
     * @param imagePath 图片文件路径
     * @param detectDirection 是否检测图片朝向
     * @param callback 识别完成回调
     */
    @JvmStatic
    fun recognizeBasicAsync(
        imagePath: String,
        detectDirection: Boolean,
        callback: RecognizeBasicCallback?
    ) {
        // 启动协程，在IO线程执行OCR识别操作，在主线程回调
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // 使用IO线程执行耗时的识别操作
                val result = withContext(Dispatchers.IO) {
                    // withContext suspends the coroutine without blocking the main thread and
                    // resumes on Main, so the callbacks below run directly on the main thread with
                    // no Handler post.
                    OcrHelper.recognizeBasic(imagePath, detectDirection)
                }
                
                if (result.isSuccess) {
                    // A null callback means recognition still runs but its result is dropped.
                    callback?.onComplete(result.getOrNull(), null)
                } else {
                    val exception = result.exceptionOrNull()
                    callback?.onComplete(null, exception?.message ?: "识别失败")
                }
            } catch (e: Exception) {
                // Exceptions thrown inside the IO block are rethrown out of withContext and land
                // here.
                callback?.onComplete(null, e.message ?: "识别异常")
            }
        }
    }
    
    /**
     * 异步执行OCR识别（带位置信息）
     * 
     * @param imagePath 图片文件路径
     * @param detectDirection 是否检测图片朝向
     * @param callback 识别完成回调
     */
    @JvmStatic
    fun recognizeWithLocationAsync(
        imagePath: String,
        detectDirection: Boolean,
        callback: RecognizeLocationCallback?
    ) {
        // 启动协程，在IO线程执行OCR识别操作，在主线程回调
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // 使用IO线程执行耗时的识别操作
                val result = withContext(Dispatchers.IO) {
                    // Mirrors recognizeBasicAsync; only the OcrHelper call and the result element
                    // type differ.
                    OcrHelper.recognizeWithLocation(imagePath, detectDirection)
                }
                
                if (result.isSuccess) {
                    callback?.onComplete(result.getOrNull(), null)
                } else {
                    val exception = result.exceptionOrNull()
                    callback?.onComplete(null, exception?.message ?: "识别失败")
                }
            } catch (e: Exception) {
                callback?.onComplete(null, e.message ?: "识别异常")
            }
        }
    }
    
    // Handler用于在主线程执行回调
    private val mainHandler = Handler(Looper.getMainLooper())
}
