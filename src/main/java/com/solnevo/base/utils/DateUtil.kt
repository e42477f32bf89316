package com.solnevo.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Current date and time as text.
 */
object DateUtil {

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
