/*
 * The failure categories a DownloadException reports through its reason field.
 */
package com.solnevo.base.utils

enum class DownloadFailureReason {
    NETWORK_ERROR,
    TIMEOUT,
    FILE_IO_ERROR,
    HTTP_ERROR,
    CANCELLED,
    UNKNOWN
}
