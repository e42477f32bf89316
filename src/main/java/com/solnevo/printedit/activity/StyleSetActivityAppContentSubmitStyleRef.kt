/*
 * Binds submitStyle of one StyleSetActivity as a zero-argument callback; invoke simply calls that
 * method on the stored activity.
 */
package com.solnevo.printedit.activity

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityAppContentSubmitStyleRef(receiver: StyleSetActivity) : FunctionReferenceImpl(0, receiver,
  StyleSetActivity::class.java, "submitStyle", "submitStyle()V", 0), Function0<Unit> {
  override fun invoke() {
    (this.receiver as StyleSetActivity).`submitStyle`()
  }
}
