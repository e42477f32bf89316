/*
 * Adapts a PrintViewSetModel into a zero-argument function that calls its showPageDialog method
 * when invoked.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.PrintViewSetModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowPageDialogReference(receiver: Any?)  : FunctionReferenceImpl(0, receiver, PrintViewSetModel::class.java, "showPageDialog", "showPageDialog()V", 0), Function0<Any?> {
    /**
     * The cast throws ClassCastException if the receiver is not a PrintViewSetModel.
     */
    override fun invoke()  {
        (this.receiver as PrintViewSetModel).showPageDialog()
    }
}
