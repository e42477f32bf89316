/*
 * Handles a successful batch move by showing the server's message and making the target folder the
 * selected one.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MoveToFolderCollector(
    private val model: CloudTemplateViewModel,
    private val folderId: Int,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.showToast(value)
        model._screenState.update { it.copy(selectedFolderId = folderId) }
    }
}
