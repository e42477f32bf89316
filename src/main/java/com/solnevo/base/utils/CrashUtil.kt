/*
 * Captures uncaught exceptions and manual error reports as UTF-8 text files, and lets callers
 * list, read and delete those files. init stores the application context and a Config, then
 * installs this singleton as the default uncaught-exception handler while keeping any earlier
 * handler to forward to. Every save path ends in writeLogFile. Under one lock it picks the first
 * writable candidate directory, writes to a collision-free name, then trims the oldest files
 * beyond maxFileCount. Reads merge .txt files from every readable candidate directory, newest
 * first, and all saves return null until init has run.
 */
package com.solnevo.base.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * 异常日志工具。
 */
object CrashUtil : Thread.UncaughtExceptionHandler {

    private const val TAG = "CrashUtil"
    private const val DEFAULT_FILE_PREFIX = "crash"
    private const val DEFAULT_MAX_FILE_COUNT = 30
    /**
     * TIME_PATTERN stamps the report body; FILE_TIME_PATTERN has no spaces or colons, so it can be
     * part of a file name.
     */
    private const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"
    private const val FILE_TIME_PATTERN = "yyyyMMdd_HHmmss_SSS"

    /**
     * Returns the object itself, giving Java callers a singleton accessor.
     */
    @JvmStatic
    fun getInstance(): CrashUtil = this

    /**
     * Written by init and read from whichever thread saves or crashes; while it is null, every
     * save logs a warning and returns null.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * Handler that was installed before init, which uncaughtException forwards to; it stays null
     * if there was none.
     */
    @Volatile
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * init replaces the whole Config at once, so a reader never sees a partly updated one.
     */
    @Volatile
    private var config: Config = Config()

    /**
     * Makes name selection, writing and trimming one step, so two threads cannot claim the same
     * file name or trim while the other writes.
     */
    private val fileLock = Any()

    /**
     * Crash 保存配置。
     */
    class Config @JvmOverloads constructor(
        val filePrefix: String = DEFAULT_FILE_PREFIX,
        val maxFileCount: Int = DEFAULT_MAX_FILE_COUNT,
        val includeDeviceInfo: Boolean = true,
        val passToDefaultHandler: Boolean = true,
        val killProcessWhenNoHandler: Boolean = true
    )

