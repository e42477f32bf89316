package com.solnevo.printedit.model

import com.solnevo.sdk.Bean.ViewParmasBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Asynchronously processes a list of [ViewParmasBean] items.
 * For each item, it calls [loadStyleItem].
 * The results are then collected and returned as a new list.
 *
 * @param sourceViewDataList The list of [ViewParmasBean] items to process.
 * @return A list of processed [ViewParmasBean] items.
 */
internal suspend fun CoroutineScope.loadStyleContent(
    sourceViewDataList: ArrayList<ViewParmasBean>,
    model: PrintSetModel
): List<ViewParmasBean> {

    // All items start at once in this scope, and an empty list gives an empty result. If one item
    // throws, its await rethrows and the scope is cancelled.
    val processingJobs = sourceViewDataList.map { item ->
        async { // Launch an async job for each item
            loadStyleItem(item, model) // loadStyleItem is a suspend fun
        }
    }
    // Wait for each job in turn and collect their results in the original order.
    return processingJobs.map { it.await() }.toMutableList()
}
