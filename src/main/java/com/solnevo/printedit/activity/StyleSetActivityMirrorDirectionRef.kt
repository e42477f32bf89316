/*
 * Binds setMirrorDirection of one StyleSetViewModel as an Int callback; invoke passes the chosen
 * value unchanged to the view model given at construction.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityMirrorDirectionRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setMirrorDirection", "setMirrorDirection(I)V", 0), Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    (this.receiver as StyleSetViewModel).`setMirrorDirection`(p1)
  }
}
