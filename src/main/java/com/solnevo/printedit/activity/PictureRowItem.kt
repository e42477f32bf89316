/*
 * Emits one lazy-list item per product image, each rendered by PictureItem with preview and delete
 * callbacks routed to the activity's view model. Editing is allowed only when the state is not
 * read-only.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import com.solnevo.printedit.model.FeedBackScreenState

private fun LazyListScope.PictureRow(
    activity: FeedBackActivity,
    state: FeedBackScreenState,
) = with(activity) {
    val items = state.productImages
    // No item key is given, so items are identified by position.
    val key: ((Int, Bitmap) -> Any)? = null
    items(
        count = items.size,
        key = if (key != null) PictureRowIndexedKey(
            items = items,
            key = key,
        ) else null,
        contentType = PictureRowIndexedContentType(
            items = items,
        ),
    ) { index ->
        val bitmap = items[index]
        // The read-only flag is inverted so PictureItem receives an editable flag.
        val isEditable = !state.isReadOnly

        // Callbacks are remembered per activity and item so recomposition can reuse them.
        val showPreview = remember(activity, bitmap) {
            { activity.viewModel.showPreview(bitmap) }
        }
        // This captures the position, not the bitmap: with three images, the item at index 1
        // always calls deletePicture(1).
        val deletePicture = remember(activity, index) {
            { activity.viewModel.deletePicture(index) }
        }

        PictureItem(
            bitmap,
            isEditable,
            showPreview,
            deletePicture,
        )
    }
}
