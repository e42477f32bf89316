/*
 * Looks for signs of debugging, tracing, hooking frameworks, injected libraries and a rooted
 * device in the running process, and combines them in isSafe. Each check is independent and reads
 * only local state: the Debug API, /proc/self/status, /proc/self/maps, class loading and fixed su
 * paths. isSafe runs the four non-root checks in turn, logging each failure, then the root check,
 * which returns false directly. Errors while reading the /proc files are logged and count as no
 * finding.
 */
package com.alsafen.print.utils

import android.content.Context
import android.os.Debug
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * Holds no state, so isSafe can be called repeatedly and re-runs every check from scratch each
 * time.
 */
object SecurityManager {

    private const val TAG = "SecurityManager"

    /**
     * 执行全面的安全检测
     * @return true 表示环境安全，false 表示检测到风险
     */
    fun isSafe(context: Context): Boolean {
        // Starts true and only ever turns false, so all four earlier checks still run and log
        // after one of them fails.
        var isSafeStatus = true

        if (checkDebug()) {
            Log.e(TAG, "Security check failed: Debugger connected")
            isSafeStatus = false
        }

        if (checkTracerPid()) {
            Log.e(TAG, "Security check failed: TracerPid detected")
            isSafeStatus = false
        }

        if (checkHookingClasses()) {
            Log.e(TAG, "Security check failed: Hooking framework classes detected")
            isSafeStatus = false
        }

        if (checkSuspiciousLibs()) {
            Log.e(TAG, "Security check failed: Suspicious libraries detected in memory")
            isSafeStatus = false
        }

        // Root is checked last yet returns directly; since the earlier checks have already run and
        // logged, the result equals setting the flag.
        if (checkRoot()) {
            Log.e(TAG, "Security check failed: Device is rooted")
            return false
        }

        return isSafeStatus
    }

    /**
     * 调试器检测
     */
    private fun checkDebug(): Boolean {
        // waitingForDebugger also counts, so a process paused at startup for a debugger is flagged
        // before one attaches.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger()
    }

    /**
     * TracerPid 检测
     * 在非调试状态下 TracerPid 通常应为 0，如果被调试，则不为 0
     */
    private fun checkTracerPid(): Boolean {
        try {
            // The kernel reports the pid of any process ptrace-attached to this one on the
            // TracerPid line of this file; 0 means none.
            val statusFile = File("/proc/self/status")
            if (statusFile.exists()) {
                BufferedReader(FileReader(statusFile)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        if (line?.startsWith("TracerPid:") == true) {
                            // A value that fails to parse falls back to 0 and counts as not
                            // traced; a line of "TracerPid:" followed by a tab and 1234 yields
                            // 1234 and returns true.
                            val pid = line?.substringAfter("TracerPid:")?.trim()?.toIntOrNull() ?: 0
                            if (pid != 0) {
                                Log.w(TAG, "TracerPid is not 0: $pid")
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A read failure is logged and the method returns false, so an unreadable status file
            // counts as no tracer.
            Log.e(TAG, "Error checking TracerPid", e)
        }
        return false
    }

    /**
     * Xposed/Substrate 框架类检测
     * 尝试加载这些框架特有的类，如果能加载，说明有框架被注入
     */
    private fun checkHookingClasses(): Boolean {
        val hookClasses = listOf(
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS\$2", // Substrate
            "org.lsposed.lsposed", // LSPosed
            "org.meowcat.edxposed" // EdXposed
        )

        // The first class that loads ends the scan with true; a missing class throws
        // ClassNotFoundException, which is swallowed so the loop moves on.
        for (className in hookClasses) {
            try {
                // Class.forName uses the caller's class loader and also initializes the class when
                // it is found.
                Class.forName(className)
                return true
            } catch (e: Exception) {
                // 类不存在，抛出异常，继续检查下一个
            }
        }
        return false
    }

    /**
     * 可疑注入库检测
     * 读取 /proc/self/maps，查找 frida、xposed 等关键字
     */
    private fun checkSuspiciousLibs(): Boolean {
        // Keywords match case-insensitively as substrings anywhere in a maps line, so a mapping
        // such as /data/local/tmp/libFridaGadget.so matches the first keyword.
        val suspiciousKeywords = listOf("frida", "xposed", "edxposed", "lsposed", "substrate", "prochook")
        try {
            val mapsFile = File("/proc/self/maps")
            if (mapsFile.exists()) {
                BufferedReader(FileReader(mapsFile)).use { reader ->
                    var current: String?
                    while (reader.readLine().also { current = it } != null) {
                        // readLine is non-null inside the loop, so this continue only narrows the
                        // nullable type.
                        val line = current ?: continue
                        suspiciousKeywords.firstOrNull { line.contains(it, ignoreCase = true) }?.let {
                            Log.w(TAG, "Suspicious lib found by keyword: $line")
                            return true
                        }
                        // Second rule: a .so mapped from /data/local/tmp whose file has since been
                        // removed, which maps marks with a (deleted) suffix; all three substrings
                        // must appear on the same line.
                        if (line.contains("/data/local/tmp", ignoreCase = true) &&
                            line.contains(".so", ignoreCase = true) &&
                            line.contains("(deleted)", ignoreCase = true)) {
                            Log.w(TAG, "Suspicious lib found by path and state: $line")
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // As with TracerPid, any read error ends in false.
            Log.e(TAG, "Error checking maps", e)
        }
        return false
    }

    /**
     * Root 设备检测
     */
    private fun checkRoot(): Boolean {
        // Only the presence of an su file at one of these eleven fixed paths is tested; the file
        // is neither run nor checked for permissions.
        val paths = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/xbin/su", "/data/local/bin/su",
            "/data/local/su", "/system/sbin/su", "/usr/bin/su",
            "/vendor/bin/su"
        )

        for (path in paths) {
            // The first path that exists ends the loop with true.
            if (File(path).exists()) {
                return true
            }
        }
        return false
    }
}
