/*
 * Calls the given producer and casts its result, so a null or non-owner result throws.
 */
package com.alsafen.print.activity.main

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
