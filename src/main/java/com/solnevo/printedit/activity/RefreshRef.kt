/*
 * Adapts a PrintLogModel into a no-argument callback that forwards each call to onRefresh.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.PrintLogModel

internal class RefreshRef(
    private val model: PrintLogModel,
) : Function0<Unit> {
    override fun invoke() {
        this.model.onRefresh()
    }
}
