package com.solnevo.printedit.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable text drawn in the given color, underlined or not; subclasses say what a click does.
 */
abstract class MyClickSpan(
    protected val context: Context,
    private val color: Int,
    private val underline: Boolean
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
