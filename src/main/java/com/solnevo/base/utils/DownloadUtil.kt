/*
 * Downloads files over HTTP into local storage, either through a queue that runs at most three
 * transfers at once with retries, or as a one-off call with its own listener. Queued tasks go from
 * enqueue into taskQueue. processQueue then starts each one as a coroutine on the shared IO scope,
 * and that coroutine runs performDownload, executeDownload and either the success steps or
 * handleDownloadFailure. taskQueue, downloadJobs, currentDownloadCount and the progress flow are
 * shared by all of these steps. Every listener callback is switched to the main dispatcher.
 * Progress is published both to a SharedFlow keyed by URL and to one global task listener.
 */
package com.solnevo.base.utils

import android.content.Context
import android.util.Log
import com.solnevo.common.utils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 文件下载工具
 * 支持下载队列、并发控制、统一错误处理、重试机制
 */
object DownloadUtil {

    private const val TAG = "DownloadUtil"
    /**
     * Connect, read and write timeouts are in seconds, as passed to the OkHttp builder.
     */
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 60L
    private const val WRITE_TIMEOUT = 60L
    private const val MAX_CONCURRENT_DOWNLOADS = 3
    /**
     * This counts retries, not attempts, so a retryable failure can run the download up to 4 times
     * in total.
     */
    private const val MAX_RETRY_COUNT = 3
    /**
     * This is the fixed pause between attempts, with no backoff.
     */
    private const val RETRY_DELAY_MS = 2000L

    // 下载请求固定使用 identity 编码
    private const val DOWNLOAD_ACCEPT_ENCODING = "identity"

