/*
 * Adds one list item that holds the add-picture control.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember

private fun LazyListScope.PictureRow(
    activity: FeedBackActivity,
) = with(activity) {
    item {
        // The bound reference is recreated only if viewModel changes.
        val showPhotoSourceSheet = remember(viewModel) { viewModel::showPhotoSourceSheet }
        AddPictureItem(
            showPhotoSourceSheet,
        )
    }
}
