/*
 * Turns the model's openFeedbackRecords action into a no-argument callback that can be passed
 * around.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.FeedBackModel

internal class AttributeSectionOpenRecords(
    private val model: FeedBackModel,
) : Function0<Unit> {
    override fun invoke() = model.openFeedbackRecords()
}
