/*
 * Sends batch template deletion failures to the shared global error handler.
 */
package com.solnevo.printedit.model

internal suspend fun CloudTemplateViewModel.onBatchDeleteError(e: Throwable) = handleGlobalError(e)
