/*
 * Reads the activity's default view-model factory on each invocation instead of capturing it at
 * construction.
 */
package com.solnevo.printedit.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class FeedBackActivityViewModelFactory(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
