/*
 * Pushes the view model's mirror flag, direction and offset into the preview's ticket layout and
 * redraws it; without a preview it does nothing.
 */
package com.solnevo.printedit.activity

internal suspend fun PrintViewSetActivity.applyMirror() {
  val printStyle = viewModel.printStyle
  ticketPreview?.ticketLayout?.apply {
    setMirror(
      printStyle.isMirror,
      printStyle.mirrorDirection,
      printStyle.mirrorOffset
    )
    refreshMirror()
  }
}
