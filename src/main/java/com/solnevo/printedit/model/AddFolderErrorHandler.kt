/*
 * Sends folder-creation failures to the view model's shared global error handling.
 */
package com.solnevo.printedit.model

internal suspend fun CloudTemplateViewModel.onAddFolderError(e: Throwable) = handleGlobalError(e)
