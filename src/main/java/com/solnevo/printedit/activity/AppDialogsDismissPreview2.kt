/*
 * Holds the model and, whenever invoked with no arguments, calls its dismissPreview.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.FeedBackModel

internal class AppDialogsDismissPreview2(
    private val model: FeedBackModel,
) : Function0<Unit> {
    override fun invoke() = model.dismissPreview()
}
