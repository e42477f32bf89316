package com.solnevo.printedit.model

/**
 * Errors go to the shared global handler.
 */
internal suspend fun CloudTemplateViewModel.onBatchDownloadError(e: Throwable) = handleGlobalError(e)
