/*
 * Defines the single event the Me screen receives: user state changed.
 */
package com.alsafen.print.model

import com.solnevo.base.base.BaseEvent

sealed class MeEvent : BaseEvent() {

    /** 用户状态已改变 */
    data object UserStateChanged : MeEvent()
}
