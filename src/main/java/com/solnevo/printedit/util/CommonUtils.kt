package com.solnevo.printedit.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The app's version and the device's system information.
 */
object CommonUtils {

    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** Android version, e.g. "14". */
    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /** Device model. */
    @JvmStatic
    fun getSystemModel(): String = Build.MODEL
}
