/*
 * Binds setBackgroundEnabled of one StyleSetViewModel as a Boolean callback; each invoke passes
 * its argument straight through, so a switch can report its new state.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityBackgroundEnabledRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setBackgroundEnabled", "setBackgroundEnabled(Z)V", 0), Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    (this.receiver as StyleSetViewModel).`setBackgroundEnabled`(p1)
  }
}
