/*
 * Lazily yields the activity's ViewModelStore, reading it anew on each invocation rather than at
 * construction.
 */
package com.solnevo.printedit.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrintLogActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
