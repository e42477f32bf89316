/*
 * A process-wide Android logger that can echo messages to logcat and append them to dated text
 * files under one log directory. Every public level method goes through log(), which drops
 * messages below the configured level, writes to logcat on the caller's thread and hands file
 * output to a single background thread. That background task takes the shared lock, switches to a
 * new file when the day changes or the file is too large, then appends one formatted line. init()
 * must run first; until then log() only warns and returns. Old files are pruned to maxFileCount
 * only during init().
 */
package com.solnevo.base.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 通用日志工具类
 *
 * 功能特点：
 * 1. 支持控制是否打印到控制台
 * 2. 支持控制是否保存到文件
 * 3. 可动态切换打印和保存状态
 * 4. 支持日志文件切换和自动清理
 * 5. 线程安全，支持并发调用
 */
object FileLogUtil {

    private const val TAG = "FileLogUtil"

    /**
     * 日志级别枚举
     */
    enum class LogLevel(val value: Int) {
        /**
         * Each level carries the android.util.Log priority constant, so comparing value orders the
         * levels from VERBOSE (lowest) to ERROR.
         */
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR)
    }

    // 日志配置
    private var context: Context? = null
    private var logDir: File? = null
    private var isShowLog: Boolean = false
    private var isSaveToFile: Boolean = false
    /**
     * Size limit in bytes, checked before each append: 5 * 1024 * 1024 = 5,242,880.
     */
    private var maxFileSize: Long = 5 * 1024 * 1024 // 默认5MB
    /**
     * Applied only by cleanOldLogFiles(), which runs during init(), so the count can grow while
     * the app keeps running.
     */
    private var maxFileCount: Int = 5 // 默认保留5个文件
    private var logLevel: LogLevel = LogLevel.DEBUG // 默认DEBUG级别

    // 日期格式化
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Produces the day key used both in file names and to notice that the date has changed.
     */
    private val fileDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // 当前日志文件
    private var currentLogFile: File? = null
    /**
     * Stays empty until init() sets it, so the first date check after init() compares against a
     * real day.
     */
    private var currentDate: String = ""

    // 线程池和锁
    private val executor = Executors.newSingleThreadExecutor()
    private val lock = ReentrantLock()

    // 是否已初始化
    private var isInitialized = false

    /**
     * 初始化日志工具
     * @param context 上下文
     * @param logDirName 日志目录名称，默认为"logs"
     * @param isShowLog 是否打印到控制台
     * @param isSaveToFile 是否保存到文件
     * @param maxFileSize 单个日志文件最大大小（字节）
     * @param maxFileCount 最大保留日志文件数量
     * @param logLevel 日志级别
     */
    @JvmOverloads
    fun init(
        context: Context,
        logDirName: String = "logs",
        isShowLog: Boolean = true,
        isSaveToFile: Boolean = true,
        maxFileSize: Long = 5 * 1024 * 1024,
        maxFileCount: Int = 5,
        logLevel: LogLevel = LogLevel.DEBUG
    ) {
        lock.withLock {
            this.context = context.applicationContext
            this.isShowLog = isShowLog
            this.isSaveToFile = isSaveToFile
            this.maxFileSize = maxFileSize
            this.maxFileCount = maxFileCount
            this.logLevel = logLevel

            // 初始化日志文件
            if (isSaveToFile) {
                try {
                    // From Android Q on, logs go to the app's external files directory; on older
                    // versions they go to a folder at the root of shared external storage.
                    logDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File(context.getExternalFilesDir(null), logDirName)
                    } else {
                        File(Environment.getExternalStorageDirectory(), logDirName)
                    }

                    // 确保日志目录存在
                    if (!logDir!!.exists()) {
                        // The result of mkdirs() is ignored; if the folder cannot be made, the
                        // failure shows up later as a write error.
                        logDir!!.mkdirs()
                    }

                    // 初始化当前日志文件
                    currentDate = fileDateFormat.format(Date())
                    // Always starts from the plain daily file name; a size-rotated file from an
                    // earlier run is not picked up again.
                    currentLogFile = getLogFile(currentDate)

                    // 清理旧日志文件
                    cleanOldLogFiles()

                } catch (e: Exception) {
                    // If this fails before logDir is set, logDir stays null and writeToFile()
                    // skips every file write.
                    Log.e(TAG, "初始化日志目录失败", e)
                }
            }

            // Set even when file setup failed, so logcat output still works.
            isInitialized = true
        }
    }

    /**
     * 获取日志文件
     * @param date 日期字符串
     * @return 日志文件
     */
    private fun getLogFile(date: String): File {
        return File(logDir, "log_$date.txt")
    }

    /**
     * 清理旧日志文件
     */
    private fun cleanOldLogFiles() {
        try {
            // The filter matches both daily names and size-rotated names, so both kinds count
            // toward the limit.
            logDir?.listFiles { _, name ->
                name.startsWith("log_") && name.endsWith(".txt")
            }?.let { logFiles ->
                // 按最后修改时间排序（旧的在前）
                logFiles.sortBy { it.lastModified() }

                // 删除多余的文件
                if (logFiles.size > maxFileCount) {
                    // Files are sorted oldest first, so with 7 files and maxFileCount 5 the loop
                    // deletes indices 0 and 1; a limit of 0 deletes every file.
                    for (i in 0 until logFiles.size - maxFileCount) {
                        logFiles[i].delete()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "清理旧日志文件失败", e)
        }
    }

    /**
     * 检查并创建新的日志文件（按日期切换）
     */
    private fun checkAndRotateLogFile() {
        val today = fileDateFormat.format(Date())
        if (today != currentDate) {
            currentDate = today
            currentLogFile = getLogFile(currentDate)
        }

        // 检查文件大小，必要时创建新文件
        currentLogFile?.let {
            // Example: when the day's file reaches the limit at 14:03:09, writing moves to
            // log_<day>_140309.txt. That file does not exist yet, so it passes this check until it
            // fills up in turn.
            if (it.exists() && it.length() >= maxFileSize) {
                val timestamp = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
                val newFile = File(logDir, "log_${currentDate}_$timestamp.txt")
                currentLogFile = newFile
            }
        }
    }

    /**
     * 写入日志到文件
     * @param level 日志级别
     * @param tag 标签
     * @param message 消息
     * @param throwable 异常
     */
    private fun writeToFile(level: String, tag: String, message: String, throwable: Throwable? = null) {
        // Checked on the caller's thread, so no task is queued while file saving is off.
        if (!isSaveToFile || logDir == null) return

        // The timestamp is taken inside the task, so it records when the line is written, not when
        // log() was called.
        executor.execute {
            try {
                // Uses the same lock as init(), the setters and deleteAllLogs(), so rotation,
                // deletion and setup cannot interleave with an append.
                lock.withLock {
                    checkAndRotateLogFile()

                    currentLogFile?.let { file ->
                        val timestamp = dateFormat.format(Date())
                        val logMessage = buildString {
                            append("[$timestamp] ")
                            append("[$level] ")
                            append("[$tag] ")
                            append(message)
                            if (throwable != null) {
                                append("\n")
                                append(Log.getStackTraceString(throwable))
                            }
                            append("\n")
                        }

                        // The file is opened in append mode for each message and closed by use();
                        // FileWriter creates the file if it is missing.
                        FileWriter(file, true).use { writer ->
                            writer.append(logMessage)
                            writer.flush()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed write is dropped; it is reported to logcat only while console output is
                // on.
                if (isShowLog) {
                    Log.e(TAG, "写入日志文件失败", e)
                }
            }
        }
    }

    /**
     * 内部日志打印方法
     * @param level 日志级别
     * @param tag 标签
     * @param message 消息
     * @param throwable 异常
     */
    private fun log(level: LogLevel, tag: String, message: String, throwable: Throwable? = null) {
        if (!isInitialized) {
            Log.w(TAG, "FileLogUtil未初始化，请先调用init()方法")
            return
        }

        // Example: with logLevel INFO (4), a DEBUG message (3) is dropped before it reaches either
        // output.
        if (level.value < logLevel.value) return

        // File lines store a single-letter level, such as "[E]".
        val levelStr = when (level) {
            LogLevel.VERBOSE -> "V"
            LogLevel.DEBUG -> "D"
            LogLevel.INFO -> "I"
            LogLevel.WARN -> "W"
            LogLevel.ERROR -> "E"
        }

        // 控制台输出
        if (isShowLog) {
            when (level) {
                LogLevel.VERBOSE -> if (throwable != null) Log.v(tag, message, throwable) else Log.v(tag, message)
                LogLevel.DEBUG -> if (throwable != null) Log.d(tag, message, throwable) else Log.d(tag, message)
                LogLevel.INFO -> if (throwable != null) Log.i(tag, message, throwable) else Log.i(tag, message)
                LogLevel.WARN -> if (throwable != null) Log.w(tag, message, throwable) else Log.w(tag, message)
                LogLevel.ERROR -> if (throwable != null) Log.e(tag, message, throwable) else Log.e(tag, message)
            }
        }

        // 文件输出
        if (isSaveToFile) {
            writeToFile(levelStr, tag, message, throwable)
        }
    }

    /**
     * 获取调用栈信息作为TAG
     * @return 调用类名、方法名和行号
     */
    private fun getTag(): String {
        // Index 4 picks the frame a fixed depth above this method, which is taken as the caller;
        // the tag has the form "ClassName.method(line)", with the package removed.
        val stackTrace = Thread.currentThread().stackTrace
        if (stackTrace.size > 4) {
            val caller = stackTrace[4]
            val className = caller.className.substringAfterLast(".")
            return "$className.${caller.methodName}(${caller.lineNumber})"
        }
        return "Unknown"
    }

    // 公共日志方法（未指定TAG时自动获取调用处信息）

    /**
     * 打印VERBOSE级别日志
     * @param message 日志消息
     * @param tag 标签（可选，默认自动获取）
     * @param throwable 异常信息（可选）
     */
    @JvmOverloads
    fun v(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        // The default tag is built when the call is made, so getTag() walks the stack even when
        // the level filter then drops the message.
        log(LogLevel.VERBOSE, tag, message, throwable)
    }

    /**
     * 打印DEBUG级别日志
     * @param message 日志消息
     * @param tag 标签（可选，默认自动获取）
     * @param throwable 异常信息（可选）
     */
    @JvmOverloads
    fun d(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.DEBUG, tag, message, throwable)
    }

    /**
     * 打印INFO级别日志
     * @param message 日志消息
     * @param tag 标签（可选，默认自动获取）
     * @param throwable 异常信息（可选）
     */
    @JvmOverloads
    fun i(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.INFO, tag, message, throwable)
    }

    /**
     * 打印WARN级别日志
     * @param message 日志消息
     * @param tag 标签（可选，默认自动获取）
     * @param throwable 异常信息（可选）
     */
    @JvmOverloads
    fun w(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.WARN, tag, message, throwable)
    }

    /**
     * 打印ERROR级别日志
     * @param message 日志消息
     * @param tag 标签（可选，默认自动获取）
     * @param throwable 异常信息（可选）
     */
    @JvmOverloads
    fun e(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.ERROR, tag, message, throwable)
    }

    // 高级功能

    /**
     * 设置是否打印到控制台
     */
    fun setShowLog(show: Boolean) {
        // This flag is also read by log() and by the error reporting in writeToFile() and
        // deleteAllLogs().
        lock.withLock {
            isShowLog = show
        }
    }

    /**
     * 设置是否保存到文件
     */
    fun setSaveToFile(save: Boolean) {
        // Turning this on has no effect on file output if init() ran with saving off, because
        // logDir then stays null.
        lock.withLock {
            isSaveToFile = save
        }
    }

    /**
     * 设置日志级别
     */
    fun setLogLevel(level: LogLevel) {
        // Takes effect for the next log() call, including messages below the old level.
        lock.withLock {
            logLevel = level
        }
    }

    /**
     * 获取日志目录
     */
    fun getLogDirectory(): File? = logDir

    /**
     * 获取所有日志文件
     */
    fun getAllLogFiles(): List<File> {
        // Newest first by modification time; returns an empty list when there is no log directory
        // or it cannot be listed.
        return logDir?.listFiles { _, name ->
            name.startsWith("log_") && name.endsWith(".txt")
        }?.sortedByDescending { it.lastModified() }?.toList() ?: emptyList()
    }

    /**
     * 删除所有日志文件
     * @return 是否删除成功
     */
    fun deleteAllLogs(): Boolean {
        // The current log file may be deleted as well; the next append creates it again.
        return try {
            lock.withLock {
                getAllLogFiles().forEach { file ->
                    file.delete()
                }
            }
            // The result of each delete() is ignored, so true means no exception was thrown, not
            // that every file was removed.
            true
        } catch (e: Exception) {
            if (isShowLog) {
                Log.e(TAG, "删除所有日志文件失败", e)
            }
            false
        }
    }
}
