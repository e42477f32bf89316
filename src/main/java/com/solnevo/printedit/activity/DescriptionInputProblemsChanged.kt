/*
 * Adapts the model's onProblemsChanged into a one-string callback and forwards each new text value
 * unchanged.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.FeedBackModel

private class DescriptionInputProblemsChanged(
    private val model: FeedBackModel,
) : Function1<String, Unit> {
    override fun invoke(problems: String) = model.onProblemsChanged(problems)
}
