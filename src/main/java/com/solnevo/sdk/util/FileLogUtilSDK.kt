/*
 * Prints log messages to Logcat and can also append them to per-day text files on external
 * storage. init stores the settings, resolves the log directory and prunes old files; until it has
 * run, every logging call only prints a warning and returns. The v/d/i/w/e calls go through log,
 * which filters by level, prints to Logcat, then queues the line on a single-thread executor that,
 * under the shared lock, rolls the file by date or size and appends to it. The setters and file
 * operations take the lock, but log reads the flags without it.
 */
package com.solnevo.sdk.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 日志工具类（SDK版本）
 * 支持Logcat打印和文件保存
 * 
 * 功能特性：
 * - 支持日志写入文件和Logcat打印
 * - 日志文件按日期自动分割
 * - 文件大小超过阈值时自动分割
 * - 自动清理旧日志文件（保留最近N个文件）
 * - 异步写入文件，不阻塞主线程
 */
object FileLogUtilSDK {
    
    private const val TAG = "FileLogUtil"
    
    // 日志级别
    enum class LogLevel(val value: Int) {
        /**
         * The values equal android.util.Log's priority constants, and log compares them
         * numerically to filter.
         */
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6)
    }
    
    // 配置参数
    private var context: Context? = null
    private var isShowLog: Boolean = false
    private var isSaveToFile: Boolean = false
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Size is checked before each append, so a file can grow
     * past this by at most one entry.
     */
    private var maxFileSize: Long = 5 * 1024 * 1024 // 5MB
    /**
     * Enforced only by cleanOldLogFiles, which runs only during init, and size-split files count
     * toward the limit too.
     */
    private var maxFileCount: Int = 5 // 最多保留5个日志文件
    private var logDir: File? = null
    private var currentLogFile: File? = null
    /**
     * Holds the yyyy-MM-dd string of the active day, and checkAndRotateLogFile compares it as text
     * to detect a day change.
     */
    private var currentDate: String = ""
    private var logLevel: LogLevel = LogLevel.DEBUG
    
    // 日期格式化
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only while lock is held, in
     * init or in the queued write task.
     */
    private val fileDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    
    // 异步写入线程池
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    
    // 锁，确保线程安全
    private val lock = ReentrantLock()
    /**
     * Set at the end of init even when directory setup failed, so logging then continues to Logcat
     * only.
     */
    private var isInitialized = false
    
    /**
     * 初始化日志工具
     * @param context 应用上下文（建议使用ApplicationContext）
     * @param logDirName 日志目录名称，默认为 "logs"
     * @param isShowLog 是否显示Logcat日志
     * @param isSaveToFile 是否保存到文件
     * @param maxFileSize 单个日志文件最大大小（字节），默认5MB
     * @param maxFileCount 最多保留文件数量，默认5个
     * @param logLevel 最低日志级别，低于此级别的日志不会输出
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
            
            if (isSaveToFile) {
                // 初始化日志目录
                try {
                    // From API 29 the app-specific external directory is used; below that, the
                    // shared external storage root is used.
                    logDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File(context.getExternalFilesDir(null), logDirName)
                    } else {
                        File(Environment.getExternalStorageDirectory(), logDirName)
                    }
                    
                    // The mkdirs result is ignored; if the directory cannot be made, later appends
                    // throw inside the executor task and are caught there.
                    if (!logDir!!.exists()) {
                        logDir!!.mkdirs()
                    }
                    
                    // 获取当前日期
                    currentDate = fileDateFormat.format(Date())
                    // Only names the file, as log_ plus the formatted day plus .txt; the
                    // FileWriter in append mode creates it on the first write.
                    currentLogFile = getLogFile(currentDate)
                    
                    // 清理旧日志文件
                    cleanOldLogFiles()
                } catch (e: Exception) {
                    // On failure logDir may be left null, in which case writeToFile returns before
                    // queuing anything.
                    Log.e(TAG, "初始化日志目录失败", e)
                }
            }
            
            isInitialized = true
        }
    }
    
    /**
     * 获取日志文件
     */
    private fun getLogFile(date: String): File {
        val fileName = "log_$date.txt"
        return File(logDir, fileName)
    }
    
    /**
     * 清理旧日志文件，只保留最近的N个文件
     */
    private fun cleanOldLogFiles() {
        try {
            val logDir = this.logDir ?: return
            // The name filter matches both daily files and size-split files.
            val files = logDir.listFiles { _, name ->
                name.startsWith("log_") && name.endsWith(".txt")
            } ?: return
            
            // 按修改时间排序
            files.sortBy { it.lastModified() }
            // Files are sorted oldest first, so with 7 files and maxFileCount 5, indices 0 and 1
            // are deleted. Failed deletes are ignored.
            if (files.size > maxFileCount) {
                // 删除最旧的文件
                for (i in 0 until (files.size - maxFileCount)) {
                    files[i].delete()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "清理旧日志文件失败", e)
        }
    }
    
    /**
     * 检查并切换日志文件（按日期）
     */
    private fun checkAndRotateLogFile() {
        val today = fileDateFormat.format(Date())
        // The date is checked first, so a new day switches back to that day's plain file even
        // after a size split.
        if (today != currentDate) {
            currentDate = today
            currentLogFile = getLogFile(today)
        }
        
        // 检查文件大小
        currentLogFile?.let { file ->
            if (file.exists() && file.length() >= maxFileSize) {
                // 文件过大，创建新文件
                val timestamp = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
                // Example: a full daily file switched at 14:03:07 becomes log_ plus the day plus
                // _140307.txt; later checks that day test this new file's size.
                val fileName = "log_${currentDate}_${timestamp}.txt"
                currentLogFile = File(logDir, fileName)
            }
        }
    }
    
    /**
     * 写入日志到文件
     */
    private fun writeToFile(level: String, tag: String, message: String, throwable: Throwable? = null) {
        // Reads the flags without the lock and returns before queuing when file output is off or
        // no directory was resolved.
        if (!isSaveToFile || logDir == null) return
        
        // The single thread keeps entries in submission order; the caller returns without waiting
        // for the write.
        executor.execute {
            try {
                lock.withLock {
                    checkAndRotateLogFile()
                    
                    val file = currentLogFile ?: return@withLock
                    // The timestamp is taken when the task runs, not when log was called, so it
                    // can lag behind under a backlog.
                    val timestamp = dateFormat.format(Date())
                    val logContent = buildString {
                        append("[$timestamp] ")
                        append("[$level] ")
                        append("[$tag] ")
                        append(message)
                        throwable?.let {
                            append("\n")
                            append(Log.getStackTraceString(it))
                        }
                        append("\n")
                    }
                    
                    // Opens in append mode for every entry and closes via use, so each line is
                    // flushed to disk before the lock is released.
                    FileWriter(file, true).use { writer ->
                        writer.append(logContent)
                        writer.flush()
                    }
                }
            } catch (e: Exception) {
                if (isShowLog) {
                    // Uses android Log directly, so a failed write does not queue another file
                    // write.
                    Log.e(TAG, "写入日志文件失败", e)
                }
            }
        }
    }
    
    /**
     * 通用日志方法
     */
    private fun log(level: LogLevel, tag: String, message: String, throwable: Throwable? = null) {
        if (!isInitialized) {
            Log.w(TAG, "FileLogUtil未初始化，请先调用init()方法")
            return
        }
        
        // 如果日志级别低于设定的级别，不输出
        if (level.value < logLevel.value) {
            return
        }
        
        // 日志级别缩写
        val levelStr = when (level) {
            LogLevel.VERBOSE -> "V"
            LogLevel.DEBUG -> "D"
            LogLevel.INFO -> "I"
            LogLevel.WARN -> "W"
            LogLevel.ERROR -> "E"
        }
        
        // 打印到Logcat
        if (isShowLog) {
            when (level) {
                // Log.v returns a non-null Int, so the elvis branch runs only when throwable is
                // null.
                LogLevel.VERBOSE -> throwable?.let { Log.v(tag, message, it) } ?: Log.v(tag, message)
                LogLevel.DEBUG -> throwable?.let { Log.d(tag, message, it) } ?: Log.d(tag, message)
                LogLevel.INFO -> throwable?.let { Log.i(tag, message, it) } ?: Log.i(tag, message)
                LogLevel.WARN -> throwable?.let { Log.w(tag, message, it) } ?: Log.w(tag, message)
                LogLevel.ERROR -> throwable?.let { Log.e(tag, message, it) } ?: Log.e(tag, message)
            }
        }
        
        // 写入文件
        if (isSaveToFile) {
            writeToFile(levelStr, tag, message, throwable)
        }
    }
    
    /**
     * 获取当前调用类的类名、方法名和行号作为TAG
     */
    private fun getTag(): String {
        // The default tag argument is evaluated before log filters by level, so this stack walk
        // runs even for messages that are dropped.
        val stackTrace = Thread.currentThread().stackTrace
        return if (stackTrace.size > 4) {
            // Frame 4 is taken as the caller; the tag comes out as the simple class name, the
            // method and the line, for example MainActivity.onCreate(42).
            val element = stackTrace[4]
            val className = element.className.substringAfterLast(".")
            "$className.${element.methodName}(${element.lineNumber})"
        } else {
            "Unknown"
        }
    }
    
    /**
     * VERBOSE 日志
     */
    @JvmOverloads
    fun v(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.VERBOSE, tag, message, throwable)
    }
    
    /**
     * DEBUG 日志
     */
    @JvmOverloads
    fun d(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.DEBUG, tag, message, throwable)
    }
    
    /**
     * INFO 日志
     */
    @JvmOverloads
    fun i(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.INFO, tag, message, throwable)
    }
    
    /**
     * WARN 日志
     */
    @JvmOverloads
    fun w(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.WARN, tag, message, throwable)
    }
    
    /**
     * ERROR 日志
     */
    @JvmOverloads
    fun e(message: String, tag: String = getTag(), throwable: Throwable? = null) {
        log(LogLevel.ERROR, tag, message, throwable)
    }
    
    /**
     * 设置是否显示日志
     */
    fun setShowLog(show: Boolean) {
        lock.withLock {
            isShowLog = show
        }
    }
    
    /**
     * 设置是否保存到文件
     */
    fun setSaveToFile(save: Boolean) {
        lock.withLock {
            // Turning this on after an init that had file saving off has no effect, because logDir
            // was never resolved and writeToFile returns early.
            isSaveToFile = save
        }
    }
    
    /**
     * 设置日志级别
     */
    fun setLogLevel(level: LogLevel) {
        lock.withLock {
            logLevel = level
        }
    }
    
    /**
     * 获取日志目录
     */
    fun getLogDirectory(): File? {
        // Null when init ran without file saving or when directory setup failed.
        return logDir
    }
    
    /**
     * 获取所有日志文件列表
     */
    fun getAllLogFiles(): List<File> {
        // Newest first, the reverse of the order used by cleanOldLogFiles.
        return logDir?.let { dir ->
            dir.listFiles { _, name ->
                name.startsWith("log_") && name.endsWith(".txt")
            }?.sortedByDescending { it.lastModified() }?.toList() ?: emptyList()
        } ?: emptyList()
    }
    
    /**
     * 删除所有日志文件
     */
    fun deleteAllLogs(): Boolean {
        return try {
            // Holding the lock keeps queued writes from running during the deletion; a deleted
            // current file is recreated by the next append.
            lock.withLock {
                getAllLogFiles().forEach { it.delete() }
            }
            // True means no exception was thrown, not that every delete succeeded, because the
            // delete results are ignored.
            true
        } catch (e: Exception) {
            if (isShowLog) {
                Log.e(TAG, "删除所有日志文件失败", e)
            }
            false
        }
    }
}
