/*
 * Loads original photos for a list of view parameters concurrently, one async child per view, and
 * suspends until all of them finish.
 */
package com.alsafen.print.model

import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadOriginalProductPhotos(viewList: List<ViewParmasBean>) {
    // Every deferred is started before any await, so the loads overlap, and an exception from a
    // load is rethrown at its await.
    viewList.map { viewBean ->
        async {
            viewBean.loadOriginalPhoto()
        }
    }.forEach { deferred -> deferred.await() }
}

// Only image-type views (114, 115, 121) carry a path in their content text.
private suspend fun ViewParmasBean.loadOriginalPhoto() {
    val contentText = contentText
    if (viewType == PrintConstants.LOGOTYPE || viewType == PrintConstants.YUNIMAGETYPE || viewType == PrintConstants.IMAGETYPE) {
        // Null or empty content leaves originalPhoto unchanged.
        if (!contentText.isNullOrEmpty()) {
            originalPhoto = loadImageWithPathProcessing(contentText)
        }
    }
}
