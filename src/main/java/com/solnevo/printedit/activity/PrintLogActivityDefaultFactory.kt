/*
 * Lazily yields the activity's default ViewModelProvider.Factory, reading it on each invocation
 * rather than at construction.
 */
package com.solnevo.printedit.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrintLogActivityDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