    // OkHttp 客户端
    private val okHttpClient =
        OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).retryOnConnectionFailure(true)
            .addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // As a network interceptor this logs every response that actually goes over the
                // wire, including intermediate redirect hops.
                LogUtils.i(
                    TAG,
                    "下载响应: url=${response.request.url}, code=${response.code}, protocol=${response.protocol}, " + "Content-Length=${response.header("Content-Length")}, " + "Content-Encoding=${response.header("Content-Encoding")}, " + "Transfer-Encoding=${
                        response.header("Transfer-Encoding")
                    }, " + "Content-Range=${response.header("Content-Range")}"
                )
                // The response is returned unchanged; the interceptor only logs.
                response
            }.build()

    /**
     * A single global listener shared by all queued tasks; setting a new one replaces the previous
     * one.
     */
    private var onDownloadTaskListener: OnDownloadTaskListener? = null

    // 单例协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 任务 Job 管理器，支持取消
    private val downloadJobs = ConcurrentHashMap<String, Job>()

    // 进度更新流
    private val _downloadProgress = MutableSharedFlow<Pair<String, Int>>(
        replay = 0, extraBufferCapacity = 64
    )
    /**
     * Emits URL-to-progress pairs. -1 means queued, 1 means started, 1..99 is transfer progress,
     * 100 is success, and 0 is failure or cancel. It has no replay, so a collector sees only
     * values emitted after it subscribes.
     */
    val downloadProgress: SharedFlow<Pair<String, Int>> = _downloadProgress.asSharedFlow()

    // 下载队列与并发控制
    val taskQueue = CopyOnWriteArrayList<DownloadTask>()
    /**
     * The number of started jobs whose finally block has not yet run. It is changed only while
     * holding the object's monitor.
     */
    private var currentDownloadCount = 0

    /**
     * 获取单例实例
     */
    @JvmStatic
    fun get(): DownloadUtil = this

    // ========== 公共 API ==========

    /**
     * 将下载任务加入队列，支持自动去重与并发控制
     *
     * @param task 下载任务信息
     * @param context 应用上下文
     */
    fun enqueue(task: DownloadTask, context: Context) {
        // 防止重复添加相同 URL
        if (taskQueue.any { it.url == task.url }) {
            // A duplicate URL is not added again, but the scheduler is still nudged in case a slot
            // is free.
            processQueue(context)
            return
        }

        val fileName = getNameFromUrl(task.url)
        Log.d(TAG, "enqueue - savePath: ${task.savePath}, fileName: $fileName")

        // The target directory is resolved up front. A null result drops the task with only a log
        // line, and no listener is called.
        val saveDir = SDCardUtil.isExistDir(task.savePath, context)
        Log.d(TAG, "enqueue - isExistDir返回: $saveDir")

        if (saveDir == null) {
            Log.e(TAG, "enqueue - 错误: 无法创建或访问目录 ${task.savePath}")
            return
        }

        val absolutePath = File(saveDir, fileName).absolutePath
        Log.d(TAG, "enqueue - 完整路径: $absolutePath")

        // The copy gets the -1 marker that processQueue looks for, plus the resolved path. Later
        // progress and retry mutations affect this copy, not the caller's object.
        val taskToEnqueue = task.copy(
            progress = -1, fullFilePath = absolutePath
        )
        taskQueue.add(taskToEnqueue)
        // A fire-and-forget emit, so this non-suspending API can publish the queued state.
        updateProgressInScope(taskToEnqueue.url, -1)
        processQueue(context)
    }

    /**
     * 取消指定 URL 的下载任务
     *
     * @param url 文件下载地址
     */
    fun cancel(url: String?) {
        // Cancelling a running job makes performDownload delete the partial file and rethrow. The
        // job's finally block then frees the slot. No onFailed callback is made.
        if (url == null) return

        // 取消协程任务
        downloadJobs[url]?.cancel()
        downloadJobs.remove(url)

        // 从等待队列中移除
        taskQueue.removeIf { it.url == url }

        // Subscribers of the flow see 0 for a cancelled URL.
        updateProgressInScope(url, 0)
    }

    /**
     * 设置任务进度监听器
     *
     * @param listener 进度回调接口
     */
    fun setOnDownloadTaskListener(listener: OnDownloadTaskListener?) {
        this.onDownloadTaskListener = listener
    }

    // ========== 内部调度逻辑 ==========

    private fun updateProgressInScope(url: String, progress: Int) {
        // Each call launches its own coroutine, so updates sent this way have no guaranteed order
        // relative to each other.
        scope.launch {
            _downloadProgress.emit(url to progress)
        }
    }

    private fun processQueue(context: Context) {
        // The lock makes the check-then-start of a slot atomic between enqueue callers and
        // finishing jobs. Each call starts at most one task.
        synchronized(this) {
            if (currentDownloadCount >= MAX_CONCURRENT_DOWNLOADS) return
            // The oldest waiting task wins, because enqueue appends and running tasks already hold
            // a progress other than -1.
            val nextTask = taskQueue.firstOrNull { it.progress == -1 } ?: return
            // Marking the task before launching stops a concurrent call from picking it a second
            // time.
            nextTask.progress = 1
            currentDownloadCount++
            updateProgressInScope(nextTask.url, 1)

            // With ATOMIC start the coroutine cannot be cancelled before it begins, so the finally
            // block always runs and the counter stays balanced.
            val job = scope.launch(start = CoroutineStart.ATOMIC) {
                try {
                    performDownload(context, nextTask)
                } finally {
                    synchronized(this@DownloadUtil) {
                        currentDownloadCount--
                    }
                    // This is called after releasing the lock. Each finished job pulls the next
                    // waiting task, which keeps up to three running.
                    processQueue(context) // 继续处理下一个
                }
            }
            downloadJobs[nextTask.url] = job
        }
    }

    /**
     * 执行下载任务
     * 支持重试机制（最多重试 3 次）
     */
    private suspend fun performDownload(context: Context, task: DownloadTask) {
        // An empty URL fails at once, without going through the retry loop.
        val url = task.url
        if (url.isEmpty()) {
            Log.w(TAG, "下载 URL 为空")
            val exception =
                DownloadException(DownloadFailureReason.UNKNOWN, "下载 URL 为空")
            handleDownloadFailure(task, exception)
            return
        }

        var lastException: Exception? = null
        // Example: the first attempt times out, and retryCount goes from 0 to 1 after a 2 s pause.
        // Failures at 1 and 2 retry the same way. A fourth failure at 3 is final and is logged as
        // 4/4.
        while (task.retryCount <= MAX_RETRY_COUNT) {
            try {
                // 执行下载（冲突检测会在 executeDownload 中处理）
                executeDownload(task)

                // 成功
                taskQueue.removeIf { it.url == url }
                // Removal from both maps lets the same URL be enqueued again.
                downloadJobs.remove(url)
                // Sets the task to 100 and emits it on the flow. updateProgress does not forward
                // 100 to onDownloading; onSuccess below signals completion instead.
                updateProgress(task, 100)
                withContext(Dispatchers.Main) {
                    onDownloadTaskListener?.onSuccess(File(task.fullFilePath), task)
                }
                return
            } catch (e: CancellationException) {
                Log.i(TAG, "下载已取消: $url")
                // 取消时也清理文件
                cleanupFailedDownload(task.fullFilePath)
                throw e // 重新抛出以正确处理取消
            } catch (e: Exception) {
                val downloadException = parseException(e)
                Log.w(
                    TAG,
                    "下载失败 (${task.retryCount + 1}/${MAX_RETRY_COUNT + 1}): $url, 原因: ${downloadException.reason}, 详情: ${downloadException.message}",
                    e
                )

                // Only NETWORK_ERROR and TIMEOUT earn another attempt. Every other reason, or an
                // exhausted count, ends the task through handleDownloadFailure.
                if (task.retryCount >= MAX_RETRY_COUNT || !isRetryableError(downloadException.reason)) {
                    Log.e(TAG, "下载最终失败: $url")
                    handleDownloadFailure(task, downloadException)
                    return
                }
                task.retryCount++
                Log.i(TAG, "等待 ${RETRY_DELAY_MS}ms 后重试...")
                // delay is cancellable, so cancel() during this pause ends the job.
                delay(RETRY_DELAY_MS)
                lastException = e
                // 重试前清理部分下载的文件
                cleanupFailedDownload(task.fullFilePath)
            }
        }
        lastException?.let { handleDownloadFailure(task, parseException(it)) }
    }

    /**
     * 执行实际的下载流程
     */
    private suspend fun executeDownload(task: DownloadTask) {
        // FileOutputStream below truncates any existing file, so every attempt starts from byte 0.
        val file = File(task.fullFilePath)
        Log.d(TAG, "executeDownload - 准备下载到: ${task.fullFilePath}")

        // 确保父目录存在
        file.parentFile?.let { parentDir ->
            Log.d(TAG, "executeDownload - 父目录: ${parentDir.absolutePath}")

            // 检查父目录路径是否被文件占用
            if (parentDir.exists() && !parentDir.isDirectory) {
                // A plain file at the parent path is deleted so that mkdirs can create the
                // directory.
                Log.e(TAG, "executeDownload - 错误: 父目录路径是文件而非目录: ${parentDir.absolutePath}")
                // 尝试删除冲突的文件
                if (!parentDir.delete()) {
                    throw DownloadException(
                        DownloadFailureReason.FILE_IO_ERROR, "父目录路径被文件占用且无法删除: ${parentDir.absolutePath}"
                    )
                }
                Log.d(TAG, "executeDownload - 已删除冒充目录的文件")
            }

            if (!parentDir.exists()) {
                Log.d(TAG, "executeDownload - 创建父目录: ${parentDir.absolutePath}")
                if (!parentDir.mkdirs()) {
                    throw DownloadException(
                        DownloadFailureReason.FILE_IO_ERROR, "无法创建目录: ${parentDir.absolutePath}"
                    )
                }
            }
            Log.d(TAG, "executeDownload - 父目录检查通过")
        }

        // With Accept-Encoding set explicitly, OkHttp does not decompress transparently, so the
        // bytes written match Content-Length for the size check.
        val request =
            Request.Builder().url(task.url).header("Accept-Encoding", DOWNLOAD_ACCEPT_ENCODING)
                .build()
        // This is a blocking call. It is acceptable here because the scope runs on Dispatchers.IO.
        val response = okHttpClient.newCall(request).execute()

        if (!response.isSuccessful) {
            // The response is closed before throwing; the code and message stay readable for the
            // error text.
            response.close()
            throw DownloadException(
                DownloadFailureReason.HTTP_ERROR, "HTTP 错误: ${response.code} ${response.message}"
            )
        }

        val responseBody = response.body
            ?: throw DownloadException(DownloadFailureReason.HTTP_ERROR, "响应体为空")

        // OkHttp reports -1 when the length is unknown. In that case the progress and size checks
        // below are skipped.
        val totalBytes = responseBody.contentLength()
        // An empty body is classed as HTTP_ERROR, which is not retried.
        if (totalBytes == 0L) {
            response.close()
            throw DownloadException(DownloadFailureReason.HTTP_ERROR, "文件大小为 0")
        }

        var currentProgress = 0
        var totalRead = 0L

        val inputStream = responseBody.byteStream()
        val fileOutputStream = FileOutputStream(file)
        val buffer = ByteArray(8192)
        var bytesRead: Int
        LogUtils.i("file.length()=${file.length()},totalBytes=${totalBytes}")
        try {
            inputStream.use { input ->
                fileOutputStream.use { outputStream ->
                    while ((input.read(buffer).also { bytesRead = it }) != -1) {
                        // 检查协程是否已取消
                        if (!coroutineContext.isActive) {
                            outputStream.flush()
                            throw CancellationException("下载已取消")
                        }

                        outputStream.write(buffer, 0, bytesRead)
                        totalRead += bytesRead
                        LogUtils.i("totalRead=${totalRead}/totalBytes=${totalBytes}")

                        if (totalBytes > 0) {
                            // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40. Only
                            // increases are published, so there are at most 99 updates.
                            val newProgress = (100 * totalRead / totalBytes).toInt()
                            if (newProgress > currentProgress) {
                                // The value is capped at 99 so that 100 is reported only after the
                                // size check passes and performDownload marks success.
                                currentProgress = if (newProgress >= 100) 99 else newProgress
                                updateProgress(task, currentProgress)
                            }
                        }

                    }
                    outputStream.flush()
                }
            }
            // The streams are already closed by use at this point, so file.length() counts every
            // written byte.
            if (totalBytes > 0 && file.length() != totalBytes) {
                throw DownloadException(
                    DownloadFailureReason.FILE_IO_ERROR,
                    "文件大小不匹配: 期望 ${totalBytes} 字节, 实际 ${file.length()} 字节"
                )
            }
        } catch (e: IOException) {
            // Any IOException from the stream, including a read timeout mid-transfer, becomes
            // FILE_IO_ERROR. That reason is not retried.
            throw DownloadException(DownloadFailureReason.FILE_IO_ERROR, "文件写入失败: ${e.message}", e)
        }
    }

    /**
     * 解析异常类型，返回标准化的 DownloadException
     */
    private fun parseException(e: Exception): DownloadException {
        // The specific socket exceptions are matched before IOException because both extend it.
        return when (e) {
            is DownloadException -> e

            is SocketTimeoutException -> DownloadException(
                DownloadFailureReason.TIMEOUT, "连接超时: ${e.message}", e
            )

            is UnknownHostException -> DownloadException(
                DownloadFailureReason.NETWORK_ERROR, "网络错误: 无法解析主机 ${e.message}", e
            )

            is IOException -> DownloadException(
                DownloadFailureReason.NETWORK_ERROR, "网络错误: ${e.message}", e
            )

            is CancellationException -> DownloadException(
                DownloadFailureReason.CANCELLED, "下载已取消", e
            )

            else -> DownloadException(DownloadFailureReason.UNKNOWN, "未知错误: ${e.message}", e)
        }
    }

    /**
     * 判断错误是否可重试
     */
    private fun isRetryableError(reason: DownloadFailureReason): Boolean {
        // The when has no else, so adding a reason to the enum requires this mapping to be
        // updated.
        return when (reason) {
            DownloadFailureReason.NETWORK_ERROR, DownloadFailureReason.TIMEOUT -> true
            DownloadFailureReason.FILE_IO_ERROR,
            DownloadFailureReason.HTTP_ERROR,
            DownloadFailureReason.CANCELLED,
            DownloadFailureReason.UNKNOWN -> false
        }
    }

    /**
     * 处理下载失败，清理资源并通知监听器
     */
    private suspend fun handleDownloadFailure(task: DownloadTask, exception: DownloadException) {
        // The order is: drop tracking, publish 0 (which also calls onDownloading(0)), delete the
        // partial file, then call onFailed on main.
        val url = task.url
        taskQueue.removeIf { it.url == url }
        downloadJobs.remove(url)
        updateProgress(task, 0)

        // 清理失败的下载文件
        cleanupFailedDownload(task.fullFilePath)

        withContext(Dispatchers.Main) {
            onDownloadTaskListener?.onFailed(exception, task)
        }
    }

    /**
     * 清理下载失败的文件
     */
    private fun cleanupFailedDownload(filePath: String) {
        // Errors are swallowed, so cleanup never replaces the exception being reported.
        try {
            val file = File(filePath)
            if (file.exists()) {
                if (file.delete()) {
                    Log.d(TAG, "已删除失败的下载文件: $filePath")
                } else {
                    Log.w(TAG, "无法删除失败的下载文件: $filePath")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "清理下载文件时出错: $filePath", e)
        }
    }

    /**
     * This is the one path that updates task.progress, the flow and the task listener together.
     * emit can suspend if a slow collector fills the 64-slot buffer.
     */
    private suspend fun updateProgress(task: DownloadTask, progress: Int) {
        task.progress = progress
        _downloadProgress.emit(task.url to progress)
        // The listener receives only 0..99; queued (-1) and success (100) go only to the flow.
        if (progress < 0 || progress >= 100) return
        withContext(Dispatchers.Main) {
            onDownloadTaskListener?.onDownloading(progress, task)
        }
    }

    // ========== 单次下载 ==========

    /**
     * 单次下载文件（在 IO 协程中异步执行）
     *
     * @param url 文件下载地址
     * @param context 应用上下文
     * @param saveDir 文件存储目录
     * @param listener 进度监听
     */
    fun download(
        url: String, context: Context, saveDir: String, listener: OnDownloadListener
    ) {
        // 使用协程在 IO 调度器中异步执行
        scope.launch {
            // This is assigned only once the file object exists, so failures before that point
            // skip file cleanup.
            var targetFile: File? = null
            try {
                // The one-off path has no retry, no job tracking and no queue entry, so cancel()
                // and isDownloading() do not see it.
                if (url.isEmpty()) {
                    throw DownloadException(DownloadFailureReason.UNKNOWN, "下载 URL 为空")
                }

                val dir = SDCardUtil.isExistDir(saveDir, context)
                val fileName = getNameFromUrl(url)
                val file = File(dir, fileName)
                targetFile = file

                val request =
                    Request.Builder().url(url).header("Accept-Encoding", DOWNLOAD_ACCEPT_ENCODING)
                        .build()
                val response = okHttpClient.newCall(request).execute()

                if (!response.isSuccessful) {
                    response.close()
                    throw DownloadException(
                        DownloadFailureReason.HTTP_ERROR,
                        "HTTP 错误: ${response.code} ${response.message}"
                    )
                }

                val responseBody = response.body
                    ?: throw DownloadException(DownloadFailureReason.HTTP_ERROR, "响应体为空")
                val totalBytes = responseBody.contentLength()

                if (totalBytes == 0L) {
                    response.close()
                    throw DownloadException(DownloadFailureReason.HTTP_ERROR, "文件大小为 0")
                }

                var progress = 0
                val inputStream = responseBody.byteStream()
                val fileOutputStream = FileOutputStream(file)
                inputStream.use { input ->
                    fileOutputStream.use { outputStream ->
                        val data = ByteArray(8192)
                        var total = 0L
                        var read: Int
                        while ((input.read(data).also { read = it }) != -1) {
                            outputStream.write(data, 0, read)
                            total += read
                            if (totalBytes > 0) {
                                // Unlike the queued path this is not capped, so onDownloading(100)
                                // can come just before onDownloadSuccess.
                                val newProgress = (100 * total / totalBytes).toInt()

                                if (newProgress > progress) {
                                    progress = newProgress
                                    withContext(Dispatchers.Main) {
                                        listener.onDownloading(progress)
                                    }
                                }
                            }
                        }

                        outputStream.flush()
                    }
                }

                // 验证文件完整性
                if (totalBytes > 0 && file.length() != totalBytes) {
                    throw DownloadException(
                        DownloadFailureReason.FILE_IO_ERROR,
                        "文件大小不匹配: 期望 ${totalBytes} 字节, 实际 ${file.length()} 字节"
                    )
                }

                withContext(Dispatchers.Main) {
                    listener.onDownloadSuccess(file)
                }
            } catch (e: Exception) {
                // 下载失败时清理部分下载的文件
                targetFile?.let { file ->
                    try {
                        if (file.exists()) {
                            file.delete()
                            Log.d(TAG, "已删除失败的下载文件: ${file.absolutePath}")
                        }
                    } catch (cleanupException: Exception) {
                        Log.e(TAG, "清理下载文件时出错", cleanupException)
                    }
                }

                // Every exception, whatever its cause, is mapped to a reason and sent to
                // onDownloadFailed on main.
                val downloadException = parseException(e)
                Log.e(
                    TAG,
                    "下载失败: $url, 原因: ${downloadException.reason}, 详情: ${downloadException.message}",
                    e
                )
                withContext(Dispatchers.Main) {
                    listener.onDownloadFailed(downloadException)
                }
            }
        }
    }

    // ========== 工具方法 ==========

    /**
     * 从 URL 提取文件名
     */
    fun getNameFromUrl(url: String): String {
        return if (url.contains("/")) {
            url.substring(url.lastIndexOf("/") + 1)
        } else url
    }

    /**
     * 获取队列中的任务数量
     */
    fun getQueueSize(): Int = taskQueue.size

    /**
     * 获取当前正在下载的任务数量
     */
    fun getActiveDownloadCount(): Int = currentDownloadCount

    /**
     * 检查指定URL的任务是否正在下载
     */
    fun isDownloading(url: String): Boolean {
        // This is true from when a task starts until it succeeds, fails or is cancelled. Tasks
        // still waiting in the queue return false.
        return downloadJobs.containsKey(url)
    }

    /**
     * 清理所有下载任务和协程
     */
    fun clearAllTasks() {
        // Each cancelled job still runs its cleanup and its finally block. No flow value or
        // listener callback is emitted here.
        downloadJobs.values.forEach { it.cancel() }
        downloadJobs.clear()
        taskQueue.clear()
    }

    // ========== 接口定义 ==========

    interface OnDownloadListener {
        /**
         * Used only by the one-off download call; every method is called on the main dispatcher.
         */
        fun onDownloading(progress: Int)
        fun onDownloadSuccess(file: File)
        fun onDownloadFailed(e: Throwable)
    }

    /**
     * Used by the queue for every task. onDownloading can receive 0 right before onFailed.
     */
    interface OnDownloadTaskListener {
        fun onDownloading(progress: Int, task: DownloadTask)
        fun onSuccess(file: File, task: DownloadTask)
        fun onFailed(e: Throwable, task: DownloadTask)
    }

    interface OnSimpleDownloadListener {
        fun onDownloading(progress: Int)
        fun onSuccess(file: File)
        fun onFailed(e: Throwable)
    }
}
