/*
 * Adapts a PrintViewSetModel into a zero-argument function that calls its onSubmitClicked method
 * when invoked.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.PrintViewSetModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSubmitClickedReference(receiver: Any?)  : FunctionReferenceImpl(0, receiver, PrintViewSetModel::class.java, "onSubmitClicked", "onSubmitClicked()V", 0), Function0<Any?> {
    /**
     * The receiver is cast on every call, so a receiver of another type fails with
     * ClassCastException.
     */
    override fun invoke()  {
        (this.receiver as PrintViewSetModel).onSubmitClicked();
    }
}
