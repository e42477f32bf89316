/*
 * Routes log calls to logcat and, optionally, to daily text files in app storage, tagging each
 * entry with the calling file, line and method. Every level method funnels into printLog, which
 * filters by minimum level, finds the caller from the stack trace, formats the message and fans
 * out to console and file output. Console output is split into chunks at newlines. File writes run
 * on one background thread under fileLock, which also guards the directory, current file, date and
 * limits shared with init, setSaveToFile and the query and delete methods.
 */
package com.solnevo.common.utils

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object LogUtils {

    /**
     * priority holds the android.util.Log constants, so levels compare numerically against
     * minimumLogLevel; shortName is the letter written into each file line.
     */
    enum class LogLevel(val priority: Int, val shortName: String) {
        VERBOSE(Log.VERBOSE, "V"),
        DEBUG(Log.DEBUG, "D"),
        INFO(Log.INFO, "I"),
        WARN(Log.WARN, "W"),
        ERROR(Log.ERROR, "E")
    }

    /**
     * Upper bound on one logcat line, counting header, chunk counter and content.
     */
    private const val MAX_LOG_LENGTH = 3000
    /**
     * Floor for the content part of a chunk, so a very long header cannot shrink chunks to
     * nothing.
     */
    private const val MIN_CHUNK_SIZE = 512
    private const val DEFAULT_MAX_FILE_SIZE = 5 * 1024 * 1024L
    private const val DEFAULT_MAX_FILE_COUNT = 5
    private const val DEFAULT_TAG = "LogUtils"
    private const val FILE_LOG_TAG = "LogUtilsFile"

    /**
     * Guards the file state and the init flag below; the date formats are only used while it is
     * held.
     */
    private val fileLock = ReentrantLock()
    private val fileExecutor = Executors.newSingleThreadExecutor()
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val fileDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * These fields are read and written only while fileLock is held.
     */
    private var applicationContext: Context? = null
    private var logDirectoryName: String = "logs"
    private var logDirectory: File? = null
    private var currentLogFile: File? = null
    private var currentDate: String = ""
    private var maxFileSize: Long = DEFAULT_MAX_FILE_SIZE
    private var maxFileCount: Int = DEFAULT_MAX_FILE_COUNT

    @Volatile
    private var showLog: Boolean = false

    @Volatile
    private var saveToFile: Boolean = false

    @Volatile
    private var minimumLogLevel: LogLevel = LogLevel.DEBUG

    private var initialized: Boolean = false

    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        logDirName: String = "logs",
        isShowLog: Boolean = false,
        isSaveToFile: Boolean = false,
        maxFileSize: Long = DEFAULT_MAX_FILE_SIZE,
        maxFileCount: Int = DEFAULT_MAX_FILE_COUNT,
        logLevel: LogLevel = LogLevel.DEBUG,
    ) {
        fileLock.withLock {
            // Only the first init call takes effect; later calls return without changing any
            // setting.
            if (initialized) return@withLock

            applicationContext = context.applicationContext
            logDirectoryName = logDirName
            showLog = isShowLog
            saveToFile = isSaveToFile
            this.maxFileSize = maxFileSize
            this.maxFileCount = maxFileCount
            minimumLogLevel = logLevel

            // With file saving off, no directory is created; setSaveToFile(true) can prepare it
            // later from the stored context.
            if (saveToFile) {
                prepareLogDirectoryLocked(context.applicationContext)
            } else {
                logDirectory = null
                currentLogFile = null
                currentDate = ""
            }

            initialized = true
        }
    }

    @JvmStatic
    fun initForApplication(context: Context) {
        // Only showLog follows the environment check; file saving stays off and the level stays
        // DEBUG.
        init(
            context = context,
            isShowLog = AppEnvironmentUtils.isDevelopmentVersion(context),
        )
    }

    @JvmStatic
    fun setShowLog(show: Boolean) {
        // Takes no lock, because showLog is volatile and touches no file state.
        this.showLog = show
    }

    @JvmStatic
    fun setSaveToFile(save: Boolean) {
        fileLock.withLock {
            this.saveToFile = save
            // The directory is prepared lazily, and only if init has stored a context; before
            // init, this only sets the flag and writes are skipped.
            if (save && logDirectory == null && applicationContext != null) {
                prepareLogDirectoryLocked(applicationContext!!)
            }
        }
    }

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        minimumLogLevel = level
    }

    @JvmStatic
    @JvmOverloads
    fun v(message: Any?, tag: String? = null, throwable: Throwable? = null) {
        printLog(LogLevel.VERBOSE, message, tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: Any?, tag: String? = null, throwable: Throwable? = null) {
        printLog(LogLevel.DEBUG, message, tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun i(message: Any?, tag: String? = null, throwable: Throwable? = null) {
        printLog(LogLevel.INFO, message, tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun w(message: Any?, tag: String? = null, throwable: Throwable? = null) {
        printLog(LogLevel.WARN, message, tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: Any?, tag: String? = null, throwable: Throwable? = null) {
        printLog(LogLevel.ERROR, message, tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun test(testNumber: String = "") {
        i("test log:$testNumber")
    }

    @JvmStatic
    fun getLogDirectory(): File? = fileLock.withLock { logDirectory }

    @JvmStatic
    fun getAllLogFiles(): List<File> = fileLock.withLock { getAllLogFilesLocked() }

    @JvmStatic
    fun deleteAllLogs(): Boolean {
        return try {
            fileLock.withLock {
                val success = getAllLogFilesLocked().all { file ->
                    !file.exists() || file.delete()
                }
                // Clearing the date forces rotateLogFileLocked to pick a fresh file for today on
                // the next write.
                currentLogFile = null
                currentDate = ""
                success
            }
        } catch (e: Exception) {
            if (showLog) {
                Log.e(FILE_LOG_TAG, "删除日志文件失败", e)
            }
            false
        }
    }

    private fun printLog(
        level: LogLevel,
        message: Any?,
        customTag: String?,
        throwable: Throwable?,
    ) {
        // Filtering happens before the stack walk, so suppressed levels cost almost nothing.
        if (level.priority < minimumLogLevel.priority) return

        val caller = findCaller()
        val tag = normalizeTag(customTag ?: caller.tag)
        val header = buildHeader(caller)
        val formattedMessage = formatMessage(message)
        // The file gets one combined text, while logcat receives header and message separately so
        // every chunk can repeat the header.
        val fullText = buildString {
            append(header)
            append(formattedMessage)
            if (throwable != null) {
                append('\n')
                append(Log.getStackTraceString(throwable))
            }
        }

        if (showLog) {
            logInChunks(
                priority = level.priority,
                tag = tag,
                header = header,
                content = formattedMessage,
                throwable = throwable,
            )
        }

        if (saveToFile) {
            // Hands the text to the background executor, so the call returns before the write
            // finishes.
            writeToFile(level, tag, fullText)
        }
    }

    private fun logInChunks(
        priority: Int,
        tag: String,
        header: String,
        content: String,
        throwable: Throwable?,
    ) {
        // The stack trace is added here rather than reusing fullText, so the header is not
        // duplicated inside the chunked content.
        val fullContent = if (throwable != null) {
            "$content\n${Log.getStackTraceString(throwable)}"
        } else {
            content
        }

        // An empty message still prints the header alone.
        if (fullContent.isEmpty()) {
            Log.println(priority, tag, header)
            return
        }

        // Leaves room for the "(n/m) " chunk counter
        val maxContentLength = (MAX_LOG_LENGTH - 10 - header.length).coerceAtLeast(MIN_CHUNK_SIZE)
        // With a 60-character header the limit is 3000 - 10 - 60 = 2930; with a 2800-character
        // header it would be 190, raised to 512.
        val chunks = splitMessage(fullContent, maxContentLength)

        // A single chunk is printed without the (n/m) counter.
        if (chunks.size == 1) {
            Log.println(priority, tag, "$header${chunks[0]}")
            return
        }

        chunks.forEachIndexed { index, chunk ->
            val prefix = "$header(${index + 1}/${chunks.size}) "
            Log.println(priority, tag, "$prefix$chunk")
        }
    }

    /**
     * Cuts after the last newline inside each window and falls back to a hard cut when the window
     * has none.
     */
    private fun splitMessage(message: String, chunkSize: Int): List<String> {
        if (message.length <= chunkSize) {
            return listOf(message)
        }

        val chunks = mutableListOf<String>()
        var start = 0

        while (start < message.length) {
            var end = minOf(start + chunkSize, message.length)

            if (end < message.length) {
                // For "ab\ncdefgh" with size 5, the first window ends at index 5; the newline at
                // index 2 moves the cut to 3, giving "ab", then "cdefg" (hard cut) and "h".
                val newline = message.lastIndexOf('\n', end - 1)
                if (newline >= start) {
                    end = newline + 1
                }
            }

            // Trailing newlines are dropped, since each chunk becomes its own logcat line.
            chunks += message.substring(start, end).trimEnd('\n')
            start = end
        }

        return chunks
    }

    /**
     * Branch order matters: Throwable is checked before the general object case, so it prints as a
     * stack trace, not JSON.
     */
    private fun formatMessage(message: Any?): String {
        return when (message) {
            null -> "null"
            is Throwable -> Log.getStackTraceString(message)
            is CharSequence -> GsonUtils.prettyJson(message.toString())
            is Number, is Boolean, is Char -> message.toString()
            is Enum<*> -> message.name
            else -> {
                // If GsonUtils returns a blank result, the object's toString is used instead.
                val pretty = GsonUtils.toPrettyJson(message)
                if (pretty.isBlank()) message.toString() else pretty.toString()
            }
        }
    }

    private fun writeToFile(level: LogLevel, tag: String, content: String) {
        // A single-thread executor keeps file lines in the order the calls were made.
        fileExecutor.execute {
            try {
                fileLock.withLock {
                    // Checked again on the worker thread, because saving may have been switched
                    // off after the task was queued.
                    if (!saveToFile) return@withLock

                    rotateLogFileLocked()
                    val file = currentLogFile ?: return@withLock
                    val line = buildString {
                        append('[')
                        // The timestamp records when the line is written, not when the log call
                        // was made.
                        append(dateTimeFormat.format(Date()))
                        append("] [")
                        append(level.shortName)
                        append("] [")
                        append(tag)
                        append("] ")
                        append(content)
                        append('\n')
                    }
                    // The file is opened in append mode and closed after each line, so nothing
                    // stays buffered between calls.
                    FileWriter(file, true).use { writer: FileWriter ->
                        writer.append(line)
                        writer.flush()
                    }
                }
            } catch (e: Exception) {
                // Write failures are swallowed; they are reported to logcat only when console
                // output is on.
                if (showLog) {
                    Log.e(FILE_LOG_TAG, "写入日志文件失败", e)
                }
            }
        }
    }

    private fun prepareLogDirectoryLocked(context: Context) {
        try {
            val externalFilesDir = context.getExternalFilesDir(null)
            // Falls back to internal storage when getExternalFilesDir returns null.
            val baseDir = externalFilesDir ?: context.filesDir
            val targetDir = File(baseDir, logDirectoryName)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            logDirectory = targetDir
            currentDate = fileDateFormat.format(Date())
            currentLogFile = File(targetDir, "log_$currentDate.txt")
            cleanOldLogFilesLocked()
        } catch (e: Exception) {
            // After a failure logDirectory is null, so rotateLogFileLocked returns early and later
            // writes do nothing.
            logDirectory = null
            currentLogFile = null
            currentDate = ""
            if (showLog) {
                Log.e(FILE_LOG_TAG, "初始化日志目录失败", e)
            }
        }
    }

    /**
     * Picks the file for the next write, first by day and then by size.
     */
    private fun rotateLogFileLocked() {
        val directory = logDirectory ?: return
        val today = fileDateFormat.format(Date())

        // A date change, or a file cleared by deleteAllLogs, switches back to the plain daily
        // name.
        if (today != currentDate || currentLogFile == null) {
            currentDate = today
            currentLogFile = File(directory, "log_$currentDate.txt")
        }

        val file = currentLogFile
        // Once the current file reaches maxFileSize, writing moves to
        // "log_<date>_<HHmmssSSS>.txt", and that file becomes current for the rest of the day.
        if (file != null && file.exists() && file.length() >= maxFileSize) {
            val suffix = SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(Date())
            currentLogFile = File(directory, "log_${currentDate}_$suffix.txt")
            cleanOldLogFilesLocked()
        }
    }

    /**
     * Keeps at most maxFileCount matching files; with 7 files and a limit of 5, removeCount is 2.
     */
    private fun cleanOldLogFilesLocked() {
        val directory = logDirectory ?: return
        val files = directory.listFiles { _, name ->
            name.startsWith("log_") && name.endsWith(".txt")
        } ?: return

        // Oldest files go first
        val removeCount = (files.size - maxFileCount).coerceAtLeast(0)
        files.sortedBy { it.lastModified() }
            .take(removeCount)
            .forEach { it.delete() }
    }

    /**
     * Returns files newest first, or an empty list if no directory is set or the listing fails.
     */
    private fun getAllLogFilesLocked(): List<File> {
        val directory = logDirectory ?: return emptyList()
        return directory.listFiles { _, name ->
            name.startsWith("log_") && name.endsWith(".txt")
        }?.sortedByDescending { it.lastModified() }?.toList().orEmpty()
    }

    /**
     * For example "[(MainActivity.kt:42)#onCreate] "; negative line numbers show as "?" and a
     * blank method name as "unknown".
     */
    private fun buildHeader(caller: CallerInfo): String {
        val line = if (caller.lineNumber >= 0) caller.lineNumber.toString() else "?"
        val method = caller.methodName.ifBlank { "unknown" }
        return "[(${caller.fileName}:$line)#$method] "
    }

    /**
     * Creating a Throwable captures the current stack; the frames of this object's own methods are
     * skipped.
     */
    private fun findCaller(): CallerInfo {
        val selfName = LogUtils::class.java.name
        val threadName = Thread::class.java.name
        val stack = Throwable().stackTrace
        // First frame outside this class and Thread is the caller
        val caller = stack.firstOrNull { element ->
            val className = element.className
            className != selfName && className != threadName
        }

        // If no frame qualifies, the default tag and an unknown line are used.
        if (caller == null) {
            return CallerInfo("LogUtils", -1, "", DEFAULT_TAG)
        }

        // Frames without file info fall back to the default tag; "MainActivity.kt" becomes the tag
        // "MainActivity".
        val fileName = caller.fileName ?: DEFAULT_TAG
        return CallerInfo(
            fileName = fileName,
            lineNumber = caller.lineNumber,
            methodName = caller.methodName,
            tag = fileName.substringBeforeLast('.'),
        )
    }

    /**
     * A blank tag becomes the default tag.
     */
    private fun normalizeTag(tag: String): String {
        val normalized = tag.ifBlank { DEFAULT_TAG }
        // Tags longer than 23 characters are rejected before API 26
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && normalized.length > 23) {
            normalized.take(23)
        } else {
            normalized
        }
    }

    /**
     * Caller details from one stack frame; tag is used only when the log call passes no tag of its
     * own.
     */
    private data class CallerInfo(
        val fileName: String,
        val lineNumber: Int,
        val methodName: String,
        val tag: String,
    )
}
