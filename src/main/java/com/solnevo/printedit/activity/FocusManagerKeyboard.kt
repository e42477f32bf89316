/*
 * Reads the activity's root window insets to tell whether the soft keyboard (IME) is hidden,
 * treating missing insets as hidden.
 */
package com.solnevo.printedit.activity

import android.app.Activity
import androidx.compose.ui.focus.FocusManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * True when the soft keyboard is no longer shown in the activity's window.
 */
fun FocusManager.isDismissedKeyboard(activity: Activity): Boolean {
    // getRootWindowInsets gives null while the decor view is not attached, and in that case the
    // keyboard counts as dismissed.
    val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return true
    return !insets.isVisible(WindowInsetsCompat.Type.ime())
}
