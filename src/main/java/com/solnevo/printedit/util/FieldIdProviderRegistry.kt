/*
 * Holds one loader function for field ID data. register replaces any earlier loader, and get
 * returns null until one is registered.
 */
package com.solnevo.printedit.util

object FieldIdProviderRegistry {

    private const val TAG = "FieldIdProviderRegistry"

    @Volatile
    private var fieldIdLoader: (() -> FieldIdProviderData)? = null

    @JvmStatic
    fun register(loader: () -> FieldIdProviderData) {
        fieldIdLoader = loader
    }

    @JvmStatic
    fun get(): (() -> FieldIdProviderData)? {
        return fieldIdLoader
    }
}
