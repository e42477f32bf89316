/*
 * Passes a failed batch move to the model's shared error handling.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector

internal class MoveToFolderErrorHandler(private val model: CloudTemplateViewModel) {
    suspend fun handle(collector: FlowCollector<String>, e: Throwable) {
        model.handleGlobalError(e)
    }
}
