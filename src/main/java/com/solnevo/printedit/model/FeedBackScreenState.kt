/*
 * Immutable feedback screen state holding problem text, type, pictures, read-only flag and
 * optional preview.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap

data class FeedBackScreenState(
    val problems: String = "",
    val type: Int = 4,
    val pictures: List<Bitmap> = emptyList(),
    val isReadOnly: Boolean = false,
    val previewBitmap: Bitmap? = null,
) {
    /**
     * Set once per instance from problems, e.g. 12 characters give "12/200"; copy() builds a new
     * instance, so it recomputes.
     */
    val textSize: String = "${problems.length}/200"
}
