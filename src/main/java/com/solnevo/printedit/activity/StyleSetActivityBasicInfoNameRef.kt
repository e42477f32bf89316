/*
 * Binds setName of one StyleSetViewModel as a String callback, so a text field can hand each
 * edited value straight to the view model.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityBasicInfoNameRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setName", "setName(Ljava/lang/String;)V", 0), Function1<String, Unit> {
  override fun invoke(p1: String) {
    (this.receiver as StyleSetViewModel).`setName`(p1)
  }
}
