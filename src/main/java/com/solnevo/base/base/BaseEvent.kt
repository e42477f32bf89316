/*
 * One-shot events a compose screen's model emits for its host to act on: finish, report success,
 * show an error or a message, or open another activity.
 */
package com.solnevo.base.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes

/**
 * Events of the compose screens' models, handled by BaseComposeActivity / BaseComposeFragment.
 * Screens add their own events by extending it.
 */
open class BaseEvent {
    /**
     * Success and Finish carry no data, so each is a single shared object that can be compared by
     * identity.
     */
    object Success : BaseEvent()
    object Finish : BaseEvent()
    data class ShowError(val errorType: ErrorType) : BaseEvent()
    data class ShowMessage(val message: String) : BaseEvent()
    data class ShowMessageRes(@StringRes val messageResId: Int) : BaseEvent()

    /**
     * Opens activityClass with params as extras; with a launcher, its result goes to the launcher.
     */
    data class NavigateTo<T>(
        val activityClass: Class<T>,
        val params: HashMap<String, Any> = hashMapOf(),
        val launcher: ActivityResultLauncher<Intent>? = null
    ) : BaseEvent()
}
