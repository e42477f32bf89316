/*
 * Binds a SearchTemplateViewModel into a no-argument () -> Unit whose invoke casts the stored
 * receiver back and calls hideSearchHistory.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.SearchTemplateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class HideHistoryFunction(
    receiver: SearchTemplateViewModel
) : FunctionReferenceImpl(
    0,
    receiver,
    SearchTemplateViewModel::class.java,
    "hideSearchHistory",
    "hideSearchHistory()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as SearchTemplateViewModel).hideSearchHistory()
    }
}
