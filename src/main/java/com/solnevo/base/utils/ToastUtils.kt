package com.solnevo.base.utils

import android.widget.Toast
import com.solnevo.base.base.BaseApplication

/**
 * Toasts shown with the application context.
 */
object ToastUtils {

    @JvmStatic
    fun shortToast(message: String?) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun longToast(message: String?) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show()
    }
}
