/*
 * UI event asking to close the drawer given by a gravity value.
 */
package com.alsafen.print.model

import com.solnevo.base.base.UiEvent

data class CloseDrawerEvent(val gravity: Int) : UiEvent()
