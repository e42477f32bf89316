/*
 * Immutable snapshot of login state shown on the "me" screen.
 */
package com.alsafen.print.model

data class MeUiState(
    val isLoggedIn: Boolean = false,
    val name: String = "",
    val photoUrl: String = "",
    val showUserList: Boolean = false
)
