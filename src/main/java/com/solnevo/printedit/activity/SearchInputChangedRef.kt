/*
 * Adapts a PrintLogModel into a one-argument callback that passes each new search string to
 * onSearchInputChanged.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.PrintLogModel

internal class SearchInputChangedRef(
    private val model: PrintLogModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        this.model.onSearchInputChanged(value)
    }
}
