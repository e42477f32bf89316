/*
 * Suspending entry point that passes style image loading to the model.
 */
package com.solnevo.printedit.model

suspend fun loadVisualStyleImages(model: PrintViewSetModel) {
    model.loadStyleImages()
}
