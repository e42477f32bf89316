/*
 * Supplies the activity's default view-model factory, reading it again on every call instead of
 * once at construction.
 */
package com.alsafen.print.activity.print

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
