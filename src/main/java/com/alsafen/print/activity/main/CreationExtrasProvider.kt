/*
 * Resolves the CreationExtras for building a ViewModel. A supplied producer's result wins when
 * both the producer and its output are non-null; otherwise the activity's defaults are used.
 */
package com.alsafen.print.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (this.extrasProducer != null) {
            val creationExtra = extrasProducer.invoke()
            if (creationExtra != null) return creationExtra
        }
        return activity.defaultViewModelCreationExtras
    }
}
