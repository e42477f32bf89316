package com.solnevo.printedit.activity

import android.graphics.Bitmap

/**
 * Every item gets a null content type, so all share one type.
 */
private class PictureRowIndexedContentType(
    private val items: List<Bitmap>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is assigned.
        items[index]
        return null
    }
}
