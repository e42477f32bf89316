/*
 * One-off login screen events: update and expired-account dialogs, navigation, StartWxLogin and
 * network success.
 */
package com.alsafen.print.model

import com.solnevo.base.base.UiEvent
import com.solnevo.printedit.bean.PrintUserBean

sealed class LoginEvent : UiEvent() {
    /**
     * Each case extends UiEvent, not LoginEvent, so handlers match them as UiEvent types.
     */
    data class ShowUpdateDialog(val updateUrl: String, val changelogUrl: String) : UiEvent()
    object StartWxLogin : UiEvent()
    object NavigateToRegister : UiEvent()
    object NavigateToSetPassword : UiEvent()
    data class ShowAccountExpiredDialog(val user: PrintUserBean, val contactNumber: String) :
        UiEvent()

    data class NetWorkSuccessEvent(val user: PrintUserBean) : UiEvent()
}
