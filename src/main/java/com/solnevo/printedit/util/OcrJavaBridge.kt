package com.solnevo.printedit.util

import android.content.Context

/**
 * OCR entry points for Java callers: OcrBridgeHelper's calls with one success/error callback.
 */
object OcrJavaBridge {

    interface OcrCallback<T> {
        fun onSuccess(result: T)
        fun onError(errorMessage: String)
    }

    /**
     * Starts the OCR service's sign-in in the background; a failure shows only when recognizing.
     */
    @JvmStatic
    fun initialize(context: Context, apiKey: String, secretKey: String) {
        OcrBridgeHelper.initializeAsync(context, apiKey, secretKey, null)
    }

    /**
     * Recognizes the words of the image at imagePath with their locations; the callback runs on
     * the main thread.
     */
    @JvmStatic
    fun recognizeWithLocation(imagePath: String, detectDirection: Boolean, callback: OcrCallback<List<OcrWordResult>>) {
        OcrBridgeHelper.recognizeWithLocationAsync(imagePath, detectDirection, object : OcrBridgeHelper.RecognizeLocationCallback {
            override fun onComplete(results: List<OcrWordResult>?, errorMessage: String?) {
                if (errorMessage == null) {
                    callback.onSuccess(results ?: emptyList())
                } else {
                    callback.onError(errorMessage)
                }
            }
        })
    }
}
