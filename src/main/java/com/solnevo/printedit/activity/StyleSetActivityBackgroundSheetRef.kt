/*
 * Binds showBackgroundSheet of one StyleSetActivity as a zero-argument callback that calls the
 * method on the stored activity.
 */
package com.solnevo.printedit.activity

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityBackgroundSheetRef(receiver: StyleSetActivity) : FunctionReferenceImpl(0, receiver,
  StyleSetActivity::class.java, "showBackgroundSheet", "showBackgroundSheet()V", 0), Function0<Unit> {
  override fun invoke() {
    (this.receiver as StyleSetActivity).`showBackgroundSheet`()
  }
}
