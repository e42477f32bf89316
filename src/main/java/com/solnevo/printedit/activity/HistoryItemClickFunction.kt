/*
 * Binds a SearchTemplateViewModel into a (String) -> Unit whose invoke passes the clicked history
 * text to onHistoryItemClick.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.SearchTemplateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class HistoryItemClickFunction(
    receiver: SearchTemplateViewModel
) : FunctionReferenceImpl(
    1,
    receiver,
    SearchTemplateViewModel::class.java,
    "onHistoryItemClick",
    "onHistoryItemClick(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as SearchTemplateViewModel).onHistoryItemClick(p1)
    }
}
