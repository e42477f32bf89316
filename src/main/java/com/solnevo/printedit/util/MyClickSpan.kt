package com.solnevo.printedit.util

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Clickable text drawn in the given color, underlined or not. A click leaves no highlight on the
 * text; subclasses add what the click does.
 */
open class MyClickSpan(
    protected val context: Context,
    private val color: Int,
    private val underline: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
