/*
 * Sealed set of home-screen events, holding a request to copy given text.
 */
package com.alsafen.print.model

import com.solnevo.base.base.BaseEvent

sealed class HomeEvent : BaseEvent() {
    data class CopyText(val text: String) : HomeEvent()
}
