/*
 * Adapts a PrintViewSetCompareActivity into a zero-argument function that calls its
 * openExcelDetail method when invoked.
 */
package com.solnevo.printedit.activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenExcelDetailReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, PrintViewSetCompareActivity::class.java, "openExcelDetail", "openExcelDetail()V", 0), Function0<Any?> {
    /**
     * The cast happens on every call, so a wrong receiver type fails only at invocation.
     */
    override fun invoke() = (this.receiver as PrintViewSetCompareActivity).openExcelDetail()
}
