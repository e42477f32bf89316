/*
 * Binds exchangeWidthHeight of one StyleSetViewModel as a zero-argument callback; invoke forwards
 * to that method on the view model given at construction, adding nothing.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivitySizeExchangeRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(0, receiver,
  StyleSetViewModel::class.java, "exchangeWidthHeight", "exchangeWidthHeight()V", 0), Function0<Unit> {
  override fun invoke() {
    (this.receiver as StyleSetViewModel).`exchangeWidthHeight`()
  }
}
