/*
 * Handles a failed initial template load by applying the local fallback style; the error itself is
 * never inspected.
 */
package com.alsafen.print.model

internal suspend fun ProductPrintSetViewModel.onInitialTemplateError(error: Throwable) {
    applyLocalFallbackStyle()
}
