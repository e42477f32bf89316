/*
 * After a batch delete, shows the message and removes every deleted id from the checked-template
 * list.
 */
package com.solnevo.printedit.model

import kotlinx.coroutines.flow.update

internal fun CloudTemplateViewModel.onBatchDeleteSuccess(s: String, checkIds: List<Int>) {
    showToast(s)
    _screenState.update { state ->
        state.copy(checkList = state.checkList.filterNot { templete ->
            checkIds.any { it == templete.templateId }
        })
    }
}
