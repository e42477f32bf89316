/*
 * Handles a failed template load by reporting it through the model and resetting the list state.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.solnevo.print.bean.SavePrintStyleBean

internal class LoadTemplatesErrorHandler(private val model: CloudTemplateViewModel) {
    suspend fun handle(collector: FlowCollector<List<SavePrintStyleBean>>, e: Throwable) {
        model.handleGlobalError(e)
        // Clears the templates and select-all so no old list stays on screen after a failure.
        model._screenState.update { it.copy(isRefreshing = false, templates = emptyList(), isAllSelected = false) }
    }
}
