/*
 * Adapts a PrintViewSetModel into a one-argument function that passes the page string it receives
 * to setPrintPage.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.PrintViewSetModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetPrintPageReference(receiver: Any?)  : FunctionReferenceImpl(1, receiver, PrintViewSetModel::class.java, "setPrintPage", "setPrintPage(Ljava/lang/String;)V", 0), Function1<String, Any?>{
    /**
     * pageStr is passed through unchanged, and the receiver is cast to PrintViewSetModel on each
     * call.
     */
    override fun invoke(pageStr: String) {
        (this.receiver as PrintViewSetModel).setPrintPage(pageStr)
    }
}
