/*
 * Supplies view-model creation extras lazily, at the moment they are requested.
 */
package com.solnevo.printedit.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class FeedBackActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A caller-provided producer wins, and when it is null the activity's default extras are
        // used instead.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
