/*
 * Wraps the model as a no-argument callback that calls dismissPreview on each invocation.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.FeedBackModel

internal class AppDialogsDismissPreview1(
    private val model: FeedBackModel,
) : Function0<Unit> {
    override fun invoke() = model.dismissPreview()
}
