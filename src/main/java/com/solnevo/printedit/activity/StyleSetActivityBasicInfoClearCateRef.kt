/*
 * Binds clearCate of one StyleSetViewModel as a zero-argument callback; invoke forwards to that
 * method on the view model given at construction.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityBasicInfoClearCateRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(0, receiver,
  StyleSetViewModel::class.java, "clearCate", "clearCate()V", 0), Function0<Unit> {
  override fun invoke() {
    (this.receiver as StyleSetViewModel).`clearCate`()
  }
}
