/*
 * Binds setHorizontalOffset of one StyleSetViewModel as a String callback; the offset arrives as
 * raw text and is passed on here without parsing or range checks.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityOffsetHorizontalRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setHorizontalOffset", "setHorizontalOffset(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
  override fun invoke(p1: String) {
    (this.receiver as StyleSetViewModel).`setHorizontalOffset`(p1)
  }
}