    /**
     * 初始化全局异常捕获。
     *
     * Java 调用：CrashUtil.init(context);
     * Kotlin 调用：CrashUtil.init(context)
     */
    @JvmOverloads
    @JvmStatic
    fun init(context: Context, config: Config = Config()) {
        // Keeping the application context means an Activity passed in is not held by this
        // process-long object.
        appContext = context.applicationContext
        CrashUtil.config = config

        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
        // On a second init the current handler is already this object; skipping it keeps the first
        // real handler and stops uncaughtException from forwarding to itself.
        if (currentHandler !== this) {
            defaultHandler = currentHandler
        }
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 保存异常日志。
     */
    @JvmStatic
    fun print(throwable: Throwable) {
        // Same as saveCrash without extra info; the returned file is discarded.
        saveCrash(throwable)
    }

    /**
     * 保存异常日志，可额外补充说明。
     *
     * Java 调用：CrashUtil.saveCrash(throwable, "模块/页面/操作");
     * Kotlin 调用：CrashUtil.saveCrash(throwable, "模块/页面/操作")
     */
    @JvmOverloads
    @JvmStatic
    fun saveCrash(throwable: Throwable, extraInfo: String? = null): File? {
        // The volatile field is copied once, so the null check and the later use see the same
        // value.
        val context = appContext
        if (context == null) {
            Log.w(TAG, "CrashUtil 未初始化，无法保存异常日志")
            return null
        }
        // Manual saves record the calling thread, which may differ from the thread where the
        // throwable arose.
        return saveThrowable(
            context = context,
            thread = Thread.currentThread(),
            throwable = throwable,
            extraInfo = extraInfo
        )
    }

    /**
     * 写入文本文件。
     *
     * Java 调用：CrashUtil.writeTextToFile("content", "timeout");
     */
    @JvmStatic
    fun writeTextToFile(textContent: String?, fileNamePrefix: String?) {
        // Delegates to saveText and drops the returned file.
        saveText(textContent, fileNamePrefix)
    }

    /**
     * 写入文本内容到崩溃目录。
     *
     * Java 调用：CrashUtil.saveText("text", "manual_crash");
     * Kotlin 调用：CrashUtil.saveText("text", "manual_crash")
     */
    @JvmOverloads
    @JvmStatic
    fun saveText(textContent: String?, fileNamePrefix: String? = DEFAULT_FILE_PREFIX): File? {
        val context = appContext
        if (context == null) {
            Log.w(TAG, "CrashUtil 未初始化，无法保存文本日志")
            return null
        }
        // A null text produces an empty file. A null or blank prefix falls back to the default in
        // sanitizeFilePrefix, and config.filePrefix is not used here.
        return writeLogFile(
            context = context,
            filePrefix = fileNamePrefix,
            content = textContent.orEmpty()
        )
    }

    /**
     * 读取异常文件内容列表。
     *
     * Java 调用：List<String> list = CrashUtil.getCrashList(context);
     * Kotlin 调用：val list = CrashUtil.getCrashList(context)
     */
    @JvmStatic
    fun getCrashList(context: Context): List<String> {
        // Each file is deleted after it is read, so a second call returns only reports written
        // since the first.
        return readCrashList(context, deleteAfterRead = true)
    }

    /**
     * 读取异常文件内容列表，并可选择读取后删除。
     */
    @JvmOverloads
    @JvmStatic
    fun readCrashList(context: Context, deleteAfterRead: Boolean = false): List<String> {
        // A file that fails to read is logged and left out, and it stays on disk because the
        // delete comes after readText. A failed delete is not reported.
        return getCrashFiles(context).mapNotNull { file ->
            runCatching {
                val content = file.readText(Charsets.UTF_8)
                if (deleteAfterRead) {
                    file.delete()
                }
                content
            }.onFailure {
                Log.e(TAG, "读取崩溃日志失败: ${file.absolutePath}", it)
            }.getOrNull()
        }
    }

    /**
     * 获取所有异常日志文件，按最后修改时间倒序。
     *
     * Java 调用：List<File> files = CrashUtil.getCrashFiles(context);
     * Kotlin 调用：val files = CrashUtil.getCrashFiles(context)
     */
    @JvmStatic
    fun getCrashFiles(context: Context): List<File> {
        // Paths are made absolute in getCrashDirs, so distinctBy removes a directory listed twice.
        // listFiles returns null for a directory it cannot list, which becomes an empty list. The
        // newest-first order is what cleanOldCrashFiles relies on.
        return getReadableCrashDirs(context.applicationContext)
            .flatMap { dir ->
                dir.listFiles { file ->
                    file.isFile && file.name.endsWith(".txt", ignoreCase = true)
                }?.toList().orEmpty()
            }
            .distinctBy { it.absolutePath }
            .sortedByDescending { it.lastModified() }
    }

    /**
     * 获取当前可写的异常存储目录。
     */
    @JvmStatic
    fun getCrashDirectory(context: Context): String? {
        // Null when no candidate directory can be created and written; calling this may create
        // directories.
        return getWritableCrashDir(context.applicationContext)?.absolutePath
    }

    /**
     * 删除指定异常文件。
     *
     * Java 调用：CrashUtil.deleteCrash(file.getAbsolutePath());
     * Kotlin 调用：CrashUtil.deleteCrash(file.absolutePath)
     */
    @JvmStatic
    fun deleteCrash(path: String?): Boolean {
        // A null or blank path counts as success, as does a file that is already gone.
        if (path.isNullOrBlank()) return true
        val file = File(path)
        return !file.exists() || file.delete()
    }

    /**
     * 清空全部异常日志。
     *
     * Java 调用：CrashUtil.clearCrashFiles(context);
     * Kotlin 调用：CrashUtil.clearCrashFiles(context)
     */
    @JvmStatic
    fun clearCrashFiles(context: Context): Boolean {
        // all stops at the first failed delete, so later files are left in place and false is
        // returned.
        return getCrashFiles(context).all { file ->
            !file.exists() || file.delete()
        }
    }

    /**
     * 读取文件文本。
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readFile(path: String): String {
        // Throws IOException when the file is missing or unreadable.
        return File(path).readText(Charsets.UTF_8)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The write is wrapped so that a failure while saving cannot replace the original
        // throwable, which still goes on to be forwarded below.
        runCatching {
            appContext?.let { context ->
                saveThrowable(
                    context = context,
                    thread = thread,
                    throwable = throwable,
                    extraInfo = null
                )
            }
        }.onFailure {
            Log.e(TAG, "保存全局崩溃日志失败", it)
        }

        val currentConfig = config
        val oldHandler = defaultHandler
        // Forwarding returns at once, leaving the earlier handler to decide whether the process
        // ends.
        if (currentConfig.passToDefaultHandler && oldHandler != null && oldHandler !== this) {
            oldHandler.uncaughtException(thread, throwable)
            return
        }

        // Reached when there is no earlier handler or forwarding is disabled. If killing is also
        // off, the method returns and the crashed thread ends while the process keeps running.
        if (currentConfig.killProcessWhenNoHandler) {
            Process.killProcess(Process.myPid())
            // exitProcess(1) is only reached if killProcess returns.
            exitProcess(1)
        }
    }

    private fun saveThrowable(
        context: Context,
        thread: Thread,
        throwable: Throwable,
        extraInfo: String?
    ): File? {
        // The report is built before writeLogFile takes the lock, so slow package lookups do not
        // hold up other writers.
        val content = buildCrashContent(context, thread, throwable, extraInfo)
        return writeLogFile(
            context = context,
            filePrefix = config.filePrefix,
            content = content
        )
    }

    private fun writeLogFile(context: Context, filePrefix: String?, content: String): File? {
        synchronized(fileLock) {
            // If no directory is writable, the method returns null without logging.
            val crashDir = getWritableCrashDir(context) ?: return null
            val file = createLogFile(crashDir, filePrefix)
            return runCatching {
                file.writeText(content, Charsets.UTF_8)
                // Trimming runs only after a successful write, so the new file counts toward
                // maxFileCount.
                cleanOldCrashFiles(context)
                file
            }.onFailure {
                Log.e(TAG, "写入崩溃日志失败: ${file.absolutePath}", it)
            }.getOrNull()
        }
    }

    private fun buildCrashContent(
        context: Context,
        thread: Thread,
        throwable: Throwable,
        extraInfo: String?
    ): String {
        // Layout is a header with time and thread, then optional extra and app/device lines, a
        // blank line, then the stack trace between banners.
        return buildString {
            appendLine("========== Crash Info ==========")
            appendLine("time: ${formatDate(TIME_PATTERN)}")
            appendLine("thread: ${thread.name}(${thread.id})")
            // Null or blank extra info leaves out the extra line entirely.
            if (!extraInfo.isNullOrBlank()) {
                appendLine("extra: $extraInfo")
            }
            if (config.includeDeviceInfo) {
                appendAppInfo(context)
                appendDeviceInfo()
            }
            appendLine()
            appendLine("========== Stack Trace ==========")
            // printStackTrace writes the causes and suppressed exceptions as well as the top
            // frames.
            appendLine(stackTraceText(throwable))
            appendLine("========== End ==========")
        }
    }

    private fun StringBuilder.appendAppInfo(context: Context) {
        // If the package lookup fails, versionName is written empty and versionCode as 0.
        val app = getPackageInfo(context)
        appendLine("package: ${context.packageName}")
        appendLine("versionName: ${app?.versionName.orEmpty()}")
        appendLine(
            "versionCode: ${
                app?.versionCodeCompat() ?: 0L
            }"
        )
    }

    private fun StringBuilder.appendDeviceInfo() {
        appendLine("brand: ${Build.BRAND}")
        appendLine("model: ${Build.MODEL}")
        appendLine("manufacturer: ${Build.MANUFACTURER}")
        appendLine("androidVersion: ${Build.VERSION.RELEASE}")
        appendLine("sdkInt: ${Build.VERSION.SDK_INT}")
        // joinToString separates the ABIs with ", ".
        appendLine("abi: ${Build.SUPPORTED_ABIS.joinToString()}")
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        return runCatching {
            // Android 13 and later use the PackageInfoFlags overload, and older versions the
            // int-flag overload; any exception yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        }.getOrNull()
    }

    @Suppress("DEPRECATION")
    private fun PackageInfo.versionCodeCompat(): Long {
        // On Android 9 and later, longVersionCode also carries the major version in its upper
        // bits, while older versions only have the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            versionCode.toLong()
        }
    }

    private fun stackTraceText(throwable: Throwable): String {
        val stringWriter = StringWriter()
        // use closes the PrintWriter, which flushes everything into the StringWriter before
        // toString.
        PrintWriter(stringWriter).use { printWriter ->
            throwable.printStackTrace(printWriter)
        }
        return stringWriter.toString()
    }

    private fun createLogFile(dir: File, filePrefix: String?): File {
        val safePrefix = sanitizeFilePrefix(filePrefix)
        // The thread id separates files written in the same millisecond by different threads. With
        // prefix crash and thread id 12, the name is crash_<time>_12.txt.
        val fileName = "${safePrefix}_${formatDate(FILE_TIME_PATTERN)}_${Thread.currentThread().id}.txt"
        var file = File(dir, fileName)
        var index = 1
        while (file.exists()) {
            // Each retry builds on the original name, so suffixes count up as _1, _2 and never
            // stack like _1_2.
            file = File(dir, "${fileName.removeSuffix(".txt")}_$index.txt")
            index++
        }
        return file
    }

    private fun sanitizeFilePrefix(filePrefix: String?): String {
        // Runs of path-unsafe characters or whitespace become one underscore, so " my page/a:b "
        // turns into my_page_a_b. A prefix that is empty after trimming becomes crash.
        return filePrefix
            ?.trim()
            ?.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
            ?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_FILE_PREFIX
    }

    private fun cleanOldCrashFiles(context: Context) {
        // Values below 1 are treated as 1. With 30 as the limit and 32 files, drop(30) leaves the
        // two oldest, and those are deleted. The count spans all readable directories.
        val maxCount = config.maxFileCount.coerceAtLeast(1)
        val outdatedFiles = getCrashFiles(context).drop(maxCount)
        outdatedFiles.forEach { file ->
            if (!file.delete()) {
                Log.w(TAG, "删除旧崩溃日志失败: ${file.absolutePath}")
            }
        }
    }

    private fun getWritableCrashDir(context: Context): File? {
        // The sequence is lazy, so it stops at the first directory that exists or can be made and
        // is writable, and later candidates are never created.
        return getCrashDirs(context).asSequence()
            .mapNotNull { dir ->
                dir.takeIf { ensureDir(it) && it.canWrite() }
            }
            .firstOrNull()
    }

    private fun getReadableCrashDirs(context: Context): List<File> {
        // Unlike the writable lookup, this never creates directories.
        return getCrashDirs(context)
            .filter { dir -> dir.exists() && dir.isDirectory && dir.canRead() }
    }

    private fun getCrashDirs(context: Context): List<File> {
        // The linked set keeps candidate order and drops duplicates. For example, when
        // getExternalFilesDir returns null, the second and third entries are the same path.
        val dirs = linkedSetOf<File>()
        // An exception from the helper is treated as no external directory.
        val externalDir = runCatching { SDCardUtil.isExistDir("/pqprint/crash/", context) }.getOrNull()
        if (!externalDir.isNullOrBlank()) {
            dirs.add(File(externalDir).absoluteFile)
        }

        val appExternalDir = context.getExternalFilesDir(null) ?: context.filesDir
        dirs.add(File(appExternalDir, cleanRelativePath()).absoluteFile)
        dirs.add(File(context.filesDir, cleanRelativePath()).absoluteFile)

        return dirs.toList()
    }

    private fun ensureDir(dir: File): Boolean {
        return runCatching {
            if (dir.exists() && dir.isDirectory) {
                true
            } else {
                // mkdirs returns false when the path already exists as a plain file.
                dir.mkdirs()
            }
        }.getOrDefault(false)
    }

    private fun cleanRelativePath(): String {
        // Leading separators are stripped, so "/pqprint/crash/" becomes "pqprint/crash/", a child
        // path joined under the parent.
        return "/pqprint/crash/".trimStart(File.separatorChar, '/')
    }

    private fun formatDate(pattern: String): String {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }
}
