/*
 * Builds lazy-list keys, so index i yields key(i, items[i]), and an out-of-range index throws.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap

private class PictureRowIndexedKey(
    private val key: (Int, Bitmap) -> Any,
    private val items: List<Bitmap>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
