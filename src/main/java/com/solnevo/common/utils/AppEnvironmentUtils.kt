package com.solnevo.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo

object AppEnvironmentUtils {

    /**
     * A development build is one whose application is debuggable.
     */
    @JvmStatic
    fun isDevelopmentVersion(context: Context?): Boolean {
        val info = context?.applicationInfo ?: return false
        return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
