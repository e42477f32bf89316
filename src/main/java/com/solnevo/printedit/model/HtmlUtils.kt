package com.solnevo.printedit.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.text.HtmlCompat

/**
 * Rich text of the label's text fields.
 */
object HtmlUtils {

    /**
     * The text's HTML markup as spans, over a base of color and (when above 0) fontSize px;
     * the markup's own colors and sizes win over the base.
     */
    @JvmStatic
    fun parseHtmlText(text: String, color: Int, fontSize: Float): CharSequence {
        val html: Spanned = HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val result = SpannableStringBuilder(html.toString())
        result.setSpan(ForegroundColorSpan(color), 0, result.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (fontSize > 0) {
            result.setSpan(AbsoluteSizeSpan(fontSize.toInt()), 0, result.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        for (span in html.getSpans(0, html.length, Any::class.java)) {
            result.setSpan(span, html.getSpanStart(span), html.getSpanEnd(span), html.getSpanFlags(span))
        }
        return result
    }
}
