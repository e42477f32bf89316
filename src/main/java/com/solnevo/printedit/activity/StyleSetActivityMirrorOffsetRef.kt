/*
 * Binds setMirrorOffset of one StyleSetViewModel as a String callback; the offset arrives as raw
 * text and is passed on here without any parsing.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.StyleSetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StyleSetActivityMirrorOffsetRef(receiver: StyleSetViewModel) : FunctionReferenceImpl(1, receiver,
  StyleSetViewModel::class.java, "setMirrorOffset", "setMirrorOffset(Ljava/lang/String;)V", 0), Function1<String,
    Unit> {
  override fun invoke(p1: String) {
    (this.receiver as StyleSetViewModel).`setMirrorOffset`(p1)
  }
}
