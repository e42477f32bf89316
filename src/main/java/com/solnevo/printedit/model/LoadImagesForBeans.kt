/*
 * Starts one child coroutine per bean to load its image, then suspends until every load finishes.
 */
package com.solnevo.printedit.model

import com.solnevo.sdk.Bean.ViewParmasBean

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadImagesForBeans(beans: List<ViewParmasBean>) = coroutineScope {
    val deferredTasks = beans.map { bean ->
        async {
            loadImageForBean(bean)
        }
    }
    // Inside coroutineScope, a failing load cancels its siblings and the exception is rethrown.
    deferredTasks.map { it.await() }
}
