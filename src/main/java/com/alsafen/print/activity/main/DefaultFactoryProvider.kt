/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading it
 * only when invoked.
 */
package com.alsafen.print.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
