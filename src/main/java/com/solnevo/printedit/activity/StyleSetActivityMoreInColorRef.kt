/*
 * Binds setInColor of one StyleSetViewModel as a Boolean callback; invoke passes the new state
 * unchanged to the view model given at construction.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityMoreInColorRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setInColor", "setInColor(Z)V", 0), Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    (this.receiver as StyleSetViewModel).`setInColor`(p1)
  }
}
