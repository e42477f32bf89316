/*
 * Exposes the model's submit as a parameterless callback, so every invoke triggers one submit
 * call.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.FeedBackModel

internal class AttributeSectionSubmit(
    private val model: FeedBackModel,
) : Function0<Unit> {
    override fun invoke() = model.submit()
}
