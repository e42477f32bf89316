/*
 * Pairs a DownloadFailureReason with the message and optional cause of a failed download.
 */
package com.solnevo.base.utils

class DownloadException(val reason: DownloadFailureReason, message: String, cause: Throwable? = null) :
    Exception(message, cause)
